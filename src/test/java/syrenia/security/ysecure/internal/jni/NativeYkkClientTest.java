/*
 * Checks the key-service client from NativeYCR. It reads both versions of shared_secret with their
 * secrets, types, usages and dates, checks the status names carried by lookup failures, and
 * confirms that freeing an object twice throws.
 */
package syrenia.security.ysecure.internal.jni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import syrenia.security.ysecure.ykeykey.YKeyKey;
import syrenia.security.ysecure.ykeykey.YKeyKeyException;
import syrenia.security.ysecure.ykeykey.YkkClient;

/**
 * The key-service client through NativeYCR.createYkeyKeyClient(), on the sample key database.
 */
class NativeYkkClientTest {

    @Test
    void clientGivesCurrentAndOlderKeyWithAllFields() throws Exception {
        YkkClient client = new NativeYCR().createYkeyKeyClient();
        YKeyKey current = client.getKey("shared_secret");
        assertEquals(NativeYCRTest.V2, current.getSecret());
        assertEquals(2, current.getVersion());
        // Type and usage come from native ordinals through valueOf(int), so PERMANENT and ALL here
        // are native values 1 and 0.
        assertEquals(YKeyKey.Type.PERMANENT, current.getType());
        assertEquals(YKeyKey.Usage.ALL, current.getUsage());
        // The expected dates are built from milliseconds since the epoch, and the getters must
        // match them exactly.
        assertEquals(new Date(1748736000000L), current.getCreationDate());
        assertEquals(new Date(1893456000000L), current.getExpiryDate());
        YKeyKey older = client.getKey("shared_secret", 1);
        assertEquals(NativeYCRTest.V1, older.getSecret());
        assertEquals(1, older.getVersion());
        assertEquals(YKeyKey.Type.TRANSIENT, older.getType());
        // Version 1 differs from version 2 in every attribute, so a getter reading the wrong
        // version would be caught.
        assertEquals(YKeyKey.Usage.SIGNATURE, older.getUsage());
        assertEquals(new Date(1704067200000L), older.getCreationDate());
        assertEquals(new Date(1830297600000L), older.getExpiryDate());
        assertEquals(NativeYCRTest.V2, client.getKeySecret("shared_secret"));
        assertEquals(NativeYCRTest.V1, client.getKeySecret("shared_secret", 1));
        current.close();
        older.close();
        client.close();
    }

    @Test
    void unknownKeyOrVersionThrowsAndSecondCloseThrows() throws Exception {
        YkkClient client = new NativeYCR().createYkeyKeyClient();
        YKeyKeyException noKey = assertThrows(YKeyKeyException.class, () -> client.getKey("no_such_key"));
        // The message carries the ykk_status_t name, which tells a missing key apart from a
        // missing version.
        assertTrue(noKey.getMessage().contains("YKK_KEY_NOT_FOUND"), noKey.getMessage());
        YKeyKeyException noVersion = assertThrows(YKeyKeyException.class, () -> client.getKey("shared_secret", 9));
        assertTrue(noVersion.getMessage().contains("YKK_KEY_VERSION_NOT_FOUND"), noVersion.getMessage());
        YKeyKey key = client.getKey("partner_key");
        key.close();
        assertThrows(IllegalStateException.class, key::close);
        // delete() releases the client as close() does, so the later close() throws.
        client.delete();
        assertThrows(IllegalStateException.class, client::close);
    }
}
