/*
 * Singleton registry of drag-completion listeners for unread badges. Adding ignores duplicates,
 * and touchability is fixed to true.
 */
package com.netease.nim.uikit.common.ui.drop;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读红点拖拽的完成监听
 */
public class DropManager {
    private static final DropManager instance = new DropManager();
    private final List<DropCover.IDropCompletedListener> listeners = new ArrayList<>();

    public static DropManager getInstance() {
        return instance;
    }

    /** 没有拖拽红点的控件，列表总是可点 */
    public boolean isTouchable() {
        return true;
    }

    public void addDropCompletedListener(DropCover.IDropCompletedListener listener) {
        // The contains check keeps one entry per listener, so a second add followed by a single
        // remove leaves none.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDropCompletedListener(DropCover.IDropCompletedListener listener) {
        listeners.remove(listener);
    }
}
