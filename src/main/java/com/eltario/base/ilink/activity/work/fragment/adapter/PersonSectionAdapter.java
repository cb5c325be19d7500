/*
 * Renders a sectioned list of employees, in which header rows show a title and content rows show
 * an avatar, name, job and department. Name, job and department are all highlighted against the
 * current keyword. When the adapter is in search mode, each row also shows a card icon whose taps
 * go to the registered listener. The keyword and search flag are read inside convert, so changing
 * them affects only rows bound afterwards.
 */
package com.eltario.base.ilink.activity.work.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.work.fragment.model.PersonSectionModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.utl.TextViewUtils;

import java.util.List;

public class PersonSectionAdapter extends BaseSectionQuickAdapter<PersonSectionModel, BaseViewHolder> {
    /**
     * Decides whether rows show the card icon and route its taps.
     */
    private boolean isFromSearch = false;  //默认为false
    /**
     * Passed unchanged to every highlight call in convert; it stays null until setKeyWord is
     * called.
     */
    private String keyWord;

    /**
     * Callback for a card-icon tap; it receives the employee of the tapped row.
     */
    public interface iCardClickListener{
        void onCardClick(EmployeeModel model);
    }

    private Context context;

    public PersonSectionAdapter(Context context,int layoutResId, int sectionHeadResId, List<PersonSectionModel> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PersonSectionModel item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonSectionModel item) {
        // For content rows, the wrapped employee is held in the section entity's t field.
        final EmployeeModel departmentModel = item.t;
        // Any exception thrown while binding is caught and printed, which can leave the row only
        // partly updated.
        try {
            HeadPortraitUtils.setTextHeadPortrait(context, departmentModel.getImg_url(), departmentModel.getName(), (ImageView) helper.getView(R.id.persion_icon_iv));
            if (!TextUtils.isEmpty(departmentModel.getCompany_name())) {
                // With a company name the row reads as name followed by the company in
                // parentheses, e.g. N and C give "N(C)".
                TextViewUtils.setHighLightTextView(((TextView) helper.getView(R.id.item_persion_name_tv)),    departmentModel.getName() + "(" + departmentModel.getCompany_name() + ")", keyWord);
            } else {
                TextViewUtils.setHighLightTextView(((TextView) helper.getView(R.id.item_persion_name_tv)), departmentModel.getName(), keyWord);
            }
            TextViewUtils.setHighLightTextView((TextView) helper.getView(R.id.jitem_persion_ob_tv), departmentModel.getJob(), keyWord);

            TextViewUtils.setHighLightTextView((TextView) helper.getView(R.id.tv_dept), departmentModel.getDept(), keyWord);

            // An empty job or department collapses its view with GONE, so it takes no space.
            if (TextUtils.isEmpty(departmentModel.getJob())) {
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(departmentModel.getDept())) {
                helper.getView(R.id.tv_dept).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_dept).setVisibility(View.VISIBLE);
            }
            // Outside search mode the listener is cleared, so a reused row cannot fire for the
            // employee it showed before.
            if (isFromSearch) {
                ((ImageView) helper.getView(R.id.iv_card)).setVisibility(View.VISIBLE);
                ((ImageView) helper.getView(R.id.iv_card)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing until setCardClickListener has been called.
                        if (mCardClickListener != null) {
                            mCardClickListener.onCardClick(departmentModel);
                        }
                    }
                });
            } else {
                ((ImageView) helper.getView(R.id.iv_card)).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.iv_card)).setOnClickListener(null);
            }
            // The "not activated" marker shows only when is_activate is exactly 0.
            helper.getView(R.id.no_activate).setVisibility(departmentModel.getIs_activate() == 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setIsFromSearch(boolean isFromSearch) {
        this.isFromSearch = isFromSearch;
    }

    private iCardClickListener mCardClickListener;


    public void setCardClickListener(iCardClickListener listener) {
        mCardClickListener = listener;
    }
    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
    }
}
