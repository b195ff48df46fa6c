/*
 * Gives Java constants for the native key-library status codes, from YKK_SUCCESS at 0 to
 * YKK_UNKNOWN_ERROR at 53, so results returned as integers can be turned into named objects. Each
 * constant is built with an explicit value, and the swigValues array lists all 54 in value order.
 * swigToEnum indexes that array directly and scans it only when the direct hit fails. swigValue
 * gives the number back for native calls, and toString gives the constant's name.
 */
package syrenia.security.ysecure.internal.jni.swig;

public final class ykk_status_t {
  /**
   * Zero is the only success code here; every other constant from 1 to 53 has a failure or
   * condition name.
   */
  public final static ykk_status_t YKK_SUCCESS = new ykk_status_t("YKK_SUCCESS", 0);
  public final static ykk_status_t YKK_FAILED = new ykk_status_t("YKK_FAILED", 1);
  public final static ykk_status_t YKK_FILE_NOT_FOUND = new ykk_status_t("YKK_FILE_NOT_FOUND", 2);
  public final static ykk_status_t YKK_CANT_OPEN_FILE = new ykk_status_t("YKK_CANT_OPEN_FILE", 3);
  public final static ykk_status_t YKK_UNKNOWN_FORMAT = new ykk_status_t("YKK_UNKNOWN_FORMAT", 4);
  public final static ykk_status_t YKK_COUND_NOT_PARSE = new ykk_status_t("YKK_COUND_NOT_PARSE", 5);
  public final static ykk_status_t YKK_VALIDATION_FAILED = new ykk_status_t("YKK_VALIDATION_FAILED", 6);
  public final static ykk_status_t YKK_KEY_NOT_FOUND = new ykk_status_t("YKK_KEY_NOT_FOUND", 7);
  public final static ykk_status_t YKK_KEY_VERSION_NOT_FOUND = new ykk_status_t("YKK_KEY_VERSION_NOT_FOUND", 8);
  public final static ykk_status_t YKK_NODE_NOT_FOUND = new ykk_status_t("YKK_NODE_NOT_FOUND", 9);
  public final static ykk_status_t YKK_INVALID_NODE = new ykk_status_t("YKK_INVALID_NODE", 10);
  public final static ykk_status_t YKK_INVALID_KEYDB_XML_FORMAT = new ykk_status_t("YKK_INVALID_KEYDB_XML_FORMAT", 11);
  public final static ykk_status_t YKK_BAD_PARM_FOUND = new ykk_status_t("YKK_BAD_PARM_FOUND", 12);
  public final static ykk_status_t YKK_SERVER_CONN_FAILED = new ykk_status_t("YKK_SERVER_CONN_FAILED", 13);
  public final static ykk_status_t YKK_SERVER_PERM_DENIED = new ykk_status_t("YKK_SERVER_PERM_DENIED", 14);
  public final static ykk_status_t YKK_SYS_ERROR = new ykk_status_t("YKK_SYS_ERROR", 15);
  public final static ykk_status_t YKK_MEM_ALLOC_FAILED = new ykk_status_t("YKK_MEM_ALLOC_FAILED", 16);
  public final static ykk_status_t YKK_KEY_REQUEST_ERROR = new ykk_status_t("YKK_KEY_REQUEST_ERROR", 17);
  public final static ykk_status_t YKK_CLIENT_AUTH_FAILED = new ykk_status_t("YKK_CLIENT_AUTH_FAILED", 18);
  public final static ykk_status_t YKK_UNKNOWN_MESSAGE_TYPE = new ykk_status_t("YKK_UNKNOWN_MESSAGE_TYPE", 19);
  public final static ykk_status_t YKK_REQUEST_TIMEOUT = new ykk_status_t("YKK_REQUEST_TIMEOUT", 20);
  /**
   * Value 21. The numbering runs without gaps, so each constant's value equals its position in
   * swigValues.
   */
  public final static ykk_status_t YKK_NULL_PTR_ARG = new ykk_status_t("YKK_NULL_PTR_ARG", 21);
  public final static ykk_status_t YKK_INVALID_KEY_VERSION = new ykk_status_t("YKK_INVALID_KEY_VERSION", 22);
  public final static ykk_status_t YKK_BUFFER_EMPTY = new ykk_status_t("YKK_BUFFER_EMPTY", 23);
  public final static ykk_status_t YKK_UNINITIALIZED_VAR = new ykk_status_t("YKK_UNINITIALIZED_VAR", 24);
  public final static ykk_status_t YKK_SYSTEM_ERROR_CODE = new ykk_status_t("YKK_SYSTEM_ERROR_CODE", 25);
  public final static ykk_status_t YKK_KEY_ALREADY_EXISTS = new ykk_status_t("YKK_KEY_ALREADY_EXISTS", 26);
  public final static ykk_status_t YKK_OPERATION_NOT_PERMITTED = new ykk_status_t("YKK_OPERATION_NOT_PERMITTED", 27);
  public final static ykk_status_t YKK_CONN_CLOSED_ERROR = new ykk_status_t("YKK_CONN_CLOSED_ERROR", 28);
  public final static ykk_status_t YKK_TTL_EXPIRED = new ykk_status_t("YKK_TTL_EXPIRED", 29);
  public final static ykk_status_t YKK_LEASE_EXPIRED = new ykk_status_t("YKK_LEASE_EXPIRED", 30);
  public final static ykk_status_t YKK_REMOTE_KEY_NOT_FOUND = new ykk_status_t("YKK_REMOTE_KEY_NOT_FOUND", 31);
  /**
   * Each remote code from 31 to 42 is paired with a variant carrying an _OK suffix at the next
   * value, for example 31 and 32, 33 and 34, up to 41 and 42.
   */
  public final static ykk_status_t YKK_REMOTE_KEY_NOT_FOUND_OK = new ykk_status_t("YKK_REMOTE_KEY_NOT_FOUND_OK", 32);
  public final static ykk_status_t YKK_REMOTE_RESOURCE_ERROR = new ykk_status_t("YKK_REMOTE_RESOURCE_ERROR", 33);
  public final static ykk_status_t YKK_REMOTE_RESOURCE_ERROR_OK = new ykk_status_t("YKK_REMOTE_RESOURCE_ERROR_OK", 34);
  public final static ykk_status_t YKK_REMOTE_KEY_AUTHZ_FAILED = new ykk_status_t("YKK_REMOTE_KEY_AUTHZ_FAILED", 35);
  public final static ykk_status_t YKK_REMOTE_KEY_AUTHZ_FAILED_OK = new ykk_status_t("YKK_REMOTE_KEY_AUTHZ_FAILED_OK", 36);
  public final static ykk_status_t YKK_REMOTE_HOST_AUTHZ_FAILED = new ykk_status_t("YKK_REMOTE_HOST_AUTHZ_FAILED", 37);
  public final static ykk_status_t YKK_REMOTE_HOST_AUTHZ_FAILED_OK = new ykk_status_t("YKK_REMOTE_HOST_AUTHZ_FAILED_OK", 38);
  public final static ykk_status_t YKK_REMOTE_CONNECTION_TIMEOUT = new ykk_status_t("YKK_REMOTE_CONNECTION_TIMEOUT", 39);
  public final static ykk_status_t YKK_REMOTE_CONNECTION_TIMEOUT_OK = new ykk_status_t("YKK_REMOTE_CONNECTION_TIMEOUT_OK", 40);
  public final static ykk_status_t YKK_REMOTE_READ_TIMEOUT = new ykk_status_t("YKK_REMOTE_READ_TIMEOUT", 41);
  public final static ykk_status_t YKK_REMOTE_READ_TIMEOUT_OK = new ykk_status_t("YKK_REMOTE_READ_TIMEOUT_OK", 42);
  public final static ykk_status_t YKK_REMOTE_MESSAGE_ERROR = new ykk_status_t("YKK_REMOTE_MESSAGE_ERROR", 43);
  public final static ykk_status_t YKK_CACHE_EMPTY = new ykk_status_t("YKK_CACHE_EMPTY", 44);
  public final static ykk_status_t YKK_KEY_DECRYPT_FAILED = new ykk_status_t("YKK_KEY_DECRYPT_FAILED", 45);
  public final static ykk_status_t YKK_LOOSE_FILE_PERM_ERROR = new ykk_status_t("YKK_LOOSE_FILE_PERM_ERROR", 46);
  public final static ykk_status_t YKK_INCOMPLETE_READ_OP = new ykk_status_t("YKK_INCOMPLETE_READ_OP", 47);
  public final static ykk_status_t YKK_CACHE_CORRUPTED = new ykk_status_t("YKK_CACHE_CORRUPTED", 48);
  public final static ykk_status_t YKK_FATAL = new ykk_status_t("YKK_FATAL", 49);
  public final static ykk_status_t YKK_REMOTE_KG_NOT_FOUND = new ykk_status_t("YKK_REMOTE_KG_NOT_FOUND", 50);
  public final static ykk_status_t YKK_REMOTE_KG_AUTHZ_FAILED = new ykk_status_t("YKK_REMOTE_KG_AUTHZ_FAILED", 51);
  public final static ykk_status_t YKK_KG_NOT_FOUND = new ykk_status_t("YKK_KG_NOT_FOUND", 52);
  /**
   * This is the highest value, 53. A new code added after it must also be appended to swigValues,
   * or swigToEnum cannot find it.
   */
  public final static ykk_status_t YKK_UNKNOWN_ERROR = new ykk_status_t("YKK_UNKNOWN_ERROR", 53);

  public final int swigValue() {
    // Returns the number passed to and received from native code, for example 29 for
    // YKK_TTL_EXPIRED.
    return swigValue;
  }

  @Override
  public String toString() {
    // Returns the constant's own name, so a status of 7 prints as YKK_KEY_NOT_FOUND.
    return swigName;
  }

  public static ykk_status_t swigToEnum(int swigValue) {
    // Trace for 7: 7 is below the array length 54 and not negative, and swigValues[7] holds value
    // 7, so YKK_KEY_NOT_FOUND is returned without a scan. For 54 the length check fails.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown numbers, for example 54 or -1, are rejected with an exception rather than mapped to
    // YKK_UNKNOWN_ERROR.
    throw new IllegalArgumentException("No enum " + ykk_status_t.class + " with value " + swigValue);
  }

  private ykk_status_t(String swigName) {
    this.swigName = swigName;
    // Post-increments the shared counter, so a constant built this way takes the next value and
    // leaves the counter one higher.
    this.swigValue = swigNext++;
  }

  private ykk_status_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Every constant in this class comes through this constructor, and each call sets the counter
    // to one past its value.
    swigNext = swigValue+1;
  }

  private ykk_status_t(String swigName, ykk_status_t swigEnum) {
    this.swigName = swigName;
    // Copies another constant's number, which gives two names one value; the fast path then
    // returns whichever constant sits at that index.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must keep value order and must come after the constants in the source, because static
   * initializers run top to bottom and an earlier array would hold nulls.
   */
  private static ykk_status_t[] swigValues = { YKK_SUCCESS, YKK_FAILED, YKK_FILE_NOT_FOUND, YKK_CANT_OPEN_FILE, YKK_UNKNOWN_FORMAT, YKK_COUND_NOT_PARSE, YKK_VALIDATION_FAILED, YKK_KEY_NOT_FOUND, YKK_KEY_VERSION_NOT_FOUND, YKK_NODE_NOT_FOUND, YKK_INVALID_NODE, YKK_INVALID_KEYDB_XML_FORMAT, YKK_BAD_PARM_FOUND, YKK_SERVER_CONN_FAILED, YKK_SERVER_PERM_DENIED, YKK_SYS_ERROR, YKK_MEM_ALLOC_FAILED, YKK_KEY_REQUEST_ERROR, YKK_CLIENT_AUTH_FAILED, YKK_UNKNOWN_MESSAGE_TYPE, YKK_REQUEST_TIMEOUT, YKK_NULL_PTR_ARG, YKK_INVALID_KEY_VERSION, YKK_BUFFER_EMPTY, YKK_UNINITIALIZED_VAR, YKK_SYSTEM_ERROR_CODE, YKK_KEY_ALREADY_EXISTS, YKK_OPERATION_NOT_PERMITTED, YKK_CONN_CLOSED_ERROR, YKK_TTL_EXPIRED, YKK_LEASE_EXPIRED, YKK_REMOTE_KEY_NOT_FOUND, YKK_REMOTE_KEY_NOT_FOUND_OK, YKK_REMOTE_RESOURCE_ERROR, YKK_REMOTE_RESOURCE_ERROR_OK, YKK_REMOTE_KEY_AUTHZ_FAILED, YKK_REMOTE_KEY_AUTHZ_FAILED_OK, YKK_REMOTE_HOST_AUTHZ_FAILED, YKK_REMOTE_HOST_AUTHZ_FAILED_OK, YKK_REMOTE_CONNECTION_TIMEOUT, YKK_REMOTE_CONNECTION_TIMEOUT_OK, YKK_REMOTE_READ_TIMEOUT, YKK_REMOTE_READ_TIMEOUT_OK, YKK_REMOTE_MESSAGE_ERROR, YKK_CACHE_EMPTY, YKK_KEY_DECRYPT_FAILED, YKK_LOOSE_FILE_PERM_ERROR, YKK_INCOMPLETE_READ_OP, YKK_CACHE_CORRUPTED, YKK_FATAL, YKK_REMOTE_KG_NOT_FOUND, YKK_REMOTE_KG_AUTHZ_FAILED, YKK_KG_NOT_FOUND, YKK_UNKNOWN_ERROR };
  /**
   * Shared counter that only the name-only and copying constructors read.
   */
  private static int swigNext = 0;
  /**
   * Immutable per constant and compared by swigToEnum.
   */
  private final int swigValue;
  private final String swigName;
}
