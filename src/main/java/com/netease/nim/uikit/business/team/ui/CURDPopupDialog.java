/*
 * Popup menu offering delete and update actions for an announcement, built on BasePopupWindow. The
 * constructor hands a map keyed "delete"/"update" to the base class, and onCreateContentView reads
 * it back through getData. Only the rows whose keys are present become visible and clickable. A
 * click looks up the announcement under the matching key and passes key and announcement to the
 * listener set with setMenuClickListener.
 */
package com.netease.nim.uikit.business.team.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.model.Announcement;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class CURDPopupDialog extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout ll_del, ll_title, ll_update;
    private Context mContext;
    private HashMap<String, Announcement> mMap;
    private IMenuClickListener menuClickListener;



    public CURDPopupDialog(Context context, HashMap<String, Announcement> map) {
        // The map goes to the base class; mMap itself is assigned later, in onCreateContentView,
        // from getData.
        super(context, map);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // The listener is used without a null check, so it must be set before any row is clicked.
        if (v.getId() == R.id.ll_del0) {
            Announcement announcement = mMap.get("delete");
            menuClickListener.onItemClickLister("delete",announcement);
        }
        if (v.getId() == R.id.ll_update0) {
            Announcement announcement = mMap.get("update");
            menuClickListener.onItemClickLister("update",announcement);
        }
    }

    @Override
    public View onCreateContentView() {
        //1.加载要显示的view
        View contentView = createPopupById(R.layout.curd_popupdialog);
        //2.获取当前view上的控件
        ll_del = contentView.findViewById(R.id.ll_del0);
        ll_title = contentView.findViewById(R.id.ll_title);

        ll_update = contentView.findViewById(R.id.ll_update0);
        //使用mMap取出携带的数据
        mMap = (HashMap<String, Announcement>) getData();
        // The title always comes from the "delete" entry, so the map must contain that key even
        // when only an update row is wanted.
        Announcement announcement = mMap.get("delete");
        ((TextView) ll_title.getChildAt(0)).setText(announcement.getTitle());
        // Keys other than "update" and "delete" are ignored. Each present key reveals its row and
        // wires it to onClick.
        for (Map.Entry<String, Announcement> entry : mMap.entrySet()) {
            String key = entry.getKey().toString();
            switch (key) {
                case "update":
                    ll_update.setVisibility(View.VISIBLE);
                    ll_update.setOnClickListener(this);
                    break;
                case "delete":
                    ll_del.setVisibility(View.VISIBLE);
                    ll_del.setOnClickListener(this);
                    break;
            }
        }
        return contentView;
    }

    /**
     * status is the map key of the clicked row, either "delete" or "update".
     */
    public interface IMenuClickListener {
        void onItemClickLister(String status, Announcement announcement);
    }

    public IMenuClickListener getMenuClickListener() {
        return menuClickListener;
    }

    public void setMenuClickListener(IMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }
}
