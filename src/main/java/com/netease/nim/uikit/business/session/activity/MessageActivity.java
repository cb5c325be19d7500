/*
 * Hosts one chat session. start packs the session id, type and an optional anchor message into
 * extras, and onCreate hands the same extras to a MessageFragment as its arguments. The toolbar
 * title starts from the locally known name. For one-to-one chats, an async profile fetch updates
 * the title later. The right-hand button opens the chat settings or, for teams, the team settings
 * once the member list arrives. Activity results are forwarded to the fragment, which routes them
 * to actions or forwarded copies.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.team.activity.TeamSettingActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊、群聊会话界面：标题为对方昵称或群名，右侧进入聊天设置或群设置，内容为 MessageFragment
 */
public class MessageActivity extends UI {
    /** 群设置的请求码（小于 256，会话主体的操作不认领） */
    private static final int REQUEST_CODE_TEAM_SETTING = 1;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType, IMMessage anchor) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(MessageFragment.EXTRA_ACCOUNT, sessionId);
        intent.putExtra(MessageFragment.EXTRA_TYPE, sessionType);
        intent.putExtra(MessageFragment.EXTRA_ANCHOR, anchor);
        // Android requires a new task when an activity is started from a context that is not an
        // activity, such as a service or the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        final String sessionId = getIntent().getStringExtra(MessageFragment.EXTRA_ACCOUNT);
        final SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(MessageFragment.EXTRA_TYPE);
        NimToolBarOptions options = new NimToolBarOptions();
        // This may be the bare id until user info is cached; the P2P branch below refreshes it.
        options.titleString = UserInfoHelper.getUserTitleName(sessionId, sessionType);
        setToolBar(R.id.toolbar, options);
        if (sessionType == SessionTypeEnum.P2P) {
            // 对方资料本地没有时向服务器取，取到后标题换成昵称
            NimUIKit.getUserInfoProvider().getUserInfoAsync(sessionId, new SimpleCallback<UserInfo>() {
                @Override
                public void onResult(boolean success, UserInfo result, int code) {
                    // The callback is asynchronous, so the toolbar is touched only if the fetch
                    // succeeded and isDestroyedCompatible() is false.
                    if (success && !isDestroyedCompatible()) {
                        ((Toolbar) findView(R.id.toolbar)).setTitle(UserInfoHelper.getUserTitleName(sessionId, sessionType));
                    }
                }
            });
        }
        findView(R.id.action_bar_right_clickable_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfo(sessionId, sessionType);
            }
        });
        // After recreation the FragmentManager restores the fragment itself, so adding another one
        // would stack a duplicate over the container.
        if (savedInstanceState == null) {
            MessageFragment fragment = new MessageFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.message_fragment_container, fragment).commit();
        }
    }

    /** 标题栏右侧：单聊打开聊天设置，群聊打开群设置（带上群成员账号） */
    private void openInfo(String sessionId, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            ARouter.getInstance().build("/im/session/activity/MessageInfoActivity").withString("account", sessionId).navigation(this);
            return;
        }
        // The team is read from the local cache before the member fetch. If it is null, the
        // callback below opens nothing.
        final Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        NimUIKit.getTeamProvider().fetchTeamMemberList(sessionId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (!success || team == null || isDestroyedCompatible()) {
                    return;
                }
                ArrayList<String> accounts = new ArrayList<>();
                for (TeamMember member : result) {
                    accounts.add(member.getAccount());
                }
                // The result comes back with code 1. Because 1 >> 8 is 0, MessageFragment treats
                // it as belonging to no action.
                TeamSettingActivity.start(MessageActivity.this, team, accounts, REQUEST_CODE_TEAM_SETTING);
            }
        });
    }

    /** 操作从本界面打开别的界面，结果交给会话主体分回各操作 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Actions call startActivityForResult on the activity, not the fragment, so their results
        // arrive here and reach the fragment only through this call.
        getSupportFragmentManager().findFragmentById(R.id.message_fragment_container).onActivityResult(requestCode, resultCode, data);
    }
}
