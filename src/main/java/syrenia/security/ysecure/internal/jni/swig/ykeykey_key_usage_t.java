/*
 * Maps the key-usage integers of native code to three fixed Java constants, valued 0 to 2, in the
 * typesafe-enum style of a class with private constructors. swigToEnum turns an integer back into
 * its constant, and swigValue and toString give the number and the name.
 */
package syrenia.security.ysecure.internal.jni.swig;

public final class ykeykey_key_usage_t {
  public final static ykeykey_key_usage_t YKK_USAGE_ALL = new ykeykey_key_usage_t("YKK_USAGE_ALL", 0);
  public final static ykeykey_key_usage_t YKK_USAGE_ENCRYPTION = new ykeykey_key_usage_t("YKK_USAGE_ENCRYPTION", 1);
  public final static ykeykey_key_usage_t YKK_USAGE_SIGNATURE = new ykeykey_key_usage_t("YKK_USAGE_SIGNATURE", 2);

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static ykeykey_key_usage_t swigToEnum(int swigValue) {
    // Fast path: with values equal to their array positions, swigToEnum(2) reads swigValues[2],
    // YKK_USAGE_SIGNATURE. Values such as -1 or 3 fail this check and the scan below, so an
    // exception is thrown.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ykeykey_key_usage_t.class + " with value " + swigValue);
  }

  private ykeykey_key_usage_t(String swigName) {
    this.swigName = swigName;
    // Takes the value one past the previously built constant.
    this.swigValue = swigNext++;
  }

  private ykeykey_key_usage_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ykeykey_key_usage_t(String swigName, ykeykey_key_usage_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants, so static initialization fills it with constants that already
   * exist rather than nulls.
   */
  private static ykeykey_key_usage_t[] swigValues = { YKK_USAGE_ALL, YKK_USAGE_ENCRYPTION, YKK_USAGE_SIGNATURE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
