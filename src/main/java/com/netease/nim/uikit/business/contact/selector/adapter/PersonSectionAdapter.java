/*
 * Binds a sectioned employee list. Header entries show PersonSectionModel.header. Content entries
 * show the EmployeeModel wrapped in item.t, with an avatar, "name(company)", the job, the
 * department and a checkbox. The base section adapter chooses whether convertHead or convert runs
 * for each entry.
 */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.activity.PersonSectionModel;

import java.util.List;

public class PersonSectionAdapter extends BaseSectionQuickAdapter<PersonSectionModel, BaseViewHolder> {

    private Context context;

    public PersonSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List<PersonSectionModel> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PersonSectionModel item) {
        // The header text is used exactly as stored, without trimming.
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonSectionModel item) {
        try {
            EmployeeModel model = item.t;
            // The avatar falls back to text built from the name. On the next line only the name is
            // trimmed, not the company, so a name " X " with company "Y" shows as "X(Y)".
            HeadPortraitUtils.setTextHeadPortrait(context, model.getImg_url(), model.getName(), (ImageView) helper.getView(R.id.persion_icon_iv));
            ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(model.getName().trim() + "(" + model.getCompany_name() + ")");
            ((TextView) helper.getView(R.id.jitem_persion_ob_tv)).setText(model.getJob() == null ? "" : model.getJob().trim());
            ((TextView) helper.getView(R.id.tv_dept)).setText(model.getDept() == null ? "" : model.getDept().trim());
            // Text is set first and visibility second. A null or empty job or department hides its
            // line so that no empty gap remains.
            if (TextUtils.isEmpty(model.getJob()))
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.GONE);
            else helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(model.getDept()))
                helper.getView(R.id.tv_dept).setVisibility(View.GONE);
            else helper.getView(R.id.tv_dept).setVisibility(View.VISIBLE);
            // Employees already chosen before are locked: the row is not clickable and shows the
            // lock drawable. The else branch resets both for reused holders.
            if (model.isOldDataSelected()) {
                ((LinearLayout) helper.getView(R.id.ll_list_item)).setClickable(false);
                ((CheckBox) helper.getView(R.id.select_checkbox)).setBackground(context.getDrawable(R.drawable.icon_list_checkbox_lock));
            } else {
                ((LinearLayout) helper.getView(R.id.ll_list_item)).setClickable(true);
                ((CheckBox) helper.getView(R.id.select_checkbox)).setBackground(context.getDrawable(R.drawable.select_selector));
            }
            if (model.isSelected()) {
                ((CheckBox) helper.getView(R.id.select_checkbox)).setChecked(true);
            } else {
                ((CheckBox) helper.getView(R.id.select_checkbox)).setChecked(false);
            }
        } catch (Exception e) {
            // A failed bind is only printed, which can leave this row partly showing an earlier
            // item's data.
            e.printStackTrace();
        }
    }
}
