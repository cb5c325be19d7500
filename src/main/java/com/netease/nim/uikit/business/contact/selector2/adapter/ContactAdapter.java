/*
 * Binds each Contact to a selectable row: an avatar from the image URL and name, the name,
 * optional job and department lines, a marker image when the label is "0", and a checkbox. Rows
 * for locked contacts, or whose name equals the current user's name from UserData, are made
 * non-clickable and get a lock checkbox background. All binding runs inside a try/catch, so a row
 * that fails prints the error and keeps whatever was bound before the failure.
 */
package com.netease.nim.uikit.business.contact.selector2.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    private Context mContext;

    public ContactAdapter(Context mContext, int layoutResId, @Nullable List<Contact> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }



    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        try {
            HeadPortraitUtils.setTextHeadPortrait(mContext, item.getImg_url(), item.getName(), (ImageView) helper.getView(R.id.persion_icon_iv));
            ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());
            // Only null hides the job line; an empty string still leaves a visible empty line.
            // Both branches set visibility because recycled rows keep the previous row's state.
            if (item.getJob() != null) {
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.jitem_persion_ob_tv)).setText(item.getJob());
            } else {
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.GONE);
            }

            if (item.getDept() != null) {
                helper.getView(R.id.tv_dept).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_dept)).setText(item.getDept());
            } else {
                helper.getView(R.id.tv_dept).setVisibility(View.GONE);
            }
            // Comparing from the literal side keeps a null label from throwing.
            if ("0".equals(item.getLabel())) {
                ((ImageView) helper.getView(R.id.jian)).setVisibility(View.VISIBLE);

            } else {
                ((ImageView) helper.getView(R.id.jian)).setVisibility(View.GONE);
            }
            // The current user is matched by display name, not by id.
            if (item.isLocked() || item.getName().equals(UserData.getInstance().getUserName(mContext))) {
                ((LinearLayout) helper.getView(R.id.ll_list_item)).setClickable(false);
                ((CheckBox) helper.getView(R.id.select_checkbox)).setBackground(mContext.getDrawable(R.drawable.icon_list_checkbox_lock));

            } else {
                ((LinearLayout) helper.getView(R.id.ll_list_item)).setClickable(true);
                ((CheckBox) helper.getView(R.id.select_checkbox)).setBackground(mContext.getDrawable(R.drawable.select_selector));

            }
            // Checked state is written in both cases so a recycled row does not keep the previous
            // contact's selection.
            if (item.isSelected()) {
                ((CheckBox) helper.getView(R.id.select_checkbox)).setChecked(true);
            } else {
                ((CheckBox) helper.getView(R.id.select_checkbox)).setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
