/*
 * Lets the user search the organisation's address book by keyword and tick or untick people,
 * keeping the choices in the shared ContactSelectedList singleton so that other selector screens
 * see the same selection. Each keystroke in the search box runs search, which flattens the
 * company/employee result into header and person rows and re-marks rows already chosen for the
 * current mode. A tap on a row adds or removes that person from the shared lists, then posts a
 * sticky FreshNumEvent so onNextNew redraws the "n/max" counter and the submit button. The "type"
 * extra picks the count limit, which selection lists apply and how the result Intent is filled on
 * submit.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.CheckPersionEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.SelectNumEvent;
import com.netease.nim.uikit.business.contact.selector.adapter.PersonSectionAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;
import com.netease.nim.uikit.business.contact.selector.event.FreshNumEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Search-and-select screen; the "type" string chooses between schedule mode
 * ("createschedule"/"updateschedule"), which reads the joined-schedule list and schedule count,
 * and every other mode, which reads the selected-person list and general count.
 */
public class WorkQueryActivity extends DPBaseActivity implements View.OnClickListener {
    private CustomSreachViewNoImg search_view_custom;
    private RecyclerView contact_recyclerview;
    /**
     * Backing list for userAdapter, refilled by a successful CheckPersionEvent; the RecyclerView
     * on screen shows personSectionAdapter instead.
     */
    private List<DepartmentModel> data = new ArrayList<>();
    private UserInfoTypeAdapter userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion_nim, data, this);
    private ImageView iv_arrow;
    private TextView tv_seleced_num, tv_seleced_per;
    private PersonSectionAdapter personSectionAdapter;
    /**
     * Flattened search result: one header row per company followed by its person rows; header rows
     * carry no EmployeeModel, which is why every loop over the rows checks t for null.
     */
    private List<PersonSectionModel> sectionData = new ArrayList<>();
    private ImageButton back_ib;
    /**
     * Stays 100 only when the Intent has no "type" extra; otherwise onCreate replaces it with the
     * limit for that mode.
     */
    private int maxPersonNumber = 100;//最多选择通讯录人数

    /**
     * Empty by default, so with no extra every type comparison below is false and submit falls to
     * the last branch.
     */
    private String type = "";
    private String groupType = "";

    /**
     * Reads the mode and group type from the Intent before calling super.onCreate, so they are
     * already set for any setup the base class runs during it; the activity is then registered
     * with ContactSelectedList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = false;
        ALLOW_GOBACK = false;
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            // Limit by mode: schedule types use the schedule maximum, "creategroup" parses the
            // group_selected_num string resource as an int, "teamavchat" uses the video meeting
            // maximum, and any other given type uses the group maximum.
            if (type.equals("createschedule") || type.equals("updateschedule")) {
                maxPersonNumber = IAppDefaultConfig.getMaxScheduleSelectNum();
            } else if (type.equals("creategroup")) {
                maxPersonNumber = Integer.parseInt(getString(R.string.group_selected_num));
            } else if (type.equals("teamavchat")) {
                maxPersonNumber = IAppDefaultConfig.getMaxVideoMeetingNum();
            } else {
                maxPersonNumber = IAppDefaultConfig.getMaxGroupNum();
            }
        }
        // Passed back unchanged as the "groupType" extra of the result Intent on submit.
        if (getIntent().hasExtra("TYPE_GROUP")) {
            groupType = getIntent().getStringExtra("TYPE_GROUP");
        }
        super.onCreate(savedInstanceState);
        ContactSelectedList.getInstance().pushActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workquery_nim;
    }

    @Override
    protected void initView() {
        search_view_custom = (CustomSreachViewNoImg) findViewById(R.id.search_view_custom);
        contact_recyclerview = (RecyclerView) findViewById(R.id.contact_recyclerview);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        tv_seleced_num = (TextView) findViewById(R.id.tv_seleced_num);
        tv_seleced_per = (TextView) findViewById(R.id.tv_seleced_per);
        // Person and header rows come from separate layouts, both handled by one
        // PersonSectionAdapter over sectionData.
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //解决RecyclerView刷新数据时闪烁的bug
        ((SimpleItemAnimator) contact_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        personSectionAdapter = new PersonSectionAdapter(this, R.layout.item_recyclerview_persion_nim, R.layout
                .item_recyclerview_personsection_head_nim, sectionData);
        contact_recyclerview.setAdapter(personSectionAdapter);
        // Grabbed here because initListener attaches a click handler to it, so this lookup must
        // run first.
        back_ib = (ImageButton) findViewById(R.id.back_ib);
    }

    @Override
    protected void initListener() {
        // ll_selected opens the list of chosen people; ll_sumbit finishes the selection; both go
        // to onClick.
        this.findViewById(R.id.ll_selected).setOnClickListener(this);
        this.findViewById(R.id.ll_sumbit).setOnClickListener(this);
        back_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A blank or whitespace-only query hides the clear icon and empties the result list
        // instead of searching; any other text starts a new search at once, so results follow
        // every keystroke.
        search_view_custom.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String text) {
                if (text.trim().length() == 0) {
                    search_view_custom.setRightIconVisibility(false);
                    sectionData.clear();
                    personSectionAdapter.notifyDataSetChanged();
                } else {
                    search_view_custom.setRightIconVisibility(true);
                    search(text);
                }
            }
        });
        // Pressing search on the keyboard runs the same search with the untrimmed text; search
        // trims it itself.
        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String text) {
                search(text);
            }
        });
        // Clearing the box triggers the text-change listener above with empty text, which empties
        // the results.
        search_view_custom.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view_custom.clear();
            }
        });
        // Toggles one person. A copy of the employee is built as a DepartmentModel because the
        // shared selection lists hold that type. Any exception, for instance a tap on a header row
        // whose t is null, is printed and the tap is ignored.
        personSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    EmployeeModel employeeModel = personSectionAdapter.getData().get(position).t;
                    DepartmentModel departmentModel = new DepartmentModel();
                    departmentModel.setId(employeeModel.getId());
                    departmentModel.setCode(employeeModel.getCode());
                    departmentModel.setName(employeeModel.getName());
                    departmentModel.setIm_accid(employeeModel.getIm_accid());
                    departmentModel.setImg_url(employeeModel.getImg_url());
                    departmentModel.setU_id(employeeModel.getU_id());
                    // The employee's selected flag decides whether this tap removes or adds the
                    // person.
                    if (employeeModel.isSelected()) {
                        //已经选中了，就移除
                        ContactSelectedList.getInstance().getHashtable().put(employeeModel.getIm_accid(), false);
                        ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().remove(departmentModel);
                        ContactSelectedList.getInstance().getSelectedJoinedSchedule().remove(departmentModel);
                        // Besides the remove() calls, the lists are swept by im_accid so that
                        // every entry for this person goes, even ones that are not equal to the
                        // fresh copy.
                        if (type.equals("createschedule") || type.equals("updateschedule")) {
                            Iterator<DepartmentModel> iterator1 = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                            while (iterator1.hasNext()) {
                                DepartmentModel department = iterator1.next();
                                if (departmentModel.getIm_accid().equals(department.getIm_accid())) {
                                    iterator1.remove();
                                }
                            }
                        }
                        Iterator<DepartmentModel> iterator = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                        while (iterator.hasNext()) {
                            DepartmentModel department = iterator.next();
                            if (departmentModel.getIm_accid().equals(department.getIm_accid())) {
                                iterator.remove();
                            }
                        }
                        // Removal passes -1 and addition passes 1 to both counters; the values
                        // read back from getNum and getScheduleNum are what the footer shows.
                        ContactSelectedList.getInstance().setNum(-1);
                        ContactSelectedList.getInstance().setScheduleNum(-1);
                        employeeModel.setSelected(false);
                    } else {
                        //还没有选中中，就添加
                        if (!ContactSelectedList.getInstance().isFull("MAXGROUPNUM")) {
                            ContactSelectedList.getInstance().getHashtable().put(employeeModel.getIm_accid(), true);
                            ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(departmentModel);
                            // Taking the person off the delete list keeps the two lists from both
                            // holding the same person.
                            ContactSelectedList.getInstance().getDetelePersonDepartmentModels().remove(departmentModel);
                            // Only schedule modes add to the joined-schedule list, matching which
                            // list search and initData read in those modes.
                            if (type.equals("createschedule") || type.equals("updateschedule")) {
                                ContactSelectedList.getInstance().getSelectedJoinedSchedule().add(departmentModel);
                            }
                            ContactSelectedList.getInstance().setNum(1);
                            ContactSelectedList.getInstance().setScheduleNum(1);
                            employeeModel.setSelected(true);
                        } else {
                            Toast.makeText(WorkQueryActivity.this, "选择人数已到达最大限度", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Redraws only the tapped row, then posts a sticky FreshNumEvent so onNextNew
                    // here, and any other listener, refreshes the counter from the shared counts.
                    personSectionAdapter.notifyItemChanged(position);
                    RxBus.getInstance().postSticky(new FreshNumEvent(true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Redraws all rows so ticks changed on another screen, such as after removals in
     * SelectedShowActivity, show up; the keyboard is raised only when the search box is empty.
     */
    @Override
    protected void onResume() {
        personSectionAdapter.notifyDataSetChanged();
        if (StringUtils.isEmpty(search_view_custom.getEditText())) {
            search_view_custom.showSoftInputFromWindow(this);
        } else {
            search_view_custom.hideSoftInputFromWindow(WorkQueryActivity.this);
        }
        super.onResume();
    }

    /**
     * Fills the footer from the shared count for this mode; e.g. schedule mode with a schedule
     * count of 3 and a limit of 50 shows "3" and "(3/50)" and enables submit.
     */
    @Override
    protected void initData() {
        if (type.equals("createschedule") || type.equals("updateschedule")) {
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber +
                    ")");
            showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
        } else {
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
            tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum()) + "/" + maxPersonNumber + ")");
            showArrowAndButton(ContactSelectedList.getInstance().getNum());
        }
    }

    /**
     * Reacts to bus events: a CheckPersionEvent refills userAdapter's data or shows the empty
     * view; a SelectNumEvent sets the footer straight from the number it carries; a FreshNumEvent
     * reloads the footer from ContactSelectedList.
     */
    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof CheckPersionEvent) {
            CheckPersionEvent mEvent = (CheckPersionEvent) event;
            if (mEvent.isSuccess()) {
                if (mEvent.getList().size() > 0) {
                    this.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                    data.clear();
                    data.addAll(mEvent.getList());
                    userAdapter.notifyDataSetChanged();
                } else {
                    this.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                }
            } else {
                this.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
            }
        } else if (event instanceof SelectNumEvent) {
            SelectNumEvent mEvent = (SelectNumEvent) event;
            tv_seleced_num.setText(String.valueOf(mEvent.getMun()));
            tv_seleced_per.setText("(" + String.valueOf(mEvent.getMun()) + "/" + maxPersonNumber + ")");
            showArrowAndButton(mEvent.getMun());
        }
        // Checked separately from the chain above, so the general count is written first and then,
        // in schedule mode, overwritten by the schedule count.
        if (event instanceof FreshNumEvent) {
            FreshNumEvent mEvent = (FreshNumEvent) event;
            if (mEvent.isSuccess()) {
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
                tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getNum()) + "/" + maxPersonNumber + ")");
                showArrowAndButton(ContactSelectedList.getInstance().getNum());
                if (type.equals("createschedule") || type.equals("updateschedule")) {
                    tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
                    tv_seleced_per.setText("(" + String.valueOf(ContactSelectedList.getInstance().getScheduleNum()) + "/" + maxPersonNumber + ")");
                    showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
                }
                // Unticks every shown row whose accid is on the delete list; position comes from
                // indexOf, so the adapter can redraw just that row.
                for (DepartmentModel departmentModel : ContactSelectedList.getInstance().getDetelePersonDepartmentModels()) {
                    for (PersonSectionModel model : personSectionAdapter.getData()) {
                        if (model.t != null && !TextUtils.isEmpty(model.t.getIm_accid()) && model.t.getIm_accid().equals(departmentModel
                                .getIm_accid())) {
                            int position = personSectionAdapter.getData().indexOf(model);
                            personSectionAdapter.getData().get(position).t.setSelected(false);
                            personSectionAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the CONTACT ability from AbilityGateWay to record the given person through its
     * recordCommonUser call.
     */
    public void initRecordCommodUser(DepartmentModel departmentModel) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).recordCommonUser(this, "/ilink-address-book/recordCommonUser",
                "DD74F408961466C2F2EA563A77885221", departmentModel, false);
    }

    /**
     * Passes the account to the CONTACT ability's checkPersion call; its reply arrives in
     * onNextNew as a CheckPersionEvent.
     */
    public void initcheckPersion(String account) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).checkPersion(this, "/ilink-address-book/searchOrgHrInfo",
                "DD74F408961466C2F2EA563A77885215", account, false);
    }

    /**
     * A count of exactly 0 hides the arrow and dims the submit area to 0.6 alpha and disables it;
     * any other value, negative included, shows the arrow and enables submit at full alpha.
     */
    private void showArrowAndButton(int num) {
        if (num == 0) {
            iv_arrow.setVisibility(View.GONE);
            AppUtils.setAlphaAllView(findViewById(R.id.ll_sumbit), 0.6f);
            findViewById(R.id.ll_sumbit).setEnabled(false);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
            AppUtils.setAlphaAllView(findViewById(R.id.ll_sumbit), 1f);
            findViewById(R.id.ll_sumbit).setEnabled(true);
        }
    }

    /**
     * Empty text returns at once; otherwise the trimmed text goes to the CONTACT ability's search,
     * whose callback rebuilds sectionData and redraws the list.
     */
    public void search(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).search(this, "/ilink-address-book/searchGroupByOrg",
                "DD74F408961466C2F2EA563A77885215", text.trim(), false, new SearchPersonByOrgCallBack() {
                    @Override
                    public void doSuccess(List<CompanyAndEmploeesModel> data) {
                        // Builds the rows: e.g. two companies with 2 and 3 employees, one of whom
                        // has the logged-in user's code, give 2 headers plus 4 person rows, since
                        // the current user is skipped.
                        if (data.size() > 0) {
                            findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                            sectionData.clear();
                            for (CompanyAndEmploeesModel model : data) {
                                sectionData.add(new PersonSectionModel(true, model.getCompanyname()));
                                for (EmployeeModel trueItem : model.getEmployees()) {
                                    if (!trueItem.getCode().equals(UserData.getInstance().getUserCode(WorkQueryActivity.this))) {
                                        sectionData.add(new PersonSectionModel(trueItem));
                                    }
                                }
                            }
                            // Marks rows already chosen: schedule modes tick people from the
                            // joined-schedule list, other modes from the selected-person list, so
                            // ticks reflect only the list this mode uses.
                            if (type.equals("createschedule") || type.equals("updateschedule")) {
                                for (DepartmentModel department : ContactSelectedList.getInstance()
                                        .getSelectedJoinedSchedule()) {
                                    for (int i = 0; i < personSectionAdapter.getData()
                                            .size(); i++) {
                                        EmployeeModel thatItem = personSectionAdapter.getData()
                                                .get(i).t;
                                        if (thatItem != null) {
                                            if (department.getIm_accid().equals(thatItem.getIm_accid())) {
                                                personSectionAdapter.getData().get
                                                        (i).t.setSelected(true);
                                            }
                                        }
                                    }
                                }
                            } else {
                                for (DepartmentModel department : ContactSelectedList.getInstance()
                                        .getSelectedPersonDepartmentModels()) {
                                    for (int i = 0; i < personSectionAdapter.getData()
                                            .size(); i++) {
                                        EmployeeModel thatItem = personSectionAdapter.getData().get(i).t;
                                        if (thatItem != null) {
                                            if (department.getIm_accid().equals(thatItem.getIm_accid())) {
                                                personSectionAdapter.getData().get(i).t.setSelected(true);
                                            }
                                        }
                                    }
                                }
                                // People already in the meeting are ticked and also flagged as old
                                // data.
                                for (DepartmentModel model : ContactSelectedList.getInstance().getSelectedJoinedMeeting()) {
                                    for (int i = 0; i < personSectionAdapter.getData().size(); i++) {
                                        EmployeeModel thatItem = personSectionAdapter.getData().get(i).t;
                                        if (thatItem != null) {
                                            if (model.getIm_accid().equals(thatItem.getIm_accid())) {
                                                personSectionAdapter.getData().get(i).t.setSelected(true);
                                                personSectionAdapter.getData()
                                                        .get(i).t.setOldDataSelected(true);
                                            }
                                        }
                                    }
                                }
                                // Locked people, found by im_accid in sectionData, get only the
                                // old-data flag and are not marked selected.
                                for (String im_accid : ContactSelectedList.getInstance().getLockPerson()) {
                                    for (int i = 0; i < sectionData.size(); i++) {
                                        EmployeeModel thatItem = sectionData.get(i)
                                                .t;
                                        if (thatItem != null) {
                                            if (im_accid.equals(thatItem.getIm_accid())) {
                                                sectionData.get(i).t.setOldDataSelected(true);
                                            }
                                        }
                                    }
                                }
                            }
                            personSectionAdapter.notifyDataSetChanged();
                        } else {
                            // No matches and a failed call end the same way: the list is emptied
                            // and the empty view shown, so rows from an older query never linger.
                            sectionData.clear();
                            personSectionAdapter.notifyDataSetChanged();
                            findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void doFailed(String msg) {
                        sectionData.clear();
                        personSectionAdapter.notifyDataSetChanged();
                        findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Request code 666 is used when opening SelectedShowActivity; the type is passed on so it uses
     * the same mode.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_selected) {
            Intent intent = new Intent(this, SelectedShowActivity.class);
            intent.putExtra("type", type);
            startActivityForResult(intent, 666);
        } else if (v.getId() == R.id.ll_sumbit) {
            // The limit is checked only in schedule modes against the schedule count and in
            // "creategroup" against the general count; other modes submit with no check here.
            if (type.equals("createschedule") || type.equals("updateschedule")) {
                if (ContactSelectedList.getInstance().getScheduleNum() > maxPersonNumber) {
                    Toast.makeText(getActivity(), String.format("选择人数不能大于%d人", maxPersonNumber), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            } else {
                if (type.equals("creategroup")) {
                    if (ContactSelectedList.getInstance().getNum() > maxPersonNumber) {
                        Toast.makeText(getActivity(), String.format("选择人数不能大于%d人", maxPersonNumber), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            Intent data = new Intent();
            ArrayList<String> personName = new ArrayList<>();
            // For each accid in the map, adds it once if the selected list holds a model with that
            // accid; e.g. map {a:true, b:false} with selected list [a] gives ["a"].
            for (String im_accid : ContactSelectedList.getInstance().getHashtable().keySet()) {
                for (DepartmentModel department : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()) {
                    if (department.getIm_accid().equals(im_accid)) {
                        personName.add(department.getIm_accid());
                        break;
                    }
                }
            }
            data.putExtra("RESULT_DATA", personName);
            data.putExtra("groupType", groupType);
            // Every branch passes the filled result Intent to
            // ContactSelectedList.removeAllButLastOne; only "mulitsection" also sets RESULT_OK
            // with it on this activity.
            if (type.equals("creategroup") || type.equals("teamavchat")) {
                ContactSelectedList.getInstance().removeAllButLastOne(data);
            } else if (type.equals("createschedule") || type.equals("updateschedule")) {
                ArrayList<String> personArray2 = new ArrayList<>();
                for (String im_accid : ContactSelectedList.getInstance().getHashtable().keySet()) {
                    Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                    while (it.hasNext()) {
                        DepartmentModel department = it.next();
                        if (department.getIm_accid().equals(im_accid)) {
                            personArray2.add(department.getIm_accid());
                            break;
                        }
                    }
                }
                // In schedule modes the chosen org departments are cleared and RESULT_DATA is
                // replaced by the joined-schedule list itself, sent as a Serializable.
                ContactSelectedList.getInstance().getSelectedOrgDepartments().clear();
                data.putExtra("RESULT_DATA", (Serializable) ContactSelectedList.getInstance().getSelectedJoinedSchedule());
                ContactSelectedList.getInstance().removeAllButLastOne(data);
            } else if (type.equals("P2P_CREATE_GROUP") ||
                    type.equals("NORMALTEAM_CREATE_GROUP") ||
                    type.equals("ADVANCEDTEAM_CREATE_GROUP")) {
                ContactSelectedList.getInstance().removeAllButLastOne(data);
            } else if (type.equals("mulitsection")) {
                setResult(Activity.RESULT_OK, data);
                ContactSelectedList.getInstance().removeAllButLastOne(data);
            } else {
                ContactSelectedList.getInstance().removeAllButLastOne(data);
            }
        }
    }

    /**
     * Going back by the title button or the back key sets CONTACT_RESULT_CODE so the caller can
     * tell a return from this screen apart from a submit.
     */
    @Override
    public void onBackPressed() {
        setResult(ContactSelectedActivity.CONTACT_RESULT_CODE);
        super.onBackPressed();
    }

    /**
     * The back key sets the same result code before the base class handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(ContactSelectedActivity.CONTACT_RESULT_CODE);
        }
        return super.onKeyDown(keyCode, event);
    }
}
