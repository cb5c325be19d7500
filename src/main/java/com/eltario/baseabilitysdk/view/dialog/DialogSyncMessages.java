/*
 * Blocking message-sync dialog. init, called from the constructor, sets the layout and turns off
 * both outside-touch and back-key cancelling, so the dialog closes only when code calls dismiss.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.eltario.baseabilitysdk.R;

/**
 * @Description 消息同步
 */
public class DialogSyncMessages extends Dialog implements View.OnClickListener {

    public DialogSyncMessages(Context context) {
        super(context);
        init();
    }


    public void init() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_sync_messages, null);
        setContentView(inflate);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @Override
    public void onClick(View v) {

    }
}
