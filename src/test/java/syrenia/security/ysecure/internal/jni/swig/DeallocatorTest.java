/*
 * Drives Deallocator directly with a list as its free function, then checks that the wrapper
 * classes' close() and delete() leave their deallocators nothing to free.
 */
package syrenia.security.ysecure.internal.jni.swig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Cleaner's action frees an owned native object exactly once, and nothing that release() or
 * delete() already freed.
 */
class DeallocatorTest {

    @Test
    void freesOwnedAddressOnceAndNothingAfterRelease() throws Exception {
        List<Long> freed = new ArrayList<>();
        Deallocator owned = new Deallocator(42, true, freed::add);
        owned.run();
        // The second run finds swigCMemOwn false and frees nothing.
        owned.run();
        // This one is not owned, so address 43 is never freed.
        new Deallocator(43, false, freed::add).run();
        assertEquals(List.of(42L), freed);

        ycrSymmetricContext context = new ycrSymmetricContext("session_key");
        context.close();
        assertEquals(0, context.deallocator.swigCPtr);
        // With swigCPtr at 0, the Cleaner's later run does nothing, so there is no second native
        // free.
        context.deallocator.run();
    }

    @Test
    void deleteLeavesNothingForTheCleaner() throws Exception {
        ycrSymmetricContext symmetric = new ycrSymmetricContext("session_key");
        ycrPublicContext pub = new ycrPublicContext("rsa_a_private", "rsa_b_public", 1);
        yKeyKeyClient client = new yKeyKeyClient();
        yKeyKey key = new yKeyKey();
        symmetric.delete();
        pub.delete();
        client.delete();
        key.delete();
        // Each deallocator must have both address and ownership cleared, so a Cleaner run
        // afterwards has no effect.
        for (Deallocator deallocator : List.of(symmetric.deallocator, pub.deallocator, client.deallocator, key.deallocator)) {
            assertEquals(0, deallocator.swigCPtr);
            assertFalse(deallocator.swigCMemOwn);
            deallocator.run();
        }
    }
}
