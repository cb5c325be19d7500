/*
 * Popup offering a delete action for one meeting history record. The caller passes a map from
 * operation key to QueryMeetingEntity, and the base popup keeps that map as its data.
 * onCreateContentView reads the map back to set the title and show the delete row. A click on that
 * row reports the key and the entity to the listener registered through setMenuClickListener.
 */
package com.eltario.base.ilink.activity.message.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 会议历史信息 长按 删除 弹框
 */

public class DeleteMeetingHisPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private LinearLayout ll_del;
    private LinearLayout ll_title;
    private Map<String, QueryMeetingEntity> mMap = new HashMap<>();

    private IMenuClickListener menuClickListener;

    public interface IMenuClickListener {
        void onItemClickLister(String operateType, QueryMeetingEntity queryMeetingEntity);
    }

    public DeleteMeetingHisPopupWindow(Context context, Map<String, QueryMeetingEntity> map) {
        super(context, map);
        mContext = context;
        mMap = map;
    }

    @Override
    public void onClick(View view) {
        // Looks the entity up again under "delete" rather than caching it, so it reports whatever
        // the map holds at click time. The listener must be set before the row is clicked.
        if (view.getId() == R.id.ll_del) {
            QueryMeetingEntity queryMeetingEntity = mMap.get("delete");
            menuClickListener.onItemClickLister("delete", queryMeetingEntity);
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_delte_msg);
        ll_del = view.findViewById(R.id.ll_del);
        ll_title = view.findViewById(R.id.ll_title);
        mMap = (HashMap) getData();
        // The map must contain a "delete" entry, because its meeting name becomes the title text.
        // The title container's first child must be a TextView for the cast to hold.
        QueryMeetingEntity queryMeetingEntity = mMap.get("delete");
        TextView textView = (TextView) ll_title.getChildAt(0);
        textView.setText(queryMeetingEntity.getMeeting_name());
        // Only the "delete" key has a case, so any other key in the map is ignored and shows no
        // row.
        for (Map.Entry<String, QueryMeetingEntity> entry : mMap.entrySet()) {
            String key = entry.getKey().toString();
            switch (key) {
                case "delete":
                    ll_del.setVisibility(View.VISIBLE);
                    ll_del.setOnClickListener(this);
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
