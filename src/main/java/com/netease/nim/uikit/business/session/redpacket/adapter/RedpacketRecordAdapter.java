/*
 * Binds one entry of the user's red-packet history to a row, with the constructor's sourceType
 * choosing how the remark and name columns are filled. With 2 the remark shows the withdrawal
 * state. With 1 the remark shows a claimed/total count, and the name column is replaced by the
 * order type text. Any other value fills only name, date and amount.
 */
package com.netease.nim.uikit.business.session.redpacket.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.redpacket.MyRedPacketModel;
import com.netease.nim.uikit.R;

import java.util.List;

public class RedpacketRecordAdapter extends BaseQuickAdapter<MyRedPacketModel.DataBean.DetailListBean, BaseViewHolder> {
    /**
     * Fixed at construction with no setter; the fragments in this package pass 2 for received and
     * 1 for sent records.
     */
    private int sourceType;

    public RedpacketRecordAdapter(Context context, int layoutResId, List<MyRedPacketModel.DataBean.DetailListBean> data, int sourceType) {
        super(layoutResId, data);
        mContext = context;
        this.sourceType = sourceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRedPacketModel.DataBean.DetailListBean item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getAppNickName());
        ((TextView) helper.getView(R.id.tv_date)).setText(item.getTime());
        ((TextView) helper.getView(R.id.tv_money)).setText(item.getAmount() + "元");
        if (sourceType == 2) {
            String withdrawStatus = item.getCashOutFlag() == 1 ? "已提现" : "未提现";
            ((TextView) helper.getView(R.id.tv_remark)).setText(withdrawStatus);
        } else if (sourceType == 1) {
            String redpacketStatus = "";
            // The fully-claimed test comes first, so an overdue packet with every share claimed
            // still reads "已领完". Examples: 5 of 5 gives "已领完5/5个"; 3 of 5 and overdue gives
            // "已过期3/5个"; 3 of 5 not overdue gives just "3/5个".
            if (item.getReceiveTotalNumber() == item.getSendTotalNumber()) {
                redpacketStatus = "已领完";
                redpacketStatus += item.getReceiveTotalNumber() + "/" + item.getSendTotalNumber() + "个";
            } else {
                if (item.getOverdueFlag() == 1) {
                    redpacketStatus = "已过期";
                }
                redpacketStatus += item.getReceiveTotalNumber() + "/" + item.getSendTotalNumber() + "个";
            }
            ((TextView) helper.getView(R.id.tv_remark)).setText(redpacketStatus);
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getOrderTypeStr());
        }

    }
}
