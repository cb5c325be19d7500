/*
 * Looks up a team by the id the user types and routes to it. Input comes from the search view's
 * listener, which ignores blank keys and trims the rest before querying. On success, a team the
 * current user already belongs to opens its chat. Any other team hands its id and creator to
 * AddTeamFromQRHelper to apply for joining. Failures show a toast, using the exception text when
 * there is one and the team-not-exist string otherwise.
 */
package com.eltario.android.im.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.AddTeamFromQRHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 按群号搜索群：已在群里则打开群聊，否则申请加入
 */
public class AdvancedTeamSearchActivity extends DPBaseActivity {

    private CustomSreachViewNoImg search_view_custom;

    public static void start(Context context) {
        Intent intent = new Intent(context, AdvancedTeamSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
        setTitleBarText(getString(R.string.search_join_team));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_search;
    }

    @Override
    protected void initView() {
        search_view_custom = findViewById(R.id.search_view_custom);
    }

    @Override
    protected void initListener() {
        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String key) {
                // Blank input does nothing, so no request is sent and no toast appears; " 123 " is
                // searched as "123".
                if (!TextUtils.isEmpty(key.trim())) {
                    queryTeamById(key.trim());
                }
            }
        });
    }

    private void queryTeamById(final String teamId) {
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                // isMyTeam decides between opening the chat and the join path.
                if (team.isMyTeam()) {
                    NimUIKit.startTeamSession(AdvancedTeamSearchActivity.this, team.getId());
                } else {
                    AddTeamFromQRHelper.addTeamFromQR(AdvancedTeamSearchActivity.this, team.getId(), team.getCreator());
                }
            }

            @Override
            public void onFailed(int code) {
                // Every failure code gives the same team-not-exist message.
                ToastComponent.info(AdvancedTeamSearchActivity.this, getString(R.string.team_not_exist));
            }

            @Override
            public void onException(Throwable exception) {
                // exception may be null here; a null or empty message falls back to the same
                // team-not-exist text.
                String msg = exception != null ? exception.getMessage() : null;
                ToastComponent.info(AdvancedTeamSearchActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.team_not_exist) : msg);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
