/*
 * Lists apps with their notification settings. Each row shows an icon built from the app's icon
 * URL and name, the app name, and a summary of two on/off flags. Tapping a row stores its layout
 * position and then calls the single registered OnAppClickListener, which can read the row back
 * through getClickPosition. setOnAppClickListener must be called before any row is tapped, because
 * the click handler calls the listener without a null check.
 */
package com.eltario.base.ilink.activity.user.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppNotificationModule;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class H5AppNotificationAdapter extends BaseQuickAdapter<H5AppNotificationModule ,BaseViewHolder> {

    private Context context;

    private int clickPosition = 0;

    public interface OnAppClickListener{
        void onAppClick();
    }

    private OnAppClickListener onAppClickListener;

    public H5AppNotificationAdapter(int layoutResId, @Nullable List<H5AppNotificationModule> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, H5AppNotificationModule item) {
        // Builds text such as "工作通知开，点对点通知关" when the work-notice flag is 1 and the peer-to-peer
        // flag is 0; any value other than 1 reads as off.
        String detail = "工作通知";
        if (item.getWork_notice_flag() == 1) {
            detail += "开，";
        } else {
            detail += "关，";
        }
        detail += "点对点通知";
        if (item.getUtu_msg_flag() == 1) {
            detail += "开";
        } else {
            detail += "关";
        }
        HeadPortraitUtils.setTextHeadPortrait(
                context,
                item.getApp_icon_url(),
                item.getApp_name(),
                (ImageView)helper.getView(R.id.iv_app_image));
        ((TextView)helper.getView(R.id.tv_app_name)).setText(item.getApp_name());
        ((TextView)helper.getView(R.id.tv_app_settings_detail)).setText(detail);
        helper.itemView.setOnClickListener(v -> {
            // The position is recorded before the callback, so the listener sees the row that was
            // just tapped.
            clickPosition = helper.getLayoutPosition();
            onAppClickListener.onAppClick();
        });
    }

    public int getClickPosition(){
        return clickPosition;
    }

    public void setOnAppClickListener(OnAppClickListener onAppClickListener) {
        this.onAppClickListener = onAppClickListener;
    }
}
