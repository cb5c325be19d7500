package com.netease.nim.uikit.common.ui.drop;

/**
 * 未读红点拖拽消除
 */
public class DropCover {
    public interface IDropCompletedListener {
        /** id 为被拖的对象（最近联系人，或 "0" 表示总未读），explosive 表示已消除 */
        void onCompleted(Object id, boolean explosive);
    }
}
