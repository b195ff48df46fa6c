package syrenia.security.ysecure;

/**
 * Thrown when the key database holds no key of the requested name or version.
 */
public class KeyDBException extends Exception {

    public KeyDBException(String message) {
        super(message);
    }
}
