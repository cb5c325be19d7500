/*
 * Binds MemberItem rows for a member list that mixes joined and not-yet-joined people, and every
 * row gets the same text-or-image avatar. Joined rows show the tip bar only for the item flagged
 * by isEmee, which gets a fixed "me" name and a host tip; other joined rows show their name with
 * the bar hidden. Not-joined rows always show the bar, with a call-state text from stateTip.
 * Labels here are fixed Chinese strings rather than string resources.
 */
package com.eltario.ilink.avchatkit.teamavchat.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;

import java.util.List;

public class UnJoinedMembersAdapter extends BaseQuickAdapter<MemberItem, BaseViewHolder> {

    private Context mContext;

    public UnJoinedMembersAdapter(Context context, int layoutResId, @Nullable List<MemberItem> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberItem item) {
        try {
            if (item.isMemberState()) {
                //参会人员
                HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext,
                        item.getAvtor(), item.getName(), (CustomHeadImageView) helper.getView(R.id.persion_icon_iv), CustomHeadImageView.WORKSTATE_DEFAULT_OPTION);
                // Both branches set the tip bar visibility, so a recycled row never keeps the
                // previous member's bar.
                if (item.isEmee()) {
                    ((LinearLayout) helper.getView(R.id.ll_tip)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.item_persion_name_tv)).setText("我");
                    ((TextView) helper.getView(R.id.rv_tip)).setText("主持人");
                } else {
                    ((LinearLayout) helper.getView(R.id.ll_tip)).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());
                }
            } else {
                HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext,
                        item.getAvtor(), item.getName(), (CustomHeadImageView) helper.getView(R.id.persion_icon_iv), CustomHeadImageView.WORKSTATE_DEFAULT_OPTION);
                //未入会人员
                ((LinearLayout) helper.getView(R.id.ll_tip)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());
                int voice = R.drawable.icon_meetting_member_list_voice_on;
                if (item.isSilence()) {
                    voice = R.drawable.icon_meetting_memberlist_voiceoff;
                } else {
                    voice = R.drawable.icon_meetting_member_list_voice_on;
                }
                ((TextView) helper.getView(R.id.rv_tip)).setText(stateTip(item.getState()));
            }
        } catch (Exception e) {
            // Errors are printed, and the row is left as far as binding got.
            e.printStackTrace();
        }
    }

    /**
     * Maps a call state code to its label: 0 is waiting to answer, 2 not answered, 3 hung up and 4
     * declined; every other value, including 1 and negatives, keeps the not-joined default.
     */
    private String stateTip(int state) {
        String stateTip = "未入会";
        switch (state) {
            case 0:
                stateTip = "等待接听";
                break;
            case 2:
                stateTip = "未接听";
                break;
            case 3:
                stateTip = "已挂断";
                break;
            case 4:
                stateTip = "已拒绝";
                break;
            default:
                break;
        }
        return stateTip;
    }

}
