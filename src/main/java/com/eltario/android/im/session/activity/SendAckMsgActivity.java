/*
 * Lets the user type the text of a group message that asks for read receipts, then returns it to
 * the caller as the activity result. startActivity opens the page with startActivityForResult and
 * puts the team id under EXTRA_ID. When the title bar's extend button is tapped, the text is
 * checked. If it has any non-blank character, it goes into EXTRA_CONTENT with RESULT_OK and the
 * page finishes.
 */
package com.eltario.android.im.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

/**
 * 编写需要已读回执的群消息，"发送"后把文字作为 extra_content 交回会话
 */
public class SendAckMsgActivity extends DPBaseActivity {
    public static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_ID = "EXTRA_ID";

    private EditText et_content;

    /**
     * requestCode is passed through unchanged, so the caller's onActivityResult can tell this
     * result apart from others.
     */
    public static void startActivity(Activity activity, String teamId, int requestCode) {
        Intent intent = new Intent(activity, SendAckMsgActivity.class);
        intent.putExtra(EXTRA_ID, teamId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
        setTitleBarText(getString(R.string.input_panel_ack_msg));
        setExtendButtonText(getString(R.string.send));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_ack_msg;
    }

    @Override
    protected void initView() {
        et_content = findViewById(R.id.et_content);
    }

    @Override
    protected void initListener() {
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the blank check uses the trimmed text; the result carries the text as
                // typed, so "  hi " comes back with its spaces.
                String content = et_content.getText().toString();
                // Empty or all-space input shows a toast and keeps the page open with nothing
                // returned.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastComponent.info(SendAckMsgActivity.this, getString(R.string.ack_msg_empty));
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_CONTENT, content);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
