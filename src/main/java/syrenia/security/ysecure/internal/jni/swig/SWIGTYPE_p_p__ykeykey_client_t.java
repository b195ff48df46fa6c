/*
 * Holds a native address with no cleanup; getCPtr passes it to CryptoJNI calls, or 0 when the
 * wrapper is null.
 */
package syrenia.security.ysecure.internal.jni.swig;

public class SWIGTYPE_p_p__ykeykey_client_t {
  private long swigCPtr;

  protected SWIGTYPE_p_p__ykeykey_client_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p__ykeykey_client_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p__ykeykey_client_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
