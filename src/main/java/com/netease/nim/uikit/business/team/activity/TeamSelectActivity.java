/*
 * Lets a user pick team members to promote to team manager. A Team comes in through start, and
 * onCreate then binds views, creates the empty lists, fetches members and wires listeners;
 * initData must run before the fetch because its callback fills those lists. Non-robot members
 * become rows named from the local user cache, and current managers and the owner are remembered.
 * updateTeamMemberDataSource turns the rows into a letter-indexed sorted list for a SortAdapter
 * with a wave side bar. Search refilters rows by name, clicks keep the selection and its count in
 * step, and submit sends the chosen accounts to addManagers.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.business.team.ui.letternavigation.CharacterParser;
import com.netease.nim.uikit.business.team.ui.letternavigation.PinyinComparator;
import com.netease.nim.uikit.business.team.ui.letternavigation.SortAdapter;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TeamSelectActivity extends UI {

    /**
     * Intent key under which start stores the Team and parseIntent reads it back.
     */
    private final static String EXTRA_TEAM = "EXTRA_TEAM";
    private CharacterParser characterParser;
    private List<TeamMemberAdapter.TeamMemberItem> dataSource;
    private ListView rv_teammembers;
    private PinyinComparator pinyinComparator;
    private SortAdapter sortAdapter;
    private EditText et_search;
    /**
     * Letters A to Z found by filledData; only its keys are used, to build the side bar index.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    private Team team;
    private WaveSideBar sideBar;
    /**
     * The list currently handed to the adapter. It is rebuilt by a full refresh or a search, and
     * neither rebuild changes dataSource.
     */
    private List<TeamMemberAdapter.TeamMemberItem> SourceDateList = new ArrayList<>();
    /**
     * Rows chosen in this session; submit sends their accounts to addManagers.
     */
    private List<TeamMemberAdapter.TeamMemberItem> selectedTeamMember;
    private List<TeamMember> onSelectedTeamMember;//现有管理员
    private TextView tv_seleced_num_teammember;

    /**
     * The Team goes into the intent as a Serializable extra. The result of this activity reaches
     * the caller under requestCode.
     */
    public static void start(Activity activity, Team team, int requestCode) {
        Intent intent = new Intent(activity, TeamSelectActivity.class);
        intent.putExtra(EXTRA_TEAM, team);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamselected);
        parseIntent();
        findViews();
        initData();
        requestData();
        initLisenter();
    }

    public void parseIntent() {
        team = (Team) getIntent().getSerializableExtra(EXTRA_TEAM);
    }

    public void findViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The list and the search box are both looked up inside the members container view.
        rv_teammembers = (ListView) findViewById(R.id.members).findViewById(R.id.country_lvcountry);
        et_search = (EditText) findViewById(R.id.members).findViewById(R.id.et_search);
        tv_seleced_num_teammember = (TextView) findViewById(R.id.tv_seleced_num_teammember);
        sideBar = (WaveSideBar) findViewById(R.id.side_bar);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("添加群管理员");
    }

    /**
     * Replaces every list with an empty one, so the member callback and the click handler never
     * see null lists.
     */
    public void initData() {
        dataSource = new ArrayList<>();
        SourceDateList = new ArrayList<>();
        selectedTeamMember = new ArrayList<>();
        onSelectedTeamMember = new ArrayList<>();
    }

    public void initLisenter() {
        findViewById(R.id.ibtn_titlebar_goback_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Clearing the search restores the full member list with freshly computed
                    // letters.
                    if (editable.length() == 0) {
                        SourceDateList = filledData(dataSource);
                        Collections.sort(SourceDateList, pinyinComparator);
                        sortAdapter.updateListView(SourceDateList);
                    } else {
                        List<TeamMemberAdapter.TeamMemberItem> clickLetterList = new ArrayList<>();
                        if (dataSource != null && !dataSource.isEmpty()) {

                            for (TeamMemberAdapter.TeamMemberItem filterItem : dataSource) {
                                // Case-sensitive substring match on the display name, so a search
                                // of "li" matches "Alice" but not "LI".
                                if (filterItem.getName().contains(editable)) {
                                    clickLetterList.add(filterItem);
                                }
                            }
                        }
                        // When nothing matches, the method returns early and the list on screen
                        // keeps its previous content.
                        if (clickLetterList.size() == 0) {
                            return;
                        }
                        SourceDateList = filledData(clickLetterList);
                        Collections.sort(SourceDateList, pinyinComparator);
                        sortAdapter.updateListView(SourceDateList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Collects the account of every selected row in selection order and submits them in one
        // request.
        findViewById(R.id.ll_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> accounts = new ArrayList<>();
                for (TeamMemberAdapter.TeamMemberItem item : selectedTeamMember) {
                    accounts.add(item.getAccount());
                }
                addManager(accounts);
            }
        });
    }


    private void requestData() {
        // Without a Team extra no fetch is made, so the list stays empty.
        if (team == null) {
            return;
        }
        NimUIKit.getTeamProvider().fetchTeamMemberList(team.getId(), new SimpleCallback<List<TeamMember>>() {

            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // An unsuccessful or empty result leaves the screen untouched; dataSource is
                // cleared only when new members are about to fill it.
                if (success && result != null && !result.isEmpty()) {
                    dataSource.clear();
                    for (TeamMember member : result) {
                        // Managers and the owner are recorded before the robot check, so a robot
                        // manager is still counted here.
                        if(member.getType() == TeamMemberType.Manager || member.getType() == TeamMemberType.Owner){
                            onSelectedTeamMember.add(member);
                        }
                        // The display name falls back to the raw account when the user cache has
                        // no entry for it.
                        UsersCacheEntity usersCacheEntity = UsersInfoCache.getInstance().getUserCacheEntityByAccid(TeamSelectActivity.this, member.getAccount());
                        // Accounts ending in "_robot" are never offered for promotion.
                        if (!member.getAccount().endsWith("_robot")) {
                            dataSource.add(new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.NORMAL, team.getId(), member.getAccount(), "",
                                    usersCacheEntity == null ? member.getAccount() : usersCacheEntity.getUser_name()));
                        }
                    }
                    try {
                        updateTeamMemberDataSource();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Full rebuild after a member fetch. Here the adapter is created, and it also gets its click
     * listener before it is attached to the ListView.
     */
    private void updateTeamMemberDataSource() {
        SourceDateList = filledData(dataSource);
        Collections.sort(SourceDateList, pinyinComparator);
        // mark members who are already managers or the owner
        for (TeamMemberAdapter.TeamMemberItem item : SourceDateList) {
            if (onSelectedTeamMember != null && onSelectedTeamMember.size() > 0) {
                for (TeamMember member : onSelectedTeamMember) {
                    if (TextUtils.equals(item.getAccount(), member.getAccount())) {
                        item.setCompeletetySelected(true);
                        break;
                    }
                }
            }
        }
        sortAdapter = new SortAdapter(getActivity(), SourceDateList, 1, true);
        setAdapterSortLisenter();
        rv_teammembers.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();
    }


    /**
     * Gives each row an index letter and returns a new list sorted by it. The row objects are the
     * same ones passed in, so their fields change in place. For example a name whose converted
     * spelling is "alice" gets index "A", while "123" starts with "1" and falls under "#".
     */
    private List<TeamMemberAdapter.TeamMemberItem> filledData(List<TeamMemberAdapter.TeamMemberItem> list) {
        List<TeamMemberAdapter.TeamMemberItem> mSortList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            TeamMemberAdapter.TeamMemberItem sortModel = list.get(i);
            String pinyin = characterParser.getSelling(sortModel.getName());
            // An empty converted name has no first letter and is indexed under "#".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setIndex(sortString);
                sortModel.setSortLetters(sortString.toUpperCase());
                hashMap.put(sortString, sortString);
            } else {
                sortModel.setIndex("#");
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        // 根据a-z进行排序源数据
        Collections.sort(mSortList, pinyinComparator);
        for (int i = 0; i < mSortList.size(); i++) {
            // The first row of each run of equal indexes shows the letter header: indexes A, A, B
            // put headers on rows 0 and 2.
            if (i == 0 || !mSortList.get(i - 1).getIndex().equals(mSortList.get(i).getIndex())) {
                mSortList.get(i).setShowIndexTitle(true);
            }
        }
        //获取并排序首字母
        String[] indexItems = new String[]{};
        List<String> indexList = new ArrayList<>();
        for (String key : hashMap.keySet()) {
            indexList.add(key);
        }
        // Plain string order; "#" never appears, because only letters A to Z are put into the map.
        indexList.sort(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // toArray with an empty String array returns a new array of exactly the right size.
        sideBar.setIndexItems(indexList.toArray(indexItems));
        return mSortList;
    }

    public void setAdapterSortLisenter() {

        sortAdapter.setOnClickLisenter(new SortAdapter.OnClickLisenter() {
            @Override
            public void onClick(TeamMemberAdapter.TeamMemberItem item) {

                // An item the adapter reports as not selected is removed by account, which removes
                // every entry with that account. A selected item is added only if the list does
                // not already contain it.
                if (!item.isSelected()) {
                    if (selectedTeamMember != null && selectedTeamMember.size() > 0) {
                        for (Iterator<TeamMemberAdapter.TeamMemberItem> iterator = selectedTeamMember.iterator(); iterator.hasNext(); ) {
                            TeamMemberAdapter.TeamMemberItem setItem = iterator.next();
                            if (item.getAccount().equals(setItem.getAccount())) {
                                iterator.remove();
                            }
                        }
                    }
                } else if (!selectedTeamMember.contains(item)) {
                    selectedTeamMember.add(item);
                }
                setSelectNumRefresh();
            }
        });
    }

    public void setSelectNumRefresh() {
        // The count label shows how many rows are currently selected.
        tv_seleced_num_teammember.setText(String.valueOf(selectedTeamMember.size()));
    }

    /**
     * Sends all accounts in one addManagers call. Success, failure and exception each show a toast
     * and then finish, and no result is set first, so the caller receives the default canceled
     * result.
     */
    public void addManager(List<String> accounts) {
        NIMClient.getService(TeamService.class)
                .addManagers(team.getId(), accounts)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> members) {
                        ToastComponent.info(TeamSelectActivity.this, "添加成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // The failure code is appended to the toast text.
                        ToastComponent.info(TeamSelectActivity.this, "添加失败" + code);
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastComponent.info(TeamSelectActivity.this, "添加失败" + exception.getMessage());
                        finish();
                    }
                });
    }
}
