/*
 * Displays time strings as tappable rows in a popup panel and marks the row equal to the current
 * selection. addView builds the rows into the panel found in onCreateContentView. A tap reports
 * the row's string and the view stored by setOnTimeMenuClickListener to the listener, then closes
 * the popup. The listener must be set before any row is tapped, because the row handler calls it
 * without a check.
 */
package com.lorrirex.ilink.attendance.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrirex.ilink.attendance.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TimePopupWindow extends BasePopupWindow{
    private Activity mContext;
    private LinearLayout ll_panel;
    private View mClickView;
    private ITimeMenuClickListener mITimeMenuClickListener;//时间选项点击监听

    public TimePopupWindow(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateContentView() {
        View popup_view = createPopupById(R.layout.popup_clock_select_time);

        ll_panel = (LinearLayout) popup_view.findViewById(R.id.ll_panel);

        return popup_view;
    }

    /**
     * Adds no rows for a null or empty list. Rows are appended without clearing the panel, so
     * repeated calls stack up. selectTime must be non-null once any time exists.
     */
    public void addView(List<String> times, String selectTime) {
        if (times == null || times.size() == 0){
            return;
        }
        for (final String str : times){
            View view = mContext.getLayoutInflater().inflate(R.layout.item_clockin_time,null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText(str);
            if (selectTime.equals(str)){
                ((ImageView)view.findViewById(R.id.iv_check)).setImageResource(R.mipmap.icon_timecard_select);
            }else{
                ((ImageView)view.findViewById(R.id.iv_check)).setImageResource(R.mipmap.icon_timecard_unselect);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mClickView is the view given when the listener was set, not the tapped row.
                    mITimeMenuClickListener.onItemClickLister(mClickView, str);
                    dismiss();
                }
            });

            ll_panel.addView(view);
        }
    }

    public void setOnTimeMenuClickListener(View clickView, ITimeMenuClickListener listener){
        this.mClickView = clickView;
        this.mITimeMenuClickListener = listener;
    }


    /**
     * 时间选项点击监听
     */
    public interface ITimeMenuClickListener {
        public void onItemClickLister(View view, String time);
    }
}
