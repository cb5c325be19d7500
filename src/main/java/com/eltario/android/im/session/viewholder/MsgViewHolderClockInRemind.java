/*
 * Shows a clock-in reminder without a bubble and opens the clock-in main screen on tap. It reuses
 * the layout of the anomaly holder but fills only tv_content, with the "content" field of the JSON
 * in the attachment's msg_content. The tap clears MessageFragment.isFresh and navigates without
 * passing any data.
 */
package com.eltario.android.im.session.viewholder;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.ClockInRemindAttachment;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderClockInRemind extends MsgViewHolderBase {

    private TextView tv_content;//内容

    public MsgViewHolderClockInRemind(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.message_item_clockin_remind;
    }

    @Override
    public void inflateContentView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        ClockInRemindAttachment attachment = (ClockInRemindAttachment) message.getAttachment();
        if (attachment != null)
        {
            // The "content" value must be a string, or the cast on the next line throws
            // ClassCastException.
            JSONObject jsonObject = JSONObject.parseObject(attachment.getCustomMessageResolver().getMsg_content());
            String remindContent = (String) jsonObject.get("content");
            tv_content.setText(remindContent);
        }
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        MessageFragment.isFresh = false;
        // Navigation does not depend on the attachment, so a tap works even when nothing was
        // bound.
        ARouter.getInstance().build("/attendance/activity/ClockInMainActivity").navigation();
    }

    @Override
    protected boolean isCustomAndNoShowBubble() {
        return true;    //默认展示气泡，设置为true则不展示气泡

    }

}
