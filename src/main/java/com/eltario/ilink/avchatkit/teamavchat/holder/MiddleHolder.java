/*
 * A view holder whose subclasses bind a TeamAVChatItem onto a holder of type V through convert.
 */
package com.eltario.ilink.avchatkit.teamavchat.holder;

import android.view.View;

import com.eltario.ilink.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;

public abstract class MiddleHolder<V extends BaseViewHolder> extends BaseViewHolder {

    public MiddleHolder(View view) {
        super(view);
    }

    public abstract void convert(V holder, TeamAVChatItem item);
}
