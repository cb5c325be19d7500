/*
 * Shows a text message full screen and closes on a short tap or the back icon. Three listeners on
 * the text view share flag and longClick. The touch listener counts a press as a tap only if the
 * finger moved less than 5 px on both axes, and the long-click listener marks long presses. The
 * click listener closes only when both agree the press was a plain tap, then resets them.
 */
package com.netease.nim.uikit.business.session.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;

public class TextMsgViewActivity extends UI {
    private static final String TAG = "TextMsgViewActivity";
    private LinearLayout ll_layout;
    private TextView tv_text_view;
    private ImageView iv_back;

    private long curTime = 0;
    private long lastClickTime = 0L;

    private String textMessage;

    /**
     * flag is true while the latest press counts as a tap; longClick stays set after a long press
     * until the next click resets it.
     */
    private boolean flag = true;
    private boolean longClick = false;

    private int lastY;
    private int lastX;

    public static void start(Context context, String text) {
        Intent intent = new Intent();
        intent.setClass(context, TextMsgViewActivity.class);
        intent.putExtra("data", text);
        context.startActivity(intent);
    }

    @Override
    protected void initTheme() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.state_bar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .navigationBarEnable(true)
                .navigationBarColor(com.eltario.baseabilitysdk.R.color.white)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_text_msg_view);
        textMessage = getIntent().getStringExtra("data");
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        ll_layout = findView(R.id.ll_layout);
        tv_text_view = findView(R.id.tv_text_view);
        iv_back = findView(R.id.iv_back);
        iv_back.setOnClickListener(view -> {
            onBackPressed();
        });
        if (textMessage != null) {
            tv_text_view.setText(textMessage);
        }
        // Returning false leaves the long press unconsumed, so a click can still follow it.
        tv_text_view.setOnLongClickListener(view->{
            longClick = true;
            flag = false;
            return false;
        });
        tv_text_view.setOnClickListener(view -> {
            // ACTION_UP recomputes flag before the click fires and overwrites the false set by a
            // long press, so longClick is what stops a long press from closing.
            if (flag && !longClick) {
                onBackPressed();
            }
            longClick = false;
            flag = true;
        });
        tv_text_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int y = (int)motionEvent.getY();
                int x = (int)motionEvent.getX();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = y;
                        lastX = x;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: a press down at (10, 10) and up at (12, 16) gives dy 6, so flag
                        // becomes false and the screen stays; up at (12, 13) gives 2 and 3, so
                        // flag stays true.
                        flag = !(Math.abs(y-lastY) >= 5 || Math.abs(x-lastX) >= 5);
                        break;
                }
                // Returning false lets the view continue its own handling, which produces the
                // click and long-click callbacks.
                return false;
            }
        });
    }
}
