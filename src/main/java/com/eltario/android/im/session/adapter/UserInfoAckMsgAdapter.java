/*
 * Binds each AckMsgDetailItem to a row of the layout given to the constructor. The avatar is
 * loaded by account. The name is the member's display name in the item's team, looked up through
 * TeamHelper from the tid and account pair.
 */
package com.eltario.android.im.session.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.android.im.R;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;

import java.util.List;

/**
 * 已读 / 未读成员列表：头像与群昵称
 */
public class UserInfoAckMsgAdapter extends BaseQuickAdapter<AckMsgDetailAdapter.AckMsgDetailItem, BaseViewHolder> {

    private final Context context;

    public UserInfoAckMsgAdapter(int layoutResId, @Nullable List<AckMsgDetailAdapter.AckMsgDetailItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Both views are fetched by id and cast on every bind, so the row layout must contain
     * persion_icon_iv and item_persion_name_tv.
     */
    @Override
    protected void convert(BaseViewHolder helper, AckMsgDetailAdapter.AckMsgDetailItem item) {
        ((CustomHeadImageView) helper.getView(R.id.persion_icon_iv)).loadBuddyAvatar(item.getAccount());
        ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(TeamHelper.getTeamMemberDisplayName(item.getTid(), item.getAccount()));
    }
}
