/*
 * Shows the selected people as removable entries, each with an avatar, a name and an optional
 * marker icon. The entry whose IM account equals the current user's account, as read from
 * UserData, has its close icon hidden, so the user cannot remove themselves. Every other entry
 * passes its DepartmentModel to DeleteCallBack on close, and the callback's owner is left to
 * change the list.
 */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;

import java.util.List;

public class SelectedShowUserAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    private Context mContext;

    public SelectedShowUserAdapter(Context context, int layoutResId, @Nullable List<DepartmentModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DepartmentModel item) {
        try {
            HeadPortraitUtils.setTextHeadPortrait(mContext, item.getImg_url(),
                    item.getName(), (ImageView) helper.getView(R.id.persion_icon_iv));
            ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());

            // The jian icon shows only when the label is exactly "0"; null or any other value
            // hides it.
            if ("0".equals(item.getLabel())){
                ((ImageView) helper.getView(R.id.jian)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) helper.getView(R.id.jian)).setVisibility(View.GONE);
            }
            //如果是自己就不能移除
            if (UserData.getInstance().getIMAccount(mContext).equals(item.getIm_accid())) {
                // No listener is set here. A listener left over from a recycled holder stays
                // attached, but it cannot be tapped because the icon is gone.
                helper.getView(R.id.iv_close).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_close).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is read when the icon is tapped, so it must be set before
                        // any tap.
                        deleteCallBack.delete(item);
                    }
                });
            }

        } catch (Exception e) {
            // The exception is only printed. For example, if the IM account lookup fails, the
            // close icon keeps its recycled state.
            e.printStackTrace();
        }
    }

    DeleteCallBack deleteCallBack;

    public DeleteCallBack getDeleteCallBack() {
        return deleteCallBack;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    /**
     * Contract through which one selected person is removed from outside the adapter.
     */
    public interface DeleteCallBack {
        void delete( DepartmentModel obj);
    }
}
