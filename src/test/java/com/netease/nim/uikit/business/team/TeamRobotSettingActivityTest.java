package com.netease.nim.uikit.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.activity.TeamRobotSettingActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * 群机器人：列出全部机器人，已在群里的显示"移除"，其余显示"添加"；点添加后机器人成为群成员
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TeamRobotSettingActivityTest {
    private BackendServer server;
    private Team team;

    private void robot(String accid, String name) {
        JsonObject robot = new JsonObject();
        robot.addProperty("id", accid);
        robot.addProperty("imAccid", accid);
        robot.addProperty("userCode", accid);
        robot.addProperty("userName", name);
        server.store.table("group_robots").add(robot);
    }

    @Before
    public void aliceTeamHasTheWeatherRobot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        robot("robot_weather", "天气机器人");
        robot("robot_news", "新闻机器人");
        NimUIKit.init(app);
        NimUIKit.login(new LoginInfo("alice", "token"), null);
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "项目组");
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList("bob", "robot_weather"))
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        team = result.getTeam();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String button(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_add_group_robot)).getText().toString();
    }

    @Test
    public void marksRobotsInTheTeamAndAddsAnother() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamRobotSettingActivity.class);
        open.putExtra("teamId", team.getId());
        TeamRobotSettingActivity activity = Robolectric.buildActivity(TeamRobotSettingActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_team_robot_setting);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("天气机器人", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_robot_name)).getText().toString());
        assertEquals("移除", button(list, 0));
        assertEquals("添加", button(list, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.no_content_ll).getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add_group_robot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 1920);
        assertEquals("移除", button(list, 1));
        List<String> members = new ArrayList<>();
        NIMClient.getService(TeamService.class).queryMemberList(team.getId()).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> result) {
                for (TeamMember m : result) {
                    members.add(m.getAccount());
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        assertTrue(members.contains("robot_news"));
    }
}
