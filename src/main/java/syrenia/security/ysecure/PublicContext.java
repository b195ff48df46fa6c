package syrenia.security.ysecure;

import java.io.Closeable;

/**
 * A context holding the own private key and a partner's public key, for signatures and single
 * block encryption between the two. Free it with close() or delete() when done.
 */
public interface PublicContext extends Closeable {

    String sign64(String data) throws YCRException;

    void verify64(String data, String signature) throws YCRException;

    void publicDecryptSingleBlock64(String fromBuffer, StringBuffer toBuffer) throws YCRException;

    void publicEncryptSingleBlock64(String fromBuffer, StringBuffer toBuffer) throws YCRException;

    void close();

    void delete();
}
