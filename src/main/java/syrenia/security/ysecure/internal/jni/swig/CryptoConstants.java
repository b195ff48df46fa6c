/*
 * Publishes three native values, each read once from a CryptoJNI getter when the interface
 * initializes.
 */
package syrenia.security.ysecure.internal.jni.swig;

public interface CryptoConstants {
  public final static int KEYDB_MAX_SIGNATURE_LEN = CryptoJNI.KEYDB_MAX_SIGNATURE_LEN_get();
  public final static int RANDOM_BUFFER_SIZE = CryptoJNI.RANDOM_BUFFER_SIZE_get();
  public final static int MD_MAX_SIZE = CryptoJNI.MD_MAX_SIZE_get();
}
