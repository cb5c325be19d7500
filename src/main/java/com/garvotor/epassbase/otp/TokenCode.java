/*
 * Immutable pair of a code and its expiry time; getCurrentSecond reads the clock again on each
 * call.
 */
package com.garvotor.epassbase.otp;

/**
 * 一次生成的动态码和它的失效时间（毫秒时间戳）
 */
public class TokenCode {
    private final String code;
    private final long until;

    public TokenCode(String code, long until) {
        this.code = code;
        this.until = until;
    }

    public String getCurrentCode() {
        return code;
    }

    /**
     * 距离动态码切换还剩的秒数，已过期为 0
     */
    public long getCurrentSecond() {
        long left = until - System.currentTimeMillis();
        // Rounds up, so 1 ms left shows as 1 s and 29,001 ms left shows as 30 s.
        return left > 0 ? (left + 999) / 1000 : 0;
    }
}
