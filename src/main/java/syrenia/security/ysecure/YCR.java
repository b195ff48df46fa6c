/*
 * Abstract API that callers code against. Secrets are looked up by key name, and optionally by
 * version, in the key database, and signatures and symmetric contexts are built from those names.
 * Public contexts are built from PEM files or key names. Failures surface as the checked
 * YCRException, KeyDBException or YKeyKeyException rather than as return codes.
 */
package syrenia.security.ysecure;

import syrenia.security.ysecure.ykeykey.YKeyKeyException;
import syrenia.security.ysecure.ykeykey.YkkClient;

/**
 * The library's entry type: key lookup, keyed signatures, HMAC, random strings and the contexts
 * and clients built on the key database. NativeYCR implements it on the native library.
 */
public abstract class YCR {

    public abstract SymmetricContext createSymmetricContext(String keyName)
            throws YCRException;

    public abstract PublicContext createPublicContext(String privateKeyFile, String publicKeyFile)
            throws YCRException;

    public abstract PublicContext createPublicContextFromKeys(String privateKeyName, String publicKeyName)
            throws YCRException;

    /**
     * Returns the secret of the key's current version, while the short overload asks for one
     * version; tests expect KeyDBException for an unknown name or version.
     */
    public abstract String getKey(String keyName)
            throws KeyDBException;

    public abstract String getKey(String keyName, short version)
            throws KeyDBException;

    public abstract String randomString64()
            throws YCRException;

    public abstract String signMD5Compute(String data, String keyName)
            throws YCRException;

    public abstract String signMD5Compute(byte[] data, String keyName)
            throws YCRException;

    /**
     * Returns normally only when the hash matches; a mismatch throws YCRException.
     */
    public abstract void signMD5Validate(String data, String keyName, String hash)
            throws YCRException;

    public abstract void signMD5Validate(byte[] data, String keyName, String hash)
            throws YCRException;

    /**
     * The three HMAC-SHA1 forms take the secret itself, not a key name, and in the tests they give
     * the same digest in different encodings.
     */
    public abstract String hmacSHA1Hex(String data, String secret) throws YCRException;

    @Deprecated
    public abstract String hmacSHA1(String data, String secret) throws YCRException;

    public abstract byte[] hmacSHA1Bytes(String data, String secret) throws YCRException;

    @Deprecated
    public abstract String signSHACompute(String data, String keyName)
            throws YCRException;

    public abstract String signSHACompute(byte[] data, String keyName)
            throws YCRException;

    @Deprecated
    public abstract void signSHAValidate(String data, String keyName, String hash)
            throws YCRException;

    public abstract void signSHAValidate(byte[] data, String keyName, String hash)
            throws YCRException;

    public abstract YkkClient createYkeyKeyClient() throws YKeyKeyException;
}
