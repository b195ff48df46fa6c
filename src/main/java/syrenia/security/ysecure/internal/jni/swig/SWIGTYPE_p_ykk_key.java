/*
 * Typed holder for the address returned by yKeyKey.get_opaque; it does no cleanup, and getCPtr
 * maps null to 0.
 */
package syrenia.security.ysecure.internal.jni.swig;

public class SWIGTYPE_p_ykk_key {
  private long swigCPtr;

  protected SWIGTYPE_p_ykk_key(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_ykk_key() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_ykk_key obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
