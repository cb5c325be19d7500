/*
 * Immutable event carrying one string, created only through getInstance and posted on EventBus by
 * JsBridage.
 */
package com.eltario.baseabilitysdk.web;

public class MessageWrap {
    public final String message;

    public static MessageWrap getInstance(String message){
        return new MessageWrap(message);
    }

    private MessageWrap(String message) {
        this.message = message;
    }
}
