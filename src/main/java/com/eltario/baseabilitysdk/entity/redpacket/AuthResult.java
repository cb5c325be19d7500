/*
 * Turns a raw result map into typed fields, all inside the constructor, so the getters only read
 * what construction stored. The map gives resultStatus, result and memo directly. The result
 * string is then split on "&" into key=value pieces, and five values are taken from those pieces,
 * each passed through getValue and then removeBrackets. Nothing is recomputed after construction.
 */
package com.eltario.baseabilitysdk.entity.redpacket;

import android.text.TextUtils;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String authCode;
    private String resultCode;
    private String alipayOpenId;
    private String targetId;
    private String userId;

    /**
     * A null map leaves every field null. Map keys other than the three matched here are ignored,
     * and the order of iteration does not matter because each key sets its own field.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        // Without a result string there are no pieces to parse, so the five derived fields stay
        // null.
        if (result == null) {
            return;
        }
        // Example: result "auth_code=\"A1\"&user_id=42" gives the pieces "auth_code=\"A1\"" and
        // "user_id=42".
        String[] resultValue = result.split("&"); //用&分割result的String数据
        // Pieces are checked by prefix only, and a later piece with the same key overwrites an
        // earlier value. Pieces that match no prefix are skipped.
        for (String value : resultValue) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);//去掉两边的“号
                continue;
            }
            if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
                continue;
            }
            if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
                continue;
            }
            if (value.startsWith("target_id")) {
                targetId = removeBrackets(getValue("target_id=", value), removeBrackets);
                continue;
            }
            if (value.startsWith("user_id")) {
                userId = removeBrackets(getValue("user_id=", value), removeBrackets);
                continue;
            }
        }
    }

    // 获取value值
    private String getValue(String content, String value) {
        // Drops the first content.length() characters of value, so ("user_id=", "user_id=42")
        // returns "42". value must be at least as long as content, or substring throws.
        return value.substring(content.length(), value.length());
    }

    // 去掉两边的“ 号
    private String removeBrackets(String result, boolean removeBrackets) {
        // Only runs when the flag is set and the text is non-empty, and it strips at most one
        // quote from each end. "\"A1\"" becomes "A1", while a lone "\"" becomes "" after the first
        // strip, and then the end check finds nothing.
        if (removeBrackets && !TextUtils.isEmpty(result)) {
            if (result.startsWith("\"")) {
                result = result.replaceFirst("\"", "");
            }
            if (result.endsWith("\"")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Only authCode, resultStatus, memo, result and targetId are printed. resultCode, userId
        // and alipayOpenId are left out.
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "};targetId={" + targetId + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
