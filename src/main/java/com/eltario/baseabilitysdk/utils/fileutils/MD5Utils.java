/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.eltario.baseabilitysdk.utils.fileutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 计算MD5加密
     */
    public static String MD5(String inStr) {
        MessageDigest md = null;
        String outStr = "";
        try {
            md = MessageDigest.getInstance("MD5");     //选择MD5算法
            // getBytes uses the default charset, so non-ASCII input can hash differently across
            // platforms. A null input throws NullPointerException.
            md.update(inStr.getBytes());         //输入需要加密的字符
            byte[] digest = md.digest();      //返回字符数组结果

            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i];
                // Adding 256 turns the signed byte into 0..255, and values below 16 get a leading
                // zero so every byte takes two characters: -1 becomes ff and 10 becomes 0a.
                if (b < 0)
                    b += 256;
                if (b < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(b));
            }
            outStr = sb.toString();
        } catch (NoSuchAlgorithmException nsae) {
        }

        // If the MD5 algorithm is unavailable, the exception is swallowed and the empty string is
        // returned.
        return outStr;        //返回加密字符串
    }
}
