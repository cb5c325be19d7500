/*
 * Android screen for choosing contacts: it lists recent contacts fetched from a service and links
 * to organization, department, friends, multi-department, search and selected-list screens. All
 * selection state sits in the shared ContactSelectedList singleton, which this activity and its
 * child screens read and change. That state holds an accid-to-flag hashtable, a person list, a
 * schedule list and two counters. The counter and submit button are redrawn from it on resume, on
 * returned results and on bus events. The "type" extra sets the maximum count and decides what
 * submit() sends. Submitting first expands any selected departments into their members, then posts
 * the chosen accids on the RxBus or returns them as the activity result, and finishes.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearPersionEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.utils.apputils.MapDataUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.SelectNumEvent;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;
import com.netease.nim.uikit.business.contact.selector.event.FreshNumEvent;
import com.netease.nim.uikit.business.contact.selector.event.SelectUsersForCreateGroupEvent;
import com.netease.nim.uikit.business.contact.selector.event.SelectUsersForCreateScheduleEvent;
import com.netease.nim.uikit.business.contact.selector.event.SelectUsersForMeetingEvent;
import com.netease.nim.uikit.business.contact.selector.event.SelectorUsersEvent;
import com.netease.nim.uikit.business.contact.selector.event.SharePicEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 联系人选择界面
 */
public class ContactSelectGuideActivity extends DPBaseActivity implements View.OnClickListener {
    /**
     * tv_seleced_num shows the bare count; tv_seleced_per shows it as "(count/maxPersonNumber)".
     */
    private TextView tv_seleced_num, tv_seleced_per;
    private CustomSreachViewNoImg search_view;
    private RecyclerView contact_recyclerview;
    /**
     * Backing list handed to the adapter at construction; the near-person handler clears and
     * refills it in place rather than replacing it.
     */
    private List<DepartmentModel> data = new ArrayList<DepartmentModel>();
    private UserInfoTypeAdapter userAdapter;

    /**
     * parentOrganizationModel comes from the "obj" extra. getCurrentDept rebuilds
     * parentOrganizationModel1 (company) and parentOrganizationModel2 (department) from the first
     * org hierarchy entry on every resume.
     */
    private DepartmentModel parentOrganizationModel, parentOrganizationModel1, parentOrganizationModel2;
    /**
     * Reset to "" by initContactList before getCurrentDept is called.
     */
    private String dept_id;

    private ImageView iv_arrow;

    /**
     * Group kind from the "TYPE_GROUP" extra. It is forwarded to child screens and carried in
     * every selection event posted by submit and onActivityResult.
     */
    private String groupType = "";

    /**
     * Every child screen is started with this request code, and onActivityResult only acts on
     * results carrying it.
     */
    public static final int CONTACT_REQUEST_CODE = 666;
    /**
     * Operation mode from the "type" extra. It picks the limit, chooses between the schedule
     * list/counter and the person list/counter, and selects what submit emits. With no extra it
     * stays "", which matches none of the compared values.
     */
    private String type = "";


    /**
     * 当前页面是从哪个页面跳进来的
     */
    private String comesourcepackage = "";

    /**
     * Intent key under which lists of accids travel in result intents, both those this screen
     * returns and those it reads from children.
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * When true, back presses open the confirmation menu instead of leaving. It is also passed to
     * MultDeptSelectActivity.
     */
    private boolean isShowDialog = true;

    /**
     * 选择人数的最大值
     */
    private int maxPersonNumber = 50;

    /**
     * Nothing is loaded here; the list is loaded in onResume through initContactList, so it
     * refreshes every time the screen returns.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags and the extras below are set before super.onCreate, so type, groupType and
        // maxPersonNumber already hold their final values during the base class's creation work.
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        if (getIntent().hasExtra("COMESORCE")) {
            comesourcepackage = getIntent().getStringExtra("COMESORCE");
        }
        if (getIntent().hasExtra("obj")) {
            parentOrganizationModel = (DepartmentModel) getIntent().getSerializableExtra("obj");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            // Limit by mode: schedule modes use the schedule maximum, "creategroup" parses a
            // string resource, "teamavchat" and "forwardone" have their own limits, and any other
            // type gets the group maximum. Without a "type" extra the default of 50 stays.
            if (type.equals("createschedule") || type.equals("updateschedule")) {
                maxPersonNumber = IAppDefaultConfig.getMaxScheduleSelectNum();
            } else if (type.equals("creategroup")) {
                // Integer.parseInt throws NumberFormatException if the group_selected_num resource
                // is not a plain integer.
                maxPersonNumber = Integer.parseInt(getString(R.string.group_selected_num));
            } else if (type.equals("teamavchat")) {
                maxPersonNumber = IAppDefaultConfig.getMaxVideoMeetingNum();
            } else if (type.equals("forwardone")) {
                maxPersonNumber = IAppDefaultConfig.getMaxForwardone();
            } else {
                maxPersonNumber = IAppDefaultConfig.getMaxGroupNum();
            }
        }
        if (getIntent().hasExtra("TYPE_GROUP")) {
            groupType = getIntent().getStringExtra("TYPE_GROUP");
        }
        if (getIntent().hasExtra("isShowDialog")) {
            // A missing value falls back to true, matching the field default.
            isShowDialog = getIntent().getBooleanExtra("isShowDialog", true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_select_guide;
    }

    @Override
    protected void initView() {
        ALLOW_GOBACK = true;
        tv_seleced_num = (TextView) findViewById(R.id.tv_seleced_num);
        tv_seleced_per = (TextView) findViewById(R.id.tv_seleced_per);
        search_view = (CustomSreachViewNoImg) findViewById(R.id.search_view);
        contact_recyclerview = (RecyclerView) findViewById(R.id.contact_recyclerview);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion_nim, data, getActivity());
        // Vertical scrolling is turned off on this list's layout manager, so the RecyclerView
        // itself never scrolls.
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ((SimpleItemAnimator) contact_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        contact_recyclerview.setAdapter(userAdapter);
    }

    @Override
    protected void initListener() {
        setTitleBarText("选择联系人");
        findViewById(R.id.near_organization_ll).setOnClickListener(this);
        findViewById(R.id.near_contactpersion_ll).setOnClickListener(this);
        findViewById(R.id.rl_myfriends_to).setOnClickListener(this);
        findViewById(R.id.ll_org).setOnClickListener(this);
        findViewById(R.id.tv_user_org).setOnClickListener(this);
        findViewById(R.id.ll_selected).setOnClickListener(this);
        findViewById(R.id.ll_sumbit).setOnClickListener(this);
        findViewById(R.id.ll_friend).setOnClickListener(this);
        findViewById(R.id.ll_mult_org_select).setOnClickListener(this);
        search_view.notFindFocus();
        // The search box opens WorkQueryActivity with the same mode and group kind, so search
        // results follow the same selection rules; the zero transition removes the animation.
        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                Intent intent = new Intent(ContactSelectGuideActivity.this, WorkQueryActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("TYPE_GROUP", groupType);
                startActivityForResult(intent, CONTACT_REQUEST_CODE);
                overridePendingTransition(0, 0);

            }
        });
        // Tapping a row toggles that contact between selected and unselected in the shared
        // singleton, then redraws the row and the counter.
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentModel model = (DepartmentModel) userAdapter.getItem(position);
                // Rows without an im_accid cannot be toggled, because the accid is the key in the
                // hashtable and the match field in every list.
                if (model.getIm_accid() == null || "".equals(model.getIm_accid())) {
                    Toast.makeText(ContactSelectGuideActivity.this, "当前用户数据异常", Toast.LENGTH_SHORT).show();
                } else {
                    if (model.isSelected()) {
                        // Deselecting keeps the key in the hashtable with false rather than
                        // removing it. submit() still skips it, because it only emits keys that
                        // also have a model in the person list.
                        ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), false);
                        // remove(model) depends on DepartmentModel equality. The accid loops below
                        // also drop any other entry with the same accid, such as a copy added by
                        // another screen.
                        ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().remove(model);
                        ContactSelectedList.getInstance().getSelectedJoinedSchedule().remove(model);
                        if (type.equals("createschedule") || type.equals("updateschedule")) {
                            // In schedule modes the joined-schedule list is also cleared of every
                            // entry with this accid.
                            Iterator<DepartmentModel> joinedScheduleIterator = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                            while (joinedScheduleIterator.hasNext()) {
                                DepartmentModel joinedScheduleModel = joinedScheduleIterator.next();
                                if (model.getIm_accid().equals(joinedScheduleModel.getIm_accid())) {
                                    joinedScheduleIterator.remove();
                                }
                            }
                        }
                        Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                        while (it.hasNext()) {
                            DepartmentModel next = it.next();
                            if (model.getIm_accid().equals(next.getIm_accid())) {
                                it.remove();
                            }
                        }
                        // Both counters get -1 here and +1 on selection, whatever the mode.
                        ContactSelectedList.getInstance().setNum(-1);
                        ContactSelectedList.getInstance().setScheduleNum(-1);
                        model.setSelected(false);
                    } else {
                        IAppDefaultConfig.getInstance();
                        // The cap checked on a tap comes from isFull with the "MAXGROUPNUM" key,
                        // not from maxPersonNumber. maxPersonNumber is only enforced at submit
                        // time, and only for schedule modes and "creategroup".
                        if (!ContactSelectedList.getInstance().isFull("MAXGROUPNUM")) {
                            ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), true);
                            if (type.equals("createschedule") || type.equals("updateschedule")) {
                                ContactSelectedList.getInstance().getSelectedJoinedSchedule().add(model);
                            }
                            ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(model);
                            // Selecting a person also takes the model out of
                            // getDetelePersonDepartmentModels.
                            ContactSelectedList.getInstance().getDetelePersonDepartmentModels().remove(model);
                            ContactSelectedList.getInstance().setNum(1);
                            ContactSelectedList.getInstance().setScheduleNum(1);
                            model.setSelected(true);
                        } else {
                            Toast.makeText(ContactSelectGuideActivity.this, "选择人数已到达最大限度", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The row is redrawn, and the sticky FreshNumEvent reaches onNextNew, which
                    // rereads the counters from ContactSelectedList.
                    userAdapter.notifyItemChanged(position);
                    RxBus.getInstance().postSticky(new FreshNumEvent(true));
                }
            }
        });
        // The title-bar back arrow goes through onBackPressed, so it gets the same confirmation
        // dialog as the back key.
        setGoBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after each child screen closes, so the
        // header, recent list, counter and snapshot are always rebuilt.
        initContactList();
    }

    /**
     * Refreshes the org header and layout and requests recent contacts, whose reply arrives
     * asynchronously as GetNearPersionEvent. It then redraws the counter and copies the current
     * selection into flagList. showDailog uses that copy when the user confirms leaving.
     */
    private void initContactList() {
        dept_id = "";
        getCurrentDept(dept_id, "");
        // More than one org hierarchy entry switches to the multi-org layout and hides the friends
        // row and its divider. A single entry leaves the layout as set in XML. Nothing here shows
        // the hidden views again.
        if (UserData.getInstance().getOrg_hierarchy_data(getActivity()).size() > 1) {
            findViewById(R.id.ll_mult_org).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_single_org).setVisibility(View.GONE);
            findViewById(R.id.rl_myfriends_to).setVisibility(View.GONE);
            findViewById(R.id.v_line_friend).setVisibility(View.GONE);
        }

        initNearPersion();
        // The snapshot is retaken on each resume, so it reflects the selection as of the last time
        // this screen came to the front.
        flagList.clear();
        if (type.equals("createschedule") || type.equals("updateschedule")) {
            // Schedule modes show getScheduleNum and copy the joined-schedule list; every other
            // mode uses getNum and the person list.
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber + ")");
            showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
            flagList.addAll(ContactSelectedList.getInstance().getSelectedJoinedSchedule());
        } else {
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum()) + "/" + maxPersonNumber + ")");
            showArrowAndButton(ContactSelectedList.getInstance().getNum());
            flagList.addAll(ContactSelectedList.getInstance().getSelectedPersonDepartmentModels());
        }
    }

    /**
     * Both models take flag 1 and their names go straight into the header views.
     * parentOrganizationModel2 is what the department row passes to CurrentDeptSelectActivity. An
     * empty hierarchy list makes get(0) throw IndexOutOfBoundsException.
     */
    public void getCurrentDept(String dept_id, String name) {
        OrgInfoModel model = UserData.getInstance().getOrg_hierarchy_data(getActivity()).get(0);
        parentOrganizationModel1 = new DepartmentModel();
        parentOrganizationModel2 = new DepartmentModel();

        parentOrganizationModel1.setId(model.getCompany_id());
        parentOrganizationModel1.setName(model.getCompany_name());
        ((TextView) findViewById(R.id.tv_user_company_name)).setText(parentOrganizationModel1.getName());
        parentOrganizationModel1.setFlag(1);

        parentOrganizationModel2.setId(model.getDept_id());
        parentOrganizationModel2.setName(model.getDept_name());
        ((TextView) findViewById(R.id.tv_user_org)).setText(parentOrganizationModel2.getName());
        parentOrganizationModel2.setFlag(1);
    }

    public void initNearPersion() {
        // The reply comes back as a GetNearPersionEvent handled in onNextNew.
        ContactService.topThirtyByUser(getActivity(), false);
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        // The event's own number is shown first. In schedule modes it is overwritten at once by
        // the singleton's schedule count, so only that value stays visible.
        if (event instanceof SelectNumEvent) {
            SelectNumEvent selectNumEvent = (SelectNumEvent) event;
            tv_seleced_num.setText(String.valueOf(selectNumEvent.getMun()));
            tv_seleced_per.setText("(" + String.valueOf(selectNumEvent.getMun()) + "/" + maxPersonNumber + ")");
            showArrowAndButton(selectNumEvent.getMun());
            if (type.equals("createschedule") || type.equals("updateschedule")) {
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
                tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber + ")");
                showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
            }
        }

        // A FreshNumEvent with success set redraws from getNum, or from getScheduleNum in schedule
        // modes. Events reporting failure are ignored.
        if (event instanceof FreshNumEvent && ((FreshNumEvent) event).isSuccess()) {
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum()) + "/" + maxPersonNumber + ")");
            showArrowAndButton(ContactSelectedList.getInstance().getNum());
            if (type.equals("createschedule") || type.equals("updateschedule")) {
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
                tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber + ")");
                showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
            }
        }

        // Replaces the recent-contact rows, then marks them from the shared lists in the order:
        // selected people, joined meeting members, locked people.
        if (event instanceof GetNearPersionEvent) {
            GetNearPersionEvent getNearPersionEvent = (GetNearPersionEvent) event;
            if (getNearPersionEvent.isSuccess()) {
                data.clear();
                //把所有成员增加到新数据的集合中
                if (!getNearPersionEvent.getList().isEmpty()) {
                    // The new rows are added to the same list the adapter holds, so
                    // userAdapter.getData() below walks these rows.
                    data.addAll(getNearPersionEvent.getList());
                    //先确定这些新成员是否有已经被选择的
                    if (type.equals("createschedule") || type.equals("updateschedule")) {
                        //标记所有当前成员是否被选中过 包括已加入群与未加入群
                        for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedJoinedSchedule()) {
                            // Each selected accid is compared against every row, so cost grows
                            // with selected count times row count. A match marks the row selected
                            // and redraws it.
                            for (DepartmentModel nearModel : userAdapter.getData()) {
                                if (model.getIm_accid().equals(nearModel.getIm_accid())) {
                                    int index = userAdapter.getData().indexOf(nearModel);
                                    userAdapter.getData().get(index).setSelected(true);
                                    userAdapter.notifyItemChanged(index);
                                }
                            }
                        }
                    } else {
                        //标记所有当前成员是否被选中过 包括已加入群与未加入群
                        if (type.equals("creategroup")) {
                            // Outside the schedule modes, rows are marked from the person list
                            // only for "creategroup". Other modes show only the meeting and lock
                            // marks below.
                            for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()) {
                                for (DepartmentModel nearModel : userAdapter.getData()) {
                                    if (model.getIm_accid().equals(nearModel.getIm_accid())) {
                                        int index = userAdapter.getData().indexOf(nearModel);
                                        userAdapter.getData().get(index).setSelected(true);
                                        userAdapter.notifyItemChanged(index);
                                    }
                                }
                            }
                        }
                    }

                    //标记所有当前 已经加入语音会议的 成员
                    for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedJoinedMeeting()) {
                        // People already in the meeting get both selected and oldDataSelected,
                        // which sets them apart from people picked in this session.
                        for (DepartmentModel nearModel : userAdapter.getData()) {
                            if (model.getIm_accid().equals(nearModel.getIm_accid())) {
                                int index = userAdapter.getData().indexOf(nearModel);
                                userAdapter.getData().get(index).setSelected(true);
                                userAdapter.getData().get(index).setOldDataSelected(true);
                                userAdapter.notifyItemChanged(index);
                            }
                        }
                    }
                    //锁定数据
                    for (String accid : ContactSelectedList.getInstance().getLockPerson()) {
                        // Locked accids get oldDataSelected only; their selected flag is left as
                        // it was.
                        for (DepartmentModel nearModel : userAdapter.getData()) {
                            if (accid.equals(nearModel.getIm_accid())) {
                                int index = userAdapter.getData().indexOf(nearModel);
                                userAdapter.getData().get(index).setOldDataSelected(true);
                                userAdapter.notifyItemChanged(index);
                            }
                        }
                    }
                    // A full refresh follows the per-row notifications so every row is redrawn
                    // once the marks are set.
                    userAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 显示与隐藏箭头，并切换提交按钮的可用状态
     */
    private void showArrowAndButton(int num) {
        // A count of 0 hides the arrow, dims the submit area to 60% alpha and disables it. Any
        // other value, including a negative one, shows the arrow at full alpha and enables it. For
        // example, 3 gives an enabled button.
        if (num == 0) {
            iv_arrow.setVisibility(View.GONE);
            AppUtils.setAlphaAllView(findViewById(R.id.ll_sumbit), 0.6f);
            findViewById(R.id.ll_sumbit).setEnabled(false);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
            AppUtils.setAlphaAllView(findViewById(R.id.ll_sumbit), 1.0f);
            findViewById(R.id.ll_sumbit).setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Submit is blocked only when the relevant counter exceeds the limit. With max 50, a count
        // of 51 shows "选择人数不能大于50人" and returns, while 50 passes. Types other than schedule modes
        // and "creategroup" are not checked here.
        if (id == R.id.ll_sumbit) {
            if (type.equals("createschedule") || type.equals("updateschedule")) {
                if (ContactSelectedList.getInstance().getScheduleNum() > maxPersonNumber) {
                    Toast.makeText(getActivity(), String.format("选择人数不能大于%d人", maxPersonNumber), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (type.equals("creategroup") && ContactSelectedList.getInstance().getNum() > maxPersonNumber) {
                    Toast.makeText(getActivity(), String.format("选择人数不能大于%d人", maxPersonNumber), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // If departments were selected, their ids are joined with commas and their members
            // fetched asynchronously. The callback adds them and then calls submit. With no
            // departments, submit runs at once.
            if (null != ContactSelectedList.getInstance().getSelectedOrgDepartments() && ContactSelectedList.getInstance().getSelectedOrgDepartments().size() != 0) {
                initContactList(addCommaString(ContactSelectedList.getInstance().getSelectedOrgDepartments()));
            } else {
                submit();
            }
        } else if (id == R.id.rl_myfriends_to) {
            //我的好友
            Intent intent = new Intent(this, MyFriendSelectActivity.class);
            // Same launch as the ll_friend branch below. initContactList hides rl_myfriends_to in
            // the multi-org layout.
            intent.putExtra("type", type);
            intent.putExtra("TYPE_GROUP", groupType);
            startActivityForResult(intent, CONTACT_REQUEST_CODE);
            overridePendingTransition(0, 0);
        } else if (id == R.id.ll_org) {
            // The company root is built from UserData with flag 1 and browsed in
            // ContactSelectedActivity. A FreshNumEvent is then posted so the counter is redrawn.
            DepartmentModel model = new DepartmentModel();
            model.setId(UserData.getInstance().getCompany_id());
            model.setName(UserData.getInstance().getCompany_name(this));
            model.setFlag(1);
            Intent intent1 = new Intent(this, ContactSelectedActivity.class);
            intent1.putExtra("obj", model);
            intent1.putExtra("type", type);
            intent1.putExtra("TYPE_GROUP", groupType);
            startActivityForResult(intent1, CONTACT_REQUEST_CODE);
            overridePendingTransition(0, 0);
            RxBus.getInstance().postSticky(new FreshNumEvent(true));
        } else if (id == R.id.tv_user_org) {
            // The navigator's label path is cleared and its back flag reset before entering the
            // user's own department. The launch only happens once getCurrentDept has set
            // parentOrganizationModel2, which it does on every resume.
            OrganizationNavigator.getInstance().getLableNameList().clear();
            OrganizationNavigator.getInstance().setIsBack(false);
            ContactSelectedList.getInstance().pushActivity(this);
            ContactSelectedList.getInstance().pushActivity(this);
            if (null != parentOrganizationModel2) {
                Intent in = new Intent();
                in.putExtra("type", type);
                in.putExtra("obj", parentOrganizationModel2);
                in.setClass(this, CurrentDeptSelectActivity.class);
                startActivityForResult(in, CONTACT_REQUEST_CODE);
                overridePendingTransition(0, 0);
            }
        } else if (id == R.id.ll_selected) {
            // Opens the list of current selections in the same mode. It is started without
            // overridePendingTransition, so the default transition plays.
            Intent intent2 = new Intent(this, SelectedShowActivity.class);
            intent2.putExtra("type", type);
            startActivityForResult(intent2, CONTACT_REQUEST_CODE);
        } else if (id == R.id.ll_friend) {
            //我的好友
            Intent intent4 = new Intent(this, MyFriendSelectActivity.class);
            intent4.putExtra("type", type);
            intent4.putExtra("TYPE_GROUP", groupType);
            startActivityForResult(intent4, CONTACT_REQUEST_CODE);
            overridePendingTransition(0, 0);
        } else if (id == R.id.ll_mult_org_select) {
            // The multi-department screen also receives isShowDialog so its back behaviour matches
            // this screen's.
            Intent intent5 = new Intent(this, MultDeptSelectActivity.class);
            intent5.putExtra("type", type);
            intent5.putExtra("TYPE_GROUP", groupType);
            intent5.putExtra("isShowDialog", isShowDialog);
            startActivityForResult(intent5, CONTACT_REQUEST_CODE);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 默认点击返回会弹出提示对话框
     */
    public void setShowBottomMessageDialog(boolean isShow) {
        // The new value is read on the next back press and passed to MultDeptSelectActivity when
        // it opens.
        isShowDialog = isShow;
    }

    /**
     * Turns the shared selection into a list of accids and sends it the way the mode requires,
     * then finishes. For example, hashtable {a:true, b:false} with person list [A(a)] gives ["a"].
     * Order follows the hashtable's key iteration, not the order of selection.
     */
    private void submit() {
        try {
            // The navigator's label path is emptied so a later visit to the org screens starts
            // from the top.
            OrganizationNavigator.getInstance().getLableNameList().clear();
            ArrayList<String> identifiers = new ArrayList<>();
            // For each key, the person list is scanned until the first model with that accid.
            // Duplicates in the list therefore still give one entry per key.
            for (String key : ContactSelectedList.getInstance().getHashtable().keySet()) {
                Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                while (it.hasNext()) {
                    DepartmentModel next = it.next();
                    if (next.getIm_accid().equals(key)) {
                        identifiers.add(next.getIm_accid());
                        break;
                    }
                }
            }
            if (type.equals("creategroup")) {
                // Group creation is posted sticky, while the meeting event below uses a plain
                // post.
                RxBus.getInstance().postSticky(new SelectUsersForCreateGroupEvent(identifiers, groupType));
            } else if (type.equals("teamavchat")) {
                //在群里创建多人音视频
                RxBus.getInstance().post(new SelectUsersForMeetingEvent(identifiers, groupType));
            } else if (type.equals("createschedule") || type.equals("updateschedule")) {
                // Schedule modes build their own accid list from the joined-schedule list instead
                // of the person list, and send that list along with the event.
                ArrayList<String> addIdentifiers = new ArrayList<>();
                for (String key : ContactSelectedList.getInstance().getHashtable().keySet()) {
                    Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                    while (it.hasNext()) {
                        DepartmentModel next = it.next();
                        if (next.getIm_accid().equals(key)) {
                            addIdentifiers.add(next.getIm_accid());
                            break;
                        }
                    }
                }
                // Clearing the selected departments stops them from being expanded into members
                // again on a later submit.
                ContactSelectedList.getInstance().getSelectedOrgDepartments().clear(); // 清空已选部门集合
                RxBus.getInstance().post(new SelectUsersForCreateScheduleEvent(addIdentifiers, groupType, ContactSelectedList.getInstance().getSelectedJoinedSchedule()));
            } else if (type.equals("P2P_CREATE_GROUP")) {
                //单聊创建群聊
                RxBus.getInstance().postSticky(new SelectorUsersEvent(identifiers, groupType));
            } else if (type.equals("NORMALTEAM_CREATE_GROUP")) {
                RxBus.getInstance().postSticky(new SelectorUsersEvent(identifiers, groupType));
            } else if (type.equals("ADVANCEDTEAM_CREATE_GROUP")) {
                RxBus.getInstance().postSticky(new SelectorUsersEvent(identifiers, groupType));
            } else if (type.equals("TEAM_ADD_AVCHATTING")) {
                // This mode posts through the RxBus class in the abilitypresenterservice package,
                // not the one used elsewhere here.
                com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus.getInstance().post(new SelectorUsersEvent(identifiers, groupType));
            } else if (type.equals("forwardone")) {
                // "forwardone" and "mulitsection" return the accids to the caller under
                // RESULT_DATA with RESULT_OK instead of posting an event.
                Intent intent = new Intent();
                intent.putStringArrayListExtra(RESULT_DATA, identifiers);
                setResult(Activity.RESULT_OK, intent);
            } else if (type.equals("mulitsection")) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra(RESULT_DATA, identifiers);
                setResult(Activity.RESULT_OK, intent);
            } else if (type.equals("shape_info")) {
                RxBus.getInstance().postSticky(new SharePicEvent(identifiers));
            }
        } catch (Exception e) {
            // Any exception in the steps above is printed and swallowed, so finish() below still
            // runs.
            e.printStackTrace();
        }
        // The screen always closes here, including for types that match no branch.
        finish();
    }

    /**
     * Fetches members for the comma-separated department ids through the CONTACT ability. The
     * reply goes to getDeptListCallBackByDeptIds, whose success path calls submit.
     */
    public void initContactList(String ids) {
        ContactAbility ability = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        ability.getDeptMemberListByOrgIds(this, "/ilink-address-book/getUserByDeptIdList", "YOUR_APP_ID", ids, true, getDeptListCallBackByDeptIds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CONTACT_RESULT_CODE means a child screen changed the selection and this screen stays
        // open. All rows are first set unselected, then re-marked from the relevant shared list,
        // and the counter is redrawn.
        if (requestCode == CONTACT_REQUEST_CODE && resultCode == ContactSelectedActivity.CONTACT_RESULT_CODE) {
            //重置之前的选中状态  这个默认所有数据都未被选中状态
            resetCommonSelectStatus();
            if (type.equals("createschedule") || type.equals("updateschedule")) {
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
                tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber + ")");
                showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
                for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedJoinedSchedule()) {
                    for (DepartmentModel nearModel : userAdapter.getData()) {
                        if (model.getIm_accid().equals(nearModel.getIm_accid())) {
                            int index = userAdapter.getData().indexOf(nearModel);
                            userAdapter.getData().get(index).setSelected(true);
                            userAdapter.notifyItemChanged(index);
                        }
                    }
                }
            } else {
                // Outside the schedule modes, rows are re-marked from the person list for every
                // type, not only "creategroup" as in the near-person handler.
                // resetCommonSelectStatus clears only the selected flags, so oldDataSelected marks
                // set earlier remain.
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
                tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum()) + "/" + maxPersonNumber + ")");
                showArrowAndButton(ContactSelectedList.getInstance().getNum());
                //标记所有当前成员是否被选中过 包括已加入群与未加入群
                for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()) {
                    for (DepartmentModel nearModel : userAdapter.getData()) {
                        if (model.getIm_accid().equals(nearModel.getIm_accid())) {
                            int index = userAdapter.getData().indexOf(nearModel);
                            userAdapter.getData().get(index).setSelected(true);
                            userAdapter.notifyItemChanged(index);
                        }
                    }
                }
            }
            userAdapter.notifyDataSetChanged();
        } else if (requestCode == CONTACT_REQUEST_CODE && resultCode == ContactSelectedActivity.CONTACT_RESULT_TRUNBACK_CODE) {
            setResult(ContactSelectedActivity.CONTACT_RESULT_CODE, data);
            ArrayList<String> identifiers = new ArrayList<>();
            for (String key : ContactSelectedList.getInstance().getHashtable().keySet()) {
                Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                while (it.hasNext()) {
                    DepartmentModel next = it.next();
                    if (next.getIm_accid().equals(key)) {
                        identifiers.add(next.getIm_accid());
                        break;
                    }
                }
            }
            RxBus.getInstance().postSticky(new SharePicEvent(identifiers));
            if (type.equals("creategroup")) {
                if (data != null) {
                    RxBus.getInstance().post(new SelectUsersForCreateGroupEvent(data.getStringArrayListExtra(RESULT_DATA), groupType));
                }
            } else if (type.equals("P2P_CREATE_GROUP")) {
                RxBus.getInstance().postSticky(new SelectorUsersEvent(data.getStringArrayListExtra(RESULT_DATA), groupType));
            } else if (type.equals("teamavchat")) {
                ArrayList<String> userId = data.getStringArrayListExtra(RESULT_DATA);
                RxBus.getInstance().post(new SelectUsersForMeetingEvent(userId, groupType));
            } else if (type.equals("mulitsection")) {
                // "mulitsection" replaces the result set above with RESULT_OK and the child's
                // intent, then clears the shared selection.
                setResult(Activity.RESULT_OK, data);
                ContactSelectedList.getInstance().clear();
            }
            // The flag is cleared so the third branch below cannot fire on a later result.
            MapDataUtils.getInstance().clear("isFromCurrentDeptSelectActivity");
            finish();
        } else if (requestCode == CONTACT_REQUEST_CODE && MapDataUtils.getInstance().get("isFromCurrentDeptSelectActivity") != null && (boolean) MapDataUtils.getInstance().get("isFromCurrentDeptSelectActivity")) {
            Intent dataTemp = (Intent) MapDataUtils.getInstance().get("currentDeptSelectedData");
            setResult(ContactSelectedActivity.CONTACT_RESULT_CODE, dataTemp);
            if (type.equals("creategroup")) {
                RxBus.getInstance().post(new SelectUsersForCreateGroupEvent(dataTemp.getStringArrayListExtra(RESULT_DATA), groupType));
            } else if (type.equals("P2P_CREATE_GROUP")) {
                RxBus.getInstance().postSticky(new SelectorUsersEvent(dataTemp.getStringArrayListExtra(RESULT_DATA), groupType));
            } else if (type.equals("teamavchat")) {
                RxBus.getInstance().post(new SelectUsersForMeetingEvent(dataTemp.getStringArrayListExtra(RESULT_DATA), groupType));
            }
            MapDataUtils.getInstance().clear("isFromCurrentDeptSelectActivity");
            MapDataUtils.getInstance().clear("currentDeptSelectedData");
            finish();
        }
    }

    /**
     * 重置之前的选中状态  这个默认所有数据都未被选中状态
     */
    private void resetCommonSelectStatus() {
        // Only the selected flag is reset; oldDataSelected is left as it is.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
        }
        // The same list goes back to the adapter, which redraws every row.
        userAdapter.setNewData(data);
    }

    public String addCommaString(List<DepartmentModel> list) {
        // Joins department ids with commas and no trailing separator. [id 3, id 7] gives "3,7", a
        // single entry gives its id, and an empty list gives "".
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                ids = list.get(i).getId();
            } else {
                ids = ids + "," + list.get(i).getId();
            }
        }
        return ids;
    }

    /**
     * Selection snapshot taken by initContactList on each resume. showDailog compares it with the
     * live list on a confirmed exit.
     */
    private List<DepartmentModel> flagList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Drops the last label from the navigator's path. On an empty path remove(-1) throws, and
        // the exception is caught and printed.
        List<DepartmentModel> list = OrganizationNavigator.getInstance().getLableNameList();
        try {
            list.remove(list.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the dialog enabled, leaving waits for confirmation; otherwise the default back
        // handling closes the screen.
        if (isShowDialog) {
            showDailog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the dialog enabled, the back key opens the menu, and returning true keeps
        // super.onKeyDown from handling that press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowDialog) {
                showDailog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取不同的元素
     *
     * @param list1 传递进来的数据
     * @param list2 当前已选择的数据
     */
    private boolean checkDiffList(List<DepartmentModel> list1, List<DepartmentModel> list2) {
        // Returns true when the two lists differ by accid. Different sizes count as different.
        // Otherwise every pairwise accid match is counted and compared with list1's size. [a,b]
        // against [a,c] gives 1 ≠ 2, so true. [a,a] against [a,b] gives 2, so false.
        if (list1.size() != list2.size()) {
            return true;
        }
        int flag = 0;
        for (DepartmentModel model : list1) {
            for (DepartmentModel model1 : list2) {
                if (model.getIm_accid().equals(model1.getIm_accid())) {
                    flag += 1;
                }
            }
        }
        return flag != list1.size();
    }

    private void showDailog() {
        // DialogSettings.style is a static setting, so it also applies to other dialogs built
        // after this one.
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        BottomMenu.build(getActivity())
                .setMenuTextList(new String[]{"确定"})
                .setTitle("确定退出此操作吗？")
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (text.equals("确定")) {
                            // On "确定", a selection that differs from the snapshot gets its counter
                            // set to the snapshot size and the snapshot appended. The caller then
                            // gets CONTACT_RESULT_TRUNBACK_CODE with no intent, the shared
                            // selection is cleared and the screen closes.
                            if (type.equals("createschedule") || type.equals("updateschedule")) {
                                if (checkDiffList(flagList, ContactSelectedList.getInstance().getSelectedJoinedSchedule())) {
                                    ContactSelectedList.getInstance().setScheduleNum(flagList.size());
                                    ContactSelectedList.getInstance().getSelectedJoinedSchedule().addAll(flagList);
                                }
                            } else {
                                if (checkDiffList(flagList, ContactSelectedList.getInstance().getSelectedPersonDepartmentModels())) {
                                    ContactSelectedList.getInstance().setNum(flagList.size());
                                    ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().addAll(flagList);
                                }
                            }
                            setResult(ContactSelectedActivity.CONTACT_RESULT_TRUNBACK_CODE);
                            ContactSelectedList.getInstance().clear();
                            finish();
                        } else if (text.equals("取消")) {
                        }
                    }
                })
                .setShowCancelButton(true)
                .show();
    }

    /**
     * Receives the members of the selected departments and merges them into the shared selection
     * before calling submit. On failure it only shows the message, and the screen stays open.
     */
    GetDeptListCallBack getDeptListCallBackByDeptIds = new GetDeptListCallBack() {
        @Override
        public void doSuccess(List<DepartmentModel> models) {
            if (type.equals("createschedule") || type.equals("updateschedule")) {
                // Schedule modes append the members to the joined-schedule list, then remove later
                // duplicates by accid, keeping the first occurrence.
                List<DepartmentModel> total = ContactSelectedList.getInstance().getSelectedJoinedSchedule();
                total.addAll(models);
                for (int i = 0; i < total.size(); i++) {
                    // j runs from the end down to i+1, so a removal never shifts an index still to
                    // be checked. For example, [a,b]+[b,c] gives [a,b,b,c]; at i=1, j=3 keeps c
                    // and j=2 removes the second b, leaving [a,b,c].
                    for (int j = total.size() - 1; j > i; j--) {
                        if (total.get(i).getIm_accid().equals(total.get(j).getIm_accid())) {
                            total.remove(j);
                        }
                    }
                }
                ContactSelectedList.getInstance().setSelectedJoinedSchedule(total);
                // Passes the merged size minus the current schedule count; with 5 merged entries
                // and a count of 2 the argument is 3.
                ContactSelectedList.getInstance().setScheduleNum(total.size() - ContactSelectedList.getInstance().getScheduleNum());
            } else {
                // Other modes mark each member true and append it with no dedupe. submit still
                // emits each accid once, because it walks hashtable keys and stops at the first
                // matching model.
                for (DepartmentModel model : models) {
                    ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), true);
                    ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(model);
                }
            }
            submit();
        }

        @Override
        public void doFail(String message) {
            // Failure only shows the message. submit is not called, so the screen stays open with
            // its selection unchanged.
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    };
}
