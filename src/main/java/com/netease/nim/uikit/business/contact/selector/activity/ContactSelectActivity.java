/*
 * Builds a selection screen in code: a toolbar, a list of names and a confirm button. It lists
 * either all cached teams or the members of option.teamId, skips ids the item filter rejects, and
 * keeps ids parallel to the shown names. Single choice returns on the first tap. Multiple choice
 * enforces maxSelectNum on each tap and returns on confirm. The checked ids go back as a string
 * list under RESULT_DATA with RESULT_OK.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择群（TEAM）或某群的成员（TEAM_MEMBER、BUDDY 带 teamId），
 * 选中的账号或群号以 RESULT_DATA（字符串列表）返回
 */
public class ContactSelectActivity extends UI {
    /**
     * The caller must put an Option under this key, because onCreate uses it directly.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER, TEAM
    }

    /**
     * Serializable so the whole option, item filter included, can be passed as one intent extra.
     */
    public static class Option implements Serializable {
        /**
         * BUDDY and TEAM_MEMBER behave the same here: the members of teamId are listed, and
         * without a teamId the list is empty.
         */
        public ContactSelectType type = ContactSelectType.BUDDY;
        public String teamId;
        public String title;
        public boolean multi = true;
        /**
         * The default Integer.MAX_VALUE leaves the number of multiple choices effectively
         * unlimited.
         */
        public int maxSelectNum = Integer.MAX_VALUE;
        public boolean maxSelectNumVisible = false;
        public String maxSelectedTip;
        /**
         * Optional; when set, any id for which it returns true is left out of the list.
         */
        public ContactItemFilter itemFilter;
        public boolean showContactSelectArea = true;
    }

    private Option option;
    /**
     * Ids in the same order as the adapter's names, so list position i maps to ids.get(i) when
     * checks are read.
     */
    private final List<String> ids = new ArrayList<>();
    private ListView listView;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        // Gives the toolbar the same id that is passed to setToolBar below.
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar);
        listView = new ListView(this);
        // Height 0 with weight 1 lets the list fill the space between the toolbar and the confirm
        // button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        confirm = new Button(this);
        root.addView(confirm);
        setContentView(root);
        NimToolBarOptions toolBarOptions = new NimToolBarOptions();
        toolBarOptions.titleString = option.title;
        setToolBar(R.id.toolbar, toolBarOptions);

        List<String> names = new ArrayList<>();
        if (option.type == ContactSelectType.TEAM) {
            for (Team team : TeamDataCache.getInstance().getAllTeamsFlashBack()) {
                add(team.getId(), team.getName(), names);
            }
        } else if (option.teamId != null) {
            // Reads the provider's cache. If this team is not cached yet, a fetch starts and the
            // list may be empty, because it is built only once here.
            for (TeamMember member : NimUIKit.getTeamProvider().getTeamMemberList(option.teamId)) {
                add(member.getAccount(), TeamHelper.getTeamMemberDisplayName(option.teamId, member.getAccount()), names);
            }
        }
        // Choice mode and row layout both follow option.multi, so the built-in check rows match
        // the ListView's checked state.
        listView.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, option.multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In single mode the ListView has already checked the tapped row, so the result
                // holds exactly that id.
                if (!option.multi) {
                    finishWith(selected());
                    return;
                }
                // The tap has already checked the row, so going over the limit is undone by
                // unchecking it. For example, with a limit of 3, a fourth check makes the count 4
                // and is reverted to 3. Unchecking a row never trips this.
                if (listView.getCheckedItemCount() > option.maxSelectNum) {
                    listView.setItemChecked(position, false);
                    // Uses the caller's tip when one is given, otherwise the default
                    // reach_capacity string.
                    ToastHelper.showToast(ContactSelectActivity.this, option.maxSelectedTip != null ? option.maxSelectedTip
                            : getString(R.string.reach_capacity));
                }
                updateConfirm();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected());
            }
        });
        // Hidden in single mode, where a tap returns at once.
        confirm.setVisibility(option.multi ? View.VISIBLE : View.GONE);
        updateConfirm();
    }

    /**
     * Appends the id and name together so positions in ids and names stay aligned; a filtered id
     * is left out of both.
     */
    private void add(String id, String name, List<String> names) {
        if (option.itemFilter != null && option.itemFilter.filter(id)) {
            return;
        }
        ids.add(id);
        names.add(name);
    }

    /**
     * The label is the platform OK text, plus "(checked/max)" when maxSelectNumVisible is set,
     * e.g. "OK(2/5)". The button stays disabled until at least one row is checked.
     */
    private void updateConfirm() {
        String text = getString(android.R.string.ok);
        if (option.maxSelectNumVisible) {
            text += "(" + listView.getCheckedItemCount() + "/" + option.maxSelectNum + ")";
        }
        confirm.setText(text);
        confirm.setEnabled(listView.getCheckedItemCount() > 0);
    }

    /**
     * Walks positions 0 to ids.size()-1 and collects the ids of checked rows, in list order rather
     * than click order.
     */
    private ArrayList<String> selected() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            if (listView.isItemChecked(i)) {
                result.add(ids.get(i));
            }
        }
        return result;
    }

    /**
     * Sends the ids as RESULT_DATA with RESULT_OK and closes the screen; the back button leaves
     * the default cancelled result.
     */
    private void finishWith(ArrayList<String> result) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(RESULT_DATA, result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
