/*
 * Renders team members in a manager list, each row showing a portrait and name from the local user
 * cache when the account is found there, and the member's team nickname otherwise. A remove
 * control is shown only when the adapter was built with the creator flag set. Tapping it hands
 * that row's member to the callback registered through setManagerRemoveCallBack. The callback
 * field is read when the tap happens, not when the row is bound, so a callback set after binding
 * still takes effect.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.IAppDefault;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class ManagerListAdapter extends BaseQuickAdapter<TeamMember, BaseViewHolder> {
    private Context mContext;
    /**
     * Fixed at construction, this decides for every row whether the remove control is visible.
     */
    private boolean isSelfCreator;
    private ManagerRemoveCallBack managerRemoveCallBack;

    public ManagerListAdapter(int layoutResId, @Nullable List<TeamMember> data, Context context,boolean isSelfCreator) {
        super(layoutResId, data);
        this.mContext = context;
        this.isSelfCreator = isSelfCreator;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TeamMember item) {
        try {
            // Looks up the cached profile by the member's account id; a null result means the user
            // is not cached, and the row falls back to the member's team nickname.
            UsersCacheEntity entity = UsersInfoCache.getInstance().getUserCacheEntityByAccid(mContext, item.getAccount());
            if(entity==null){
                //此处防崩溃
                HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext,"",item.getTeamNick(),(ImageView) holder.getView(R.id.iv_manager_head), IAppDefault.USER_PORTRAIT_OPTIONS);
                holder.setText(R.id.tv_name,item.getTeamNick());
            }else {
                HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext,entity.getUser_img(),entity.getUser_name(),(ImageView) holder.getView(R.id.iv_manager_head), IAppDefault.USER_PORTRAIT_OPTIONS);
                holder.setText(R.id.tv_name,entity.getUser_name());
            }
            // Visibility is set in both branches because recycled row views would otherwise keep
            // the state left by a previous member.
            if (isSelfCreator){
                holder.getView(R.id.tv_remove).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_remove).setVisibility(View.GONE);
            }

            // The listener is attached even when the control is GONE, and it captures the final
            // item so the callback receives this row's member.
            holder.getView(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    managerRemoveCallBack.remove(item);
                }
            });
        }catch (Exception e){
            // Any exception while binding is only printed, so the row may stay partly filled while
            // the rest of the list still binds.
            e.printStackTrace();
        }
    }

    public ManagerRemoveCallBack getManagerRemoveCallBack() {
        return managerRemoveCallBack;
    }

    public void setManagerRemoveCallBack(ManagerRemoveCallBack managerRemoveCallBack) {
        this.managerRemoveCallBack = managerRemoveCallBack;
    }


    /**
     * Implemented by the screen that owns the list; the adapter itself never changes its data on
     * removal.
     */
    public interface ManagerRemoveCallBack{
        void remove(TeamMember member);
    }
}
