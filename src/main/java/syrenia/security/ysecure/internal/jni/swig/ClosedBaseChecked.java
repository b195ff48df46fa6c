/*
 * Makes isClosed() throw IllegalStateException, carrying the class's canonical name, once the
 * object is closed and throwOnError is set; the no-argument constructor sets it.
 * ClosedBase.close() calls isClosed(), so closing such an object a second time throws instead of
 * doing nothing.
 */
package syrenia.security.ysecure.internal.jni.swig;

/**
 * Forces close on C objects held in other object
 *
 */
public abstract class ClosedBaseChecked extends ClosedBase {

	private final boolean throwOnError;
	
	public ClosedBaseChecked() {
		super();
		throwOnError = true;
	}

	public ClosedBaseChecked(boolean throwOnError) {
		super();
		this.throwOnError = throwOnError;
	}

	public ClosedBaseChecked(boolean closed, boolean throwOnError) {
		super(closed);
		this.throwOnError = throwOnError;
	}

	@Override
	public synchronized boolean isClosed() throws IllegalStateException {
		if (closed && throwOnError)
			throw new IllegalStateException(this.getClass().getCanonicalName());
		return this.closed;
	}
}
