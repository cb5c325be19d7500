/*
 * Encrypts and decrypts strings with DES, carrying the ciphertext as Base64 text. The public
 * overloads turn a string into bytes with the platform default charset and run the private
 * byte-level encrypt or decrypt. They Base64-encode the result after encrypting and decode the
 * input before decrypting. Text encrypted with one key only decrypts with the same key bytes.
 */
package com.eltario.baseabilitysdk.utils.encrypt;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtils {

    private static final String DES = "DES";

    /**
     * 使用默认key 12345678 进行加密
     */
    public static String encrypt(String src) throws Exception {
        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline. decrypt
        // decodes with the same flag, so the pair round-trips.
        byte[] bytes = encrypt(src.getBytes(), "12345678".getBytes());
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 使用指定key进行加密
     */
    public static String encrypt(String src, String key) throws Exception {
        // Key bytes come from the default charset. DESKeySpec uses the first 8 bytes and throws
        // InvalidKeyException if there are fewer, so a 3-byte key fails and bytes past the eighth
        // are ignored.
        byte[] bytes = encrypt(src.getBytes(), key.getBytes());
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 使用默认key加密的文字内容解密
     */
    public static String decrypt(String src) throws Exception {
        byte[] bytes = decrypt(Base64.decode(src, Base64.DEFAULT), "12345678".getBytes());
        return new String(bytes);
    }

    /**
     * 使用指定key的解密
     */
    public static String decrypt(String src, String key) throws Exception {
        // The plaintext is rebuilt with the default charset, so it matches the encrypting side
        // only when both sides share that default.
        byte[] bytes = decrypt(Base64.decode(src, Base64.DEFAULT), key.getBytes());
        return new String(bytes);
    }

    /**
     * Cipher.getInstance with just "DES" takes the provider's default mode and padding, so both
     * ends must run under providers with the same defaults.
     */
    private static byte[] encrypt(byte[] src, byte[] key) throws Exception {
        // 随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance(DES);
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
        // 现在，获取数据并加密
        byte encryptedData[] = cipher.doFinal(src);

        return encryptedData;
    }

    /**
     * Mirror of encrypt in DECRYPT_MODE, with the same key handling. Exceptions from key creation
     * and doFinal pass straight up to the caller.
     */
    private static byte[] decrypt(byte[] src, byte[] key) throws Exception {
        // 随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey securekey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(DES);
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        // 正式执行解密操作
        byte decryptedData[] = cipher.doFinal(src);

        return decryptedData;
    }
}
