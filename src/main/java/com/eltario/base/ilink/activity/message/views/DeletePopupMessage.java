/*
 * Popup menu for one recent chat session, with rows keyed delete, sticktop and cancelsticktop. The
 * caller passes a map from operation key to RecentContact, which the base popup keeps as its data.
 * onCreateContentView reads that map into mMap, titles the popup after the contact and shows one
 * row for each key present. Each row click reports its key and contact to the listener set through
 * setMenuClickListener.
 */
package com.eltario.base.ilink.activity.message.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class DeletePopupMessage extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private LinearLayout ll_del;
    private LinearLayout ll_sticktop;
    private LinearLayout ll_cancel_sticktop;
    private LinearLayout ll_title;
    private HashMap<String, RecentContact> mMap;

    private IMenuClickListener menuClickListener;

    public interface IMenuClickListener {
        void onItemClickLister(String operateType, RecentContact recentContact);
    }

    /**
     * The constructor does not store the map in mMap. That happens in onCreateContentView, which
     * also attaches the click handlers, so onClick cannot run before mMap is set.
     */
    public DeletePopupMessage(Context context, HashMap<String, RecentContact> recentContact) {
        super(context, recentContact);
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        // Each row looks up its own key, so the map may hold a different contact under each key.
        // The listener must be set before any row is clicked.
        if (view.getId() == R.id.ll_del) {
            RecentContact recentContact = mMap.get("delete");
            menuClickListener.onItemClickLister("delete", recentContact);

        } else if (view.getId() == R.id.ll_sticktop) {
            RecentContact recentContact = mMap.get("sticktop");
            menuClickListener.onItemClickLister("sticktop", recentContact);

        } else if (view.getId() == R.id.ll_cancel_sticktop) {
            RecentContact recentContact = mMap.get("cancelsticktop");
            menuClickListener.onItemClickLister("cancelsticktop", recentContact);

        }


    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_delte_msg);
        ll_del = view.findViewById(R.id.ll_del);
        ll_sticktop = view.findViewById(R.id.ll_sticktop);
        ll_cancel_sticktop = view.findViewById(R.id.ll_cancel_sticktop);
        ll_title = view.findViewById(R.id.ll_title);
        mMap = (HashMap) getData();
        // The title always comes from the "delete" entry, so the map must contain that key. That
        // contact's id and session type produce the display name through UserInfoHelper.
        RecentContact recentContact = mMap.get("delete");
        TextView textView = (TextView) ll_title.getChildAt(0);
        String userTitleName = UserInfoHelper
                .getUserTitleName(recentContact.getContactId(),
                        recentContact.getSessionType());
        textView.setText(userTitleName);
        // Keys other than the three handled cases are ignored. HashMap iteration order does not
        // matter, because each key only affects its own row.
        for (Map.Entry<String, RecentContact> entry : mMap.entrySet()) {
            String key = entry.getKey().toString();
            switch (key) {
                case "delete":
                    ll_del.setVisibility(View.VISIBLE);
                    ll_del.setOnClickListener(this);

                    break;
                case "sticktop":
                    ll_sticktop.setVisibility(View.VISIBLE);
                    ll_sticktop.setOnClickListener(this);


                    break;
                case "cancelsticktop":
                    ll_cancel_sticktop.setVisibility(View.VISIBLE);
                    ll_cancel_sticktop.setOnClickListener(this);

                    break;
            }
        }
        return view;
    }

    public IMenuClickListener getMenuClickListener() {
        return menuClickListener;
    }

    public void setMenuClickListener(IMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }
}
