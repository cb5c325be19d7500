/*
 * Shows the members of one team in a list grouped by the first pinyin letter of each name, with a
 * wave side bar that jumps to a letter and a search box that filters by name. Intent extras supply
 * the team id and title; initData reads the creator from the cached team, registers a user info
 * observer and fetches the member list asynchronously. The fetched members pass through
 * addTeamMembers, which rebuilds the account and manager lists, then through
 * updateTeamMemberDataSource, which builds one row per account and hands the rows to filledData
 * for letters, ordering and side bar entries. SourceDateList holds the rows currently shown and is
 * shared by the side bar listener, the search watcher and the refresh path; the observer is
 * unregistered in onDestroy.
 */
package com.netease.nim.uikit.business.contact.selector2.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.team.ui.letternavigation.CharacterParser;
import com.netease.nim.uikit.business.team.ui.letternavigation.PinyinComparator;
import com.netease.nim.uikit.business.team.ui.letternavigation.SortAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class IMTeamsInfoActivity extends DPBaseActivity {
    private String teamId;
    private String teamName = "群组";
    /**
     * Account of the team owner, taken from the cached team or set to the user's own account when
     * the fetched list shows them as owner; initMemberIdentity compares every account against it.
     */
    private String creator;

    private List<String> memberAccounts; // 所有群成员的userId
    /**
     * Last raw member list returned by a successful fetch.
     */
    private List<TeamMember> mTempMembers;


    private UserInfoObserver userInfoObserver;


    private WaveSideBar sideBar;
    private EditText et_search;
    private ListView country_lvcountry;
    private SortAdapter sortAdapter;
    /**
     * One row per member account, in memberAccounts order and never filtered; searching and
     * clearing the search both rebuild the shown list from it.
     */
    private List<TeamMemberAdapter.TeamMemberItem> dataSource;
    private List<TeamMember> members;

    private TeamMemberAdapter adapter;
    /**
     * Both flags are only ever set to true, in addTeamMembers, when the current user's own member
     * entry is of type Manager or Owner.
     */
    private boolean isSelfAdmin = false;
    private boolean isSelfManager = false;
    private boolean isMemberChange = false;


    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private List<String> managerList;      // 所有管理员的userId
    /**
     * Rows currently shown, after filtering and pinyin sorting; the side bar listener scans it to
     * turn a letter into a list position.
     */
    private List<TeamMemberAdapter.TeamMemberItem> SourceDateList = new ArrayList<>();
    /**
     * Used as a set of side bar letters, with key and value the same letter; it is emptied at the
     * start of every filledData call.
     */
    private HashMap<String, String> hashMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before the base class's creation runs, so teamId and teamName are
        // already set by then.
        parseIntentData();
        super.onCreate(savedInstanceState);
    }

    private void parseIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Without EXTRA_ID, teamId stays null and the title keeps the default teamName.
        if (bundle.containsKey("EXTRA_ID")) {
            teamId = bundle.getString("EXTRA_ID");
            teamName = bundle.getString("EXTRA_NAME");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_imteams;
    }

    @Override
    protected void initView() {
        setTitleBarText(teamName);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        country_lvcountry = (ListView) findViewById(R.id.country_lvcountry);
        sideBar = (WaveSideBar) findViewById(R.id.side_bar);
        et_search = (EditText) findViewById(R.id.et_search);

        sideBar.setPosition(0);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Rows are pinyin-sorted, so the first row whose index equals the tapped letter
                // heads that group: tapping "C" scrolls to the first C row, and a letter with no
                // row leaves the list where it was.
                for(int i=0;i<SourceDateList.size();i++){
                    if(SourceDateList.get(i).getIndex().equals(index)){
                        country_lvcountry.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setCursorVisible(true);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // 这里根据需求，添加匹配规则
                    if (s.length() == 0) {
                        // An empty query restores every member, and filledData also rebuilds the
                        // side bar letters from the full list.
                        SourceDateList = filledData(dataSource);
                        Collections.sort(SourceDateList, pinyinComparator);
                        sortAdapter.updateListView(SourceDateList);
                    } else {
                        List<TeamMemberAdapter.TeamMemberItem> memberItem = new ArrayList<>();
                        if (dataSource != null) {
                            for (TeamMemberAdapter.TeamMemberItem memberItems : dataSource) {
                                // Plain case-sensitive substring match on the display name, so
                                // typing 王 keeps both 王明 and 小王; a pinyin spelling only matches
                                // names that contain those letters literally.
                                if (memberItems.getName().contains(s)) {
                                    memberItem.add(memberItems);
                                }
                            }
                        }
                        // When nothing matches, the previous list and side bar letters stay on
                        // screen unchanged.
                        if (memberItem.size() == 0) {

                        } else {
                            SourceDateList = filledData(memberItem);
                            Collections.sort(SourceDateList, pinyinComparator);
                            sortAdapter.updateListView(SourceDateList);
                        }
                    }
                } catch (Exception e) {
                    // Clearing the box before the first fetch completes reaches a null
                    // sortAdapter; the exception is only printed.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The lists are created before the fetch starts because the fetch callback and filledData
        // write into them.
        memberAccounts = new ArrayList<>();
        members = new ArrayList<>();
        dataSource = new ArrayList<>();
        managerList = new ArrayList<>();
        // The creator must be known before rows are built, since initMemberIdentity marks the
        // owner by comparing each account with it.
        loadTeamInfo();
        registerUserInfoChangedObserver(true);

        requestData();

    }

    @Override
    public void onDestroy() {
        registerUserInfoChangedObserver(false);
        super.onDestroy();
    }

    /**
     * 请求群成员
     */
    private void requestData() {
        // The result arrives through the callback; a failed, null or empty result leaves the
        // screen without rows.
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, final int code) {
                if (!success || result == null || result.isEmpty()) {
                    return;
                }

                mTempMembers = result;
                updateTeamMember(result);
            }
        });
    }


    /**
     * Mutates the given items in place: each gets an index and sort letter from the upper-cased
     * first pinyin letter of its name, or "#" when that letter is not A to Z, so a name whose
     * pinyin starts with "zhang" gets "Z". The new list is sorted, the first row of each letter
     * group is flagged to show a title, and the side bar is reset to the sorted letters of members
     * who are neither owner nor admin.
     */
    private List<TeamMemberAdapter.TeamMemberItem> filledData(List<TeamMemberAdapter.TeamMemberItem> date) {
        List<TeamMemberAdapter.TeamMemberItem> mSortList = new ArrayList<>();
        hashMap.clear();

        //中文转换拼音
        for (int i = 0; i < date.size(); i++) {
            TeamMemberAdapter.TeamMemberItem teamMemberItem = date.get(i);

            String pinyin = characterParser.getSelling(teamMemberItem.getName());
            //取首字母并改为大写
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                teamMemberItem.setIndex(sortString);
                teamMemberItem.setSortLetters(sortString.toUpperCase());
                // Owner and admin rows still get their letter but add nothing to the side bar, so
                // a letter held only by them has no side bar entry.
                if (!(initMemberIdentity(teamMemberItem.getAccount()).equals("owner") || initMemberIdentity(teamMemberItem.getAccount()).equals("admin"))) {
                    hashMap.put(sortString, sortString);
                }
            } else {
                // Digits, symbols and an empty pinyin all land in "#", which never enters hashMap,
                // so the side bar has no "#" entry.
                teamMemberItem.setIndex("#");
                teamMemberItem.setSortLetters("#");
            }
            mSortList.add(teamMemberItem);
        }
        Collections.sort(mSortList, pinyinComparator);  //根据拼音排序

        // The i == 0 test short-circuits, so the previous row is only read from the second row on.
        for (int i = 0; i < mSortList.size(); i++) {
            TeamMemberAdapter.TeamMemberItem teamMemberItem = mSortList.get(i);
            //当前界面显示title的条件，position==0或者当前的sortIndex与他上一个sortIndex不一样，就需要显示title
            mSortList.get(i).setShowIndexTitle(i == 0 || !mSortList.get(i - 1).getIndex().equals(teamMemberItem.getIndex()));
        }
        String[] strHas = {};
        List<String> listHas = new ArrayList<>();
        for (String myKey : hashMap.keySet()) {
            listHas.add(myKey);
        }
        // HashMap key order is unspecified, so the letters are sorted before reaching the side
        // bar: keys Z, A, L become A, L, Z.
        listHas.sort(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // Passing the empty array lets toArray allocate a new array of the right size.
        sideBar.setIndexItems(listHas.toArray(strHas));
        return mSortList;
    }

    private void updateTeamMember(List<TeamMember> result) {
        // A null list is not stopped here; addTeamMembers returns on it.
        if (result != null && result.isEmpty()) {
            return;
        }
        addTeamMembers(result, true);
    }

    /**
     * With needSort true the stored members are replaced by the given list; with false the given
     * list is merged in, skipping accounts already in memberAccounts. Either way the members are
     * then sorted, the account and manager lists rebuilt, the self flags updated and the rows
     * rebuilt.
     */
    private void addTeamMembers(List<TeamMember> addTeamMembers, boolean needSort) {
        if (addTeamMembers == null || addTeamMembers.isEmpty()) {
            return;
        }

        if (needSort) {
            members.clear();
            memberAccounts.clear();
        }

        if (members.isEmpty()) {
            members.addAll(addTeamMembers);
        } else {
            // memberAccounts still holds the previous pass's accounts at this point, which is what
            // the duplicate check relies on.
            for (TeamMember member : addTeamMembers) {
                if (!memberAccounts.contains(member.getAccount())) {
                    members.add(member);
                }
            }
        }

        // Sorting comes before the accounts are collected, so memberAccounts and dataSource follow
        // TeamHelper.teamMemberComparator order until filledData re-sorts by pinyin.
        Collections.sort(members, TeamHelper.teamMemberComparator);

        // Both lists are rebuilt from scratch so members no longer present and members no longer
        // managers drop out.
        memberAccounts.clear();
        managerList.clear();
        for (TeamMember member : members) {
            initManagerList(member);
            // When the current user is the owner, creator is set to their account, overriding the
            // value read from the cached team.
            if (member.getAccount().equals(NimUIKit.getAccount())) {
                if (member.getType() == TeamMemberType.Manager) {
                    isSelfManager = true;
                } else if (member.getType() == TeamMemberType.Owner) {
                    isSelfAdmin = true;
                    creator = NimUIKit.getAccount();
                }
            }
            memberAccounts.add(member.getAccount());
        }

        updateTeamMemberDataSource();
    }

    private void updateTeamMemberDataSource() {
        if (members.size() <= 0) {
            return;
        }
        // Cleared and refilled on each call, so dataSource matches memberAccounts one to one.
        dataSource.clear();

        for (String account : memberAccounts) {
            // Each row's description is "owner", "admin" or "", taken from initMemberIdentity; the
            // display name comes from the user service, or is the account when it is not cached.
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            dataSource.add(new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.NORMAL, teamId, account, initMemberIdentity(account), userInfo != null ? userInfo.getName() : account));
        }

        SourceDateList = filledData(dataSource);
        Collections.sort(SourceDateList, pinyinComparator);
        // A new SortAdapter is created and set on the list on every refresh, replacing the
        // previous one; its row click listener does nothing.
        sortAdapter = new SortAdapter(getActivity(), SourceDateList, 1, true);
        sortAdapter.setOnClickLisenter(new SortAdapter.OnClickLisenter() {
            @Override
            public void onClick(TeamMemberAdapter.TeamMemberItem item) {
            }
        });
        country_lvcountry.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();
    }


    /**
     * Only Manager entries are collected; the owner is recognized through creator instead.
     */
    private void initManagerList(TeamMember tm) {
        if (tm.getType() == TeamMemberType.Manager) {
            managerList.add(tm.getAccount());
        }
    }

    /**
     * Owner takes precedence: an account equal to creator yields "owner" even if it is also in
     * managerList, and with creator null every account falls through to the manager check.
     */
    private String initMemberIdentity(String account) {
        return account.equals(creator) ? "owner" : managerList.contains(account) ? "admin" : "";
    }

    /**
     * Moves the first row whose desc is "owner" to the top of SourceDateList and sets its sort
     * letter to "#"; the adapter is not notified here.
     */
    private void ownerSort() {
        TeamMemberAdapter.TeamMemberItem teamMemberItem = null;

        for (int i = 0; i < SourceDateList.size(); i++) {
            String owner = "owner";
            if (!TextUtils.isEmpty(SourceDateList.get(i).getDesc()) && SourceDateList.get(i).getDesc().equals(owner)) {
                teamMemberItem = SourceDateList.get(i);
                teamMemberItem.setSortLetters("#");
                SourceDateList.remove(i);
                break;
            }
        }
        if (teamMemberItem != null) {
            SourceDateList.add(0, teamMemberItem);
        }
    }

    private void loadTeamInfo() {
        // Reads the team from the provider's cache; if it is not there, creator keeps its current
        // value.
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team != null) {
            creator = team.getCreator();
        }
    }

    /**
     * The observer is created once and reused, so the unregister call from onDestroy passes the
     * same instance that was registered; on any user info change it only asks the current adapter
     * to redraw.
     */
    private void registerUserInfoChangedObserver(boolean register) {
        if (register) {
            if (userInfoObserver == null) {
                userInfoObserver = new UserInfoObserver() {
                    @Override
                    public void onUserInfoChanged(List<String> accounts) {
                        if (sortAdapter != null) {
                            sortAdapter.notifyDataSetChanged();
                        }
                    }
                };
            }
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        } else {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }
}
