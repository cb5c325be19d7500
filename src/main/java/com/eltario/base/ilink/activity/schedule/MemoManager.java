package com.eltario.base.ilink.activity.schedule;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建日程 / 预约会议的草稿：表单内容（memo）按页面的 key 保存在进程内，
 * 状态为 true 表示有未提交的草稿，再次打开页面时恢复。
 */
public class MemoManager {
    private static final Map<String, String> MEMOS = new HashMap<>();
    private static final Map<String, Boolean> STATES = new HashMap<>();

    /** 草稿与页面打开时的内容不同，才算有草稿 */
    public static boolean updateMemo(String memo, String defaultMemo) {
        return memo != null && !memo.equals(defaultMemo);
    }

    public static void updateMemoState(String key, boolean hasMemo) {
        STATES.put(key, hasMemo);
    }

    public static void saveMemo(String key, String memo) {
        MEMOS.put(key, memo);
    }

    /** 有草稿时返回它，否则返回 null */
    public static String getMemo(String key) {
        return Boolean.TRUE.equals(STATES.get(key)) ? MEMOS.get(key) : null;
    }
}
