package syrenia.security.ysecure;

/**
 * Thrown when a cryptographic call fails, by the native library or by the Java layer above it.
 */
public class YCRException extends Exception {

    public YCRException(String message) {
        super(message);
    }
}
