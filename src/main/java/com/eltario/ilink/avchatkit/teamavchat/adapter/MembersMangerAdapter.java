/*
 * Binds each MemberItem of the meeting member list into a row: a text-or-image avatar through
 * HeadPortraitUtils, a voice icon chosen by the silence flag and loaded with Glide, then the name,
 * the tip text and the visibility of the voice and more icons. Which of four layouts a row gets
 * depends on two checks: whether the signed-in account from AVChatKit is the emcee, and whether
 * the row's account is the emcee or the signed-in user. All of this happens in convert, inside one
 * try block.
 */
package com.eltario.ilink.avchatkit.teamavchat.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;

import java.util.List;

/**
 * Each row is bound from scratch in convert because BaseQuickAdapter reuses views; the tip bar is
 * hidden first and shown again only for emcee rows.
 */
public class MembersMangerAdapter extends BaseQuickAdapter<MemberItem, BaseViewHolder> {

    /**
     * Kept for Glide, resource lookups and string lookups in convert, since the base adapter
     * receives only the layout id and the data.
     */
    private Context mContext;

    public MembersMangerAdapter(Context context, int layoutResId, @Nullable List<MemberItem> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberItem item) {
        // Any exception, such as a null emcee making an equals call throw, is caught below, so
        // from that step on the row keeps whatever its recycled views already showed.
        try {
            HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext,
                    item.getAvtor(), item.getName(), (CustomHeadImageView) helper.getView(R.id.persion_icon_iv), CustomHeadImageView.WORKSTATE_DEFAULT_OPTION);
            // Both branches below overwrite this default, so a recycled row never keeps the icon
            // of a previous member.
            int voice = R.drawable.icon_meetting_member_list_voice_on;
            if (item.isSilence()) {
                voice = R.drawable.icon_meetting_memberlist_voiceoff;
            } else {
                voice = R.drawable.icon_meetting_member_list_voice_on;
            }
            // Glide loads the already-resolved Drawable here rather than a resource id or URL.
            Glide.with(mContext).load(mContext.getResources().getDrawable(voice)).into((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_voice_on));
            ((LinearLayout) helper.getView(R.id.ll_tip)).setVisibility(View.GONE);
            //主持人
            if (item.getEmcee().equals(AVChatKit.getAccount())) {
                ((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_voice_on)).setVisibility(View.VISIBLE);
                ((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_more_normal)).setVisibility(View.VISIBLE);
                // When the viewer is the host, the voice and more icons show on every row. The
                // host's own row gets the "me" name and the host tip. Every other row keeps its
                // name and gets the in-meeting tip text, with the tip bar hidden.
                if (item.getEmcee().equals(item.getAccount())) {//自己是主持人
                    ((LinearLayout) helper.getView(R.id.ll_tip)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(mContext.getString(R.string.me));
                    ((TextView) helper.getView(R.id.rv_tip)).setText(mContext.getString(R.string.host));
                } else {
                    ((TextView) helper.getView(R.id.rv_tip)).setText(mContext.getString(R.string.in_the_meeting));
                    ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());
                }
            } else {
                // The viewer is not the emcee: the emcee's row shows the host tip, the viewer's
                // own row keeps the more icon visible, and every other row hides it; INVISIBLE
                // rather than GONE keeps the icon's space in the layout.
                if (item.getEmcee().equals(item.getAccount())) {//另一个是主持人
                    ((LinearLayout) helper.getView(R.id.ll_tip)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());
                    ((TextView) helper.getView(R.id.rv_tip)).setText(mContext.getString(R.string.host));
                    ((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_voice_on)).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_more_normal)).setVisibility(View.INVISIBLE);
                } else if (item.getAccount().equals(AVChatKit.getAccount())) {//我
                    ((TextView) helper.getView(R.id.rv_tip)).setText(mContext.getString(R.string.in_the_meeting));
                    ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());
                    ((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_voice_on)).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_more_normal)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) helper.getView(R.id.rv_tip)).setText(mContext.getString(R.string.in_the_meeting));
                    ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());
                    ((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_voice_on)).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_icon_meetting_member_list_more_normal)).setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            // Failures are only printed, and the adapter goes on binding later rows.
            e.printStackTrace();
        }
    }

}
