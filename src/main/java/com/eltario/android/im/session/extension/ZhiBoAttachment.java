/*
 * Holds a live-stream custom message of type zhibo. parseData unwraps an optional nested "data"
 * object and wraps it in a CustomMessageResolver, which callers read through the getter. packData
 * returns null, so nothing is written back.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * 自定义消息，直播功能
 */
public class ZhiBoAttachment extends CustomAttachment {

    CustomMessageResolver customMessageResolver ;

    public ZhiBoAttachment() {
        super(CustomAttachmentType.zhibo);
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject dataOject = data;
        if(data.containsKey("data")){
            dataOject = data.getJSONObject("data");
        }
        // Any exception from the resolver constructor propagates, as nothing here catches it.
        customMessageResolver = new CustomMessageResolver(dataOject);
    }

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
        this.customMessageResolver = customMessageResolver;
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
