/*
 * Lets the user set a remark name (alias) for a NIM friend. The account comes from the "account"
 * extra, and the title bar's extend button, labelled "done", triggers the update. The button sends
 * the EditText text as the ALIAS field through FriendService.updateFriendFields and reports the
 * outcome in a toast. The screen closes only when the update succeeds.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.view.View;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRemarkActivity extends DPBaseActivity {
    private EditText dt_name;
    private String account;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_remark;
    }

    @Override
    protected void initView() {
        dt_name = (EditText) findViewById(R.id.dt_name);
        setExtendButtonText(getString(R.string.done));
        setExtendButtonTextColor("#196EFF");
        // A NIM account id. UserInfoSettingActivity puts its imaccid under this key, and it is the
        // friend whose fields are updated.
        account = getIntent().getStringExtra("account");
    }

    @Override
    protected void initListener() {
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input never reaches NIM: it shows the "enter remark name" toast instead.
                if (!StringUtils.isEmpty(dt_name.getText().toString())) {
                    // 更新自己的好友属性
                    Map<FriendFieldEnum, Object> map = new HashMap<>();
                    // The map holds only ALIAS, so the alias is the only friend field this request
                    // changes.
                    map.put(FriendFieldEnum.ALIAS, dt_name.getText().toString());
                    NIMClient.getService(FriendService.class).updateFriendFields(account, map).
                            setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    ToastComponent.info(UserInfoRemarkActivity.this, 
                                            getString(R.string.toast_update_success));
                                    // Only success closes the screen. On failure or exception a
                                    // toast is shown and the screen stays open with the text still
                                    // entered, so the user can press done again.
                                    finish();
                                }

                                @Override
                                public void onFailed(int code) {
                                    ToastComponent.info(UserInfoRemarkActivity.this, 
                                            getString(R.string.toast_update_fail));
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    ToastComponent.info(UserInfoRemarkActivity.this, 
                                            getString(R.string.toast_update_fail));
                                }
                            });
                } else {
                    ToastComponent.info(UserInfoRemarkActivity.this, 
                            getString(R.string.toast_enter_remark_name));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The title is set here in initData, while the extend button text and colour are set in
        // initView.
        setTitleBarText("备注");
    }
}
