/*
 * Shows a paged list of join requests, each carrying a user and a tenant, and lets the current
 * user accept, reject or clear them. Pages come from the contact ability obtained through
 * AbilityGateWay and are appended to the shared datas list behind ApplyAdapter, with pageIndex and
 * pageSize choosing the next page to ask for. Accepting or rejecting sends a map to acceptJoinOrg
 * and, on success, resets paging and reloads from page 1. Clearing deletes the server records and
 * empties the local list. While the screen is resumed, NIM treats a fixed P2P account as the
 * current chat, and leaving resets that to none.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.adapter.ApplyAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.NewMemberModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.PagingDataEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.dialog.InputDialog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMemberApplyActivity extends DPBaseActivity {
    private ApplyAdapter applyAdapter;
    /**
     * This is the same list instance handed to ApplyAdapter, so it is changed in place and
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<NewMemberModel> datas = new ArrayList<>();
    /**
     * One-based page number. Each load-more raises it before the request, a failed request lowers
     * it again but never below 1, and it returns to 1 after clearing or after an accept or reject.
     */
    private int pageIndex = 1;
    /**
     * Also the end-of-data threshold: a returned page shorter than this turns load-more off.
     */
    private int pageSize = 10;

    private SmartRefreshLayout smart_refresh;
    private RecyclerView rv_new_member_apply;
    @Override
    protected void initView() {
        setTitleBarText("新成员申请");
        setExtendButtonText("清空");
        setExtendButtonTextColor("#D9000000");
        smart_refresh = findViewById(R.id.smart_refresh);
        rv_new_member_apply = findViewById(R.id.rv_new_member_apply);
        applyAdapter = new ApplyAdapter(this, R.layout.item_new_member_applay, datas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_new_member_apply.setLayoutManager(manager);
        rv_new_member_apply.setAdapter(applyAdapter);

        // Pull-to-refresh is off and load-more is on, so scrolling to the bottom is the normal way
        // onLoadMore fires.
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(true);

        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Like onLoadMore, this moves to the next page rather than reloading page 1, then
                // turns load-more back on.
                NewMemberApplyActivity.this.pageIndex++;
                acceptList(false);
                smart_refresh.setEnableLoadMore(true);
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page must advance before acceptList, because acceptList reads pageIndex when
                // it builds the request; doFailed undoes this step.
                NewMemberApplyActivity.this.pageIndex++;
                acceptList(false);
                // Ends the load-more animation after a fixed 1000 ms, whether or not the request
                // has answered by then.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initListener() {
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // position is captured at click time. The reject path reads datas.get(position)
                // only later, in doConfirm, so it uses whatever entry sits at that index when the
                // dialog is confirmed.
                switch (view.getId()){
                    case R.id.tv_item_accept:
                        HashMap<String, String> map = new HashMap<>();
                        map.put("user_code",datas.get(position).getUser_code());
                        map.put("tenant_code",datas.get(position).getTenant_code());
                        map.put("tenant_name",datas.get(position).getTenant_name());
                        map.put("accept_code", UserData.getInstance().getUserCode(NewMemberApplyActivity.this));
                        // accept_status "1" is sent for acceptance and "2" for refusal; the other
                        // fields name the applicant, the tenant and the current user as the one
                        // deciding.
                        map.put("accept_status","1");
                        map.put("accept_message","已同意");
                        AgreeOrRefuseToJoin(map);

                        break;
                    case R.id.tv_item_refuse:
                        // The reason is optional. doConfirm sends the typed text as
                        // accept_message, and doCancel sends no request.
                        InputDialog.setInputDialog(NewMemberApplyActivity.this, "请填写拒绝理由", null,
                                "请输入（选填）", "取消", "提交", new InputDialog.InputDialogCallBack() {
                            @Override
                            public void doConfirm(String str) {
                                HashMap<String, String> map1 = new HashMap<>();
                                map1.put("user_code",datas.get(position).getUser_code());
                                map1.put("tenant_code",datas.get(position).getTenant_code());
                                map1.put("tenant_name",datas.get(position).getTenant_name());
                                map1.put("accept_code", UserData.getInstance().getUserCode(NewMemberApplyActivity.this));
                                map1.put("accept_status","2");
                                map1.put("accept_message",str);
                                AgreeOrRefuseToJoin(map1);
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                        break;
                }
            }
        });
        onExtendTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String employee_code = UserData.getInstance().getUserCode(NewMemberApplyActivity.this);
                ContactAbility contactAbilsity = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
                // Clears every request record for the current user's code on the server, not just
                // the page on screen.
                contactAbilsity.clearAcceptRecord(NewMemberApplyActivity.this, true, employee_code, new BaseCallBack() {
                    @Override
                    public void doSuccess(String result) {
                        // On success, paging goes back to page 1 with size 10, the local list is
                        // emptied and the empty-state view is shown; no new page is requested.
                        pageIndex = 1;
                        pageSize = 10;
                        datas.clear();
                        applyAdapter.notifyDataSetChanged();
                        findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void doFailed(String result) {
                        ToastHelper.showToast(NewMemberApplyActivity.this, result);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        acceptList(false);
    }

    /**
     * Requests page pageIndex of size pageSize. If typeData is true, the list is replaced by the
     * new page; if false, the page is appended. The success handler reads only the first
     * PagingDataEntity in the result.
     */
    private void acceptList(final boolean typeData) {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.acceptList(NewMemberApplyActivity.this, true, pageIndex, pageSize, new BaseIntnetCallBack<PagingDataEntity<NewMemberModel>>() {
            @Override
            public void doSuccess(String result) {

            }

            @Override
            public void doSuccessData(List<PagingDataEntity<NewMemberModel>> result) {
                // Example: with pageSize 10, a page of 7 items turns load-more off, so scrolling
                // triggers no more requests until something turns it back on.
                if (result.get(0).getList().size() < pageSize) {
                    smart_refresh.setEnableLoadMore(false);
                }
                // Items are added only when the requested page is not past the page_no the server
                // reports. For example, asking for page 4 when page_no is "3" leaves the list
                // unchanged. page_no is parsed with Integer.parseInt, so a non-numeric value
                // throws NumberFormatException.
                if (pageIndex <= Integer.parseInt(result.get(0).getPage_no())) {
                    if (typeData) {
                        datas.clear();
                    }
                    datas.addAll(result.get(0).getList());
                    applyAdapter.notifyDataSetChanged();
                    findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailed(String result) {
                // Undoing the load-more increment means the next scroll asks for the same page
                // again. The empty-state view is shown on any failure, even when earlier pages are
                // on screen.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * 同意拒绝新成员申请
     */
    private void AgreeOrRefuseToJoin(HashMap<String, String> map) {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.acceptJoinOrg(NewMemberApplyActivity.this, false, map, new BaseCallBack() {
            @Override
            public void doSuccess(String result) {
                // After a decision, the whole list is rebuilt from page 1 so it matches the
                // server's state rather than patching one row.
                datas.clear();
                applyAdapter.notifyDataSetChanged();
                pageIndex = 1;
                pageSize = 10;
                acceptList(false);

            }

            @Override
            public void doFailed(String result) {
                ToastHelper.showToast(NewMemberApplyActivity.this, result);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_member_apply;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this screen is in front, the fixed account "app_newcomerapply" is set as NIM's
        // current P2P chatting account.
        NIMClient.getService(MsgService.class).setChattingAccount("app_newcomerapply", SessionTypeEnum.P2P);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both leaving paths, back press and destroy, reset the chatting account to
        // MSG_CHATTING_ACCOUNT_NONE with no session type.
        NIMClient.getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }
}
