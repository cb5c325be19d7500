/*
 * Renders each Team as a row with an avatar built from its icon and name, the team name and its
 * member count followed by 人, so a team of 25 shows "25人"; any binding error is printed and
 * swallowed.
 */
package com.netease.nim.uikit.business.contact.selector2.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class MyIMTeamsAdapter extends BaseQuickAdapter<Team, BaseViewHolder> {
    private Context mContext;


    public MyIMTeamsAdapter(Context mContext, int layoutResId, List<Team> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Team item) {
        try {
            HeadPortraitUtils.setTextHeadTeamPortrait(mContext, item.getIcon(), item.getName(), (ImageView) helper.getView(R.id.team_icon_iv));
            helper.setText(R.id.item_team_name_tv, item.getName())
                    .setText(R.id.teamnum, item.getMemberCount() + "人");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
