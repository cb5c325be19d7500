/*
 * Supplies the DCloud uni-app mini-program SDK with a splash screen through IDCUniMPAppSplashView.
 * getSplashView builds an animated SplashView, keeps it in a field and returns it. onCloseSplash
 * later removes that same instance from the container the SDK passes in.
 */
package com.eltario.base.ilink.uniapp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class MySplashView implements IDCUniMPAppSplashView {
    FrameLayout splashView;
    SplashView splashViewUni;
    @Override
    public View getSplashView(Context context, String text) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.BLUE); // 蓝色
        TextView textView = new TextView(context); // 文本信息
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 100);
        layoutParams.gravity = Gravity.CENTER;
        splashView.addView(textView, layoutParams);
        // A new SplashView is made on every call and replaces the previous one in the field, so
        // onCloseSplash can only remove the most recently created instance.
        splashViewUni = new SplashView(
            context
        );

        // Only the SplashView reaches the SDK; the FrameLayout and its text label stay in the
        // splashView field and are not attached to any parent here.
        return splashViewUni;
    }

    @Override
    public void onCloseSplash(ViewGroup container) {
        if (null != container) {
            // Removing the attached view detaches it from the window, which makes SplashView
            // cancel its endlessly repeating rotation in onDetachedFromWindow.
            container.removeView(splashViewUni);

        }

    }
}
