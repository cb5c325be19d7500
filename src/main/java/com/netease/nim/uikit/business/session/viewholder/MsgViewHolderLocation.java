/*
 * Shows a location message: title and address from the attachment's address string, and a map
 * snapshot loaded with Glide from the remote extension. A click opens the map through the UI kit's
 * location provider.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

import java.util.Map;

/**
 * 位置消息：名称、地址（附件地址"名称,地址"）与地图截图（扩展字段 url），点开由程序登记的位置提供者显示位置
 */
public class MsgViewHolderLocation extends MsgViewHolderBase {
    private TextView titleView;
    private TextView addressView;
    private ImageView mapView;

    public MsgViewHolderLocation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_location;
    }

    @Override
    protected void inflateContentView() {
        titleView = findViewById(R.id.message_item_location_title);
        addressView = findViewById(R.id.message_item_location_address);
        mapView = findViewById(R.id.message_item_location_image);
    }

    @Override
    protected void bindContentView() {
        // split with limit 2 cuts at the first comma only: "Park,1 Main St, Town" gives title
        // "Park" and address "1 Main St, Town"; with no comma the whole string is the title and
        // the address is empty.
        String[] address = ((LocationAttachment) message.getAttachment()).getAddress().split(",", 2);
        titleView.setText(address[0]);
        addressView.setText(address.length > 1 ? address[1] : "");
        Map<String, Object> extension = message.getRemoteExtension();
        // Without a remote extension, or without a url key, Glide is given null.
        Glide.with(context).load(extension == null ? null : extension.get("url")).into(mapView);
    }

    @Override
    protected void onItemClick() {
        LocationAttachment location = (LocationAttachment) message.getAttachment();
        // Longitude comes before latitude in this call, and the full unsplit address is passed.
        NimUIKitImpl.getLocationProvider().openMap(context, location.getLongitude(), location.getLatitude(), location.getAddress());
    }
}
