/*
 * Shows a weekly attendance summary card without a bubble. It is built from the attachment's JSON
 * fields exception_msg, status, start_date and end_date. bindContentView stores the two dates in
 * fields, and onItemClick forwards them to the statistics detail screen. If no attachment was
 * bound, the fields stay null and null is passed.
 */
package com.eltario.android.im.session.viewholder;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.ClockInWeeklyAttachment;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderClockinWeekly extends MsgViewHolderBase {


    private ImageView iv_icon;//icon
    private TextView tv_title;//标签
    private TextView tv_content;//内容
    private TextView tv_time;//时间
    /**
     * Written only by bindContentView and read by onItemClick.
     */
    String startTime;
    String endTime;

    public MsgViewHolderClockinWeekly(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.message_item_clockin_weekly;
    }

    @Override
    public void inflateContentView() {
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public void bindContentView() {
        ClockInWeeklyAttachment attachment = (ClockInWeeklyAttachment) message.getAttachment();
        if (attachment != null)
        {
            JSONObject jsonObject = JSONObject.parseObject(attachment.getCustomMessageResolver().getMsg_content());
            String exception_msg = (String) jsonObject.get("exception_msg");
            // Unboxing needs an Integer value. A missing status throws NullPointerException, and a
            // non-Integer value throws ClassCastException.
            int status = (int) jsonObject.get("status");
            startTime = (String) jsonObject.get("start_date");
            endTime = (String) jsonObject.get("end_date");
            // Only status 1 gives the orange "anomaly" title and icon. Every other value shows the
            // green "no anomaly" state.
            if (status == 1)
            {
                iv_icon.setImageResource(R.mipmap.icon_clock_abnormal);
                tv_title.setText("你的考勤有异常记录");
                tv_title.setTextColor(Color.parseColor("#F0940A"));
            } else
            {
                iv_icon.setImageResource(R.mipmap.icon_clock_normal);
                tv_title.setText("你的考勤无异常记录");
                tv_title.setTextColor(Color.parseColor("#25B86E"));
            }
            tv_content.setText(exception_msg);
            // The dates are joined with a hyphen as given. A missing field prints as "null".
            tv_time.setText(startTime + "-" + endTime);
        }
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        MessageFragment.isFresh = false;
        // Sends the stored dates and fromIM true, so the screen opens on this week's range.
        ARouter.getInstance().build("/attendance/activity/StatisticsDetailActivity")
                .withString("strStartDate", startTime)
                .withString("strEndDate", endTime)
                .withBoolean("fromIM", true)
                .navigation();

    }


    @Override
    protected boolean isCustomAndNoShowBubble() {
        // The card is drawn without the default message bubble.
        return true;    //默认展示气泡，设置为true则不展示气泡
    }

}
