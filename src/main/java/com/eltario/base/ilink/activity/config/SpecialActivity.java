/*
 * Full-screen splash that shows the first welcome-page image and then opens the activity class
 * named in its launch extra. The image path comes from SPUtils under that page's id. Both the
 * three-second timer and the skip button go through openNext, which a flag limits to one run.
 * onDestroy clears the pending timer.
 */
package com.eltario.base.ilink.activity.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import org.json.JSONArray;

import java.io.File;

/**
 * 启动广告页：服务器配置了欢迎页（广告开）时，启动页经由这里进入下一页。显示欢迎页第一张图
 * （启动时按 id 缓存到本地的图片），3 秒后或点“跳过”打开下一页。
 */
public class SpecialActivity extends DPBaseActivity {
    private static final String KEY_NEXT = "next";
    private static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on the first openNext call, so a skip tap and the timer cannot both start the next
     * screen.
     */
    private boolean opened;

    /**
     * Only the class name is passed, and openNext rebuilds the target from it with setClassName.
     */
    public static void SpecialActivityStart(Context context, Class<?> next) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(KEY_NEXT, next.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void initView() {
        ImageView iv = findViewById(R.id.iv_special);
        // Any failure here leaves the layout's default image. That covers a missing welcome array,
        // no first entry, or no "id".
        try {
            JSONArray pages = AppData.getInstance().getWelcome_page(this);
            // The first welcome page's id is used as a preference key whose value is a local file
            // path. The image is decoded only if that file exists.
            String path = SPUtils.getInstance(this).getString(pages.getJSONObject(0).getString("id"));
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                iv.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNext();
            }
        });
    }

    @Override
    protected void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openNext();
            }
        }, SHOW_MILLIS);
    }

    private void openNext() {
        if (opened) {
            return;
        }
        opened = true;
        Intent intent = new Intent();
        // The class is resolved inside this app's own package, using this activity as the context.
        intent.setClassName(this, getIntent().getStringExtra(KEY_NEXT));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed openNext so it cannot fire after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
