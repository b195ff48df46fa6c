/*
 * Gives Java static entry points onto native crypto and ykeykey functions. Each method unwraps any
 * SWIG pointer wrapper to its raw long address with getCPtr, calls the matching CryptoJNI native
 * method and hands back the result. Outputs mostly come back through caller-supplied StringBuffer
 * or byte arrays, or through SWIG pointer arguments. The return value carries an int, a String or
 * a status. Most ykeykey calls turn their native int into a ykk_status_t with swigToEnum, and
 * implementing CryptoConstants makes the native values available here unqualified.
 */
package syrenia.security.ysecure.internal.jni.swig;

import syrenia.security.ysecure.YCRException;
import syrenia.security.ysecure.ykeykey.YKeyKeyException;

public class Crypto implements CryptoConstants {
  /**
   * A native pointer of 0 becomes null, so callers must null-check; any other value is wrapped in
   * a new ycrKey with false as its second argument.
   */
  public static ycrKey ycrGetKey(String keyNamePrefix) {
    long cPtr = CryptoJNI.ycrGetKey(keyNamePrefix);
    return (cPtr == 0) ? null : new ycrKey(cPtr, false);
  }

  /**
   * Works like ycrGetKey but also forwards a short version unchanged; a 0 pointer again yields
   * null.
   */
  public static ycrKey ycrGetKeyVersion(String keyNamePrefix, short version) {
    long cPtr = CryptoJNI.ycrGetKeyVersion(keyNamePrefix, version);
    return (cPtr == 0) ? null : new ycrKey(cPtr, false);
  }

  /**
   * Takes a raw long address rather than a SWIG wrapper and passes it to native code unchanged,
   * with no null or zero check in between.
   */
  public static void Adelete_ycrKey(long jarg1) {
    CryptoJNI.Adelete_ycrKey(jarg1);
  }

  /**
   * Both length helpers pass clen straight through and return the native int with no range check
   * on the Java side.
   */
  public static int ycrY64EnclenFloor(int clen) {
    return CryptoJNI.ycrY64EnclenFloor(clen);
  }

  public static int yutEnclenFloor(int clen) {
    return CryptoJNI.yutEnclenFloor(clen);
  }

  /**
   * from, to and priv_key_name go to native code as raw arrays; the int result is returned with no
   * check here.
   */
  public static int ycrEncryptSign64Bytes(SWIGTYPE_p_YC_CONTEXT dctx, byte[] from, byte[] to, byte[] priv_key_name) 
      throws YCRException {
    return CryptoJNI.ycrEncryptSign64Bytes(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, to, priv_key_name);
  }

  /**
   * Mirror of ycrEncryptSign64Bytes: from, to and key_name go to native code as raw arrays, and
   * the int result is returned unchecked.
   */
  public static int ycrDecryptSign64Bytes(SWIGTYPE_p_YC_CONTEXT dctx, byte[] from, byte[] to, byte[] key_name) 
      throws YCRException {
    return CryptoJNI.ycrDecryptSign64Bytes(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, to, key_name);
  }

  /**
   * Most ykeykey wrappers below follow one pattern: unwrap the handles with getCPtr, call native
   * code, and map the returned int to a ykk_status_t with swigToEnum. The Java body throws nothing
   * itself, so a declared YKeyKeyException can only come from CryptoJNI or swigToEnum.
   */
  public static ykk_status_t ykeykey_key_malloc(SWIGTYPE_p_ykk_key key) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_key_malloc(SWIGTYPE_p_ykk_key.getCPtr(key)));
  }

  public static ykk_status_t ykeykey_key_free(SWIGTYPE_p_ykk_key key) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_key_free(SWIGTYPE_p_ykk_key.getCPtr(key)));
  }

  /**
   * init and destroy take a SWIG pointer-to-pointer client type, while get_key, get_current_key
   * and enable_debug_mode take the client pointer itself.
   */
  public static ykk_status_t ykeykey_init(SWIGTYPE_p_p__ykeykey_client_t ykeykey_client) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_init(SWIGTYPE_p_p__ykeykey_client_t.getCPtr(ykeykey_client)));
  }

  /**
   * key_version is a Java long, the key handle is passed as an address, and only the status comes
   * back.
   */
  public static ykk_status_t ykeykey_get_key(SWIGTYPE_p__ykeykey_client_t ykeykey_client, String key_name, long key_version, SWIGTYPE_p_ykk_key key) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_key(SWIGTYPE_p__ykeykey_client_t.getCPtr(ykeykey_client), key_name, key_version, SWIGTYPE_p_ykk_key.getCPtr(key)));
  }

  public static ykk_status_t ykeykey_get_current_key(SWIGTYPE_p__ykeykey_client_t ykeykey_client, String key_name, SWIGTYPE_p_ykk_key key) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_current_key(SWIGTYPE_p__ykeykey_client_t.getCPtr(ykeykey_client), key_name, SWIGTYPE_p_ykk_key.getCPtr(key)));
  }

  public static ykk_status_t ykeykey_destroy(SWIGTYPE_p_p__ykeykey_client_t ykeykey_client) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_destroy(SWIGTYPE_p_p__ykeykey_client_t.getCPtr(ykeykey_client)));
  }

  /**
   * The version is delivered through the current_version pointer, not the return value, which is
   * only the status.
   */
  public static ykk_status_t ykeykey_get_current_version(SWIGTYPE_p_ykk_key key, SWIGTYPE_p_unsigned_int current_version) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_current_version(SWIGTYPE_p_ykk_key.getCPtr(key), SWIGTYPE_p_unsigned_int.getCPtr(current_version)));
  }

  /**
   * Overloads come in pairs: the __SWIG_0 form returns the native value directly as a number,
   * while the __SWIG_1 form writes it through a pointer argument and returns a ykk_status_t. The
   * same split holds for usage, version, creation_ts and expiry_ts.
   */
  public static int ykeykey_get_type(SWIGTYPE_p_ykk_key key) {
    return CryptoJNI.ykeykey_get_type__SWIG_0(SWIGTYPE_p_ykk_key.getCPtr(key));
  }

  public static ykk_status_t ykeykey_get_type(SWIGTYPE_p_ykk_key key, SWIGTYPE_p__key_type entry_type) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_type__SWIG_1(SWIGTYPE_p_ykk_key.getCPtr(key), SWIGTYPE_p__key_type.getCPtr(entry_type)));
  }

  public static int ykeykey_get_usage(SWIGTYPE_p_ykk_key key) {
    return CryptoJNI.ykeykey_get_usage__SWIG_0(SWIGTYPE_p_ykk_key.getCPtr(key));
  }

  /**
   * Unlike its neighbours, this overload declares no checked exception, so callers need no catch
   * for YKeyKeyException here.
   */
  public static ykk_status_t ykeykey_get_usage(SWIGTYPE_p_ykk_key key, SWIGTYPE_p_ykk_key_usage_t key_usage) {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_usage__SWIG_1(SWIGTYPE_p_ykk_key.getCPtr(key), SWIGTYPE_p_ykk_key_usage_t.getCPtr(key_usage)));
  }

  /**
   * The key value is written into the caller's StringBuffer, and only the status is returned.
   */
  public static ykk_status_t ykeykey_get_value(SWIGTYPE_p_ykk_key key, StringBuffer sb) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_value(SWIGTYPE_p_ykk_key.getCPtr(key), sb));
  }

  /**
   * The version comes back as a Java long, while ykeykey_get_type and ykeykey_get_usage return
   * int.
   */
  public static long ykeykey_get_version(SWIGTYPE_p_ykk_key key) {
    return CryptoJNI.ykeykey_get_version__SWIG_0(SWIGTYPE_p_ykk_key.getCPtr(key));
  }

  public static ykk_status_t ykeykey_get_version(SWIGTYPE_p_ykk_key key, SWIGTYPE_p_unsigned_int version) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_version__SWIG_1(SWIGTYPE_p_ykk_key.getCPtr(key), SWIGTYPE_p_unsigned_int.getCPtr(version)));
  }

  /**
   * The timestamp is returned as an int here, but the pointer overload below writes through a
   * SWIGTYPE_p_long.
   */
  public static int ykeykey_get_creation_ts(SWIGTYPE_p_ykk_key key) {
    return CryptoJNI.ykeykey_get_creation_ts__SWIG_0(SWIGTYPE_p_ykk_key.getCPtr(key));
  }

  public static ykk_status_t ykeykey_get_creation_ts(SWIGTYPE_p_ykk_key key, SWIGTYPE_p_long creation_timestamp) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_creation_ts__SWIG_1(SWIGTYPE_p_ykk_key.getCPtr(key), SWIGTYPE_p_long.getCPtr(creation_timestamp)));
  }

  public static int ykeykey_get_expiry_ts(SWIGTYPE_p_ykk_key key) {
    return CryptoJNI.ykeykey_get_expiry_ts__SWIG_0(SWIGTYPE_p_ykk_key.getCPtr(key));
  }

  public static ykk_status_t ykeykey_get_expiry_ts(SWIGTYPE_p_ykk_key key, SWIGTYPE_p_long expiry_timestamp) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_get_expiry_ts__SWIG_1(SWIGTYPE_p_ykk_key.getCPtr(key), SWIGTYPE_p_long.getCPtr(expiry_timestamp)));
  }

  /**
   * Returns nothing, so there is no status to check after enabling debug mode.
   */
  public static void ykeykey_enable_debug_mode(SWIGTYPE_p__ykeykey_client_t ykeykey_client) {
    CryptoJNI.ykeykey_enable_debug_mode(SWIGTYPE_p__ykeykey_client_t.getCPtr(ykeykey_client));
  }

  /**
   * create and destroy act on the key handle; key_malloc and key_free above are separate calls
   * with the same shape.
   */
  public static ykk_status_t ykeykey_key_create(SWIGTYPE_p_ykk_key key) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_key_create(SWIGTYPE_p_ykk_key.getCPtr(key)));
  }

  public static ykk_status_t ykeykey_key_destroy(SWIGTYPE_p_ykk_key key) 
      throws YKeyKeyException {
    return ykk_status_t.swigToEnum(CryptoJNI.ykeykey_key_destroy(SWIGTYPE_p_ykk_key.getCPtr(key)));
  }

  /**
   * from and priv_key_name go to native code as Strings and signLen as an int; the signature
   * string comes back directly.
   */
  public static String ycrSignMD5y64VersionCompute_r(String from, String priv_key_name, int signLen) 
      throws YCRException {
    return CryptoJNI.ycrSignMD5y64VersionCompute_r(from, priv_key_name, signLen);
  }

  /**
   * from_length travels separately from the array, so nothing here ties it to from.length.
   */
  public static String ycrSignMD5y64VersionCompute_byte(byte[] from, long from_length, String priv_key_name, int signLen) 
      throws YCRException {
    return CryptoJNI.ycrSignMD5y64VersionCompute_byte(from, from_length, priv_key_name, signLen);
  }

  /**
   * The validation result is a raw int from native code and is not interpreted in Java.
   */
  public static int ycrSignMD5y64VersionValidate(String from, String sig, String key_name) 
      throws YCRException {
    return CryptoJNI.ycrSignMD5y64VersionValidate(from, sig, key_name);
  }

  public static int ycrSignMD5y64VersionValidate_byte(byte[] from, long from_length, String sig, String key_name) 
      throws YCRException {
    return CryptoJNI.ycrSignMD5y64VersionValidate_byte(from, from_length, sig, key_name);
  }

  /**
   * Output goes into the caller's StringBuffer to, and the int return is passed back unchecked.
   */
  public static int ycrEncryptSign64(SWIGTYPE_p_YC_CONTEXT dctx, String from, StringBuffer to, String priv_key_name) 
      throws YCRException {
    return CryptoJNI.ycrEncryptSign64(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, to, priv_key_name);
  }

  public static int ycrDecryptSign64(SWIGTYPE_p_YC_CONTEXT dctx, String from, StringBuffer to, String key_name) 
      throws YCRException {
    return CryptoJNI.ycrDecryptSign64(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, to, key_name);
  }

  /**
   * yutEncode and yutDecode declare no checked exception; yutDecode also forwards an int timeout
   * to native code.
   */
  public static int yutEncode(SWIGTYPE_p_YC_CONTEXT dctx, String from, StringBuffer bout, String key_name) {
    return CryptoJNI.yutEncode(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, bout, key_name);
  }

  public static int yutDecode(SWIGTYPE_p_YC_CONTEXT dctx, String from, StringBuffer bout, String key_name, int timeout) {
    return CryptoJNI.yutDecode(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, bout, key_name, timeout);
  }

  /**
   * strlen is forwarded as is, and the random string is returned directly.
   */
  public static String ycrRandomString64_r(int strlen) 
      throws YCRException {
    return CryptoJNI.ycrRandomString64_r(strlen);
  }

  /**
   * Uses the YC_PUB_CONTEXT wrapper instead of YC_CONTEXT, as do the public sign, verify and
   * single-block methods below.
   */
  public static int ycrPublicEstimateSignBuffer(SWIGTYPE_p_YC_PUB_CONTEXT dctx) {
    return CryptoJNI.ycrPublicEstimateSignBuffer(SWIGTYPE_p_YC_PUB_CONTEXT.getCPtr(dctx));
  }

  /**
   * The Hex and plain variants take the same arguments, including hash_len, and differ only in the
   * native method called.
   */
  public static String ycrHMAC_SHA1Hex(String from, String secret, int hash_len) 
      throws YCRException {
    return CryptoJNI.ycrHMAC_SHA1Hex(from, secret, hash_len);
  }

  public static String ycrHMAC_SHA1(String from, String secret, int hash_len) 
      throws YCRException {
    return CryptoJNI.ycrHMAC_SHA1(from, secret, hash_len);
  }

  /**
   * Besides returning a String, this passes the caller's hash_out array to native code with no
   * separate length.
   */
  public static String ycrHMAC_SHA1_byte(String from, String secret, byte[] hash_out) {
    return CryptoJNI.ycrHMAC_SHA1_byte(from, secret, hash_out);
  }

  public static String ycrSignSHAy64VersionCompute_r(String from, String priv_key_name, int signLen) 
      throws YCRException {
    return CryptoJNI.ycrSignSHAy64VersionCompute_r(from, priv_key_name, signLen);
  }

  /**
   * Byte variant of the SHA signer; unlike the String form, it declares no YCRException.
   */
  public static String ycrSignSHAy64VersionCompute_r_byte(byte[] from, long from_length, String priv_key_name, int signLen) {
    return CryptoJNI.ycrSignSHAy64VersionCompute_r_byte(from, from_length, priv_key_name, signLen);
  }

  public static int ycrSignSHAy64VersionValidate(String from, String sig, String key_name) 
      throws YCRException {
    return CryptoJNI.ycrSignSHAy64VersionValidate(from, sig, key_name);
  }

  public static int ycrSignSHAy64VersionValidate_byte(byte[] from, long from_length, String sig, String key_name) 
      throws YCRException {
    return CryptoJNI.ycrSignSHAy64VersionValidate_byte(from, from_length, sig, key_name);
  }

  public static int ycrPublicSign64(SWIGTYPE_p_YC_PUB_CONTEXT dctx, String from, StringBuffer to) 
      throws YCRException {
    return CryptoJNI.ycrPublicSign64(SWIGTYPE_p_YC_PUB_CONTEXT.getCPtr(dctx), from, to);
  }

  /**
   * Verification returns an int from native code, with the signature passed as a String.
   */
  public static int ycrPublicVerify64(SWIGTYPE_p_YC_PUB_CONTEXT dctx, String from, String sig) 
      throws YCRException {
    return CryptoJNI.ycrPublicVerify64(SWIGTYPE_p_YC_PUB_CONTEXT.getCPtr(dctx), from, sig);
  }

  public static int ycrPublicDecryptSingleBlock64(SWIGTYPE_p_YC_PUB_CONTEXT dctx, String from, StringBuffer to) 
      throws YCRException {
    return CryptoJNI.ycrPublicDecryptSingleBlock64(SWIGTYPE_p_YC_PUB_CONTEXT.getCPtr(dctx), from, to);
  }

  public static int ycrPublicEncryptSingleBlock64(SWIGTYPE_p_YC_PUB_CONTEXT dctx, String from, StringBuffer to) 
      throws YCRException {
    return CryptoJNI.ycrPublicEncryptSingleBlock64(SWIGTYPE_p_YC_PUB_CONTEXT.getCPtr(dctx), from, to);
  }

  /**
   * These YC_CONTEXT calls take their input as a String, write output into the caller's
   * StringBuffer and return the int result as is.
   */
  public static int ycrEncrypt64(SWIGTYPE_p_YC_CONTEXT dctx, String from, StringBuffer to) 
      throws YCRException {
    return CryptoJNI.ycrEncrypt64(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, to);
  }

  public static int ycrDecrypt64(SWIGTYPE_p_YC_CONTEXT dctx, String from, StringBuffer to) 
      throws YCRException {
    return CryptoJNI.ycrDecrypt64(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, to);
  }

  public static int ycrEncryptMac64(SWIGTYPE_p_YC_CONTEXT dctx, String from, StringBuffer to) 
      throws YCRException {
    return CryptoJNI.ycrEncryptMac64(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), from, to);
  }

  /**
   * Same shape as ycrEncryptMac64, with the input named sin and the output bout.
   */
  public static int ycrDecryptMac64(SWIGTYPE_p_YC_CONTEXT dctx, String sin, StringBuffer bout) 
      throws YCRException {
    return CryptoJNI.ycrDecryptMac64(SWIGTYPE_p_YC_CONTEXT.getCPtr(dctx), sin, bout);
  }

}
