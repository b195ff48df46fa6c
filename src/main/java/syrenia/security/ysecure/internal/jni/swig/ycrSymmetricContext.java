/*
 * Wraps a native symmetric context named by a secret and exposes its opaque handle and integer
 * return value through CryptoJNI calls keyed by the stored pointer. Ownership and cleanup follow
 * one pattern: the (long, boolean) constructor records the pointer and registers a Cleaner with a
 * separate Deallocator. Release and delete free an owned pointer at most once and zero both the
 * wrapper's copy and the deallocator's copy, so a later cleaner run finds nothing to free.
 */
package syrenia.security.ysecure.internal.jni.swig;

import sun.misc.Cleaner;

import syrenia.security.ysecure.YCRException;

public class ycrSymmetricContext extends ClosedBaseChecked {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  protected final Deallocator deallocator;
  protected final Cleaner    cleaner;

  private static final class ycrSymmetricContextDealloc implements Deallocator.Dealloc {
    @Override
    public void delete(long swigCPtr) {
      // A zero pointer stands for nothing to free, and the native delete is not called.
      if (swigCPtr != 0)
        CryptoJNI.delete_ycrSymmetricContext(swigCPtr);
    }
  }

  private static final Deallocator.Dealloc destructor = new ycrSymmetricContextDealloc();

  public ycrSymmetricContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
    origCPtr = cPtr;
    deallocator = new Deallocator(swigCPtr, swigCMemOwn, destructor);
    // The deallocator holds only copied values, so the cleaner thunk does not keep this wrapper
    // reachable.
    cleaner     = Cleaner.create(this, deallocator);
  }

  static long getCPtr(ycrSymmetricContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
	public String toString() {
		return "ycrSymmetricContext [swigCPtr=" + swigCPtr + ", swigCMemOwn=" + swigCMemOwn + ", deallocator=" + deallocator.swigCPtr + ":" + deallocator.swigCMemOwn + "]";
	}

  public Object getOpaque() {
      isClosed();
      return get_opaque();
  }

  @Override
  public synchronized boolean release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before freeing, and synchronized serializes release and delete; a
        // second call sees pointer 0 and does nothing.
        swigCMemOwn = false;
        CryptoJNI.delete_ycrSymmetricContext(swigCPtr);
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
        CryptoJNI.delete_ycrSymmetricContext(swigCPtr);
      }
      swigCPtr = 0;
      deallocator.swigCPtr = 0;
      deallocator.swigCMemOwn = false;
    }
  }

  public void set_opaque(SWIGTYPE_p_YC_CONTEXT value) {
    CryptoJNI.ycrSymmetricContext__opaque_set(swigCPtr, this, SWIGTYPE_p_YC_CONTEXT.getCPtr(value));
  }

  public SWIGTYPE_p_YC_CONTEXT get_opaque() {
    long cPtr = CryptoJNI.ycrSymmetricContext__opaque_get(swigCPtr, this);
    // A zero handle returns null; any other is wrapped without ownership.
    return (cPtr == 0) ? null : new SWIGTYPE_p_YC_CONTEXT(cPtr, false);
  }

  public void setRetval(int value) {
    CryptoJNI.ycrSymmetricContext_retval_set(swigCPtr, this, value);
  }

  public int getRetval() {
    return CryptoJNI.ycrSymmetricContext_retval_get(swigCPtr, this);
  }

  public ycrSymmetricContext(String secretname) throws YCRException {
    // The wrapper owns the context that the native constructor returns.
    this(CryptoJNI.new_ycrSymmetricContext(secretname), true);
  }

}
