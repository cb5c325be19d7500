/*
 * Shows an attendance anomaly reminder without a bubble, with a fixed "view details" button, and
 * opens the attendance statistics detail screen on tap. The text comes from the "content" field of
 * the JSON stored in the attachment's msg_content. Nothing from the message is passed to the
 * opened screen.
 */
package com.eltario.android.im.session.viewholder;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.ClockInAbnormalAttachment;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderClockInAbnormal extends MsgViewHolderBase {

    private TextView tv_content;//内容
    private TextView tv_button;//按钮

    public MsgViewHolderClockInAbnormal(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.message_item_clockin_remind;
    }

    @Override
    public void inflateContentView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_button = (TextView) findViewById(R.id.tv_button);
    }

    @Override
    public void bindContentView() {
        ClockInAbnormalAttachment attachment = (ClockInAbnormalAttachment) message.getAttachment();
        if (attachment != null)
        {
            // msg_content must be a JSON object string, and its "content" value must be a string,
            // or the cast on the next line throws ClassCastException.
            JSONObject jsonObject = JSONObject.parseObject(attachment.getCustomMessageResolver().getMsg_content());
            String remindContent = (String) jsonObject.get("content");
            tv_content.setText(remindContent);
        }
        // The button text is set even when there is no attachment.
        tv_button.setText("查看详情");
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        // Clears the static isFresh flag on MessageFragment before leaving the chat, the same way
        // the other clock-in holders do.
        MessageFragment.isFresh = false;
        // The route carries no extras, unlike the weekly holder's route to the same screen.
        ARouter.getInstance().build("/attendance/activity/StatisticsDetailActivity").navigation();
    }

    @Override
    protected boolean isCustomAndNoShowBubble() {
        return true;    //默认展示气泡，设置为true则不展示气泡
    }
}
