/*
 * Runs one level of a contact picker that walks an organization tree. It loads one department's
 * child departments and persons, shows them in two lists under a horizontal breadcrumb of visited
 * levels, and lets the user tick persons or whole departments. The selection lives in the
 * ContactSelectedList singleton, not in the activity, so nested instances opened for deeper
 * departments read and change the same totals. A sticky FreshNumEvent makes each screen redraw its
 * counter. OrganizationNavigator holds the breadcrumb: each level appends its department and each
 * back press drops the last crumb. On submit, chosen departments are first expanded to their
 * members by a second request, and the result intent goes to
 * ContactSelectedList.removeAllButLastOne.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.RecordCommodUserEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.list.CheckboxMenuItem;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.SelectNumEvent;
import com.netease.nim.uikit.business.contact.selector.adapter.AutoTextAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.TextLineTypeAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;
import com.netease.nim.uikit.business.contact.selector.event.FreshNumEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 通讯录选人界面
 */

public class ContactSelectedActivity extends DPBaseActivity implements View.OnClickListener {

    /**
     * Result code set on back press, on the back key at the first level, and when the exit dialog
     * is confirmed.
     */
    public static int CONTACT_RESULT_CODE = 88;
    public static int CONTACT_RESULT_TRUNBACK_CODE = 99;
    private CustomSreachViewNoImg search_view;
    private RecyclerView contact_recyclerview;
    private RecyclerView contact_recyclerview_persion;
    private RecyclerView lable_name_rv;
    private DepartmentModel parentOrganizationModel;
    /**
     * Departments of the current level. The adapter below is built on this same list object, so
     * reloads must clear and refill it in place rather than replace it.
     */
    private List<DepartmentModel> datas = new ArrayList<>();
    private List<DepartmentModel> datas_persion = new ArrayList<>();
    /**
     * Persons of the current level are kept in datas_persion, which is shared with userAdapter in
     * the same way.
     */
    private TextLineTypeAdapter textLineTypeAdapter = new TextLineTypeAdapter(this, R.layout.item_chechboxorganization_recyclview, datas);
    /**
     * Bound directly to the navigator's breadcrumb list, so crumbs added or removed there appear
     * once the adapter is notified.
     */
    private AutoTextAdapter autoTextAdapter = new AutoTextAdapter(this, R.layout.item_autotext, OrganizationNavigator.getInstance().getLableNameList());

    private UserInfoTypeAdapter userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion_nim, datas_persion, this);

    private TextView tv_seleced_num, tv_seleced_per;
    private CheckboxMenuItem item_all_checked;
    private CheckBox checkBoxAll;//checkBoxAll
    /**
     * Mode taken from the "type" extra. "createschedule" and "updateschedule" count against the
     * schedule total and the schedule list; every other value counts against the general total.
     */
    private String type = "";
    private String groupType = "";
    private String dept_id = "";
    private LinearLayout near_ll;//近期联系人层
    /**
     * When it equals "COMESORCE", onCreate wipes the shared selection and starts the picker fresh.
     */
    private String comesourcepackage = "";//页面来源
    private boolean selectedGroupStatus = false;
    /**
     * Cap checked before a person is added. onCreate replaces it whenever a type extra is present,
     * so 100 stays only when there is none.
     */
    private int maxPersonNumber = 100;//最大选择联系人数量
    LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().hasExtra("COMESORCE")) {
            comesourcepackage = getIntent().getStringExtra("COMESORCE");
        }
        if (getIntent().hasExtra("obj")) {
            parentOrganizationModel = (DepartmentModel) getIntent().getSerializableExtra("obj");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            // Example: "creategroup" takes the cap from a string resource via Integer.parseInt,
            // which throws NumberFormatException if that resource is not a plain integer.
            if (type.equals("createschedule")||type.equals("updateschedule")) {
                maxPersonNumber = IAppDefaultConfig.getMaxScheduleSelectNum();
            } else if (type.equals("creategroup")) {
                maxPersonNumber = Integer.parseInt(getString(R.string.group_selected_num));
            }else if (type.equals("teamavchat")) {
                maxPersonNumber = IAppDefaultConfig.getMaxVideoMeetingNum();
            }else {
                maxPersonNumber = IAppDefaultConfig.getMaxGroupNum();
            }
        }
        if (getIntent().hasExtra("TYPE_GROUP")) {
            groupType = getIntent().getStringExtra("TYPE_GROUP");
        }
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Pushes this instance onto the shared activity stack. onBackPressed, onKeyDown and the
        // exit dialog pop it, and onKeyDown reads the stack size to recognise the first level.
        ContactSelectedList.getInstance().pushActivity(this);
        // Only an entry carrying this marker clears the earlier selection. Levels opened from
        // doAction don't pass COMESORCE, so they keep what was picked above them.
        if (comesourcepackage.equals("COMESORCE")) {
            ContactSelectedList.getInstance().clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contactselect;
    }

    @Override
    protected void initView() {
        search_view = findViewById(R.id.search_view);
        // Focus is kept off the search box so it acts as a button that opens WorkQueryActivity
        // through setActionLisener, instead of raising the keyboard.
        search_view.setFocusable(false);
        search_view.notFindFocus();
        checkBoxAll = findViewById(R.id.select_checkbox);
        contact_recyclerview = findViewById(R.id.contact_recyclerview);
        lable_name_rv = findViewById(R.id.lable_name_rv);
        contact_recyclerview_persion = findViewById(R.id.contact_recyclerview_persion);
        tv_seleced_num = findViewById(R.id.tv_seleced_num);
        tv_seleced_per = findViewById(R.id.tv_seleced_per);
        item_all_checked = findViewById(R.id.item_all_checked);

        linearLayoutManager =  new LinearLayoutManager(this);
        // The breadcrumb scrolls horizontally; both contact lists are vertical.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lable_name_rv.setLayoutManager(linearLayoutManager);
        lable_name_rv.setNestedScrollingEnabled(true);
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Divider insets are given in dp and turned into pixels by dip2px: 14dp for department
        // rows and 55dp for person rows.
        contact_recyclerview.addItemDecoration(new CustomDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.shape_divider, false, dip2px(this, 14), 0));
        contact_recyclerview_persion.setLayoutManager(new LinearLayoutManager(this));
        // The next statement turns off change animations on the person list, so notifyItemChanged
        // after a tap rebinds the row in place without the default cross-fade.
        contact_recyclerview_persion.addItemDecoration(new CustomDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.shape_divider, true, dip2px(this, 55), 0));
        ((SimpleItemAnimator) contact_recyclerview_persion.getItemAnimator()).setSupportsChangeAnimations(false);
        lable_name_rv.setAdapter(autoTextAdapter);
        contact_recyclerview.setAdapter(textLineTypeAdapter);
        contact_recyclerview_persion.setAdapter(userAdapter);
    }

    @Override
    protected void initListener() {
        setTitleBarText("选择联系人");
        findViewById(R.id.ll_selected).setOnClickListener(this);
        findViewById(R.id.ll_sumbit).setOnClickListener(this);
        // This listener handles two actions on a department row: doAction drills into the
        // department, and onItemClick toggles it as a selection.
        textLineTypeAdapter.setiOnClickListener(new TextLineTypeAdapter.IOnClickListener() {
            @Override
            public void doAction(int pos) {
                Intent intent = new Intent();
                // Only departments whose has_child is "1" open a new level. The new instance
                // receives the department, type and group type but no COMESORCE, so the shared
                // selection carries down.
                if ("1".equals(datas.get(pos).getHas_child())) {
                    intent.putExtra("obj", (Serializable) datas.get(pos));
                    intent.putExtra("type", type);
                    intent.putExtra("TYPE_GROUP", groupType);
                    intent.setClass(ContactSelectedActivity.this, ContactSelectedActivity.class);
                    startActivity(intent);
                    // Passing 0, 0 turns off the transition animation so levels swap without a
                    // slide.
                    overridePendingTransition(0, 0);
                } else {
                    DialogComponent.setDialogCustomSingle(ContactSelectedActivity.this, "暂无下级组织", getString(R.string.iknow), null);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A department tap adds it to or removes it from the shared department list and
                // moves both totals by its member count getNum. Example: a 12-member department
                // raises a total of 3 to 15, and a second tap brings it back to 3. This path does
                // not compare against maxPersonNumber; onClick compares the totals at submit.
                try {
                    DepartmentModel selectModel = textLineTypeAdapter.getData().get(position);
                    if (selectModel.isSelected()) {
                        selectedGroupStatus = false;
                        ContactSelectedList.getInstance().getSelectedOrgDepartments().remove(selectModel);
                        ContactSelectedList.getInstance().setNum(-selectModel.getNum());
                        ContactSelectedList.getInstance().setScheduleNum(-selectModel.getNum());
                        RxBus.getInstance().postSticky(new FreshNumEvent(true));
                        selectModel.setSelected(false);
                    } else {
                        selectedGroupStatus = true;
                        ContactSelectedList.getInstance().getSelectedOrgDepartments().add(selectModel);
                        ContactSelectedList.getInstance().setNum(selectModel.getNum());
                        ContactSelectedList.getInstance().setScheduleNum(selectModel.getNum());
                        RxBus.getInstance().postSticky(new FreshNumEvent(true));
                        selectModel.setSelected(true);
                    }
                    // selectedGroupStatus already matches the state set above, so this sets the
                    // same flag again before the row is rebound.
                    textLineTypeAdapter.getData().get(position).setSelected(selectedGroupStatus);
                    textLineTypeAdapter.notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A person tap toggles one person in the shared selection, which is keyed by IM
                // account id.
                final DepartmentModel model = (DepartmentModel) userAdapter.getItem(position);
                // The hashtable and submit both work by accid, so a person without one is rejected
                // with a toast.
                if (model.getIm_accid() == null || "".equals(model.getIm_accid())) {
                    Toast.makeText(ContactSelectedActivity.this, "当前用户数据异常", Toast.LENGTH_SHORT).show();
                } else {
                    // On deselect, the accid's hashtable value is set to false but the key stays.
                    // The model is removed from the lists by equality, and the accid loops below
                    // then remove any other instance with the same accid.
                    if (model.isSelected()) {
                        ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), false);
                        ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().remove(model);
                        ContactSelectedList.getInstance().getSelectedJoinedSchedule().remove(model);
                        if(type.equals("createschedule")||type.equals("updateschedule")){
                            Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                            while (it.hasNext()) {
                                DepartmentModel modelx = it.next();
                                if(model.getIm_accid().equals(modelx.getIm_accid())){
                                    it.remove();
                                }
                            }
                        }
                        // Matching by accid catches entries that are different DepartmentModel
                        // objects for the same person, for example ones merged from a department
                        // fetch.
                        Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                        while (it.hasNext()) {
                            DepartmentModel modelx = it.next();
                            if(model.getIm_accid().equals(modelx.getIm_accid())){
                                it.remove();
                            }
                        }
                        // Both totals drop by one whatever the mode.
                        ContactSelectedList.getInstance().setNum(-1);
                        ContactSelectedList.getInstance().setScheduleNum(-1);
                        model.setSelected(false);
                    } else {
                        IAppDefaultConfig.getInstance();
                        // This check compares the count for this type with the per-type
                        // maxPersonNumber set in onCreate.
                        int selectedCount = (type.equals("createschedule")||type.equals("updateschedule")) ? ContactSelectedList.getInstance().getScheduleNum() : ContactSelectedList.getInstance().getNum();
                        // Example: with a cap of 100, a count of 99 allows the pick and becomes
                        // 100. At 100 the toast shows and nothing changes.
                        if (selectedCount < maxPersonNumber) {//如果已经满了则不应该再选择
                            ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), true);
                            // Schedule modes also record the person in the schedule list, which
                            // submit returns for those modes.
                            if(type.equals("createschedule")||type.equals("updateschedule")){
                                ContactSelectedList.getInstance().getSelectedJoinedSchedule().add(model);
                            }
                            ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(model);
                            // Taking the person off the delete list keeps onNextNew's
                            // FreshNumEvent handling from unticking this row again.
                            ContactSelectedList.getInstance().getDetelePersonDepartmentModels().remove(model);
                            ContactSelectedList.getInstance().setNum(1);
                            ContactSelectedList.getInstance().setScheduleNum(1);
                            model.setSelected(true);
                        } else {
                            Toast.makeText(ContactSelectedActivity.this, "选择人数已到达最大限度", Toast.LENGTH_SHORT).show();
                        }
                    }
                    userAdapter.notifyItemChanged(position);
                    // The sticky FreshNumEvent is handled in onNextNew, which rewrites the counter
                    // from the shared totals.
                    RxBus.getInstance().postSticky(new FreshNumEvent(true));
                }
            }
        });
        // Every crumb except the last records its index and the isBack flag in
        // OrganizationNavigator, then backs out of this level. The last crumb is the current
        // level, so tapping it does nothing.
        autoTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DepartmentModel> lableNameList = OrganizationNavigator.getInstance().getLableNameList();
                if (position != lableNameList.size() - 1) {
                    OrganizationNavigator.getInstance().setIsBack(true);
                    OrganizationNavigator.getInstance().setTargetPosition(position);
                    onBackPressed();
                }
                if (position == lableNameList.size() - 1) {

                }
            }
        });
        lable_name_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 空闲的状态

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 滚动状态
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:// 惯性滑动
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Brings the newest crumb into view. getViewByPosition returns null if that row has no
        // view yet, so the colour is only set when the view exists.
        lable_name_rv.smoothScrollToPosition(OrganizationNavigator.getInstance().getLableNameList().size() - 1);
        View lastLabelView = autoTextAdapter.getViewByPosition(lable_name_rv, OrganizationNavigator.getInstance().getLableNameList().size() - 1, R.id.tv_autotext);
        if (lastLabelView != null) {
            ((TextView) lastLabelView).setTextColor(getResources().getColor(R.color.black));
        }
        // The search screen receives the same mode and group type so it can apply the same rules.
        // It is started with request code 666.
        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                Intent intent = new Intent(ContactSelectedActivity.this, WorkQueryActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("TYPE_GROUP", groupType);
                startActivityForResult(intent, 666);
                overridePendingTransition(0, 0);
            }
        });
        // The title-bar back button targets crumb 0 with isBack set, then runs onBackPressed,
        // which drops this level's crumb.
        setGoBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrganizationNavigator.getInstance().setIsBack(true);
                OrganizationNavigator.getInstance().setTargetPosition(0);
                ContactSelectedActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Receives the members of the departments chosen at submit and merges them into the selection.
     * submit runs only after a successful fetch.
     */
    GetDeptListCallBack getDeptListCallBackByDeptIds = new GetDeptListCallBack() {
        @Override
        public void doSuccess(List<DepartmentModel> result) {
            // l_data ends up being the shared schedule list itself, not a copy, because the new
            // ArrayList is replaced at once. addAll and the removals below therefore change the
            // shared list in place.
            if(type.equals("createschedule")||type.equals("updateschedule")){
                List<DepartmentModel> l_data = new ArrayList<>();
                l_data = ContactSelectedList.getInstance().getSelectedJoinedSchedule();
                l_data.addAll(result);
                // Keeps the first entry for each accid. For each i, j walks down from the end to
                // i+1 and removes later duplicates, so removals don't shift unvisited indexes.
                // Example: accids [a,b,a,c,b] become [a,b,c].
                for(int i=0;i<l_data.size();i++){
                    for(int j=l_data.size()-1;j>i;j--){
                        if(l_data.get(i).getIm_accid().equals(l_data.get(j).getIm_accid())){
                            l_data.remove(j);
                        }
                    }
                }
                ContactSelectedList.getInstance().setSelectedJoinedSchedule(l_data);
                // The argument is the merged size minus the current total, used as an adjustment
                // like the +1 and -1 calls, so the total ends equal to l_data.size(). Example:
                // total 5 and 8 merged entries pass 3.
                ContactSelectedList.getInstance().setScheduleNum(-ContactSelectedList.getInstance().getScheduleNum()+l_data.size());
            }else{
                // Other modes mark each member true and append it without checking for duplicates.
                // submit takes each hashtable key at most once, so a repeated accid still appears
                // once in its result.
                for (DepartmentModel model : result) {
                    ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), true);
                    ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(model);
                }
            }
            submit();
        }

        @Override
        public void doFail(String msg) {
            // On failure only a dialog is shown and nothing is submitted.
            DialogComponent.setDialogCustomSingle(ContactSelectedActivity.this, msg, getString(R.string.iknow), null);
        }
    };
    @Override
    protected void initData() {
        initContactList();
    }

    /**
     * 初始化列表数据
     */
    private void initContactList() {
        // Shows the running total as a number and as "(n/max)", for example "(3/100)", using the
        // schedule total for schedule modes.
        if(type.equals("createschedule")||type.equals("updateschedule")){
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber + ")");
        }else{
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum()) + "/" + maxPersonNumber + ")");
        }
        // Without an obj extra nothing is requested, the lists stay empty and no crumb is added.
        if (null != parentOrganizationModel) {
            // A null department id is sent as an empty string.
            dept_id = parentOrganizationModel.getId() == null ? "" : parentOrganizationModel.getId();
            initContactList(parentOrganizationModel.getId() == null ? "" : parentOrganizationModel.getId(), parentOrganizationModel.getFlag() + "");
            // Adds a root crumb with id "0" when the breadcrumb is empty, so the first level shows
            // the root and then this department.
            if(OrganizationNavigator.getInstance().getLableNameList().isEmpty()){
                DepartmentModel departmentModel = new DepartmentModel();
                departmentModel.setId("0");
                departmentModel.setName("联系人");
                OrganizationNavigator.getInstance().getLableNameList().add(departmentModel);
            }
            // contains relies on DepartmentModel equality and stops the same department from
            // getting a second crumb.
            if (!OrganizationNavigator.getInstance().getLableNameList().contains(parentOrganizationModel)){
                OrganizationNavigator.getInstance().getLableNameList().add(parentOrganizationModel);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Opens the screen that lists the current selection and passes it the mode.
        if (view.getId() == R.id.ll_selected) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            jumpToActivity(SelectedShowActivity.class, bundle);
        } else if (view.getId() == R.id.ll_sumbit) {
            // Submit is refused only when the total exceeds the cap, and only in schedule modes
            // and creategroup. Example: cap 100 with 101 picked shows a toast; 100 continues.
            if(type.equals("createschedule")||type.equals("updateschedule")){
                if (ContactSelectedList.getInstance().getScheduleNum() > maxPersonNumber) {
                    Toast.makeText(getActivity(), String.format("选择人数不能大于%d人", maxPersonNumber), Toast.LENGTH_SHORT).show();
                    return;
                }
            }else{
                if (type.equals("creategroup")) {
                    if (ContactSelectedList.getInstance().getNum() > maxPersonNumber) {
                        Toast.makeText(getActivity(), String.format("选择人数不能大于%d人", maxPersonNumber), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }


            // With departments selected, their members are fetched first and submit runs only from
            // getDeptListCallBackByDeptIds. Its doFail only shows the message, so a failed fetch never submits.
            if (ContactSelectedList.getInstance().getSelectedOrgDepartments() != null && ContactSelectedList.getInstance().getSelectedOrgDepartments().size() != 0) {//存在选入部门
                // Joins the selected department ids with commas and asks the service for their
                // members.
                initContactList(addCommaString(ContactSelectedList.getInstance().getSelectedOrgDepartments()));
            } else {
                submit();
            }
        }
    }

    /**
     * 请求网络：获取所选部门下的成员
     */
    public void initContactList(String depts) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).getDeptMemberListByOrgIds(this, "/ilink-address-book/getUserByDeptIdList", "YOUR_APP_KEY", depts
                , true, getDeptListCallBackByDeptIds);
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        // Three event kinds are acted on here; any other event passes through untouched.
        if (baseEvent instanceof RecordCommodUserEvent) {//记录常用人事件
            if (((RecordCommodUserEvent) baseEvent).isSuccess()) {
                Log.i("RECORD", "RECORD");
            }
        }
        // The counter is first set from the event's own value. Schedule modes then overwrite it
        // with the shared schedule total.
        if (baseEvent instanceof SelectNumEvent) {
            SelectNumEvent event = (SelectNumEvent) baseEvent;
            tv_seleced_num.setText(String.valueOf(event.getMun()));
            tv_seleced_per.setText("(" + String.valueOf(event.getMun()) + "/" + maxPersonNumber + ")");
            if(type.equals("createschedule")||type.equals("updateschedule")){
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
                tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber + ")");
            }
        }
        // Redraws the counter from the shared totals, then unticks any person or department on
        // this level that the shared delete lists name.
        if (baseEvent instanceof FreshNumEvent) {
            if (((FreshNumEvent) baseEvent).isSuccess()) {
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
                tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum()) + "/" + maxPersonNumber + ")");
                if(type.equals("createschedule")||type.equals("updateschedule")){
                    tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
                    tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber + ")");
                }
                /*
                    这些对是否全选此时没有影响，直接UI操作UI
                 */
                for (DepartmentModel model : ContactSelectedList.getInstance().getDetelePersonDepartmentModels()) {
                    // contains and indexOf use DepartmentModel equality, so only models equal to
                    // entries on this level are reset.
                    if (userAdapter.getData().contains(model)) {
                        int position = userAdapter.getData().indexOf(model);
                        userAdapter.getData().get(position).setSelected(false);
                        userAdapter.notifyItemChanged(position);
                    }
                }
                // The same reset is applied to departments, using the shared department delete
                // list.
                for (DepartmentModel model : ContactSelectedList.getInstance().getDeleteOrgDepartments()) {
                    if (textLineTypeAdapter.getData().contains(model)) {
                        int position = textLineTypeAdapter.getData().indexOf(model);
                        textLineTypeAdapter.getData().get(position).setSelected(false);
                        textLineTypeAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * 请求网络：获取通讯录列表数据
     */
    public void initContactList(String deptid, String flag) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).getDeptList(this, "/ilink-address-book/getDeptList", "YOUR_APP_KEY", deptid, flag, true, getDeptListCallBack);
    }

    /**
     * Shows the empty-state image; it is called when loading the level fails.
     */
    public void ShowNothing() {
        findViewById(R.id.no_iv).setVisibility(View.VISIBLE);
    }

    /**
     * Fills this level's lists from the service and restores tick marks from the shared selection,
     * which may have been made on other levels.
     */
    public GetDeptListCallBack getDeptListCallBack = new GetDeptListCallBack() {
        @Override
        public void doSuccess(List<DepartmentModel> result) {
            // Clears the adapter-backed lists in place so the adapters stay bound to them.
            datas.clear();
            datas_persion.clear();
            List<DepartmentModel> l_datas = new ArrayList<>();
            List<DepartmentModel> l_datas_persion = new ArrayList<>();
            for (DepartmentModel model : result) {
                // Sorts entries by type. Persons whose code equals the signed-in user's are left
                // out, so users cannot pick themselves. Entries of any other type are dropped.
                if ("dept".equals(model.getType())) {
                    l_datas.add(model);
                } else if ("user".equals(model.getType()) && !model.getCode().equals(UserData.getInstance().getUserCode(ContactSelectedActivity.this))) {
                    l_datas_persion.add(model);
                }
            }
            datas.addAll(l_datas);
            datas_persion.addAll(l_datas_persion);

            //初始化全选元素
            if(datas.size() == 0 && datas_persion.size()==0){
                // The select-all row is hidden when the level has neither departments nor persons.
                item_all_checked.setVisibility(View.GONE);
            }else{
                item_all_checked.setVisibility(View.VISIBLE);
            }

            // Schedule modes tick each person whose accid is in the shared schedule list.
            if(type.equals("createschedule")||type.equals("updateschedule")){
                for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedJoinedSchedule()) {
                    for (DepartmentModel temp : userAdapter.getData()) {
                        // Matching by accid rather than equality finds the person even when the
                        // shared list holds a different object for them.
                        if (model.getIm_accid().equals(temp.getIm_accid())) {
                            int position = userAdapter.getData().indexOf(temp);
                            userAdapter.getData().get(position).setSelected(true);
                            userAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }else{
                // creategroup ticks persons from the shared person list here; the loop below does
                // the same for every mode.
                if (type.equals("creategroup")) {
                    for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()) {
                        for (DepartmentModel temp : userAdapter.getData()) {
                            if (model.getIm_accid().equals(temp.getIm_accid())) {
                                int position = userAdapter.getData().indexOf(temp);
                                userAdapter.getData().get(position).setSelected(true);
                                userAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                }
            }



            // Counts person rows matched by accid. If every row matches, the select-all box starts
            // ticked. Example: 4 persons and 4 matches ticks it; a level with no persons never
            // ticks it here.
            int isSelectedPerson = 0;
            for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()) {
                for (DepartmentModel temp : userAdapter.getData()) {
                    if (model.getIm_accid().equals(temp.getIm_accid())) {
                        int position = userAdapter.getData().indexOf(temp);
                        userAdapter.getData().get(position).setSelected(true);
                        isSelectedPerson = isSelectedPerson + 1;
                        userAdapter.notifyItemChanged(position);
                    }
                }
            }
            // The non-zero test keeps an empty person list from ticking the box.
            if (isSelectedPerson != 0 && isSelectedPerson == userAdapter.getData().size()) {
                checkBoxAll.setChecked(true);
            }
            // Departments are matched by id in the same way, and the box is ticked when every
            // department row matches.
            int isSelectedOrg = 0;
            for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedOrgDepartments()) {
                for (DepartmentModel temp : textLineTypeAdapter.getData()) {
                    if (model.getId().equals(temp.getId())) {
                        int position = textLineTypeAdapter.getData().indexOf(temp);
                        textLineTypeAdapter.getData().get(position).setSelected(true);
                        isSelectedOrg = isSelectedOrg + 1;
                        textLineTypeAdapter.notifyItemChanged(position);
                    }
                }
            }
            //锁定人设置
            for (String model : ContactSelectedList.getInstance().getLockPerson()) {
                // Locked accids get setOldDataSelected, a flag separate from setSelected that the
                // adapter receives.
                for (DepartmentModel temp : userAdapter.getData()) {
                    if (model.equals(temp.getIm_accid())) {
                        int position = userAdapter.getData().indexOf(temp);
                        userAdapter.getData().get(position).setOldDataSelected(true);
                        userAdapter.notifyItemChanged(position);
                    }
                }
            }
            if (isSelectedOrg != 0 && isSelectedOrg == textLineTypeAdapter.getData().size()) {
                checkBoxAll.setChecked(true);
            }
            // A full refresh after the per-row notifications makes sure the lists and breadcrumb
            // match the new data.
            textLineTypeAdapter.notifyDataSetChanged();
            autoTextAdapter.notifyDataSetChanged();
            userAdapter.notifyDataSetChanged();
        }

        @Override
        public void doFail(String msg) {
            // Shows the error and then the empty-state image.
            DialogComponent.setDialogCustomSingle(ContactSelectedActivity.this, msg, getString(R.string.iknow), null);
            ShowNothing();
        }
    };

    /**
     * 记录常用联系人
     */
    public void initRecordCommodUser(DepartmentModel model) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).recordCommonUser(this, "/ilink-address-book/recordCommonUser", "YOUR_APP_KEY", model, false);
    }

    //全选
    public void AllSelected(View view) {
        // mun and mun_schedule collect how many entries each loop adds to or removes from the
        // person and schedule lists. They are applied to the totals once, after the loop.
        int mun = 0;
        int mun_schedule = 0;
        // When the box is checked, all of this level's departments and persons are removed from
        // the shared selection and the box is unchecked. Otherwise all are added, persons only up
        // to maxPersonNumber, and the box is checked.
        if (checkBoxAll.isChecked()) {
            // Departments are matched by id in the shared list, and each removal subtracts that
            // department's member count from both totals.
            if(datas!=null&&datas.size()!=0){
                for (DepartmentModel model : datas) {
                    Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedOrgDepartments().iterator();
                    while (it.hasNext()) {
                        DepartmentModel modelx = it.next();
                        if (modelx.getId().equals(model.getId())) {
                            it.remove();
                            ContactSelectedList.getInstance().setNum(-model.getNum());
                            ContactSelectedList.getInstance().setScheduleNum(-model.getNum());
                        }
                    }
                    model.setSelected(false);
                }
            }
            // Each person's hashtable value becomes false. Every accid match removed from the
            // person or schedule list adds to mun or mun_schedule. Example: three persons, two in
            // the person list and one in the schedule list, subtract 2 and 1.
            if(datas_persion!=null&&datas_persion.size()!=0){
                for (DepartmentModel model : datas_persion) {
                    ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), false);
                    Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                    while (it.hasNext()) {
                        DepartmentModel modelx = it.next();
                        if(modelx.getIm_accid().equals(model.getIm_accid())){
                            it.remove();
                            mun = mun + 1;
                        }
                    }
                    Iterator<DepartmentModel> it1 = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                    while (it1.hasNext()) {
                        DepartmentModel modelx = it1.next();
                        if(modelx.getIm_accid().equals(model.getIm_accid())){
                            it1.remove();
                            mun_schedule = mun_schedule + 1;
                        }
                    }
                    model.setSelected(false);
                }
                // Subtracts the removal counts by passing their negatives.
                ContactSelectedList.getInstance().setNum(-mun);
                ContactSelectedList.getInstance().setScheduleNum(-mun_schedule);
            }
            textLineTypeAdapter.notifyDataSetChanged();

            userAdapter.notifyDataSetChanged();
            RxBus.getInstance().postSticky(new FreshNumEvent(true));
            // The box is set to the opposite state explicitly once the lists have been changed.
            checkBoxAll.setChecked(false);
        } else {
            // Departments already ticked are skipped so their member count isn't added twice. The
            // others are added to the shared list once and add getNum to both totals.
            if(datas!=null&&datas.size()!=0){
                for (DepartmentModel model : datas) {
                    if (model.isSelected()) {
                        continue;
                    }
                    if(!ContactSelectedList.getInstance().getSelectedOrgDepartments().contains(model)){
                        ContactSelectedList.getInstance().getSelectedOrgDepartments().add(model);
                    }
                    ContactSelectedList.getInstance().setNum(model.getNum());
                    ContactSelectedList.getInstance().setScheduleNum(model.getNum());
                    model.setSelected(true);
                }
            }
            if(datas_persion!=null&&datas_persion.size()!=0){
                // The cap check uses the schedule list and total in schedule modes, and the person
                // list and general total otherwise.
                boolean isSchedule = type.equals("createschedule")||type.equals("updateschedule");
                for (DepartmentModel model : datas_persion) {
                    // A person already in the relevant list is not new, so they pass even when the
                    // total is at the cap.
                    boolean isNew = isSchedule ? !ContactSelectedList.getInstance().getSelectedJoinedSchedule().contains(model) : !ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().contains(model);
                    // current adds the increments made so far in this loop, because the totals
                    // change only after it. Example: total 98 and cap 100 lets two new persons
                    // through, at 98 and 99; the third sees 100, and the loop stops with a toast.
                    int current = isSchedule ? ContactSelectedList.getInstance().getScheduleNum() + mun_schedule : ContactSelectedList.getInstance().getNum() + mun;
                    if (isNew && current >= maxPersonNumber) {
                        Toast.makeText(ContactSelectedActivity.this, "选择人数已到达最大限度", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // An existing key keeps its value; submit reads only the keys.
                    if (!ContactSelectedList.getInstance().getHashtable().containsKey(model.getIm_accid())) {
                        ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), true);
                    }
                    // Each list is filled and counted on its own, so a person goes into the
                    // schedule list in every mode.
                    if(!ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().contains(model)){
                        mun = mun + 1;
                        ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(model);
                    }
                    if(!ContactSelectedList.getInstance().getSelectedJoinedSchedule().contains(model)){
                        mun_schedule = mun_schedule + 1;
                        ContactSelectedList.getInstance().getSelectedJoinedSchedule().add(model);
                    }
                    model.setSelected(true);
                    // Taking the person off the delete list keeps the FreshNumEvent handler from
                    // unticking them.
                    if(ContactSelectedList.getInstance().getDetelePersonDepartmentModels().contains(model)){
                        ContactSelectedList.getInstance().getDetelePersonDepartmentModels().remove(model);
                    }
                }
                // Applies the increments collected in the loop to both totals.
                ContactSelectedList.getInstance().setNum(mun);
                ContactSelectedList.getInstance().setScheduleNum(mun_schedule);
            }
            textLineTypeAdapter.notifyDataSetChanged();
            userAdapter.notifyDataSetChanged();
            // Clearing the department delete list keeps the FreshNumEvent handler from unticking
            // departments that were just selected.
            ContactSelectedList.getInstance().getDeleteOrgDepartments().clear();
            RxBus.getInstance().postSticky(new FreshNumEvent(true));
            checkBoxAll.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Drops this level's crumb. On an empty list, remove(-1) throws IndexOutOfBoundsException,
        // which is caught so backing out still goes ahead.
        List<DepartmentModel> lableNameList = OrganizationNavigator.getInstance().getLableNameList();
        try {
            lableNameList.remove(lableNameList.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result code is set before the activity finishes so the caller receives it.
        setResult(CONTACT_RESULT_CODE);
        // Pops this instance off the shared stack before finishing, so the stack size matches the
        // open levels.
        ContactSelectedList.getInstance().popActivity(this);
        overridePendingTransition(0, 0);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // At the first level, where the stack size is 1, the back key sets the result and pops
        // here. super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ContactSelectedList.getInstance().getActivityStackSize() == 1) {
                setResult(CONTACT_RESULT_CODE);
                ContactSelectedList.getInstance().popActivity(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDailog() {
        // DialogSettings.style is a static field, so this style also holds for dialogs built
        // later.
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        BottomMenu.build(getActivity())
                .setMenuTextList(new String[]{"确定"})
                .setTitle("确定退出此操作吗？")
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Confirming clears the whole shared selection, not just this level, and
                        // pops this activity from the stack.
                        if (text.equals("确定")) {
                            setResult(CONTACT_RESULT_CODE);
                            ContactSelectedList.getInstance().clear();
                            ContactSelectedList.getInstance().popActivity((Activity) getActivity());
                        } else if (text.equals("取消")) {

                        }
                    }
                })
                .setShowCancelButton(true)
                .show();
    }

    /**
     * Converts dp to pixels by display density, rounding to the nearest pixel by adding 0.5 before
     * truncating. Example: 55dp at density 1.5 is 82.5, plus 0.5 gives 83.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the result intent. An accid is returned only if it is a hashtable key and also the
     * accid of a model in the selected person list. Keys come out in the hashtable's own order,
     * each at most once.
     */
    public void submit() {
        Intent intent = new Intent();
        // Clears the breadcrumb so the next time the picker opens it starts from an empty trail.
        OrganizationNavigator.getInstance().getLableNameList().clear();
        ArrayList<String> accids = new ArrayList<>();
        Set<String> set = ContactSelectedList.getInstance().getHashtable().keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String key = it.next();
            List<DepartmentModel> selectedList = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels();
            for (DepartmentModel model : selectedList) {
                if (model.getIm_accid().equals(key)) {
                    accids.add(model.getIm_accid());
                    break;
                }
            }
        }
        // RESULT_DATA holds accid strings for every mode except the schedule modes, which replace
        // it below.
        intent.putExtra("RESULT_DATA", accids);
        intent.putExtra("groupType", groupType);
        if (type.equals("creategroup") ||type.equals("teamavchat")) {
        }if(type.equals("createschedule")||type.equals("updateschedule")){
            ArrayList<String> accids_schedule = new ArrayList<>();
            Set<String> set_schedule = ContactSelectedList.getInstance().getHashtable().keySet();
            Iterator<String> it_schedule = set_schedule.iterator();
            while (it_schedule.hasNext()) {
                String key = it_schedule.next();
                List<DepartmentModel> selectedList = ContactSelectedList.getInstance().getSelectedJoinedSchedule();
                for (DepartmentModel model : selectedList) {
                    if (model.getIm_accid().equals(key)) {
                        accids_schedule.add(model.getIm_accid());
                        break;
                    }
                }
            }
            // Clears the selected departments, whose members were already merged by the department
            // fetch.
            ContactSelectedList.getInstance().getSelectedOrgDepartments().clear();
            // Schedule modes overwrite RESULT_DATA with the shared schedule list, cast to
            // Serializable, so the caller receives DepartmentModel entries instead of accid
            // strings.
            intent.putExtra("RESULT_DATA", (Serializable) ContactSelectedList.getInstance().getSelectedJoinedSchedule());
        }if(type.equals("P2P_CREATE_GROUP")||type.equals("NORMALTEAM_CREATE_GROUP")||type.equals("ADVANCEDTEAM_CREATE_GROUP")){
        }if (type.equals("TEAM_ADD_AVCHATTING")) {

        }
        // The finished intent is handed to ContactSelectedList.removeAllButLastOne.
        ContactSelectedList.getInstance().removeAllButLastOne(intent);
    }

    /**
     * Joins ids with commas and no trailing comma. Example: ids 7, 12 and 30 give "7,12,30", and
     * an empty list gives "".
     */
    public String addCommaString(List<DepartmentModel> departments) {
        String deptids = "";
        for (int i = 0; i < departments.size(); i++) {
            if (i == 0) {
                deptids = departments.get(i).getId();
            } else {
                deptids = deptids + "," + departments.get(i).getId();
            }
        }

        return deptids;
    }
}
