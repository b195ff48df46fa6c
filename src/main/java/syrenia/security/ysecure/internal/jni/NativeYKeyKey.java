/*
 * Exposes one native key-store key through the YKeyKey interface. It reads the key's creation and
 * expiry timestamps, secret, type, usage and version through static Crypto accessors on the key's
 * opaque pointer. Instances are made by NativeYkkClient, which fills the key natively after
 * wrapping it. release() closes the wrapped key, and validate() reports it as released.
 */
package syrenia.security.ysecure.internal.jni;

import java.util.Date;

import syrenia.security.ysecure.internal.jni.swig.ClosedBaseChecked;
import syrenia.security.ysecure.internal.jni.swig.Crypto;
import syrenia.security.ysecure.internal.jni.swig.SWIGTYPE_p_ykk_key;
import syrenia.security.ysecure.internal.jni.swig.yKeyKey;
import syrenia.security.ysecure.ykeykey.YKeyKey;
import syrenia.security.ysecure.ykeykey.YKeyKeyException;

public class NativeYKeyKey extends ClosedBaseChecked implements YKeyKey {

    /**
     * Volatile so the null written by release() is seen by other threads. Every getter
     * dereferences it, so getters fail once the key is released.
     */
    private volatile yKeyKey key;

    public NativeYKeyKey(yKeyKey key) {
        this.key = key;
    }

    public Date getCreationDate() throws YKeyKeyException {
        // The native timestamp is in seconds and Date takes milliseconds. Multiplying by 1000L
        // keeps the arithmetic in long, so a timestamp of 60 becomes Date(60000).
        return new Date(this.getCreationTs() * 1000L);
    }

    public long getCreationTs() throws YKeyKeyException {
        return Crypto.ykeykey_get_creation_ts((SWIGTYPE_p_ykk_key)key.getOpaque());
    }

    public Date getExpiryDate() throws YKeyKeyException {
        return new Date(this.getExpiryTs() * 1000L);
    }

    public long getExpiryTs() throws YKeyKeyException {
        return Crypto.ykeykey_get_expiry_ts((SWIGTYPE_p_ykk_key)key.getOpaque());
    }

    @Override
    public String getSecret() throws YKeyKeyException {
        // Starts empty; the native accessor appends the secret.
        StringBuffer secret = new StringBuffer();
        Crypto.ykeykey_get_value((SWIGTYPE_p_ykk_key)key.getOpaque(),secret);
        return secret.toString();
    }

    public YKeyKey.Type getType() throws YKeyKeyException {
         // The native type value is mapped through the YKeyKey.Type enum's valueOf, and getUsage
         // maps its value through Usage the same way.
         return Type.valueOf(Crypto.ykeykey_get_type((SWIGTYPE_p_ykk_key)key.getOpaque()));
    }

    public Usage getUsage() throws YKeyKeyException {
        return Usage.valueOf(Crypto.ykeykey_get_usage((SWIGTYPE_p_ykk_key)key.getOpaque()));
    }

    public long getVersion() throws YKeyKeyException {
        return Crypto.ykeykey_get_version((SWIGTYPE_p_ykk_key)key.getOpaque());
    }

    /**
     * Synchronized, and must run at most once, because key is null afterwards.
     */
    @Override
    public synchronized boolean release() {
        key.close();
        key = null;
        return true;
    }

    public void delete() {
        this.close();
    }

    void validate()
            throws IllegalStateException {
        if (this.key == null || this.key.getOpaque() == null || this.key.isClosed()) {
            throw new IllegalStateException("Context has been released");
        }
    }
}
