/*
 * Runs a keyword search across six categories, shown as tabs over a pager that cannot be swiped,
 * and shows the current user's stored search history while the keyword is empty. Text typed in the
 * search box drives the search of whichever fragment matches strSelected. Tab selection, the
 * category shortcuts and category clicks inside MsgAllFragment all move the pager and keep
 * strSelected in step. A loading panel stays up until onNextNew receives a SearchFinishEvent or
 * SearchAllEvent, and tapping a history chip opens a schedule, chat, team or meeting screen. The
 * pager adapter rebinds the fragment fields when pages come back from saved state.
 */
package com.eltario.base.ilink.activity.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.event.SearchAllEvent;
import com.eltario.base.ilink.activity.home.event.SearchFinishEvent;
import com.eltario.base.ilink.activity.home.fragment.MsgAllFragment;
import com.eltario.base.ilink.activity.home.fragment.MsgChattingRecordsFragment;
import com.eltario.base.ilink.activity.home.fragment.MsgContactFragment;
import com.eltario.base.ilink.activity.home.fragment.MsgGroupChatFragment;
import com.eltario.base.ilink.activity.home.fragment.MsgMeetingFragment;
import com.eltario.base.ilink.activity.home.fragment.MsgScheduleFragment;
import com.eltario.base.ilink.activity.message.activity.CallDetailActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.workbench.db.SearchResultDbManager;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.SearchResultModelDao;
import com.eltario.baseabilitysdk.entity.dbEntity.SearchResultModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.eltario.baseabilitysdk.view.view.NoScrollViewPager;
import com.eltario.baseabilitysdk.view.view.XFlowLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends DPBaseActivity implements View.OnClickListener{

    /**
     * Category shortcut panel, shown while the keyword is empty and hidden once a search or a
     * shortcut switches to the tab view.
     */
    private LinearLayout ll_nav;
    private LinearLayout ll_contact;
    private LinearLayout ll_group_chat;
    private LinearLayout ll_chatting_records;
    private LinearLayout ll_meeting;
    private LinearLayout ll_schedule;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPage;
    private MypagerAdapter mPagerAdapter;
    /**
     * Page order here fixes the indices used everywhere: 0 all, 1 contact, 2 group, 3 chatting
     * records, 4 schedule, 5 meeting. The adapter holds this same list object, so
     * bindRestoredFragment's replacements are seen by it too.
     */
    private List<Fragment> mFragmentList=new ArrayList<>();
    private LinearLayout ll_title_bar;
    private CustomSreachViewNoImg search_view_custom;
    private  ImageButton back_ib;
    /**
     * Loading panel shown when a non-empty keyword is entered and hidden by onNextNew when a
     * search event arrives.
     */
    private RelativeLayout rl_load;
    /**
     * Container of the history chips in mFlowLayout, together with the clear button.
     */
    private LinearLayout ll_search_record;
    private TextView tv_clear;
    private XFlowLayout mFlowLayout;
    /**
     * Empty-state panel whose picture and text are switched between the no-history and no-result
     * variants.
     */
    private LinearLayout no_content_ll;
    /**
     * Newest history records of the current user, rebuilt on each initHistoryRecord call.
     */
    List<SearchResultModel> listSearchResult;


    //fragment
    private MsgAllFragment mMsgAllFragment;
    /**
     * Each fragment field must point at the instance the pager actually shows, since searches and
     * clear calls go through these fields; bindRestoredFragment reassigns them after a state
     * restore.
     */
    private MsgContactFragment mMsgContactFragment;
    private MsgGroupChatFragment mMsgGroupChatFragment;
    private MsgChattingRecordsFragment msgChattingRecordsFragment;
    private MsgScheduleFragment mMsgScheduleFragment;
    private MsgMeetingFragment msgMeetingFragment;

    /**
     * Created in initHistoryRecord and reused by the clear-history button.
     */
    private SearchResultDbManager searchResultDbManager;
    /**
     * Active category, one of "all", "contact", "groupteam", "chatting_records", "schedule" or
     * "meeting". The text listener and onInputSearch branch on it to pick the page and the search
     * call.
     */
    private String strSelected="all";
    /**
     * Trimmed text of the search box as last seen by the text listener; every tab switch searches
     * with this value.
     */
    private String strKeyWord="";
    private View v_line;
    /**
     * False only until the first selection of the all tab, so that initial selection does not
     * reset the view to the history panel.
     */
    private boolean isInited = false;
    /**
     * Kept as a field so a fragment restored at page 0 can be given the same listener again.
     */
    private MsgAllFragment.IOnClickListener mAllClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate; assigning them after it would leave the old
        // values in place while the base class's onCreate runs.
        ALLOW_TITLEBAR_SHOW=false;
        ALLOW_GOBACK = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView() {
         ll_nav = (LinearLayout)findViewById(R.id.ll_nav);
         ll_contact = (LinearLayout)findViewById(R.id.ll_contact);
         ll_group_chat = (LinearLayout)findViewById(R.id.ll_group_chat);
         ll_chatting_records = (LinearLayout)findViewById(R.id.ll_chatting_records);
         ll_meeting = (LinearLayout)findViewById(R.id.ll_meeting);
         ll_schedule = (LinearLayout)findViewById(R.id.ll_schedule);
         rl_load = (RelativeLayout)findViewById(R.id.rl_load);
         v_line = findViewById(R.id.v_line);
         search_view_custom = (CustomSreachViewNoImg)findViewById(R.id.search_view_custom);
         back_ib = (ImageButton)findViewById(R.id.back_ib);
         ll_search_record = (LinearLayout)findViewById(R.id.ll_search_record);
         tv_clear = (TextView)findViewById(R.id.tv_clear);
         mFlowLayout = (XFlowLayout)findViewById(R.id.flowlayout);
         no_content_ll = (LinearLayout)findViewById(R.id.no_content_ll);
         ll_title_bar = (LinearLayout)findViewById(R.id.ll_title_bar);
        //查询结果Title
         mTabLayout= (TabLayout) findViewById(R.id.tab_layout);
         mViewPage= (NoScrollViewPager) findViewById(R.id.viewPage);
         mViewPage.setVisibility(View.VISIBLE);
         // Swiping is turned off, so pages change only through setCurrentItem calls from tabs,
         // shortcuts and category clicks.
         mViewPage.setNoScroll(true);

        // Pushes the title bar below the status bar. Example: a reported height of 80 gives
        // 80*11/10 = 88; with integer division, 75 gives 825/10 = 82.
        LinearLayout.LayoutParams titleBarLayoutParams = (LinearLayout.LayoutParams) ll_title_bar.getLayoutParams();
        int state_height = AppData.getInstance().getState_height(getBaseContext());
        // A height of 0 is replaced by 100, which gives a top margin of 110.
        if (state_height == 0){
            state_height = 100;
        }
        titleBarLayoutParams.topMargin = state_height*11/10;
        ll_title_bar.setLayoutParams(titleBarLayoutParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard opens only when the box is empty, so returning to a screen with results
        // keeps the results visible.
        if (StringUtils.isEmpty(search_view_custom.getEditText())){
            search_view_custom.showSoftInputFromWindow(this);
        }else{
            search_view_custom.hideSoftInputFromWindow(this);
        }
    }

    @Override
    protected void initListener() {

        ll_nav.setOnClickListener(this);
        ll_contact.setOnClickListener(this);
        ll_group_chat.setOnClickListener(this);
        ll_chatting_records.setOnClickListener(this);
        ll_meeting.setOnClickListener(this);
        ll_schedule.setOnClickListener(this);
        back_ib.setOnClickListener(this);

        // Tabs are matched by their text against the labels added further down in initListener, so
        // a label must be changed in both places. Each branch sets strSelected, moves the pager,
        // clears that fragment and searches again with strKeyWord.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without text are skipped; setupWithViewPager builds such tabs from the
                // adapter, which supplies no page titles, before removeAllTabs replaces them.
                if(tab.getText()==null)
                    return;
                no_content_ll.setVisibility(View.GONE);
                // The all page runs all five searches of MsgAllFragment at once.
                if(tab.getText().equals("全部")){
                    strSelected = "all";
                    mViewPage.setCurrentItem(0);

                    //全部搜索

                    mMsgAllFragment.search(strKeyWord);

//                    小组搜索
                    mMsgAllFragment.searchTeam(strKeyWord);
                   // 搜索聊天记录
                    mMsgAllFragment.searchChattingRecords(strKeyWord);

//                搜索日程
                    mMsgAllFragment.querySchedule(strKeyWord);

//                搜索会议
                    mMsgAllFragment.searchMeeting(strKeyWord);
                    // With an empty keyword, every later return to this tab falls back to the
                    // shortcut and history view. The first selection, from the initial setup, is
                    // skipped because isInited is still false.
                    if (StringUtils.isEmpty(strKeyWord) && isInited){
                        search_view_custom.setRightIconVisibility(false);
                        ll_nav.setVisibility(View.VISIBLE);
                        mTabLayout.setVisibility(View.GONE);
                        mViewPage.setVisibility(View.GONE);
                        initHistoryRecord();
                    }

                    isInited = true;

                }else if(tab.getText().equals("联系人")){
                    // Each of these five branches empties its fragment before searching, so
                    // results from an earlier keyword are not left on the page.
                    strSelected = "contact";
                    mViewPage.setCurrentItem(1);
                    mMsgContactFragment.clear();
                    mMsgContactFragment.search(strKeyWord);


                }else if(tab.getText().equals("群组")){
                    strSelected = "groupteam";
                    mViewPage.setCurrentItem(2);
                    mMsgGroupChatFragment.clear();
                    mMsgGroupChatFragment.searchTeam(strKeyWord);
                }
                else if(tab.getText().equals("聊天记录")){
                    strSelected = "chatting_records";
                    mViewPage.setCurrentItem(3);
                    msgChattingRecordsFragment.clear();
                    msgChattingRecordsFragment.searchChattingRecords(strKeyWord);
                }
                else if(tab.getText().equals("日程")){
                    strSelected = "schedule";
                    mViewPage.setCurrentItem(4);
                    mMsgScheduleFragment.clear();
                    mMsgScheduleFragment.querySchedule(strKeyWord);
                }else if(tab.getText().equals("会议")){
                    strSelected = "meeting";
                    mViewPage.setCurrentItem(5);
                    msgMeetingFragment.clear();
                    msgMeetingFragment.searchMeeting(strKeyWord);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        search_view_custom.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String cs) {

                // Surrounding spaces are dropped, so a keyword of only spaces counts as empty and
                // brings back the history view.
                strKeyWord = cs.trim();
                // Empty keyword: tabs and pager are hidden, the history chips are rebuilt from the
                // database, and the pager returns to page 0.
                if (strKeyWord.length() == 0) {
                    search_view_custom.setRightIconVisibility(false);
                    ll_nav.setVisibility(View.VISIBLE);
                    mTabLayout.setVisibility(View.GONE);
                    mViewPage.setVisibility(View.GONE);
                    v_line.setVisibility(View.GONE);
                    initHistoryRecord();
                    mViewPage.setCurrentItem(0);
                } else {
                    // Non-empty keyword: the pager stays hidden behind the loading panel until
                    // onNextNew makes it visible again.
                    search_view_custom.setRightIconVisibility(true);
                    ll_nav.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPage.setVisibility(View.GONE);
                    rl_load.setVisibility(View.VISIBLE);
                    v_line.setVisibility(View.VISIBLE);
                    no_content_ll.setVisibility(View.GONE);
                    ll_search_record.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_nothing_detail)).setText(getString(R.string.no_search_data));
                    // Only the page named by strSelected is searched on each keystroke; on the all
                    // page, MsgAllFragment runs all five of its searches.
                    if (strSelected.equals("all")) {
                        mViewPage.setCurrentItem(0);

                        //全部搜索

                        mMsgAllFragment.search(strKeyWord);

//                    小组搜索
                        mMsgAllFragment.searchTeam(strKeyWord);
                        // 搜索聊天记录
                        mMsgAllFragment.searchChattingRecords(strKeyWord);

//                搜索日程
                        mMsgAllFragment.querySchedule(strKeyWord);

//                搜索会议
                        mMsgAllFragment.searchMeeting(strKeyWord);


                    } else if (strSelected.equals("contact")) {
                        mViewPage.setCurrentItem(1);
                        mMsgContactFragment.clear();
                        mMsgContactFragment.search(strKeyWord);


                    } else if (strSelected.equals("groupteam")) {
                        mViewPage.setCurrentItem(2);
                        mMsgGroupChatFragment.clear();
                        mMsgGroupChatFragment.searchTeam(strKeyWord);
                    } else if (strSelected.equals("chatting_records")) {
                        mViewPage.setCurrentItem(3);
                        msgChattingRecordsFragment.clear();
                        msgChattingRecordsFragment.searchChattingRecords(strKeyWord);
                    } else if (strSelected.equals("schedule")) {
                        mViewPage.setCurrentItem(4);
                        mMsgScheduleFragment.clear();
                        mMsgScheduleFragment.querySchedule(strKeyWord);
                    } else if (strSelected.equals("meeting")) {
                        mViewPage.setCurrentItem(5);
                        msgMeetingFragment.clear();
                        msgMeetingFragment.searchMeeting(strKeyWord);
                    }
                }

            }
        });
        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String cs) {
                // Unlike the text listener, this handler keeps the keyword untrimmed, and it moves
                // the pager and clears the selected fragment without running a search call.
                strKeyWord = cs;
                if (strSelected.equals("all")) {
                    mViewPage.setCurrentItem(0);

                } else if (strSelected.equals("contact")) {
                    mViewPage.setCurrentItem(1);
                    mMsgContactFragment.clear();

                } else if (strSelected.equals("groupteam")) {
                    mViewPage.setCurrentItem(2);
                    mMsgGroupChatFragment.clear();

                } else if (strSelected.equals("chatting_records")) {
                    mViewPage.setCurrentItem(3);
                    msgChattingRecordsFragment.clear();

                } else if (strSelected.equals("schedule")) {
                    mViewPage.setCurrentItem(4);
                    mMsgScheduleFragment.clear();

                } else if (strSelected.equals("meeting")) {
                    mViewPage.setCurrentItem(5);
                    msgMeetingFragment.clear();

                }
            }
        });
        search_view_custom.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                // Clearing the box is expected to trigger the text listener with an empty string,
                // which restores the history view.
                search_view_custom.clear();
            }
        });

        mMsgAllFragment=new MsgAllFragment();
        mMsgContactFragment=new MsgContactFragment();
        mMsgGroupChatFragment=new MsgGroupChatFragment();
        msgChattingRecordsFragment=new MsgChattingRecordsFragment();
        mMsgScheduleFragment=new MsgScheduleFragment();
        msgMeetingFragment=new MsgMeetingFragment();

        // Added in the same order as the tab labels, so position n of the list, the tab at n and
        // setCurrentItem(n) all mean the same category.
        mFragmentList.add(mMsgAllFragment);
        mFragmentList.add(mMsgContactFragment);
        mFragmentList.add(mMsgGroupChatFragment);
        mFragmentList.add(msgChattingRecordsFragment);
        mFragmentList.add(mMsgScheduleFragment);
        mFragmentList.add(msgMeetingFragment);
        mPagerAdapter=new MypagerAdapter(getSupportFragmentManager(),mFragmentList);
        // With six pages, the limit is 5, so no page is destroyed when another is shown and each
        // fragment keeps its results.
        mViewPage.setOffscreenPageLimit(mFragmentList.size()-1);//预加载所有页面
        mViewPage.setAdapter(mPagerAdapter);
        mViewPage.setCurrentItem(0);
        // setupWithViewPager links pager page changes to tab selection. As a result,
        // setCurrentItem calls elsewhere also select the matching tab, which runs that tab's
        // search through the listener above.
        mTabLayout.setupWithViewPager(mViewPage);
        // The adapter-built tabs are replaced by six tabs with fixed labels, which the tab
        // listener compares against.
        mTabLayout.removeAllTabs();
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("联系人"));
        mTabLayout.addTab(mTabLayout.newTab().setText("群组"));
        mTabLayout.addTab(mTabLayout.newTab().setText("聊天记录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("日程"));
        mTabLayout.addTab(mTabLayout.newTab().setText("会议"));

        // Category clicks inside the all page jump to that category's page. The click type "team"
        // maps to page 2, while strSelected uses "groupteam" for the same page.
        mMsgAllFragment.setIOnClickListener(mAllClickListener = new MsgAllFragment.IOnClickListener() {
            @Override
            public void onClick(String type) {
                // An unknown type leaves the pager where it is.
                if(type.equals("contact")){
                    mViewPage.setCurrentItem(1);
                }else if(type.equals("team")){
                    mViewPage.setCurrentItem(2);
                }else if(type.equals("chatting_records")){
                    mViewPage.setCurrentItem(3);
                }else if(type.equals("schedule")){
                    mViewPage.setCurrentItem(4);
                }else if(type.equals("meeting")){
                    mViewPage.setCurrentItem(5);
                }
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // searchResultDbManager is assigned in initHistoryRecord. Deleting empties the
                 // stored history of the current user only.
                 searchResultDbManager.getQueryBuilder().where(SearchResultModelDao.Properties.Search_person_id.eq(UserData.getInstance().getUserCode(HomeSearchActivity.this))).buildDelete().executeDeleteWithoutDetachingEntities();
                 // The chips are not removed from mFlowLayout here; the whole container is hidden
                 // and the empty state switches to the no-record variant.
                 ll_search_record.setVisibility(View.GONE);

                ((ImageView)findViewById(R.id.iv_nothing)).setImageDrawable(getDrawable(R.mipmap.pic_meiyoudaibanxinxi));
                ((TextView)findViewById(R.id.tv_nothing_detail)).setText(getString(R.string.no_record));
            }
        });

    }

    @Override
    protected void initData() {
        // Loads the history chips for the initial, empty-keyword view.
        initHistoryRecord();
    }

    @Override
    protected void onNextNew(final BaseEvent event) {
        super.onNextNew(event);
        // A finished search hides the loading panel. On success the pager is shown; on failure the
        // empty-state panel is shown and the pager keeps the hidden state set by the text
        // listener.
        if (event instanceof SearchFinishEvent){//全部搜索完毕
            SearchFinishEvent searchEvent=(SearchFinishEvent)event;
            rl_load.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            if(searchEvent.isSuccess()){
                mViewPage.setVisibility(View.VISIBLE);
                no_content_ll.setVisibility(View.GONE);
            }else{
                no_content_ll.setVisibility(View.VISIBLE);
            }
        }else if(event instanceof SearchAllEvent){
            // A SearchAllEvent always shows the pager and hides the empty state, with no success
            // check.
            rl_load.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            mViewPage.setVisibility(View.VISIBLE);
            no_content_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the history chips from the ten newest stored searches. Only the current user's
     * records are queried, so all ten belong to that user. The empty-result picture and text are
     * also set here, because clearing history
     * replaces them.
     */
    private void initHistoryRecord() {
        // The chips are rebuilt from scratch on each call, so repeated calls do not stack
        // duplicates.
        mFlowLayout.removeAllViews();
        listSearchResult = new ArrayList<>();
        // The manager is replaced on each call, and the clear button uses whichever instance was
        // created last.
        searchResultDbManager = new SearchResultDbManager();
        listSearchResult = searchResultDbManager.getQueryBuilder().where(SearchResultModelDao.Properties.Search_person_id.eq(UserData.getInstance().getUserCode(this))).orderDesc(SearchResultModelDao.Properties.Search_time).limit(10).list();
        if (listSearchResult.size() > 0){
            // One LayoutParams instance is shared by all chips, so every chip gets the same
            // margins: 30 px right and bottom, 5 px top.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.rightMargin = 30;
            lp.topMargin = 5;
            lp.bottomMargin = 30;
            ll_search_record.setVisibility(View.VISIBLE);
            no_content_ll.setVisibility(View.GONE);
            // Records arrive newest first by Search_time, so the first chip is the most recent
            // search.
            for (int i = 0; i < listSearchResult.size(); i++) {
                final View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_search_record, null);
                final  SearchResultModel model = listSearchResult.get(i);
                    // A chip is added only when the record's person id matches the current user
                    // code; other records produce no view.
                    if (TextUtils.equals(model.getSearch_person_id(), UserData.getInstance().getUserCode(this))) {
                        ((TextView) view.findViewById(R.id.tv_content)).setText(model.getSearch_word());
                        // The chip icon depends on the stored type. Contact and group chips draw a
                        // head portrait from head_img with the search word as text fallback, while
                        // schedule chips use a fixed icon.
                        if (listSearchResult.get(i).getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_SCHEDULE)) {
                            ((CustomImgeView) view.findViewById(R.id.head_iv)).setImageDrawable(getDrawable(R.mipmap.icon_richeng_search));
                        } else if (listSearchResult.get(i).getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_CONTACT)) {

                            HeadPortraitUtils.setTextHeadPortrait(this, model.getHead_img(), model.getSearch_word(), (ImageView) view.findViewById(R.id.head_iv), HeadPortraitUtils.getOptionsCorner8());
                        } else if (listSearchResult.get(i).getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_GROUP_TEAM)) {
                            HeadPortraitUtils.setTextHeadPortrait(this, model.getHead_img(), model.getSearch_word(), (ImageView) view.findViewById(R.id.head_iv), HeadPortraitUtils.getOptionsCorner8());
                        } else if (listSearchResult.get(i).getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_MEETING)) {
                            // For meetings, head_img is passed as the account id to the NIM user
                            // service, and that user's avatar and name are drawn.
                            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(listSearchResult.get(i).getHead_img());
                            // When no cached user info is found, the icon keeps whatever the item
                            // layout sets.
                            if (nimUserInfo != null)
                            HeadPortraitUtils.setTextHeadPortrait(this, nimUserInfo.getAvatar(), nimUserInfo.getName(), (CustomImgeView) view.findViewById(R.id.head_iv), HeadPortraitUtils.getOptionsCorner8());
                        }

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //日程
                                if (model.getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_SCHEDULE)) {
                                    // Opens the stored schedule by result id, passing the date
                                    // taken from the search time.
                                    Intent intent = new Intent(getBaseContext(), ScheduleDetailActivity.class);
                                    intent.putExtra("p_id", model.getResult_id());
                                    // Only the part of Search_time before the first space is
                                    // passed as the date; a value without a space is passed whole.
                                    intent.putExtra("KEY_INTENT_SCHEDULE_DATE",model.getSearch_time().split(" ")[0]);
                                    startActivity(intent);

                                } else if (model.getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_CONTACT)) {
                                    //联系人

                                    //如果accountId 为空，提示
                                    if (!TextUtils.isEmpty(model.getResult_id())) {
                                        // A contact chip opens a one-to-one chat with the stored
                                        // result id. An empty id shows a toast instead, and the
                                        // click goes no further.
                                        NimUIKit.startP2PSession(getActivity(), model.getResult_id());
                                    } else {
                                        ToastComponent.info(HomeSearchActivity.this, getString(R.string.toast_no_im_msg));
                                        return;
                                    }


                                } else if (model.getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_GROUP_TEAM)) {
                                    //群组
                                    if (!TextUtils.isEmpty(model.getResult_id())) {
                                        NimUIKit.startTeamSession(getActivity(), model.getResult_id());
                                    } else {
                                        ToastComponent.info(getActivity(), getString(R.string.toast_open_fail_retry));
                                        return;
                                    }
                                } else if (model.getSearch_type().equals(SearchResultDbManager.SEARCH_TYPE_MEETING)) {
                                    //根据会议名称MeetingName，查询会议信息
                                    IMAbility ability = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
                                    // A meeting chip has no stored meeting object, so the meeting
                                    // is looked up again by its name (the search word) for the
                                    // current user.
                                    ability.queryHistoryMeetingList(HomeSearchActivity.this, "/ilink-im/meeting/v2/searchHistoryMeeting", "YOUR_APP_KEY", true, UserData.getInstance().getUserCode(HomeSearchActivity.this), "", model.getSearch_word(), new BaseIntnetCallBack<QueryMeetingEntity>() {
                                        @Override
                                        public void doSuccessData(List<QueryMeetingEntity> list) {
                                            // Only the first returned meeting is opened; an empty
                                            // or null list shows the open-failed toast.
                                            if (list != null && list.size() > 0) {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("QueryMeetingEntity", list.get(0));
                                                jumpToActivity(CallDetailActivity.class, bundle);
                                            } else {
                                                ToastComponent.info(getActivity(), getString(R.string.toast_open_fail_retry));
                                            }
                                        }

                                        @Override
                                        public void doSuccess(String data) {
                                        }

                                        @Override
                                        public void doFailed(String errorMsg) {
                                            // A failed request shows the same toast as an empty
                                            // result.
                                            ToastComponent.info(getActivity(), getString(R.string.toast_open_fail_retry));
                                        }
                                    });
                                }

                            }

                        });
                        // The picture and text set after this loop restore the no-result variant,
                        // because a cleared history leaves the no-record variant in place.
                        mFlowLayout.addView(view, lp);
                    }
            }
            ((ImageView)findViewById(R.id.iv_nothing)).setImageDrawable(getDrawable(R.mipmap.pic_nothing));
            ((TextView)findViewById(R.id.tv_nothing_detail)).setText(getString(R.string.no_search_data));
        }else {
            // With no history, the empty-state panel shows the no-record picture and text.
            ll_search_record.setVisibility(View.GONE);
            ((ImageView)findViewById(R.id.iv_nothing)).setImageDrawable(getDrawable(R.mipmap.pic_meiyoudaibanxinxi));
            ((TextView)findViewById(R.id.tv_nothing_detail)).setText(getString(R.string.no_record));
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {

        // Each shortcut swaps the history view for the tab view, sets strSelected, empties that
        // fragment and moves to its page. Through the tab link, that move also selects the tab and
        // runs its search with the current keyword.
        switch (view.getId()){
            case R.id.back_ib://返回按钮
                onBackPressed();
                break;
            case R.id.ll_chatting_records:
                // Chatting records use page 3; the other shortcuts below use 1 for contact, 2 for
                // group, 5 for meeting and 4 for schedule.
                ll_nav.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                mViewPage.setVisibility(View.VISIBLE);
                ll_search_record.setVisibility(View.GONE);
                no_content_ll.setVisibility(View.GONE);
                strSelected = "chatting_records";
                msgChattingRecordsFragment.clear();
                mViewPage.setCurrentItem(3);
                break;
            case R.id.ll_contact:
                ll_nav.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                mViewPage.setVisibility(View.VISIBLE);
                ll_search_record.setVisibility(View.GONE);
                no_content_ll.setVisibility(View.GONE);
                strSelected = "contact";
                mMsgContactFragment.clear();
                mViewPage.setCurrentItem(1);
                break;
            case R.id.ll_group_chat:
                ll_nav.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                mViewPage.setVisibility(View.VISIBLE);
                ll_search_record.setVisibility(View.GONE);
                no_content_ll.setVisibility(View.GONE);
                strSelected = "groupteam";
                mMsgGroupChatFragment.clear();
                mViewPage.setCurrentItem(2);
                break;
            case R.id.ll_meeting:
                ll_nav.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                mViewPage.setVisibility(View.VISIBLE);
                ll_search_record.setVisibility(View.GONE);
                no_content_ll.setVisibility(View.GONE);
                strSelected = "meeting";
                msgMeetingFragment.clear();
                mViewPage.setCurrentItem(5);
                break;
            case R.id.ll_schedule:
                ll_nav.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                mViewPage.setVisibility(View.VISIBLE);
                ll_search_record.setVisibility(View.GONE);
                no_content_ll.setVisibility(View.GONE);
                strSelected = "schedule";
                mMsgScheduleFragment.clear();
                mViewPage.setCurrentItem(4);
                break;


        }
    }

    /**
     * Replaces the list entry and the matching field with a fragment the pager restored from saved
     * state. Searches and clear calls then reach the page on screen, not a new instance that was
     * never attached.
     */
    private void bindRestoredFragment(int position, Fragment fragment) {
        // Writing into the shared list makes the adapter's next comparison for this position
        // match, so each restored page is rebound only once.
        mFragmentList.set(position, fragment);
        switch (position) {
            case 0:
                mMsgAllFragment = (MsgAllFragment) fragment;
                // Only page 0 needs its listener set again, since the category-click listener
                // lives on the fragment instance.
                mMsgAllFragment.setIOnClickListener(mAllClickListener);
                break;
            case 1: mMsgContactFragment = (MsgContactFragment) fragment; break;
            case 2: mMsgGroupChatFragment = (MsgGroupChatFragment) fragment; break;
            case 3: msgChattingRecordsFragment = (MsgChattingRecordsFragment) fragment; break;
            case 4: mMsgScheduleFragment = (MsgScheduleFragment) fragment; break;
            case 5: msgMeetingFragment = (MsgMeetingFragment) fragment; break;
        }
    }

    /**
     * getItem returns the prebuilt instances from the list, and instantiateItem rebinds the
     * activity's fragment fields to restored pages, so they refer to the pages the pager displays.
     */
    public class MypagerAdapter extends FragmentStatePagerAdapter{
         /**
          * The same list object as the activity's mFragmentList, not a copy.
          */
         List<Fragment> mFragmentList;
         public MypagerAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
             super(fm);
             this.mFragmentList = mFragmentList;
         }

         @Override
         public Fragment getItem(int position) {
             // Returns the prebuilt instance. The pager calls this only for a page with no saved
             // state; otherwise instantiateItem receives a restored fragment instead.
             return  mFragmentList.get(position);
         }

         @Override
         public Object instantiateItem(ViewGroup container, int position) {
             // The base class may return a fragment recreated from saved state instead of the one
             // from getItem.
             Fragment fragment = (Fragment) super.instantiateItem(container, position);
             // A mismatch means the page was restored, so the activity's fields are pointed at it.
             if (fragment != mFragmentList.get(position)) {
                 bindRestoredFragment(position, fragment);
             }
             return fragment;
         }

         @Override
         public int getCount() {
             // Always 6, the number of fragments added in initListener.
             return mFragmentList.size();
         }
     }



}
