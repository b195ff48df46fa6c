/*
 * Checks symmetric contexts keyed by session_key: signed encryption in text and byte forms, the
 * deprecated forms, and time-limited tokens. Each test gets a fresh context from the constructor,
 * and release() closes it afterwards.
 */
package syrenia.security.ysecure.internal.jni;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static syrenia.security.ysecure.internal.jni.NativeYCRTest.change;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import syrenia.security.ysecure.SymmetricContext;
import syrenia.security.ysecure.YCR;
import syrenia.security.ysecure.YCRException;

/**
 * Symmetric contexts and time-limited tokens through NativeYCR, on the sample key database.
 */
class NativeSymmetricContextTest {

    /**
     * Contains a non-ASCII character so that UTF-8 conversion on the way in and on the way out is
     * exercised.
     */
    static final String TEXT = "attack at dawn, ünd later";
    /**
     * Byte form of the signing key name, matching the text form "partner_key".
     */
    static final byte[] SIGNER = "partner_key".getBytes(StandardCharsets.UTF_8);

    final YCR ycr = new NativeYCR();
    final SymmetricContext context;

    NativeSymmetricContextTest() throws YCRException {
        context = ycr.createSymmetricContext("session_key");
    }

    @AfterEach
    void release() {
        context.close();
    }

    @Test
    void encryptSign64RoundTripsInTextBytesAndAcross() throws Exception {
        byte[] data = TEXT.getBytes(StandardCharsets.UTF_8);
        String text = context.encryptSign64(TEXT, "partner_key");
        byte[] bytes = context.encryptSign64Bytes(data, SIGNER);
        // Two encryptions of the same text differ, so the output cannot be compared with a fixed
        // value.
        assertNotEquals(text, context.encryptSign64(TEXT, "partner_key"));
        assertEquals(TEXT, context.decryptSign64(text, "partner_key"));
        assertArrayEquals(data, context.decryptSign64Bytes(bytes, SIGNER));
        // Both forms produce the same ASCII text, so either one's output can be decrypted by the
        // other after a US_ASCII conversion.
        assertArrayEquals(data, context.decryptSign64Bytes(text.getBytes(StandardCharsets.US_ASCII), SIGNER));
        assertEquals(TEXT, context.decryptSign64(new String(bytes, StandardCharsets.US_ASCII), "partner_key"));
    }

    @Test
    void decryptSign64RefusesChangedTextAndOtherKey() throws Exception {
        String text = context.encryptSign64(TEXT, "partner_key");
        assertThrows(YCRException.class, () -> context.decryptSign64(change(text), "partner_key"));
        assertThrows(YCRException.class, () -> context.decryptSign64(text, "shared_secret"));
        // An appended character changes the length as well as the content, and it is still
        // refused.
        assertThrows(YCRException.class, () -> context.decryptSign64(text + "A", "partner_key"));
        assertThrows(YCRException.class, () -> context.decryptSign64Bytes(change(text).getBytes(), SIGNER));
        assertThrows(YCRException.class, () -> context.encryptSign64(TEXT, "no_such_key"));
    }

    @Test
    @SuppressWarnings("deprecation")
    void deprecatedFormsRoundTripAndMacRefusesChange() throws Exception {
        // The plain form is checked only to round-trip, while the MAC form below is also checked
        // to refuse a changed character.
        assertEquals(TEXT, context.decrypt64(context.encrypt64(TEXT)));
        String mac = context.encryptMac64(TEXT);
        assertEquals(TEXT, context.decryptMac64(mac));
        assertThrows(YCRException.class, () -> context.decryptMac64(change(mac)));
    }

    @Test
    void tokenDecodesInTimeOnly() throws Exception {
        String token = context.yutEncode(TEXT, "partner_key");
        assertEquals(TEXT, context.yutDecode(token, "partner_key", 60));
        assertThrows(YCRException.class, () -> context.yutDecode(change(token), "partner_key", 60));
        assertThrows(YCRException.class, () -> context.yutDecode(token, "shared_secret", 60));
        // Sleeping just over a second ages the token past a timeout of 0, while the timeout of 60
        // above accepted it.
        Thread.sleep(1100);
        assertThrows(YCRException.class, () -> context.yutDecode(token, "partner_key", 0));
    }

    @Test
    void unknownKeyIsRefusedAndSecondCloseThrows() throws Exception {
        assertThrows(YCRException.class, () -> ycr.createSymmetricContext("no_such_key"));
        SymmetricContext other = ycr.createSymmetricContext("session_key");
        // delete() frees the context too, so a following close() finds nothing left and throws.
        other.delete();
        assertThrows(IllegalStateException.class, other::close);
    }
}
