/*
 * Lets the user pick one item of a given MIME type with the system content picker, copies it into
 * the app cache directory and hands the copy to the subclass's onPicked. onClick starts the picker
 * on the host activity. The result then goes from MessageActivity to MessageFragment, which passes
 * only the low byte of the request code to onActivityResult here; that method copies the content
 * and calls onPicked only if the copy worked.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从系统选择器选一个文件（按 MIME 类型），复制到缓存目录后交给 onPicked 发送
 */
public abstract class PickFileAction extends BaseAction {
    private static final int PICK = 1;
    private final String mimeType;

    protected PickFileAction(int iconResId, int titleId, String mimeType) {
        super(iconResId, titleId);
        this.mimeType = mimeType;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        // The code from makeRequestCode must carry this action's position above the low byte,
        // because MessageFragment chooses the action by (requestCode >> 8) - 1 and passes on only
        // requestCode & 0xff.
        getActivity().startActivityForResult(intent, makeRequestCode(PICK));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result with no Uri, ends here and nothing is sent.
        if (requestCode != PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData());
        // A null copy means reading the content failed, so onPicked is not called.
        if (file != null) {
            onPicked(file);
        }
    }

    protected abstract void onPicked(File file);

    private File copyToCache(Uri uri) {
        String name = "file";
        // The name comes from the provider's DISPLAY_NAME column. The Uri's last path segment is
        // tried only when the query returns no cursor at all; otherwise "file" is kept.
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int col = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (cursor.moveToFirst() && col >= 0 && cursor.getString(col) != null) {
                name = cursor.getString(col);
            }
            cursor.close();
        } else if (uri.getLastPathSegment() != null) {
            name = uri.getLastPathSegment();
        }
        // The millisecond prefix keeps two picks with the same display name from overwriting each
        // other, e.g. "<millis>_clip.mp4".
        File file = new File(getActivity().getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; each chunk holds at most 8192
            // bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
