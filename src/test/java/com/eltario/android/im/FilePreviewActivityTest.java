package com.eltario.android.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.android.im.session.activity.FilePreviewActivity;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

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

    @Test
    public void sentFileIsSharedAndOpened() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "合同.zip");
        Files.write(file.toPath(), "PK".getBytes());
        IMMessage message = MessageBuilder.createFileMessage("lisi", SessionTypeEnum.P2P, file, "合同.zip");
        NIMClient.getService(MsgService.class).sendMessage(message, false);

        FilePreviewActivity.start(im.host, message);
        FilePreviewActivity screen = im.next(FilePreviewActivity.class);
        assertEquals("合同.zip", ImTestSupport.text(screen.getWindow().getDecorView(), R.id.file_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_open).getVisibility());

        screen.findViewById(R.id.action_bar_right_clickable_textview).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.ll_open).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(file), open.getData());
    }

    @Test
    public void receivedFileIsDownloadedAndOpenedFromTheChat() throws Exception {
        // lisi sends the file from his device, then it arrives in my chat with him
        File theirs = new File(im.app.getCacheDir(), "lisi-周报.zip");
        Files.write(theirs.toPath(), "PK".getBytes());
        NimUIKit.login(new LoginInfo("lisi", "token-lisi"), null);
        IMMessage message = MessageBuilder.createFileMessage("lisi", SessionTypeEnum.P2P, theirs, "周报.zip");
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        NimUIKit.login(new LoginInfo(ImTestSupport.ME, "token-" + ImTestSupport.ME), null);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);

        MessageActivity.start(im.host, "lisi", SessionTypeEnum.P2P, null);
        RecyclerView chat = im.next(MessageActivity.class).findViewById(R.id.messageListView);
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1920);
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_item_content).performClick();
        FilePreviewActivity screen = im.next(FilePreviewActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_open).getVisibility());
        screen.findViewById(R.id.ll_download).performClick();
        ImTestSupport.waitUntil(() -> screen.findViewById(R.id.ll_open).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.ll_open).performClick();
        File mine = new File(shadowOf(screen).getNextStartedActivity().getData().getPath());
        assertEquals(IAppDefaultConfig.ILINK_DOWNLOAD_PATH + "周报.zip", mine.getPath());
        assertEquals("PK", new String(Files.readAllBytes(mine.toPath())));
    }
}
