/*
 * initView reads the Serializable extra "item", parses its body as JSON to show the "msg" field,
 * and shows the item's create_time. initData then calls ImportantMsgAbility.markMsg2HasRead for
 * the id in the extra "vital_msg_info_id", under the IM account that UserData holds. Both callback
 * methods are empty, so the screen stays the same whether marking succeeds or fails.
 */
package com.eltario.base.ilink.activity.messagecenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMessageEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重要消息详情：显示消息正文（body 的 msg）与时间，打开即标记为已读（extras item、im_accid、vital_msg_info_id）。
 */
public class ImportantMessageDetailActivity extends DPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_important_message_detail;
    }

    @Override
    protected void initView() {
        setTitleBarText("LINK消息");
        ImportantMessageEntity item = (ImportantMessageEntity) getIntent().getSerializableExtra("item");
        // A body that is not JSON or has no "msg" key throws here. The stack trace is printed, the
        // content view keeps its layout text, and the time below is still set.
        try {
            ((TextView) findViewById(R.id.tv_content)).setText(new JSONObject(item.getBody()).getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_time)).setText(item.getCreate_time());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        ((ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG)).markMsg2HasRead(this, ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/markMsg2HasRead/", UserData.getInstance().getIMAccount(this), new String[]{getIntent().getStringExtra("vital_msg_info_id")}, new CreateImportantMessageCallBack() {
            @Override
            public void success(ImportantMsgModel data) {
            }

            @Override
            public void fail() {
            }
        });
    }
}
