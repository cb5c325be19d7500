/*
 * Search screen for adding a friend, built on the DPBaseActivity template. The layout, the view
 * and the listener come from getLayoutId, initView and initListener, and a submitted search opens
 * UserProfileActivity with the typed account.
 */
package com.eltario.android.im.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;

/**
 * 添加好友：输入对方的 IM 账号，打开其个人资料页（在那里加好友）
 */
public class AddFriendActivity extends DPBaseActivity {

    private CustomSreachViewNoImg search_view_custom;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any use of these flags in the base onCreate already sees
        // true.
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
        setTitleBarText(getString(R.string.add_buddy));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_search;
    }

    @Override
    protected void initView() {
        search_view_custom = findViewById(R.id.search_view_custom);
    }

    @Override
    protected void initListener() {
        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String key) {
                // The key is trimmed both for the test and for the account, so "  abc " opens
                // "abc" and input of only spaces does nothing.
                if (!TextUtils.isEmpty(key.trim())) {
                    UserProfileActivity.start(AddFriendActivity.this, key.trim());
                }
            }
        });
    }

    @Override
    protected void initData() {
    }
}
