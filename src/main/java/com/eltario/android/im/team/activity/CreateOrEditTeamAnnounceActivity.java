/*
 * Screen for writing a new team announcement or editing an existing one, chosen by whether an
 * announcement id arrives in the intent. initView reads the ids, focuses the text box, opens the
 * keyboard after a delay and, in edit mode, loads the stored text. The publish button checks for
 * empty text and team permissions, then calls createAnnounce or editAnnounce. On server success,
 * either path sends a TeamAnnounceAttachment custom message into the team session and closes the
 * screen. isEdit, editMoel, teamId and announceId are shared by these steps, and editMoel is
 * filled only when the edit-mode query returns.
 */
package com.eltario.android.im.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.TeamAnnounceAttachment;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.notice.AnnounceBaseModel;
import com.eltario.baseabilitysdk.entity.notice.AnnounceListModel;
import com.eltario.baseabilitysdk.entity.notice.AnnounceModel;
import com.eltario.baseabilitysdk.net.CommonSubscriber;
import com.eltario.baseabilitysdk.net.api.Api;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 创建群公告
 */
@Route(path = "/android/im/team/activity/CreateOrEditTeamAnnounceActivity")
public class CreateOrEditTeamAnnounceActivity extends DPBaseActivity {

    /**
     * TEAMID holds the same string as the router key "teamId", so start() and router launches put
     * the team id under one extra.
     */
    private static final String TEAMID = "teamId";
    private static final String ANNOUNCEID = "announceId";
    /**
     * Prefills the text box in initView; the cursor is then placed at its end.
     */
    @Autowired(name = "content")
    public String content = "";
    @Autowired(name = "teamId")
    public String teamId = "";
    /**
     * Read from the ANNOUNCEID extra; a non-empty value switches the screen into edit mode.
     */
    private String announceId;
    private EditText dt_content;
    /**
     * First record of the edit-mode query; while it is null the publish button creates a new
     * announcement, even when isEdit is true.
     */
    private AnnounceModel editMoel;

    private boolean isEdit = false;

    /**
     * Kept so onDestroy can cancel a keyboard task that has not run yet.
     */
    private Timer keyboardTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ALLOW_TITLEBAR_SHOW = false;
    }

    /**
     * 启动群公告
     *
     * @param context
     */
    public static void start(Context context, String teamId, String announceId) {
        // Only the team id and announcement id are passed, so a launch through start() has no
        // preset content.
        Intent intent = new Intent();
        intent.putExtra(TEAMID, teamId);
        intent.putExtra(ANNOUNCEID, announceId);
        intent.setClass(context, CreateOrEditTeamAnnounceActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_team_announce;
    }

    @Override
    protected void initView() {
        setTitleBarText("新建群公告");
        // Overrides the router value only when the extra exists, so an injected team id survives a
        // launch without it.
        if (getIntent().hasExtra(TEAMID)) {
            teamId = getIntent().getStringExtra(TEAMID);
        }
        // An absent extra gives null, which TextUtils.isEmpty treats like "" and so selects create
        // mode.
        announceId = getIntent().getStringExtra(ANNOUNCEID);

        dt_content = findViewById(R.id.dt_content);
        // Focus is requested on the text box so the delayed showSoftInput has a focused view to
        // target.
        dt_content.selectAll();
        dt_content.setFocusable(true);
        dt_content.setFocusableInTouchMode(true);
        dt_content.requestFocus();

        keyboardTimer = new Timer();
        // The task runs on the Timer's own thread 900 ms after initView and asks the input method
        // to show the keyboard for dt_content.
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) dt_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(dt_content, 0);
            }
        }, 900);

        // The query is asynchronous, so text set from content below can later be replaced by the
        // stored message.
        if (!TextUtils.isEmpty(announceId)) {
            queryAnnouncementByID(announceId);
            isEdit = true;
        } else {
            isEdit = false;
        }
        if (!TextUtils.isEmpty(content)) {
            dt_content.setText(content);
            // Puts the cursor after the last character; for content "abc" the selection index is
            // 3.
            dt_content.setSelection(content.length());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling drops a pending keyboard task so it does not run after the activity is gone.
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {

        // The title bar's extra button serves as the publish action; its click does every check
        // before any request.
        setExtendButtonText("发布");
        setExtendButtonTextColor("#196EFF");
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local content shadows the field and holds what is in the box at click time.
                String content = dt_content.getText().toString();
                // When the team provider returns null, the permission check below is skipped and
                // publishing goes ahead.
                Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
                if (TextUtils.isEmpty(content)) {
                    ToastComponent.info(getActivity(), "公告内容不能为空!");
                    return;
                }

                //仅群主或管理员可编辑群公告
                if (team != null && team.getTeamUpdateMode() == TeamUpdateModeEnum.Manager
                        && !team.getCreator().equals(NimUIKit.getAccount())
                        && !AdvancedTeamInfoActivity.isSelfManager) {
                    // The refusal only applies in Manager update mode to someone who is neither
                    // the creator nor marked by AdvancedTeamInfoActivity's static isSelfManager.
                    ToastComponent.info(getActivity(), "仅群主或管理员可编辑群公告!");
                    return;
                }
                // Editing needs both an announcement id and a loaded record; otherwise the text is
                // sent as a new announcement.
                if (isEdit && editMoel != null) {
                    editAnnounce();
                } else {
                    createAnnounce(content);
                }
            }
        });
    }

    /**
     * 创建群公告
     */
    private void createAnnounce(String content) {
        // hideCircleLoading is called from onComplete or onError.
        DialogComponent.showCircleLoading(this);
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext can
        // touch views and finish the activity.
        Api.getDefault(1).createGroupAnnouncement(
                teamId,
                content,
                NimUIKit.getAccount(),
                UserData.getInstance().getUserCode(getActivity())
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnnounceBaseModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogComponent.hideCircleLoading();
                        // Only a failed create shows a toast ("发布失败,请稍后重试", publish failed, try
                        // again later); a failed edit just hides the loading dialog.
                        ToastComponent.info(getActivity(), "发布失败,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogComponent.hideCircleLoading();
                    }

                    @Override
                    public void onNext(AnnounceBaseModel sessionAllModel) {
                        super.onNext(sessionAllModel);

                        ToastComponent.info(getActivity(), "发布成功");
                        //发送群公告消息
                        String gid = sessionAllModel.getData().get(0).getId();
                        String content = sessionAllModel.getData().get(0).getMessage();
                        TeamAnnounceAttachment teamAnnounceAttachment = new TeamAnnounceAttachment(gid, content);

                        IMMessage team_message = MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, teamAnnounceAttachment);
                        // The message is marked with setMsgAck before sending, then sent to the
                        // team session given by teamId.
                        team_message.setMsgAck();
                        NIMClient.getService(MsgService.class).sendMessage(team_message, false);

                        // Raises MessageFragment's static isFresh flag before closing; the edit
                        // path does not set it.
                        MessageFragment.isFresh = true;
                        finish();
                    }
                });
    }

    /**
     * 编辑公告
     */
    private void editAnnounce() {
        // The loading dialog is hidden in onComplete or onError, so every outcome clears it.
        DialogComponent.showCircleLoading(this);
        // Sends the announcement id, user code, user name, account, team id, current text, the
        // constants 1 and 2, and the user's portrait.
        Api.getDefault(1).updateGroupAnnouncement(
                announceId,
                UserData.getInstance().getUserCode(getActivity()),
                //获取昵称
                UserData.getInstance().getUserName(getActivity()),
                NimUIKit.getAccount(),
                //群编号
                teamId,
                //公告内容
                dt_content.getText().toString(),
                1,
                2,
                UserData.getInstance().getPortrait(getActivity())
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnnounceBaseModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogComponent.hideCircleLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogComponent.hideCircleLoading();
                    }

                    @Override
                    public void onNext(AnnounceBaseModel sessionAllModel) {
                        super.onNext(sessionAllModel);
                        ToastComponent.info(getActivity(), "修改成功");
                        //发送群公告消息
                        TeamAnnounceAttachment teamAnnounceAttachment = new TeamAnnounceAttachment(announceId, dt_content.getText().toString());

                        IMMessage team_message = MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, teamAnnounceAttachment);
                        team_message.setMsgAck();
                        NIMClient.getService(MsgService.class).sendMessage(team_message, false);
                        finish();
                    }
                });
    }

    /**
     * 查询公告消息
     *
     * @param id
     */
    private void queryAnnouncementByID(String id) {

        // Looks up one announcement by id, with "" for the other three query parameters; no
        // loading dialog is shown for this call.
        Api.getDefault(1)
                .queryGroupAnnouncementList(
                        id,
                        "",
                        "",
                        ""
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnnounceListModel>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AnnounceListModel sessionAllModel) {
                        super.onNext(sessionAllModel);
                        // Replies with a code other than 0 are ignored, which leaves editMoel null
                        // and keeps publish on the create path.
                        if (sessionAllModel.getCode().intValue() == 0) {
                            List<AnnounceModel> announceModels = sessionAllModel.getData();
                            // A code-0 response may hold no records; only the first is used.
                            if (!announceModels.isEmpty()) {
                                editMoel = announceModels.get(0);
                                // Replaces whatever the box held, including text prefilled from
                                // content.
                                dt_content.setText(editMoel.getMessage());
                            }
                        }
                    }
                });
    }
}
