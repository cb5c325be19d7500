/*
 * Feeds custom messages into chats and checks how their rows render and what tapping them does.
 * Each message is built as JSON by CustomAttachParser.packData, turned back into an attachment by
 * CustomAttachParser.parse and delivered through ImTestSupport.arrives, so a test's JSON shape is
 * what the row is drawn from. Rows are then read by collecting every TextView's text under the
 * message list, or by finding views by id and clicking them. Some tests seed records in the
 * harness server's store first (to-dos, users) and afterwards check that the row's action changed
 * them, or that a team's member count changed.
 */
package com.eltario.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eltario.android.im.session.extension.CustomAttachParser;
import com.eltario.android.im.team.activity.TeamAnnounceDetailActivity;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Custom messages as they arrive ({"type", "data"} through the parser) shown in the chat, and their taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MessageRowsTest {
    private ImTestSupport im;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        im.stop();
    }

    /** A message of the server's generic form: data {msg_title, msg_content, msg_class}. */
    private static String card(int type, String title, JSONObject content) {
        // msg_content is stored as a JSON string, not a nested object, so the row parses it a
        // second time; linkCardsOpenTheirPage builds its data by hand because its content is plain
        // text.
        JSONObject data = new JSONObject();
        data.put("msg_title", title);
        data.put("msg_content", content.toJSONString());
        data.put("msg_class", 1);
        return CustomAttachParser.packData(type, data);
    }

    /** The chat of the message tab's row of that name. */
    private MessageActivity open(String name) throws Exception {
        return im.recentChat(name);
    }

    /** The message arrives from the session's account (a team's from lisi). */
    private void receive(String sessionId, SessionTypeEnum type, String json) throws Exception {
        // Parsing the packed JSON here means the attachment is built the same way it would be from
        // incoming data.
        MsgAttachment attachment = new CustomAttachParser().parse(json);
        // P2P messages come from the session's own account; team messages need a member sender, so
        // lisi is used. For example receive("app_todo", P2P, …) sends as app_todo, while
        // receive(teamId, Team, …) sends as lisi.
        ImTestSupport.arrives(type == SessionTypeEnum.Team ? "lisi" : sessionId, MessageBuilder.createCustomMessage(sessionId, type, attachment));
    }

    private static List<String> texts(View view, List<String> into) {
        // Walks the view tree depth first and in child order, adding each TextView's text
        // (subclasses such as buttons included) and skipping other leaf views; a group holding
        // TextView "a" and a group holding "b" gives [a, b]. The list passed in is filled and
        // returned.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void helperCardsShowTheirContent() throws Exception {
        JSONObject todo = new JSONObject();
        // pendingNum 3 is expected to appear inside the row text 您有3条待办未处理; the empty tenantCode
        // is part of the card's data.
        todo.put("pendingNum", 3);
        todo.put("tenantCode", "");
        receive("app_todo", SessionTypeEnum.P2P, card(32, "待办助手", todo));
        JSONObject remind = new JSONObject();
        remind.put("content", "该打上班卡了");
        receive("app_todo", SessionTypeEnum.P2P, card(20, "考勤提醒", remind));
        JSONObject employee = new JSONObject();
        employee.put("staff_number", "E001");
        employee.put("email_account", "wangwu@example.com");
        // Type 28's staff_number and email_account are expected to show behind the labels 工号： and
        // 邮箱账号：.
        receive("app_todo", SessionTypeEnum.P2P, card(28, "新员工助手", employee));
        JSONObject call = new JSONObject();
        call.put("KEY_AVChatRecordState", 1);
        call.put("KEY_AVChatType", 0);
        call.put("KEY_duration", 0);
        // my cancelled call, recorded in the chat
        ImTestSupport.arrives(ImTestSupport.ME, MessageBuilder.createCustomMessage("app_todo", SessionTypeEnum.P2P,
                new CustomAttachParser().parse(CustomAttachParser.packData(18, call))));

        MessageActivity chat = open("app_todo");
        List<String> shown = texts(chat.findViewById(R.id.messageListView), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("您有3条待办未处理"));
        assertTrue(shown.toString(), shown.contains("该打上班卡了"));
        assertTrue(shown.toString(), shown.contains("工号：E001"));
        assertTrue(shown.toString(), shown.contains("邮箱账号：wangwu@example.com"));
        assertTrue(shown.toString(), shown.contains("已取消 点击重拨"));
    }

    @Test
    public void approvalCardShowsItsStateAndPeople() throws Exception {
        JSONObject approval = new JSONObject();
        // statusRemark "1" is expected to show as 已同意, next to the process type, 发起人： and the
        // applicant's name.
        approval.put("statusRemark", "1");
        approval.put("userType", 1);
        approval.put("processType", "请假");
        approval.put("userName", "李四");
        receive("app_todo", SessionTypeEnum.P2P, card(27, "李四的请假申请", approval));

        MessageActivity chat = open("app_todo");
        View row = chat.findViewById(R.id.messageListView);
        List<String> shown = texts(row, new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("李四的请假申请", "请假", "发起人：", "李四", "已同意")));
        // The part_ll section is expected to be visible for this card.
        assertEquals(View.VISIBLE, row.findViewById(R.id.part_ll).getVisibility());
    }

    @Test
    public void pendingApprovalIsAgreedFromItsCard() throws Exception {
        // The to-do record the card refers to: externalSysUniCode OA-77 matches the card's, and
        // proType "0" is the unhandled state that the test expects to become "1".
        JsonObject todo = new JsonObject();
        todo.addProperty("pendingId", "P9");
        todo.addProperty("ilinkUserCode", ImTestSupport.ME);
        todo.addProperty("proType", "0");
        todo.addProperty("externalSysUniCode", "OA-77");
        im.server.store.table("todos").add(todo);
        JSONObject approval = new JSONObject();
        approval.put("statusRemark", "0");
        approval.put("userType", 1);
        approval.put("isCc", 1);
        approval.put("isQuickly", 1);
        approval.put("processType", "报销");
        approval.put("userName", "李四");
        approval.put("appId", "A1");
        approval.put("externalSysUniCode", "OA-77");
        approval.put("processNodeId", "N1");
        // authority is a JSON string of the choices; the one with dealType 1, 批准, is expected on
        // the accept button.
        approval.put("authority", "[{\"dealType\":1,\"dealRemark\":\"批准\"},{\"dealType\":0,\"dealRemark\":\"驳回\"}]");
        receive("app_todo", SessionTypeEnum.P2P, card(25, "李四的报销申请", approval));

        View list = open("app_todo").findViewById(R.id.messageListView);
        TextView accept = list.findViewById(R.id.action_accept);
        assertEquals("批准", accept.getText().toString());
        accept.performClick();
        // Agreeing asks for confirmation; the latest dialog's confirm button sends it.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // handled (the to-do centre's 已处理), labelled 已同意
        ImTestSupport.waitUntil(() -> "1".equals(todo.get("proType").getAsString()));
        assertEquals("1", todo.get("nodeRemark").getAsString());
        // The success toast may come after the store changes, so it is polled as well.
        ImTestSupport.waitUntil(() -> "处理成功".equals(ImTestSupport.toast()));
    }

    @Test
    public void sharedFileUpdateNamesTheFileAndOpensIt() throws Exception {
        com.netease.nimlib.sdk.msg.model.IMMessage original = im.fileFromLisi("方案.zip", "PK");
        JSONObject update = new JSONObject();
        // MSG_IDSERVER ties the update to the original file message by its uuid, which lets the
        // card name that file's sender.
        update.put("MSG_IDSERVER", original.getUuid());
        update.put("FILE_NAME", "方案.zip");
        // my update of lisi's file, noted in our chat
        ImTestSupport.arrives(ImTestSupport.ME, MessageBuilder.createCustomMessage("lisi", SessionTypeEnum.P2P,
                new CustomAttachParser().parse(CustomAttachParser.packData(35, update))));

        View list = open("李四").findViewById(R.id.messageListView);
        List<String> shown = texts(list, new ArrayList<String>());
        // Sent by me, the update reads 我更新了文件; sent by lisi, the next test expects the sender's
        // nick in its place.
        assertTrue(shown.toString(), shown.contains("我更新了文件【方案.zip】"));
        assertTrue(shown.toString(), shown.contains(original.getFromNick() + "上传的文件：方案.zip"));

        // the file name on the card opens the file it refers to
        TextView uploader = list.findViewById(R.id.tv_whoupdatefile_name);
        android.text.Spanned link = (android.text.Spanned) uploader.getText();
        // The uploader line holds a ClickableSpan; its first span is invoked directly, since
        // performClick on the TextView would not hit a span.
        link.getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(uploader);
        View preview = im.next(com.eltario.android.im.session.activity.FilePreviewActivity.class).getWindow().getDecorView();
        assertEquals("方案.zip", ImTestSupport.text(preview, R.id.file_name));
    }

    @Test
    public void sharedFileUpdateNamesItsSender() throws Exception {
        com.netease.nimlib.sdk.msg.model.IMMessage original = im.fileFromLisi("方案.zip", "PK");
        JSONObject update = new JSONObject();
        update.put("MSG_IDSERVER", original.getUuid());
        update.put("FILE_NAME", "方案.zip");
        receive("lisi", SessionTypeEnum.P2P, CustomAttachParser.packData(35, update));

        List<String> shown = texts(open("李四").findViewById(R.id.messageListView), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains(original.getFromNick() + "更新了文件【方案.zip】"));
    }

    @Test
    public void documentRowIsPreviewedAndEditedThroughTheConfiguredServer() throws Exception {
        com.netease.nimlib.sdk.msg.model.IMMessage doc = im.fileFromLisi("纪要.docx", "doc");
        String url = ((com.netease.nimlib.sdk.msg.attachment.FileAttachment) doc.getAttachment()).getUrl();

        View row = open("李四").findViewById(R.id.messageListView);
        row.findViewById(R.id.message_item_content).performClick();
        // The preview is started later, so it is polled with peek and then taken, which empties
        // the queue before the edit tap.
        ImTestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(im.app).peekNextStartedActivity() != null);
        Intent preview = org.robolectric.Shadows.shadowOf(im.app).getNextStartedActivity();
        assertEquals(com.eltario.android.im.session.activity.FilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("url"));

        // The same row's edit button is expected to pass the same file url, under jump_url.
        row.findViewById(R.id.ll_edit).performClick();
        ImTestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(im.app).peekNextStartedActivity() != null);
        assertEquals(url, org.robolectric.Shadows.shadowOf(im.app).getNextStartedActivity().getStringExtra("jump_url"));
    }

    @Test
    public void fileMessageShowsItsNameAndState() throws Exception {
        im.fileFromLisi("方案.zip", "PK");

        List<String> shown = texts(open("李四").findViewById(R.id.messageListView), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("方案.zip"));
        // Relies on the depth-first order of texts(): the text right after the file name is
        // expected to end with the not-downloaded state.
        assertTrue(shown.toString(), shown.get(shown.indexOf("方案.zip") + 1).endsWith(im.app.getString(R.string.file_transfer_state_undownload)));
    }

    @Test
    public void linkCardsOpenTheirPage() throws Exception {
        JSONObject link = new JSONObject();
        link.put("action_type", "url");
        link.put("jump_url", "https://news.example/7");
        link.put("button_name", "去看看");
        link.put("is_show_ope_button", true);
        JSONObject data = new JSONObject();
        data.put("msg_title", "公司新闻");
        data.put("msg_content", "年会报名开始了");
        data.put("msg_class", 1);
        // ext_parameters is a nested object here, giving the card its url action and the 去看看
        // button.
        data.put("ext_parameters", link);
        receive("app_news", SessionTypeEnum.P2P, CustomAttachParser.packData(16, data));

        View list = open("app_news").findViewById(R.id.messageListView);
        List<String> shown = texts(list, new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("公司新闻", "年会报名开始了", "去看看")));
        ((View) list.findViewById(R.id.ll_message_nowork).getParent()).performClick();
        Intent page = org.robolectric.Shadows.shadowOf(im.app).getNextStartedActivity();
        assertEquals(WebPageActivityEx.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.example/7", page.getStringExtra("jump_url"));
    }

    @Test
    public void announcementCardOpensTheAnnouncement() throws Exception {
        // A team created by another member, so its announcement message arrives from lisi through
        // receive().
        String teamId = im.othersTeam("项目组");
        JSONObject notice = new JSONObject();
        notice.put("noticeId", "42");
        notice.put("noticeContent", "周会改到周四");
        receive(teamId, SessionTypeEnum.Team, CustomAttachParser.packData(19, notice));

        MessageActivity chat = open("项目组");
        TextView card = chat.findViewById(R.id.messageListView).findViewById(R.id.tv_content);
        assertEquals("周会改到周四", card.getText().toString());
        ((View) card.getParent().getParent()).performClick();
        TeamAnnounceDetailActivity detail = im.next(TeamAnnounceDetailActivity.class);
        // The announcement id travels as the EXTRA_AID extra, "42" as sent.
        assertEquals("42", detail.getIntent().getStringExtra("EXTRA_AID"));
    }

    /** A team of mine made from 发起群聊; the group helper brings lisi's request to take wangwu in. Answers the team's id. */
    private String joinRequest(String id) throws Exception {
        // The new team is expected to hold two members, me and lisi: the refusal test expects 2
        // and agreeing expects 3 once wangwu joins.
        String teamId = im.newTeam().getIntent().getStringExtra("account");
        JSONObject request = new JSONObject();
        // id becomes the key of the group_permits record that the agree and refuse tests look up
        // afterwards.
        request.put("id", id);
        request.put("inviteAccount", "lisi");
        request.put("beInviteAccount", "wangwu");
        request.put("creatorAccount", ImTestSupport.ME);
        request.put("teamName", "项目组");
        request.put("sessionID", teamId);
        // status 0 is the state in which the card offers agree and refuse.
        request.put("status", 0);
        request.put("refuseReson", "");
        request.put("beInviteNum", 1);
        receive("app_groupmanagehelper", SessionTypeEnum.P2P, card(23, "入群申请", request));
        return teamId;
    }

    @Test
    public void ownerAgreesToAJoinRequest() throws Exception {
        String teamId = joinRequest("p1");
        MessageActivity chat = open("app_groupmanagehelper");
        chat.findViewById(R.id.messageListView).findViewById(R.id.tv_agree).performClick();
        // Waits for both the server's permit record and the team growing to three members, as they
        // need not finish together.
        ImTestSupport.waitUntil(() -> im.server.store.find("group_permits", "id", "p1") != null
                && NIMClient.getService(TeamService.class).queryTeamBlock(teamId).getMemberCount() == 3);

        JsonObject permit = im.server.store.find("group_permits", "id", "p1");
        // isAgree "1" marks agreement and inviteredAccIds names the account let in.
        assertEquals("1", permit.get("isAgree").getAsString());
        assertEquals("wangwu", permit.get("inviteredAccIds").getAsString());
    }

    @Test
    public void ownerRefusesAJoinRequestWithAReason() throws Exception {
        String teamId = joinRequest("p2");
        View list = open("app_groupmanagehelper").findViewById(R.id.messageListView);
        list.findViewById(R.id.tv_refuse).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_double_input)).setText("人数已满");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Waits until the row shows its refused state before reading the store.
        ImTestSupport.waitUntil(() -> list.findViewById(R.id.tv_alread_refused).getVisibility() == View.VISIBLE);

        JsonObject permit = im.server.store.find("group_permits", "id", "p2");
        assertEquals("2", permit.get("isAgree").getAsString());
        assertTrue(permit.toString(), permit.toString().contains("人数已满"));
        // A refusal leaves the team at its two starting members.
        assertEquals(2, NIMClient.getService(TeamService.class).queryTeamBlock(teamId).getMemberCount());
    }

    /** The screen that ARouter (which routes off the main thread) started last. */
    private Intent routed() throws Exception {
        // The lambda can only capture effectively final variables, so the intent is kept in an
        // AtomicReference.
        java.util.concurrent.atomic.AtomicReference<Intent> started = new java.util.concurrent.atomic.AtomicReference<>();
        ImTestSupport.waitUntil(() -> {
            // getNextStartedActivity removes the intent it returns, so once one is found it is
            // kept and not overwritten by a later null poll.
            if (started.get() == null) {
                started.set(org.robolectric.Shadows.shadowOf(im.app).getNextStartedActivity());
            }
            return started.get() != null;
        });
        return started.get();
    }

    @Test
    public void missedCallRowCallsBack() throws Exception {
        JSONObject call = new JSONObject();
        call.put("KEY_AVChatRecordState", 1);
        call.put("KEY_AVChatType", 0);
        call.put("KEY_duration", 0);
        // Call type 0 is expected to become the P2PAUDIO call type when calling back.
        receive("lisi", SessionTypeEnum.P2P, CustomAttachParser.packData(18, call));

        View list = open("李四").findViewById(R.id.messageListView);
        ((View) list.findViewById(R.id.message_item_avchat_state).getParent().getParent()).performClick();
        Intent meeting = routed();
        assertEquals(com.eltario.base.ilink.activity.im.activity.StartMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("P2PAUDIO", meeting.getStringExtra("avchattype"));
        assertEquals("lisi", meeting.getStringExtra("accounts"));
    }

    @Test
    public void clockInReminderOpensClockIn() throws Exception {
        JSONObject remind = new JSONObject();
        remind.put("content", "该打上班卡了");
        receive("app_attendance", SessionTypeEnum.P2P, card(20, "考勤提醒", remind));

        View list = open("app_attendance").findViewById(R.id.messageListView);
        ((View) list.findViewById(R.id.tv_content).getParent().getParent()).performClick();
        Intent clockIn = routed();
        // The clock-in screen is checked by its class name as a string.
        assertEquals("com.lorrirex.ilink.attendance.activity.ClockInMainActivity", clockIn.getComponent().getClassName());
    }
}
