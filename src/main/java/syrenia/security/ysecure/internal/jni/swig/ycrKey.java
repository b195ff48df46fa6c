/*
 * Wraps a native ycrKey and reads its fields through CryptoJNI. Owned memory is freed on delete
 * or, if delete is never called, when the garbage collector finalizes the object.
 */
package syrenia.security.ysecure.internal.jni.swig;

import java.util.Date;

public class ycrKey {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ycrKey(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ycrKey obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Finalization frees only memory this wrapper owns; because delete sets swigCPtr to 0, calling
   * it again afterwards does nothing.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CryptoJNI.delete_ycrKey(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * After delete, these getters pass address 0 to native code.
   */
  public int getVersion() {
    return CryptoJNI.ycrKey_version_get(swigCPtr, this);
  }

  public int getCurrent() {
    return CryptoJNI.ycrKey_current_get(swigCPtr, this);
  }

  public char getUsage() {
    return CryptoJNI.ycrKey_usage_get(swigCPtr, this);
  }

  public String getValue() {
    return CryptoJNI.ycrKey_value_get(swigCPtr, this);
  }

  public Date getTimestamp() {
    return CryptoJNI.ycrKey_timestamp_get(swigCPtr, this);
  }

  public Date getExpiry() {
    return CryptoJNI.ycrKey_expiry_get(swigCPtr, this);
  }

  public String getSignature() {
    return CryptoJNI.ycrKey_signature_get(swigCPtr, this);
  }

  public ycrKey() {
    this(CryptoJNI.new_ycrKey(), true);
  }

}
