/*
 * Base for page holders of TeamAVChatPageViewAdapter. It fixes the bind order: inflate first
 * prepares the holder's views, then refresh writes the item's data into them. The position and
 * scrolling flag passed to convert are ignored.
 */
package com.eltario.ilink.avchatkit.teamavchat.holder;

import com.eltario.ilink.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.eltario.ilink.avchatkit.common.recyclerview.holder.RecyclerViewHolder;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatPageViewAdapter;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;

public abstract class TeamAVChatItemPageViewHolderBase extends RecyclerViewHolder<TeamAVChatPageViewAdapter, BaseViewHolder, TeamAVChatItem> {

    public TeamAVChatItemPageViewHolderBase(TeamAVChatPageViewAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, TeamAVChatItem item, int position, boolean isScrolling) {
        // inflate runs on every bind rather than once per holder, so subclasses must tolerate
        // repeated calls.
        inflate(holder);
        refresh(item);
    }

    protected abstract void inflate(final BaseViewHolder holder);

    protected abstract void refresh(TeamAVChatItem item);
}
