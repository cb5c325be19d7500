/*
 * Shows the strings passed in the TITLEMSG and JUMPURL extras as plain text in two TextViews; if
 * an extra is missing, its view stays empty.
 */
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/**
 * 消息里的升级提示链接：显示标题与链接地址
 */
public class LinkUpGradeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_upgrade);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("TITLEMSG"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("JUMPURL"));
    }
}
