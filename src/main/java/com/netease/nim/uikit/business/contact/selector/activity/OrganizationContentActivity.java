/*
 * Browses one level of the organization tree. It fetches the children of the department passed as
 * "obj", splits them into department rows and person rows, and drills down by opening another
 * instance of itself. All open levels share the breadcrumb list of the OrganizationNavigator
 * singleton: initData appends this level's department, and onBackPressed removes the last entry,
 * so the list mirrors the stack of open levels. Multi-level jumps set the navigator's isBack flag
 * and target position, which each level checks in onResume to decide whether to close as well.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetDeptListEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.RecordCommodUserEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.adapter.AutoTextAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.TextLineTypeAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganizationContentActivity extends DPBaseActivity implements View.OnClickListener {

    private RecyclerView contact_recyclerview;
    LinearLayoutManager linearLayoutManager;
    /**
     * Children whose type is "dept"; backs textLineTypeAdapter and is indexed by its click
     * handler.
     */
    private List<DepartmentModel> datas = new ArrayList<>();

    /**
     * Children whose type is "user"; backs userAdapter.
     */
    private List<DepartmentModel> datas_persion = new ArrayList<>();
    /**
     * Department shown at this level, from the "obj" extra; it stays null without that extra, and
     * then initData fetches nothing and adds no breadcrumb.
     */
    private DepartmentModel parentOrganizationModel;
    private TextLineTypeAdapter textLineTypeAdapter = new TextLineTypeAdapter(getActivity(), R.layout.item_organization_recyclview, datas);
    /**
     * Given the navigator's shared breadcrumb list, the same list that every level appends to in
     * initData and trims in onBackPressed.
     */
    private AutoTextAdapter autoTextAdapter = new AutoTextAdapter(this, R.layout.item_autotext, OrganizationNavigator.getInstance().getLableNameList());
    private RecyclerView lable_name_rv;
    private RecyclerView contact_recyclerview_persion;
    private UserInfoTypeAdapter userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion, datas_persion, this);
    private CustomSreachViewNoImg search_view;
    /**
     * Read from the "backF" extra; stays 0 when the extra is absent.
     */
    private int backF;
    /**
     * Empty unless the "type" extra is present; it equals NearOrganizationActivity.NEARORG in the
     * reduced mode entered from the recent-departments list.
     */
    private String type = "";
    private LinearLayout near_ll;
    /**
     * Id of this level's department, or "" when unknown; onNextNew accepts a GetDeptListEvent only
     * when its message equals this value.
     */
    private String dept_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are copied into fields before super.onCreate is called, so they are already set
        // when anything that call runs reads them.
        if (getIntent().hasExtra("obj")) {
            parentOrganizationModel = ((DepartmentModel) getIntent().getSerializableExtra("obj"));
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("backF")) {
            backF = getIntent().getIntExtra("backF", 0);
        }

        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_organizationcontent;
    }

    @Override
    protected void initView() {
        search_view = findViewById(R.id.search_view);
        near_ll = findViewById(R.id.near_ll);
        contact_recyclerview = findViewById(R.id.contact_recyclerview);
        lable_name_rv = findViewById(R.id.lable_name_rv);
        contact_recyclerview_persion = findViewById(R.id.contact_recyclerview_persion);

        // In NEARORG mode the search bar, the shortcut row and the breadcrumb row are hidden; the
        // adapters are still attached below.
        if (NearOrganizationActivity.NEARORG.equals(type)) {
            search_view.setVisibility(View.GONE);
            near_ll.setVisibility(View.GONE);
            lable_name_rv.setVisibility(View.GONE);
        }

        linearLayoutManager = new LinearLayoutManager(this);
        // The breadcrumb row lays its entries out side by side.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lable_name_rv.setLayoutManager(linearLayoutManager);
        lable_name_rv.setNestedScrollingEnabled(true);

        contact_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        contact_recyclerview.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, false, SimpleUtils.dip2px(this, 14), 0));

        contact_recyclerview_persion.setLayoutManager(new LinearLayoutManager(this));
        contact_recyclerview_persion.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 55), 0));

        lable_name_rv.setAdapter(autoTextAdapter);
        contact_recyclerview.setAdapter(textLineTypeAdapter);
        contact_recyclerview_persion.setAdapter(userAdapter);
    }

    @Override
    protected void initListener() {
        setTitleBarText("通讯录");
        findViewById(R.id.near_organization_ll).setOnClickListener(this);
        findViewById(R.id.near_contactpersion_ll).setOnClickListener(this);
        textLineTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Only a department whose has_child is "1" opens a deeper level, and the NEARORG
                // type is forwarded so that level stays in the reduced mode. Any other value shows
                // a one-button dialog saying there is no lower-level organization.
                if ("1".equals(datas.get(position).getHas_child())) {
                    intent.putExtra("obj", (Serializable) datas.get(position));
                    if (NearOrganizationActivity.NEARORG.equals(type)) {
                        intent.putExtra("type", NearOrganizationActivity.NEARORG);
                    }
                    intent.setClass(OrganizationContentActivity.this, OrganizationContentActivity.class);
                    startActivity(intent);
                } else {
                    DialogComponent.setDialogCustomSingle(OrganizationContentActivity.this, "暂无下级组织", getString(R.string.iknow), null);
                }
            }
        });

        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        autoTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DepartmentModel> lableNameList = OrganizationNavigator.getInstance().getLableNameList();
                // Tapping the last crumb, the current level, does nothing. Tapping an earlier
                // crumb records its index and closes this level, and each level below keeps
                // closing in onResume until the list's last index equals the target. Example: with
                // crumbs [root, A, B, C], C open, and position 1 tapped, C closes and leaves
                // [root, A, B]. B then sees 1 != 2 and closes, leaving [root, A]. A sees 1 == 1,
                // clears isBack and stays.
                if (position == lableNameList.size() - 1) {
                } else {
                    OrganizationNavigator.getInstance().setIsBack(true);
                    OrganizationNavigator.getInstance().setTargetPosition(position);
                    onBackPressed();
                }
                int size = lableNameList.size();
            }
        });

        lable_name_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Scrolls the crumb row to its last entry so the newest crumb is in view.
        lable_name_rv.smoothScrollToPosition(OrganizationNavigator.getInstance().getLableNameList().size() - 1);


        // Looks up the last crumb's text view to colour it black; the lookup can return null when
        // that row has no view yet, so the colour is set only when a view is found.
        View viewByPosition = autoTextAdapter.getViewByPosition(lable_name_rv, OrganizationNavigator.getInstance().getLableNameList().size() - 1, R.id.tv_autotext);
        if (viewByPosition != null) {
            ((TextView) viewByPosition).setTextColor(getResources().getColor(R.color.black));
        }

        search_view.notFindFocus();
        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                jumpToActivity(WorkQueryActivity.class);
            }
        });

        // The title-bar back button targets crumb 0. Each level's onResume then sees the target
        // differ from its last index and closes, until the list holds only the root entry.
        setGoBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizationNavigator.getInstance().setIsBack(true);
                OrganizationNavigator.getInstance().setTargetPosition(0);
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        if (parentOrganizationModel != null) {
            // A null id becomes "" both here, for the event filter, and in the request below; the
            // flag is passed as its string form.
            dept_id = parentOrganizationModel.getId() == null ? "" : parentOrganizationModel.getId();
            initContactList(parentOrganizationModel.getId() != null ? parentOrganizationModel.getId() : "", String.valueOf(parentOrganizationModel.getFlag()));
            // The root crumb, named "联系人" with id "0", is added only when the trail is empty,
            // which is true for the first level opened after the list was cleared. Deeper levels
            // just append their department.
            if (OrganizationNavigator.getInstance().getLableNameList().isEmpty()) {
                DepartmentModel depaModel = new DepartmentModel();
                depaModel.setId("0");
                depaModel.setName("联系人");
                OrganizationNavigator.getInstance().getLableNameList().add(depaModel);
            }
            OrganizationNavigator.getInstance().getLableNameList().add(parentOrganizationModel);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.near_organization_ll) {
            jumpToActivity(NearOrganizationActivity.class);
        } else if (id == R.id.near_contactpersion_ll) {
            jumpToActivity(NearContactPersionActivity.class);
        }
    }


    @Override
    protected void onNextNew(BaseEvent event) {
        // Both the event type and its message must match, and the message has to equal this
        // level's dept_id. The stored sticky event is then removed, so later subscribers do not
        // receive it again.
        if (event instanceof GetDeptListEvent && event.getmMsg().equals(dept_id)) {
            RxBus.getInstance().removeStickyEvent(GetDeptListEvent.class);
            GetDeptListEvent ev = (GetDeptListEvent) event;
            if (ev.isSuccess()) {
                datas.clear();
                datas_persion.clear();
                // Children are sorted by type into departments and people, and entries whose type
                // is neither "dept" nor "user" are dropped. Example: [dept X, user Y, dept Z]
                // gives the department rows X, Z and the person row Y, each in their original
                // order.
                List<DepartmentModel> de = new ArrayList<>();
                List<DepartmentModel> us = new ArrayList<>();
                List<DepartmentModel> departmentModels = ev.getList();
                for (DepartmentModel item : departmentModels) {
                    if ("dept".equals(item.getType())) {
                        de.add(item);
                    } else if ("user".equals(item.getType())) {
                        us.add(item);
                    }
                }
                datas.addAll(de);
                datas_persion.addAll(us);
                textLineTypeAdapter.notifyDataSetChanged();
                autoTextAdapter.notifyDataSetChanged();
                userAdapter.notifyDataSetChanged();
            } else {
                // On failure the dialog shows the event's message and the placeholder image is
                // revealed; the rows already shown are left as they were.
                DialogComponent.setDialogCustomSingle(OrganizationContentActivity.this, ev.getmMsg(), getString(R.string.iknow), null);
                ShowNothing();
            }
        }
        //最近联系人记录结果
        else if (event instanceof RecordCommodUserEvent) {
            if (((RecordCommodUserEvent) event).isSuccess()) {
                Log.i("RECORD", "RECORD");
            }

        }
    }

    /**
     * Passed to getDeptList by initContactList. doSuccess splits the children the same way
     * onNextNew does, and doFail shows the error dialog and the placeholder.
     */
    public GetDeptListCallBack getDeptListCallBack = new GetDeptListCallBack() {
        @Override
        public void doSuccess(List<DepartmentModel> deptList) {
            datas.clear();
            datas_persion.clear();
            List<DepartmentModel> de = new ArrayList<>();
            List<DepartmentModel> us = new ArrayList<>();
            List<DepartmentModel> departmentModels = deptList;
            for (DepartmentModel item : departmentModels) {
                if ("dept".equals(item.getType())) {
                    de.add(item);
                } else if ("user".equals(item.getType())) {
                    us.add(item);
                }
            }
            datas.addAll(de);
            datas_persion.addAll(us);
            textLineTypeAdapter.notifyDataSetChanged();
            autoTextAdapter.notifyDataSetChanged();
            userAdapter.notifyDataSetChanged();
        }

        @Override
        public void doFail(String errorMsg) {
            DialogComponent.setDialogCustomSingle(OrganizationContentActivity.this, errorMsg, getString(R.string.iknow), null);
            ShowNothing();
        }
    };

    /**
     * Hands deptId and flag to the getDeptList path together with getDeptListCallBack; results
     * come back asynchronously, not as a return value.
     */
    public void initContactList(String deptId, String flag) {

        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .getDeptList(this, "/ilink-address-book/getDeptList", "YOUR_APP_TOKEN", deptId, flag, true, getDeptListCallBack);
    }

    //数据异常的时候，显示站位图
    public void ShowNothing() {
        findViewById(R.id.no_iv).setVisibility(View.VISIBLE);
    }

    /**
     * Posts the contact to the recordCommonUser path; onNextNew only logs a successful
     * RecordCommodUserEvent.
     */
    public void initRecordCommodUser(DepartmentModel model) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).recordCommonUser(this,
                "/ilink-address-book/recordCommonUser", "YOUR_APP_TOKEN", model, false);
    }

    @Override
    protected void onResume() {
        // This handles one step of a multi-level jump. While isBack is set, this level closes
        // itself unless its crumb is the target, meaning the last index equals targetPosition. In
        // that case it clears isBack and stays visible.
        if (OrganizationNavigator.getInstance().isIsBack()) {
            if (OrganizationNavigator.getInstance().getLableNameList() != null && OrganizationNavigator.getInstance().getLableNameList().size() > 0) {
                int size = OrganizationNavigator.getInstance().getLableNameList().size();
                if (OrganizationNavigator.getInstance().getTargetPosition() != size - 1) {
                    onBackPressed();
                } else {
                    OrganizationNavigator.getInstance().setIsBack(false);
                }
            }
        }


        super.onResume();
    }

    @Override
    public void onBackPressed() {
        List<DepartmentModel> lableNameList = OrganizationNavigator.getInstance().getLableNameList();
        try {
            // Drops this level's crumb before finishing, so the shared list again matches the
            // levels still open. On an empty list, remove(-1) throws, the exception is printed,
            // and the back action still goes ahead.
            lableNameList.remove(lableNameList.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
