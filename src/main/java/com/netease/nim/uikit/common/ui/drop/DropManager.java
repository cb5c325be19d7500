package com.netease.nim.uikit.common.ui.drop;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读红点拖拽的状态与完成监听；拖拽中列表不可点
 */
public class DropManager {
    private static final DropManager instance = new DropManager();
    private final List<DropCover.IDropCompletedListener> listeners = new ArrayList<>();
    private boolean touchable = true;

    public static DropManager getInstance() {
        return instance;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void addDropCompletedListener(DropCover.IDropCompletedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDropCompletedListener(DropCover.IDropCompletedListener listener) {
        listeners.remove(listener);
    }
}
