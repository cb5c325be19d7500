package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 通过程序登记的位置提供者选取位置，发出地址
 */
public class LocationAction extends BaseAction {
    public LocationAction() {
        super(R.drawable.nim_message_plus_location, R.string.input_panel_location);
    }

    @Override
    public void onClick() {
        LocationProvider provider = NimUIKitImpl.getLocationProvider();
        if (provider == null) {
            ToastHelper.showToast(getActivity(), R.string.location_unavailable);
            return;
        }
        provider.requestLocation(getActivity(), new LocationProvider.Callback() {
            @Override
            public void onSuccess(double longitude, double latitude, String address, String snippet, String url) {
                sendMessage(MessageBuilder.createTextMessage(getAccount(), getSessionType(), address));
            }
        });
    }
}
