/*
 * Checked exception pairing a numeric code with the text passed to Exception, so getMessage
 * returns that text and getCode returns the code.
 */
package com.eltario.baseabilitysdk.NetWork;

/**
 * 请求失败：错误码和给用户看的提示信息（getMessage）。
 */
public class ApiException extends Exception {
    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
