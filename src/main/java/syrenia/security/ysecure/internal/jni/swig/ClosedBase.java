/*
 * Tracks whether an object holding native resources is closed. close() calls the subclass's
 * release() only while isClosed() reports open, and stores release()'s result as the closed flag.
 * A false return from release() therefore leaves the object open for a later close().
 */
package syrenia.security.ysecure.internal.jni.swig;

import java.io.Closeable;

/**
 * Forces close on C objects held in other object
 *
 */
public abstract class ClosedBase implements Closeable {

	protected volatile boolean closed = false;
	protected long origCPtr;

	public ClosedBase() { }

	public ClosedBase(boolean closed) {
		this.closed = closed;
	}

	public synchronized boolean isClosed() throws IllegalStateException {
		return this.closed;
	}

	@Override
	public synchronized void close() {
		if (!isClosed())
			this.closed = release();
	}
	
	protected abstract boolean release();

	protected synchronized void setOpen() {
		closed = false;
	}
}
