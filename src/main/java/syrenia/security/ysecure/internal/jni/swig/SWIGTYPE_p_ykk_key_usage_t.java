/*
 * Holds a native address without owning it; both constructors only set the field, and getCPtr
 * returns 0 for null.
 */
package syrenia.security.ysecure.internal.jni.swig;

public class SWIGTYPE_p_ykk_key_usage_t {
  private long swigCPtr;

  protected SWIGTYPE_p_ykk_key_usage_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_ykk_key_usage_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_ykk_key_usage_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
