/*
 * Team-member picker page for one team: it loads the team's members, drops accounts ending in
 * "_robot", and shows the rest in a list grouped by the first pinyin letter. A wave side bar jumps
 * to a letter, and a search box filters the list by display name. Single taps, select-all and
 * clear-all copy selections into SelectorManager's shared selected-person list and refresh the
 * bottom counter. Members arrive asynchronously after initData, and sortAdapter exists only once a
 * non-empty list has come back. SourceDateList is the list currently shown, while dataSource keeps
 * every member.
 */
package com.netease.nim.uikit.business.contact.selector2.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.view.list.CheckboxMenuItem;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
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
import java.util.Iterator;
import java.util.List;

//选人之IM群组列表
public class IMTeamsFragment extends DPBaseFragment {

    private CharacterParser characterParser;
    private ListView country_lvcountry;
    private WaveSideBar sideBar;
    private PinyinComparator pinyinComparator;
    private EditText et_search;
    /**
     * Every member of the team, unfiltered; the search box filters from this list and restores
     * from it.
     */
    private List<TeamMemberAdapter.TeamMemberItem> dataSource;
    private CheckboxMenuItem item_all_checked;
    private TeamMemberAdapter adapter;
    private SortAdapter sortAdapter;
    private String teamId;
    private String teamName = "群组";
    private UserInfoObserver userInfoObserver;
    private boolean isSelfAdmin = false;  // 是否是群主
    private boolean isSelfManager = false; // 是否是管理员
    private boolean isMemberChange = false;

    private List<String> memberAccounts;
    private List<TeamMember> mTempMembers;
    private List<TeamMember> members;
    private String creator;
    private SelectorBuilder.Option option;

    /**
     * Rows currently shown, sorted by pinyin; each refresh or filter replaces it with the output
     * of filledData.
     */
    private List<TeamMemberAdapter.TeamMemberItem> SourceDateList = new ArrayList<>();
    /**
     * Letter set for the side bar; keys and values are the same letter.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    private List<String> managerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // parseIntentData runs before super.onCreate so teamId and teamName are set before the
        // base class builds anything. getArguments must be non-null.
        ALLOW_TITLEBAR_SHOW = false;
        parseIntentData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = false;
        setTopMargin = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void parseIntentData() {
        Bundle bundle = getArguments();
        // Without EXTRA_ID, teamId stays null and the title keeps its default text.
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
        // option must be present; allSelect, allCancle and the list build all read
        // option.disableSelectedAccounts.
        option = (SelectorBuilder.Option) getArguments().getSerializable("EXTRA_DATA");
        // Hides the host activity's own search view while this page uses its own search box.
        getActivity().findViewById(R.id.search_view).setVisibility(View.GONE);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        country_lvcountry = (ListView) mBaseView.findViewById(R.id.country_lvcountry);
        sideBar = (WaveSideBar) mBaseView.findViewById(R.id.side_bar);
        et_search = (EditText) mBaseView.findViewById(R.id.et_search);
        item_all_checked = (CheckboxMenuItem) mBaseView.findViewById(R.id.item_all_checked);
        sideBar.setPosition(0);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // 该字母首次出现的位置
                for (int i = 0; i < SourceDateList.size(); i++) {
                    // SourceDateList is sorted by letter, so the first match is the top of that
                    // letter's group. If no row has the letter, the list position stays as it is.
                    if (SourceDateList.get(i).getIndex().equals(index)) {
                        country_lvcountry.setSelection(i);
                        return;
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
        //根据输入框输入值的改变来过滤搜索
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                try {
                    // An empty box rebuilds the full list from dataSource, which also resets the
                    // side bar letters.
                    if (s.length() == 0) {
                        SourceDateList = filledData(dataSource);
                        Collections.sort(SourceDateList, pinyinComparator);
                        sortAdapter.updateListView(SourceDateList);
                    } else {
                        List<TeamMemberAdapter.TeamMemberItem> vague_list = new ArrayList<>();
                        if (dataSource != null) {
                            for (TeamMemberAdapter.TeamMemberItem sortModel : dataSource) {
                                //过滤出列表里面值里面是否有输入的值，name为列表人名
                                if (sortModel.getName().contains(s)) {
                                    vague_list.add(sortModel);
                                }
                            }
                            // When nothing matches, the previous list stays on screen unchanged.
                            if (vague_list.size() == 0) {
                            } else {
                                SourceDateList = filledData(vague_list);
                                Collections.sort(SourceDateList, pinyinComparator);
                                sortAdapter.updateListView(SourceDateList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //全选按钮
        item_all_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item_all_checked.getSelectedState()) {   //如果已选，则取消选择
                    allCancle();
                } else {
                    allCancle(); //为了首先清空
                    allSelect();
                }
                // Flips the check mark only after the list has been changed, so the mark matches
                // the action just taken.
                item_all_checked.selectedState(!item_all_checked.getSelectedState());
            }
        });
    }

    /**
     * Clears only the rows in SourceDateList, so while a search is active, only the filtered rows
     * are cleared. Rows whose account is in disableSelectedAccounts keep their state.
     */
    public void allCancle() {
        if (SourceDateList != null) {
            for (TeamMemberAdapter.TeamMemberItem item : SourceDateList) {
                boolean existDisable = false;
                if (option.disableSelectedAccounts != null) {
                    for (Contact contact : option.disableSelectedAccounts) {
                        if (item.getAccount().equals(contact.getIm_accid())) {
                            existDisable = true;
                            break;
                        }
                    }
                }
                if (existDisable) {    //不可选的成员跳过
                    continue;
                }
                item.setSelected(false);
                //同时更新所选人的列表
                Iterator<Contact> it = SelectorManager.getInstance().getSelectedPersonList().iterator();
                while (it.hasNext()) {
                    Contact contact = it.next();
                    if (item.getAccount().equals(contact.getIm_accid())) {
                        it.remove();
                    }
                }
            }
        }
        sortAdapter.updateListView(SourceDateList);
        SelectorHelper.updateBottomNum((TextView) getActivity().findViewById(R.id.tv_seleced_num), (TextView) getActivity().findViewById(R.id.tv_seleced_per), option);
    }

    /**
     * Adds to the shared list without checking for duplicates; this is why the select-all click
     * runs allCancle first.
     */
    public void allSelect() {
        if (SourceDateList != null) {
            for (TeamMemberAdapter.TeamMemberItem item : SourceDateList) {
                boolean existDisable = false;
                if (option.disableSelectedAccounts != null) {
                    for (Contact contact : option.disableSelectedAccounts) {
                        if (item.getAccount().equals(contact.getIm_accid())) {
                            existDisable = true;
                            break;
                        }
                    }
                }
                if (existDisable) {    //不可选的成员跳过
                    continue;
                }
                item.setSelected(true);
                // A member with no Contact from SelectorHelper is marked selected in the list but
                // is not added to the shared list or the counter.
                if (SelectorHelper.getContactByAccid(item.getAccount()) != null) {
                    SelectorManager.getInstance().getSelectedPersonList().add(SelectorHelper.getContactByAccid(item.getAccount()));
                }
            }
        }
        sortAdapter.updateListView(SourceDateList);
        SelectorHelper.updateBottomNum((TextView) getActivity().findViewById(R.id.tv_seleced_num), (TextView) getActivity().findViewById(R.id.tv_seleced_per), option);
    }

    public void setAdapterSortLisenter() {
        // Reads the item's selected state at the moment of the click. False removes every shared
        // entry for that account; true adds the Contact found for it.
        sortAdapter.setOnClickLisenter(new SortAdapter.OnClickLisenter() {
            @Override
            public void onClick(TeamMemberAdapter.TeamMemberItem item) {
                if (!item.isSelected()) {
                    Iterator<Contact> it = SelectorManager.getInstance().getSelectedPersonList().iterator();
                    while (it.hasNext()) {
                        Contact contact = it.next();
                        if (item.getAccount().equals(contact.getIm_accid())) {
                            it.remove();
                        }
                    }
                } else {
                    if (SelectorHelper.getContactByAccid(item.getAccount()) != null) {
                        SelectorManager.getInstance().getSelectedPersonList().add(SelectorHelper.getContactByAccid(item.getAccount()));
                    }
                }
                SelectorHelper.updateBottomNum((TextView) getActivity().findViewById(R.id.tv_seleced_num), (TextView) getActivity().findViewById(R.id.tv_seleced_per), option);
            }
        });
    }

    @Override
    protected void initData() {
        // These lists must exist before requestData, because its callback writes into them.
        memberAccounts = new ArrayList<>();
        members = new ArrayList<>();
        dataSource = new ArrayList<>();
        managerList = new ArrayList<String>();
        // creator comes from the cached team first, so initMemberIdentity can tag the owner before
        // member types are read.
        loadTeamInfo();
        registerUserInfoChangedObserver(true);
        requestData();
    }

    @Override
    public void onDestroy() {
        registerUserInfoChangedObserver(false);
        super.onDestroy();
    }

    private void requestData() {
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // A failed, null or empty result leaves the list empty and sortAdapter null.
                if (success && result != null && !result.isEmpty()) {
                    // removeRobotList edits the same list in place, so mTempMembers also ends up
                    // without robot accounts.
                    mTempMembers = result;
                    List<TeamMember> members = removeRobotList(result);
                    updateTeamMember(members);
                }
            }
        });
    }

    private List<TeamMember> removeRobotList(List<TeamMember> members) {
        // Robots are gathered first and removed afterwards, because removing during the for-each
        // loop would throw ConcurrentModificationException.
        List<TeamMember> robotTeamMembers = new ArrayList<>();
        for (TeamMember member : members) {
            if (member.getAccount().endsWith("_robot")) {
                robotTeamMembers.add(member);
            }
        }
        if (robotTeamMembers.size() != 0) {
            members.removeAll(robotTeamMembers);
        }
        return members;
    }

    /**
     * 为ListView填充数据
     */
    private List<TeamMemberAdapter.TeamMemberItem> filledData(List<TeamMemberAdapter.TeamMemberItem> listData) {
        List<TeamMemberAdapter.TeamMemberItem> sortList = new ArrayList<>();
        hashMap.clear();
        // Items are not copied; index, sort letter and header flag are written onto the same
        // objects that are in the input list.
        for (int i = 0; i < listData.size(); i++) {
            TeamMemberAdapter.TeamMemberItem sortModel = listData.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(listData.get(i).getName());
            // Only the first pinyin letter is used. For example, pinyin "zhang" goes under "Z".
            // Anything outside A–Z, and an empty pinyin string, goes under "#".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setIndex(sortString);
                sortModel.setSortLetters(sortString.toUpperCase());
                // Side bar letters come only from members who are neither owner nor admin, and "#"
                // is never added. hashMap is cleared on each call, so the side bar shows only the
                // letters of the rows listed now.
                if (!initMemberIdentity(sortModel.getAccount()).equals("owner") && !initMemberIdentity(sortModel.getAccount()).equals("admin")) {
                    hashMap.put(sortString, sortString);
                }
            } else {
                sortModel.setIndex("#");
                sortModel.setSortLetters("#");
            }
            sortList.add(sortModel);
        }
        Collections.sort(sortList, pinyinComparator);
        for (int i = 0; i < sortList.size(); i++) {
            TeamMemberAdapter.TeamMemberItem item = sortList.get(i);
            // The first row always shows its letter title; each later row shows it only when its
            // index differs from the previous row. For indices A, A, B the flags are true, false,
            // true.
            if (i == 0) {
                sortList.get(i).setShowIndexTitle(true);
            } else {
                sortList.get(i).setShowIndexTitle(!sortList.get(i - 1).getIndex().equals(item.getIndex()));
            }
        }
        String[] strings = {};
        Iterator<String> iterator = hashMap.keySet().iterator();
        List<String> stringList = new ArrayList<>();
        while (iterator.hasNext()) {
            stringList.add(iterator.next());
        }
        // Sorts the side bar letters alphabetically; for example, keys {Z, L} become [L, Z].
        stringList.sort(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        sideBar.setIndexItems(stringList.toArray(strings));
        return sortList;
    }


    private void updateTeamMember(List<TeamMember> innerMembers) {
        if (innerMembers == null || innerMembers.isEmpty()) {
            return;
        }
        // isRefresh true replaces the whole member list instead of merging into it.
        addTeamMembers(innerMembers, true);
    }

    private void addTeamMembers(List<TeamMember> teamMembers, boolean isRefresh) {
        if (teamMembers == null || teamMembers.isEmpty())
            return;
        // 刷新
        if (isRefresh) {
            // On refresh both lists are emptied. Otherwise the new members are merged in, skipping
            // accounts already in memberAccounts.
            members.clear();
            memberAccounts.clear();
        }

        if (members.isEmpty()) {
            members.addAll(teamMembers);
        } else {
            for (TeamMember teamMember : teamMembers) {
                if (!memberAccounts.contains(teamMember.getAccount())) {
                    members.add(teamMember);
                }
            }
        }

        Collections.sort(members, TeamHelper.teamMemberComparator);

        // memberAccounts and managerList are rebuilt from the sorted members, so list rows follow
        // TeamHelper's member order before the pinyin sort.
        memberAccounts.clear();
        managerList.clear();
        for (TeamMember m : members) {
            initManagerList(m);
            // These flags are only ever set to true here and never reset.
            if (m.getAccount().equals(NimUIKit.getAccount())) {
                if (m.getType() == TeamMemberType.Manager) {
                    isSelfManager = true;
                } else if (m.getType() == TeamMemberType.Owner) {
                    isSelfAdmin = true;
                    // When the current user is Owner, creator is replaced by their account,
                    // overriding the value from loadTeamInfo.
                    creator = NimUIKit.getAccount();
                }
            }
            memberAccounts.add(m.getAccount());
        }
        updateTeamMemberDataSource();
    }

    private void updateTeamMemberDataSource() {
        if (members.size() > 0) {
            dataSource.clear();

            for (String m : memberAccounts) {
                // Uses locally cached user info; when it is null the row shows the account itself
                // as its name.
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(m);
                TeamMemberAdapter.TeamMemberItem t = new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.NORMAL, teamId, m, initMemberIdentity(m),
                        userInfo != null ? userInfo.getName() : m);
                dataSource.add(t);
            }
            SourceDateList = filledData(dataSource);
            Collections.sort(SourceDateList, pinyinComparator);
            for (TeamMemberAdapter.TeamMemberItem item : SourceDateList) {

                // Accounts in disableSelectedAccounts are shown as fully selected; allSelect and
                // allCancle skip these same accounts.
                if (option.disableSelectedAccounts != null && option.disableSelectedAccounts.size() > 0) {
                    for (Contact contact : option.disableSelectedAccounts) {
                        if (TextUtils.equals(item.getAccount(), contact.getIm_accid())) {
                            item.setCompeletetySelected(true);
                            break;
                        }
                    }
                }

            }

            // A new adapter is built on each refresh, so the click listener is attached again
            // right after.
            sortAdapter = new SortAdapter(getActivity(), SourceDateList, 1, true);
            setAdapterSortLisenter();
            country_lvcountry.setAdapter(sortAdapter);
            sortAdapter.notifyDataSetChanged();
        }
    }

    private void initManagerList(TeamMember m) {
        if (m.getType() == TeamMemberType.Manager) {
            managerList.add(m.getAccount());
        }
    }

    private String initMemberIdentity(String account) {
        // creator is checked first, so an account that is both creator and manager returns
        // "owner". For example, with creator "a", "a" gives "owner", a manager "b" gives "admin",
        // and anyone else gives "".
        if (TextUtils.equals(creator, account)) {
            return "owner";
        } else if (managerList.contains(account)) {
            return "admin";
        }
        return "";
    }

    /**
     * Moves the first row whose desc is "owner" to the top of SourceDateList and gives it the "#"
     * sort letter; the list is left unchanged when there is no such row.
     */
    private void ownerSort() {

        TeamMemberAdapter.TeamMemberItem teamMemberItem = null;

        for (int i = 0; i < SourceDateList.size(); i++) {
            if (!TextUtils.isEmpty(SourceDateList.get(i).getDesc())) {
                if (SourceDateList.get(i).getDesc().equals("owner")) {
                    teamMemberItem = SourceDateList.get(i);
                    teamMemberItem.setSortLetters("#");
                    SourceDateList.remove(i);
                    break;
                }
            }
        }

        if (teamMemberItem != null) {
            SourceDateList.add(0, teamMemberItem);
        }

    }

    private void loadTeamInfo() {
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team != null) {
            creator = team.getCreator();
        }
    }

    private void registerUserInfoChangedObserver(boolean register) {
        if (register) {
            // The observer is created once and kept, so the same instance can be unregistered in
            // onDestroy.
            if (userInfoObserver == null) {
                userInfoObserver = new UserInfoObserver() {
                    @Override
                    public void onUserInfoChanged(List<String> accounts) {
                        if (sortAdapter != null) {
                            // Only redraws the adapter; names stored in the items are not rebuilt
                            // from the changed user info.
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
