/*
 * Serializable error code and message pair sent by the server; it is read-only through its
 * getters.
 */
package com.eltario.baseabilitysdk.net.error;

import java.io.Serializable;

/**
 * 服务器下发的错误码与提示（getCurrentServiceUrl 的 errCodeMsgMap）。
 */
public class NetResponseErrCodeMsg implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Prints both fields, for example NetResponseErrCodeMsg{code=500, msg='busy'}, for
        // logging.
        return "NetResponseErrCodeMsg{code=" + code + ", msg='" + msg + '\'' + '}';
    }
}
