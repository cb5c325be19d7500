/*
 * Runs a contact search screen with two modes chosen by the search box text. A blank query shows
 * up to ten recent contact picks, loaded from the local SearchResultModel table as avatar chips. A
 * non-blank query goes to the contact ability's remote search, and the reply is flattened into
 * company header rows followed by employee rows. Picking an employee saves a history record and
 * then opens either an IM chat (row tap) or the profile screen (card tap). searchResultDbManager
 * is created only in initHistoryRecord, which initData calls first, and later inserts and the
 * clear button depend on it.
 */
package com.eltario.base.ilink.activity.work.fragment.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.contacts.adapter.UserInfoTypeAdapter;
import com.eltario.base.ilink.activity.work.fragment.adapter.PersonSectionAdapter;
import com.eltario.base.ilink.activity.work.fragment.model.PersonSectionModel;
import com.eltario.base.ilink.workbench.db.SearchResultDbManager;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.SearchResultModelDao;
import com.eltario.baseabilitysdk.entity.dbEntity.SearchResultModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.CheckPersionEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.eltario.baseabilitysdk.view.view.XFlowLayout;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Implementing iCardClickListener lets personSectionAdapter call back into onCardClick once
 * initView registers this activity as its listener.
 */
public class WorkQueryActivity extends DPBaseActivity implements PersonSectionAdapter.iCardClickListener {

    private ImageButton back_ib;
    private CustomSreachViewNoImg search_view_custom;
    private TextView tv_clear;
    private RecyclerView contact_recyclerview;
    private List<DepartmentModel> data = new ArrayList<>();
    /**
     * userAdapter wraps the data list, so onNextNew refreshes it by mutating data in place rather
     * than replacing the reference.
     */
    private UserInfoTypeAdapter userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion, data, this);
    private List<PersonSectionModel> sectionData = new ArrayList<>();
    /**
     * The adapter is given the same sectionData instance, so clearing or adding to sectionData and
     * then calling notifyDataSetChanged redraws the list. Assigning a new list to sectionData
     * would leave the adapter showing the old one.
     */
    private PersonSectionAdapter personSectionAdapter = new PersonSectionAdapter(this,
            R.layout.item_search_person,
            R.layout.item_recyclerview_personsection_head, sectionData);
    private LinearLayout ll_title_bar;
    private XFlowLayout mFlowLayout;
    private LinearLayout ll_search_record;
    private LinearLayout no_content_ll;
    /**
     * Stays null until initHistoryRecord runs, and is replaced with a fresh manager on each later
     * call.
     */
    private SearchResultDbManager searchResultDbManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both base-class flags are cleared before super.onCreate, so the base onCreate already
        // sees them as false.
        ALLOW_TITLEBAR_SHOW = false;
        ALLOW_GOBACK = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workquery;
    }

    @Override
    protected void initView() {
        search_view_custom = (CustomSreachViewNoImg) findViewById(R.id.search_view_custom);
        contact_recyclerview = (RecyclerView) findViewById(R.id.contact_recyclerview);
        ll_title_bar = (LinearLayout) findViewById(R.id.ll_title_bar);
        tv_clear = findViewById(R.id.tv_clear);

        contact_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        contact_recyclerview.setAdapter(personSectionAdapter);

        back_ib = (ImageButton) findViewById(R.id.back_ib);
        search_view_custom.setRightIconVisibility(false);
        mFlowLayout = findViewById(R.id.flowlayout);
        ll_search_record = (LinearLayout) findViewById(R.id.ll_search_record);
        no_content_ll = (LinearLayout) findViewById(R.id.no_content_ll);

        // Push the title bar below the status bar on notched screens
        if (AppUtils.hasNotchInScreen(this)) {
            // On notched screens the title bar's top margin becomes the status bar height, for
            // example 80 px, so the bar starts below the status bar instead of under it.
            int statusBarHeightGlobal = getStatusBarHeight(this);
            LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) ll_title_bar.getLayoutParams();
            statusParams.topMargin = statusBarHeightGlobal;
            ll_title_bar.setLayoutParams(statusParams);
        }

        // Marks the shared adapter as serving search results and routes its card taps to
        // onCardClick.
        personSectionAdapter.setIsFromSearch(true);
        personSectionAdapter.setCardClickListener(this);

    }

    @Override
    protected void initListener() {
        back_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkQueryActivity.this.onBackPressed();
            }
        });
        search_view_custom.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String str) {
                // Whitespace-only input counts as empty, so typing "   " clears any results and
                // shows the history again instead of searching.
                if (str.trim().length() == 0) {
                    search_view_custom.setRightIconVisibility(false);
                    sectionData.clear();
                    personSectionAdapter.notifyDataSetChanged();
                    initHistoryRecord();
                } else {
                    search_view_custom.setRightIconVisibility(true);
                    // A request is sent on every non-blank change, so replies can arrive out of
                    // order; the callbacks in search drop stale ones.
                    search(str);
                }
            }
        });
        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String s) {
                search(s);
            }
        });
        search_view_custom.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view_custom.clear();
            }
        });

        personSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions match indexes in sectionData because both use the same list,
                // and rows whose t is null are ignored.
                PersonSectionModel employeeModel = sectionData.get(position);
                EmployeeModel model = employeeModel.t;
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getIm_accid())) {

                        // The employee is saved to history before the chat opens, which makes it a
                        // chip the next time the history loads.
                        insertSearchRecord(model);

                        NimUIKit.startP2PSession(getActivity(), model.getIm_accid());

                    } else {
                        ToastComponent.info(WorkQueryActivity.this, getString(R.string.toast_no_im_msg));
                    }
                }
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only contact-type rows saved under the current user's code, in the
                // database itself. greenDAO's executeDeleteWithoutDetachingEntities leaves any
                // cached entity objects attached to the session.
                searchResultDbManager.getQueryBuilder()
                        .where(SearchResultModelDao.Properties.Search_type.eq(SearchResultDbManager.SEARCH_TYPE_CONTACT),
                                SearchResultModelDao.Properties.Search_person_id.eq(UserData.getInstance().getUserCode(WorkQueryActivity.this)))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                // The chip views are not removed here; the whole record panel is hidden and the
                // empty state is shown instead.
                ll_search_record.setVisibility(View.GONE);
                no_content_ll.setVisibility(View.VISIBLE);

                ImageView iv_nothing = (ImageView) findViewById(R.id.iv_nothing);
                iv_nothing.setImageDrawable(getDrawable(R.mipmap.pic_meiyoudaibanxinxi));
                TextView tv_nothing_detail = (TextView) findViewById(R.id.tv_nothing_detail);
                tv_nothing_detail.setText(getString(R.string.no_record));
            }
        });
    }

    /**
     * Holds the rows from the latest history query and is rebuilt on each call to
     * initHistoryRecord.
     */
    List<SearchResultModel> listSearchResult;

    // Shows the ten most recent contact searches, or the empty state if there are none
    private void initHistoryRecord() {
        // Removing the old chips first keeps repeated calls, for example after each clear of the
        // search box, from adding duplicates.
        mFlowLayout.removeAllViews();
        listSearchResult = new ArrayList<>();

        searchResultDbManager = new SearchResultDbManager();
        QueryBuilder<SearchResultModel> queryBuilder = searchResultDbManager.getQueryBuilder();
        WhereCondition condition = SearchResultModelDao.Properties.Search_type.eq(SearchResultDbManager.SEARCH_TYPE_CONTACT);
        // Contact-type rows are sorted by Search_time descending and capped at ten, so an eleventh
        // saved search pushes the oldest one out of view.
        listSearchResult = queryBuilder.where(condition)
                .orderDesc(SearchResultModelDao.Properties.Search_time)
                .limit(10)
                .list();
        if (listSearchResult.size() > 0) {
            // One params object is shared by every chip, giving each 30 px to the right, 30 px
            // below and 5 px above.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.rightMargin = 30;
            lp.topMargin = 5;
            lp.bottomMargin = 30;
            ll_search_record.setVisibility(View.VISIBLE);
            no_content_ll.setVisibility(View.GONE);

            for (int i = 0; i < listSearchResult.size(); i++) {

                View item = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_search_record, null);

                SearchResultModel model = listSearchResult.get(i);
                String strContent = model.getSearch_word();
                TextView tv_content = (TextView) item.findViewById(R.id.tv_content);
                tv_content.setText(strContent);

                // The rows come from a query filtered to the contact type, so each chip gets an
                // avatar built from its head image and name.
                if (listSearchResult.get(i).getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_CONTACT)) {
                    CustomImgeView head_iv = item.findViewById(R.id.head_iv);
                    HeadPortraitUtils.setTextHeadPortrait(this, model.getHead_img(), model.getSearch_word(),
                            head_iv, HeadPortraitUtils.getOptionsCorner8());
                }

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result_id holds the IM account id saved by insertSearchRecord, and chips
                        // saved without one show a toast instead of opening a chat.
                        if (!TextUtils.isEmpty(model.getResult_id())) {
                            NimUIKit.startP2PSession(getActivity(), model.getResult_id());
                        } else {
                            ToastComponent.info(WorkQueryActivity.this, getString(R.string.toast_no_im_msg));
                        }
                    }
                });

                mFlowLayout.addView(item, lp);
            }
        } else {
            ll_search_record.setVisibility(View.GONE);
            no_content_ll.setVisibility(View.VISIBLE);
            ImageView iv_nothing = (ImageView) findViewById(R.id.iv_nothing);
            iv_nothing.setImageDrawable(getDrawable(R.mipmap.pic_meiyoudaibanxinxi));
            TextView tv_nothing_detail = (TextView) findViewById(R.id.tv_nothing_detail);
            tv_nothing_detail.setText(getString(R.string.no_record));
        }

    }

    private void insertSearchRecord(EmployeeModel model) {
        SearchResultModel searchResultModel = new SearchResultModel();
        // The IM account id is stored as the result id so that a history chip can reopen the chat
        // without another search.
        searchResultModel.setResult_id(model.getIm_accid());
        searchResultModel.setSearch_person_id(UserData.getInstance().getUserCode(this));
        searchResultModel.setSearch_type(SearchResultDbManager.SEARCH_TYPE_CONTACT);
        searchResultModel.setSearch_word(model.getName());
        // Search_time is the value the history query sorts on, descending, to pick the newest
        // records.
        searchResultModel.setSearch_time(TimeUtils.getNowString());
        searchResultModel.setHead_img(model.getImg_url());
        // Uses the manager created in initHistoryRecord, so this must not run before initData.
        searchResultDbManager.insert(searchResultModel);
    }


    @Override
    protected void initData() {
        // Shows the empty state first; initHistoryRecord then swaps it for the record panel when
        // any history exists.
        no_content_ll.setVisibility(View.VISIBLE);
        initHistoryRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the box is empty the keyboard is shown so typing can begin. When returning from a
        // chat with a query still present, it is hidden so the results stay visible.
        if (StringUtils.isEmpty(search_view_custom.getEditText())) {
            search_view_custom.showSoftInputFromWindow(this);
        } else {
            search_view_custom.hideSoftInputFromWindow(this);
        }
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof CheckPersionEvent) {
            CheckPersionEvent checkPersionEvent = (CheckPersionEvent) event;
            // A successful event with a non-empty list hides both the empty state and the history
            // and refills data. An empty list or a failure shows the empty state.
            if (checkPersionEvent.isSuccess()) {
                if (checkPersionEvent.getList().size() > 0) {
                    no_content_ll.setVisibility(View.GONE);
                    ll_search_record.setVisibility(View.GONE);
                    data.clear();
                    data.addAll(checkPersionEvent.getList());
                    userAdapter.notifyDataSetChanged();
                } else {
                    no_content_ll.setVisibility(View.VISIBLE);
                    ll_search_record.setVisibility(View.GONE);
                }
            } else {
                no_content_ll.setVisibility(View.VISIBLE);
                ll_search_record.setVisibility(View.GONE);
            }
        }
    }

    public void initRecordCommodUser(DepartmentModel departmentModel) {
        ContactAbility ability = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // Reports the chosen person to the address-book service's recordCommonUser endpoint
        // through the contact ability found by the gateway.
        ability.recordCommonUser(this, "/ilink-address-book/recordCommonUser", "YOUR_RECORD_COMMON_USER_APP_ID",
                departmentModel, false);
    }


    public void initcheckPersion(String str) {
        ContactAbility ability = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // Sends the query text unchanged, without trimming, to the searchOrgHrInfo endpoint.
        ability.checkPersion(this, "/ilink-address-book/searchOrgHrInfo", "YOUR_SEARCH_APP_ID",
                str, false);
    }


    public void search(String str) {
        ContactAbility ability = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // The trimmed text is sent, so "  li " and "li" produce the same request.
        ability.search(this, "/ilink-address-book/searchGroupByOrg", "YOUR_SEARCH_APP_ID",
                str.trim(), false, new SearchPersonByOrgCallBack() {
                    @Override
                    public void doSuccess(List<CompanyAndEmploeesModel> list) {
                        // Stale replies are discarded. If "zh" is sent and the box holds "zha"
                        // when its reply arrives, "zh" does not equal "zha", so nothing changes.
                        if (!str.trim().equals(String.valueOf(search_view_custom.getEditText()).trim())) {
                            return;
                        }
                        if (list.size() > 0) {
                            contact_recyclerview.setVisibility(View.VISIBLE);
                            no_content_ll.setVisibility(View.GONE);
                            ll_search_record.setVisibility(View.GONE);

                            // One header per company followed by its employees
                            sectionData.clear();
                            for (CompanyAndEmploeesModel item : list) {
                                sectionData.add(new PersonSectionModel(true, item.getCompanyname()));
                                for (EmployeeModel childItem : item.getEmployees()) {
                                    sectionData.add(new PersonSectionModel(childItem));
                                }
                            }
                            personSectionAdapter.notifyDataSetChanged();
                        } else {
                            // An empty reply clears the previous results and hides the list,
                            // showing the no-results picture and text instead of the history.
                            sectionData.clear();
                            personSectionAdapter.notifyDataSetChanged();
                            contact_recyclerview.setVisibility(View.GONE);
                            no_content_ll.setVisibility(View.VISIBLE);
                            ll_search_record.setVisibility(View.GONE);

                            ImageView iv_nothing = (ImageView) findViewById(R.id.iv_nothing);
                            iv_nothing.setImageDrawable(getDrawable(R.mipmap.pic_nothing));
                            TextView tv_nothing_detail = (TextView) findViewById(R.id.tv_nothing_detail);
                            tv_nothing_detail.setText(getString(R.string.no_search_data));
                        }

                    }

                    @Override
                    public void doFailed(String pMsg) {
                        // The same staleness check keeps a late failure for an earlier query from
                        // wiping results for the current text.
                        if (!str.trim().equals(String.valueOf(search_view_custom.getEditText()).trim())) {
                            return;
                        }
                        sectionData.clear();
                        personSectionAdapter.notifyDataSetChanged();
                        no_content_ll.setVisibility(View.VISIBLE);
                        ll_search_record.setVisibility(View.GONE);

                        ImageView iv_nothing = (ImageView) findViewById(R.id.iv_nothing);
                        iv_nothing.setImageDrawable(getDrawable(R.mipmap.pic_nothing));
                        TextView tv_nothing_detail = (TextView) findViewById(R.id.tv_nothing_detail);
                        tv_nothing_detail.setText(getString(R.string.no_search_data));
                    }
                });
    }


    @Override
    public void onCardClick(EmployeeModel model) {
        // Only the id, name, code and department are copied from the employee into the model sent
        // to the service and to the profile screen.
        DepartmentModel departmentModel = new DepartmentModel();
        departmentModel.setId(model.getId());
        departmentModel.setName(model.getName());
        departmentModel.setCode(model.getCode());
        departmentModel.setDept(model.getDept());
        Intent intent = new Intent();
        intent.putExtra("obj", departmentModel);
        // The person is reported as a common user and saved to local history before the profile
        // screen is started.
        initRecordCommodUser(departmentModel);

        insertSearchRecord(model);

        // UserInfoActivity receives the model under the "obj" extra.
        intent.setClass(this, UserInfoActivity.class);
        startActivity(intent);
    }
}
