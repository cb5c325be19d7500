package com.netease.nim.uikit.business.session.draft;

/**
 * 会话草稿，由 DraftManager 以 JSON 存取
 */
public class DraftEntity {
}
