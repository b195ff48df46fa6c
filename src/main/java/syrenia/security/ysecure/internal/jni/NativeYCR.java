/*
 * Native-backed implementation of YCR and the factory for the other wrappers in this package. It
 * creates symmetric and public contexts and key-store clients, and forwards key lookups, random
 * strings, MD5 and SHA signatures, and HMAC-SHA1 directly to static Crypto functions. None of its
 * methods keep state between calls. Buffer sizes passed to the native side come from
 * CryptoConstants, and lookups that return null become KeyDBException.
 */
package syrenia.security.ysecure.internal.jni;

import syrenia.security.ysecure.KeyDBException;
import syrenia.security.ysecure.PublicContext;
import syrenia.security.ysecure.SymmetricContext;
import syrenia.security.ysecure.YCR;
import syrenia.security.ysecure.YCRException;
import syrenia.security.ysecure.internal.jni.swig.Crypto;
import syrenia.security.ysecure.internal.jni.swig.CryptoConstants;
import syrenia.security.ysecure.internal.jni.swig.ycrKey;
import syrenia.security.ysecure.ykeykey.YKeyKeyException;
import syrenia.security.ysecure.ykeykey.YkkClient;

public class NativeYCR extends YCR {

    public SymmetricContext createSymmetricContext(String keyName)
            throws YCRException {
        return new NativeSymmetricContext(keyName);
    }

    public PublicContext createPublicContext(String privateKeyFile, String publicKeyFile)
            throws YCRException {
        // Passes false so the two arguments are treated as key files; createPublicContextFromKeys
        // passes true to treat them as key names.
        return new NativePublicContext(privateKeyFile, publicKeyFile, false);
    }

    public PublicContext createPublicContextFromKeys(String privateKeyName, String publicKeyName)
            throws YCRException {
        return new NativePublicContext(privateKeyName, publicKeyName, true);
    }

    public String getKey(String keyName)
            throws KeyDBException {

        // A null name is rejected in Java before it can reach the native lookup.
        if (keyName == null) {
            throw new IllegalArgumentException("keyname is null");
        }

        ycrKey key = Crypto.ycrGetKey(keyName);
        // The native lookup returns null for an unknown name, which is reported as a
        // KeyDBException naming the key.
        if (null == key) {
            throw new KeyDBException("Key: " + keyName + " was not found");
        }

        return key.getValue();
    }

    public String getKey(String keyName, short version)
            throws KeyDBException {

        if (keyName == null) {
            throw new IllegalArgumentException("keyname is null");
        }

        // version is a signed short, so only values 0 through 32767 reach the native call.
        if (version < 0) {
            throw new IllegalArgumentException("version is < 0");
        }

        ycrKey key = Crypto.ycrGetKeyVersion(keyName, version);
        if (null == key) {
            throw new KeyDBException("Key: " + keyName + " was not found");
        }

        return key.getValue();
    }

    public String randomString64()
            throws YCRException {
        return Crypto.ycrRandomString64_r(CryptoConstants.RANDOM_BUFFER_SIZE);
    }

    public String signMD5Compute(String data, String keyName)
            throws YCRException {
        return Crypto.ycrSignMD5y64VersionCompute_r(data, keyName, CryptoConstants.MD_MAX_SIZE);
    }

    public String signMD5Compute(byte[] data, String keyName)
            throws YCRException {
        // data.length is read before the native call, so null data fails with a
        // NullPointerException rather than the IllegalArgumentException thrown by signSHACompute.
        return Crypto.ycrSignMD5y64VersionCompute_byte(data, data.length, keyName, CryptoConstants.MD_MAX_SIZE);
    }

    public void signMD5Validate(String data, String keyName, String hash)
            throws YCRException {
        // The Java parameters are ordered (data, keyName, hash), but the native function takes
        // (data, hash, keyName), so the two strings are swapped here.
        Crypto.ycrSignMD5y64VersionValidate(data, hash, keyName);
    }

    public void signMD5Validate(byte[] data, String keyName, String hash)
            throws YCRException {
        Crypto.ycrSignMD5y64VersionValidate_byte(data, data.length, hash, keyName);
    }

    public String hmacSHA1Hex(String data, String secret) throws YCRException {
        // Hex uses two characters per digest byte, so the limit is twice the raw digest size.
        return Crypto.ycrHMAC_SHA1Hex(data, secret, 2 * CryptoConstants.MD_MAX_SIZE);
    }

    @Deprecated
    public String hmacSHA1(String data, String secret) throws YCRException {
        return Crypto.ycrHMAC_SHA1(data, secret, CryptoConstants.MD_MAX_SIZE);
    }

    public byte[] hmacSHA1Bytes(String data, String secret) throws YCRException {
        // An HMAC-SHA1 digest is 20 bytes, so the native call fills this fixed-size array exactly.
        byte[] array = new byte[20];
        Crypto.ycrHMAC_SHA1_byte(data, secret, array);
        return array;
    }
    
    
    @Deprecated
    public String signSHACompute(String data, String keyName)
            throws YCRException {
        return Crypto.ycrSignSHAy64VersionCompute_r(data, keyName, CryptoConstants.MD_MAX_SIZE);
    }

    public String signSHACompute(byte[] data, String keyName)
            throws YCRException {

        // Rejects null before data.length is dereferenced for the native length argument.
        if (null == data) {
            throw new IllegalArgumentException("data should not be null");
        }

        return Crypto.ycrSignSHAy64VersionCompute_r_byte(data, data.length, keyName, CryptoConstants.MD_MAX_SIZE);
    }

    @Deprecated
    public void signSHAValidate(String data, String keyName, String hash)
            throws YCRException {
        Crypto.ycrSignSHAy64VersionValidate(data, hash, keyName);
    }

    public void signSHAValidate(byte[] data, String keyName, String hash)
            throws YCRException {

        if (null == data) {
            throw new IllegalArgumentException("data should not be null");
        }

        // The hash and keyName arguments are swapped in the same way as in signMD5Validate.
        Crypto.ycrSignSHAy64VersionValidate_byte(data, data.length, hash, keyName);
    }

    public YkkClient createYkeyKeyClient() throws YKeyKeyException {
        // Each call returns a new client that owns its own native handle, which the caller must
        // release.
        return new NativeYkkClient();
    }
}
