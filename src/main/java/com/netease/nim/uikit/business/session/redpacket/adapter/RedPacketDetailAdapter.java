/*
 * Binds each receiver record of a red packet to one list row: avatar and nickname, a shortened
 * time, the amount with a 元 suffix, and a best-luck badge. The badge follows each record's luck
 * flag, but a session type of "P2P" hides it on every row. sessionType is read at bind time, so it
 * should be set through setSessionType before rows are bound, or the list must be refreshed
 * afterwards.
 */
package com.netease.nim.uikit.business.session.redpacket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.redpacket.RedPacketRecordModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.netease.nim.uikit.R;

import java.util.List;

public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPacketRecordModel.DataBean.ReceiveListBean, BaseViewHolder> {
    /**
     * Null until setSessionType is called; TextUtils.equals treats null as unequal, so the luck
     * flag alone decides the badge.
     */
    private String sessionType;

    public RedPacketDetailAdapter(Context context, int layoutResId, List<RedPacketRecordModel.DataBean.ReceiveListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecordModel.DataBean.ReceiveListBean item) {
        HeadPortraitUtils.setTextHeadPortrait(mContext, item.getAppUserAvatar(), item.getAppNickName(), (CustomImgeView) helper.getView(R.id.iv_head));
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getAppNickName());
        String dateStr = item.getTime();
        // Keeps only the token after the first space, so a value holding a date and a time shows
        // just the time; for "a b c" the result is "b". A value with no space is shown unchanged.
        if (dateStr.contains(" "))
            dateStr = dateStr.split(" ")[1];
        ((TextView) helper.getView(R.id.tv_time)).setText(dateStr);
        ((TextView) helper.getView(R.id.tv_money)).setText(item.getAmount() + "元");
        if (item.getLuckFlag() == 1) {
            helper.getView(R.id.ll_best_luck).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it keep
            // the same layout.
            helper.getView(R.id.ll_best_luck).setVisibility(View.INVISIBLE);
        }
        // Runs after the luck-flag branch so it overrides it. The match is exact and
        // case-sensitive.
        if (TextUtils.equals(sessionType, "P2P")) {
            helper.getView(R.id.ll_best_luck).setVisibility(View.INVISIBLE);
        }
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }
}
