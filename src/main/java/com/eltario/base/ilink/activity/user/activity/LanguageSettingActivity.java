/*
 * Language picker with two entries, Simplified Chinese and English, that preselects the code
 * stored under SP_LANGUAGE and keeps one row chosen at a time. initView builds the list and the
 * adapter. initListener uses that adapter, so it must run after initView; it wires the row taps
 * and the save button. Save with a choice toasts, then 1000 ms later changes the language to the
 * chosen code and area and restarts the app; save without any tap just finishes.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.adapter.LanguageAdapter;
import com.eltario.base.ilink.activity.user.model.LanguageModel;
import com.eltario.base.ilink.commen.AppOprationHelper;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.MultiLanguageUtil;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.windows.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingActivity extends DPBaseActivity {

    /**
     * Row order here is the adapter position that the click handler indexes.
     */
    private List<LanguageModel> datas = new ArrayList<>();
    private LanguageAdapter langAdapter;
    private RecyclerView recyclerview;
    /**
     * Null until a row is tapped; the row preselected from the stored setting does not set it.
     */
    private LanguageModel selectModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarText(getString(R.string.language_setting));
        setExtendButtonText(getString(R.string.save));
        setExtendButtonTextColor("#016EFF");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        datas.add(new LanguageModel("简体中文", "zh", "ZH"));
        datas.add(new LanguageModel("English", "en", "EN"));

        String currentLanguage = SPUtil.getStringDefault(this, "SP_LANGUAGE", "");
        // An empty or missing setting counts as zh, so Chinese is preselected on first use.
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = "zh";
        }

        // Stops at the first match; a stored code that matches neither row leaves no row selected.
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.equals(datas.get(i).getLanguage(), currentLanguage)) {
                datas.get(i).setSelect(true);
                break;
            }
        }


        recyclerview = findViewById(R.id.recyclerview);
        langAdapter = new LanguageAdapter(R.layout.item_language, this.datas);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(langAdapter);
        langAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        langAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps exactly one row
                // selected.
                for (LanguageModel bean : datas) {
                    bean.setSelect(false);
                }
                datas.get(position).setSelect(true);
                selectModel = datas.get(position);
                langAdapter.notifyDataSetChanged();
            }
        });

        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectModel != null) {
                    ToastComponent.info(LanguageSettingActivity.this, getString(R.string.change_lang_tips1));
                    // The Handler posts to this thread's looper, the main one here, so the
                    // language change and the restart run 1000 ms after the toast appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MultiLanguageUtil.changeLanguage(LanguageSettingActivity.this, selectModel.getLanguage(), selectModel.getArea());
                            AppOprationHelper.restartApp(LanguageSettingActivity.this);
                        }
                    }, 1000);

                } else {
                    finish();
                }
            }
        });
    }
}
