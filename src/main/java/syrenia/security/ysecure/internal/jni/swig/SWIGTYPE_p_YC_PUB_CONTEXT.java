/*
 * Holds a raw native address with no ownership or cleanup; getCPtr returns that address, or 0 when
 * passed null.
 */
package syrenia.security.ysecure.internal.jni.swig;

public class SWIGTYPE_p_YC_PUB_CONTEXT {
  private long swigCPtr;

  protected SWIGTYPE_p_YC_PUB_CONTEXT(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_YC_PUB_CONTEXT() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_YC_PUB_CONTEXT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
