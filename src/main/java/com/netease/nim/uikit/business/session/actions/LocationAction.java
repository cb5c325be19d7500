/*
 * Input panel action that asks the registered location provider for a place and sends it as a
 * location message to the current session.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过程序登记的位置提供者选取位置，发出位置消息（坐标、"名称,地址"，扩展字段 url 为地图截图）
 */
public class LocationAction extends BaseAction {
    public LocationAction() {
        super(R.drawable.nim_message_plus_location, R.string.input_panel_location);
    }

    @Override
    public void onClick() {
        LocationProvider provider = NimUIKitImpl.getLocationProvider();
        // Without a registered provider, it shows a toast and sends nothing.
        if (provider == null) {
            ToastHelper.showToast(getActivity(), R.string.location_unavailable);
            return;
        }
        provider.requestLocation(getActivity(), new LocationProvider.Callback() {
            @Override
            public void onSuccess(double longitude, double latitude, String address, String snippet, String url) {
                // The provider passes longitude first while MessageBuilder takes latitude first,
                // hence the swapped order; the title joins address and snippet with a comma.
                IMMessage message = MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address + "," + snippet);
                Map<String, Object> extension = new HashMap<>();
                // The url goes into the remote extension under the key "url", so it travels with
                // the message to receivers.
                extension.put("url", url);
                message.setRemoteExtension(extension);
                sendMessage(message);
            }
        });
    }
}
