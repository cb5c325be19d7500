package com.netease.nim.uikit.business.session.constant;

/**
 * @describe 当发送的消息是某条消息的全文转发消息时，传入的key
 */

public class IMMessageExtensionKeys {

    /**
     * 消息在UI上展示的摘要
     * */
    public static final String URLMESSAGE = "URLMESSAGE";

    /**
     * 具体的源消息对象
     * */
    public static final String MERGEDIMMESSAGE = "MERGEDIMMESSAGE";

}
