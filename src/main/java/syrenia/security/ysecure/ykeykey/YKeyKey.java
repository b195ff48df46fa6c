package syrenia.security.ysecure.ykeykey;

import java.io.Closeable;
import java.util.Date;

/**
 * One version of a key from the key service, with its secret and attributes. Free it with close()
 * or delete() when done.
 */
public interface YKeyKey extends Closeable {

    /**
     * Mirrors ykk_key_type_t: the ordinal is the native value.
     */
    enum Type {
        TRANSIENT, PERMANENT;

        public static Type valueOf(int value) {
            return values()[value];
        }
    }

    /**
     * Mirrors ykeykey_key_usage_t: the ordinal is the native value.
     */
    enum Usage {
        ALL, ENCRYPTION, SIGNATURE;

        public static Usage valueOf(int value) {
            return values()[value];
        }
    }

    Date getCreationDate() throws YKeyKeyException;

    long getCreationTs() throws YKeyKeyException;

    Date getExpiryDate() throws YKeyKeyException;

    long getExpiryTs() throws YKeyKeyException;

    String getSecret() throws YKeyKeyException;

    Type getType() throws YKeyKeyException;

    Usage getUsage() throws YKeyKeyException;

    long getVersion() throws YKeyKeyException;

    void close();

    void delete();
}
