/*
 * Wraps a native yKeyKey address and frees it either when release or delete is called or, through
 * a Cleaner, after the wrapper becomes unreachable. The constructor copies the address and
 * ownership flag into a Deallocator, which the Cleaner runs. release and delete free owned memory
 * directly, then clear both their own copy and the deallocator's copy of the address and flag.
 */
package syrenia.security.ysecure.internal.jni.swig;

import sun.misc.Cleaner;

import syrenia.security.ysecure.ykeykey.YKeyKeyException;

public class yKeyKey extends ClosedBaseChecked {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  protected final Deallocator deallocator;
  protected final Cleaner cleaner;
  
  /**
   * Static so that it holds no reference to a yKeyKey; if the cleanup action referred to the
   * wrapper, the wrapper would stay reachable and the Cleaner would never run.
   */
  private static final class yKeyKeyDealloc implements Deallocator.Dealloc{
  	@Override
	public void delete(long swigCPtr) {
		if (swigCPtr != 0)  {
			CryptoJNI.delete_yKeyKey(swigCPtr);
		}
	}  	
  }
  private static final yKeyKeyDealloc destructor = new yKeyKeyDealloc();
  
  public yKeyKey(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // origCPtr keeps the starting address even after release or delete sets swigCPtr to 0.
    origCPtr = swigCPtr;
    deallocator = new Deallocator(swigCPtr, swigCMemOwn, destructor);
    cleaner = Cleaner.create(this, deallocator);    
  }

  static long getCPtr(yKeyKey obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public String toString() {
	return "yKeyKey [swigCPtr=" + swigCPtr + ", swigCMemOwn=" + swigCMemOwn + ", deallocator=" + deallocator.swigCPtr + ":" + deallocator.swigCMemOwn + "]";
  }
  
  public Object getOpaque() {
	isClosed();
	return get_opaque();
  }
  
  /**
   * Always returns true. A second call finds swigCPtr already 0 and frees nothing.
   */
  public synchronized boolean release() {
  	if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CryptoJNI.delete_yKeyKey(swigCPtr);
      }
      swigCPtr = 0;
      deallocator.swigCPtr = 0;
      deallocator.swigCMemOwn = false;
    }
  	return true;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CryptoJNI.delete_yKeyKey(swigCPtr);
      }
      swigCPtr = 0;
      deallocator.swigCPtr = 0;
      deallocator.swigCMemOwn = false;
    }
  }

  public void set_opaque(SWIGTYPE_p_ykk_key value) {
    CryptoJNI.yKeyKey__opaque_set(swigCPtr, this, SWIGTYPE_p_ykk_key.getCPtr(value));
  }

  /**
   * Unlike yKeyKeyClient.get_opaque, a 0 address still yields a wrapper here rather than null.
   */
  public SWIGTYPE_p_ykk_key get_opaque() {
    return new SWIGTYPE_p_ykk_key(CryptoJNI.yKeyKey__opaque_get(swigCPtr, this), true);
  }

  public void setRet(ykk_status_t value) {
    CryptoJNI.yKeyKey_ret_set(swigCPtr, this, value.swigValue());
  }

  public ykk_status_t getRet() {
    return ykk_status_t.swigToEnum(CryptoJNI.yKeyKey_ret_get(swigCPtr, this));
  }

  public yKeyKey() throws YKeyKeyException {
    this(CryptoJNI.new_yKeyKey(), true);
  }

}
