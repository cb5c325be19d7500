/*
 * Shows team announcements as cards with the message, the author's name and a text-or-image
 * portrait, sizing each card from the screen width. The delete icon is registered through the base
 * adapter's child-click mechanism, so the owning screen handles deletes in its item child click
 * listener.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.notice.AnnounceModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.statebar.DisplayUtil;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.netease.nim.uikit.R;

import java.util.List;

public class TeamAnnounceTopAdapter extends BaseQuickAdapter<AnnounceModel,BaseViewHolder> {
    private Context context;
    /**
     * The same list reference handed to the base class at construction; its size picks the card
     * width.
     */
    List<AnnounceModel> data;
    public TeamAnnounceTopAdapter(Context  context , int layoutResId, @Nullable List<AnnounceModel> data) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, AnnounceModel item) {
        ((TextView)holder.getView(R.id.tv_content)).setText(item.getMessage());
        ((TextView)holder.getView(R.id.tv_name)).setText(item.getUserName());
        HeadPortraitUtils.setTextHeadPortrait(context,item.getImgUrl(),item.getUserName(),(CustomImgeView) holder.getView(R.id.iv_head));
        // Registers iv_del for child clicks; this adapter attaches no handler of its own.
        holder.addOnClickListener(R.id.iv_del);
        int width = DisplayUtil.getScreenWidth(mContext);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_announce_container);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // One card gets the screen width divided by 1.03, and several cards get it divided by 1.1.
        // On a 1080 px screen, that is 1048 px for a single card and 981 px each when there are
        // more.
        if (data.size() == 1){
            layoutParams.width = (int) (width /(1.03));
        }else {
            layoutParams.width = (int) (width /(1.1));
        }
        // Setting the params back is what applies the changed width to the view.
        linearLayout.setLayoutParams(layoutParams);
    }

}
