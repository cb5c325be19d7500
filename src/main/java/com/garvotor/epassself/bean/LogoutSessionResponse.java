package com.garvotor.epassself.bean;

/**
 * /v3/session/logOffSession 的返回数据
 */
public class LogoutSessionResponse {
}
