package syrenia.security.ysecure;

import java.io.Closeable;

/**
 * A context holding a secret key, for encryption with a MAC and for time-limited tokens. Free it
 * with close() or delete() when done.
 */
public interface SymmetricContext extends Closeable {

    String encryptSign64(String data, String signature) throws YCRException;

    byte[] encryptSign64Bytes(byte[] data, byte[] signature) throws YCRException;

    String decryptSign64(String data, String signature) throws YCRException;

    byte[] decryptSign64Bytes(byte[] data, byte[] signature) throws YCRException;

    String yutEncode(String data, String signature) throws YCRException;

    String yutDecode(String data, String signature, int timeout) throws YCRException;

    /**
     * Please use decryptSign64 instead
     */
    @Deprecated
    String decrypt64(String data) throws YCRException;

    /**
     * Please use encryptSign64 instead
     */
    @Deprecated
    String encrypt64(String data) throws YCRException;

    /**
     * Please use decryptSign64 instead
     */
    @Deprecated
    String decryptMac64(String data) throws YCRException;

    /**
     * Please use encryptSign64 instead
     */
    @Deprecated
    String encryptMac64(String data) throws YCRException;

    void close();

    void delete();
}
