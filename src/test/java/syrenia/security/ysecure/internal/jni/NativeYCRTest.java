/*
 * Checks NativeYCR's random strings, key lookup, keyed signatures and HMAC against values computed
 * independently with javax.crypto. The y64 and hmac helpers rebuild the expected signature layout
 * of two header bytes carrying the key version followed by the keyed digest. This lets tests
 * compare exact strings and build signatures for older or unknown versions. change makes a
 * one-character alteration used here and by the other native tests.
 */
package syrenia.security.ysecure.internal.jni;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

import syrenia.security.ysecure.KeyDBException;
import syrenia.security.ysecure.YCR;
import syrenia.security.ysecure.YCRException;
import syrenia.security.ysecure.internal.jni.swig.CryptoConstants;

/**
 * Random strings, key lookup, keyed signatures and HMAC-SHA1 through NativeYCR, on the sample
 * key database (stubs/keydb.txt).
 */
class NativeYCRTest {

    /**
     * Secrets of versions 1 and 2 of shared_secret in stubs/keydb.txt; V2 is the current version.
     */
    static final String V1 = "efae0f2b43f1f63917c1119f17c3d12d";
    static final String V2 = "e8a536107248f90799d9c26a15d8784d";
    /**
     * UTF-8 bytes of "some data", so the String and byte[] overloads must sign the same input.
     */
    static final byte[] DATA = "some data".getBytes(StandardCharsets.UTF_8);

    final YCR ycr = new NativeYCR();

    @Test
    void randomString64GivesDifferentY64Strings() throws Exception {
        String first = ycr.randomString64();
        String second = ycr.randomString64();
        // The length equals RANDOM_BUFFER_SIZE, and every character comes from the URL-safe Base64
        // alphabet.
        assertEquals(CryptoConstants.RANDOM_BUFFER_SIZE, first.length());
        assertEquals(CryptoConstants.RANDOM_BUFFER_SIZE, second.length());
        assertTrue(first.matches("[A-Za-z0-9_-]+"), first);
        assertTrue(second.matches("[A-Za-z0-9_-]+"), second);
        assertNotEquals(first, second);
    }

    @Test
    void getKeyGivesCurrentOrAskedVersion() throws Exception {
        assertEquals(V2, ycr.getKey("shared_secret"));
        assertEquals(V1, ycr.getKey("shared_secret", (short) 1));
    }

    @Test
    void getKeyRefusesUnknownAndInvalidKeys() {
        assertThrows(KeyDBException.class, () -> ycr.getKey("no_such_key"));
        assertThrows(KeyDBException.class, () -> ycr.getKey("shared_secret", (short) 9));
        // Null names and negative versions are argument errors, separate from lookups that find
        // nothing.
        assertThrows(IllegalArgumentException.class, () -> ycr.getKey(null));
        assertThrows(IllegalArgumentException.class, () -> ycr.getKey(null, (short) 1));
        assertThrows(IllegalArgumentException.class, () -> ycr.getKey("shared_secret", (short) -1));
    }

    @Test
    void signMD5ComputesAndValidatesInTextAndBytes() throws Exception {
        String signature = ycr.signMD5Compute("some data", "shared_secret");
        assertEquals(signature, ycr.signMD5Compute(DATA, "shared_secret"));
        // Compute signs with the current key, so the header carries version 2 and the digest is
        // keyed with V2.
        assertEquals(signature, y64(2, hmac("HmacMD5", V2)));
        ycr.signMD5Validate("some data", "shared_secret", signature);
        ycr.signMD5Validate(DATA, "shared_secret", signature);
    }

    @Test
    void signSHAComputesAndValidatesInTextAndBytes() throws Exception {
        String signature = ycr.signSHACompute(DATA, "shared_secret");
        assertEquals(signature, ycr.signSHACompute("some data", "shared_secret"));
        assertEquals(signature, y64(2, hmac("HmacSHA1", V2)));
        ycr.signSHAValidate(DATA, "shared_secret", signature);
        ycr.signSHAValidate("some data", "shared_secret", signature);
    }

    @Test
    void signatureOfAnOlderKeyVersionStillValidates() throws Exception {
        // Validation reads the version from the signature's header, so a signature made with
        // version 1 still passes while version 2 is current.
        ycr.signMD5Validate("some data", "shared_secret", y64(1, hmac("HmacMD5", V1)));
        ycr.signSHAValidate(DATA, "shared_secret", y64(1, hmac("HmacSHA1", V1)));
    }

    @Test
    void validationFailsOnChangedDataSignatureOrKey() throws Exception {
        String md5 = ycr.signMD5Compute(DATA, "shared_secret");
        String sha = ycr.signSHACompute(DATA, "shared_secret");
        byte[] changed = DATA.clone();
        changed[0] ^= 1;
        assertThrows(YCRException.class, () -> ycr.signMD5Validate(changed, "shared_secret", md5));
        assertThrows(YCRException.class, () -> ycr.signSHAValidate(changed, "shared_secret", sha));
        assertThrows(YCRException.class, () -> ycr.signMD5Validate(DATA, "shared_secret", change(md5)));
        assertThrows(YCRException.class, () -> ycr.signSHAValidate(DATA, "shared_secret", change(sha)));
        assertThrows(YCRException.class, () -> ycr.signMD5Validate(DATA, "partner_key", md5));
        // Text that does not decode to a signature is refused with YCRException rather than
        // another exception.
        assertThrows(YCRException.class, () -> ycr.signMD5Validate(DATA, "shared_secret", "not a signature"));
        // A header naming version 7 is refused even though the digest is right for the current
        // key.
        assertThrows(YCRException.class, () -> ycr.signMD5Validate(DATA, "shared_secret", y64(7, hmac("HmacMD5", V2))));
        assertThrows(YCRException.class, () -> ycr.signSHACompute(DATA, "no_such_key"));
    }

    @Test
    void hmacSHA1MatchesRfc2202() throws Exception {
        String data = "what do ya want for nothing?";
        byte[] expected = HexFormat.of().parseHex("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79");
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", ycr.hmacSHA1Hex(data, "Jefe"));
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(expected), ycr.hmacSHA1(data, "Jefe"));
        assertArrayEquals(expected, ycr.hmacSHA1Bytes(data, "Jefe"));
    }

    /** the stand-in's signature: y64 of the key version, two bytes, and the keyed digest */
    static String y64(int version, byte[] digest) {
        // Byte 0 stays zero and byte 1 holds the low eight bits of version. A 16-byte MD5 digest
        // gives 18 bytes and 24 unpadded characters, and a 20-byte SHA-1 digest gives 22 bytes and
        // 30 characters.
        byte[] signature = new byte[2 + digest.length];
        signature[1] = (byte) version;
        System.arraycopy(digest, 0, signature, 2, digest.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(signature);
    }

    static byte[] hmac(String algorithm, String secret) throws Exception {
        Mac mac = Mac.getInstance(algorithm);
        // The secret's text is used as its UTF-8 bytes, not decoded from hex, and the MAC always
        // covers DATA.
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), algorithm));
        return mac.doFinal(DATA);
    }

    /** the text with its middle character replaced by another y64 character */
    static String change(String text) {
        // With length 4, at is 2 and the third character is replaced. A becomes B and any other
        // character becomes A, so the result always differs and stays in the y64 alphabet when the
        // input is in it.
        int at = text.length() / 2;
        return text.substring(0, at) + (text.charAt(at) == 'A' ? 'B' : 'A') + text.substring(at + 1);
    }
}
