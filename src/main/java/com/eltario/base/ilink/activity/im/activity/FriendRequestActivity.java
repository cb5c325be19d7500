/*
 * Sends a friend request to one user. initView reads that user from the "obj" extra, shows the
 * name and pre-fills an editable greeting with the current user's name. send() passes the fields
 * through the CONTACT ability; on success the screen closes, and on failure the server message is
 * shown and the user can retry.
 */
package com.eltario.base.ilink.activity.im.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.event.ContactEvent.AddNewFriendCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.List;

/**
 * 好友申请：向外部用户（extra "obj"）发送带验证消息的好友申请，对方在“新的朋友”里同意。
 */
public class FriendRequestActivity extends DPBaseActivity {
    private ContactUserInfoModel friend;
    private EditText et_request_msg;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Set before super.onCreate so the flags are already in place when the base class's
        // onCreate runs.
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_request;
    }

    @Override
    protected void initView() {
        setTitleBarText("好友申请");
        // friend is read once here and reused later by send().
        friend = (ContactUserInfoModel) getIntent().getSerializableExtra("obj");
        ((TextView) findViewById(R.id.tv_request_name)).setText(friend.getUser_name());
        et_request_msg = findViewById(R.id.et_request_msg);
        // Default greeting, for example "我是" followed by the user's name. The user can edit it,
        // and it is trimmed when sent.
        et_request_msg.setText("我是" + UserData.getInstance().getUserName(this));
    }

    @Override
    protected void initListener() {
        // Each tap sends a new request, so repeated taps send repeated requests.
        findViewById(R.id.tv_request_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {
    }

    /** 申请方为自己，类型 1 为申请 */
    private void send() {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .addFriend(this, "/ilink-small-function/ly/smallfunction/addFriend", "asda23fslw208102sw2390shr7865888",
                        UserData.getInstance().getIMAccount(this), friend.getUser_code(), friend.getUser_name(), "",
                        friend.getIm_accid(), et_request_msg.getText().toString().trim(), 1,
                        UserData.getInstance().getUserCode(this), "", UserData.getInstance().getUserName(this), true, new AddNewFriendCallBack() {
                            @Override
                            public void doSuccess(List<Void> list) {
                                ToastComponent.info(FriendRequestActivity.this, "好友申请已发送");
                                // The returned list is ignored; success only shows a toast and
                                // closes the screen.
                                finish();
                            }

                            @Override
                            public void doFail(String s) {
                                ToastComponent.info(FriendRequestActivity.this, s);
                            }
                        });
    }
}
