package syrenia.security.ysecure.internal.jni.swig;

/**
 * The Cleaner's action for a native wrapper. It keeps its own copies of the address and ownership
 * flag, which the wrapper's release() and delete() clear, so the native object is freed exactly
 * once.
 */
public class Deallocator implements Runnable {

  /**
   * Frees a native object by address.
   */
  public interface Dealloc {
    void delete(long swigCPtr);
  }

  volatile long swigCPtr;
  volatile boolean swigCMemOwn;
  private final Dealloc dealloc;

  public Deallocator(long swigCPtr, boolean swigCMemOwn, Dealloc dealloc) {
    this.swigCPtr = swigCPtr;
    this.swigCMemOwn = swigCMemOwn;
    this.dealloc = dealloc;
  }

  @Override
  public synchronized void run() {
    if (swigCMemOwn && swigCPtr != 0) {
      swigCMemOwn = false;
      dealloc.delete(swigCPtr);
      swigCPtr = 0;
    }
  }
}
