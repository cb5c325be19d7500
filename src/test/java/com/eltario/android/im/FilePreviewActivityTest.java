/*
 * Drives the file preview screen opened from a received file's row, under Robolectric.
 * fileFromLisi gives the message a server URL and no local path, so the screen starts with
 * download offered and open hidden. After the download, the file sits under the app's download
 * path, and share, open and edit act on it.
 */
package com.eltario.android.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eltario.android.im.session.activity.FilePreviewActivity;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** A file of the chat opened from its message: shown by name, downloaded when it is not here (a received one), shared or opened with another app once it is here. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewActivityTest {
    private ImTestSupport im;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        im.stop();
    }

    /** The chat's first row, laid out on a phone screen. */
    private static View row(MessageActivity chat) {
        return ImTestSupport.messages(chat).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void receivedFileIsDownloadedThenSharedAndOpenedFromTheChat() throws Exception {
        // lisi's file arrives in my chat with him
        im.fileFromLisi("周报.zip", "PK");
        row(im.recentChat("李四")).findViewById(R.id.message_item_content).performClick();
        FilePreviewActivity screen = im.next(FilePreviewActivity.class);
        assertEquals("周报.zip", ImTestSupport.text(screen.getWindow().getDecorView(), R.id.file_name));
        // Open stays hidden until the file is on the device.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_open).getVisibility());
        screen.findViewById(R.id.ll_download).performClick();
        // The download finishes asynchronously, so the test waits for open to appear.
        ImTestSupport.waitUntil(() -> screen.findViewById(R.id.ll_open).getVisibility() == View.VISIBLE);
        // The downloaded copy goes to the download path under the file's display name and holds
        // the sender's bytes.
        File mine = new File(IAppDefaultConfig.ILINK_DOWNLOAD_PATH + "周报.zip");
        assertEquals("PK", new String(Files.readAllBytes(mine.toPath())));

        screen.findViewById(R.id.action_bar_right_clickable_textview).performClick();
        // Share starts a chooser, and the real ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is a file URI of the downloaded copy, not the server URL.
        assertEquals(Uri.fromFile(mine), share.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.ll_open).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Opening views that same local copy.
        assertEquals(Uri.fromFile(mine), open.getData());
    }

    @Test
    public void downloadedDocumentStillOpensInTheEditor() throws Exception {
        // The server URL is kept before the preview opens, to compare with what the editor
        // receives.
        String url = ((FileAttachment) im.fileFromLisi("纪要.docx", "doc").getAttachment()).getUrl();
        row(im.recentChat("李四")).findViewById(R.id.message_item_content).performClick();
        FilePreviewActivity screen = im.next(FilePreviewActivity.class);
        screen.findViewById(R.id.ll_download).performClick();
        ImTestSupport.waitUntil(() -> screen.findViewById(R.id.ll_open).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.ll_edit).performClick();
        // The editor is started from the application, and only some time after the tap, so the
        // test waits on the app's started activities.
        ImTestSupport.waitUntil(() -> shadowOf(im.app).peekNextStartedActivity() != null);
        // Even with a local copy present, the editor gets the server URL as jump_url.
        assertEquals(url, shadowOf(im.app).getNextStartedActivity().getStringExtra("jump_url"));
    }
}
