/*
 * Checks that two public-key contexts each sign and verify for the other and exchange single
 * encrypted blocks: A is loaded from PEM files and B from key-database entries. JUnit builds a new
 * instance for each test, so the constructor opens fresh contexts every time and release() closes
 * them.
 */
package syrenia.security.ysecure.internal.jni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static syrenia.security.ysecure.internal.jni.NativeYCRTest.change;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import syrenia.security.ysecure.PublicContext;
import syrenia.security.ysecure.YCR;
import syrenia.security.ysecure.YCRException;

/**
 * Public-key contexts between two parties: A with its keys from PEM files, B from the key
 * database.
 */
class NativePublicContextTest {

    final YCR ycr = new NativeYCR();
    final PublicContext a;
    final PublicContext b;

    NativePublicContextTest() throws YCRException {
        a = ycr.createPublicContext("stubs/rsa_a_private.pem", "stubs/rsa_b_public.pem");
        b = ycr.createPublicContextFromKeys("rsa_b_private", "rsa_a_public");
    }

    /**
     * Runs after each test, failing ones included, so the native memory of both contexts is freed.
     */
    @AfterEach
    void release() {
        a.close();
        b.close();
    }

    @Test
    void partiesVerifyEachOthersSignatures() throws Exception {
        String byA = a.sign64("order 42");
        String byB = b.sign64("order 42");
        b.verify64("order 42", byA);
        a.verify64("order 42", byB);
        assertThrows(YCRException.class, () -> b.verify64("order 43", byA));
        assertThrows(YCRException.class, () -> b.verify64("order 42", change(byA)));
        // b checks signatures with A's public key, so B's own signature fails there.
        assertThrows(YCRException.class, () -> b.verify64("order 42", byB));
    }

    @Test
    void singleBlockEncryptionReachesThePartner() throws Exception {
        StringBuffer block = new StringBuffer();
        StringBuffer plain = new StringBuffer();
        a.publicEncryptSingleBlock64("meet at noon", block);
        b.publicDecryptSingleBlock64(block.toString(), plain);
        assertEquals("meet at noon", plain.toString());
        // The buffers are reused, so this expects each call to replace the buffer's contents
        // rather than append to them.
        b.publicEncryptSingleBlock64("x".repeat(116), block);
        a.publicDecryptSingleBlock64(block.toString(), plain);
        assertEquals("x".repeat(116), plain.toString());
        // 116 characters fit in one block and 117 do not, which pins the single-block limit.
        assertThrows(YCRException.class, () -> a.publicEncryptSingleBlock64("x".repeat(117), new StringBuffer()));
    }

    @Test
    void unknownKeyOrFileIsRefusedAndSecondCloseThrows() throws Exception {
        assertThrows(YCRException.class, () -> ycr.createPublicContext("stubs/missing.pem", "stubs/rsa_b_public.pem"));
        // A readable file that is not the expected public key is refused as well.
        assertThrows(YCRException.class, () -> ycr.createPublicContext("stubs/rsa_a_private.pem", "stubs/keydb.txt"));
        assertThrows(YCRException.class, () -> ycr.createPublicContextFromKeys("rsa_a_private", "no_such_key"));
        // session_key, the key of the symmetric tests, is refused as a private key.
        assertThrows(YCRException.class, () -> ycr.createPublicContextFromKeys("session_key", "rsa_b_public"));
        PublicContext other = ycr.createPublicContextFromKeys("rsa_a_private", "rsa_b_public");
        other.close();
        assertThrows(IllegalStateException.class, other::close);
    }
}
