/*
 * Searches organizations by name as the user types or taps search, lists the matches, and lets the
 * user apply to join one with an optional reason. Each search takes a new value of the shared
 * counter searchSeq, and its callbacks drop any reply whose value is no longer current, so only
 * the latest query fills datas. Tapping a row's child view opens an input dialog. A successful
 * join request swaps the result area for the commit-success panel, whose button leaves the screen.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.adapter.JoinOrganizationAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.SearchOrgInfoModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.dialog.InputDialog;
import com.netease.nim.uikit.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入网络组织
 */
public class JoinOrganizationActivity extends DPBaseActivity {

    private EditText et_search;
    private TextView tv_search;
    private TextView tv_nothing_detail;
    private JoinOrganizationAdapter adapter;
    private RecyclerView rv_join_org;
    /**
     * The same list object is passed to the adapter, and it is only cleared and refilled, never
     * reassigned, so the adapter keeps reading the current rows.
     */
    List<SearchOrgInfoModel> datas = new ArrayList<>();
    private Button btn_commit_success;
    /**
     * Generation counter for searches: every search and every clearing of the box raise it, and
     * each reply is compared against the value its request captured.
     */
    private int searchSeq;

    @Override
    protected void initView() {
        setTitleBarText("加入组织");
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        tv_nothing_detail = findViewById(R.id.tv_nothing_detail);
        rv_join_org = findViewById(R.id.rv_join_org);
        btn_commit_success = findViewById(R.id.btn_commit_success);
        // The adapter is built here, so initListener, which registers its child click listener,
        // depends on initView having run first.
        adapter = new JoinOrganizationAdapter(this, R.layout.item_recyclerview_org_search, datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_join_org.setLayoutManager(layoutManager);
        rv_join_org.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        tv_search.setOnClickListener(view -> {
            String content = et_search.getText().toString();
            if (!StringUtils.isEmpty(content)) {
                searchOrgInfo(content);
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
                // An empty or whitespace-only box raises searchSeq without sending a request, so a
                // reply still in flight is ignored and the list stays empty. Any other text
                // searches the trimmed value on every change, so typing "ab" sends "a" and then
                // "ab".
                if (null == editable.toString().trim() || editable.toString().trim().length() == 0) {
                    searchSeq++;
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }else {
                    searchOrgInfo(editable.toString().trim());
                }
            }
        });
        btn_commit_success.setOnClickListener(view -> {
            onBackPressed();
        });
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            InputDialog.setInputDialog(this, "申请加入", "请填写申请加入组织的理由（选填）", "请输入", "取消", "提交申请",
                    new InputDialog.InputDialogCallBack() {
                        @Override
                        public void doCancel() {

                        }

                        @Override
                        public void doConfirm(String content) {
                            // The row is looked up by the clicked position only when the user
                            // confirms, so it uses whatever datas holds at that moment.
                            final String tenant_code = datas.get(i).getTenant_code();
                            final String tenant_name = datas.get(i).getTenant_name();
                            // A null reason from the dialog is sent as an empty string.
                            final String reason = null == content ? "" : content;
                            replyJoinOrg(tenant_code,tenant_name,reason);


                        }
                    });


        });

    }

    final void replyJoinOrg(String tenant_code, String tenant_name, String reason) {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.replyJoinOrg(this, false, tenant_code, tenant_name, reason, new BaseCallBack() {
            @Override
            public void doSuccess(String s) {
                // On success the no-content block is hidden and the success panel shown;
                // btn_commit_success on that panel closes the screen.
                findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                findViewById(R.id.rl_commit_success).setVisibility(View.VISIBLE);
            }

            @Override
            public void doFailed(String s) {
                ToastHelper.showToast(JoinOrganizationActivity.this, s);
            }
        });
    }

    private void searchOrgInfo(String content) {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // Pre-increment gives this request its own number. With searchSeq at 1, this request gets
        // seq 2. If another keystroke raises searchSeq to 3 before this reply arrives, the checks
        // below see 2 != 3 and ignore the reply.
        final int seq = ++searchSeq;
        contactAbility.getTenantByName(this, true, content, new BaseIntnetCallBack<SearchOrgInfoModel>() {
            @Override
            public void doSuccessData(List<SearchOrgInfoModel> list) {
                if (seq != searchSeq) {
                    return;
                }
                // A list reply hides the no-content hint and replaces the rows in place.
                findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                datas.clear();
                datas.addAll(list);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void doSuccess(String s) {
                // A success reply without a list is handled as no matches: the rows are emptied
                // and the no-content hint shows "未搜索到相关组织".
                if (seq != searchSeq) {
                    return;
                }
                datas.clear();
                adapter.notifyDataSetChanged();
                findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                tv_nothing_detail.setText("未搜索到相关组织");

            }

            @Override
            public void doFailed(String mes) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_organization;
    }
}
