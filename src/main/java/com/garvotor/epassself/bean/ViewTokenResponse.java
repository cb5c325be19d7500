/*
 * Keeps each session entry as a raw JSONObject; the list stays null if the response has no
 * sessionList.
 */
package com.garvotor.epassself.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * /v3/session/viewTokenDetail 的返回数据
 */
public class ViewTokenResponse {
    public List<JSONObject> sessionList;

    public List<JSONObject> getSessionList() {
        return sessionList;
    }
}
