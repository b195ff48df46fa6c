/*
 * Declares the syrenia_ysecure native functions as static methods and loads the library once, when
 * the class initializes. Wrapper classes such as ycrKey, yKeyKey and yKeyKeyClient call a new_
 * method to get an address. They pass that address, together with themselves, to the field getters
 * and setters, and hand it to the matching delete_ method to free it. Several methods return text
 * through a StringBuffer argument as well as an int result. Native failures can come back as
 * YCRException or YKeyKeyException, as each method declares.
 */
package syrenia.security.ysecure.internal.jni.swig;

import java.util.Date;

import syrenia.security.ysecure.YCRException;
import syrenia.security.ysecure.ykeykey.YKeyKeyException;

/**
 * Static native entry points into the syrenia_ysecure library. Each long argument is a native
 * address from a matching new_ or get call. It is handed to native code with no Java-side check,
 * so 0 or a freed address reaches the library as is.
 */
public class CryptoJNI {

	static {
		// A load failure is printed to standard error and then rethrown. Because
		// UnsatisfiedLinkError is an Error, it propagates unwrapped and leaves the class
		// uninitialized. Any later use of CryptoJNI then fails with NoClassDefFoundError instead
		// of reaching an unlinked native method.
		try {
			System.loadLibrary("syrenia_ysecure");
		} catch (UnsatisfiedLinkError ule) {
			System.err.println("Cannot load syrenia_ysecure native library");
			throw ule;
		}
	}

	/**
	 * Each of these three reads a native constant; nothing on the Java side stores the value, so
	 * every call crosses into native code.
	 */
	public final static native int KEYDB_MAX_SIGNATURE_LEN_get();

	public final static native int RANDOM_BUFFER_SIZE_get();

	public final static native int MD_MAX_SIZE_get();

	/**
	 * Field getters and setters take the address plus the wrapper that holds it. Passing the
	 * wrapper keeps it reachable for the length of the call, so its finalizer or cleaner cannot
	 * free the native memory while native code still reads it.
	 */
	public final static native int ycrKey_version_get(long jarg1,
			ycrKey jarg1_);

	public final static native int ycrKey_current_get(long jarg1,
			ycrKey jarg1_);

	public final static native char ycrKey_usage_get(long jarg1, ycrKey jarg1_);

	public final static native String ycrKey_value_get(long jarg1,
			ycrKey jarg1_);

	public final static native Date ycrKey_timestamp_get(long jarg1,
			ycrKey jarg1_);

	public final static native Date ycrKey_expiry_get(long jarg1,
			ycrKey jarg1_);

	public final static native String ycrKey_signature_get(long jarg1,
			ycrKey jarg1_);


	/**
	 * Returns the address of a new native ycrKey; the no-argument ycrKey constructor takes
	 * ownership of it and later frees it through delete_ycrKey.
	 */
	public final static native long new_ycrKey();

	public final static native void delete_ycrKey(long jarg1);

	/**
	 * Both take a String, the second also a short, and return a raw address rather than a wrapper,
	 * so the caller has to wrap it.
	 */
	public final static native long ycrGetKey(String jarg1);

	public final static native long ycrGetKeyVersion(String jarg1, short jarg2);

	public final static native void Adelete_ycrKey(long jarg1);

	public final static native int ycrY64EnclenFloor(int jarg1);

	public final static native int yutEnclenFloor(int jarg1);

	/**
	 * These take a context address and three byte arrays, and may throw YCRException from native
	 * code.
	 */
	public final static native int ycrEncryptSign64Bytes(long jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4) throws YCRException;

	public final static native int ycrDecryptSign64Bytes(long jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4) throws YCRException;

	/**
	 * The _opaque pair reads and writes a second native address held inside the context, and the
	 * retval pair reads and writes its int field.
	 */
	public final static native void ycrSymmetricContext__opaque_set(long jarg1,
			ycrSymmetricContext jarg1_, long jarg2);

	public final static native long ycrSymmetricContext__opaque_get(long jarg1,
			ycrSymmetricContext jarg1_);

	public final static native void ycrSymmetricContext_retval_set(long jarg1,
			ycrSymmetricContext jarg1_, int jarg2);

	public final static native int ycrSymmetricContext_retval_get(long jarg1,
			ycrSymmetricContext jarg1_);

	/**
	 * Creation can throw YCRException from native code, in which case the caller gets no address
	 * back.
	 */
	public final static native long new_ycrSymmetricContext(String jarg1) throws YCRException;

	public final static native void delete_ycrSymmetricContext(long jarg1);

	public final static native void ycrPublicContext__opaque_set(long jarg1,
			ycrPublicContext jarg1_, long jarg2);

	public final static native long ycrPublicContext__opaque_get(long jarg1,
			ycrPublicContext jarg1_);

	public final static native void ycrPublicContext_retval_set(long jarg1,
			ycrPublicContext jarg1_, int jarg2);

	public final static native int ycrPublicContext_retval_get(long jarg1,
			ycrPublicContext jarg1_);

	/**
	 * Two overloads of one constructor: __SWIG_0 takes two Strings and __SWIG_1 adds an int, and
	 * the suffixes keep the two native names distinct.
	 */
	public final static native long new_ycrPublicContext__SWIG_0(String jarg1,
			String jarg2) throws YCRException;

	public final static native long new_ycrPublicContext__SWIG_1(String jarg1,
			String jarg2, int jarg3) throws YCRException;

	public final static native void delete_ycrPublicContext(long jarg1);

	/**
	 * These back yKeyKeyClient's opaque and ret accessors; the int passed for ret is the swigValue
	 * of a ykk_status_t.
	 */
	public final static native void yKeyKeyClient__opaque_set(long jarg1, yKeyKeyClient jarg1_, long jarg2);

	public final static native long yKeyKeyClient__opaque_get(long jarg1, yKeyKeyClient jarg1_);

	public final static native void yKeyKeyClient_ret_set(long jarg1, yKeyKeyClient jarg1_, int jarg2);

	public final static native int yKeyKeyClient_ret_get(long jarg1, yKeyKeyClient jarg1_);

	/**
	 * The client and key constructors can both throw YKeyKeyException instead of returning an
	 * address.
	 */
	public final static native long new_yKeyKeyClient() throws YKeyKeyException;

	public final static native void delete_yKeyKeyClient(long jarg1);

	public final static native void yKeyKey__opaque_set(long jarg1, yKeyKey jarg1_, long jarg2);

	public final static native long yKeyKey__opaque_get(long jarg1, yKeyKey jarg1_);

	public final static native void yKeyKey_ret_set(long jarg1, yKeyKey jarg1_, int jarg2);

	public final static native int yKeyKey_ret_get(long jarg1, yKeyKey jarg1_);

	public final static native long new_yKeyKey() throws YKeyKeyException;

	public final static native void delete_yKeyKey(long jarg1);

	/**
	 * The ykeykey_ functions take bare addresses with no wrapper argument, so nothing on the Java
	 * side keeps an owning wrapper reachable during these calls.
	 */
	public final static native int ykeykey_key_malloc(long jarg1) throws YKeyKeyException;

	public final static native int ykeykey_key_free(long jarg1) throws YKeyKeyException;

	public final static native int ykeykey_init(long jarg1) throws YKeyKeyException;

	public final static native int ykeykey_get_key(long jarg1, String jarg2, long jarg3, long jarg4) throws YKeyKeyException;

	public final static native int ykeykey_get_current_key(long jarg1, String jarg2, long jarg3) throws YKeyKeyException;

	public final static native int ykeykey_destroy(long jarg1) throws YKeyKeyException;

	public final static native int ykeykey_get_current_version(long jarg1, long jarg2) throws YKeyKeyException;

	/**
	 * In each getter pair, __SWIG_0 takes one address and returns its result directly without
	 * declaring YKeyKeyException. __SWIG_1 takes a second address and returns an int.
	 */
	public final static native int ykeykey_get_type__SWIG_0(long jarg1);
	public final static native int ykeykey_get_type__SWIG_1(long jarg1, long jarg2) throws YKeyKeyException;

	public final static native int ykeykey_get_usage__SWIG_0(long jarg1);
	public final static native int ykeykey_get_usage__SWIG_1(long jarg1, long jarg2);

	/**
	 * The StringBuffer is the only argument the native side can change, because a String is
	 * immutable and a long is passed by value.
	 */
	public final static native int ykeykey_get_value(long jarg1, StringBuffer jarg2) throws YKeyKeyException;

	public final static native long ykeykey_get_version__SWIG_0(long jarg1);
	public final static native int ykeykey_get_version__SWIG_1(long jarg1, long jarg2) throws YKeyKeyException;

	public final static native int ykeykey_get_creation_ts__SWIG_0(long jarg1);
	public final static native int ykeykey_get_creation_ts__SWIG_1(long jarg1, long jarg2) throws YKeyKeyException;

	public final static native int ykeykey_get_expiry_ts__SWIG_0(long jarg1);
	public final static native int ykeykey_get_expiry_ts__SWIG_1(long jarg1, long jarg2) throws YKeyKeyException;

	public final static native void ykeykey_enable_debug_mode(long jarg1);

	public final static native int ykeykey_key_create(long jarg1) throws YKeyKeyException;

	public final static native int ykeykey_key_destroy(long jarg1) throws YKeyKeyException;

	/**
	 * The _byte variants replace the first String with a byte array plus a long.
	 */
	public final static native String ycrSignMD5y64VersionCompute_r(String jarg1, String jarg2, int jarg3) throws YCRException;

	public final static native String ycrSignMD5y64VersionCompute_byte(byte[] jarg1, long jarg2, String jarg3, int jarg4) throws YCRException;

	public final static native int ycrSignMD5y64VersionValidate(String jarg1, String jarg2, String jarg3) throws YCRException;

	public final static native int ycrSignMD5y64VersionValidate_byte(byte[] jarg1, long jarg2, String jarg3, String jarg4) throws YCRException;

	/**
	 * As in the other StringBuffer methods, the buffer is the only argument native code can
	 * change; the int comes back separately.
	 */
	public final static native int ycrEncryptSign64(long jarg1, String jarg2, StringBuffer jarg3, String jarg4) throws YCRException;

	public final static native int ycrDecryptSign64(long jarg1, String jarg2, StringBuffer jarg3, String jarg4) throws YCRException;

	/**
	 * Unlike the ycr calls around them, yutEncode and yutDecode declare no checked exception.
	 */
	public final static native int yutEncode(long jarg1, String jarg2, StringBuffer jarg3, String jarg4);

	public final static native int yutDecode(long jarg1, String jarg2, StringBuffer jarg3, String jarg4, int jarg5);

	public final static native String ycrRandomString64_r(int jarg1) throws YCRException;

	public final static native int ycrPublicEstimateSignBuffer(long jarg1);

        public final static native String ycrHMAC_SHA1Hex(String jarg1, String jarg2, int jarg3) throws YCRException;

        public final static native String ycrHMAC_SHA1(String jarg1, String jarg2, int jarg3) throws YCRException;

        /**
         * Unlike the two HMAC calls above it, this byte-array variant declares no YCRException;
         * the same holds for ycrSignSHAy64VersionCompute_r_byte below.
         */
        public final static native String ycrHMAC_SHA1_byte(String jarg1, String jarg2, byte[] jarg3);

        public final static native String ycrSignSHAy64VersionCompute_r(String jarg1, String jarg2, int jarg3) throws YCRException;

        public final static native String ycrSignSHAy64VersionCompute_r_byte(byte[] jarg1, long jarg2, String jarg3, int jarg4);

        public final static native int ycrSignSHAy64VersionValidate(String jarg1, String jarg2, String jarg3) throws YCRException;

        public final static native int ycrSignSHAy64VersionValidate_byte(byte[] jarg1, long jarg2, String jarg3, String jarg4) throws YCRException;

        public final static native int ycrPublicSign64(long jarg1, String jarg2, StringBuffer jarg3) throws YCRException;

        public final static native int ycrPublicVerify64(long jarg1, String jarg2, String jarg3) throws YCRException;

        public final static native int ycrPublicDecryptSingleBlock64(long jarg1, String jarg2, StringBuffer jarg3) throws YCRException;

        public final static native int ycrPublicEncryptSingleBlock64(long jarg1, String jarg2, StringBuffer jarg3) throws YCRException;

        public final static native int ycrEncrypt64(long jarg1, String jarg2, StringBuffer jarg3) throws YCRException;

        public final static native int ycrDecrypt64(long jarg1, String jarg2, StringBuffer jarg3) throws YCRException;

        public final static native int ycrEncryptMac64(long jarg1, String jarg2, StringBuffer jarg3) throws YCRException;

        public final static native int ycrDecryptMac64(long jarg1, String jarg2, StringBuffer jarg3) throws YCRException;
}
