/*
 * Lets the user edit the stored server base URL. The field is prefilled from AppData. On save,
 * blank input is ignored, a trailing slash is ensured, the URL is stored, and the network service
 * is re-initialised with it before the screen closes.
 */
package com.eltario.base.ilink.activity.config;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

/**
 * 服务器地址设置：启动页点击背景（或旧版设备登记页）打开。保存的地址就是 AppData 的服务器地址，
 * 启动页随后向它查询当前环境。
 */
public class SetLink extends DPBaseActivity {
    private EditText et_server_url;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_link;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.server_address));
        et_server_url = findViewById(R.id.et_server_url);
        et_server_url.setText(AppData.getInstance().getBaseUrl(this));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_save_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = et_server_url.getText().toString().trim();
                // Blank input does nothing and the screen stays open.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // An entry without a final slash gets one, so paths appended later join correctly.
                if (!url.endsWith("/")) {
                    url = url + "/";
                }
                AppData.getInstance().setBaseUrl(SetLink.this, url);
                // The service is re-initialised with the same string just stored, so requests made
                // after this screen closes use the new base.
                NetAbilityService.getInstance().initService(url);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
