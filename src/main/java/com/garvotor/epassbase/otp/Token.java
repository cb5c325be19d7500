/*
 * Turns a Base32 secret into time-based one-time codes. generateCodes maps the clock to a
 * 30-second counter, code computes an HMAC-SHA1 value from that counter and truncates it to six
 * digits, and decodeBase32 supplies the key bytes.
 */
package com.garvotor.epassbase.otp;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 一个 OTP 令牌：服务端下发的 Base32 密钥，按 TOTP（HMAC-SHA1，6 位，30 秒一换）生成动态码。
 */
public class Token {

    public static final int DIGITS = 6;
    public static final int PERIOD = 30;
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    public final String secret;

    public Token(String secret) {
        this.secret = secret;
    }

    /**
     * 当前时间片的动态码及其有效期
     */
    public TokenCode generateCodes() {
        long now = System.currentTimeMillis();
        // The counter and the expiry share one period: at 1,000,000,000 ms the counter is 33,333,
        // and the code stays valid until 33,334 × 30 × 1000 = 1,000,020,000 ms, 20 seconds later.
        long counter = now / 1000 / PERIOD;
        return new TokenCode(code(counter), (counter + 1) * PERIOD * 1000);
    }

    /**
     * RFC 4226 HOTP 值，计数器为 counter
     */
    public String code(long counter) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(decodeBase32(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            // The low four bits of the last of the 20 HMAC bytes give an offset from 0 to 15, so
            // off + 3 stays inside the array; masking with 0x7f keeps bin non-negative.
            int off = h[h.length - 1] & 0x0f;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            // The modulus is fixed at 10^6, so it must change together with DIGITS; a value of 42
            // is padded to "000042".
            String s = String.valueOf(bin % 1000000);
            while (s.length() < DIGITS) {
                s = "0" + s;
            }
            return s;
        } catch (GeneralSecurityException e) {
            // A bad Base32 character leaves decodeBase32 as IllegalArgumentException and does not
            // pass through this catch.
            throw new IllegalStateException(e);
        }
    }

    static byte[] decodeBase32(String s) {
        String in = s.replace("=", "").replace(" ", "").toUpperCase();
        // Each character gives five bits and the byte count is rounded down, so 16 characters give
        // 80 bits, or 10 bytes; leftover bits that do not fill a byte are dropped.
        ByteBuffer out = ByteBuffer.allocate(in.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : in.toCharArray()) {
            int v = BASE32.indexOf(c);
            if (v < 0) {
                throw new IllegalArgumentException("not Base32: " + c);
            }
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}
