package com.netease.nim.uikit.business.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectGuideActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectedActivity;
import com.netease.nim.uikit.business.contact.selector.activity.CurrentDeptSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.MultDeptSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.MyFriendSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.NearContactPersionActivity;
import com.netease.nim.uikit.business.contact.selector.activity.NearOrganizationActivity;
import com.netease.nim.uikit.business.contact.selector.activity.OrganizationContentActivity;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedShowActivity;
import com.netease.nim.uikit.business.contact.selector.activity.WorkQueryActivity;
import com.netease.nim.uikit.business.contact.selector.event.SelectUsersForCreateGroupEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubs.backend.BackendServer;

/**
 * 选人（旧版）：多组织入口列出我所在的组织，点公司进入其通讯录；本部门列出同事（不含自己），勾选后计入已选人数，其"最近组织"打开该部门的人，"最近联系人"列出常联系的人；搜索按公司列出找到的人，点选即勾选；公司通讯录勾选一个部门，提交时取回该部门的人；从"我的好友"进入，好友按拼音首字母分组列出，勾选后计入已选人数；回到选人首页可查看已选的人，提交时选中的账号交给建群
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LegacyContactPickerTest {
    private BackendServer server;

    @Before
    public void zhangsanSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        UserData.getInstance().setSession(app, "");
        ((LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN))
                .login(app, "/ilink-user/bus/login", "APP", "zhangsan", "123456", false);
        ContactsUserTestSupport.waitUntil(() -> !UserData.getInstance().getSession(app).isEmpty());
        NimUIKit.init(app);
        ContactSelectedList.getInstance().clear();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private static void settle(RecyclerView list, int count) throws Exception {
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void multiOrganisationEntryListsTheUsersOrganisationsAndOpensTheCompany() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectGuideActivity.class);
        open.putExtra("type", "creategroup");
        ActivityController<ContactSelectGuideActivity> guideController = Robolectric.buildActivity(ContactSelectGuideActivity.class, open).setup();
        guideController.get().findViewById(R.id.ll_mult_org_select).performClick();
        Intent started = shadowOf(guideController.get()).getNextStartedActivity();
        ActivityController<MultDeptSelectActivity> controller = Robolectric.buildActivity(MultDeptSelectActivity.class, started).setup();
        RecyclerView orgs = controller.get().findViewById(R.id.recyclerview);
        orgs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        orgs.layout(0, 0, 1080, 1920);
        View row = orgs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("示例公司", ((TextView) row.findViewById(R.id.tv_user_company_name)).getText().toString());

        row.findViewById(R.id.ll_org).performClick();
        Intent company = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ContactSelectedActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("C1", ((DepartmentModel) company.getSerializableExtra("obj")).getId());

        controller.get().onBackPressed();
        assertEquals(ContactSelectedActivity.CONTACT_RESULT_CODE, shadowOf(controller.get()).getResultCode());
        controller.destroy();
        guideController.destroy();
    }

    @Test
    public void ownDepartmentListsColleaguesButNotMeAndTicksOne() throws Exception {
        JsonObject wangwu = new JsonObject();
        wangwu.addProperty("user_id", "3");
        wangwu.addProperty("user_code", "wangwu");
        wangwu.addProperty("user_name", "王五");
        wangwu.addProperty("dept_id", "D1");
        wangwu.addProperty("dept_name", "研发部");
        wangwu.addProperty("user_job", "工程师");
        wangwu.addProperty("im_accid", "wangwu");
        wangwu.addProperty("is_leader", 0);
        server.store.table("users").add(wangwu);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectGuideActivity.class);
        open.putExtra("type", "creategroup");
        ActivityController<ContactSelectGuideActivity> guideController = Robolectric.buildActivity(ContactSelectGuideActivity.class, open).setup();
        assertEquals("研发部", ((TextView) guideController.get().findViewById(R.id.tv_user_org)).getText().toString());
        guideController.get().findViewById(R.id.tv_user_org).performClick();
        Intent started = shadowOf(guideController.get()).getNextStartedActivity();
        assertEquals(CurrentDeptSelectActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<CurrentDeptSelectActivity> controller = Robolectric.buildActivity(CurrentDeptSelectActivity.class, started).setup();
        RecyclerView people = controller.get().findViewById(R.id.contact_recyclerview_persion);
        settle(people, 1);
        assertEquals(1, people.getAdapter().getItemCount());
        View row = people.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王五", ((TextView) row.findViewById(R.id.item_persion_name_tv)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) controller.get().findViewById(R.id.tv_seleced_num)).getText().toString());
        assertTrue(ContactSelectedList.getInstance().getHashtable().get("wangwu"));
        controller.pause().stop().destroy();
        guideController.destroy();
        ContactSelectedList.getInstance().clear();
    }

    @Test
    public void recentDepartmentsOpenTheDepartmentsPeople() throws Exception {
        JsonObject often = new JsonObject();
        often.addProperty("usercode", "zhangsan");
        often.addProperty("user_code", "lisi");
        often.addProperty("code", "lisi");
        often.addProperty("id", "2");
        often.addProperty("name", "李四");
        often.addProperty("im_accid", "lisi");
        often.addProperty("type", "user");
        often.addProperty("num", 3);
        often.addProperty("is_activate", 1);
        often.addProperty("manage_flag", 1);
        server.store.table("common_users").add(often);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectGuideActivity.class);
        open.putExtra("type", "creategroup");
        ActivityController<ContactSelectGuideActivity> guideController = Robolectric.buildActivity(ContactSelectGuideActivity.class, open).setup();
        guideController.get().findViewById(R.id.tv_user_org).performClick();
        ActivityController<CurrentDeptSelectActivity> controller = Robolectric.buildActivity(CurrentDeptSelectActivity.class,
                shadowOf(guideController.get()).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.near_organization_ll).performClick();
        Intent near = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NearOrganizationActivity.class.getName(), near.getComponent().getClassName());

        NearOrganizationActivity recent = Robolectric.buildActivity(NearOrganizationActivity.class, near).setup().get();
        RecyclerView depts = recent.findViewById(R.id.organization_rv);
        settle(depts, 1);
        assertEquals(1, depts.getAdapter().getItemCount());
        depts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent dept = shadowOf(recent).getNextStartedActivity();
        assertEquals(OrganizationContentActivity.class.getName(), dept.getComponent().getClassName());
        assertEquals("D2", ((DepartmentModel) dept.getSerializableExtra("obj")).getId());

        OrganizationContentActivity content = Robolectric.buildActivity(OrganizationContentActivity.class, dept).setup().get();
        RecyclerView people = content.findViewById(R.id.contact_recyclerview_persion);
        settle(people, 1);
        assertEquals("李四", ((TextView) people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_persion_name_tv)).getText().toString());

        // recent people list the same colleague
        controller.get().findViewById(R.id.near_contactpersion_ll).performClick();
        NearContactPersionActivity recentPeople = Robolectric.buildActivity(NearContactPersionActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        RecyclerView oftenPeople = recentPeople.findViewById(R.id.nearcontactpersion_rv);
        settle(oftenPeople, 1);
        View lisi = oftenPeople.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) lisi.findViewById(R.id.item_persion_name_tv)).getText().toString());
        assertTrue(ContactsUserTestSupport.shows(lisi, "管理员") && !ContactsUserTestSupport.shows(lisi, "未激活"));
        controller.pause().stop().destroy();
        guideController.destroy();
    }

    @Test
    public void searchFindsAColleagueUnderTheCompanyAndTicksHim() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectGuideActivity.class);
        open.putExtra("type", "creategroup");
        ActivityController<ContactSelectGuideActivity> guideController = Robolectric.buildActivity(ContactSelectGuideActivity.class, open).setup();
        guideController.get().findViewById(R.id.search_view).performClick();
        Intent started = shadowOf(guideController.get()).getNextStartedActivity();
        assertEquals(WorkQueryActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<WorkQueryActivity> controller = Robolectric.buildActivity(WorkQueryActivity.class, started).setup();
        ViewGroup box = controller.get().findViewById(R.id.search_view_custom);
        ((EditText) box.getChildAt(0)).setText("李");
        RecyclerView found = controller.get().findViewById(R.id.contact_recyclerview);
        settle(found, 2);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("示例公司", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_head)).getText().toString());
        View lisi = found.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李四(示例公司)", ((TextView) lisi.findViewById(R.id.item_persion_name_tv)).getText().toString());

        lisi.performClick();
        assertTrue(ContactSelectedList.getInstance().getHashtable().get("lisi"));
        assertEquals(1, ContactSelectedList.getInstance().getNum());
        controller.pause().stop().destroy();
        guideController.destroy();
        ContactSelectedList.getInstance().clear();
    }

    @Test
    public void companyTreeTicksADepartmentAndSubmitTakesItsPeople() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectGuideActivity.class);
        open.putExtra("type", "creategroup");
        ActivityController<ContactSelectGuideActivity> guideController = Robolectric.buildActivity(ContactSelectGuideActivity.class, open).setup();
        guideController.get().findViewById(R.id.ll_org).performClick();
        Intent started = shadowOf(guideController.get()).getNextStartedActivity();
        assertEquals(ContactSelectedActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ContactSelectedActivity> controller = Robolectric.buildActivity(ContactSelectedActivity.class, started).setup();
        RecyclerView depts = controller.get().findViewById(R.id.contact_recyclerview);
        settle(depts, 2);
        assertEquals(2, depts.getAdapter().getItemCount());
        View market = depts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("市场部 (1)", ((TextView) market.findViewById(R.id.organizationChechbox).findViewById(R.id.tv_name)).getText().toString());
        market.findViewById(R.id.ll_action_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) controller.get().findViewById(R.id.tv_seleced_num)).getText().toString());

        controller.get().findViewById(R.id.ll_sumbit).performClick();
        for (int i = 0; i < 200 && !ContactSelectedList.getInstance().getHashtable().containsKey("lisi"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ContactSelectedList.getInstance().getHashtable().get("lisi"));
        controller.pause().stop().destroy();
        guideController.destroy();
        ContactSelectedList.getInstance().clear();
    }

    @Test
    public void listsFriendsUnderTheirInitialAndCountsATickedOne() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectGuideActivity.class);
        open.putExtra("type", "creategroup");
        ActivityController<ContactSelectGuideActivity> guideController = Robolectric.buildActivity(ContactSelectGuideActivity.class, open).setup();
        ContactSelectGuideActivity guide = guideController.get();
        guide.findViewById(R.id.ll_friend).performClick();
        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals(MyFriendSelectActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MyFriendSelectActivity> controller = Robolectric.buildActivity(MyFriendSelectActivity.class, started).setup();
        MyFriendSelectActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_myfriends);
        settle(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) row.findViewById(R.id.item_persion_name_tv)).getText().toString());
        assertEquals("L", ((TextView) row.findViewById(R.id.tv_index)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_seleced_num)).getText().toString());
        assertTrue(ContactSelectedList.getInstance().getHashtable().get("lisi"));

        // back on the guide, the review lists the ticked friend
        activity.onBackPressed();
        shadowOf(guide).receiveResult(started, shadowOf(activity).getResultCode(), null);
        guide.findViewById(R.id.ll_selected).performClick();
        ActivityController<SelectedShowActivity> review = Robolectric.buildActivity(SelectedShowActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup();
        RecyclerView chosen = review.get().findViewById(R.id.rv_selectedshow);
        settle(chosen, 1);
        assertEquals("李四", ((TextView) chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_persion_name_tv)).getText().toString());
        review.pause().stop().destroy();

        // submitting hands the ticked account on for the new group
        guide.findViewById(R.id.ll_sumbit).performClick();
        SelectUsersForCreateGroupEvent event = RxBus.getInstance().getStickyEvent(SelectUsersForCreateGroupEvent.class);
        assertEquals(Collections.singletonList("lisi"), event.getSelectedAccounts());
        assertTrue(guide.isFinishing());
        RxBus.getInstance().removeStickyEvent(SelectUsersForCreateGroupEvent.class);
        controller.pause().stop().destroy();
        guideController.destroy();
        ContactSelectedList.getInstance().clear();
    }
}
