package syrenia.security.ysecure.ykeykey;

/**
 * Thrown when the key service client fails; the message names the ykk_status_t of the failure.
 */
public class YKeyKeyException extends Exception {

    public YKeyKeyException(String message) {
        super(message);
    }
}
