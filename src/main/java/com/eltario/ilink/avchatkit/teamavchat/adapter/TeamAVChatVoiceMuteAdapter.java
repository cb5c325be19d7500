/*
 * Feeds a ListView with voice-mute rows, one per TeamAVChatVoiceMuteItem, each showing the buddy
 * avatar, the display name and a normal or muted voice icon. Rows are inflated once and their
 * child views cached through a ViewHolder stored in the view tag. The list is kept by reference,
 * so getItems hands back the same list for callers to change before notifying the adapter.
 */
package com.eltario.ilink.avchatkit.teamavchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.common.imageview.HeadImageView;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatVoiceMuteItem;

import java.util.List;

public class  TeamAVChatVoiceMuteAdapter extends BaseAdapter {
    private Context context;
    private List<TeamAVChatVoiceMuteItem> items;

    public TeamAVChatVoiceMuteAdapter(Context context, List<TeamAVChatVoiceMuteItem> items) {
		this.context = context;

        this.items = items;
    }

	public List<TeamAVChatVoiceMuteItem> getItems() {
		return this.items;
	}

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // position must lie within the list; a null list yields null.
        return items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A null view means the ListView has no row to recycle, so one is inflated and its child
        // views are cached.
        if (view == null) {
            holder = new ViewHolder();

			LayoutInflater inflater = LayoutInflater.from(this.context);
            if (inflater != null) {
                view = inflater.inflate(R.layout.team_avchat_voice_mute_item, null);

                holder.avatarImage = (HeadImageView) view.findViewById(R.id.head_image);
                holder.nickNameText = (TextView) view.findViewById(R.id.tv_nick_name);
                holder.muteImage = (ImageView) view.findViewById(R.id.img_mute);

                view.setTag(holder);
            }
        } else {
			holder = (ViewHolder) view.getTag();
        }

		TeamAVChatVoiceMuteItem item = (TeamAVChatVoiceMuteItem)this.getItem(position);

		holder.avatarImage.loadBuddyAvatar(item.getAccount());
        holder.nickNameText.setText(item.getDisplayName());

        // Both branches set the icon, so a recycled row never shows the previous item's mute
        // state.
        if (!item.isMute()) {
        	holder.muteImage.setImageResource(R.drawable.t_avchat_voice_normal);
        } else {
        	holder.muteImage.setImageResource(R.drawable.t_avchat_voice_mute);
        }


        return view;
    }

    private static class ViewHolder {
        HeadImageView avatarImage;
        TextView nickNameText;
		ImageView muteImage;
    }
}
