package com.eltario.ilink.avchatkit.teamavchat.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import java.util.IdentityHashMap;
import java.util.Map;

import com.eltario.ilink.avchatkit.common.recyclerview.adapter.BasePageAdapter;
import com.eltario.ilink.avchatkit.teamavchat.holder.TeamAVChatItemPageViewHolder;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.lava.api.IVideoRender;

/**
 * Page adapter for team video tiles. It keeps the most recently created holder in a field and
 * remembers which item each holder shows, so updates go to that item's holder.
 */
public class TeamAVChatPageViewAdapter extends BasePageAdapter<TeamAVChatItem, TeamAVChatItemPageViewHolder> {

    private Context mContext;
    private int mLayoutId;
    private TeamAVChatItemPageViewHolder teamAVChatItemPageViewHolder;
    private final Map<TeamAVChatItemPageViewHolder, TeamAVChatItem> boundItems = new IdentityHashMap<>();

    public TeamAVChatPageViewAdapter(Context context, @LayoutRes int layoutResId) {
        super(context);
        this.mContext = context;
        mLayoutId = layoutResId;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected TeamAVChatItemPageViewHolder getViewHolder(View view, int layoutId) {
        // The passed-in view is not used. A new view is inflated from mLayoutId without a parent,
        // and the new holder replaces the cached one.
        teamAVChatItemPageViewHolder = new TeamAVChatItemPageViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, null));
        return teamAVChatItemPageViewHolder;
    }

    @Override
    protected void convert(TeamAVChatItemPageViewHolder holder, int layoutId, TeamAVChatItem data, int position, TeamAVChatItem dataOrg) {
        // Binds dataOrg, not data, into the given holder, using the cached holder's convert.
        if (teamAVChatItemPageViewHolder == null) {
            teamAVChatItemPageViewHolder = new TeamAVChatItemPageViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, null));
        }
        TeamAVChatItemPageViewHolder data_ = holder;
        boundItems.put(holder, dataOrg);
        teamAVChatItemPageViewHolder.convert(data_, dataOrg);
    }

    private TeamAVChatItemPageViewHolder findHolder(TeamAVChatItem data) {
        for (Map.Entry<TeamAVChatItemPageViewHolder, TeamAVChatItem> entry : boundItems.entrySet()) {
            TeamAVChatItem item = entry.getValue();
            if (item == data || (item != null && item.equals(data))) {
                return entry.getKey();
            }
        }
        return teamAVChatItemPageViewHolder;
    }

    public IVideoRender getViewHolderSurfaceView(TeamAVChatItem data) {
        // Creates a holder if none exists yet. It then binds data into the holder showing data
        // (or the cached holder) and returns that holder's render surface. The holder is non-null here, so the instanceof
        // check always passes.
        if (teamAVChatItemPageViewHolder == null) {
            teamAVChatItemPageViewHolder = new TeamAVChatItemPageViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, null));
        }
        TeamAVChatItemPageViewHolder data_ = findHolder(data);
        teamAVChatItemPageViewHolder.convert(data_, data);
        if (data_ instanceof TeamAVChatItemPageViewHolder) {
            return data_.getSurfaceView();
        }
        return null;
    }

    public void updateVolumeBar(TeamAVChatItem data) {
        // Rebinds data into the holder showing data (or the cached holder) before applying data.volume to its volume bar.
        if (teamAVChatItemPageViewHolder == null) {
            teamAVChatItemPageViewHolder = new TeamAVChatItemPageViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, null));
        }
        TeamAVChatItemPageViewHolder data_ = findHolder(data);
        teamAVChatItemPageViewHolder.convert(data_, data);
        if (data_ instanceof TeamAVChatItemPageViewHolder) {
            data_.updateVolume(data.volume);
        }
    }

}
