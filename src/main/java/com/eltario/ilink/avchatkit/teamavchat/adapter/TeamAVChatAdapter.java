/*
 * Binds meeting members to a paged grid in which each page holds columns times rows cells. The
 * grid fills each page column by column while the data runs row by row, so positions and data
 * indices are converted both ways before data is read or changes are signalled. Each bound holder
 * is remembered by member account, so the caller can fetch that member's video view. appendData
 * fills the first empty slot or pads out a new page, and updateTartgetData copies state into the
 * separate attendee list.
 */
package com.eltario.ilink.avchatkit.teamavchat.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview.PageRecyclerView;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会议画面的成员格子。网格按列排列，而数据按行排列（第一行是 0、1、2），
 * 所以格子位置与数据下标之间按页内的行列互换（位置 1 显示数据 3，位置 3 显示数据 1）。
 * 每个格子有成员的视频画面、名字和状态。
 */
public class TeamAVChatAdapter extends RecyclerView.Adapter<TeamAVChatAdapter.Holder> {
    private final PageRecyclerView recyclerView;
    private List<TeamAVChatItem> data;
    private List<TeamAVChatItem> targetData;
    private final int columns;
    private final int rows;
    /**
     * Maps each account to the holder that currently shows it; a reused holder loses its old entry
     * when rebound, so an account does not keep pointing at a cell that now shows someone else.
     */
    private final Map<String, Holder> holders = new HashMap<>();

    public TeamAVChatAdapter(PageRecyclerView recyclerView, List<TeamAVChatItem> data, List<TeamAVChatItem> targetData, int columns, int rows, int startPage) {
        this.recyclerView = recyclerView;
        this.data = data;
        this.targetData = targetData;
        this.columns = columns;
        this.rows = rows;
    }

    public List<TeamAVChatItem> getData() {
        return data;
    }

    public void setmData(List<TeamAVChatItem> data) {
        this.data = data;
    }

    public void setTargetData(List<TeamAVChatItem> targetData) {
        this.targetData = targetData;
    }

    /** 新成员放进第一个空格子；没有空格子时加一页 */
    public void appendData(TeamAVChatItem item) {
        int perPage = columns * rows;
        int free = -1;
        // The scan stops at the first item that is not a member, that is, the first empty filler
        // cell.
        for (int i = 0; i < data.size() && free < 0; i++) {
            if (data.get(i).type != 1) {
                free = i;
            }
        }
        if (free < 0) {
            free = data.size();
            // Pads the list to a whole extra page: with 2x2 pages and 4 members, free is 4, four
            // fillers bring the list to 8, and the set below replaces the first of them, leaving
            // three.
            while (data.size() < free + perPage) {
                data.add(new TeamAVChatItem(2, "", ""));
            }
        }
        data.set(free, item);
        notifyDataSetChanged();
        recyclerView.update(true);
    }

    /** 成员入会后，参会名单中同一账号的状态随之更新 */
    public void updateTartgetData(TeamAVChatItem item) {
        if (targetData == null) {
            return;
        }
        for (TeamAVChatItem target : targetData) {
            // Matching is by account; every matching entry is updated, and entries with a null
            // account are skipped.
            if (target.account != null && target.account.equals(item.account)) {
                target.state = item.state;
                target.videoLive = item.videoLive;
            }
        }
    }

    /** 刷新数据下标为 index 的成员 */
    public void notifyDataItemChanged(int index) {
        if (index >= 0) {
            notifyItemChanged(toLayoutPosition(index));
        }
    }

    /** 该成员格子上的视频画面；格子还没显示过时为 null */
    public NERtcVideoView getViewHolderSurfaceView(TeamAVChatItem item) {
        Holder holder = item == null ? null : holders.get(item.account);
        return holder == null ? null : holder.surface;
    }

    private int toLayoutPosition(int index) {
        int perPage = columns * rows;
        int page = index / perPage, inPage = index % perPage;
        // Turns a row-major index into a column-major position: with 3 columns and 2 rows, index 1
        // (row 0, column 1) becomes position 2, and index 3 (row 1, column 0) becomes position 1.
        return page * perPage + (inPage % columns) * rows + inPage / columns;
    }

    private int toDataIndex(int position) {
        int perPage = columns * rows;
        int page = position / perPage, inPage = position % perPage;
        // Inverse of toLayoutPosition: with 3 columns and 2 rows, position 2 gives (2%2)*3 + 2/2 =
        // 1, and the page offset carries over unchanged.
        return page * perPage + (inPage % rows) * columns + inPage / rows;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_avchat_item, parent, false);
        // Each cell takes one column's width and one row's height of the list; before the list is
        // measured, the layout's own size stays in effect.
        if (recyclerView.getWidth() > 0 && recyclerView.getHeight() > 0) {
            view.getLayoutParams().width = recyclerView.getWidth() / columns;
            view.getLayoutParams().height = recyclerView.getHeight() / rows;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int index = toDataIndex(position);
        TeamAVChatItem item = index < data.size() ? data.get(index) : null;
        // Drops whatever account this reused holder showed before; it is registered again only if
        // it now shows a member.
        holders.values().remove(holder);
        // Filler cells, and positions that map past the end of the data, stay invisible but still
        // keep their slot in the grid.
        if (item == null || item.type != 1) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holders.put(item.account, holder);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.name.setText(item.getName() != null ? item.getName() : item.account);
        // The video view is visible only for a joined member (state 1) whose video is switched on.
        holder.surface.setVisibility(item.state == 1 && item.videoSwitch ? View.VISIBLE : View.INVISIBLE);
        holder.state.setText(stateText(item));
    }

    private static String stateText(TeamAVChatItem item) {
        switch (item.state) {
            case 0:
            case 6:
                return "等待接听";
            case 2:
                return "无应答";
            case 3:
                return "已离开";
            case 4:
                return "已拒绝";
            case 5:
                return "忙线中";
            default:
                return item.silence ? "已静音" : "";
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final NERtcVideoView surface;
        final TextView name;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            surface = itemView.findViewById(R.id.avchat_item_surface);
            name = itemView.findViewById(R.id.avchat_item_name);
            state = itemView.findViewById(R.id.avchat_item_state);
        }
    }
}
