/*
 * Wraps a type-16 (CustomMessageType) message's payload in a CustomMessageResolver, unwrapping an
 * inner "data" object when present. packData returns null, so toJson writes only {"type":16}, and
 * reading that back leaves the resolver null.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * 更新人员关系消息
 */

public class NoWordsAttachment extends CustomAttachment{
    CustomMessageResolver customMessageResolver;

    public NoWordsAttachment(){
        super(CustomAttachmentType.CustomMessageType);
    }
    @Override
    protected void parseData(JSONObject data) {
        JSONObject data1;
        data1 = data.containsKey("data") ? data.getJSONObject("data") : data;
        customMessageResolver = new CustomMessageResolver(data1);
    }

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    @Override
    protected JSONObject packData(){
        return null;
    }
}
