/*
 * Stand-in for JDK 8's sun.misc.Cleaner, which JDK 9 and later no longer have. It is compiled
 * into module jdk.unsupported with --patch-module, and holds only what this project calls:
 * create(Object, Runnable), on java.lang.ref.Cleaner.
 */
package sun.misc;

public class Cleaner {

    private static final java.lang.ref.Cleaner CLEANER = java.lang.ref.Cleaner.create();

    private Cleaner(Object referent, Runnable thunk) {
        CLEANER.register(referent, thunk);
    }

    /**
     * Runs thunk once, on the cleaner's thread, after referent becomes phantom reachable.
     */
    public static Cleaner create(Object referent, Runnable thunk) {
        return thunk == null ? null : new Cleaner(referent, thunk);
    }
}
