/*
 * Checks the team QR card. The card must show the team's name, and sharing it to one person must
 * send the card picture as an image message. The test creates a team, renames it, and starts the
 * card with the Team object in its intent. It then walks the share dialogs to the contact picker,
 * picks lisi and hands the picker's result back. It repeats the share with external storage
 * reported unavailable and expects no second message and a failure toast.
 */
package com.netease.nim.uikit.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.eltario.android.im.ImTestSupport;
import com.netease.nim.uikit.business.team.activity.TeamQRActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 群二维码名片显示群名；分享到会话→分享到个人，在选人页勾选李四后名片图片作为图片消息发到与他的会话；图片写不出时不发并提示
 */
@RunWith(RobolectricTestRunner.class)
public class TeamQRCardShareTest {
    private ImTestSupport s;

    @Before
    public void logIn() throws Exception {
        s = new ImTestSupport();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void cardShowsTheTeamNameAndItsImageIsSentToThePickedPerson() throws Exception {
        // wangwu's team, that I am in
        String team = NimStore.get().createTeam("wangwu", Arrays.asList("zhangsan"));
        // The name set here is the one the card must show in tv_card_team_qr_name.
        NimStore.get().updateTeam(team, TeamFieldEnum.Name, "项目组");
        // nothing in the program opens the card: it is started by its intent
        Intent intent = new Intent(s.app, TeamQRActivity.class);
        // The Team object itself travels as the intent extra. It is queried after the rename, so
        // it already carries the new name.
        intent.putExtra(TeamQRActivity.KEY_INTENT_TEAM, NIMClient.getService(TeamService.class).queryTeamBlock(team));
        TeamQRActivity activity = s.start(TeamQRActivity.class, intent);
        // idle runs the work the activity posted while starting, before the name is read.
        ImTestSupport.idle();
        assertEquals("项目组", ((TextView) activity.findViewById(R.id.tv_card_team_qr_name)).getText().toString());

        activity.findViewById(R.id.btn_share_team_qr).performClick();
        // Sharing takes two dialogs: the share button's dialog offers share_session, and that
        // entry opens a second dialog whose 分享到个人 entry starts the contact picker.
        ImTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.share_session));
        ImTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到个人");
        ContactSelectActivity picker = s.next(ContactSelectActivity.class);
        ImTestSupport.pickFriend(picker, "李四");
        // answer hands the picker's result back to the card activity, which then sends the image
        // to lisi's P2P session.
        ImTestSupport.answer(activity, picker);

        List<IMMessage> sent = ImTestSupport.messages("lisi", SessionTypeEnum.P2P);
        assertEquals(1, sent.size());
        assertEquals(MsgTypeEnum.image, sent.get(0).getMsgType());
        // The attachment path must point at a non-empty file, showing that the card picture was
        // written to disk before it was sent.
        assertTrue(new File(((ImageAttachment) sent.get(0).getAttachment()).getPath()).length() > 0);

        // the picture can't be written (no storage): nothing is sent and the user is told
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        // The whole share path is walked again with a new picker, because the first picker has
        // finished. The message count must stay at 1, and the toast must start with 保存失败.
        activity.findViewById(R.id.btn_share_team_qr).performClick();
        ImTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.share_session));
        ImTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到个人");
        picker = s.next(ContactSelectActivity.class);
        ImTestSupport.pickFriend(picker, "李四");
        ImTestSupport.answer(activity, picker);
        assertEquals(1, ImTestSupport.messages("lisi", SessionTypeEnum.P2P).size());
        assertTrue(ImTestSupport.toast().startsWith("保存失败"));
    }
}
