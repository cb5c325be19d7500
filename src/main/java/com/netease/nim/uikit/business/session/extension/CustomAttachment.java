/*
 * Base for custom message attachments: each subclass fixes a numeric type in its constructor,
 * fills its fields from the inner data object in parseData, and rebuilds that object in packData,
 * which toJson wraps together with the type.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 项目中的自定义消息附件。
 * 对于新增加的自定义消息类型，请按照如下步骤：
 *
 * <p> 1. 新增一个 CustomAttachmentType 类型
 * <p> 2. 新增一个自定义消息附件类，继承于 CustomAttachment 基类。实现数据解析 parseData，以及打包方法 packData
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    protected abstract void parseData(JSONObject data);

    /**
     * Null data skips parseData, so the subclass keeps its constructor defaults.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    protected abstract JSONObject packData();

    @Override
    public String toJson(boolean send) {
        return UIKitCustomAttachParser.packData(this.type, this.packData());
    }

    // 根据Type判断消息属于哪个类别
    public int getType() {
        return type;
    }
}
