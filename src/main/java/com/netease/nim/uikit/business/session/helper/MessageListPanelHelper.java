/*
 * Keeps a singleton list of observers and notifies each one of a message added locally outside the
 * list panel. MessageListPanelEx registers here while it is alive.
 */
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 把界面外发出或存到本地的消息交给正在显示的消息列表
 */
public class MessageListPanelHelper {
    public interface LocalMessageObserver {
        void onAddMessage(IMMessage message);
    }

    private static final MessageListPanelHelper instance = new MessageListPanelHelper();
    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return instance;
    }

    public synchronized void registerObserver(LocalMessageObserver observer, boolean register) {
        if (register) {
            // An observer registered twice is stored twice and gets each notification twice; one
            // remove takes out one entry.
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyAddMessage(IMMessage message) {
        // The loop runs over a copy, so an observer that unregisters during its callback cannot
        // break the loop.
        for (LocalMessageObserver observer : new ArrayList<>(observers)) {
            observer.onAddMessage(message);
        }
    }
}
