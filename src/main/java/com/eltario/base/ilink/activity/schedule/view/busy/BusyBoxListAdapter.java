/*
 * Binds each Contact to a row showing an avatar built from its image URL and name, the name
 * itself, and a busy marker. A row's marker is visible only when its adapter position appears in
 * contactIndexes, so those integers must be positions in contacts, as
 * BusyViewHelper.getConflictIndexes produces when its outer list lines up with contacts.
 */
package com.eltario.base.ilink.activity.schedule.view.busy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.List;

public class BusyBoxListAdapter extends RecyclerView.Adapter<BusyBoxListAdapter.BusyViewHolder> {

    /**
     * Both lists are the caller's own objects, read afresh on every bind.
     */
    private final List<Contact> contacts;
    private final List<Integer> contactIndexes;
    private final Context context;

    public BusyBoxListAdapter(List<Contact> contacts, List<Integer> contactIndexes , Context context) {
        this.contacts = contacts;
        this.contactIndexes = contactIndexes;
        this.context = context;
    }

    @NonNull
    @Override
    public BusyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_busy_person, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusyViewHolder holder, int position) {
        Contact contact = contacts.get(position);
        HeadPortraitUtils.setTextHeadPortrait(context,contact.getImg_url(),  contact.getName(), holder.iv_person);

        holder.tv_name.setText(contact.getName());
        // Reset to INVISIBLE first because holders are reused; a row recycled from a busy contact
        // would otherwise keep its marker. INVISIBLE keeps the marker's space, so rows stay
        // aligned.
        holder.iv_busy.setVisibility(View.INVISIBLE);
        // Linear scan: with contactIndexes [0, 2], position 2 shows the marker and position 1
        // keeps it hidden; duplicate indexes are harmless because of the break.
        for (Integer integer : contactIndexes) {
            if (position == integer) {
                holder.iv_busy.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static class BusyViewHolder extends RecyclerView.ViewHolder {

        public final CustomImgeView iv_person;
        public final ImageView iv_busy;
        public final TextView tv_name;

        /**
         * Views are looked up once here and reused on every bind of this holder.
         */
        public BusyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_person = (CustomImgeView) itemView.findViewById(R.id.iv_person);
            iv_busy = (ImageView) itemView.findViewById(R.id.iv_busy);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
