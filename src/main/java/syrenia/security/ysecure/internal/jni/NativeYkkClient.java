/*
 * Client for a native key store that hands out keys by name, optionally at a given version. Each
 * lookup first checks that the client is still open. It then creates an empty native key holder,
 * wraps it in a NativeYKeyKey, and has the native call fill the holder through the client's opaque
 * pointer, so the returned object sees the filled key. The getKeySecret methods are shortcuts that
 * look a key up and read its secret.
 */
package syrenia.security.ysecure.internal.jni;

import syrenia.security.ysecure.internal.jni.swig.ClosedBaseChecked;
import syrenia.security.ysecure.internal.jni.swig.Crypto;
import syrenia.security.ysecure.internal.jni.swig.SWIGTYPE_p__ykeykey_client_t;
import syrenia.security.ysecure.internal.jni.swig.SWIGTYPE_p_ykk_key;
import syrenia.security.ysecure.internal.jni.swig.yKeyKey;
import syrenia.security.ysecure.internal.jni.swig.yKeyKeyClient;
import syrenia.security.ysecure.ykeykey.YKeyKey;
import syrenia.security.ysecure.ykeykey.YKeyKeyException;
import syrenia.security.ysecure.ykeykey.YkkClient;

public class NativeYkkClient extends ClosedBaseChecked implements YkkClient {

    /**
     * Shared by every lookup. It is volatile so the null written by release() is visible to
     * threads that check it in validate().
     */
    private volatile yKeyKeyClient client;

    public NativeYkkClient() throws YKeyKeyException {
        client = new yKeyKeyClient();
    }

    public YKeyKey getKey(String name) throws YKeyKeyException {
        // Fails fast with IllegalStateException if the client has been released, before any native
        // key is created.
        validate();
        yKeyKey key = new yKeyKey();
        // The wrapper is built around the empty holder before the native call fills it. If that
        // call throws, the created wrapper is not returned to the caller.
        YKeyKey result = new NativeYKeyKey(key);
        Crypto.ykeykey_get_current_key((SWIGTYPE_p__ykeykey_client_t) client.getOpaque(),name, (SWIGTYPE_p_ykk_key) key.getOpaque());
        return result;
    }

    public YKeyKey getKey(String name, long version) throws YKeyKeyException {
        validate();
        yKeyKey key = new yKeyKey();
        YKeyKey result = new NativeYKeyKey(key);
        // Same sequence as the single-argument lookup, except that the requested version is passed
        // to the native call instead of asking for the current key.
        Crypto.ykeykey_get_key((SWIGTYPE_p__ykeykey_client_t) client.getOpaque(),name,version, (SWIGTYPE_p_ykk_key) key.getOpaque());
        return result;
    }

    public String getKeySecret(String name) throws YKeyKeyException {
        // The YKeyKey created by this lookup is used only to read its secret and is not returned
        // to the caller.
        return getKey(name).getSecret();
    }

    public String getKeySecret(String name, long version) throws YKeyKeyException {
        return getKey(name, version).getSecret();
    }

    /**
     * Synchronized, and must run at most once, because client is null afterwards.
     */
    @Override
    public synchronized boolean release() {
        client.close();
        client = null;
        return true;
    }

    public void delete() {
        this.close();
    }

    void validate()
            throws IllegalStateException {
        if (this.client == null || this.client.getOpaque() == null || this.client.isClosed()) {
            throw new IllegalStateException("Context has been released");
        }
    }
}
