/*
 * Wraps a native public-key context held as a raw pointer and reads or writes its opaque handle
 * and integer return value through CryptoJNI calls that pass the pointer together with this
 * wrapper. The String constructors have native code build the object, then hand its pointer to the
 * (long, boolean) constructor with ownership set, and that constructor registers a Cleaner. The
 * native object is freed once: explicitly by release or delete, or by the cleaner after the
 * wrapper becomes unreachable.
 */
package syrenia.security.ysecure.internal.jni.swig;

import sun.misc.Cleaner;

import syrenia.security.ysecure.YCRException;

public class ycrPublicContext extends ClosedBaseChecked {
  private long swigCPtr;
  /**
   * When false, the native object belongs elsewhere and neither release nor delete frees it.
   */
  protected boolean swigCMemOwn;
  protected final Deallocator deallocator;
  protected final Cleaner    cleaner;

  private static final class ycrPublicContextDealloc implements Deallocator.Dealloc {
    @Override
    public void delete(long swigCPtr) {
      // A zero pointer is skipped rather than handed to the native delete.
      if (swigCPtr != 0)
        CryptoJNI.delete_ycrPublicContext(swigCPtr);
    }
  }

  private static final Deallocator.Dealloc destructor = new ycrPublicContextDealloc();

  public ycrPublicContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
    origCPtr = cPtr;
    // The deallocator gets copies of the pointer, flag and destructor instead of a reference to
    // this, because a Cleaner thunk that reached the wrapper would keep it reachable and it would
    // never run.
    deallocator = new Deallocator(swigCPtr, swigCMemOwn, destructor);
    cleaner     = Cleaner.create(this, deallocator);
  }

  static long getCPtr(ycrPublicContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
	public String toString() {
		return "ycrPublicContext [swigCPtr=" + swigCPtr + ", swigCMemOwn=" + swigCMemOwn + ", deallocator=" + deallocator.swigCPtr + ":" + deallocator.swigCMemOwn + "]";
	}

  public Object getOpaque() {
      isClosed();
      return get_opaque();
  }

  @Override
  public synchronized boolean release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, and the method is synchronized, so two
        // calls cannot free the same object twice.
        swigCMemOwn = false;
        CryptoJNI.delete_ycrPublicContext(swigCPtr);
      }
      swigCPtr = 0;
      // The deallocator's copies are cleared so the cleaner no longer holds the freed pointer.
      deallocator.swigCPtr = 0;
      deallocator.swigCMemOwn = false;
    }
    return true;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CryptoJNI.delete_ycrPublicContext(swigCPtr);
      }
      swigCPtr = 0;
      deallocator.swigCPtr = 0;
      deallocator.swigCMemOwn = false;
    }
  }

  public void set_opaque(SWIGTYPE_p_YC_PUB_CONTEXT value) {
    CryptoJNI.ycrPublicContext__opaque_set(swigCPtr, this, SWIGTYPE_p_YC_PUB_CONTEXT.getCPtr(value));
  }

  public SWIGTYPE_p_YC_PUB_CONTEXT get_opaque() {
    long cPtr = CryptoJNI.ycrPublicContext__opaque_get(swigCPtr, this);
    // The handle wrapper is built without ownership, so it never frees the handle; a zero handle
    // yields null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_YC_PUB_CONTEXT(cPtr, false);
  }

  public void setRetval(int value) {
    CryptoJNI.ycrPublicContext_retval_set(swigCPtr, this, value);
  }

  public int getRetval() {
    return CryptoJNI.ycrPublicContext_retval_get(swigCPtr, this);
  }

  public ycrPublicContext(String MYPRIVATEKEYFILE, String PARTNERPUBLICKEYFILE) throws YCRException {
    // The new native object is owned here and is freed by release, delete or the cleaner.
    this(CryptoJNI.new_ycrPublicContext__SWIG_0(MYPRIVATEKEYFILE, PARTNERPUBLICKEYFILE), true);
  }

  public ycrPublicContext(String MYPRIVATEKEYNAME, String PARTNERPUBLICKEYNAME, int useKeys) throws YCRException {
    this(CryptoJNI.new_ycrPublicContext__SWIG_1(MYPRIVATEKEYNAME, PARTNERPUBLICKEYNAME, useKeys), true);
  }

}
