/*
 * Generic envelope for gateway replies, read only through getters. result is a list, so a caller
 * must check that it is non-null and non-empty before taking an element.
 */
package com.eltario.baseabilitysdk.NetWork;

import java.util.List;

/**
 * 网关统一返回：code 为 "0" 表示成功，result 为数据列表（调用方多取 result.get(0)），
 * 失败时 error_code 与 message 说明原因。
 */
public class NetResponse<T> {
    private String code;
    private String message;
    private int error_code;
    private List<T> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getError_code() {
        return error_code;
    }

    public List<T> getResult() {
        return result;
    }
}
