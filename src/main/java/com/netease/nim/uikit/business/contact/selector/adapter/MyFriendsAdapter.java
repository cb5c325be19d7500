/*
 * Binds a friend list in which each row has a checkbox. A row shows an avatar with a text
 * fallback, an optional index header, the name, an optional job, and a checkbox that is either
 * locked or selectable. The selection flags live on each FriendEntity and the adapter only
 * reflects them, so callers change the entity and then refresh the row.
 */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;

import java.util.List;

public class MyFriendsAdapter extends BaseQuickAdapter<FriendEntity, BaseViewHolder> {

    private Context context;

    public MyFriendsAdapter(int layoutResId, @Nullable List<FriendEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendEntity item) {
        try {
            HeadPortraitUtils.setTextHeadPortraitAndDefault(context
                    , item.getImgsrc(), item.getUser_name(), (ImageView) helper.getView(R.id.persion_icon_iv), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
            // The entity decides whether this row starts an index group. Both branches set
            // visibility so that a recycled holder does not keep a stale header.
            if (item.isShowIndexTitle()) {
                helper.getView(R.id.tv_index).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_index)).setText(item.getIndex());
            } else {
                helper.getView(R.id.tv_index).setVisibility(View.GONE);
            }
            ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getUser_name());
            // A null or empty job hides the job line instead of leaving a blank line.
            if (item.getJob() == null || item.getJob().equals("")) {
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.jitem_persion_ob_tv)).setText(item.getJob());
            }
            // Entries that were already chosen before (isOldDataSelected) become non-clickable and
            // show the lock drawable. The other branch restores the normal selector, which is
            // needed because holders are reused.
            if (item.isOldDataSelected()) {
                ((LinearLayout) helper.getView(R.id.ll_list_item)).setClickable(false);
                ((CheckBox) helper.getView(R.id.select_checkbox)).setBackground(mContext.getDrawable(R.drawable.icon_list_checkbox_lock));
            } else {
                ((LinearLayout) helper.getView(R.id.ll_list_item)).setClickable(true);
                ((CheckBox) helper.getView(R.id.select_checkbox)).setBackground(mContext.getDrawable(R.drawable.select_selector));
            }
            if (item.isSelected()) {
                ((CheckBox) helper.getView(R.id.select_checkbox)).setChecked(true);
            } else {
                ((CheckBox) helper.getView(R.id.select_checkbox)).setChecked(false);
            }
        } catch (Exception e) {
            // Any exception while binding is only printed. Views set before the failure keep their
            // new values, and the rest keep whatever the recycled holder last showed.
            e.printStackTrace();
        }
    }
}
