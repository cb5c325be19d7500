/*
 * Runs one keyword through five separate searches (organisation contacts, IM teams, IM message
 * history, shared schedules and history meetings) and shows up to three hits of each in its own
 * section of a scroll view. The host calls each search method with the same key. Each one clears
 * its section's empty flag, and its async callback then fills that section's backing list or
 * schedule rows, refreshes the adapter, toggles the section and its "more" row, and posts a sticky
 * SearchAllEvent when anything was found. A callback that finds its section empty checks all five
 * flags and posts SearchFinishEvent(false) only when every one is set. Tapping a result saves a
 * search record through SearchResultDbManager and opens the matching screen, while the "more" rows
 * pass a section key to the host through IOnClickListener.
 */
package com.eltario.base.ilink.activity.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.home.event.SearchAllEvent;
import com.eltario.base.ilink.activity.home.event.SearchFinishEvent;
import com.eltario.base.ilink.activity.im.activity.adapter.GroupTeamAdapter;
import com.eltario.base.ilink.activity.message.activity.CallDetailActivity;
import com.eltario.base.ilink.activity.message.adapter.HistoryMeetingAdapter;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.work.fragment.adapter.PersonSectionAdapter;
import com.eltario.base.ilink.activity.work.fragment.model.PersonSectionModel;
import com.eltario.base.ilink.workbench.db.SearchResultDbManager;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.entity.dbEntity.SearchResultModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.utils.utl.TextViewUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.adapter.MsgRecordTextAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * initView must run before any search or insert method, because the adapters, section views and
 * database manager they touch are all created there.
 */
public class MsgAllFragment extends DPBaseFragment {

    /**
     * List-backed sections. The schedule section has no RecyclerView; its rows are inflated by
     * hand into fixed LinearLayouts.
     */
    private RecyclerView rv_contact,rv_group_team,rv_chatting_records,rv_all_meeting_record;

    /**
     * Backed by messages. Its keyword is set on each chat-history search so matches can be marked
     * in the rows.
     */
    private MsgRecordTextAdapter mRecordTextAdapter;

    private GroupTeamAdapter mGroupTeamAdapter;

    /**
     * Wraps every section. showView and clear only toggle its visibility and leave the lists and
     * flags as they are.
     */
    private NestedScrollView mScroll;

    /**
     * Built at the end of initView and used by all four insertSearchRecord methods to store tapped
     * results.
     */
    private SearchResultDbManager searchResultDbManager;

    /**
     * Outer container of each section. A callback shows it when its search returns rows and hides
     * it otherwise.
     */
    private LinearLayout ll_contact,ll_group_team,ll_chatting_records,ll_schedule,ll_meeting;

    /**
     * 日程查询开始时间
     */
    private String queryStartDate;

    /**
     * 日程查询结束时间
     */
    private String queryEndDate;

    /**
     * Used both to parse and to format in getPreMonth and getPreYear, so their input must be in
     * year-month-day form or they return null.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared before delegating, so the flag is already false when the base class builds the
        // view.
        setTopMargin = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Holds header rows (company names) mixed with employee rows. The adapter is handed this same
     * list, so the contact callback clears and refills it in place and then calls
     * notifyDataSetChanged.
     */
    private List<PersonSectionModel> sectionData = new ArrayList<>();
    private PersonSectionAdapter personSectionAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    /**
     * Backing list of mGroupTeamAdapter. It holds at most three teams, and the click handler reads
     * it by adapter position.
     */
    private List<Team> datas = new ArrayList<>();

    private HistoryMeetingAdapter historyMeetingAdapter;
    /**
     * Backing list of historyMeetingAdapter. It is capped at three rows and read by position when
     * a row is tapped.
     */
    private List<QueryMeetingEntity> mData = new ArrayList<>();
    /**
     * Backing list of mRecordTextAdapter. It is emptied before each chat search and refilled with
     * up to three messages.
     */
    private List<IMMessage> messages = new ArrayList<>();
    /**
     * Passed as the sender filter to searchAllMessageHistory. Nothing in this fragment adds to it,
     * so every search goes out with an empty list.
     */
    private List<String> fromAccounts = new ArrayList<>();

    /**
     * Each flag turns true only when its section's search reports nothing; contacts, teams,
     * schedules and meetings also set it on failure. The callbacks need all five true before
     * posting SearchFinishEvent.
     */
    private boolean contactEmpty = false;
    private boolean teamEmpty = false;
    private boolean scheduleEmpty = false;
    private boolean meetingEmpty = false;
    private boolean chattingRecordsEmpty = false;

    @Override
    protected void initView() {
        ll_contact = mBaseView.findViewById(R.id.ll_contact);
        ll_group_team = mBaseView.findViewById(R.id.ll_group_team);
        ll_chatting_records = mBaseView.findViewById(R.id.ll_chatting_records);
        ll_schedule = mBaseView.findViewById(R.id.ll_schedule);
        ll_meeting = mBaseView.findViewById(R.id.ll_meeting);

        rv_contact = mBaseView.findViewById(R.id.rv_contact);
        rv_group_team = mBaseView.findViewById(R.id.rv_group_team);
        rv_chatting_records = mBaseView.findViewById(R.id.rv_chatting_records);
        rv_all_meeting_record = mBaseView.findViewById(R.id.rv_all_meeting_record);

        mScroll = mBaseView.findViewById(R.id.scroll);

        //联系人
        personSectionAdapter = new PersonSectionAdapter(getContext(),R.layout.item_search_person, R.layout.item_recyclerview_personsection_head, sectionData);
        personSectionAdapter.setIsFromSearch(true);
        // Contact rows get a one-pixel divider inset by 80dp, which the chat list (75dp) and
        // meeting list (74dp) match with their own insets.
        rv_contact.addItemDecoration(new CustomDecoration(getContext(),1,R.drawable.shape_divider,true, SimpleUtils.dip2px(getContext(),80),0));
        rv_contact.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_contact.setAdapter(personSectionAdapter);

        //群聊
        mGroupTeamAdapter = new GroupTeamAdapter(getContext(),R.layout.item_group_team,datas);
        rv_group_team.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_group_team.setAdapter(mGroupTeamAdapter);

        //聊天记录
        mRecordTextAdapter = new MsgRecordTextAdapter(R.layout.item_msg_record_text,messages);
        rv_chatting_records = mBaseView.findViewById(R.id.rv_chatting_records);
        rv_chatting_records.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_chatting_records.addItemDecoration(new CustomDecoration(getContext(),1,R.drawable.shape_redpacket_divider,false, SimpleUtils.dip2px(getContext(), 75),0));
        rv_chatting_records.setAdapter(mRecordTextAdapter);

        //历史会议
        historyMeetingAdapter = new HistoryMeetingAdapter(getContext(), R.layout.item_recyclerview_historymeetinginfo, mData);
        // Turned off so meeting rows here show no right-side arrow, which suits a results list.
        historyMeetingAdapter.showRightIcon(false);
        rv_all_meeting_record.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_all_meeting_record.addItemDecoration(new CustomDecoration(getContext(), 1,
                R.drawable.shape_divider, true, SimpleUtils.dip2px(getContext(),74), 0));
        rv_all_meeting_record.setAdapter(historyMeetingAdapter);

        searchResultDbManager = new SearchResultDbManager();

        // Set as the last step, so it turns true only once every adapter and view field above is
        // assigned.
        isFinishInit = true;
    }

    /**
     * Nothing in this fragment reads it. It tells outside code whether initView has finished.
     */
    boolean isFinishInit = false;

    @Override
    protected void initListener() {
        personSectionAdapter.setIsFromSearch(true);
        // The card opens the person's profile. The DepartmentModel built here carries only id,
        // name, code and dept, unlike jumpContactDetail, which also copies the IM account and job.
        personSectionAdapter.setCardClickListener(new PersonSectionAdapter.iCardClickListener() {
            @Override
            public void onCardClick(EmployeeModel employeeModel) {

                DepartmentModel departmentModel = new DepartmentModel();
                departmentModel.setId(employeeModel.getId());
                departmentModel.setName(employeeModel.getName());
                departmentModel.setCode(employeeModel.getCode());
                departmentModel.setDept(employeeModel.getDept());

                Intent intent = new Intent();
                intent.putExtra("obj", departmentModel);
                // The common-user request and the local search record are both issued before the
                // profile activity starts.
                initRecordCommodUser(departmentModel);
                insertSearchRecordContact(employeeModel);
                intent.setClass(getContext(), UserInfoActivity.class);
                startActivity(intent);
            }
        });

        //Item点击事件,打开单聊会话
        personSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are built with the (boolean, String) constructor and have a null t,
                // so tapping a company header does nothing.
                EmployeeModel employeeModel = sectionData.get(position).t;
                if(employeeModel != null) {
                    // Without an IM account a chat can't be opened, so the user gets a toast and
                    // no search record is saved.
                    if (!TextUtils.isEmpty(employeeModel.getIm_accid())) {

                        insertSearchRecordContact(employeeModel);
                        NimUIKit.startP2PSession(getActivity(), employeeModel.getIm_accid());
                    } else {
                        ToastComponent.info(getActivity(), getString(R.string.toast_no_im_msg));
                    }
                }
            }
        });

        mGroupTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Team team = datas.get(position);
                // A team the user is no longer a member of is neither recorded nor opened. The
                // user sees a retry toast instead.
                if(team != null && team.isMyTeam()) {
                    insertSearchRecordTeam(team);
                    NimUIKit.startTeamSession(getActivity(), datas.get(position).getId());
                }else{

                    ToastComponent.info(getActivity(), getString(R.string.toast_open_fail_retry));
                }
            }
        });

        mRecordTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The session type is matched by its enum name. P2P opens a one-to-one chat at
                // this message, Team goes through the membership check below, and any other type
                // is ignored.
                if(messages.get(position).getSessionType().toString().equals("P2P")){
                    NimUIKit.startP2PSession(getActivity(),messages.get(position).getSessionId(),messages.get(position));
                }else if(messages.get(position).getSessionType().toString().equals("Team")) {
                    try {
                        // A null team does nothing. A team the user is not a member of shows a
                        // "disbanded" dialog. Any exception from the provider is printed and
                        // swallowed.
                        Team team = NimUIKit.getTeamProvider().getTeamById(messages.get(position).getSessionId());
                        if (team != null) {
                            if(team.isMyTeam()){
                                NimUIKit.startTeamSession(getActivity(), messages.get(position).getSessionId(), messages.get(position));
                            }else{
                                DialogComponent.setDialogCustomSingle(getContext(),getString(R.string.group_disbanded),getString(R.string.iknow),null);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        historyMeetingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is saved before the jump. The entity is cast to Serializable for the
                // bundle, which fails at runtime if the type is not serializable.
                insertSearchRecordMeeting(mData.get(position));
                Bundle bundle = new Bundle();
                bundle.putSerializable("QueryMeetingEntity", (Serializable) mData.get(position));
                jumpToActivity(CallDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Sets a one-year window ending today. querySchedule(String) passes these fields on with
        // defaultdate true, which replaces them with a window of two months either side of now.
        queryEndDate = TimeUtils.getNowDateString();
        queryStartDate = getPreYear(queryEndDate);
    }

    /**
     * 获取前一个月
     * @param date
     * @return
     */
    private String getPreMonth(String date) {
        // On a parse failure the exception is printed and null is returned. Calendar clamps the
        // day, so the 31st of a month minus one month lands on the last day of the shorter month.
        String lastMonth = null;
        try {
            Date date1 = sdf.parse(date);
            Calendar cal = Calendar.getInstance();  //获取当前日期
            cal.setTime(date1);
            cal.add(Calendar.MONTH, -1);
            Date date11 = cal.getTime();  //上个月Date
            lastMonth = sdf.format(date11);     //上个月String
        }catch (ParseException e){
            e.printStackTrace();
        }
        return lastMonth;
    }

    /**
     * 获取前一年
     * @param date
     * @return
     */
    private String getPreYear(String date){
        // Works like getPreMonth but subtracts a year. A 29 February input becomes 28 February,
        // and unparsable input gives null.
        String lastMonth = null;
        try {
            Date date1 = sdf.parse(date);
            Calendar cal = Calendar.getInstance();  //获取当前日期
            cal.setTime(date1);
            cal.add(Calendar.YEAR, -1);
            Date date11 = cal.getTime();  //上年Date
            lastMonth = sdf.format(date11);     //上年String
        }catch (ParseException e){
            e.printStackTrace();
        }
        return lastMonth;
    }

    public void search(String key){
        // An empty key returns at once. contactEmpty then keeps whatever value the last search
        // left in it.
        if(StringUtils.isEmpty(key)){
            return;
        }
        personSectionAdapter.setKeyWord(key);
        // Reset before the request, so a stale true from an earlier search can't help trigger
        // SearchFinishEvent for this key.
        contactEmpty = false;
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.search(getContext(), "/ilink-address-book/searchGroupByOrg", "DD74F408961466C2F2EA563A77885215", key.trim(), false, new SearchPersonByOrgCallBack() {
            @SuppressLint("WrongViewCast")
            @Override
            public void doSuccess(List<CompanyAndEmploeesModel> companyAndEmploeesModels) {
                //单位分组展示联系人列表
                Log.i("MsgAllFragment",String.valueOf(companyAndEmploeesModels));
                if (companyAndEmploeesModels != null && companyAndEmploeesModels.size() > 0) {

                    ll_contact.setVisibility(View.VISIBLE);
                    //前3条
                    sectionData.clear();
                    // At most three companies are shown, each with at most three employees, so
                    // sectionData holds up to twelve rows. For example, companies with five and
                    // one employees give header, 3, header, 1: six rows.
                    int companysize = companyAndEmploeesModels.size() >= 3 ? 3 : companyAndEmploeesModels.size();
                    for (int i = 0; i < companysize; i++) {
                        sectionData.add(new PersonSectionModel(true, companyAndEmploeesModels.get(i).getCompanyname()));
                        int emploeessize = companyAndEmploeesModels.get(i).getEmployees().size() >= 3 ? 3  : companyAndEmploeesModels.get(i).getEmployees().size();
                        for (int j = 0; j < emploeessize; j++) {
                            // Each shown employee is stamped with its company name, so a row keeps
                            // its company when it is opened or recorded.
                            companyAndEmploeesModels.get(i).getEmployees().get(j).setCompany_name(companyAndEmploeesModels.get(i).getCompanyname());
                            sectionData.add(new PersonSectionModel(companyAndEmploeesModels.get(i).getEmployees().get(j)));
                        }
                    }
                    personSectionAdapter.notifyDataSetChanged();

                    // The row count includes headers. One company with three employees gives four
                    // rows, so this branch runs, but number is then 3 and the more row is hidden
                    // again.
                    if(sectionData.size() > 3){

                        mBaseView.findViewById(R.id.ll_contact_more).setVisibility(View.VISIBLE);
                        mBaseView.findViewById(R.id.ll_contact_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(mIOnClickListener != null){
                                    mIOnClickListener.onClick("contact");
                                }
                            }
                        });

                        mBaseView.findViewById(R.id.tv_contact_number).setVisibility(View.VISIBLE);
                        int number = 0;
                        // Adds up every employee across all returned companies, not only the ones
                        // displayed, for the count label.
                        for(int i = 0; i < companyAndEmploeesModels.size(); i++){
                            number = number + companyAndEmploeesModels.get(i).getEmployees().size();
                        }
                        if(number > 3){
                            mBaseView.findViewById(R.id.ll_contact_more).setVisibility(View.VISIBLE);
                            ((TextView)mBaseView.findViewById(R.id.tv_contact_number)).setText("(" + number + ")");
                        }else{
                            mBaseView.findViewById(R.id.ll_contact_more).setVisibility(View.GONE);
                        }
                    }else{
                        mBaseView.findViewById(R.id.ll_contact_more).setVisibility(View.GONE);
                    }

                    // Sticky, so a subscriber that registers after the search still receives the
                    // fact that results exist.
                    RxBus.getInstance().postSticky(new SearchAllEvent(true));
                } else {
                    ll_contact.setVisibility(View.GONE);
                    // Set only after the section is hidden. The check below fires the finish event
                    // only if the other four searches have already come back empty too.
                    contactEmpty = true;
                    if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                        RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                    }
                }
            }

            @Override
            public void doFailed(String result) {
                // A failed request is treated the same as an empty result, so the section hides
                // and the flag is set.
                ll_contact.setVisibility(View.GONE);
                contactEmpty = true;
                if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                    RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                }
            }
        });
    }

    public void searchTeam(String key){
        if(StringUtils.isEmpty(key)){
            return;
        }

        // Teams are searched through the IM SDK's TeamService rather than the server-side contact
        // ability used above.
        mGroupTeamAdapter.setKeyWord(key);
        teamEmpty = false;
        NIMClient.getService(TeamService.class).searchTeamsByKeyword(key).setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                // 200 is the SDK's success code. Any other code hides the section without setting
                // teamEmpty, unless an exception also arrived.
                if (code == 200) {
                    if(result.size() > 0) {
                        ll_group_team.setVisibility(View.VISIBLE);
                        datas.clear();
                        // Shows at most three teams. The count label and the more row both use the
                        // full result size, so eight matches read "(8)" with the more row visible.
                        int size = result.size() >= 3 ? 3 : result.size();
                        for (int i = 0; i < size; i++) {
                            datas.add(result.get(i));
                        }
                        mGroupTeamAdapter.notifyDataSetChanged();

                        if(result.size() >3){
                            mBaseView.findViewById(R.id.ll_group_team_more).setVisibility(View.VISIBLE);
                            mBaseView.findViewById(R.id.ll_group_team_more).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(mIOnClickListener != null){
                                        mIOnClickListener.onClick("team");
                                    }
                                }
                            });
                        }else{
                            mBaseView.findViewById(R.id.ll_group_team_more).setVisibility(View.GONE);
                        }
                        ((TextView)mBaseView.findViewById(R.id.tv_group_team_number)).setText("(" + result.size() + ")");
                        RxBus.getInstance().postSticky(new SearchAllEvent(true));
                    }else{
                        ll_group_team.setVisibility(View.GONE);
                        teamEmpty = true;
                        if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                            RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                        }
                    }
                } else {
                    ll_group_team.setVisibility(View.GONE);
                }
                // This is checked whatever the code was, so a reported exception always hides the
                // section and marks it empty, even after the 200 branch has run.
                if (exception != null) {
                    ll_group_team.setVisibility(View.GONE);
                    teamEmpty = true;
                    if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                        RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                    }
                }
            }
        });
    }

    public void searchChattingRecords(String key){
        if(StringUtils.isEmpty(key)){
            return;
        }
        mRecordTextAdapter.setKeyWord(key);
        // The list is emptied, and the adapter told, before the request. On an empty or failed
        // result the adapter is not notified; the section is hidden instead.
        messages.clear();
        mRecordTextAdapter.notifyDataSetChanged();
        chattingRecordsEmpty = false;
        // Searches message history across all sessions. The last argument caps how many messages
        // come back, so the count label never shows more than that cap.
        NIMClient.getService(MsgService.class).searchAllMessageHistory(key,fromAccounts,0,100)
               .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                   @Override
                   public void onResult(int code, List<IMMessage> result, Throwable exception) {
                       // A non-200 code only hides the section; chattingRecordsEmpty stays false.
                       if(code == 200){
                           if(result != null && result.size() != 0){
                               ll_chatting_records.setVisibility(View.VISIBLE);
                               // messages was already cleared before the request, so this only
                               // appends up to three results.
                               int size = result.size() >= 3 ? 3  : result.size();
                               for(int i = 0; i < size; i++){
                                   messages.add(result.get(i));
                               }
                               mRecordTextAdapter.notifyDataSetChanged();

                               if(result.size() > 3){
                                   mBaseView.findViewById(R.id.ll_chatting_records_more).setVisibility(View.VISIBLE);
                                   mBaseView.findViewById(R.id.ll_chatting_records_more).setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           if(mIOnClickListener != null){
                                               mIOnClickListener.onClick("chatting_records");
                                           }
                                       }
                                   });
                               }else{
                                   mBaseView.findViewById(R.id.ll_chatting_records_more).setVisibility(View.GONE);
                               }
                               ((TextView)mBaseView.findViewById(R.id.tv_chatting_records_number)).setText("(" + result.size() + ")");
                               RxBus.getInstance().postSticky(new SearchAllEvent(true));
                           }else{
                               ll_chatting_records.setVisibility(View.GONE);
                               chattingRecordsEmpty = true;
                               if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                                   RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                               }
                           }
                       }else{
                           ll_chatting_records.setVisibility(View.GONE);
                       }
                   }
               });
    }

    /**
     * Visibility only. The sections keep whatever the last callbacks put in them.
     */
    public void showView(){
        mScroll.setVisibility(View.VISIBLE);
    }

    public void clear(){
        mScroll.setVisibility(View.GONE);
    }

    /**
     * Because defaultdate is true, the stored start and end dates are replaced inside the
     * overload, and the effective range is two months either side of now.
     */
    public void querySchedule(String key){
        querySchedule(queryStartDate,queryEndDate,key,true);
    }

    /**
     * 保存聊天群组记录
     * @param temp
     */
    public void insertSearchRecordTeam(Team temp){
        // Contact, schedule and meeting records share this shape: result id, current user's code,
        // type constant, display word, current time and an image field.
        SearchResultModel model = new SearchResultModel();
        model.setResult_id(temp.getId());
        model.setSearch_person_id(UserData.getInstance().getUserCode(mContext));
        model.setSearch_type(SearchResultDbManager.SEARCH_TYPE_GROUP_TEAM);
        model.setSearch_word(temp.getName());
        model.setSearch_time(TimeUtils.getNowString());
        model.setHead_img(temp.getIcon());
        searchResultDbManager.insert(model);
    }

    /**
     * 保存联系人搜索记录
     * @param temp
     */
    public void insertSearchRecordContact(EmployeeModel temp){
        SearchResultModel model = new SearchResultModel();
        // The IM account, not the employee id, is stored as the result id for contacts.
        model.setResult_id(temp.getIm_accid());
        model.setSearch_person_id(UserData.getInstance().getUserCode(mContext));
        model.setSearch_type(SearchResultDbManager.SEARCH_TYPE_CONTACT);
        model.setSearch_word(temp.getName());
        model.setSearch_time(TimeUtils.getNowString());
        model.setHead_img(temp.getImg_url());
        searchResultDbManager.insert(model);
    }

    /**
     * 保存日程搜索记录
     * @param temp
     */
    public void insertSearchRecordSchedule(ScheduleBean temp){
        SearchResultModel model = new SearchResultModel();
        model.setResult_id(temp.getP_id());
        model.setSearch_person_id(UserData.getInstance().getUserCode(mContext));
        model.setSearch_type(SearchResultDbManager.SEARCH_TYPE_SCHEDULE);
        model.setSearch_word(temp.getSchedule_title());
        model.setSearch_time(TimeUtils.getNowString());
        // Schedules have no image, so an empty string is stored in that field.
        model.setHead_img("");
        searchResultDbManager.insert(model);
    }

    /**
     * 保存会议搜索记录
     * @param temp
     */
    public void insertSearchRecordMeeting(QueryMeetingEntity temp){
        SearchResultModel model = new SearchResultModel();
        model.setResult_id(temp.getMeeting_id());
        model.setSearch_person_id(UserData.getInstance().getUserCode(mContext));
        model.setSearch_type(SearchResultDbManager.SEARCH_TYPE_MEETING);
        model.setSearch_word(temp.getMeeting_name());
        model.setSearch_time(TimeUtils.getNowString());
        // The initiator's IM account goes into the image field, presumably so the list can show
        // that person's avatar.
        model.setHead_img(temp.getInitiator_accid());
        searchResultDbManager.insert(model);
    }

    public void querySchedule(String start_date, String end_date, String key,boolean defaultdate) {
        // An empty key returns before scheduleEmpty is reset, just as the other searches do.
        if(StringUtils.isEmpty(key)){
            return;
        }

        if(defaultdate){//使用前后两个月的默认时间
            // -2 and then +4 months on the same calendar give a window from two months before now
            // to two months after it, overriding the arguments passed in.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -2);
            start_date = TimeUtils.date2String(calendar.getTime(), TimeUtils.DEFAULT_FORMAT2);

            calendar.add(Calendar.MONTH, +4);
            end_date = TimeUtils.date2String(calendar.getTime(), TimeUtils.DEFAULT_FORMAT2);
        }

        scheduleEmpty = false;
        ScheduleAbility scheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        scheduleAbility.queryShareSchedule(getContext(), true, start_date, end_date, key, "", true, "desc", new QueryShareScheduleCallBack() {
            @Override
            public void doSuccess(List<DayScheduleModel> dayScheduleModels) {
                // An empty or null list hides the section and sets the flag. Otherwise only the
                // first two days are drawn.
                if (dayScheduleModels == null || dayScheduleModels.size() <= 0) {
                    ll_schedule.setVisibility(View.GONE);
                    scheduleEmpty = true;
                    if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                        RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                    }
                }else{
                    ll_schedule.setVisibility(View.VISIBLE);

                    mBaseView.findViewById(R.id.ll_schedule_item1).setVisibility(View.VISIBLE);
                    // Looked up through the activity rather than mBaseView. Old children are
                    // removed so repeated searches don't stack rows.
                    LinearLayout ll_schedule_content1 = getActivity().findViewById(R.id.ll_schedule_content1);
                    ll_schedule_content1.removeAllViews();
                    ((TextView) mBaseView.findViewById(R.id.tv_date1)).setText(dayScheduleModels.get(0).getSchedule_date() + " \u661f\u671f" + TimeUtils.getWeek(dayScheduleModels.get(0).getSchedule_date()));
                    // Takes the text after the last '-', so a date ending in "-07" shows "07" as
                    // the day number.
                    String day1 = dayScheduleModels.get(0).getSchedule_date().substring(dayScheduleModels.get(0).getSchedule_date().lastIndexOf("-") + 1, dayScheduleModels.get(0).getSchedule_date().length());
                    ((TextView) mBaseView.findViewById(R.id.tv_day_num1)).setText(day1);
                    ((TextView) mBaseView.findViewById(R.id.tv_week_num1)).setText("\u5468" + TimeUtils.getWeek(dayScheduleModels.get(0).getSchedule_date()));
                    List<ScheduleBean> data1 = dayScheduleModels.get(0).getList();
                    // Only the first schedule of the day is drawn; see addViewToList.
                    addViewToList(data1, ll_schedule_content1, key);

                    // The more row appears once there is a second day. The count label counts
                    // days, not schedules.
                    if(dayScheduleModels.size() > 1){
                        mBaseView.findViewById(R.id.ll_schedule_item2).setVisibility(View.VISIBLE);
                        ((TextView) mBaseView.findViewById(R.id.tv_date2)).setText(dayScheduleModels.get(1).getSchedule_date() + " \u661f\u671f" + TimeUtils.getWeek(dayScheduleModels.get(1).getSchedule_date()));
                        String day2 = dayScheduleModels.get(1).getSchedule_date().substring(dayScheduleModels.get(1).getSchedule_date().lastIndexOf("-") + 1, dayScheduleModels.get(1).getSchedule_date().length());
                        ((TextView) mBaseView.findViewById(R.id.tv_day_num2)).setText(day2);
                        ((TextView) mBaseView.findViewById(R.id.tv_week_num2)).setText("\u5468" + TimeUtils.getWeek(dayScheduleModels.get(1).getSchedule_date()));
                        LinearLayout ll_schedule_content2 = getActivity().findViewById(R.id.ll_schedule_content2);
                        ll_schedule_content2.removeAllViews();
                        List<ScheduleBean> data2 = dayScheduleModels.get(1).getList();
                        addViewToList(data2, ll_schedule_content2, key);

                        mBaseView.findViewById(R.id.ll_schedule_more).setVisibility(View.VISIBLE);
                        mBaseView.findViewById(R.id.ll_schedule_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(mIOnClickListener != null){
                                    mIOnClickListener.onClick("schedule");
                                }
                            }
                        });
                    }else{
                        mBaseView.findViewById(R.id.ll_schedule_item2).setVisibility(View.GONE);
                        mBaseView.findViewById(R.id.ll_schedule_more).setVisibility(View.GONE);
                    }

                    ((TextView)mBaseView.findViewById(R.id.tv_schedule_number)).setText("(" + dayScheduleModels.size() + ")");
                    RxBus.getInstance().postSticky(new SearchAllEvent(true));
                }
            }

            // A failed schedule query hides the section and marks it empty, as the contact search
            // does.
            @Override
            public void doFailed(String result) {
                ll_schedule.setVisibility(View.GONE);
                scheduleEmpty = true;
                if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                    RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                }
            }

            // The string success variant is part of the callback but is not used for this query.
            @Override
            public void doSuccess(String result) {

            }
        });
    }

    public void searchMeeting(String key){
        if(StringUtils.isEmpty(key)){
            return;
        }
        // The current user's code goes with the keyword, so the meetings come back for that user.
        historyMeetingAdapter.setKeyWord(key);
        meetingEmpty = false;
        IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        imAbility.queryHistoryMeetingList(getContext(), "/ilink-im/meeting/v2/searchHistoryMeeting",
                "DD74F408961466C2F2EA563A77885217", false, UserData.getInstance().getUserCode(getContext()), "", key, new BaseIntnetCallBack<QueryMeetingEntity>() {

                    @Override
                    public void doSuccessData(List<QueryMeetingEntity> rows) {
                        if(rows != null && rows.size() > 0){
                            ll_meeting.setVisibility(View.VISIBLE);
                            mData.clear();
                            // Like the other sections, this shows at most three rows, while the
                            // count and the more row reflect the full list.
                            int size = rows.size() >= 3 ? 3 : rows.size();
                            for(int i = 0 ; i < size; i++){
                                mData.add(rows.get(i));
                            }
                            historyMeetingAdapter.notifyDataSetChanged();
                            if(rows.size() > 3){
                                mBaseView.findViewById(R.id.ll_meeting_more).setVisibility(View.VISIBLE);
                                mBaseView.findViewById(R.id.ll_meeting_more).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(mIOnClickListener != null){
                                            mIOnClickListener.onClick("meeting");
                                        }
                                    }
                                });
                            }else{
                                mBaseView.findViewById(R.id.ll_meeting_more).setVisibility(View.GONE);
                            }

                            ((TextView)mBaseView.findViewById(R.id.tv_meeting_number)).setText("(" + rows.size() + ")");
                            RxBus.getInstance().postSticky(new SearchAllEvent(true));
                        }else{
                            ll_meeting.setVisibility(View.GONE);
                            meetingEmpty = true;
                            if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                                RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                            }
                        }
                    }

                    // A failed meeting query hides the section and marks it empty, like a failed
                    // schedule query.
                    @Override
                    public void doFailed(String result) {
                        ll_meeting.setVisibility(View.GONE);
                        meetingEmpty = true;
                        if(contactEmpty && teamEmpty && scheduleEmpty && meetingEmpty && chattingRecordsEmpty){
                            RxBus.getInstance().postSticky(new SearchFinishEvent(false));
                        }
                    }

                    @Override
                    public void doSuccess(String result) {

                    }
                });
    }

    /**
     * 把日程添加到界面中来
     *
     * @param data
     * @param ll_schedule_content
     */
    private void addViewToList(List<ScheduleBean> data, LinearLayout ll_schedule_content,String keyword) {
        // Inflated without a parent and added below. The list must hold at least one schedule,
        // because only its first element is read.
        View childView = getLayoutInflater().inflate(R.layout.item_child_schedule, null);
        final ScheduleBean scheduleBean = data.get(0);

        // The title is set with keyword highlighting. Start and end times are reformatted, and
        // address and description are shown as they are.
        TextViewUtils.setHighLightTextView(((TextView)childView.findViewById(R.id.tv_title)),scheduleBean.getSchedule_title(),keyword);
        ((TextView) childView.findViewById(R.id.tv_starttime)).setText(TimeUtils.string2String(scheduleBean.getStart_time(), TimeUtils.DEFAULT_FORMAT4));
        ((TextView) childView.findViewById(R.id.tv_endtime)).setText(TimeUtils.string2String(scheduleBean.getEnd_time(), TimeUtils.DEFAULT_FORMAT4));
        ((TextView) childView.findViewById(R.id.tv_address)).setText(scheduleBean.getAddress());
        ((TextView) childView.findViewById(R.id.tv_content)).setText(scheduleBean.getDescription());

        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The schedule is recorded and its detail screen opened with its p_id and the
                // date, which is the part of start_time before the first space.
                insertSearchRecordSchedule(scheduleBean);
                Intent intent = new Intent(mContext, ScheduleDetailActivity.class);
                intent.putExtra("p_id", scheduleBean.getP_id());
                intent.putExtra("KEY_INTENT_SCHEDULE_DATE", scheduleBean.getStart_time().split(" ")[0]);
                mContext.startActivity(intent);
            }
        });

        ll_schedule_content.addView(childView);
    }

    /**
     * Sends the chosen person to the common-user endpoint. It doesn't wait for an answer and is
     * called just before a profile is opened.
     */
    public void initRecordCommodUser(DepartmentModel temp) {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.recordCommonUser(getContext(), "/ilink-address-book/recordCommonUser", "DD74F408961466C2F2EA563A77885215", temp, false);
    }

    /**
     * 跳转至人员详情
     * @param employee
     */
    public void jumpContactDetail(EmployeeModel employee){
        // A null employee does nothing. Unlike the card click, no local search record is saved
        // here.
        if(employee != null){
            DepartmentModel model = new DepartmentModel();
            model.setId(employee.getId());
            model.setName(employee.getName());
            model.setCode(employee.getCode());
            model.setDept(employee.getDept());
            model.setIm_accid(employee.getIm_accid());
            model.setJob(employee.getJob());

            Intent intent = new Intent();
            intent.putExtra("obj",  model);
            initRecordCommodUser(model);
            intent.setClass(getContext(), UserInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Public and may stay null. Every more-row click checks it first and then passes "contact",
     * "team", "chatting_records", "schedule" or "meeting".
     */
    public IOnClickListener mIOnClickListener;

    public void setIOnClickListener(IOnClickListener iOnClickListener){
        mIOnClickListener = iOnClickListener;
    }

    /**
     * Implemented by the host so it can open the full list for a section when its more row is
     * tapped.
     */
    public interface IOnClickListener{
        void onClick(String key);
    }
}
