/*
 * Keeps OTP secrets as a JSON string array under one key in its own SharedPreferences file, and
 * re-reads and parses that array on every call.
 */
package com.garvotor.epassbase.otp;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的 OTP 令牌，新令牌排在最前
 */
public class TokenPersistence {

    private static final String KEY = "tokens";
    private final SharedPreferences prefs;

    public TokenPersistence(Context context) {
        prefs = context.getSharedPreferences("bambooclound_otp_tokens", Context.MODE_PRIVATE);
    }

    private List<String> secrets() {
        List<String> list = JSON.parseArray(prefs.getString(KEY, "[]"), String.class);
        // Falls back to an empty list when parsing returns null.
        return list == null ? new ArrayList<>() : list;
    }

    public int length() {
        return secrets().size();
    }

    public Token get(int position) {
        // Position 0 holds the most recently added secret; a position out of range throws
        // IndexOutOfBoundsException.
        return new Token(secrets().get(position));
    }

    /**
     * 已有同一密钥的令牌时原位保存，否则加到最前
     */
    public void save(Token token) {
        List<String> list = secrets();
        if (!list.contains(token.secret)) {
            list.add(0, token.secret);
        }
        // Rewrites the whole list even when nothing was added, and apply writes it asynchronously.
        prefs.edit().putString(KEY, JSON.toJSONString(list)).apply();
    }
}
