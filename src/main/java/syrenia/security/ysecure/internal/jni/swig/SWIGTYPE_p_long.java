/*
 * Typed holder for a native address; no method here frees it, and getCPtr gives 0 for a null
 * wrapper.
 */
package syrenia.security.ysecure.internal.jni.swig;

public class SWIGTYPE_p_long {
  private long swigCPtr;

  protected SWIGTYPE_p_long(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_long() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_long obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
