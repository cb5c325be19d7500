/*
 * Opens the file browser on tap and, when it returns under request code 3, sends the chosen path
 * as a file message to the current session.
 */
package com.eltario.android.im.session.action;

import android.content.Intent;

import com.eltario.android.im.R;
import com.eltario.android.im.file.browser.FileBrowserActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {

            String path = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(path);
            // The file's own name, the last part of the returned path, is used as the message's
            // display name.
            sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
        }
    }

}
