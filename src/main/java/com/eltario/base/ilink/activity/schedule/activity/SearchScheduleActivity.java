/*
 * Searches the user's own and shared schedules by keyword and lists matches grouped by day, with a
 * history of opened results shown when the search box is empty. Typing or submitting a keyword
 * clears the accumulated day groups, bumps a generation counter and queries a four-month window
 * around now; scrolling to the end then fetches one more month further back per request and
 * appends it. Every response is checked against the generation it was issued under, so replies to
 * a superseded keyword are dropped. Opening a result stores it in a local database whose recent
 * entries are rebuilt as tappable chips.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.adapter.ScheduleGroupListAdapter;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.base.ilink.activity.schedule.share.util.ScheduleShareUtil;
import com.eltario.base.ilink.workbench.db.SearchResultDbManager;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.SearchResultModelDao;
import com.eltario.baseabilitysdk.entity.dbEntity.SearchResultModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.eltario.baseabilitysdk.view.view.XFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchScheduleActivity extends DPBaseActivity {

    private XRecyclerView listview;
    private ScheduleGroupListAdapter mScheduleAdapter;
    /**
     * Holds every day group fetched for the current keyword; the adapter gets this same list
     * instance, so pages are appended here and then handed back through setData.
     */
    private List<DayScheduleModel> mGroups = new ArrayList<>();
    /**
     * End and start of the date window for the next load-more request, both as yyyy-MM-dd strings;
     * load-more walks them backwards one month at a time.
     */
    private String queryEndDate;
    private String queryStartDate;
    private String strSort = "desc";
    private String strKeyWork;
    private LinearLayout ll_title_bar;
    private LinearLayout ll_nothing;
    private ImageButton back_ib;
    private TextView tv_clear;
    private CustomSreachViewNoImg search_view_custom;
    private XFlowLayout mFlowLayout;;
    private LinearLayout ll_search_record;
    List<SearchResultModel> listSearchResult;
    private SearchResultDbManager searchResultDbManager;
    private String myUserCode;
    /**
     * Gson JSON array of the user codes in the shared-colour list, sent with every shared-schedule
     * query.
     */
    private String scheduleShareUserCodesJson;
    private String[] scheduleShareColorUserList;
    /**
     * Maps a shared user's code to its position in the colour list, which is used as that user's
     * colour index.
     */
    private final HashMap<String, Integer> scheduleShareColorMap = new HashMap<>();
    /**
     * Incremented whenever a new keyword search starts; each request captures the value it was
     * sent under and its callback ignores the reply if the counter has moved on.
     */
    private int queryGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = false;
        ALLOW_GOBACK = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_search;
    }

    @Override
    protected void initView() {
        listview = findViewById(R.id.listview);
        ll_title_bar = findViewById(R.id.ll_title_bar);
        ll_nothing = findViewById(R.id.ll_nothing);
        back_ib = findViewById(R.id.back_ib);
        tv_clear = findViewById(R.id.tv_clear);
        search_view_custom = findViewById(R.id.search_view_custom);
        mFlowLayout = findViewById(R.id.flowlayout);
        ll_search_record = findViewById(R.id.ll_search_record);
        //标题栏下移状态栏的高度
        int statusBarHeight = AppData.getInstance().getState_height(SearchScheduleActivity.this);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_title_bar.getLayoutParams();
        linearParams.topMargin = statusBarHeight;
        ll_title_bar.setLayoutParams(linearParams);
        mScheduleAdapter = new ScheduleGroupListAdapter(getBaseContext(), mGroups);
        listview.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // Only load-more paging is used; pull-to-refresh is disabled, so onRefresh below does
        // nothing.
        listview.setPullRefreshEnabled(false);
        listview.setLoadingMoreEnabled(true);
        listview.setRefreshProgressStyle(22);
        listview.setLoadingMoreProgressStyle(2);
        listview.removeAllHeaderView();
        listview.setAdapter(mScheduleAdapter);
    }

    @Override
    protected void initListener() {
        //loadScheduleShareColors
        loadScheduleShareColors();
        // Kept so results whose source user is the current user can be flagged as the user's own
        // schedules.
        myUserCode = UserData.getInstance().getUserCode(SearchScheduleActivity.this);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Moves the window one month earlier: the day before the old start becomes the new
                // end, so the old start's day is not fetched twice.
                queryEndDate = TimeUtils.getDateDelay(queryStartDate, -1);
                queryStartDate = getPreMonth(queryStartDate);
                querySchedule(queryStartDate, queryEndDate, strKeyWork, false);
            }
        });
        mScheduleAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                if (mGroups != null) {
                    // Bounds are checked against mGroups because the list can be cleared by a new
                    // keystroke while the adapter still shows old rows.
                    if (mGroups.size() > groupPosition && mGroups.get(groupPosition).getList().size() > childPosition) {
                        ScheduleBean bean = mGroups.get(groupPosition).getList().get(childPosition);
                        // Entries shared with only busy-level permission are not opened and are
                        // not added to history.
                        if (bean.getShare_role() == ScheduleShareConstant.PERMS_VIEW_BUSY) {
                            return;
                        }
                        insertSearchRecord(mGroups.get(groupPosition).getList().get(childPosition));
                        Intent intent = new Intent(getBaseContext(), ScheduleDetailActivity.class);
                        intent.putExtra("p_id", bean.getP_id());
                        intent.putExtra("sourceUserCode", bean.getSource_person_code());
                        intent.putExtra("sourceUserName", bean.getSource_person_name());
                        intent.putExtra("colorIndex", bean.getColor_index());
                        intent.putExtra("scheduleTitle", bean.getSchedule_title());
                        // start_time holds the date before the first space, so index 0 is the day
                        // passed to the detail screen.
                        String[] date_str = bean.getStart_time().split(" ");
                        intent.putExtra("KEY_INTENT_SCHEDULE_DATE", date_str[0]);
                        startActivity(intent);
                    }
                }
            }
        });
        //监听返回
        back_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //添加文字改变时的监听
        search_view_custom.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String text) {
                // Every text change starts a new search: old results are dropped and the
                // generation bump discards any reply still in flight.
                mGroups.clear();
                queryGeneration++;
                strKeyWork = text;
                // An empty box switches back to the history view instead of querying.
                if (text.length() == 0) {
                    search_view_custom.setRightIconVisibility(false);
                    mScheduleAdapter.notifyDataChanged();
                    initHistoryRecord();
                    listview.setVisibility(View.GONE);
                } else {
                    // These values are overwritten by querySchedule with useDefaultRange true,
                    // which recomputes the start from the current time; queryEndDate stays at
                    // today until load-more replaces it.
                    queryEndDate = TimeUtils.getNowDateString();
                    queryStartDate = getPreMonth(queryEndDate);
                    search_view_custom.setRightIconVisibility(true);
                    querySchedule(queryStartDate, queryEndDate, strKeyWork, true);
                }
            }
        });
        //添加点击键盘搜索监听
        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String text) {
                strKeyWork = text;
                // With an empty keyword the previous window is kept and the query is still sent,
                // with an empty key_word.
                if (strKeyWork.length() > 0) {
                    queryEndDate = TimeUtils.getNowDateString();
                    queryStartDate = getPreMonth(queryEndDate);
                }
                mGroups.clear();
                queryGeneration++;
                querySchedule(queryStartDate, queryEndDate, strKeyWork, true);
            }
        });
        //点击编辑右侧图标
        search_view_custom.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                // Clearing the box fires the text-change listener with empty text, which restores
                // the history view.
                search_view_custom.clear();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the manager created in initHistoryRecord, so that method has to have run
                // before this button is pressed.
                searchResultDbManager.deleteAll();
                //刷新界面
                ll_search_record.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
                ImageView iv_nothing = findViewById(R.id.iv_nothing);
                iv_nothing.setImageDrawable(getDrawable(R.mipmap.pic_meiyoudaibanxinxi));
                TextView tv_nothing_detail = findViewById(R.id.tv_nothing_detail);
                tv_nothing_detail.setText(getString(R.string.no_record));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is raised only when there is nothing typed yet; with text present the
        // results are left visible.
        if (StringUtils.isEmpty(search_view_custom.getEditText())) {
            search_view_custom.showSoftInputFromWindow(this);
        } else {
            search_view_custom.hideSoftInputFromWindow(this);
        }
    }

    /**
     * Rebuilds the history chips from the database, newest first and at most ten, and toggles
     * between the chip area and the empty placeholder.
     */
    private void initHistoryRecord() {
        mFlowLayout.removeAllViews();
        listSearchResult = new ArrayList<>();
        // This assignment is what insertSearchRecord and the clear button use, so they rely on
        // this method having run at least once.
        searchResultDbManager = new SearchResultDbManager();
        QueryBuilder<SearchResultModel> query = searchResultDbManager.getQueryBuilder();
        listSearchResult = query.where(SearchResultModelDao.Properties.Search_type.eq(SearchResultDbManager.SEARCH_TYPE_SCHEDULE))
                .orderDesc(SearchResultModelDao.Properties.Search_time)
                .limit(10)
                .list();
        if (listSearchResult.size() > 0) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.rightMargin = 30;
            lp.topMargin = 5;
            lp.bottomMargin = 30;
            ll_search_record.setVisibility(View.VISIBLE);
            ll_nothing.setVisibility(View.GONE);
            for (int i = 0; i < listSearchResult.size(); i++) {
                View view;
                view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_search_record,null);
                TextView text = view.findViewById(R.id.tv_content);
                final SearchResultModel model = listSearchResult.get(i);
                text.setText(model.getSearch_word());
                // The query already filters by schedule type, so this check holds for every loaded
                // record and each chip gets the schedule icon.
                if (listSearchResult.get(i).getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_SCHEDULE)) {
                    CustomImgeView headIv = view.findViewById(R.id.head_iv);
                    headIv.setImageDrawable(getDrawable(R.mipmap.icon_richeng_search));
                }
                // result_id is a comma-joined record; six fields come from insertSearchRecord
                // (p_id, source user code, source user name, share role, colour index, date), five
                // lack the date, and one is a bare p_id.
                final String[] results = model.getResult_id().split(",");
                if (results.length == 5 || results.length == 6) {
                    // Colour index -1 uses a fixed tint; any other index picks the sender colour
                    // from circleColorSenderSet at that position, with 0x22000000 ORed into the
                    // alpha byte.
                    if (Integer.parseInt(results[4]) == -1) {
                        view.setBackgroundColor(0x2225B86E);
                    } else {
                        view.setBackgroundColor((ScheduleShareConstant.circleColorSenderSet[Integer.parseInt(results[4])] | 0x22000000));
                    }
                }
                view.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getBaseContext(), ScheduleDetailActivity.class);
                        // A single field is passed whole as p_id with no source user or date.
                        if (results.length == 1) {
                            intent.putExtra("p_id", model.getResult_id());
                            startActivity(intent);
                        } else if (results.length == 5) {
                            // Five-field records whose share role is 1 are not opened; others open
                            // without a schedule date.
                            if (Integer.parseInt(results[3]) != 1) {
                                intent.putExtra("p_id", results[0]);
                                intent.putExtra("sourceUserCode", results[1]);
                                intent.putExtra("sourceUserName",results[2]);
                                intent.putExtra("colorIndex", Integer.parseInt(results[4]));
                                startActivity(intent);
                            }
                        } else if (results.length == 6) {
                            intent.putExtra("p_id", results[0]);
                            intent.putExtra("sourceUserCode", results[1]);
                            intent.putExtra("sourceUserName", results[2]);
                            intent.putExtra("colorIndex", Integer.parseInt(results[4]));
                            intent.putExtra("KEY_INTENT_SCHEDULE_DATE", results[5]);
                            startActivity(intent);
                        }
                    }
                });
                // All chips share one margin object, giving each a 30 px right and bottom gap.
                mFlowLayout.addView(view, lp);
            }
        } else {
            ll_search_record.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
            ImageView iv_nothing = findViewById(R.id.iv_nothing);
            iv_nothing.setImageDrawable(getDrawable(R.mipmap.pic_meiyoudaibanxinxi));
            TextView tv_nothing_detail = findViewById(R.id.tv_nothing_detail);
            tv_nothing_detail.setText(getString(R.string.no_record));
        }
    }

    /**
     * Stores a clicked result as a schedule-type history record; result_id uses the six-field
     * comma layout that initHistoryRecord splits.
     */
    private void insertSearchRecord(ScheduleBean schedule) {
        SearchResultModel searchResultModel = new SearchResultModel();
        searchResultModel.setResult_id(schedule.getP_id() + ","
                + schedule.getSource_person_code() + ","
                + schedule.getSource_person_name() + ","
                + schedule.getShare_role() + ","
                + schedule.getColor_index() + ","
                + schedule.getStart_time().split(" ")[0]);
        searchResultModel.setSearch_person_id(UserData.getInstance().getUserCode(SearchScheduleActivity.this));
        searchResultModel.setSearch_type(SearchResultDbManager.SEARCH_TYPE_SCHEDULE);
        searchResultModel.setSearch_word(schedule.getSchedule_title());
        // search_time is what initHistoryRecord sorts on, so the latest opened result appears
        // first.
        searchResultModel.setSearch_time(TimeUtils.getNowString());
        searchResultModel.setHead_img("");
        searchResultDbManager.insert(searchResultModel);
    }

    @Override
    protected void initData() {
        // Initial window is the month ending today; the first real search replaces it with the
        // four-month default range.
        queryEndDate = TimeUtils.getNowDateString();
        queryStartDate = getPreMonth(queryEndDate);
        mGroups.clear();
        listview.setVisibility(View.GONE);
        ll_nothing.setVisibility(View.VISIBLE);
        // The history view is shown first; results appear only after a keyword is entered.
        initHistoryRecord();
    }

    /**
     * Shared by getPreMonth for both parsing and formatting, so its input must be yyyy-MM-dd.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取前一个月
     */
    private String getPreMonth(String date) {
        // Stays null if the date cannot be parsed, and the caller then stores null as the window
        // start.
        String month = null;
        try {
            Date x = sdf.parse(date);
            Calendar ca = Calendar.getInstance();
            ca.setTime(x);
            // Calendar clamps the day when the earlier month is shorter, so the 31st of a month
            // becomes the last day of a preceding 30-day month.
            ca.add(Calendar.MONTH, -1);//-1代表前一个月
            Date xMonth = ca.getTime();
            month = sdf.format(xMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

    public void querySchedule(final String startDate, final String endDate, final String keyWord, final boolean useDefaultRange) {
        String strStartDate;
        String strEndDate;
        // Captured now so both callbacks can tell whether a newer search has started since this
        // request was sent.
        final int generation = queryGeneration;
        // With the flag set, the passed startDate and endDate are not used and the range is
        // recomputed from the current time, and its start is kept for load-more. Searches pass
        // true; load-more passes false.
        if (useDefaultRange) {
            // 以当前时间为中心，前后各两个月
            Calendar calendar = Calendar.getInstance();
            // Example: called on the 15th of month M, the range runs from the 15th of M-2 to the
            // 15th of M+2, because the second add of 4 is applied to the already shifted calendar.
            calendar.add(Calendar.MONTH, -2);
            strStartDate = TimeUtils.date2String(calendar.getTime(), TimeUtils.DEFAULT_FORMAT2);
            // Storing the start lets the next load-more continue from the 15th of M-2 backwards.
            queryStartDate = strStartDate;
            calendar.add(Calendar.MONTH, 4);
            strEndDate = TimeUtils.date2String(calendar.getTime(), TimeUtils.DEFAULT_FORMAT2);
        } else {
            strStartDate = startDate;
            strEndDate = endDate;
        }
        ((ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).queryShareSchedule(SearchScheduleActivity.this, false, strStartDate, strEndDate, keyWord, scheduleShareUserCodesJson, true, "desc", new QueryShareScheduleCallBack() {
            @Override
            public void doSuccess(List<DayScheduleModel> scheduleModelList) {
                if (generation != queryGeneration) {
                    return;
                }
                // The empty state is shown only when nothing has been gathered at all; an empty
                // load-more page after earlier results keeps the list visible.
                if ((scheduleModelList == null || scheduleModelList.size() == 0) && mGroups.size() == 0) {
                    listview.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                    ll_search_record.setVisibility(View.GONE);
                    ImageView iv_nothing = findViewById(R.id.iv_nothing);
                    iv_nothing.setImageDrawable(getDrawable(R.mipmap.pic_nothing));
                    TextView tv_nothing_detail = findViewById(R.id.tv_nothing_detail);
                    tv_nothing_detail.setText(getString(R.string.no_search_data));
                } else {
                    listview.setVisibility(View.VISIBLE);
                    ll_nothing.setVisibility(View.GONE);
                    ll_search_record.setVisibility(View.GONE);
                    if (scheduleModelList != null) {
                        for(DayScheduleModel dayScheduleModel : scheduleModelList){
                            for (ScheduleBean schedule : dayScheduleModel.getList()){
                                // Every result first gets the default colour, then a shared user's
                                // list position overrides it, so schedules from unlisted sources
                                // keep the default.
                                schedule.setColor_index(ScheduleShareConstant.defaultColorIndex);
                                if(schedule.getSource_person_code() != null && scheduleShareColorMap.containsKey(schedule.getSource_person_code())){
                                    int colorindex = scheduleShareColorMap.get(schedule.getSource_person_code());
                                    schedule.setColor_index(colorindex);
                                }
                                // Schedules whose source user is the current user are flagged as
                                // the user's own.
                                if (schedule.getSource_person_code() != null && schedule.getSource_person_code().equals(myUserCode)) {
                                    schedule.setMy_schedule(true);
                                }
                            }
                        }
                        // Pages are appended, so load-more results follow the earlier months
                        // already in the list.
                        mGroups.addAll(scheduleModelList);
                    }
                    mScheduleAdapter.setData(mGroups);
                }
                // Both indicators are stopped on every accepted reply so the list can request the
                // next page.
                listview.refreshComplete();
                listview.loadMoreComplete();
            }

            @Override
            public void doFailed(String error) {
                // A stale failure is also ignored, so an error from an old keyword does not show a
                // toast.
                if (generation != queryGeneration) {
                    return;
                }
                listview.refreshComplete();
                listview.loadMoreComplete();
                Toast.makeText(SearchScheduleActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void doSuccess(String result) {

            }
        });
    }

    /**
     * Builds a plain querySchedule request: the body fields are serialized by Gson into the json
     * entry, and generateExtraJson fills the token map that becomes the extra entry.
     */
    public void querySchedule(String startDate, String endDate, String keyWord, String sort) {
        HashMap<String, String> wrapHashMap = new HashMap<>();
        HashMap<String, String> tokenHashMap = new HashMap<>();
        HashMap<String, Object> jsonHashMap = new HashMap<>();
        wrapHashMap.put("ums_appId", "YOUR_UMS_APP_ID");
        wrapHashMap.put("ums_operUrl", "/ilink-schedule/querySchedule");
        jsonHashMap.put("user_code", UserData.getInstance().getUserCode(getBaseContext()));
        jsonHashMap.put("start_date", startDate);
        jsonHashMap.put("end_date", endDate);
        jsonHashMap.put("key_word", keyWord);
        jsonHashMap.put("sort", sort);
        NetAbilityService.getInstance().generateExtraJson(getBaseContext(), tokenHashMap);
        wrapHashMap.put("json", new Gson().toJson(jsonHashMap));
        wrapHashMap.put("extra", new Gson().toJson(tokenHashMap));
        ((ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).querySchedule(wrapHashMap, new QueryScheduleCallBack() {
            @Override
            public void doSuccess(List<DayScheduleModel> scheduleModelList) {
                // 添加到Group中
                if ((scheduleModelList == null || scheduleModelList.size() == 0) && mGroups.size() == 0) {
                    listview.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    ll_nothing.setVisibility(View.GONE);
                    if (scheduleModelList != null) {
                        mGroups.addAll(scheduleModelList);
                    }
                    mScheduleAdapter.setData(mGroups);
                }
                listview.refreshComplete();
                listview.loadMoreComplete();
            }

            @Override
            public void doFailed(String error) {

            }

            @Override
            public void doSuccess(String result) {

            }
        });
    }

    /**
     * getColorArr gives one slot per colour index, with "=" marking an unused slot; each real code
     * is mapped to its slot position and collected for the query JSON.
     */
    private void loadScheduleShareColors() {
        scheduleShareColorUserList = ScheduleShareUtil.getColorArr(getActivity());
        List<String> repeatUserCode = new ArrayList<>();
        for (int i = 0; i < scheduleShareColorUserList.length; i++) {
            if (!scheduleShareColorUserList[i].equals("=")) {
                repeatUserCode.add(scheduleShareColorUserList[i]);
                // The index is the slot position in the full array, so skipped "=" slots still
                // advance it; a code present twice keeps its last position.
                scheduleShareColorMap.put(scheduleShareColorUserList[i], i);
            }
        }
        scheduleShareUserCodesJson = new Gson().toJson(repeatUserCode);
    }
}
