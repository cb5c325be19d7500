/*
 * Shows IM sessions and app message rows in one list. IM rows are handed to an internal
 * RecentContactAdapter's convert with the same view holder. App rows are filled here with the
 * app's name, icon and message count, and their content and time are cleared. For both kinds, the
 * background is then set from the bean's sticky flag.
 */
package com.eltario.base.ilink.activity.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.commen.ViewSetting;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.IntervalMessageBean;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页（MessageNewFragment）的行：IM 会话行照 RecentContactAdapter 画，应用消息行显示应用图标、名称和未读数；
 * 置顶的行底色不同。
 */
public class TitleTypeAdapter extends BaseQuickAdapter<IntervalMessageBean, BaseViewHolder> {
    /**
     * Never attached to a RecyclerView. It is kept only for its convert and its callback, so its
     * own data list stays empty.
     */
    private final RecentContactAdapter imRows;

    public TitleTypeAdapter(Context context, int layoutResId, List<IntervalMessageBean> data) {
        super(layoutResId, data);
        mContext = context;
        // It uses the same layout id, so both adapters bind into the same row views.
        imRows = new RecentContactAdapter(layoutResId, new ArrayList<RecentContact>(), context);
    }

    public void setCallback(RecentContactsCallback callback) {
        imRows.setCallback(callback);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntervalMessageBean item) {
        if (item.isIMMsg()) {
            imRows.convert(helper, item.getImMsg());
        } else {
            helper.setText(R.id.tv_name, item.getApp_name());
            // Clearing the content and time stops a recycled holder from showing the digest and
            // time of the IM row it held before.
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_time, "");
            HeadPortraitUtils.setTextHeadPortrait(mContext, item.getApp_icon(), item.getApp_name(), (ImageView) helper.getView(R.id.iv_head));
            ViewSetting.setUnreadNumBackgroundN(mContext, item.getMsg_num(), helper.getView(R.id.message_coment));
        }
        // This runs after both branches, so it replaces the colour RecentContactAdapter chose from
        // the NIM sticky tag. isStickToped decides the background for IM rows too.
        helper.itemView.setBackgroundColor(item.isStickToped() ? 0xFFF4F6FA : 0xFFFFFFFF);
    }
}
