/*
 * Wraps a native yKeyKeyClient address and frees it either on an explicit release or delete, or
 * through a Cleaner once the wrapper becomes unreachable. The constructor hands a copy of the
 * address and ownership flag to a Deallocator, so the cleanup path never needs the wrapper itself.
 * release and delete clear swigCMemOwn before the native free, then zero the address in both the
 * wrapper and the deallocator.
 */
package syrenia.security.ysecure.internal.jni.swig;

import sun.misc.Cleaner;

import syrenia.security.ysecure.ykeykey.YKeyKeyException;

public class yKeyKeyClient extends ClosedBaseChecked {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  protected final Deallocator deallocator;
  protected final Cleaner cleaner;
  
  /**
   * Static, so the cleanup object holds no hidden reference to the outer wrapper that would keep
   * it reachable forever.
   */
  private static final class yKeyKeyClientDealloc implements Deallocator.Dealloc{
	@Override
	public void delete(long swigCPtr) {
		if (swigCPtr != 0)  {
			CryptoJNI.delete_yKeyKeyClient(swigCPtr);
		}
	}  
  }
  private static final yKeyKeyClientDealloc destructor = new yKeyKeyClientDealloc();
  
  public yKeyKeyClient(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    origCPtr = swigCPtr;
    deallocator = new Deallocator(swigCPtr, swigCMemOwn, destructor);
    // The Cleaner runs the deallocator once this object becomes phantom reachable, which covers
    // wrappers that are never released by hand.
    cleaner = Cleaner.create(this, deallocator);
  }

  static long getCPtr(yKeyKeyClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public String toString() {
	return "yKeyKeyClient [swigCPtr=" + swigCPtr + ", swigCMemOwn=" + swigCMemOwn + ", deallocator=" + deallocator.swigCPtr + ":" + deallocator.swigCMemOwn + "]";
  }

  public Object getOpaque() {
	isClosed();
	return get_opaque();
  }
  
  public synchronized boolean release() {
  	if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CryptoJNI.delete_yKeyKeyClient(swigCPtr);
      }
      swigCPtr = 0;
      deallocator.swigCPtr = 0;
      deallocator.swigCMemOwn = false;
    }
  	return true;
  }
  
  /**
   * After the first call, swigCPtr is 0, so any later call does nothing and the same address is
   * never passed to delete_yKeyKeyClient twice from here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CryptoJNI.delete_yKeyKeyClient(swigCPtr);
      }
      swigCPtr = 0;
      deallocator.swigCPtr = 0;
      deallocator.swigCMemOwn = false;
    }
  }

  public void set_opaque(SWIGTYPE_p__ykeykey_client_t value) {
    CryptoJNI.yKeyKeyClient__opaque_set(swigCPtr, this, SWIGTYPE_p__ykeykey_client_t.getCPtr(value));
  }

  public SWIGTYPE_p__ykeykey_client_t get_opaque() {
    long cPtr = CryptoJNI.yKeyKeyClient__opaque_get(swigCPtr, this);
    // A 0 address gives null; any other address is wrapped as is.
    return (cPtr == 0) ? null : new SWIGTYPE_p__ykeykey_client_t(cPtr, false);
  }

  /**
   * A null value throws NullPointerException at swigValue(), before any native call is made.
   */
  public void setRet(ykk_status_t value) {
    CryptoJNI.yKeyKeyClient_ret_set(swigCPtr, this, value.swigValue());
  }

  public ykk_status_t getRet() {
    return ykk_status_t.swigToEnum(CryptoJNI.yKeyKeyClient_ret_get(swigCPtr, this));
  }

  public yKeyKeyClient() throws YKeyKeyException {
    this(CryptoJNI.new_yKeyKeyClient(), true);
  }

}
