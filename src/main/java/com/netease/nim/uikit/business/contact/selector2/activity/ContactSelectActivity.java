/*
 * Hosts the contact picker: it reads a SelectorBuilder.Option from the launching intent, shows
 * either the home page fragment or a department list fragment, and on submit checks the selection
 * count against the option's limits before delivering the picked contacts. Selected people and
 * departments live in the shared SelectorManager, and the navigation trail lives in
 * OrganizationNavigator's label list. Back handling, the query-page round trip in onActivityResult
 * and onDestroy all read those two singletons to decide whether to pop fragments, confirm exit or
 * clear the selection. Selected departments are expanded into their members over the network
 * before submit hands the list on.
 */
package com.netease.nim.uikit.business.contact.selector2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.SelectorCallBackManager;
import com.netease.nim.uikit.business.contact.selector2.SuperSelectedData;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorConfig;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.contact.selector2.entity.Department;
import com.netease.nim.uikit.business.contact.selector2.fragment.ContactSelectFragment;
import com.netease.nim.uikit.business.contact.selector2.fragment.SelectorHomePageFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends DPBaseActivity implements View.OnClickListener {

    SelectorBuilder.Option option;
    private String deptOpenMode;
    private boolean openSearch = false;
    private static final String TAG = ContactSelectActivity.class.getSimpleName();
    private LinearLayout ll_selected;
    private LinearLayout ll_sumbit;
    /**
     * Holds this activity so the schedule network callback can finish it from inside an anonymous
     * class.
     */
    private ContactSelectActivity context;
    /**
     * Static handle to the latest instance, kept weak so a finished activity can still be
     * collected.
     */
    public static WeakReference<ContactSelectActivity> selectActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        selectActivity = new WeakReference<>(context);
        // The intent must carry an Option under "EXTRA_DATA", as startActivityForResult puts it
        // there; otherwise the next line throws. The flags below are set before super.onCreate so
        // they already hold when the base onCreate runs.
        option = (SelectorBuilder.Option) getIntent().getSerializableExtra("EXTRA_DATA");
        if (option.openWaterMark) {
            ALLOW_FULLSREEN_WATERMARK = true;
        }
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
        setTitleBarText("选择联系人");
    }

    /**
     * The context must be an Activity, because it is cast to one to start for a result.
     */
    public static void startActivityForResult(Context context, SelectorBuilder.Option option, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DATA", option);
        intent.setClass(context, ContactSelectActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_select2;
    }

    @Override
    protected void initView() {
        ll_selected = (LinearLayout) findViewById(R.id.ll_selected);
        ll_sumbit = (LinearLayout) findViewById(R.id.ll_sumbit);
        ll_selected.setOnClickListener(this);
        ll_sumbit.setOnClickListener(this);
        // Must run before initFragment, since the fragment bundles carry openSearch, deptOpenMode
        // and the option with its filled-in tips.
        parseIntentData();
        initFragment();
    }

    @Override
    protected void initListener() {
        setGoBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // On a query page the title-bar back does nothing here; elsewhere it asks to
                // confirm leaving.
                if (!SelectorManager.getInstance().isQueryPage()) {
                    showDailog();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * 解析参数
     */
    private void parseIntentData() {
        openSearch = getIntent().getBooleanExtra("EXTRA_OPEN_SEARCH", false);
        deptOpenMode = getIntent().getStringExtra("EXTRA_DEPT_OPEN_MODE");
        // Fills default tips from the limits, e.g. maxSelectNum 10 gives "最多选择10人" and
        // minSelectNum 1 gives "至少选择1人".
        if (TextUtils.isEmpty(option.maxSelectedTip)) {
            option.maxSelectedTip = "最多选择" + option.maxSelectNum + "人";
        }
        if (TextUtils.isEmpty(option.minSelectedTip)) {
            option.minSelectedTip = "至少选择" + option.minSelectNum + "人";
        }

        if (!option.searchVisible) {
            findViewById(R.id.search_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_selected) {
            ContactSelectedListActivity.start(this);
        } else if (view.getId() == R.id.ll_sumbit) {
            // The limits are checked against the person count before any selected departments are
            // expanded, e.g. with max 10 and 11 people picked, the max tip is shown and nothing is
            // submitted.
            if (SelectorManager.getInstance().getSelectedPersonSum() > option.maxSelectNum) {
                ToastComponent.info(getActivity(), option.maxSelectedTip);
                return;
            }
            if (SelectorManager.getInstance().getSelectedPersonSum() < option.minSelectNum) {
                ToastComponent.info(getActivity(), option.minSelectedTip);
                return;
            }
            // Selected departments are first turned into their members through a network call,
            // whose success callback appends them and then calls submit.
            if (SelectorManager.getInstance().getSelectedDeptList().size() > 0) {  //选中部门
                getContactListByDetpId(addCommaString(SelectorManager.getInstance().getSelectedDeptList()));
            } else {
                submit();
            }
        }
    }

    private void initFragment() {
        if (SelectorManager.getInstance().isQueryPage()) {  //如果是查询页面就加载 列表界面（ContactSelectFragment）
            initDeptFragment();
        } else {
            initSelectorHomePageFragment(); //否则就加载第一个界面 （默认显示通讯录&常用联系人）
        }
    }

    /**
     * 要展示的部门界面
     */
    private void initDeptFragment() {
        ContactSelectFragment fragment = new ContactSelectFragment();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_DEPT_OPEN_MODE", deptOpenMode);
        bundle.putSerializable("EXTRA_DATA", option);
        // The fragment opens on whatever department SelectorManager currently holds, which
        // onActivityResult may have just replaced.
        bundle.putSerializable("EXTRA_DEPT_DATA", SelectorManager.getInstance().getCurrentDepartment());
        bundle.putBoolean("EXTRA_OPEN_SEARCH", openSearch);
        fragment.setArguments(bundle);
        fm.beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    /**
     * Set only on the home-page path; onKeyDown delegates to it when the back stack has one entry.
     */
    SelectorHomePageFragment homePageFragment;

    /**
     * 要展示的通讯录&常用联系人界面
     */
    private void initSelectorHomePageFragment() {
        homePageFragment = new SelectorHomePageFragment();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DATA", option);
        homePageFragment.setArguments(bundle);
        fm.beginTransaction().replace(R.id.frameLayout, homePageFragment).commit();

        // Builds the root "通讯录" entry with id "0"; it is added to the label list only when that
        // list is empty, so the root label appears once, and it becomes the current department.
        DepartmentModel departmentModel = new DepartmentModel();
        departmentModel.setId("0");
        departmentModel.setName("通讯录");
        departmentModel.setType("dept");
        if (OrganizationNavigator.getInstance().getLableNameList().isEmpty()) {
            OrganizationNavigator.getInstance().getLableNameList().add(departmentModel);
        }
        SelectorManager.getInstance().setCurrentDepartment(SelectorHelper.convertToDept(departmentModel));
    }


    //记录上次按下back键的时间
    long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            //距上次按下小于500毫秒，忽略本次事件
            if (secondTime - firstTime < 500) {
                return true;
            } else {
                firstTime = secondTime;
                // A query page closes with no transition and returns false, leaving the event
                // unconsumed.
                if (SelectorManager.getInstance().isQueryPage()) {
                    finish();
                    overridePendingTransition(0, 0);
                    return false;
                }
                // Only the root label left means the user is at the top, so back asks to confirm
                // leaving instead of closing.
                if (OrganizationNavigator.getInstance().getLableNameList().size() == 1) {
                    showDailog();
                    return true;
                } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    return homePageFragment.onKeyDown(keyCode, event);
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An empty label list, as after the confirm dialog clears it, means the whole pick is
        // over, so the shared selection is dropped; the query-page flag is reset on every destroy.
        if (OrganizationNavigator.getInstance().getLableNameList().size() == 0) {
            SelectorManager.getInstance().clear();
        }
        SelectorManager.getInstance().setIsQueryPage(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays -1 unless the query page returned a result, so neither pop branch below runs for
        // other results.
        int NavPosition = -1;
        if (requestCode == SelectorConfig.CONTACT_REQUEST_QUERY && resultCode == SelectorConfig.CONTACT_RESULT_QUERY) {
            Department queryData = (Department) data.getSerializableExtra("EXTRA_DEPT_QUERY_DATA");
            NavPosition = data.getIntExtra("EXTRA_NAV_POSTION", -1);
            SelectorManager.getInstance().setCurrentDepartment(queryData);
        }
        // In "select_child" mode the department fragment is rebuilt around the department the
        // query page returned.
        if (TextUtils.equals(deptOpenMode, "select_child")) {
            initDeptFragment();
        } else {
            // Position 0 is the root: pop inclusively to the entry named after the second label,
            // then trim the trail to the root label.
            if (NavPosition == 0) {  //点击了通讯录所以pop掉
                if (OrganizationNavigator.getInstance().getLableNameList().size() > 1) {
                    getSupportFragmentManager().popBackStackImmediate(OrganizationNavigator.getInstance().getLableNameList().get(1).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    OrganizationNavigator.getInstance().keepFistOneLabel();
                }
            } else if (NavPosition > 0) {
                // A deeper position pops back to the entry named after the returned department,
                // keeping that entry, and drops the last label.
                getSupportFragmentManager().popBackStackImmediate(SelectorManager.getInstance().getCurrentDepartment().getName(), 0);
                OrganizationNavigator.getInstance().removeLastOneLabel();
            }
        }

    }


    /**
     * Delivers the selection by callback, by starting another activity, by a schedule network call
     * or as an activity result, then clears the shared selection and finishes, except where a
     * branch returns early.
     */
    public void submit() {
        SuperSelectedData.getInstance().clear();
        List<Contact> outList = new ArrayList<>();
        // Above 500 people the full list goes into SuperSelectedData and outList holds a single
        // null, e.g. 501 contacts give [null], so receivers must read the list from that
        // singleton.
        if (SelectorManager.getInstance().getSelectedPersonList().size() > 500) {
            SuperSelectedData.getInstance().setmData(SelectorManager.getInstance().getSelectedPersonList());
            outList.add(0, null);
        } else {
            outList.addAll(SelectorManager.getInstance().getSelectedPersonList());
        }

        if (option.needCallBack) {
            SelectorCallBackManager.getInstance(this).onSelect(outList);
            // With closeAfterSelect false the picker stays open and the shared selection is kept.
            if (!option.closeAfterSelect)
                return;
        } else {
            Intent data = new Intent();
            data.putExtra("RESULT_DATA", (Serializable) outList);
            // funSource must be non-null here; "schedule_share" forwards the result intent to
            // option.activityClass.
            if (option.funSource.equals("schedule_share")) { //日程 转发时候的跳转
                startToAnotherActivity(option.activityClass, data);
            } else if (option.funSource.equals("FUN_SOURCE_SCHEDULE_ADD_CONTACT_DIRT")) { //日程中进入的选人界面
                // This path returns without clearing or finishing; the activity finishes only when
                // the schedule call succeeds.
                doOnSubmitAddScheduleContact(SelectorManager.getInstance().getSelectedPersonList());
                return;
            } else {
                setResult(SelectorConfig.CONTACT_RESULT_SELECT, data);
            }
        }
        SelectorManager.getInstance().clear();
        finish();
    }

    /**
     * @param orgIds 逗号分隔的部门id
     */
    public void getContactListByDetpId(String orgIds) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .getDeptMemberListByOrgIds(getActivity(), "/ilink-address-book/getUserByDeptIdList", "YOUR_APP_ID", orgIds, true, getDeptListCallBackByDeptIds);
    }

    /**
     * Joins department ids with commas, e.g. ids 12 and 34 give "12,34"; it is only called with a
     * non-empty list.
     */
    public String addCommaString(List<Department> orgIds) {
        String iDS = "";
        for (int i = 0; i < orgIds.size(); i++) {
            if (i == 0) {
                iDS = orgIds.get(i).getId();
            } else {
                iDS = iDS + "," + orgIds.get(i).getId();
            }

        }
        return iDS;
    }

    GetDeptListCallBack getDeptListCallBackByDeptIds = new GetDeptListCallBack() {
        @Override
        public void doSuccess(List<DepartmentModel> data) {
            // Members are appended to the shared person list as is, then submit delivers the
            // combined list; on failure only a toast is shown and the picker stays open.
            for (DepartmentModel data1 : data) {
                SelectorManager.getInstance().getSelectedPersonList().add(SelectorHelper.convertToContact(data1));
            }
            submit();
        }

        @Override
        public void doFail(String message) {
            ToastComponent.info(getActivity(), message);
        }
    };

    private void showDailog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        BottomMenu.build(getActivity()).setMenuTextList(new String[]{"确定"}).setTitle("确定退出此操作吗？").setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (text.equals("确定")) {
                    // Clearing the label list before finish makes onDestroy's empty-list check
                    // also hold.
                    OrganizationNavigator.getInstance().getLableNameList().clear();
                    SelectorManager.getInstance().clear();
                    ContactSelectActivity.this.finish();
                } else if (text.equals("取消")) {

                }
            }
        }).setShowCancelButton(true).show();

    }

    /**
     * Reuses the caller's intent, so its extras travel to the target activity.
     */
    public void startToAnotherActivity(Class<? extends Activity> clazz, Intent intent) {
        intent.setClass(this, clazz);
        startActivity(intent);
        finish();
    }

    private void doOnSubmitAddScheduleContact(List<Contact> outList) {
        // Each contact becomes a code/name entry with status 0, serialized by Gson into a JSON
        // array for the schedule call.
        AddPersonEntityJson[] personEntities = new AddPersonEntityJson[outList.size()];
        for (int i = 0; i < outList.size(); i++) {
            personEntities[i] = new AddPersonEntityJson(outList.get(i).getCode(), outList.get(i).getName(), 0);
        }
        String personsJson = new Gson().toJson(personEntities);
        String pId = option.stringMap.get("p_id");
        String scheduleDate = option.stringMap.get("scheduleDate");
        // option.stringMap must hold "scheduleType" as an integer string, or parseInt throws.
        int scheduleType = Integer.parseInt(option.stringMap.get("scheduleType"));
        // Type 2 is a repeating schedule: menu index 0 sends range "once" and any other index
        // "all"; other types send an empty range.
        if (scheduleType == 2) { //如果是重复日程 弹出提示框
            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
            BottomMenu.build(this).setMenuTextList(new String[]{"仅本次日程", "全部日程"}).setTitle("这是一个重复日程，请选择生效范围").setOnMenuItemClickListener((text, index) -> {
                if (index == 0) {
                    doAddContactsNetwork(pId, personsJson, "once", scheduleDate);
                } else {
                    doAddContactsNetwork(pId, personsJson, "all", scheduleDate);
                }
            }).setShowCancelButton(true).show();
        } else {
            doAddContactsNetwork(pId, personsJson, "", scheduleDate);
        }
    }

    /**
     * On success the picker finishes; on failure it stays open with the error shown so the user
     * can retry.
     */
    private void doAddContactsNetwork(String pId, String personsJson, String range, String scheduleDate) {
        ((ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).addJoinPerson(this, true, pId, personsJson, range, scheduleDate, new BaseCallBack() {
            @Override
            public void doSuccess(String msg) {
                Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                context.finish();
            }

            @Override
            public void doFailed(String msg) {
                Toast.makeText(getActivity(), "添加失败" + "：" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gson uses these field names as JSON keys, e.g.
     * {"person_code":"a1","person_name":"Li","person_status":0}.
     */
    private static class AddPersonEntityJson {
        String person_code;
        String person_name;
        int person_status;

        public AddPersonEntityJson(String person_code, String person_name, int person_status) {
            this.person_code = person_code;
            this.person_name = person_name;
            this.person_status = person_status;
        }
    }
}
