package syrenia.security.ysecure.ykeykey;

import java.io.Closeable;

/**
 * A client of the key service, giving keys by name and version. Free it with close() or delete()
 * when done.
 */
public interface YkkClient extends Closeable {

    YKeyKey getKey(String name) throws YKeyKeyException;

    YKeyKey getKey(String name, long version) throws YKeyKeyException;

    String getKeySecret(String name) throws YKeyKeyException;

    String getKeySecret(String name, long version) throws YKeyKeyException;

    void close();

    void delete();
}
