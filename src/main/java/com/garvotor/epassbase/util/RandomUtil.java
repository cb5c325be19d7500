/*
 * Produces strings of decimal digits from one shared SecureRandom.
 */
package com.garvotor.epassbase.util;

import java.security.SecureRandom;

/**
 * 随机串
 */
public class RandomUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 由数字组成的随机串
     */
    public static String getNumRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each position is an independent digit from 0 to 9; a length of 0 gives an empty
            // string, and a negative length makes the StringBuilder constructor throw.
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
