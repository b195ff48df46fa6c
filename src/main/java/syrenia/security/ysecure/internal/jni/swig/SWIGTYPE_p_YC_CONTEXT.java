/*
 * Carries a native address for CryptoJNI calls without ever freeing it; getCPtr maps a null
 * wrapper to 0.
 */
package syrenia.security.ysecure.internal.jni.swig;

public class SWIGTYPE_p_YC_CONTEXT {
  private long swigCPtr;

  protected SWIGTYPE_p_YC_CONTEXT(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_YC_CONTEXT() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_YC_CONTEXT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
