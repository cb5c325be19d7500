/*
 * Plain RecyclerView adapter listing the people a schedule is shared with. Each row shows the
 * person's name, the share role description and a head portrait built from the image URL and name.
 * setShareToPersonEntities only swaps the list reference and makes no notify call, so the list
 * redraws only when the RecyclerView is notified elsewhere. Row clicks hand the bound
 * ShareToPersonEntity to the OnItemClickListener, if one is set.
 */
package com.eltario.base.ilink.activity.schedule.share.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareToPersonEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;

import java.util.ArrayList;
import java.util.List;

public class SharePersonListAdapter extends RecyclerView.Adapter<SharePersonListAdapter.SharePersonListViewHolder> {

    private Context context;
    public SharePersonListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 分享的人员列表
     */
    private List<ShareToPersonEntity> shareToPersonEntities = new ArrayList<>();

    /**
     * 条目点击
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list is kept by reference, not copied. It must not be null, since getItemCount
     * calls size() on it.
     */
    public void setShareToPersonEntities(List<ShareToPersonEntity> shareToPersonEntities) {
        this.shareToPersonEntities = shareToPersonEntities;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SharePersonListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attach to RecyclerView.
        return new SharePersonListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_share_person,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SharePersonListViewHolder holder, int position) {
        // The position indexes straight into the current list, so the list must not shrink without
        // the adapter being notified first.
        ShareToPersonEntity shareToPersonEntity = shareToPersonEntities.get(position);
        holder.tv_name_person.setText(shareToPersonEntity.getShare_person_name());
        holder.tv_share_perms.setText(shareToPersonEntity.getShare_role_desc());
        HeadPortraitUtils.setTextHeadPortrait(context,shareToPersonEntity.getPerson_img_url(),shareToPersonEntity.getShare_person_name(),holder.img_person_share);
        // The lambda captures the entity read for this position, and each bind replaces the
        // listener, so a recycled row reports its newest entity.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(shareToPersonEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareToPersonEntities.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binds reuse them instead of
     * searching the view tree again.
     */
    public static class SharePersonListViewHolder  extends RecyclerView.ViewHolder{
        CustomImgeView img_person_share;
        TextView tv_name_person;
        TextView tv_share_perms;
        View line_schedule_share;
        public SharePersonListViewHolder(@NonNull View itemView) {
            super(itemView);
            img_person_share = itemView.findViewById(R.id.img_person_share);
            tv_name_person = itemView.findViewById(R.id.tv_name_person);
            tv_share_perms = itemView.findViewById(R.id.tv_share_perms);
            line_schedule_share = itemView.findViewById(R.id.line_schedule_share);

        }

    }

    public interface OnItemClickListener{
        void onItemClick(ShareToPersonEntity shareToPersonEntity);
    }
}
