/*
 * Encrypts and decrypts strings with AES; plain text travels as UTF-8 and ciphertext as Base64,
 * and both directions share one cipher helper.
 */
package com.garvotor.epassbase.util.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 内容加解密：AES/ECB/PKCS5Padding，密钥为 key 的 UTF-8 字节（16/24/32 字节），密文为 Base64。
 */
public class V2SignUtil {

    public static String encryt(String data, String key) {
        byte[] out = aes(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on one line; a 5-byte input pads to one 16-byte block, which
        // gives 24 Base64 characters.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) {
        // DEFAULT decoding accepts line breaks in the input.
        byte[] out = aes(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // A key of the wrong length or bad ciphertext padding surfaces as an
            // IllegalArgumentException that wraps the cause.
            throw new IllegalArgumentException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
