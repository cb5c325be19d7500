/*
 * Lets the user type a custom work status and send it through ContactAbility as a status
 * description with an empty image. The result arrives as an UpdateWorkStatusEvent. The page closes
 * only on a successful result that arrives after its own save.
 */
package com.eltario.base.ilink.activity.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.UpdateWorkStatusEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.HashMap;

/**
 * 自定义工作状态（侧边栏工作状态对话框的“自定义”）：输入的文字作为非系统状态保存，结果
 * UpdateWorkStatusEvent 由侧边栏更新列表；保存成功后关闭。
 */
public class CustomStatusActivity extends DPBaseActivity {
    private EditText et_custom_status;
    /** 事件是粘性的：只认本页提交之后的结果 */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_status;
    }

    @Override
    protected void initView() {
        setTitleBarText("自定义状态");
        et_custom_status = findViewById(R.id.et_custom_status);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_save_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status = et_custom_status.getText().toString().trim();
                // Blank text is rejected with a prompt and nothing is sent.
                if (TextUtils.isEmpty(status)) {
                    ToastComponent.info(CustomStatusActivity.this, "请输入状态");
                    return;
                }
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("user_code", UserData.getInstance().getUserCode(CustomStatusActivity.this));
                paramsMap.put("status_desc", status);
                paramsMap.put("status_img", "");
                // Set before the request so the reply to this save is accepted in onNextNew.
                saving = true;
                ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
                contactAbility.updateStatusDesc(CustomStatusActivity.this, "/ilink-address-book/updateStautsDesc", "DD74F408961466C2F2EA563A77885215", paramsMap, false, true);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        // A failed update keeps the page open so the user can retry.
        if (saving && baseEvent instanceof UpdateWorkStatusEvent && baseEvent.isSuccess()) {
            finish();
        }
    }
}
