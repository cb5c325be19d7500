/*
 * Renders a quick-reply chat row showing the message text plus, depending on a state value, either
 * a bottom action bar or a replied-person bar. bindContentView derives the state only from
 * isReceivedMessage. A received message gets aitMe and shows the action bar. A sent one gets
 * normal and shows neither bar. The switch compares the state against the five string constants.
 */
package com.eltario.android.im.session.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.android.im.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderQuickReply extends MsgViewHolderBase {

    private TextView tv_content;
    private TextView tv_ok_person;
    private LinearLayout ll_received;
    private LinearLayout ll_relpy;
    private LinearLayout ll_ok_info;
    private LinearLayout ll_action;

    public MsgViewHolderQuickReply(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.msg_quickreply_custom;
    }

    @Override
    public void inflateContentView() {
        // Views are looked up on the base class's inflated view, so this must run after the base
        // has inflated the layout from getContentResId.
        tv_content = view.findViewById(R.id.tv_content);
        tv_ok_person = view.findViewById(R.id.tv_ok_person);
        ll_received = view.findViewById(R.id.ll_received);
        ll_relpy = view.findViewById(R.id.ll_relpy);
        ll_ok_info = view.findViewById(R.id.ll_ok_info);
        ll_action = view.findViewById(R.id.ll_action);
        ll_received.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ll_relpy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * These are compile-time constants, which the switch in bindContentView needs for its case
     * labels.
     */
    final static String aitMe = "aitMe";//@我
    final static String aitAll = "aitAll";//@全体成员
    final static String replyMe = "replyMe";//回复我
    final static String replyOther = "replyOther";//回复别人
    final static String normal = "normal";//正常消息

    @Override
    public void bindContentView() {
        // A message without an attachment keeps the text and bar visibility from the previous bind
        // of this recycled row.
        if (message.getAttachment() == null) {
            return;
        }
        tv_content.setText(message.getContent());

        String state;
        if (isReceivedMessage()) {
            state = aitMe;
        } else {
            state = normal;
        }

        // Both bars are hidden first so each case only shows its own bar and a recycled row never
        // keeps the previous message's bar.
        ll_action.setVisibility(View.GONE);
        ll_ok_info.setVisibility(View.GONE);
        switch (state) {
            case aitMe:            //被@
                //显示底部操作栏
                ll_action.setVisibility(View.VISIBLE);
                break;
            case aitAll:            //全体成员
                //显示底部操作栏
                ll_action.setVisibility(View.VISIBLE);
                break;
            case replyMe:          //回复我
                //显示底部已回复人员信息
                ll_ok_info.setVisibility(View.VISIBLE);
                // Shows the sender's account ID rather than a nick in the replied-person bar.
                tv_ok_person.setText(message.getFromAccount());
                break;
            case replyOther:        //回复别人
                ll_ok_info.setVisibility(View.VISIBLE);
                break;
            case normal:            //正常消息

                break;
        }

    }



}
