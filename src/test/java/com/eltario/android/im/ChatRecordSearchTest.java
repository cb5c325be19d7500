/*
 * Exercises the chat-record screens reached from a P2P chat's settings, under Robolectric. Setup
 * stores three texts and one file as received from bob. openSearch then opens that chat from the
 * message tab, sends my own reply so that both sides hold text, and walks to the search screen.
 * Lists are read only after the main looper is idled and they are laid out, so that posted results
 * and a holder for each position exist when read.
 */
package com.eltario.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.android.im.session.activity.MessageInfoActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.activity.SearchMessageRecordActivity;
import com.netease.nim.uikit.business.session.activity.SearchMsgRecordFileActivity;
import com.netease.nim.uikit.business.session.activity.SearchMsgRecordLinkActivity;
import com.netease.nim.uikit.business.session.activity.SearchMsgRecordPicAndVideoActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天记录（会话的设置里打开）：按关键字搜会话里双方的文字消息（点结果打开会话）；链接记录列出含链接的消息；文件记录列出文件名与大小
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordSearchTest {
    private ImTestSupport im;

    @Before
    public void bobWroteToMe() throws Exception {
        im = new ImTestSupport();
        // bob's messages arrive in my session with bob
        ImTestSupport.arrives("bob", MessageBuilder.createTextMessage("bob", SessionTypeEnum.P2P, "明天上午开会"));
        ImTestSupport.arrives("bob", MessageBuilder.createTextMessage("bob", SessionTypeEnum.P2P, "午饭吃什么"));
        ImTestSupport.arrives("bob", MessageBuilder.createTextMessage("bob", SessionTypeEnum.P2P, "会议纪要 https://docs.example.com/a"));
        // The file message carries a 1536-byte file shown as 周报.docx, not under its on-disk name
        // report.docx.
        ImTestSupport.arrives("bob", MessageBuilder.createFileMessage("bob", SessionTypeEnum.P2P, report(), "周报.docx"));
    }

    @After
    public void tearDown() throws Exception {
        im.stop();
    }

    /** The chat with bob from the message tab, where I answer him, its 设置 action, then the settings' chat-record search. */
    private SearchMessageRecordActivity openSearch() throws Exception {
        MessageActivity chat = im.recentChat("bob");
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("好的，开会见");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // The title bar's right button opens the chat's settings, and their record entry opens the
        // search.
        chat.findViewById(R.id.action_bar_right_clickable_textview).performClick();
        im.next(MessageInfoActivity.class).findViewById(R.id.search_msg_record).performClick();
        return im.next(SearchMessageRecordActivity.class);
    }

    private static File report() {
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.docx");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // 1536 zero bytes make 1536 / 1024 = 1.50 KB, the size the file records must show.
                out.write(new byte[1536]);
            }
            return file;
        } catch (Exception e) {
            // Rethrows as AssertionError so that a failed write fails the test where the file is
            // built.
            throw new AssertionError(e);
        }
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Without layout, the holders for the positions would be null; laying out at phone size
        // binds the rows of these short lists.
        ImTestSupport.laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static EditText editIn(ViewGroup group) {
        // Looks only at direct children and takes the first EditText; a nested one would not be
        // found, and the method then fails with "no input".
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("no input");
    }

    @Test
    public void searchesChatTextAndOpensTheChatAtTheHit() throws Exception {
        SearchMessageRecordActivity activity = openSearch();

        editIn((ViewGroup) activity.findViewById(R.id.search_view)).setText("开会");
        // Idling the main looper runs the search work that follows the text change.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // both sides of the chat are searched, newest first
        assertEquals(Arrays.asList("好的，开会见", "明天上午开会"), texts(list, R.id.tv_content));

        // Tapping the first hit must start the chat screen for bob's session, named in the account
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob", chat.getStringExtra("account"));
    }

    /** The records list that the search screen's entry opens, holding one row. */
    private RecyclerView records(SearchMessageRecordActivity search, int entry, Class<? extends Activity> type) throws Exception {
        search.findViewById(entry).performClick();
        RecyclerView list = im.next(type).findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // Each records screen must show exactly one row: the one file message, or the one message
        // with a link.
        assertEquals(1, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void fileRecordsListFilesWithNameAndSizePictureEntryOpensTheAlbumAndLinkRecordsListOnlyMessagesWithLinks() throws Exception {
        SearchMessageRecordActivity search = openSearch();
        RecyclerView files = records(search, R.id.ll_file, SearchMsgRecordFileActivity.class);
        assertEquals("周报.docx", texts(files, R.id.tv_name).get(0));
        // The size line starts with 1.50KB, followed by a separator and more text that is not
        // checked.
        assertTrue(texts(files, R.id.tv_content).get(0).startsWith("1.50KB·"));

        search.findViewById(R.id.ll_pictrue_video).performClick();
        Intent album = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchMsgRecordPicAndVideoActivity.class.getName(), album.getComponent().getClassName());
        // The album screen is handed a message, and only its session id, bob, is checked.
        assertEquals("bob", ((IMMessage) album.getSerializableExtra("EXTRA_MESSAGE")).getSessionId());

        RecyclerView links = records(search, R.id.ll_link, SearchMsgRecordLinkActivity.class);
        // The row shows the link alone, without the 会议纪要 text that comes before it.
        assertEquals("https://docs.example.com/a", texts(links, R.id.tv_content).get(0));
    }
}
