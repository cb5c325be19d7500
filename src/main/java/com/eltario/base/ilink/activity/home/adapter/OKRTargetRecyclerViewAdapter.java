/*
 * RecyclerView adapter over a list of OKR targets. Each row shows the target name and its progress
 * rounded to a whole percent. Rows are inflated from the layout id passed in, so that layout must
 * contain both text ids looked up in Holder.
 */
package com.eltario.base.ilink.activity.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model.OKRselfModel;

import java.util.List;

/**
 * OKR 目标列表：每行目标名称与进度。行布局的点击交给宿主页面的 toOKR。
 */
public class OKRTargetRecyclerViewAdapter extends RecyclerView.Adapter<OKRTargetRecyclerViewAdapter.Holder> {
    private final int layoutId;
    /**
     * Held by reference without a copy. Changes made to the caller's list appear on the next bind
     * or refresh.
     */
    private final List<OKRselfModel> data;

    public OKRTargetRecyclerViewAdapter(RecyclerView recyclerView, int layoutId, List<OKRselfModel> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OKRselfModel item = data.get(position);
        holder.name.setText(item.getTargetName());
        // A null progress shows empty text. Otherwise the value is rounded, so 66.6 shows as
        // "67%".
        holder.progress.setText(item.getProgress() == null ? "" : Math.round(item.getProgress()) + "%");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up both text views once per row view, so binding only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView progress;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_okr_target_name);
            progress = itemView.findViewById(R.id.tv_okr_target_progress);
        }
    }
}
