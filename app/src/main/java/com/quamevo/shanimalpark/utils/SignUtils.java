/*
 * Provides two RSA helpers that take and return Base64 text. sign loads a Base64 PKCS#8 private
 * key, signs the UTF-8 bytes of content with SHA1withRSA and returns the Base64 signature, or null
 * if any step throws. encrypt loads a Base64 X.509 public key and encrypts the UTF-8 bytes of
 * input with RSA/ECB/PKCS1Padding, letting exceptions reach the caller. The two methods use
 * different Base64 codecs: sign uses the Base64 class from this package, and encrypt uses
 * android.util.Base64.
 */
package com.quamevo.shanimalpark.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignUtils {
    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    private static final String DEFAULT_CHARSET = "UTF-8";
    /**
     * Public, mutable static key text; encrypt does not read it, because callers supply the key as
     * publicKey_.
     */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGJl3lZAGeQOumSyTtLetcQ2Uvukr8WoJd/81aMhjkS4XYzV6KjwUMNoxVFYjVon9cfmZHYjpGF9nC0Nk0iwGNRotUuIdtttZZjQB5XRo4MerAzGW1u8H9BhCdZdl0WKci0JJqihwzARQmYPQDEh0DS0WsMEEiirnNGCIwkBfFSwIDAQAB";

    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes(DEFAULT_CHARSET));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    public static String encrypt( String input, String publicKey_) throws Exception {
        String publicKeyString = publicKey_;
        // base64编码的公钥
        byte[] decoded =android.util.Base64.decode(publicKeyString, android.util.Base64.DEFAULT);
        RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        // PKCS#1 v1.5 padding limits the input to the key's modulus size in bytes minus 11; longer
        // UTF-8 input makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // android.util.Base64.DEFAULT inserts line breaks every 76 characters and ends with a
        // newline, so the result can contain them.
        String outStr = android.util.Base64.encodeToString(cipher.doFinal(input.getBytes("UTF-8")), android.util.Base64.DEFAULT);
        return outStr;
    }
}
