/*
 * Maps native key-type integers to two Java constants, transient at 0 and permanent at 1, and
 * converts between those numbers and the constants with swigToEnum and swigValue.
 */
package syrenia.security.ysecure.internal.jni.swig;

public final class ykk_key_type_t {
  public final static ykk_key_type_t YKK_TYPE_TRANSIENT = new ykk_key_type_t("YKK_TYPE_TRANSIENT", 0);
  public final static ykk_key_type_t YKK_TYPE_PERMANENT = new ykk_key_type_t("YKK_TYPE_PERMANENT", 1);

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static ykk_key_type_t swigToEnum(int swigValue) {
    // Values 0 and 1 are found by direct index; any other value, such as 2, fails the scan too and
    // raises IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ykk_key_type_t.class + " with value " + swigValue);
  }

  private ykk_key_type_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ykk_key_type_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Sets the counter so a constant built with the name-only constructor would follow this one.
    swigNext = swigValue+1;
  }

  private ykk_key_type_t(String swigName, ykk_key_type_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order must match the values, since the fast path relies on each constant sitting at the index
   * equal to its value.
   */
  private static ykk_key_type_t[] swigValues = { YKK_TYPE_TRANSIENT, YKK_TYPE_PERMANENT };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
