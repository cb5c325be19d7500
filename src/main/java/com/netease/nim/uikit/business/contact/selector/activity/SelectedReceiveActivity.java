/*
 * Shows a caller-supplied list of contacts with a checkbox on each row and a select-all row, lets
 * the user add more through the contact selector, and hands the whole list back as the activity
 * result. A caller uses one of the start overloads, which packs the list and flags into the
 * intent. initView unpacks them and fills selectedPerson, the list the adapter displays. The row
 * and select-all listeners only flip each Contact's selected flag, then call updateViewStatus to
 * recount. onActivityResult merges the selector's answer into selectedPerson by im_accid. onBack
 * returns selectedPerson under EXTRA_DATA with result code 201.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.list.CheckboxMenuItem;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.adapter.ContactAdapter;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorConfig;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择接收人 页面
 */
public class SelectedReceiveActivity extends DPBaseActivity {
    private static final String TAG = "SelectedReceiveActivity";
    TextView tv_select_new_person;//== 选择新的接收人 ==/
    TextView tv_selected_person;//== 已选择的接收人 ==/
    private RecyclerView contact_recyclerview;
    //数据
    private ContactAdapter contactAdapter;
    private CheckboxMenuItem item_all_checked;
    private CheckBox checkBoxAll;
    /**
     * Holds the caller's EXTRA_DATA list once initView runs; entries are copied from it into
     * selectedPerson and not used afterwards.
     */
    private List<Contact> alreadySelectedPerson = new ArrayList<>();//上个页面传递的数据
    /**
     * The adapter is built on this same list instance, so adding to it and calling
     * notifyDataSetChanged is how rows appear. It is also what onBack returns, unselected entries
     * included.
     */
    private List<Contact> selectedPerson = new ArrayList<>();//选中成员列表
    /**
     * Compared against Contact.getCode() in allCancel so the current user's own entry is never
     * deselected by the select-all row.
     */
    private String myUserCode;
    /**
     * 选取新的参与人
     */
    private RelativeLayout rl_selector;

    /**
     * When true, only caller entries whose isSelected flag is set are shown; otherwise every
     * caller entry is shown.
     */
    private boolean filterNoSelectedPerson;
    /**
     * 是否禁用掉所有选择过的人
     */
    private boolean disabledAllPerson;

    /**
     * Decides the titles in onCreate, whether the user's own entry is added in initView, and which
     * merge path onActivityResult takes.
     */
    private String funSrc;//功能来源

    private static final String KEY_INTENT_FILTER = "filter";
    private static final String KEY_INTENT_DISABLED_ALL = "disabledAllPerson";
    private static final String KEY_INTENT_FUN_SRC = "funSrc";//功能来源

    /**
     * 【上报到我的】选择接收人
     */
    public static final String FUN_SRC_IMPORTANT_MESSAGE_SELECT_RECIPIENT = "FUN_SRC_IMPORTANT_MESSAGE_SELECT_RECIPIENT";

    /**
     * 【日程】添加参与人
     */
    public static final String FUN_SRC_SCHEDULE_UPDATE_CONTACT = "FUN_SRC_SCHEDULE_UPDATE_CONTACT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        myUserCode = UserData.getInstance().getUserCode(this);
        super.onCreate(savedInstanceState);
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        // funSrc is assigned in initView, so this branch sees the intent value only if initView
        // has already run by this point.
        if (funSrc!=null&&funSrc.equals(FUN_SRC_IMPORTANT_MESSAGE_SELECT_RECIPIENT)){
            setTitleBarText("选择接收人");
            tv_select_new_person.setText("选择新的接收人");
            tv_selected_person.setText("已选择的接收人");
        }else {
            setTitleBarText("选择参与人");
        }
    }

    /**
     * @param currentContext
     * @param person          已经存在的人
     * @param filterNoPerston {@code true}:表示过滤掉person中未选中的人; {@code false}:表示显示全部的人
     * @param requestCode
     */
    public static void start(Context currentContext, List<Contact> person, boolean filterNoPerston, int requestCode) {
        // Leaves out the disabledAllPerson and funSrc extras, so initView falls back to false and
        // null for them. currentContext must be an Activity, because the call below casts it.
        Intent intent = new Intent(currentContext, SelectedReceiveActivity.class);
        // The cast requires the caller's list to be Serializable, such as an ArrayList; otherwise
        // it throws ClassCastException.
        intent.putExtra("EXTRA_DATA", (Serializable) person);
        intent.putExtra(KEY_INTENT_FILTER, filterNoPerston);
        ((Activity) currentContext).startActivityForResult(intent, requestCode);
    }

    /**
     * @param currentContext
     * @param person             已经存在的人
     * @param filterNoPerston    {@code true}:表示过滤掉person中未选中的人; {@code false}:表示显示全部的人
     * @param disabledAllPerson
     * @param funSrc             功能来源
     * @param requestCode
     */
    public static void start(Context currentContext, List<Contact> person, boolean filterNoPerston, boolean disabledAllPerson, String funSrc, int requestCode) {
        Intent intent = new Intent(currentContext, SelectedReceiveActivity.class);
        intent.putExtra("EXTRA_DATA", (Serializable) person);
        intent.putExtra(KEY_INTENT_FILTER, filterNoPerston);
        intent.putExtra(KEY_INTENT_DISABLED_ALL, disabledAllPerson);
        intent.putExtra(KEY_INTENT_FUN_SRC, funSrc);
        ((Activity) currentContext).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected_receive;
    }

    @Override
    protected void initView() {
        tv_select_new_person = (TextView) findViewById(R.id.tv_select_new_person);
        tv_selected_person = (TextView) findViewById(R.id.tv_selected_person);
        rl_selector = (RelativeLayout) findViewById(R.id.rl_selector);
        item_all_checked = (CheckboxMenuItem) findViewById(R.id.item_all_checked);
        checkBoxAll = (CheckBox) findViewById(R.id.select_checkbox);
        contact_recyclerview = (RecyclerView) findViewById(R.id.contact_recyclerview_persion);
        contactAdapter = new ContactAdapter(getActivity(), R.layout.item_recyclerview_persion_nim, selectedPerson);
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        contact_recyclerview.setAdapter(contactAdapter);

        // Callers must supply EXTRA_DATA, since both branches below iterate this list.
        alreadySelectedPerson = (List<Contact>) getIntent().getSerializableExtra("EXTRA_DATA");
        filterNoSelectedPerson = getIntent().getBooleanExtra(KEY_INTENT_FILTER, false);
        disabledAllPerson = getIntent().getBooleanExtra(KEY_INTENT_DISABLED_ALL, false);
        funSrc = getIntent().getStringExtra(KEY_INTENT_FUN_SRC);
        // Example: the caller passes A (selected) and B (not selected). With the filter on, the
        // page shows [A]; with it off, it shows [A, B].
        if (filterNoSelectedPerson) {
            for (Contact contact : alreadySelectedPerson) {
                if (contact.isSelected())
                    selectedPerson.add(contact);
            }
        } else {
            selectedPerson.addAll(alreadySelectedPerson);
        }

        //显示自己
        if (selectedPerson.size() == 0) {
            //上报到我的过来的，就不需要显示自己了
            if (funSrc != null && funSrc.equals(FUN_SRC_IMPORTANT_MESSAGE_SELECT_RECIPIENT)) {
                // Returning here also skips the select-all lock setup, updateViewStatus and the
                // list refresh below. An empty recipient list therefore keeps the views' initial
                // state.
                return;
            }
            // Adds the user's own entry, already selected, only when nothing else is listed. The
            // contains check relies on Contact's equals.
            Contact mySelf = SelectorHelper.getMySelfModel();
            if (!selectedPerson.contains(mySelf)) {
                mySelf.setSelected(true);
                selectedPerson.add(mySelf);
            }
        }

        // With a single row, the select-all row is made unclickable and shows a lock icon. This
        // happens whether that row is the user's own entry or a caller entry.
        if (selectedPerson.size() == 1) {
            //如果是只有自己的情况，不能选中自己，不然就取消不了
            item_all_checked.setClickable(false);
            checkBoxAll.setBackground(getActivity().getDrawable(R.drawable.icon_list_checkbox_lock));
        } else {
            item_all_checked.setClickable(true);
            checkBoxAll.setBackground(getActivity().getDrawable(R.drawable.select_selector));
        }
        updateViewStatus();
        //刷新列表
        contactAdapter.notifyDataSetChanged();

    }


    /**
     * 是否是全选状态
     *
     * @return
     */
    private boolean isAllCheck() {
        // Counts selected entries from the start of the list and stops at the first unselected
        // one. The count therefore equals the size only when every entry is selected. An empty
        // list counts as all selected (0 == 0).
        int count = 0;
        for (Contact contact : selectedPerson) {
            if (contact.isSelected()) {
                count++;
            } else {
                break;
            }
        }
        return count == selectedPerson.size();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        rl_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectorBuilder.Option option = new SelectorBuilder.Option();
                // With disabledAllPerson, every listed entry is disabled in the selector whether
                // or not it is ticked, and nothing is preselected. Otherwise only the ticked
                // entries are passed, as both preselected and disabled, with the user's own
                // account allowed.
                if (disabledAllPerson) {
                    option.disableSelectedAccounts = selectedPerson;
                } else {
                    List<Contact> selected = new ArrayList<>();
                    for (Contact contact : selectedPerson) {
                        if (contact.isSelected()){
                            selected.add(contact);
                        }
                    }
                    option.alreadySelectedAccounts = selected;
                    option.disableSelectedAccounts = selected;
                    option.containMyself = true;
                }
                /**
                 * 最大人数限制
                 */
                option.maxSelectNum = SelectorHelper.getMaxSelectNum("SCHEDULE");
                option.hasSelectImTeam = true;
                SelectorBuilder.startContactSelector(getActivity(), option, SelectorConfig.CONTACT_REQUEST_SELECT);
            }
        });
        // The title bar's extension button, labelled with the selected count by updateViewStatus,
        // confirms and returns the list.
        onExtendTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without an im_accid are refused, because im_accid is the key used to match
                // contacts when merging selector results.
                Contact contact = contactAdapter.getItem(position);
                //判断成员数据是否异常
                if (TextUtils.isEmpty(contact.getIm_accid())) {
                    Toast.makeText(getActivity(), "当前用户数据异常",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Deselecting any row always clears select-all. Selecting a row sets select-all
                // only if isAllCheck finds every entry ticked. updateViewStatus then recomputes
                // the same state from the counts.
                if (contact.isSelected()) {
                    contact.setSelected(false);
                    checkBoxAll.setChecked(false);
                } else {
                    contact.setSelected(true);
                    if (isAllCheck()) {
                        checkBoxAll.setChecked(true);
                    }
                }
                contactAdapter.notifyItemChanged(position);
                updateViewStatus();
            }
        });
        item_all_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches start with allCancel. Unchecking therefore keeps the user's own
                // entry ticked, and checking runs allCancel and then allSelect, so every row ends
                // up ticked.
                if (checkBoxAll.isChecked()) {
                    allCancel();
                    checkBoxAll.setChecked(false);
                } else {
                    allCancel();
                    allSelect();
                    checkBoxAll.setChecked(true);
                }
                contactAdapter.notifyDataSetChanged();
                updateViewStatus();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectorConfig.CONTACT_REQUEST_SELECT) {
            if (resultCode == SelectorConfig.CONTACT_RESULT_SELECT) {
                // data is read without a null check; the selector is expected to return
                // RESULT_DATA with this result code.
                List<Contact> contacts = (List<Contact>) data.getSerializableExtra("RESULT_DATA");

                //【添加参与人】功能
                if (funSrc!= null && funSrc.equals(FUN_SRC_SCHEDULE_UPDATE_CONTACT)){
                    // In this branch returned contacts not yet listed (matched by im_accid) are
                    // appended, and the page stays open.
                    if (contacts != null && contacts.size()>0){
                        // Unlike the other branch, the ticks on entries already listed are left as
                        // they are; only new im_accids are added.
                        for (Contact contact : contacts) {
                            if (!containsAccid(contact.getIm_accid())) {
                                contact.setSelected(true);
                                selectedPerson.add(contact);
                            }
                        }
                    }
                    updateViewStatus();
                    /**
                     * 刷新列表
                     */
                    contactAdapter.notifyDataSetChanged();

                    doOnSelectedComplete1();

                }else {
                    //普通的择人功能
                    if (contacts != null) {
                        //将新选中的人，添加到selectedPerson
                        for (Contact contact : contacts) {
                            // Returned contacts whose im_accid is not yet listed are appended,
                            // already ticked.
                            if (!containsAccid(contact.getIm_accid())){
                                //新选中的人   设为选中状态
                                contact.setSelected(true);
                                selectedPerson.add(contact);
                            }
                        }
                        //将已选中的选中状态 与selectedPerson对应
                        for (Contact person : selectedPerson) {
                            // Each listed entry ends up ticked exactly when its im_accid is in the
                            // returned list. Example: listed A✓ B✓ C✗, returned [A, C, D]. D is
                            // appended, then A✓ B✗ C✓ D✓.
                            boolean isSelected = false;
                            for (Contact contact : contacts) {
                                if (TextUtils.equals(person.getIm_accid(),contact.getIm_accid())) {
                                    person.setSelected(true);
                                    isSelected = true;
                                    break;
                                }
                            }
                            if (!isSelected) {
                                person.setSelected(false);
                            }
                        }
                    }
                    // This path ends the page right away with the merged list.
                    onBack();
                }
            }
        }
    }

    /**
     * Returns every listed entry, ticked or not, so receivers must check isSelected. Result code
     * 201 is fixed here.
     */
    private void onBack() {
        Intent intent = new Intent();
        //selectedPerson是最终选择的人
        intent.putExtra("EXTRA_DATA", (Serializable) selectedPerson);
        setResult(201, intent);
        finish();
    }


    /**
     * System back only calls super and sets no result here, so no list is returned that way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 全选
     */
    private void allSelect() {
        // getData is selectedPerson, so this ticks every listed entry.
        List<Contact> data = contactAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Contact e = data.get(i);
            e.setSelected(true);
        }
    }

    /**
     * 取消全选
     */
    private void allCancel() {
        // An entry with a null code never matches myUserCode and is always deselected.
        List<Contact> data = contactAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Contact e = data.get(i);
            Log.d(TAG, "allCancel: " + e);
            if (e.getCode() != null && e.getCode().equals(myUserCode)) {
                //不能取消自己
                continue;
            }
            e.setSelected(false);
        }
    }

    /**
     * 更新视图状态
     */
    private void updateViewStatus() {
        // Example: 3 of 5 ticked leaves select-all unchecked and the button reads "确定(3)". An
        // empty list checks select-all and shows "确定(0)".
        int count = 0;
        //统计选中人数
        for (Contact contact : selectedPerson) {
            if (contact.isSelected()) {
                count++;
            }
        }
        //刷新全选状态
        if (count == selectedPerson.size()) {
            checkBoxAll.setChecked(true);
        } else {
            checkBoxAll.setChecked(false);
        }
        setExtendButtonText(String.format("确定(%d)", count));
    }

    private void doOnSelectedComplete1() {
        Toast.makeText(this, "123", Toast.LENGTH_SHORT).show();

    }

    /**
     * Linear scan by im_accid. TextUtils.equals treats two null ids as equal, so a null accid
     * matches any listed entry without one.
     */
    private boolean containsAccid(String accid) {
        for (Contact person : selectedPerson) {
            if (TextUtils.equals(person.getIm_accid(), accid)) {
                return true;
            }
        }
        return false;
    }

}
