/*
 * Wraps a native address without freeing it; the no-argument constructor sets it to 0, and getCPtr
 * returns 0 for null.
 */
package syrenia.security.ysecure.internal.jni.swig;

public class SWIGTYPE_p__key_type {
  private long swigCPtr;

  protected SWIGTYPE_p__key_type(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p__key_type() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p__key_type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
