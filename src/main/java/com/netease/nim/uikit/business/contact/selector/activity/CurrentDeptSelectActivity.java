/*
 * Lets the user pick people and departments from one level of the organization tree, keeping every
 * pick in the ContactSelectedList singleton so that selections and counters persist across the
 * stack of selector screens. On each resume it requests the current department's children, splits
 * them into department rows and person rows, and restores their checked state from the shared
 * selection. Row taps and the select-all box update the shared lists and counters, then post a
 * sticky FreshNumEvent that onNextNew uses to refresh the counter and row states. Submitting first
 * expands selected departments into their members through a second request, then builds a result
 * intent, stores it in MapDataUtils and finishes; results from child screens come back up the same
 * way. The schedule types (createschedule, updateschedule) use a separate joined-schedule list and
 * schedule counter.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.OrgPathItemModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.OrgPathModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListWithPathCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.utils.apputils.MapDataUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.list.CheckboxMenuItem;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.adapter.AutoTextAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.TextLineTypeAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;
import com.netease.nim.uikit.business.contact.selector.event.FreshNumEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CurrentDeptSelectActivity extends DPBaseActivity implements View.OnClickListener {

    private CustomSreachViewNoImg search_view;
    private RecyclerView contact_recyclerview_persion;
    /**
     * Request code for the child screens opened with startActivityForResult, which are drill-down
     * and search; onActivityResult only acts on results that come back under it.
     */
    private int CONTACT_REQUEST_CODE = 666;// 请求码
    private int CONTACT_RESULT_CODE = 88;  // 多选返回
    /**
     * Result code this screen sets on submit, and the only child result code it relays upward, so
     * a submit on a deep level unwinds every level above it.
     */
    private int CONTACT_RESULT_TRUNBACK_CODE = 99;  // 多选直接返回
    private LinearLayout near_ll;
    private RecyclerView contact_recyclerview;
    private RecyclerView lable_name_rv;
    private TextView tv_seleced_num;
    private TextView tv_seleced_per;
    private ImageView iv_arrow;
    /**
     * Department rows of the current level. The list is the backing list of textLineTypeAdapter,
     * so clearing and refilling it in the list callback changes what the adapter shows.
     */
    private List<DepartmentModel> datas = new ArrayList<>();// 数据源
    /**
     * Person rows of the current level, shared with userAdapter in the same way as datas.
     */
    private List<DepartmentModel> datas_persion= new ArrayList<>();// 数据源
    private TextLineTypeAdapter textLineTypeAdapter = new TextLineTypeAdapter(getActivity(), R.layout.item_chechboxorganization_recyclview, datas);
    /**
     * The breadcrumb adapter wraps the navigator singleton's label list. initContactList clears
     * that list, the list callback refills it, and submit clears it again.
     */
    private  AutoTextAdapter autoTextAdapter=new AutoTextAdapter(this,R.layout.item_autotext,OrganizationNavigator.getInstance().getLableNameList());
    private UserInfoTypeAdapter userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion_nim, datas_persion, this);
    private CheckBox checkBoxAll;
    private CheckboxMenuItem item_all_checked;
    /**
     * Department this screen shows, from the "obj" extra. Without it initContactList makes no
     * request and the lists stay empty.
     */
    private DepartmentModel parentOrganizationModel;
    private List<OrgPathItemModel> departmentModelss;
    private int backF;
    private String type="";
    private String groupType = "";
    private String dept_id = "";
    private boolean selectedGroupStatus = false;
    /**
     * Cap shown in the counter text and checked on submit. It stays 100 when no "type" extra is
     * given.
     */
    private int maxPersonNumber = 100;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(getIntent().hasExtra("obj")){
            parentOrganizationModel= (DepartmentModel) getIntent().getSerializableExtra("obj");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            // The cap depends on type. "creategroup" parses the group_selected_num string resource
            // as an int, and Integer.parseInt throws NumberFormatException if that text is not
            // numeric. Any other type value falls back to getMaxGroupNum.
            if(type.equals("createschedule") || type.equals("updateschedule")){
                maxPersonNumber = IAppDefaultConfig.getMaxScheduleSelectNum();
            } else if (type.equals("teamavchat")){
                maxPersonNumber = IAppDefaultConfig.getMaxVideoMeetingNum();
            } else if (type.equals("creategroup")){
                maxPersonNumber = Integer.parseInt(getString(R.string.group_selected_num));
            } else {
                maxPersonNumber = IAppDefaultConfig.getMaxGroupNum();
            }
        }
        if (getIntent().hasExtra("backF")) {
            backF = getIntent().getIntExtra("backF", 0);
        }
        if (getIntent().hasExtra("TYPE_GROUP")) {
            groupType = getIntent().getStringExtra("TYPE_GROUP");
        }
        // Both flags are set before super.onCreate, together with the extras read above.
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_organizationcontent;
    }

    @Override
    protected void initView() {
        search_view = (CustomSreachViewNoImg) findViewById(R.id.search_view);
        search_view.notFindFocus();
        near_ll = (LinearLayout) findViewById(R.id.near_ll);
        contact_recyclerview = (RecyclerView) findViewById(R.id.contact_recyclerview);
        lable_name_rv=(RecyclerView)findViewById(R.id.lable_name_rv);
        contact_recyclerview_persion = (RecyclerView) findViewById(R.id.contact_recyclerview_persion);
        tv_seleced_num = (TextView) findViewById(R.id.tv_seleced_num);
        tv_seleced_per = (TextView) findViewById(R.id.tv_seleced_per);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        checkBoxAll = (CheckBox) findViewById(R.id.select_checkbox);
        item_all_checked = (CheckboxMenuItem) findViewById(R.id.item_all_checked);

        // On the recent-organization type the search box, the recent row and the breadcrumb bar
        // are hidden, so only the lists remain.
        if (NearOrganizationActivity.NEARORG.equals(type)) {
            search_view.setVisibility(View.GONE);
            near_ll.setVisibility(View.GONE);
            lable_name_rv.setVisibility(View.GONE);
        }

        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lable_name_rv.setLayoutManager(linearLayoutManager);
        lable_name_rv.setNestedScrollingEnabled(true);
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        contact_recyclerview_persion.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator)contact_recyclerview_persion.getItemAnimator()).setSupportsChangeAnimations(false);
        lable_name_rv.setAdapter(autoTextAdapter);
        contact_recyclerview.setAdapter(textLineTypeAdapter);
        contact_recyclerview_persion.setAdapter(userAdapter);
    }

    /**
     * Takes a View so it can serve as a layout onClick handler. Both branches act only on the rows
     * of the current level and leave selections from other levels alone.
     */
    public void AllSelected(View view) {
        // The checkbox is read as the current select-all state. Each branch sets it explicitly at
        // its end, so it flips once per call.
        if (checkBoxAll.isChecked()) {//取消全选
            if (datas != null && datas.size() != 0) {
                for (DepartmentModel model : datas) {
                    //移除汇报组织
                    Iterator iter = ContactSelectedList.getInstance().getSelectedOrgDepartments().iterator();
                    while (iter.hasNext()) {
                        DepartmentModel model1 = (DepartmentModel) iter.next();
                        if (model1.getId().equals(model.getId())) {
                            iter.remove();
                            // Both counters drop by the department's member count for each
                            // matching entry. For example, a department with num 12 listed once
                            // lowers each counter by 12.
                            ContactSelectedList.getInstance().setNum(-model.getNum());
                            ContactSelectedList.getInstance().setScheduleNum(-model.getNum());
                        }
                    }
                    model.setSelected(false);
                }
            }
            if (datas_persion != null && datas_persion.size() != 0) {
                int num_disselected = 0;
                int schedele_disselected = 0;
                for (DepartmentModel model : datas_persion) {
                    // The key is set to false rather than removed. submit only keeps keys that
                    // also have an entry in the selected-person list, so a false key whose entry
                    // is removed below adds nothing to the result.
                    ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), false);
                    //移除用户
                    Iterator iter = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                    while (iter.hasNext()) {
                        DepartmentModel model1 = (DepartmentModel) iter.next();
                        if (model1.getIm_accid().equals(model.getIm_accid())) {
                            iter.remove();
                            // Removals are counted and the counters are adjusted once after the
                            // loop. For example, three people each found once lower both counters
                            // by 3.
                            num_disselected =num_disselected+1;
                        }
                    }
                    Iterator iterator= ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                    while (iterator.hasNext()){
                        DepartmentModel model1= (DepartmentModel) iterator.next();
                        if (model1.getIm_accid().equals(model.getIm_accid())){
                            iterator.remove();
                            schedele_disselected =schedele_disselected+1;
                        }
                    }
                    model.setSelected(false);
                }
                ContactSelectedList.getInstance().setNum(-num_disselected);
                ContactSelectedList.getInstance().setScheduleNum(-schedele_disselected);
            }
            textLineTypeAdapter.notifyDataSetChanged();
            userAdapter.notifyDataSetChanged();
            RxBus.getInstance().postSticky(new FreshNumEvent(true));
            checkBoxAll.setChecked(false);
        } else {//全选
            if (datas != null && datas.size() != 0) {
                for (DepartmentModel model : datas) {
                    // The add is skipped when the list already contains the model, so repeating
                    // select-all does not add the department again.
                    if (!ContactSelectedList.getInstance().getSelectedOrgDepartments().contains(model)) {
                        ContactSelectedList.getInstance().getSelectedOrgDepartments().add(model);
                    }
                    // Counters grow only for rows not yet checked, so a department that was
                    // already selected is not counted twice.
                    if (!model.isSelected()) {
                        ContactSelectedList.getInstance().setNum(model.getNum());
                        ContactSelectedList.getInstance().setScheduleNum(model.getNum());
                    }

                    model.setSelected(true);
                }
            }
            if (datas_persion != null && datas_persion.size() != 0) {
                int num_selected =0;
                int selected_schedule=0;
                for (DepartmentModel model : datas_persion) {
                    // An existing key keeps its value. submit looks only at which keys exist and
                    // whether a person entry matches, so the stored value does not change the
                    // result.
                    if (!ContactSelectedList.getInstance().getHashtable().containsKey(model.getIm_accid())) {
                        ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), true);
                    }
                    // Each counter grows only by the rows newly added to its list. For example,
                    // five rows of which two were already selected add 3.
                    if (!ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().contains(model)) {
                        num_selected =num_selected+1;
                        ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(model);
                    }
                    if(!ContactSelectedList.getInstance().getSelectedJoinedSchedule().contains(model)){
                        selected_schedule =selected_schedule+1;
                        ContactSelectedList.getInstance().getSelectedJoinedSchedule().add(model);
                    }


                    model.setSelected(true);
                    // Taking the row out of the deleted-person list stops onNextNew from
                    // unchecking it again.
                    if (ContactSelectedList.getInstance().getDetelePersonDepartmentModels().contains(model))
                        ContactSelectedList.getInstance().getDetelePersonDepartmentModels().remove(model);
                }
                ContactSelectedList.getInstance().setNum(num_selected);
                ContactSelectedList.getInstance().setScheduleNum(selected_schedule);
            }
            textLineTypeAdapter.notifyDataSetChanged();
            userAdapter.notifyDataSetChanged();
            // Clearing the deleted-department list stops onNextNew from unchecking department rows
            // that were just selected.
            ContactSelectedList.getInstance().getDeleteOrgDepartments().clear();//清空删除组织
            RxBus.getInstance().postSticky(new FreshNumEvent(true));
            checkBoxAll.setChecked(true);
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        setTitleBarText("选择联系人");
        findViewById(R.id.near_organization_ll).setOnClickListener(this);
        findViewById(R.id.near_contactpersion_ll).setOnClickListener(this);
        findViewById(R.id.ll_selected).setOnClickListener(this);
        findViewById(R.id.ll_sumbit).setOnClickListener(this);
        // A department row has two actions: a tap toggles its selection, and doAction drills down
        // into its sub-departments.
        textLineTypeAdapter.setiOnClickListener(new TextLineTypeAdapter.IOnClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    LinearLayout ll = view.findViewById(R.id.ll_xiaji);
                    DepartmentModel model = (DepartmentModel) textLineTypeAdapter.getData().get(position);
                    // The checked flag on the row model decides whether this tap deselects or
                    // selects.
                    if (model.isSelected()) {
                        selectedGroupStatus = false;
                        ContactSelectedList.getInstance().getSelectedOrgDepartments().remove(model);
                        ContactSelectedList.getInstance().getSelectedOrgDepartments().remove(model);
                        // An id-based sweep follows the removal by object, so separate instances
                        // of the same department are removed as well.
                        Iterator<DepartmentModel> iterator =   ContactSelectedList.getInstance().getSelectedOrgDepartments().iterator();
                        while (iterator.hasNext()){
                            DepartmentModel departmentModel = iterator.next();
                            if (model.getId().equals(departmentModel.getId())){
                                iterator.remove();
                            }
                        }
                        // The counters are lowered by the department's member count once, however
                        // many entries were removed.
                        ContactSelectedList.getInstance().setNum(-model.getNum());
                        ContactSelectedList.getInstance().setScheduleNum(-model.getNum());
                        RxBus.getInstance().postSticky(new FreshNumEvent(true));
                        model.setSelected(false);
                        textLineTypeAdapter.notifyItemChanged(position);
                    } else {
                        // Selecting a department does not check the cap. The counters rise by its
                        // member count, so a department of 8 moves a counter from 2 to 10, and an
                        // overrun is only caught on submit.
                        selectedGroupStatus = true;
                        ContactSelectedList.getInstance().getSelectedOrgDepartments().add(model);
                        ContactSelectedList.getInstance().setNum(model.getNum());
                        ContactSelectedList.getInstance().setScheduleNum(model.getNum());
                        RxBus.getInstance().postSticky(new FreshNumEvent(true));
                        model.setSelected(true);
                        textLineTypeAdapter.notifyItemChanged(position);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void doAction(int positon) {
                Intent intent = new Intent();
                // Only a has_child value of "1" drills down. Any other value, null included, shows
                // the no-sub-department dialog.
                if(!("1").equals(datas.get(positon).getHas_child())){
                    DialogComponent.setDialogCustomSingle(CurrentDeptSelectActivity.this, "暂无下级组织", getString(R.string.iknow), null);
                }else {
                    intent.putExtra("obj", datas.get(positon));
                    intent.putExtra("type",type);
                    intent.putExtra("TYPE_GROUP",groupType);
                    intent.setClass(CurrentDeptSelectActivity.this, ContactSelectedActivity.class);
                    // The flag records that the next screen was opened from here. onBackPressed
                    // resets it to false.
                    MapDataUtils.getInstance().put("isFromCurrentDeptSelectActivity", true);
                    startActivityForResult(intent, CONTACT_REQUEST_CODE);
                }
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Person rows are toggled one at a time, each counting as one toward both
                // counters.
                DepartmentModel model = (DepartmentModel) userAdapter.getItem(position);
                // A row without im_accid is rejected, because the accid is the key for the
                // hashtable and for every match below.
                if (model.getIm_accid() == null || "".equals(model.getIm_accid())) {
                    Toast.makeText(CurrentDeptSelectActivity.this, "当前用户数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }


                boolean selected = model.isSelected();
                if (selected) {
                    ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), false);

                    // Removal is first by object and then by accid, so copies of the same person
                    // held as other instances are dropped too.
                    ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().remove(model);
                    ContactSelectedList.getInstance().getSelectedJoinedSchedule().remove(model);
                    // The joined-schedule list is swept by accid only for schedule types. For
                    // other types only the removal by object just above applies.
                    if(type.equals("createschedule") || type.equals("updateschedule")){
                        Iterator<DepartmentModel> iterator = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                        while (iterator.hasNext()){
                            DepartmentModel model1 = iterator.next();
                            if(model.getIm_accid().equals(model1.getIm_accid())){
                                iterator.remove();
                            }
                        }
                    }


                    Iterator<DepartmentModel> iterator = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                    while (iterator.hasNext()){
                        DepartmentModel departmentModel = iterator.next();
                        if (model.getIm_accid().equals(departmentModel.getIm_accid())){
                            iterator.remove();
                        }
                    }

                    // Both counters drop by exactly one, however many entries were removed.
                    ContactSelectedList.getInstance().setNum(-1);
                    ContactSelectedList.getInstance().setScheduleNum(-1);
                    model.setSelected(false);
                } else {
                    IAppDefaultConfig.getInstance();
                    // Capacity is checked through isFull with the MAXGROUPNUM key. When it reports
                    // full, nothing changes except the toast and the refresh below.
                    if (!ContactSelectedList.getInstance().isFull("MAXGROUPNUM")) {
                        ContactSelectedList.getInstance().getHashtable().put(model.getIm_accid(), true);
                        // Only schedule types add the person to the joined-schedule list, but both
                        // counters rise by one for every type.
                        if (type.equals("createschedule") || type.equals("updateschedule"))
                            ContactSelectedList.getInstance().getSelectedJoinedSchedule().add(model);
                        ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(model);
                        // Removing the person from the deleted list stops onNextNew from
                        // unchecking the row that was just selected.
                        ContactSelectedList.getInstance().getDetelePersonDepartmentModels().remove(model);

                        ContactSelectedList.getInstance().setNum(1);
                        ContactSelectedList.getInstance().setScheduleNum(1);
                        model.setSelected(true);
                    } else {
                        Toast.makeText(CurrentDeptSelectActivity.this,"选择人数已到达最大限度", Toast.LENGTH_SHORT).show();
                    }
                }
                // The row is redrawn and the event posted after either branch, including the full
                // case.
                userAdapter.notifyItemChanged(position);
                RxBus.getInstance().postSticky(new FreshNumEvent(true));
            }
        });

        autoTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last crumb is the current level and is ignored. Crumb 0 goes back; any other
                // crumb opens a fresh instance for that department and finishes this one.
                // TYPE_GROUP is passed on, so groupType carries over there.
                List<DepartmentModel> list=OrganizationNavigator.getInstance().getLableNameList();
                if(position!=list.size()-1){
                    // Both branches record the chosen crumb index in the navigator singleton
                    // before leaving this screen.
                    OrganizationNavigator.getInstance().setIsBack(true);
                    OrganizationNavigator.getInstance().setTargetPosition(position);
                    if(position!=0) {
                        // The new model carries only the id and flag, which are the only fields
                        // initContactList reads from parentOrganizationModel. The crumb's name is
                        // not carried over.
                        DepartmentModel model = new DepartmentModel();
                        model.setId(list.get(position).getId());
                        model.setFlag(list.get(position).getFlag());
                        Intent intent = new Intent();
                        intent.putExtra("obj", model);
                        intent.putExtra("type", type);
                        intent.putExtra("TYPE_GROUP", groupType);
                        intent.setClass(CurrentDeptSelectActivity.this, CurrentDeptSelectActivity.class);
                        startActivity(intent);
                        MapDataUtils.getInstance().put("isFromCurrentDeptSelectActivity", true);
                        finish();
                    }else{
                        OrganizationNavigator.getInstance().setIsBack(true);
                        OrganizationNavigator.getInstance().setTargetPosition(0);
                        onBackPressed();
                    }
                }
                int num=list.size();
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

        // Search opens WorkQueryActivity with the same request code, so a submit there is relayed
        // upward by onActivityResult.
        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                Intent intent = new Intent(CurrentDeptSelectActivity.this,WorkQueryActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("TYPE_GROUP",groupType);
                startActivityForResult(intent, CONTACT_REQUEST_CODE);
            }
        });

        // The title-bar back arrow behaves like tapping the first crumb: it records position 0 and
        // goes back.
        setGoBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizationNavigator.getInstance().setIsBack(true);
                OrganizationNavigator.getInstance().setTargetPosition(0);
                onBackPressed();
            }
        });
    }



    /**
     * Runs on every resume, so the counter and lists are refreshed when a child screen returns. It
     * shows the schedule counter for schedule types and the general counter for other types. For
     * example, 3 selected with a cap of 100 shows "3" and "(3/100)".
     */
    private void initContactList() {
        if(type.equals("createschedule") || type.equals("updateschedule")){
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum())+"/"+maxPersonNumber + ")");
            showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
        }else {
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum())+"/"+maxPersonNumber + ")");
            showArrowAndButton(ContactSelectedList.getInstance().getNum());
        }

        // The breadcrumb list is cleared before the request, so the list callback rebuilds it from
        // the organization path.
        OrganizationNavigator.getInstance().getLableNameList().clear();
        if (parentOrganizationModel != null) {
            dept_id = parentOrganizationModel.getId()==null?"":parentOrganizationModel.getId();
            String dept_id = parentOrganizationModel.getId() == null ? "" : parentOrganizationModel.getId();
            initContactList(dept_id,String.valueOf(parentOrganizationModel.getFlag()));
            // If the list is still empty at this point, a root crumb with id "0" and the label 联系人
            // is added so the breadcrumb bar has at least one item.
            if(OrganizationNavigator.getInstance().getLableNameList().isEmpty()){
                DepartmentModel model1 = new DepartmentModel();
                model1.setId("0");
                model1.setName("联系人");
                OrganizationNavigator.getInstance().getLableNameList().add(model1);
            }
        }
    }

    /**
     * Fills both lists from the department-list response and rebuilds the breadcrumb from its
     * organization path.
     */
    public GetDeptListWithPathCallBack getDeptListWithPathCallBack = new GetDeptListWithPathCallBack() {

        @Override
        public void doSuccess(OrgPathModel orgPathModel, List<DepartmentModel> datas) {
            // Both lists are cleared first, so a reload replaces the old rows instead of appending
            // to them.
            CurrentDeptSelectActivity.this.datas.clear();
            CurrentDeptSelectActivity.this.datas_persion.clear();
            // Each path item becomes a crumb and is appended to the list as it stands, so any
            // crumb already in the list stays in front.
            departmentModelss = orgPathModel.getOrgpath();
            if (departmentModelss != null) {
                for (OrgPathItemModel model : departmentModelss) {
                    DepartmentModel departmentModel = new DepartmentModel();
                    departmentModel.setId(model.getId());
                    departmentModel.setFlag(model.getFlag());
                    departmentModel.setName(model.getName());
                    OrganizationNavigator.getInstance().getLableNameList().add(departmentModel);
                }
            }
            //结果分离
            List<DepartmentModel> models_dept = new ArrayList<>();
            List<DepartmentModel> models_user = new ArrayList<>();
            //遍历将部门和用户分开放置
            for (DepartmentModel model : datas) {
                if ("dept".equals(model.getType())) {
                    //部门放置在其中
                    models_dept.add(model);
                } else if ("user".equals(model.getType())) {
                    //用户所在的组织公示人员列表中去除自己
                    if (!model.getCode().equals(UserData.getInstance().getUserCode(CurrentDeptSelectActivity.this)))
                        models_user.add(model);
                }
            }


            //部门数据集合中增加数据
            CurrentDeptSelectActivity.this.datas.addAll(models_dept);
            //用户信息显示
            CurrentDeptSelectActivity.this.datas_persion.addAll(models_user);

            // The select-all row is hidden when the level has no departments and no people.
            if (CurrentDeptSelectActivity.this.datas.size() == 0 && CurrentDeptSelectActivity.this.datas_persion.size() == 0) {
                item_all_checked.setVisibility(View.GONE);
            } else {
                item_all_checked.setVisibility(View.VISIBLE);
            }

            //初始化一次选中选中全选状态
            int selectedCount = 0;
            // Checked state is restored from the shared selection by id. The select-all box is
            // finally set below, from both the department and the person rows.
            for (DepartmentModel selectorganizationModel : ContactSelectedList.getInstance().getSelectedOrgDepartments()) {
                // Each shared department is matched against every row by id, which costs one pass
                // over the rows per shared entry.
                for (DepartmentModel model : textLineTypeAdapter.getData()) {
                    if (selectorganizationModel.getId().equals(model.getId())) {
                        int srcposition = textLineTypeAdapter.getData().indexOf(model);
                        textLineTypeAdapter.getData().get(srcposition).setSelected(true);
                        ++selectedCount;
                        textLineTypeAdapter.notifyItemChanged(srcposition);
                    }
                }
            }
            if (selectedCount != 0 && selectedCount == textLineTypeAdapter.getData().size())
                checkBoxAll.setChecked(true);


            //初始化一次选中选中全选状态
            int selectedpersioncount = 0;
            // Schedule types restore person checks from the joined-schedule list and other types
            // from the selected-person list. Both match on accid.
            if(type.equals("createschedule") || type.equals("updateschedule")){
                for (DepartmentModel schdulemodel : ContactSelectedList.getInstance().getSelectedJoinedSchedule()) {
                    for (DepartmentModel model : userAdapter.getData()) {
                        if (schdulemodel.getIm_accid().equals(model.getIm_accid())) {
                            int srcposition = userAdapter.getData().indexOf(model);
                            userAdapter.getData().get(srcposition).setSelected(true);
                            ++selectedpersioncount;
                            userAdapter.notifyItemChanged(srcposition);
                        }
                    }
                }
            }else {
                for (DepartmentModel modelpersion : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()) {
                    for (DepartmentModel model : userAdapter.getData()) {
                        if (modelpersion.getIm_accid().equals(model.getIm_accid())) {
                            int srcposition = userAdapter.getData().indexOf(model);
                            userAdapter.getData().get(srcposition).setSelected(true);
                            ++selectedpersioncount;
                            userAdapter.notifyItemChanged(srcposition);
                        }
                    }
                }
            }
            // For example, 2 department rows and 3 person rows with 5 matches leave the box
            // checked, while 4 matches leave it unchecked.
            checkBoxAll.setChecked(selectedCount + selectedpersioncount != 0
                    && selectedCount + selectedpersioncount == textLineTypeAdapter.getData().size() + userAdapter.getData().size());
            //标记锁定人员为原有选中
            for (String key : ContactSelectedList.getInstance().getLockPerson()) {
                for (DepartmentModel modelpersion : userAdapter.getData()) {
                    if (key.equals(modelpersion.getIm_accid())) {
                        int srcposition = userAdapter.getData().indexOf(modelpersion);
                        userAdapter.getData().get(srcposition).setOldDataSelected(true);
                        userAdapter.notifyItemChanged(srcposition);
                    }
                }
            }

            textLineTypeAdapter.notifyDataSetChanged();
            autoTextAdapter.notifyDataSetChanged();
            userAdapter.notifyDataSetChanged();
            // The bar scrolls to the last crumb. getViewByPosition returns null when that item is
            // not laid out yet, which the null check covers; otherwise the last crumb is drawn in
            // black.
            lable_name_rv.smoothScrollToPosition(OrganizationNavigator.getInstance().getLableNameList().size()-1);
            View view=autoTextAdapter.getViewByPosition(lable_name_rv,OrganizationNavigator.getInstance().getLableNameList().size()-1,R.id.tv_autotext);
            if(view!=null)
                ((TextView)view).setTextColor(getResources().getColor(R.color.black));
        }

        @Override
        public void doFailed(String errorMsg) {
            // On failure a dialog and the empty-state image are shown, and the lists keep their
            // previous contents.
            DialogComponent.setDialogCustomSingle(CurrentDeptSelectActivity.this, errorMsg, getString(R.string.iknow), null);
            CurrentDeptSelectActivity.this.ShowNothing();
        }
    };

    /****
     * 按组织获取成员后合入已选并提交
     */
    GetDeptListCallBack getDeptListCallBackByDeptIds = new GetDeptListCallBack() {
        // Members fetched for the selected departments are merged into the shared selection, and
        // then submit runs.
        @Override
        public void doSuccess(List<DepartmentModel> datas_persion) {
            // Schedule types merge into the joined-schedule list. Other types merge into the
            // hashtable and the selected-person list.
            if(type.equals("createschedule") || type.equals("updateschedule")){
                List<DepartmentModel> models = ContactSelectedList.getInstance().getSelectedJoinedSchedule();
                models.addAll(datas_persion);
                for(int i=0;i<models.size();i++){
                    // The duplicate removal keeps the first entry for each accid. The inner index
                    // runs from the end downward, so a removal does not shift entries that are
                    // still to be checked. For example, [a,b] plus [b,c] gives [a,b,b,c], and i=1
                    // removes index 2, leaving [a,b,c].
                    for(int j=models.size()-1;j > i;j -- ){
                        if(models.get(i).getIm_accid().equals(models.get(j).getIm_accid())){
                            models.remove(j);
                        }
                    }
                }
                ContactSelectedList.getInstance().setSelectedJoinedSchedule(models);
                // The counter setters take deltas everywhere in this class, so adding minus the
                // current value plus the size sets the counter to the list size. For example, a
                // counter of 5 with 3 entries becomes 5 + (-5 + 3) = 3.
                ContactSelectedList.getInstance().setScheduleNum(-ContactSelectedList.getInstance().getScheduleNum()+ models.size());
            }else {
                // Members are appended without a duplicate check. submit still lists each accid at
                // most once, because it walks the hashtable keys and stops at the first matching
                // entry.
                for (DepartmentModel departmentModel : datas_persion) {
                    ContactSelectedList.getInstance().getHashtable().put(departmentModel.getIm_accid(), true);
                    ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(departmentModel);
                }
            }

            // Submit runs only on success. On failure only the dialog appears and this screen
            // stays open.
            submit();

        }

        @Override
        public void doFail(String strError) {
            DialogComponent.setDialogCustomSingle(CurrentDeptSelectActivity.this, strError, getString(R.string.iknow), null);
        }
    };

    /**
     * Requests the children of dept_id with the given flag from the getDeptList endpoint, and the
     * result goes to getDeptListWithPathCallBack.
     */
    public void initContactList(String dept_id,String flag) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .getDeptListType(this,"/ilink-address-book/getDeptList", "DD74F408961466C2F2EA563A77885215",
                        dept_id,
                        flag,
                        1,
                        false,
                        getDeptListWithPathCallBack);
    }
    /**
     * dept_ids is the comma-joined id string built by addCommaString, and the member list goes to
     * getDeptListCallBackByDeptIds.
     */
    public void initContactList(String dept_ids)
    {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .getDeptMemberListByOrgIds(this,"/ilink-address-book/getUserByDeptIdList",
                        "DD74F408961466C2F2EA563A77885215",
                        dept_ids,
                        true,
                        getDeptListCallBackByDeptIds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the screen listing the current selection and passes the type along.
        if (v.getId() == R.id.ll_selected) {//已选
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            jumpToActivity(SelectedShowActivity.class, bundle);
        } else if (v.getId() == R.id.ll_sumbit) {//提交
            // The cap is enforced here only for schedule types, using the schedule counter, and
            // for creategroup, using the general counter. Other types are not checked. For
            // example, with a cap of 100 a count of 101 shows a toast and returns.
            if(type.equals("createschedule") || type.equals("updateschedule")){
                if(ContactSelectedList.getInstance().getScheduleNum() > maxPersonNumber){
                    Toast.makeText(getActivity(),String.format("选择人数不能大于%d人",maxPersonNumber),Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (type.equals("creategroup") && ContactSelectedList.getInstance().getNum() > maxPersonNumber){
                    Toast.makeText(getActivity(),String.format("选择人数不能大于%d人",maxPersonNumber),Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //判断是否存在选中组织
            if (ContactSelectedList.getInstance().getSelectedOrgDepartments() != null && ContactSelectedList.getInstance().getSelectedOrgDepartments().size() != 0) {
                String ids = addCommaString(ContactSelectedList.getInstance().getSelectedOrgDepartments());
                initContactList(ids);
            } else {
                submit();
            }
        } else if (id == R.id.near_organization_ll) {//近期组织
            jumpToActivity(NearOrganizationActivity.class);
        } else if (id == R.id.near_contactpersion_ll) {//近期联系人
            jumpToActivity(NearContactPersionActivity.class);
        }
    }

    /**
     * A count of zero hides the arrow and dims the submit button to 0.6 alpha and disables it. Any
     * other count restores full alpha and enables it.
     */
    private void showArrowAndButton(int num) {
        if (num == 0) {
            iv_arrow.setVisibility(View.GONE);
            AppUtils.setAlphaAllView(findViewById(R.id.ll_sumbit),0.6f);
            findViewById(R.id.ll_sumbit).setEnabled(false);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
            AppUtils.setAlphaAllView(findViewById(R.id.ll_sumbit),1.0f);
            findViewById(R.id.ll_sumbit).setEnabled(true);
        }
    }

    /**
     * Reacts to the sticky FreshNumEvent posted by the toggles here and possibly by other screens.
     * It redraws the counter and re-syncs row states with the shared lists.
     */
    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof FreshNumEvent && ((FreshNumEvent) baseEvent).isSuccess()) {
            // The general counter is always written first, and schedule types then overwrite it
            // with the schedule counter.
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum())+"/"+maxPersonNumber + ")");
            showArrowAndButton(ContactSelectedList.getInstance().getNum());
            if(type.equals("createschedule") || type.equals("updateschedule")){
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
                tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum())+"/"+maxPersonNumber + ")");
                showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
            }
            // People removed elsewhere are found in the deleted-person list and unchecked here.
            // The match uses list contains, not accid.
            for (DepartmentModel model : ContactSelectedList.getInstance().getDetelePersonDepartmentModels()) {
                if (userAdapter.getData().contains(model)) {
                    int position = userAdapter.getData().indexOf(model);
                    userAdapter.getData().get(position).setSelected(false);
                    userAdapter.notifyItemChanged(position);
                }
            }
            //遍历已选人进行处理
            for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedJoinedMeeting()) {

                for (DepartmentModel model2 : userAdapter.getData()) {
                    if (model.getIm_accid().equals(model2.getIm_accid())) {
                        int position = userAdapter.getData().indexOf(model2);
                        userAdapter.getData().get(position).setSelected(true);
                        userAdapter.getData().get(position).setOldDataSelected(true);
                        userAdapter.notifyItemChanged(position);
                    }
                }
            }
            //遍历处理已删组织
            for (DepartmentModel model : ContactSelectedList.getInstance().getDeleteOrgDepartments()) {
                if (textLineTypeAdapter.getData().contains(model)) {
                    int srcposition = textLineTypeAdapter.getData().indexOf(model);
                    textLineTypeAdapter.getData().get(srcposition).setSelected(false);
                    textLineTypeAdapter.notifyItemChanged(srcposition);
                }
            }

        }
    }

    /**
     * Builds the result intent from the shared selection, stores it and finishes this screen.
     */
    public void submit() {
        Intent intent = new Intent();
        // The breadcrumb list is cleared so the next selector session starts without crumbs.
        OrganizationNavigator.getInstance().getLableNameList().clear();
        ArrayList<String> personInfo = new ArrayList<>();
        // An accid is listed only if its hashtable key also has a selected-person entry. The break
        // adds each key at most once, and the order follows the key set's iteration, not the order
        // of selection.
        for (String key:ContactSelectedList.getInstance().getHashtable().keySet()){
            for (DepartmentModel  departmentModel : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()){
                if(departmentModel.getIm_accid().equals(key)){
                    personInfo.add(departmentModel.getIm_accid());
                    break;
                }
            }
        }
        intent.putExtra("RESULT_DATA", personInfo);
        intent.putExtra("groupType",groupType);
        if (type.equals("creategroup") || type.equals("teamavchat")) {

        } else if (type.equals("createschedule") || type.equals("updateschedule")) {
            List<String> personInfo2 = new ArrayList<>();
            for (String key : ContactSelectedList.getInstance().getHashtable().keySet()) {
                for (DepartmentModel departmentModel : ContactSelectedList.getInstance().getSelectedJoinedSchedule()) {
                    if (departmentModel.getIm_accid().equals( key)) {
                        personInfo2.add(departmentModel.getIm_accid());
                        break;
                    }
                }
            }
            // For schedule types the selected departments are cleared, and RESULT_DATA is replaced
            // by the joined-schedule model list, which is cast to Serializable.
            ContactSelectedList.getInstance().getSelectedOrgDepartments().clear();
            intent.putExtra("RESULT_DATA", (Serializable) ContactSelectedList.getInstance().getSelectedJoinedSchedule());
        } else if (type.equals("P2P_CREATE_GROUP")) {

        } else if (type.equals("NORMALTEAM_CREATE_GROUP")) {

        } else if (type.equals("ADVANCEDTEAM_CREATE_GROUP")) {

        } else if (type.equals("TEAM_ADD_AVCHATTING")) {

        }
        // The intent is also stored under currentDeptSelectedData, where it can be read without
        // onActivityResult. A screen opened from a crumb with plain startActivity has no caller
        // waiting for its result.
        setResult(CONTACT_RESULT_TRUNBACK_CODE, intent);
        MapDataUtils.getInstance().put("currentDeptSelectedData",intent);
        finish();
    }

    /**
     * 将组织ID以逗号拼接成字符串
     */
    public String addCommaString(List<DepartmentModel> selectedOrgDepartments) {
        // For example, ids "a", "b" and "c" give "a,b,c", and an empty list gives "".
        String ids = "";
        for (int i = 0; i < selectedOrgDepartments.size(); i++) {
            if (i == 0)
                ids = selectedOrgDepartments.get(i).getId();
            else
                ids += "," + selectedOrgDepartments.get(i).getId();
        }
        return ids;
    }


    /**
     * Shows the empty-state image. Nothing in this class hides it again.
     */
    public void ShowNothing() {
        findViewById(R.id.no_iv).setVisibility(View.VISIBLE);
    }

    /**
     * Reports the given user to the common-contact endpoint through the contact ability. No
     * callback is passed, so the outcome is not observed here.
     */
    public void initRecordCommodUser(DepartmentModel userModel) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .recordCommonUser(this, "/ilink-address-book/recordCommonUser", "DD74F408961466C2F2EA563A77885215", userModel,false);


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up selection changes made on child screens.
        initContactList();
    }

    @Override
    public void onBackPressed() {
        // The flag is reset so later screens do not treat the navigation as coming from here.
        MapDataUtils.getInstance().put("isFromCurrentDeptSelectActivity", false);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a drill-down or search result with the submit code is relayed. This screen forwards
        // the intent, stores it and finishes, so the whole stack unwinds; any other result leaves
        // it open.
        if(requestCode==CONTACT_REQUEST_CODE){
            if(resultCode==CONTACT_RESULT_TRUNBACK_CODE){
                setResult(CONTACT_RESULT_TRUNBACK_CODE, data);
                MapDataUtils.getInstance().put("currentDeptSelectedData",data);
                finish();
            }
        }
    }
}
