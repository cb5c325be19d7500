/*
 * Delivers the sessions as raw JSONObjects through getSessions, or an error code and message.
 */
package com.garvotor.epassself.callback;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 会话列表回调
 */
public interface GetViewTokenListener {
    void getSessions(List<JSONObject> sessions);

    void error(String code, String msg);
}
