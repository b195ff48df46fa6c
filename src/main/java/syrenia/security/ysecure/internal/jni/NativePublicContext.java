/*
 * Wraps a native public-key context so Java callers can sign, verify, and encrypt or decrypt
 * single blocks as encoded text. The constructor builds a ycrPublicContext. Each operation unwraps
 * that context's opaque pointer, casts it to the SWIG handle type and passes it to a static Crypto
 * function, along with a StringBuffer that the native side fills. release() closes the handle and
 * clears the field, and validate() reports a released context as an IllegalStateException.
 */
package syrenia.security.ysecure.internal.jni;

import syrenia.security.ysecure.PublicContext;
import syrenia.security.ysecure.YCRException;
import syrenia.security.ysecure.internal.jni.swig.ClosedBaseChecked;
import syrenia.security.ysecure.internal.jni.swig.Crypto;
import syrenia.security.ysecure.internal.jni.swig.SWIGTYPE_p_YC_PUB_CONTEXT;
import syrenia.security.ysecure.internal.jni.swig.ycrPublicContext;

public class NativePublicContext
        extends ClosedBaseChecked
        implements PublicContext {

    /**
     * Volatile, so the null written by release() is seen by threads that do not hold the release()
     * lock.
     */
    private volatile ycrPublicContext context;

    /**
     * Output length for encoding len bytes: round up to whole groups of three bytes, give each
     * group four characters, then add one. For 512 this is (514 / 3) * 4 + 1 = 171 * 4 + 1 = 685.
     */
    private static int yax_y64encode_len(int len) {
        return ((len + 2) / 3 * 4) + 1;
    }

    public NativePublicContext(String privateKeyFile, String publicKeyFile)
            throws YCRException {
        this(privateKeyFile, publicKeyFile, false);
    }

    public NativePublicContext(String privateKey, String publicKey, boolean useKeys)
            throws YCRException {
        // useKeys selects the three-argument native constructor with flag 1. NativeYCR passes true
        // when given key names and false when given key files.
        if (useKeys) {
            context = new ycrPublicContext(privateKey, publicKey, 1);
        } else {
            context = new ycrPublicContext(privateKey, publicKey);
        }
    }

    public String sign64(String data)
            throws YCRException {

        SWIGTYPE_p_YC_PUB_CONTEXT _context = (SWIGTYPE_p_YC_PUB_CONTEXT) (this.context.getOpaque());

        // The native side reports how large a signature buffer this context needs. That size
        // becomes the StringBuffer's initial capacity, and the sign call writes the result into
        // the buffer.
        int size = Crypto.ycrPublicEstimateSignBuffer(_context);
        StringBuffer buffer = new StringBuffer(size);
        Crypto.ycrPublicSign64(_context, data, buffer);
        return buffer.toString();
    }

    public void verify64(String data, String signature)
            throws YCRException {
        Crypto.ycrPublicVerify64((SWIGTYPE_p_YC_PUB_CONTEXT) (this.context.getOpaque()), data, signature);
    }

    /**
     * Must run at most once, because a second call would dereference the null field.
     */
    @Override
    public synchronized boolean release() {
        context.close();
        context = null;
        return true;
    }

    public void delete() {
        this.close();
    }

    void validate()
            throws IllegalStateException {
        if (this.context == null || this.context.getOpaque() == null || this.context.isClosed()) {
            throw new IllegalStateException("Context has been released");
        }
    }

    public void publicDecryptSingleBlock64(String fromBuffer, StringBuffer toBuffer) throws YCRException {
        // Grows toBuffer to at least the input's length so the native call has that much room; a
        // longer buffer is left as it is.
        if (toBuffer.length() < fromBuffer.length()) {
            toBuffer.setLength(fromBuffer.length());
        }
        Crypto.ycrPublicDecryptSingleBlock64((SWIGTYPE_p_YC_PUB_CONTEXT) (this.context.getOpaque()), fromBuffer, toBuffer);
    }

    public void publicEncryptSingleBlock64(String fromBuffer, StringBuffer toBuffer) throws YCRException {
        // Inputs of 117 characters or more are rejected before native code is reached, so 116 is
        // the longest input accepted.
        if (fromBuffer.length() >= 117) {
            throw new YCRException("publicEncryptSingleBlock64 must have <117 bytes of data");
        }
        // Sets toBuffer's length to at least 685 characters, as traced at yax_y64encode_len.
        int keylen = yax_y64encode_len(512);
        if (toBuffer.length() < keylen) {
            toBuffer.setLength(keylen);
        }
        Crypto.ycrPublicEncryptSingleBlock64((SWIGTYPE_p_YC_PUB_CONTEXT) (this.context.getOpaque()), fromBuffer, toBuffer);
    }
}
