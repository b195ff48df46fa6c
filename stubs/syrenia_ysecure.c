/*
 * Stand-in for libsyrenia_ysecure, the native crypto library that CryptoJNI loads, which can't be
 * had here. It holds a real JNI function for each CryptoJNI method that this project's code
 * calls, and does the work on OpenSSL's libcrypto:
 * - the key database stands in for the native key store: a plain text file named by the
 *   environment variable YSECURE_KEYDB, one line per key version,
 *   "name version type usage created expiry value" ('#' starts a comment line). A name's
 *   current key is its highest version. It is read once, on first use.
 * - y64, the text form of every binary result: base64 with the URL-safe alphabet, unpadded.
 * - keyed MD5 and SHA signatures: y64 of the key version (two bytes) and the HMAC-MD5 or
 *   HMAC-SHA1 of the data under that version of the key.
 * - symmetric contexts: AES-256-CBC under SHA-256 of the context's secret, a fresh random IV per
 *   message, and an HMAC-SHA256 over IV and ciphertext; tokens prefix the data with their time
 *   of issue.
 * - public-key contexts: RSA, PKCS#1 v1.5 signatures over SHA-256 and single-block encryption.
 * - the key-service client reads the same key database.
 * Failures throw the exception that the Java method declares, YCRException where it declares none.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <openssl/crypto.h>
#include <openssl/evp.h>
#include <openssl/hmac.h>
#include <openssl/pem.h>
#include <openssl/rand.h>
#include <openssl/rsa.h>
#include <openssl/x509.h>

#define J(name) JNICALL Java_syrenia_security_ysecure_internal_jni_swig_CryptoJNI_##name
#define YCR_EXC "syrenia/security/ysecure/YCRException"
#define YKK_EXC "syrenia/security/ysecure/ykeykey/YKeyKeyException"
#define PTR(p) ((jlong)(intptr_t)(p))
#define OBJ(type, address) ((type *)(intptr_t)(address))

#define KEYDB_MAX_SIGNATURE_LEN 256
#define RANDOM_BUFFER_SIZE 32
#define MD_MAX_SIZE EVP_MAX_MD_SIZE
#define IV_LEN 16
#define MAC_LEN 32
#define TIME_LEN 8

/* the ykk_status_t values that the client returns */
enum { YKK_SUCCESS = 0, YKK_CANT_OPEN_FILE = 3, YKK_KEY_NOT_FOUND = 7, YKK_KEY_VERSION_NOT_FOUND = 8 };

typedef struct entry {
    char *name, *value;
    int version, type, usage;
    long created, expiry;
    struct entry *next;
} entry;

typedef struct { char *secret; } symctx;
typedef struct { EVP_PKEY *own, *partner; } pubctx;
typedef struct { const entry *keys; } ykkclient;
typedef struct { const entry *e; } ykkkey;

static entry *keydb_keys;
static int keydb_read_ok;
static pthread_once_t keydb_once = PTHREAD_ONCE_INIT;

static void keydb_read(void)
{
    const char *path = getenv("YSECURE_KEYDB");
    FILE *f = path ? fopen(path, "r") : NULL;
    char *line = NULL;
    size_t cap = 0;

    if (!f)
        return;
    while (getline(&line, &cap, f) > 0) {
        entry e = {0}, *copy;
        int at = 0, len;

        if (line[0] == '#' || sscanf(line, "%ms %d %d %d %ld %ld %n", &e.name, &e.version, &e.type,
                                     &e.usage, &e.created, &e.expiry, &at) < 6 || !line[at]) {
            free(e.name);
            continue;
        }
        for (len = strlen(line + at); len > 0 && strchr(" \t\r\n", line[at + len - 1]); len--)
            ;
        e.value = strndup(line + at, len);
        e.next = keydb_keys;
        copy = malloc(sizeof *copy);
        *copy = e;
        keydb_keys = copy;
    }
    free(line);
    fclose(f);
    keydb_read_ok = 1;
}

static const entry *keydb(void)
{
    pthread_once(&keydb_once, keydb_read);
    return keydb_keys;
}

/* the entry of that name and version, or its highest version where version < 0 */
static const entry *find(const entry *keys, const char *name, long version)
{
    const entry *best = NULL;

    for (; keys; keys = keys->next)
        if (!strcmp(keys->name, name) && (version < 0 ? !best || keys->version > best->version
                                                      : keys->version == version))
            best = keys;
    return best;
}

static void fail(JNIEnv *env, const char *exception, const char *format, ...)
{
    char message[512];
    va_list ap;

    va_start(ap, format);
    vsnprintf(message, sizeof message, format, ap);
    va_end(ap);
    if (!(*env)->ExceptionCheck(env))
        (*env)->ThrowNew(env, (*env)->FindClass(env, exception), message);
}

/* the current entry of the named key, or NULL after throwing */
static const entry *current_key(JNIEnv *env, const char *name)
{
    const entry *e = find(keydb(), name, -1);

    if (!e)
        fail(env, YCR_EXC, "key %s not found", name);
    return e;
}

static jint status(JNIEnv *env)
{
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}

/* a malloc'd copy of a Java string, in modified UTF-8 */
static char *cstr(JNIEnv *env, jstring s)
{
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);

    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

/* a malloc'd, NUL-terminated copy of the first n bytes of a Java array */
static char *cbytes(JNIEnv *env, jbyteArray a, jsize n)
{
    char *copy = calloc(n + 1, 1);

    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *)copy);
    return copy;
}

/* replaces the whole content of a StringBuffer */
static void sb_set(JNIEnv *env, jobject sb, const char *s)
{
    jclass type = (*env)->GetObjectClass(env, sb);
    jstring text = (*env)->NewStringUTF(env, s);
    jmethodID set_length = (*env)->GetMethodID(env, type, "setLength", "(I)V");
    jmethodID append = (*env)->GetMethodID(env, type, "append", "(Ljava/lang/String;)Ljava/lang/StringBuffer;");

    (*env)->CallVoidMethod(env, sb, set_length, 0);
    if (!(*env)->ExceptionCheck(env))
        (*env)->CallObjectMethod(env, sb, append, text);
}

/* hands s to Java as a String if it fits a buffer of size chars with its NUL; frees s */
static jstring fit(JNIEnv *env, char *s, jint size)
{
    jstring result = NULL;

    if ((jint)strlen(s) >= size)
        fail(env, YCR_EXC, "result of %d characters does not fit a buffer of %d", (int)strlen(s), size);
    else
        result = (*env)->NewStringUTF(env, s);
    free(s);
    return result;
}

/* ---- y64 ---- */

static const char Y64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

static char *y64enc(const unsigned char *in, size_t n)
{
    char *out = malloc(n / 3 * 4 + 5), *o = out;
    size_t i;

    for (i = 0; i < n; i += 3) {
        uint32_t v = (uint32_t)in[i] << 16 | (i + 1 < n ? in[i + 1] << 8 : 0) | (i + 2 < n ? in[i + 2] : 0);
        int k, chars = n - i >= 3 ? 4 : (int)(n - i) + 1;

        for (k = 0; k < chars; k++)
            *o++ = Y64[v >> (18 - 6 * k) & 63];
    }
    *o = 0;
    return out;
}

/* the bytes of a y64 text, or NULL where it isn't the canonical y64 of any bytes */
static unsigned char *y64dec(const char *in, size_t *n)
{
    size_t i, len = strlen(in);
    unsigned char *out = malloc(len * 3 / 4 + 1);
    uint32_t v = 0;
    int bits = 0;

    for (*n = 0, i = 0; i < len; i++) {
        const char *at = strchr(Y64, in[i]);

        if (!at)
            break;
        v = v << 6 | (uint32_t)(at - Y64);
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[(*n)++] = v >> bits & 0xff;
        }
    }
    if (i < len || bits >= 6 || (v & ((1u << bits) - 1))) {
        free(out);
        return NULL;
    }
    return out;
}

static jint y64len(jint n)
{
    return (n + 2) / 3 * 4 + 1;
}

/* ---- constants, random strings, key lookup ---- */

JNIEXPORT jint J(KEYDB_1MAX_1SIGNATURE_1LEN_1get)(JNIEnv *env, jclass cls)
{
    return KEYDB_MAX_SIGNATURE_LEN;
}

JNIEXPORT jint J(RANDOM_1BUFFER_1SIZE_1get)(JNIEnv *env, jclass cls)
{
    return RANDOM_BUFFER_SIZE;
}

JNIEXPORT jint J(MD_1MAX_1SIZE_1get)(JNIEnv *env, jclass cls)
{
    return MD_MAX_SIZE;
}

JNIEXPORT jstring J(ycrRandomString64_1r)(JNIEnv *env, jclass cls, jint n)
{
    unsigned char *b = malloc(n > 0 ? n + 1 : 1);
    jstring result = NULL;
    int i;

    if (n < 0 || RAND_bytes(b, n) != 1) {
        fail(env, YCR_EXC, "cannot make a random string of %d characters", n);
    } else {
        for (i = 0; i < n; i++)
            b[i] = Y64[b[i] & 63];
        b[n] = 0;
        result = (*env)->NewStringUTF(env, (char *)b);
    }
    free(b);
    return result;
}

JNIEXPORT jlong J(ycrGetKey)(JNIEnv *env, jclass cls, jstring name)
{
    char *k = cstr(env, name);
    const entry *e = find(keydb(), k, -1);

    free(k);
    return PTR(e);
}

JNIEXPORT jlong J(ycrGetKeyVersion)(JNIEnv *env, jclass cls, jstring name, jshort version)
{
    char *k = cstr(env, name);
    const entry *e = find(keydb(), k, version);

    free(k);
    return PTR(e);
}

JNIEXPORT jstring J(ycrKey_1value_1get)(JNIEnv *env, jclass cls, jlong key, jobject self)
{
    return (*env)->NewStringUTF(env, OBJ(entry, key)->value);
}

/* ---- keyed signatures and HMAC-SHA1 ---- */

/* y64 of the key's version, two bytes big-endian, and the HMAC of the data under the key */
static char *keyed_sign(const EVP_MD *md, const entry *e, const char *data, size_t n)
{
    unsigned char b[2 + EVP_MAX_MD_SIZE];
    unsigned int len;

    b[0] = e->version >> 8 & 0xff;
    b[1] = e->version & 0xff;
    HMAC(md, e->value, strlen(e->value), (const unsigned char *)data, n, b + 2, &len);
    return y64enc(b, 2 + len);
}

/* signs n bytes of data, which it frees, under the current version of the named key */
static jstring sign(JNIEnv *env, const EVP_MD *md, char *data, size_t n, jstring name, jint size)
{
    char *k = cstr(env, name);
    const entry *e = current_key(env, k);
    jstring result = e ? fit(env, keyed_sign(md, e, data, n), size) : NULL;

    free(k);
    free(data);
    return result;
}

/* checks a signature of n bytes of data, which it frees, under the key version it names */
static jint validate(JNIEnv *env, const EVP_MD *md, char *data, size_t n, jstring signature, jstring name)
{
    char *k = cstr(env, name), *sig = cstr(env, signature), *expected = NULL;
    size_t len;
    unsigned char *b = y64dec(sig, &len);
    const entry *e = NULL;

    if (!b || len != 2 + (size_t)EVP_MD_get_size(md))
        fail(env, YCR_EXC, "malformed signature for key %s", k);
    else if (!(e = find(keydb(), k, b[0] << 8 | b[1])))
        fail(env, YCR_EXC, "key %s version %d not found", k, b[0] << 8 | b[1]);
    else if (CRYPTO_memcmp(expected = keyed_sign(md, e, data, n), sig, strlen(sig)))
        fail(env, YCR_EXC, "signature does not match under key %s version %d", k, e->version);
    free(expected);
    free(b);
    free(sig);
    free(k);
    free(data);
    return status(env);
}

JNIEXPORT jstring J(ycrSignMD5y64VersionCompute_1r)(JNIEnv *env, jclass cls, jstring data, jstring name, jint size)
{
    char *d = cstr(env, data);

    return sign(env, EVP_md5(), d, strlen(d), name, size);
}

JNIEXPORT jstring J(ycrSignMD5y64VersionCompute_1byte)(JNIEnv *env, jclass cls, jbyteArray data, jlong n, jstring name, jint size)
{
    return sign(env, EVP_md5(), cbytes(env, data, n), n, name, size);
}

JNIEXPORT jint J(ycrSignMD5y64VersionValidate)(JNIEnv *env, jclass cls, jstring data, jstring signature, jstring name)
{
    char *d = cstr(env, data);

    return validate(env, EVP_md5(), d, strlen(d), signature, name);
}

JNIEXPORT jint J(ycrSignMD5y64VersionValidate_1byte)(JNIEnv *env, jclass cls, jbyteArray data, jlong n, jstring signature, jstring name)
{
    return validate(env, EVP_md5(), cbytes(env, data, n), n, signature, name);
}

JNIEXPORT jstring J(ycrSignSHAy64VersionCompute_1r)(JNIEnv *env, jclass cls, jstring data, jstring name, jint size)
{
    char *d = cstr(env, data);

    return sign(env, EVP_sha1(), d, strlen(d), name, size);
}

JNIEXPORT jstring J(ycrSignSHAy64VersionCompute_1r_1byte)(JNIEnv *env, jclass cls, jbyteArray data, jlong n, jstring name, jint size)
{
    return sign(env, EVP_sha1(), cbytes(env, data, n), n, name, size);
}

JNIEXPORT jint J(ycrSignSHAy64VersionValidate)(JNIEnv *env, jclass cls, jstring data, jstring signature, jstring name)
{
    char *d = cstr(env, data);

    return validate(env, EVP_sha1(), d, strlen(d), signature, name);
}

JNIEXPORT jint J(ycrSignSHAy64VersionValidate_1byte)(JNIEnv *env, jclass cls, jbyteArray data, jlong n, jstring signature, jstring name)
{
    return validate(env, EVP_sha1(), cbytes(env, data, n), n, signature, name);
}

static void hmac_sha1(JNIEnv *env, jstring data, jstring secret, unsigned char mac[20])
{
    char *d = cstr(env, data), *k = cstr(env, secret);

    HMAC(EVP_sha1(), k, strlen(k), (unsigned char *)d, strlen(d), mac, NULL);
    free(d);
    free(k);
}

JNIEXPORT jstring J(ycrHMAC_1SHA1Hex)(JNIEnv *env, jclass cls, jstring data, jstring secret, jint size)
{
    unsigned char mac[20];
    char *hex = malloc(41);
    int i;

    hmac_sha1(env, data, secret, mac);
    for (i = 0; i < 20; i++)
        sprintf(hex + 2 * i, "%02x", mac[i]);
    return fit(env, hex, size);
}

JNIEXPORT jstring J(ycrHMAC_1SHA1)(JNIEnv *env, jclass cls, jstring data, jstring secret, jint size)
{
    unsigned char mac[20];

    hmac_sha1(env, data, secret, mac);
    return fit(env, y64enc(mac, 20), size);
}

/* the 20 bytes go into out; the String result is unused */
JNIEXPORT jstring J(ycrHMAC_1SHA1_1byte)(JNIEnv *env, jclass cls, jstring data, jstring secret, jbyteArray out)
{
    unsigned char mac[20];

    hmac_sha1(env, data, secret, mac);
    (*env)->SetByteArrayRegion(env, out, 0, 20, (jbyte *)mac);
    return NULL;
}

/* ---- symmetric contexts and tokens ---- */

static int aes(int encrypt, const char *secret, const unsigned char *iv, const unsigned char *in, int n, unsigned char *out)
{
    unsigned char key[32];
    int len = 0, last = 0, ok;
    EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();

    ok = EVP_Digest(secret, strlen(secret), key, NULL, EVP_sha256(), NULL)
        && EVP_CipherInit_ex(c, EVP_aes_256_cbc(), NULL, key, iv, encrypt)
        && EVP_CipherUpdate(c, out, &len, in, n)
        && EVP_CipherFinal_ex(c, out + len, &last);
    EVP_CIPHER_CTX_free(c);
    return ok ? len + last : -1;
}

/* y64 of a random IV, the data encrypted under secret and, where mackey is given, their MAC */
static char *seal(const char *secret, const char *mackey, const unsigned char *in, int n)
{
    unsigned char *b = malloc(IV_LEN + n + 16 + MAC_LEN);
    char *out = NULL;
    int len;

    if (RAND_bytes(b, IV_LEN) == 1 && (len = aes(1, secret, b, in, n, b + IV_LEN)) >= 0) {
        len += IV_LEN;
        if (mackey)
            HMAC(EVP_sha256(), mackey, strlen(mackey), b, len, b + len, NULL);
        out = y64enc(b, len + (mackey ? MAC_LEN : 0));
    }
    free(b);
    return out;
}

/* the NUL-terminated data of a sealed text and its length, or NULL with the reason in *why */
static unsigned char *unseal(const char *secret, const char *mackey, const char *text, int *n, const char **why)
{
    size_t len, maclen = mackey ? MAC_LEN : 0;
    unsigned char *b = y64dec(text, &len), *out = NULL, mac[MAC_LEN];

    *why = "malformed text";
    if (b && len >= IV_LEN + 16 + maclen && (len - IV_LEN - maclen) % 16 == 0) {
        len -= maclen;
        if (mackey && (!HMAC(EVP_sha256(), mackey, strlen(mackey), b, len, mac, NULL) || CRYPTO_memcmp(mac, b + len, MAC_LEN))) {
            *why = "MAC check failed";
        } else {
            out = malloc(len);
            if ((*n = aes(0, secret, b, b + IV_LEN, len - IV_LEN, out)) < 0) {
                free(out);
                out = NULL;
                *why = "decryption failed";
            } else {
                out[*n] = 0;
            }
        }
    }
    free(b);
    return out;
}

/* the current secret of the named key, or NULL after throwing */
static const char *named_key(JNIEnv *env, const char *name)
{
    const entry *e = current_key(env, name);

    return e ? e->value : NULL;
}

static const char *secret_of(jlong ctx)
{
    return OBJ(symctx, ctx)->secret;
}

/* seals n bytes of data, which it frees, into the StringBuffer to */
static jint seal_into(JNIEnv *env, jlong ctx, char *data, int n, jobject to, const char *mackey)
{
    char *s = seal(secret_of(ctx), mackey, (unsigned char *)data, n);

    if (s)
        sb_set(env, to, s);
    else
        fail(env, YCR_EXC, "encryption failed");
    free(s);
    free(data);
    return status(env);
}

/* unseals a text into the StringBuffer to; a token's data follows its time of issue */
static jint unseal_into(JNIEnv *env, jlong ctx, jstring from, jobject to, const char *mackey, int token, jint timeout)
{
    char *text = cstr(env, from);
    const char *why;
    int n, i;
    int64_t issued = 0, age;
    unsigned char *d = unseal(secret_of(ctx), mackey, text, &n, &why);

    if (!d)
        fail(env, YCR_EXC, "%s", why);
    else if (!token)
        sb_set(env, to, (char *)d);
    else if (n < TIME_LEN)
        fail(env, YCR_EXC, "malformed token");
    else {
        for (i = 0; i < TIME_LEN; i++)
            issued = issued << 8 | d[i];
        age = time(NULL) - issued;
        if (age > timeout)
            fail(env, YCR_EXC, "token expired: issued %lld seconds ago, timeout %d", (long long)age, timeout);
        else
            sb_set(env, to, (char *)d + TIME_LEN);
    }
    free(d);
    free(text);
    return status(env);
}

JNIEXPORT jlong J(new_1ycrSymmetricContext)(JNIEnv *env, jclass cls, jstring name)
{
    char *k = cstr(env, name);
    const char *secret = named_key(env, k);
    symctx *ctx = NULL;

    if (secret) {
        ctx = malloc(sizeof *ctx);
        ctx->secret = strdup(secret);
    }
    free(k);
    return PTR(ctx);
}

/* the stand-in keeps each object in one block, so its opaque address is its own */
JNIEXPORT jlong J(ycrSymmetricContext_1_1opaque_1get)(JNIEnv *env, jclass cls, jlong ctx, jobject self)
{
    return ctx;
}

JNIEXPORT void J(delete_1ycrSymmetricContext)(JNIEnv *env, jclass cls, jlong ctx)
{
    free(OBJ(symctx, ctx)->secret);
    free(OBJ(symctx, ctx));
}

/* a bound of the y64 length of n sealed bytes: IV, padded ciphertext and MAC */
static jint sealed_len(jint n)
{
    return y64len(IV_LEN + (n / 16 + 1) * 16 + MAC_LEN);
}

JNIEXPORT jint J(ycrY64EnclenFloor)(JNIEnv *env, jclass cls, jint n)
{
    return sealed_len(n);
}

JNIEXPORT jint J(yutEnclenFloor)(JNIEnv *env, jclass cls, jint n)
{
    return sealed_len(n + TIME_LEN);
}

JNIEXPORT jint J(ycrEncryptSign64)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to, jstring name)
{
    char *k = cstr(env, name), *d;
    const char *mackey = named_key(env, k);
    jint result = -1;

    if (mackey) {
        d = cstr(env, from);
        result = seal_into(env, ctx, d, strlen(d), to, mackey);
    }
    free(k);
    return result;
}

JNIEXPORT jint J(ycrDecryptSign64)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to, jstring name)
{
    char *k = cstr(env, name);
    const char *mackey = named_key(env, k);
    jint result = mackey ? unseal_into(env, ctx, from, to, mackey, 0, 0) : -1;

    free(k);
    return result;
}

JNIEXPORT jint J(ycrEncryptSign64Bytes)(JNIEnv *env, jclass cls, jlong ctx, jbyteArray from, jbyteArray to, jbyteArray name)
{
    jsize n = (*env)->GetArrayLength(env, from);
    char *d = cbytes(env, from, n), *k = cbytes(env, name, (*env)->GetArrayLength(env, name)), *s = NULL;
    const char *mackey = named_key(env, k);
    jint len = -1;

    if (mackey && !(s = seal(secret_of(ctx), mackey, (unsigned char *)d, n)))
        fail(env, YCR_EXC, "encryption failed");
    else if (s && (len = strlen(s)) > (*env)->GetArrayLength(env, to))
        fail(env, YCR_EXC, "output of %d bytes does not fit an array of %d", len, (*env)->GetArrayLength(env, to));
    else if (s)
        (*env)->SetByteArrayRegion(env, to, 0, len, (jbyte *)s);
    free(s);
    free(k);
    free(d);
    return status(env) ? -1 : len;
}

JNIEXPORT jint J(ycrDecryptSign64Bytes)(JNIEnv *env, jclass cls, jlong ctx, jbyteArray from, jbyteArray to, jbyteArray name)
{
    char *text = cbytes(env, from, (*env)->GetArrayLength(env, from));
    char *k = cbytes(env, name, (*env)->GetArrayLength(env, name));
    const char *mackey = named_key(env, k), *why;
    unsigned char *d = NULL;
    int n = -1;

    if (mackey && !(d = unseal(secret_of(ctx), mackey, text, &n, &why)))
        fail(env, YCR_EXC, "%s", why);
    else if (d && n > (*env)->GetArrayLength(env, to))
        fail(env, YCR_EXC, "output of %d bytes does not fit an array of %d", n, (*env)->GetArrayLength(env, to));
    else if (d)
        (*env)->SetByteArrayRegion(env, to, 0, n, (jbyte *)d);
    free(d);
    free(k);
    free(text);
    return status(env) ? -1 : n;
}

JNIEXPORT jint J(yutEncode)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to, jstring name)
{
    char *k = cstr(env, name), *d = cstr(env, from), *token;
    const char *mackey = named_key(env, k);
    size_t n = strlen(d);
    int64_t now = time(NULL);
    int i;
    jint result = -1;

    if (mackey) {
        token = malloc(TIME_LEN + n);
        for (i = TIME_LEN - 1; i >= 0; i--, now >>= 8)
            token[i] = now & 0xff;
        memcpy(token + TIME_LEN, d, n);
        result = seal_into(env, ctx, token, TIME_LEN + n, to, mackey);
    }
    free(d);
    free(k);
    return result;
}

JNIEXPORT jint J(yutDecode)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to, jstring name, jint timeout)
{
    char *k = cstr(env, name);
    const char *mackey = named_key(env, k);
    jint result = mackey ? unseal_into(env, ctx, from, to, mackey, 1, timeout) : -1;

    free(k);
    return result;
}

JNIEXPORT jint J(ycrEncrypt64)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to)
{
    char *d = cstr(env, from);

    return seal_into(env, ctx, d, strlen(d), to, NULL);
}

JNIEXPORT jint J(ycrDecrypt64)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to)
{
    return unseal_into(env, ctx, from, to, NULL, 0, 0);
}

JNIEXPORT jint J(ycrEncryptMac64)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to)
{
    char *d = cstr(env, from);

    return seal_into(env, ctx, d, strlen(d), to, secret_of(ctx));
}

JNIEXPORT jint J(ycrDecryptMac64)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to)
{
    return unseal_into(env, ctx, from, to, secret_of(ctx), 0, 0);
}

/* ---- public-key contexts ---- */

static jlong pub_new(JNIEnv *env, EVP_PKEY *own, EVP_PKEY *partner, const char *own_name, const char *partner_name)
{
    pubctx *ctx = NULL;

    if (!own)
        fail(env, YCR_EXC, "cannot read private key %s", own_name);
    else if (!partner)
        fail(env, YCR_EXC, "cannot read public key %s", partner_name);
    else {
        ctx = malloc(sizeof *ctx);
        ctx->own = own;
        ctx->partner = partner;
        return PTR(ctx);
    }
    EVP_PKEY_free(own);
    EVP_PKEY_free(partner);
    return 0;
}

JNIEXPORT jlong J(new_1ycrPublicContext_1_1SWIG_10)(JNIEnv *env, jclass cls, jstring private_file, jstring public_file)
{
    char *p = cstr(env, private_file), *q = cstr(env, public_file);
    EVP_PKEY *own = NULL, *partner = NULL;
    FILE *f;
    jlong ctx;

    if ((f = fopen(p, "r"))) {
        own = PEM_read_PrivateKey(f, NULL, NULL, NULL);
        fclose(f);
    }
    if ((f = fopen(q, "r"))) {
        partner = PEM_read_PUBKEY(f, NULL, NULL, NULL);
        fclose(f);
    }
    ctx = pub_new(env, own, partner, p, q);
    free(p);
    free(q);
    return ctx;
}

/* an RSA key from the key database: the current value, base64 of its DER */
static EVP_PKEY *db_pkey(const char *name, int private)
{
    const entry *e = find(keydb(), name, -1);
    unsigned char *der;
    const unsigned char *p;
    EVP_PKEY *key = NULL;
    int n;

    if (!e)
        return NULL;
    p = der = malloc(strlen(e->value) + 1);
    if ((n = EVP_DecodeBlock(der, (const unsigned char *)e->value, strlen(e->value))) > 0)
        key = private ? d2i_AutoPrivateKey(NULL, &p, n) : d2i_PUBKEY(NULL, &p, n);
    free(der);
    return key;
}

JNIEXPORT jlong J(new_1ycrPublicContext_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring private_name, jstring public_name, jint use_keys)
{
    char *p = cstr(env, private_name), *q = cstr(env, public_name);
    jlong ctx = pub_new(env, db_pkey(p, 1), db_pkey(q, 0), p, q);

    free(p);
    free(q);
    return ctx;
}

JNIEXPORT jlong J(ycrPublicContext_1_1opaque_1get)(JNIEnv *env, jclass cls, jlong ctx, jobject self)
{
    return ctx;
}

JNIEXPORT void J(delete_1ycrPublicContext)(JNIEnv *env, jclass cls, jlong ctx)
{
    EVP_PKEY_free(OBJ(pubctx, ctx)->own);
    EVP_PKEY_free(OBJ(pubctx, ctx)->partner);
    free(OBJ(pubctx, ctx));
}

JNIEXPORT jint J(ycrPublicEstimateSignBuffer)(JNIEnv *env, jclass cls, jlong ctx)
{
    return y64len(EVP_PKEY_get_size(OBJ(pubctx, ctx)->own));
}

JNIEXPORT jint J(ycrPublicSign64)(JNIEnv *env, jclass cls, jlong ctx, jstring data, jobject to)
{
    char *d = cstr(env, data), *s;
    size_t n = EVP_PKEY_get_size(OBJ(pubctx, ctx)->own);
    unsigned char *sig = malloc(n);
    EVP_MD_CTX *md = EVP_MD_CTX_new();

    if (EVP_DigestSignInit(md, NULL, EVP_sha256(), NULL, OBJ(pubctx, ctx)->own) == 1
        && EVP_DigestSign(md, sig, &n, (unsigned char *)d, strlen(d)) == 1) {
        sb_set(env, to, s = y64enc(sig, n));
        free(s);
    } else {
        fail(env, YCR_EXC, "RSA signing failed");
    }
    EVP_MD_CTX_free(md);
    free(sig);
    free(d);
    return status(env);
}

JNIEXPORT jint J(ycrPublicVerify64)(JNIEnv *env, jclass cls, jlong ctx, jstring data, jstring signature)
{
    char *d = cstr(env, data), *s = cstr(env, signature);
    size_t n;
    unsigned char *sig = y64dec(s, &n);
    EVP_MD_CTX *md = EVP_MD_CTX_new();

    if (!sig || EVP_DigestVerifyInit(md, NULL, EVP_sha256(), NULL, OBJ(pubctx, ctx)->partner) != 1
        || EVP_DigestVerify(md, sig, n, (unsigned char *)d, strlen(d)) != 1)
        fail(env, YCR_EXC, "signature does not verify under the partner's public key");
    EVP_MD_CTX_free(md);
    free(sig);
    free(s);
    free(d);
    return status(env);
}

/* RSA PKCS#1 v1.5: encryption under key as a public key, or decryption under it as a private key */
static unsigned char *rsa_block(EVP_PKEY *key, int encrypt, const unsigned char *in, size_t n, size_t *len)
{
    EVP_PKEY_CTX *p = EVP_PKEY_CTX_new(key, NULL);
    unsigned char *out = malloc(EVP_PKEY_get_size(key) + 1);
    int ok;

    *len = EVP_PKEY_get_size(key);
    ok = p && (encrypt ? EVP_PKEY_encrypt_init(p) : EVP_PKEY_decrypt_init(p)) == 1
        && EVP_PKEY_CTX_set_rsa_padding(p, RSA_PKCS1_PADDING) == 1
        && (encrypt ? EVP_PKEY_encrypt(p, out, len, in, n) : EVP_PKEY_decrypt(p, out, len, in, n)) == 1;
    EVP_PKEY_CTX_free(p);
    if (!ok) {
        free(out);
        return NULL;
    }
    out[*len] = 0;
    return out;
}

JNIEXPORT jint J(ycrPublicEncryptSingleBlock64)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to)
{
    char *d = cstr(env, from), *s;
    size_t n;
    unsigned char *block = rsa_block(OBJ(pubctx, ctx)->partner, 1, (unsigned char *)d, strlen(d), &n);

    if (block) {
        sb_set(env, to, s = y64enc(block, n));
        free(s);
    } else {
        fail(env, YCR_EXC, "RSA encryption of %d bytes failed", (int)strlen(d));
    }
    free(block);
    free(d);
    return status(env);
}

JNIEXPORT jint J(ycrPublicDecryptSingleBlock64)(JNIEnv *env, jclass cls, jlong ctx, jstring from, jobject to)
{
    char *text = cstr(env, from);
    size_t n, len;
    unsigned char *b = y64dec(text, &n), *d = b ? rsa_block(OBJ(pubctx, ctx)->own, 0, b, n, &len) : NULL;

    if (d)
        sb_set(env, to, (char *)d);
    else
        fail(env, YCR_EXC, "RSA decryption failed");
    free(d);
    free(b);
    free(text);
    return status(env);
}

/* ---- key-service client, on the key database ---- */

JNIEXPORT jlong J(new_1yKeyKeyClient)(JNIEnv *env, jclass cls)
{
    ykkclient *client;
    const entry *keys = keydb();

    if (!keydb_read_ok) {
        fail(env, YKK_EXC, "YKK_CANT_OPEN_FILE: cannot read the key database %s",
             getenv("YSECURE_KEYDB") ? getenv("YSECURE_KEYDB") : "(YSECURE_KEYDB is not set)");
        return 0;
    }
    client = malloc(sizeof *client);
    client->keys = keys;
    return PTR(client);
}

JNIEXPORT jlong J(yKeyKeyClient_1_1opaque_1get)(JNIEnv *env, jclass cls, jlong client, jobject self)
{
    return client;
}

JNIEXPORT void J(delete_1yKeyKeyClient)(JNIEnv *env, jclass cls, jlong client)
{
    free(OBJ(ykkclient, client));
}

JNIEXPORT jlong J(new_1yKeyKey)(JNIEnv *env, jclass cls)
{
    return PTR(calloc(1, sizeof(ykkkey)));
}

JNIEXPORT jlong J(yKeyKey_1_1opaque_1get)(JNIEnv *env, jclass cls, jlong key, jobject self)
{
    return key;
}

JNIEXPORT void J(delete_1yKeyKey)(JNIEnv *env, jclass cls, jlong key)
{
    free(OBJ(ykkkey, key));
}

/* fills key with the named key's version, its highest where version < 0 */
static jint ykk_fill(JNIEnv *env, jlong client, jstring name, jlong version, jlong key)
{
    char *k = cstr(env, name);
    const entry *keys = OBJ(ykkclient, client)->keys, *e = find(keys, k, version);
    jint result = YKK_SUCCESS;

    if (e) {
        OBJ(ykkkey, key)->e = e;
    } else if (version >= 0 && find(keys, k, -1)) {
        fail(env, YKK_EXC, "YKK_KEY_VERSION_NOT_FOUND: key %s has no version %lld", k, (long long)version);
        result = YKK_KEY_VERSION_NOT_FOUND;
    } else {
        fail(env, YKK_EXC, "YKK_KEY_NOT_FOUND: key %s", k);
        result = YKK_KEY_NOT_FOUND;
    }
    free(k);
    return result;
}

JNIEXPORT jint J(ykeykey_1get_1current_1key)(JNIEnv *env, jclass cls, jlong client, jstring name, jlong key)
{
    return ykk_fill(env, client, name, -1, key);
}

JNIEXPORT jint J(ykeykey_1get_1key)(JNIEnv *env, jclass cls, jlong client, jstring name, jlong version, jlong key)
{
    return ykk_fill(env, client, name, version, key);
}

JNIEXPORT jint J(ykeykey_1get_1value)(JNIEnv *env, jclass cls, jlong key, jobject sb)
{
    sb_set(env, sb, OBJ(ykkkey, key)->e->value);
    return YKK_SUCCESS;
}

JNIEXPORT jlong J(ykeykey_1get_1version_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong key)
{
    return OBJ(ykkkey, key)->e->version;
}

JNIEXPORT jint J(ykeykey_1get_1type_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong key)
{
    return OBJ(ykkkey, key)->e->type;
}

JNIEXPORT jint J(ykeykey_1get_1usage_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong key)
{
    return OBJ(ykkkey, key)->e->usage;
}

JNIEXPORT jint J(ykeykey_1get_1creation_1ts_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong key)
{
    return (jint)OBJ(ykkkey, key)->e->created;
}

JNIEXPORT jint J(ykeykey_1get_1expiry_1ts_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong key)
{
    return (jint)OBJ(ykkkey, key)->e->expiry;
}
