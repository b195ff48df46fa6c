/*
 * Runs every YCR operation once on a NativeYCR and prints each result. Key lookups and keyed
 * signatures come first, then a symmetric context, then two public-key contexts that work with
 * each other, and last a key-service client. Each context, key and client is closed after its last
 * use because each holds native memory.
 */
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import syrenia.security.ysecure.PublicContext;
import syrenia.security.ysecure.SymmetricContext;
import syrenia.security.ysecure.YCR;
import syrenia.security.ysecure.internal.jni.NativeYCR;
import syrenia.security.ysecure.ykeykey.YKeyKey;
import syrenia.security.ysecure.ykeykey.YkkClient;

/**
 * A caller's part: creates NativeYCR as a YCR against the key database that YSECURE_KEYDB names
 * (stubs/keydb.txt), runs each job once and prints what comes back.
 */
public class Example {

    /**
     * The method calls the deprecated hmacSHA1, encrypt64, decrypt64, encryptMac64 and
     * decryptMac64, so the warning is silenced for the whole method.
     */
    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws Exception {
        YCR ycr = new NativeYCR();

        System.out.println("randomString64: " + ycr.randomString64());
        System.out.println("randomString64: " + ycr.randomString64());

        System.out.println("getKey shared_secret: " + ycr.getKey("shared_secret"));
        // The version parameter is a short, hence the cast; tests expect KeyDBException for a
        // version the database lacks.
        System.out.println("getKey shared_secret version 1: " + ycr.getKey("shared_secret", (short) 1));
        String md5 = ycr.signMD5Compute("hello", "shared_secret");
        // Validation returns nothing and throws YCRException on a mismatch, so reaching the next
        // line means the signature held.
        ycr.signMD5Validate("hello", "shared_secret", md5);
        System.out.println("signMD5Compute hello: " + md5 + " (validates)");
        byte[] hello = "hello".getBytes(StandardCharsets.UTF_8);
        // The byte[] overload is used because the String form of signSHACompute is deprecated.
        String sha = ycr.signSHACompute(hello, "shared_secret");
        ycr.signSHAValidate(hello, "shared_secret", sha);
        System.out.println("signSHACompute hello: " + sha + " (validates)");
        String data = "what do ya want for nothing?";
        // One HMAC-SHA1 is printed in three encodings: lowercase hex, unpadded URL-safe Base64,
        // and raw bytes.
        System.out.println("hmacSHA1Hex: " + ycr.hmacSHA1Hex(data, "Jefe"));
        System.out.println("hmacSHA1: " + ycr.hmacSHA1(data, "Jefe"));
        System.out.println("hmacSHA1Bytes: " + HexFormat.of().formatHex(ycr.hmacSHA1Bytes(data, "Jefe")));

        SymmetricContext symmetric = ycr.createSymmetricContext("session_key");
        String text = "attack at dawn";
        // The second argument names a key in the database, and decrypting needs the same name.
        String sealed = symmetric.encryptSign64(text, "partner_key");
        System.out.println("encryptSign64: " + sealed + " -> " + symmetric.decryptSign64(sealed, "partner_key"));
        byte[] name = "partner_key".getBytes(StandardCharsets.UTF_8);
        // The byte form takes the key name as UTF-8 bytes and returns ASCII text as bytes, hence
        // the US_ASCII decoding below.
        byte[] bytes = symmetric.encryptSign64Bytes(text.getBytes(StandardCharsets.UTF_8), name);
        System.out.println("encryptSign64Bytes: " + new String(bytes, StandardCharsets.US_ASCII) + " -> "
                + new String(symmetric.decryptSign64Bytes(bytes, name), StandardCharsets.UTF_8));
        String plain = symmetric.encrypt64(text);
        System.out.println("encrypt64: " + plain + " -> " + symmetric.decrypt64(plain));
        String mac = symmetric.encryptMac64(text);
        System.out.println("encryptMac64: " + mac + " -> " + symmetric.decryptMac64(mac));
        String token = symmetric.yutEncode(text, "partner_key");
        System.out.println("yutEncode: " + token + " -> " + symmetric.yutDecode(token, "partner_key", 60));
        symmetric.close();

        // A reads its private key and B's public key from PEM files, while B takes its private key
        // and A's public key from the key database, so each can verify and open what the other
        // produces.
        PublicContext a = ycr.createPublicContext("stubs/rsa_a_private.pem", "stubs/rsa_b_public.pem");
        PublicContext b = ycr.createPublicContextFromKeys("rsa_b_private", "rsa_a_public");
        String signature = a.sign64("order 42");
        b.verify64("order 42", signature);
        System.out.println("sign64 by A: " + signature + " (B verifies it)");
        StringBuffer block = new StringBuffer();
        StringBuffer opened = new StringBuffer();
        // A encrypts under B's public key, so b opens it with B's private key; each result lands
        // in the StringBuffer argument.
        a.publicEncryptSingleBlock64("meet at noon", block);
        b.publicDecryptSingleBlock64(block.toString(), opened);
        System.out.println("publicEncryptSingleBlock64 A to B: " + block + " -> " + opened);
        a.close();
        b.close();

        YkkClient client = ycr.createYkeyKeyClient();
        for (YKeyKey key : new YKeyKey[] { client.getKey("shared_secret"), client.getKey("shared_secret", 1) }) {
            System.out.println("key shared_secret version " + key.getVersion() + ": secret " + key.getSecret()
                    + ", type " + key.getType() + ", usage " + key.getUsage()
                    + ", created " + key.getCreationDate() + ", expires " + key.getExpiryDate());
            // Each key is freed inside the loop, and the client is closed only after both of its
            // keys.
            key.close();
        }
        client.close();
    }
}
