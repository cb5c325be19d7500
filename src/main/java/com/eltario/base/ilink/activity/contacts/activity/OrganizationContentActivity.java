/*
 * Shows one level of the contacts organization tree: a horizontal breadcrumb, the sub-departments
 * of the current department and the people directly in it. The department arrives in the "obj"
 * extra, and initData requests its children through ContactAbility. The reply comes back through a
 * callback, or in organization mode also as a GetDeptListEvent matched on dept_id, and is split by
 * type into the department and person lists that back two adapters. The "way" extra picks the
 * navigation mode: "organization" stacks one instance per level and pops the breadcrumb on back,
 * while "department" replaces the instance and rebuilds the breadcrumb from the server path. The
 * breadcrumb list, the back flag and the target position live in the OrganizationNavigator
 * singleton and are shared by every instance on the stack.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.adapter.AutoTextAdapter;
import com.eltario.base.ilink.activity.contacts.adapter.TextLineTypeAdapter;
import com.eltario.base.ilink.activity.contacts.adapter.UserInfoTypeAdapter;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.base.ilink.activity.work.fragment.query.WorkQueryActivity;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.OrgPathItemModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.OrgPathModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetDeptListEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.RecordCommodUserEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListWithPathCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.Watermark;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录组织架构详情界面
 */
public class OrganizationContentActivity extends DPBaseActivity implements View.OnClickListener {
    private RecyclerView contact_recyclerview;
    private RecyclerView lable_name_rv;
    private RecyclerView contact_recyclerview_persion;
    /**
     * Department whose children are shown, taken from the "obj" extra. When the extra is absent it
     * stays null, the title falls back to the default text and initData sends no request.
     */
    private DepartmentModel parentOrganizationModel;
    /**
     * Children whose type is "dept". This is the same list instance textLineTypeAdapter was built
     * with, so it is always cleared and refilled in place, never reassigned, or the adapter would
     * keep showing the old list.
     */
    private List<DepartmentModel> datas = new ArrayList<>();
    /**
     * Children whose type is "user", backing userAdapter under the same in-place rule as datas.
     */
    private List<DepartmentModel> datas_persion = new ArrayList<>();
    /**
     * Path items from the last department-mode reply, copied into the shared breadcrumb.
     */
    private List<OrgPathItemModel> departmentModelss;

    private LinearLayout near_ll;
    private FrameLayout part_ll;
    private CustomSreachViewNoImg search_view;
    private TextLineTypeAdapter textLineTypeAdapter = new TextLineTypeAdapter(R.layout.item_organization_recyclview, datas);
    /**
     * Bound to the singleton's breadcrumb list, so entries added or removed by any instance appear
     * here once notifyDataSetChanged is called.
     */
    private AutoTextAdapter autoTextAdapter = new AutoTextAdapter(this, R.layout.item_autotext, OrganizationNavigator.getInstance().getLableNameList());
    private UserInfoTypeAdapter userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion, datas_persion, OrganizationContentActivity.this);
    /**
     * NearOrganizationActivity.NEARORG hides search, recent entries and breadcrumb, and is
     * forwarded to child levels when drilling down.
     */
    private String type = "";
    /**
     * Id of the current department, "" when the model's id is null; incoming GetDeptListEvents are
     * accepted only when their message equals it.
     */
    private String dept_id = "";
    private int backF;
    /**
     * Either "organization" or "department". Any other value makes initContactList send no request
     * and makes child-department clicks do nothing after the extras are filled.
     */
    private String way = "";
    LinearLayoutManager linearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras and the title-bar flags are assigned before super.onCreate runs, so anything
        // triggered from super.onCreate already sees them.
        if (getIntent().hasExtra("obj")) {
            parentOrganizationModel = (DepartmentModel) getIntent().getSerializableExtra("obj");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("backF")) {
            backF = getIntent().getIntExtra("backF", 0);
        }
        if (getIntent().hasExtra("way")) {
            way = getIntent().getStringExtra("way");
        }
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;

        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        //搜索框
        search_view = findViewById(R.id.search_view);

        //最近icon
        near_ll = findViewById(R.id.near_ll);
        //组织机构recycleView
        contact_recyclerview = findViewById(R.id.contact_recyclerview);
        //导航栏的recycleView
        lable_name_rv = findViewById(R.id.lable_name_rv);
        //联系人recycleView
        contact_recyclerview_persion = findViewById(R.id.contact_recyclerview_persion);
        //组织相关整体大的FrameLayout
        part_ll = findViewById(R.id.part_ll);
        //水印
        Watermark.getInstance().show(this, UserData.getInstance().getUserName(this.getActivity()) + " " + UserData.getInstance().getUserCode(this.getActivity()), part_ll);

        // In the "nearby organization" variant only the lists are shown; the search box, recent
        // shortcuts and breadcrumb are hidden.
        if (NearOrganizationActivity.NEARORG.equals(type)) {
            search_view.setVisibility(View.GONE);
            near_ll.setVisibility(View.GONE);
            lable_name_rv.setVisibility(View.GONE);
        }
        linearLayoutManager = new LinearLayoutManager(OrganizationContentActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The breadcrumb scrolls horizontally, one chip per level.
        lable_name_rv.setLayoutManager(linearLayoutManager);
        lable_name_rv.setNestedScrollingEnabled(true);
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Divider for the department list, with an inset of 14 dp converted to pixels for this
        // screen's density.
        CustomDecoration divider = new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.shape_divider, false, SimpleUtils.dip2px(this, 14), 0);
        contact_recyclerview.addItemDecoration(divider);
        contact_recyclerview_persion.setLayoutManager(new LinearLayoutManager(this));

        lable_name_rv.setAdapter(autoTextAdapter);
        contact_recyclerview.setAdapter(textLineTypeAdapter);
        contact_recyclerview_persion.setAdapter(userAdapter);

    }


    @Override
    protected void initListener() {
        // The title is the current department's name, or "组织架构" when no department was passed.
        if (parentOrganizationModel != null) {
            setTitleBarText(parentOrganizationModel.getName());
        } else {
            setTitleBarText("组织架构");
        }

        findViewById(R.id.near_organization_ll).setOnClickListener(this);
        findViewById(R.id.near_contactpersion_ll).setOnClickListener(this);
        findViewById(R.id.btn_join_org).setOnClickListener(this);

        textLineTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Only a child flagged with has_child "1" can be opened; any other value shows the
                // "暂无下级组织" dialog instead.
                if ("1".equals(datas.get(position).getHas_child())) {
                    intent.putExtra("obj", (Serializable) datas.get(position));
                    if (NearOrganizationActivity.NEARORG.equals(type)) {
                        intent.putExtra("type", NearOrganizationActivity.NEARORG);
                    }

                    // Organization mode leaves this instance running, so each level stays on the
                    // back stack and back walks up one level at a time.
                    if (TextUtils.equals(way, "organization")) {
                        intent.putExtra("way", "organization");
                        intent.setClass(OrganizationContentActivity.this, OrganizationContentActivity.class);
                        startActivity(intent);
                        OrganizationContentActivity.this.overridePendingTransition(0, 0); //去掉跳转动效
                    } else {
                        // Department mode replaces this instance; the new one clears the
                        // breadcrumb and rebuilds it from the server path, so nothing needs to be
                        // kept here.
                        if (TextUtils.equals(way, "department")) {
                            intent.putExtra("way", "department");
                            intent.setClass(OrganizationContentActivity.this, OrganizationContentActivity.class);
                            startActivity(intent);
                            OrganizationContentActivity.this.overridePendingTransition(0, 0); //去掉跳转动效
                            finish();
                        }
                    }

                } else {
                    DialogComponent.setDialogCustomSingle(OrganizationContentActivity.this, "暂无下级组织", getString(R.string.iknow), null);
                }

            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("obj", (Serializable) datas_persion.get(position));
                // Opening someone else's card records them as a commonly used contact. Opening
                // your own card, matched on the user code, records nothing.
                if (!datas_persion.get(position).getCode().equals(UserData.getInstance().getUserCode(OrganizationContentActivity.this))) {
                    //埋点
                    initRecordCommodUser(datas_persion.get(position));
                }
                intent.setClass(OrganizationContentActivity.this, UserInfoActivity.class);
                startActivity(intent);
            }
        });
        autoTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                List<DepartmentModel> lableNameList = OrganizationNavigator.getInstance().getLableNameList();

                //最后一个要处于不可点击状态
                if (position != lableNameList.size() - 1) {
                    // Organization mode unwinds the stack. With breadcrumb [联系人, A, B, C] and a
                    // click on index 1, back pops C and closes this screen. B resumes, sees that 1
                    // is not its last index 2, and backs again. A resumes with last index 1, which
                    // equals the target, so it clears the back flag and stays.
                    if (TextUtils.equals(way, "organization")) {
                        OrganizationNavigator.getInstance().setIsBack(true);
                        OrganizationNavigator.getInstance().setTargetPosition(position);
                        OrganizationContentActivity.this.onBackPressed();
                    } else if (TextUtils.equals(way, "department")) {

                        OrganizationNavigator.getInstance().setIsBack(true);
                        OrganizationNavigator.getInstance().setTargetPosition(position);
                        // Index 0 is the "联系人" root, which has no department to open, so the
                        // screen only closes. Any other index opens a fresh department-mode
                        // instance for that chip.
                        if (position != 0) {
                            DepartmentModel lableList = new DepartmentModel();
                            lableList.setId(lableNameList.get(position).getId());
                            lableList.setFlag(lableNameList.get(position).getFlag());
                            lableList.setName(lableNameList.get(position).getName());

                            Intent intent = new Intent();
                            intent.putExtra("obj", lableList);

                            if (TextUtils.equals(way, "organization")) {
                                intent.putExtra("way", "organization");
                            } else if (TextUtils.equals(way, "department")) {
                                intent.putExtra("way", "department");
                            }

                            intent.setClass(OrganizationContentActivity.this, OrganizationContentActivity.class);
                            startActivity(intent);
                            OrganizationContentActivity.this.overridePendingTransition(0, 0); //去掉跳转动效
                        }
                        finish();
                    }
                }

            }
        });

        lable_name_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滑动开始或停止时回调
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //滑动过程中回调
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Brings the newest chip into view and darkens it. In department mode the breadcrumb is
        // filled only when the reply arrives, so the callback repeats this.
        lable_name_rv.smoothScrollToPosition(OrganizationNavigator.getInstance().getLableNameList().size() - 1);
        // getViewByPosition returns null when the chip is not laid out yet, which is why the color
        // change is guarded.
        View targetHeadView = autoTextAdapter.getViewByPosition(lable_name_rv, OrganizationNavigator.getInstance().getLableNameList().size() - 1, R.id.tv_autotext);
        if (null != targetHeadView) {
            ((TextView) targetHeadView).setTextColor(getResources().getColor(R.color.black));
        }

        search_view.notFindFocus();

        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                // Clicks within the debounce window of ButtonUtils are ignored, so a double tap
                // opens only one query screen.
                if (!ButtonUtils.isFastDoubleClick(R.id.search_view))
                    jumpToActivity(WorkQueryActivity.class);
            }
        });
        // The title-bar back button targets index 0. In organization mode this makes every stacked
        // instance back out in turn through onResume.
        this.setGoBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrganizationNavigator.getInstance().setIsBack(true);
                OrganizationNavigator.getInstance().setTargetPosition(0);
                OrganizationContentActivity.this.onBackPressed();
            }
        });

    }


    @Override
    protected void initData() {
        // Department mode rebuilds the breadcrumb from scratch: it is cleared here, seeded with
        // the root below, and extended by the path in the reply.
        if (TextUtils.equals(way, "department"))
            OrganizationNavigator.getInstance().getLableNameList().clear();
        if (parentOrganizationModel != null) {
            dept_id = parentOrganizationModel.getId() == null ? "" : parentOrganizationModel.getId();
            // The flag is sent as its string form alongside the id; a null id is sent as "".
            initContactList(parentOrganizationModel.getId() == null ? "" : parentOrganizationModel.getId(), String.valueOf(parentOrganizationModel.getFlag()));
            // The first level seeds the shared breadcrumb with a "联系人" root whose id is "0".
            if (OrganizationNavigator.getInstance().getLableNameList().isEmpty()) {
                DepartmentModel lableList = new DepartmentModel();
                lableList.setId("0");
                lableList.setName("联系人");
                OrganizationNavigator.getInstance().getLableNameList().add(lableList);
            }
            // In organization mode each instance appends its own department, so the breadcrumb
            // size minus one is the depth of the instance on top.
            if (TextUtils.equals(way, "organization")) {
                OrganizationNavigator.getInstance().getLableNameList().add(parentOrganizationModel);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organizationcontent;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.near_organization_ll: {
                jumpToActivity(NearOrganizationActivity.class);
                break;
            }
            case R.id.near_contactpersion_ll: {
                jumpToActivity(NearContactPersionActivity.class);
                break;
            }
            // Joining an organization also closes this screen, unlike the two recent-entry
            // shortcuts.
            case R.id.btn_join_org: {
                jumpToActivity(JoinOrganizationActivity.class);
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        // Bus events are handled only in organization mode. Department mode relies only on its
        // path callback.
        if (TextUtils.equals(way, "organization")) {
            // Events for other departments are ignored. A matching sticky event is removed first
            // so it is not delivered again to another instance.
            if (event instanceof GetDeptListEvent && event.getmMsg().equals(dept_id)) {
                RxBus.getInstance().removeStickyEvent(GetDeptListEvent.class);
                GetDeptListEvent mEvent = (GetDeptListEvent) event;
                if (mEvent.isSuccess()) {
                    datas.clear();
                    datas_persion.clear();

                    List<DepartmentModel> listdp = new ArrayList<>();
                    List<DepartmentModel> listur = new ArrayList<>();

                    // Children are split by type. An entry whose type is neither "dept" nor "user"
                    // is dropped.
                    for (DepartmentModel model : mEvent.getList()) {
                        if ("dept".equals(model.getType()))
                            listdp.add(model);
                        else if ("user".equals(model.getType()))
                            listur.add(model);
                    }

                    datas.addAll(listdp);
                    datas_persion.addAll(listur);
                    // The divider above the department list is shown once departments exist and is
                    // never hidden again here.
                    if (datas.size() != 0)
                        findViewById(R.id.v_line_org).setVisibility(View.VISIBLE);
                    textLineTypeAdapter.notifyDataSetChanged();
                    // The breadcrumb adapter is refreshed too, since its list may have changed
                    // since it was last bound.
                    autoTextAdapter.notifyDataSetChanged();
                    userAdapter.notifyDataSetChanged();

                } else {
                    ShowNothing();
                }
            } else if (event instanceof RecordCommodUserEvent) {
                RecordCommodUserEvent mEvent2 = (RecordCommodUserEvent) event;
                if (mEvent2.isSuccess()) {
                    Log.i("RECORD", "RECORD");
                }
            }
        }
    }

    public void initContactList(String deptid, String flag) {
        ContactAbility mContactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // Organization mode asks for the plain child list. Department mode asks for a variant,
        // passing 1, whose reply also carries the organization path.
        if (TextUtils.equals(way, "organization")) {
            mContactAbility.getDeptList(OrganizationContentActivity.this,
                    "/ilink-address-book/getDeptList", "APP_KEY_PLACEHOLDER",
                    deptid, flag, true, getDeptListCallBack);
        } else {
            if (TextUtils.equals(way, "department")) {
                mContactAbility.getDeptListType(OrganizationContentActivity.this,
                        "/ilink-address-book/getDeptList", "APP_KEY_PLACEHOLDER",
                        deptid, flag, 1, true, getDeptListWithPathCallBack);
            }
        }
    }

    public void ShowNothing() {
        // Only reveals the empty view; lists already on screen are left as they are.
        findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
    }

    /**
     * Success handler for organization mode. It does the same split and refresh as the
     * GetDeptListEvent branch in onNextNew.
     */
    public GetDeptListCallBack getDeptListCallBack = new GetDeptListCallBack() {
        @Override
        public void doSuccess(List<DepartmentModel> list) {
            datas.clear();
            datas_persion.clear();

            List<DepartmentModel> listdp = new ArrayList<>();
            List<DepartmentModel> listur = new ArrayList<>();

            for (DepartmentModel model : list) {
                if ("dept".equals(model.getType()))
                    listdp.add(model);
                else if ("user".equals(model.getType()))
                    listur.add(model);
            }
            datas.addAll(listdp);
            datas_persion.addAll(listur);
            if (datas.size() != 0)
                findViewById(R.id.v_line_org).setVisibility(View.VISIBLE);
            textLineTypeAdapter.notifyDataSetChanged();
            autoTextAdapter.notifyDataSetChanged();
            userAdapter.notifyDataSetChanged();
        }

        @Override
        public void doFail(String message) {
            ShowNothing();
        }
    };

    /**
     * Reports the opened contact to the common-contacts service; the reply arrives as a
     * RecordCommodUserEvent in onNextNew.
     */
    public void initRecordCommodUser(DepartmentModel model) {
        ContactAbility mContactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        mContactAbility.recordCommonUser(OrganizationContentActivity.this,
                "/ilink-address-book/recordCommonUser", "APP_KEY_PLACEHOLDER",
                model, false);
    }

    /**
     * Success handler for department mode, which also receives the path from the root to the
     * requested department.
     */
    public GetDeptListWithPathCallBack getDeptListWithPathCallBack = new GetDeptListWithPathCallBack() {
        @Override
        public void doSuccess(OrgPathModel orgPathModel, List<DepartmentModel> list) {
            datas.clear();
            datas_persion.clear();

            List<DepartmentModel> listdp = new ArrayList<>();
            List<DepartmentModel> listur = new ArrayList<>();

            for (DepartmentModel model : list) {
                if ("dept".equals(model.getType()))
                    listdp.add(model);
                else if ("user".equals(model.getType()))
                    listur.add(model);
            }

            // Path items are appended after the root seeded in initData. With a two-item path the
            // breadcrumb becomes [联系人, first item, second item].
            departmentModelss = orgPathModel.getOrgpath();


            // A null path leaves only the root chip in the breadcrumb.
            if (departmentModelss != null) {
                for (OrgPathItemModel departmentModel : departmentModelss) {
                    DepartmentModel lableList = new DepartmentModel();
                    lableList.setId(departmentModel.getId());
                    lableList.setFlag(departmentModel.getFlag());
                    lableList.setName(departmentModel.getName());
                    // Each path item is copied into a new DepartmentModel holding only id, flag
                    // and name, which is all that breadcrumb clicks and back navigation read.
                    OrganizationNavigator.getInstance().getLableNameList().add(lableList);
                }
            }


            datas.addAll(listdp);
            datas_persion.addAll(listur);
            if (datas.size() != 0)
                findViewById(R.id.v_line_org).setVisibility(View.VISIBLE);
            textLineTypeAdapter.notifyDataSetChanged();
            autoTextAdapter.notifyDataSetChanged();
            userAdapter.notifyDataSetChanged();

            // Scrolls to and highlights the last chip now that the breadcrumb has actually been
            // filled.
            lable_name_rv.smoothScrollToPosition(OrganizationNavigator.getInstance().getLableNameList().size() - 1);
            View targetHeadView = autoTextAdapter.getViewByPosition(lable_name_rv, OrganizationNavigator.getInstance().getLableNameList().size() - 1, R.id.tv_autotext);
            if (null != targetHeadView) {
                ((TextView) targetHeadView).setTextColor(getResources().getColor(R.color.black));
            }
        }

        @Override
        public void doFailed(String message) {
            ShowNothing();
        }
    };

    @Override
    protected void onResume() {
        /*判断是否回到原先界面 跳转界面*/
        if (TextUtils.equals(way, "organization")) {
            // The back flag is set by a breadcrumb click or the title-bar back button. Each
            // organization instance that resumes compares the target index with its own last index
            // and either backs out once more or ends the cascade.
            if (OrganizationNavigator.getInstance().isIsBack()) {
                if (OrganizationNavigator.getInstance().getLableNameList() != null && OrganizationNavigator.getInstance().getLableNameList().size() > 0) {
                    int size = OrganizationNavigator.getInstance().getLableNameList().size();
                    // Example: with target 0 and breadcrumb [联系人, A], 0 is not 1, so this instance
                    // backs out too. With [联系人] alone the target matches and the flag is cleared.
                    if (OrganizationNavigator.getInstance().getTargetPosition() != (size - 1))
                        onBackPressed();
                    else
                        OrganizationNavigator.getInstance().setIsBack(false);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.equals(way, "organization")) {
            List<DepartmentModel> lableNameList = OrganizationNavigator.getInstance().getLableNameList();
            // Removes this level's own entry before closing. When the list is already empty, the
            // IndexOutOfBoundsException from remove(-1) is caught and printed.
            try {
                lableNameList.remove(lableNameList.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(way, "department")) {
            // Department mode goes back by opening the previous breadcrumb entry as a fresh
            // instance rather than returning to an older one.
            List<DepartmentModel> lableNameList = OrganizationNavigator.getInstance().getLableNameList();
            super.onBackPressed();
            OrganizationNavigator.getInstance().setIsBack(true);
            // The entry before the last one is the parent level.
            OrganizationNavigator.getInstance().setTargetPosition(lableNameList.size() - 2);
            // With breadcrumb [联系人, A, B] (size 3) the index is 1, so an instance for A is
            // started. With [联系人, A] (size 2) the index is 0, the root, so no instance is started
            // and the screen simply closes.
            if (lableNameList.size() - 2 > 0) {
                DepartmentModel lableList = new DepartmentModel();
                lableList.setId(lableNameList.get(lableNameList.size() - 2).getId());
                lableList.setFlag(lableNameList.get(lableNameList.size() - 2).getFlag());
                lableList.setName(lableNameList.get(lableNameList.size() - 2).getName());

                Intent intent = new Intent();
                intent.putExtra("obj", lableList);
                intent.putExtra("way", "department");
                intent.setClass(this, OrganizationContentActivity.class);
                startActivity(intent);
                OrganizationContentActivity.this.overridePendingTransition(0, 0); //去掉跳转动效
            }
            finish();
        }
        super.onBackPressed();
    }
}
