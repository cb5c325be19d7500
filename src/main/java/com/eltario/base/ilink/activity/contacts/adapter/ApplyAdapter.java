/*
 * Binds each join request to one list row showing avatar, applicant name, phone, target team and
 * an optional reason. Depending on the request's accept status, the row shows either the accept
 * and refuse buttons or a result label. Taps on those buttons are not handled here; they are
 * registered as child clicks, so the screen owning the adapter receives them along with the row
 * position.
 */
package com.eltario.base.ilink.activity.contacts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.NewMemberModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<NewMemberModel, BaseViewHolder> {

    private Context context;

    public ApplyAdapter(Context context, int layoutResId, @Nullable List<NewMemberModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMemberModel item) {
        HeadPortraitUtils.setTextHeadPortrait(context, item.getAvatar(), item.getUser_name(), (ImageView) helper.getView(R.id.tv_item_member_icon));
        ((TextView) helper.getView(R.id.tv_item_member_name)).setText(item.getUser_name());
        ((TextView) helper.getView(R.id.tv_item_user_phone)).setText("手机号: " + item.getUser_phone());
        ((TextView) helper.getView(R.id.tv_item_teamName)).setText("申请加入: " + item.getTenant_name());
        // Rows are recycled, so the reason view is hidden explicitly when the reason is empty;
        // otherwise a row that earlier showed a reason would keep it visible for this request.
        if (!StringUtils.isEmpty(item.getReason())) {
            ((TextView) helper.getView(R.id.tv_item_reason)).setText("申请理由: " + item.getReason());
            helper.getView(R.id.tv_item_reason).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_item_reason).setVisibility(View.GONE);
        }

        // Only status "0" (pending) shows the accept and refuse buttons; every other status hides
        // them and shows the result label instead.
        if (item.getAccept_status().equals("0")) {//0：待审批
            helper.getView(R.id.tv_item_accept).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_refuse).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_result).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_item_accept).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_refuse).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_result).setVisibility(View.VISIBLE);
            if (item.getAccept_status().equals("1")) {//1：同意
                ((TextView) helper.getView(R.id.tv_item_result)).setText("已同意");
            } else if (item.getAccept_status().equals("2")) {//2：拒绝
                ((TextView) helper.getView(R.id.tv_item_result)).setText("已拒绝");
            }
        }

        // Registering both buttons makes a tap reach the owner's item-child click listener, which
        // gets the view id to tell accept from refuse and the position to find the request.
        helper.addOnClickListener(R.id.tv_item_refuse);
        helper.addOnClickListener(R.id.tv_item_accept);
    }
}
