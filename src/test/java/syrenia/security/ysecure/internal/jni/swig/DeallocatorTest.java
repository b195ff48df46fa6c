package syrenia.security.ysecure.internal.jni.swig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Cleaner's action frees an owned native object exactly once, and nothing that release()
 * already freed.
 */
class DeallocatorTest {

    @Test
    void freesOwnedAddressOnceAndNothingAfterRelease() throws Exception {
        List<Long> freed = new ArrayList<>();
        Deallocator owned = new Deallocator(42, true, freed::add);
        owned.run();
        owned.run();
        new Deallocator(43, false, freed::add).run();
        assertEquals(List.of(42L), freed);

        ycrSymmetricContext context = new ycrSymmetricContext("session_key");
        context.close();
        assertEquals(0, context.deallocator.swigCPtr);
        context.deallocator.run();
    }
}
