/*
 * Checks the team robot settings screen against the group_robots table. Setup adds two robots to
 * the server store and creates a team that already holds one of them. The test starts the screen
 * with the team id and checks that each robot's button reflects membership. It then taps 添加 on the
 * other robot and queries the team's members to see it added. The button helper reads a row's
 * button label before and after the tap.
 */
package com.netease.nim.uikit.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.eltario.android.im.ImTestSupport;
import com.netease.nim.uikit.business.team.activity.TeamRobotSettingActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 群机器人：列出全部机器人，已在群里的显示"移除"，其余显示"添加"；点添加后机器人成为群成员
 */
@RunWith(RobolectricTestRunner.class)
public class TeamRobotSettingActivityTest {
    private ImTestSupport s;
    private String team;

    /**
     * Adds one robot row, filling id, imAccid and userCode with the same accid. Whichever of these
     * fields the screen compares with team members, robot_weather matches.
     */
    private void robot(String accid, String name) {
        JsonObject robot = new JsonObject();
        robot.addProperty("id", accid);
        robot.addProperty("imAccid", accid);
        robot.addProperty("userCode", accid);
        robot.addProperty("userName", name);
        s.server.store.table("group_robots").add(robot);
    }

    @Before
    public void lisisTeamHasTheWeatherRobot() throws Exception {
        s = new ImTestSupport();
        robot("robot_weather", "天气机器人");
        robot("robot_news", "新闻机器人");
        // lisi owns the team, with zhangsan and robot_weather as members, so only the weather
        // robot is already in.
        team = NimStore.get().createTeam("lisi", Arrays.asList("zhangsan", "robot_weather"));
    }

    @After
    public void stop() {
        s.stop();
    }

    /**
     * Reads the label of a row's add/remove button. The row must be laid out first, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static String button(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_add_group_robot)).getText().toString();
    }

    @Test
    public void marksRobotsInTheTeamAndAddsAnother() throws Exception {
        // nothing in the program opens the robot settings: they are started by their intent
        TeamRobotSettingActivity activity = s.start(TeamRobotSettingActivity.class,
                new Intent(s.app, TeamRobotSettingActivity.class).putExtra("teamId", team));
        RecyclerView list = activity.findViewById(R.id.rv_team_robot_setting);
        ImTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        ImTestSupport.laidOut(list);
        // Both robots are listed in table order. The robot already in the team shows 移除 and the
        // other shows 添加. no_content_ll stays hidden because the list has rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("天气机器人", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_robot_name)).getText().toString());
        assertEquals("移除", button(list, 0));
        assertEquals("添加", button(list, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.no_content_ll).getVisibility());

        // Tapping 添加 on row 1 (robot_news) adds it. After idle, the list is laid out again at
        // 1080×1920 so that row 1 rebinds and shows 移除.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add_group_robot).performClick();
        ImTestSupport.idle();
        list.layout(0, 0, 1080, 1920);
        assertEquals("移除", button(list, 1));
        List<String> members = new ArrayList<>();
        // members is filled only inside onSuccess, so the assertion below expects the callback to
        // have run by the time setCallback returns. On failure or exception the list stays empty,
        // and the test fails.
        NIMClient.getService(TeamService.class).queryMemberList(team).setCallback(new RequestCallback<List<TeamMember>>() {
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
