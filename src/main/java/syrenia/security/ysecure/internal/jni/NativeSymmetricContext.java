/*
 * Wraps a native symmetric-key context named by a key. It offers encrypt-and-sign and
 * decrypt-and-verify in text and byte forms, plus the yut encode/decode pair and older unsigned or
 * MAC-only variants. Each method unwraps the same ycrSymmetricContext's opaque pointer, sizes an
 * output buffer from the input, and lets a static Crypto function fill it. The byte forms copy the
 * filled part into an array of exactly the length the native call returns. release() closes the
 * shared handle, and validate() turns a released one into an IllegalStateException.
 */
package syrenia.security.ysecure.internal.jni;

import syrenia.security.ysecure.SymmetricContext;
import syrenia.security.ysecure.YCRException;
import syrenia.security.ysecure.internal.jni.swig.ClosedBaseChecked;
import syrenia.security.ysecure.internal.jni.swig.Crypto;
import syrenia.security.ysecure.internal.jni.swig.SWIGTYPE_p_YC_CONTEXT;
import syrenia.security.ysecure.internal.jni.swig.ycrSymmetricContext;

public class NativeSymmetricContext
        extends ClosedBaseChecked
        implements SymmetricContext {

    /**
     * Shared by every operation below. It is volatile so that the null written by release() is
     * visible to other threads.
     */
    private volatile ycrSymmetricContext context;

    public NativeSymmetricContext(String keyName)
            throws YCRException {
        context = new ycrSymmetricContext(keyName);
    }

    public String encryptSign64(String data, String signature)
            throws YCRException {
        // The encoded length for data.length() is computed natively and used only as the
        // StringBuffer's initial capacity; the native call appends the actual output.
        int size = Crypto.ycrY64EnclenFloor(data.length());
        StringBuffer buffer = new StringBuffer(size);
        Crypto.ycrEncryptSign64((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer, signature);
        return buffer.toString();
    }

    public byte[] encryptSign64Bytes(byte[] data, byte[] signature)
            throws YCRException {
        // Unlike a StringBuffer, this array cannot grow, so the native call must write no more
        // than ycrY64EnclenFloor(data.length) bytes.
        byte[] buffer = new byte[Crypto.ycrY64EnclenFloor(data.length)];
        // The return value is the number of bytes actually written. Only that prefix is copied
        // out, so a result of 40 in a 48-byte buffer yields a 40-byte array.
        int resultDataLength = Crypto.ycrEncryptSign64Bytes((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer, signature);
        byte[] resultBuffer = new byte[resultDataLength];
        System.arraycopy(buffer,0,resultBuffer,0,resultDataLength);
        return resultBuffer;
    }

    public String decryptSign64(String data, String signature)
            throws YCRException {
        // Decoded output is expected to be no longer than its encoded input, so the input length
        // plus one is the starting capacity.
        StringBuffer buffer = new StringBuffer(data.length() + 1);
        Crypto.ycrDecryptSign64((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer, signature);
        return buffer.toString();
    }

    public byte[] decryptSign64Bytes(byte[] data, byte[] signature)
            throws YCRException {
        // Decryption writes into data.length + 1 bytes, and the returned length trims the result
        // as in encryptSign64Bytes.
        byte[] buffer = new byte[data.length + 1];
        int resultDataLength = Crypto.ycrDecryptSign64Bytes((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer, signature);
        byte[] resultBuffer = new byte[resultDataLength];
        System.arraycopy(buffer,0,resultBuffer,0,resultDataLength);
        return resultBuffer;
    }

    public String yutEncode(String data, String signature)
            throws YCRException {
        // yut encoding has its own length estimate from yutEnclenFloor, used as the initial
        // capacity.
        int size = Crypto.yutEnclenFloor(data.length());
        StringBuffer buffer = new StringBuffer(size);
        Crypto.yutEncode((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer, signature);
        return buffer.toString();
    }

    public String yutDecode(String data, String signature, int timeout)
            throws YCRException {
        StringBuffer buffer = new StringBuffer(data.length() + 1);
        // timeout is passed unchanged to the native decoder alongside the signature.
        Crypto.yutDecode((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer, signature, timeout);
        return buffer.toString();
    }

    /**
     * Please use decryptSign64 instead
     */
    @Deprecated
    public String decrypt64(String data)
            throws YCRException {
        StringBuffer buffer = new StringBuffer(data.length() + 1);
        Crypto.ycrDecrypt64((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer);
        return buffer.toString();
    }

    /**
     * Please use encryptSign64 instead
     */
    @Deprecated
    public String encrypt64(String data)
            throws YCRException {
        int size = Crypto.ycrY64EnclenFloor(data.length());
        StringBuffer buffer = new StringBuffer(size);
        Crypto.ycrEncrypt64((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer);
        return buffer.toString();
    }

    /**
     * Please use decryptSign64 instead
     */
    @Deprecated
    public String decryptMac64(String data)
            throws YCRException {
        StringBuffer buffer = new StringBuffer(data.length() + 1);
        Crypto.ycrDecryptMac64((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer);
        return buffer.toString();
    }

    /**
     * Please use encryptSign64 instead
     */
    @Deprecated
    public String encryptMac64(String data)
            throws YCRException {
        // Starts from the input length plus one, not from an encoded-length estimate as encrypt64
        // does; the StringBuffer grows if the native output is longer.
        StringBuffer buffer = new StringBuffer(data.length() + 1);
        Crypto.ycrEncryptMac64((SWIGTYPE_p_YC_CONTEXT) (this.context.getOpaque()), data, buffer);
        return buffer.toString();
    }

    /**
     * Synchronized, and must run at most once, because the field is null afterwards.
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

    /**
     * A null field, a null opaque pointer or a closed wrapper each count as released.
     */
    void validate()
            throws IllegalStateException {
        if (this.context == null || this.context.getOpaque() == null || this.context.isClosed()) {
            throw new IllegalStateException("Context has been released");
        }
    }
}
