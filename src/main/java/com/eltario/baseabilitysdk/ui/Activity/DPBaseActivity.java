/*
 * Base activity that inflates a shared frame (title bar plus a content container) and then the
 * subclass layout into it. It drives each subclass through initView, then initData, then
 * initListener. onCreate reads the ALLOW_* flags, and it subscribes to two event buses whose
 * events reach onNext and onNextNew after the schedulers that SchedulerProvider applies.
 * Exceptions thrown by those hooks are printed and do not end the subscriptions. Title-bar,
 * navigation, soft-keyboard and fragment helpers are there for subclasses to call.
 */
package com.eltario.baseabilitysdk.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.utils.Watermark;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * App里的所有Activity继承该Activity，与 DPBaseFragment 相同的骨架：
 * 基类布局(标题栏 + 子类内容)、getLayoutId/initView/initData/initListener、消息订阅 onNext/onNextNew
 * 子类在 super.onCreate 之前设置 ALLOW_SCREEN_FULL / ALLOW_TITLEBAR_SHOW / ALLOW_GOBACK
 */
public abstract class DPBaseActivity extends AppCompatActivity {
    protected boolean ALLOW_SCREEN_FULL = false;//是否全屏
    protected boolean ALLOW_TITLEBAR_SHOW = true;//控制子类活动标题栏是否显示
    protected boolean ALLOW_GOBACK = false;//标题栏是否显示返回按钮
    /**
     * When true, onCreate overlays a watermark made of the user name and the user code joined by
     * one space.
     */
    protected boolean ALLOW_FULLSREEN_WATERMARK = false;//true全屏水印
    /**
     * Root view inflated from fragment_dpfragment; title bar, content container and custom-title
     * slot are all looked up under it.
     */
    private View mBaseView;
    /**
     * Holds only the first bus subscription; the second one ends through the activity lifecycle
     * inside utils.RxBus, so nothing needs to be kept for it.
     */
    private Disposable mDisposable;

    /**
     * Layout resource that is inflated into fl_rootview under the title bar.
     */
    protected abstract int getLayoutId();

    /**
     * Runs right after the child layout is inflated, so findViewById already finds the subclass
     * views here.
     */
    protected abstract void initView();

    protected abstract void initListener();

    /**
     * Runs after the title bar height and the full-screen margin are set, and before initListener.
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first; the window flag and setContentView below depend on it.
        super.onCreate(savedInstanceState);
        if (ALLOW_SCREEN_FULL) {
            // The full-screen flag is set before setContentView so that the first layout already
            // lacks the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Inflated with a null parent, so setContentView supplies the root layout parameters.
        mBaseView = LayoutInflater.from(this).inflate(R.layout.fragment_dpfragment, null);
        setContentView(mBaseView);
        // Runs after the base frame is set but before the subscriptions and the child layout, so
        // theme and status-bar tweaks come before subclass views exist.
        initTheme();
        // Both subscriptions start before the child layout exists; whether a sticky event reaches
        // onNextNew before initView depends on the schedulers that SchedulerProvider applies.
        onEventReceiveToMainThread();
        onEventReceiveToMainThreadNew();
        // This call triggers initView, initData and initListener in turn.
        setChildRootView(getLayoutId());
        if (ALLOW_FULLSREEN_WATERMARK) {
            Watermark.getInstance().show(this, UserData.getInstance().getUserName(this) + " " + UserData.getInstance().getUserCode(this));
        }
    }

    /**
     * 子类设置主题、状态栏
     */
    protected void initTheme() {
    }

    /**
     * Title bar visibility and the back button come first, then the child layout and initView,
     * then sizing, then initData and initListener; subclasses rely on this order.
     */
    private void setChildRootView(int layoutId) {
        RelativeLayout mRlTitleBar = findViewById(R.id.rl_titlebar);
        mRlTitleBar.setVisibility(ALLOW_TITLEBAR_SHOW ? View.VISIBLE : View.GONE);
        View goBack = findViewById(R.id.ibtn_titlebar_goback);
        goBack.setVisibility(ALLOW_GOBACK ? View.VISIBLE : View.GONE);
        // The default back action finishes the page through onBackBasePressed(true);
        // setGoBackClickListener replaces it.
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBasePressed(true);
            }
        });

        FrameLayout root = findViewById(R.id.fl_rootview);
        // attachToRoot is true, so the child layout becomes a child of fl_rootview and its own
        // layout parameters are kept.
        LayoutInflater.from(this).inflate(layoutId, root, true);
        initView();

        TypedValue typedValue = new TypedValue();
        // When the theme defines actionBarSize, the title bar takes that height, for example 56dp
        // at density 3 gives 168 px; otherwise the height from the layout stays.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            ViewGroup.LayoutParams lp = mRlTitleBar.getLayoutParams();
            lp.height = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            mRlTitleBar.setLayoutParams(lp);
        }
        // In full screen, content is pushed down by the status-bar height that AppData stores, for
        // example 72 px; the cast requires the parent of ll_base_fragment_ui to be a FrameLayout.
        if (ALLOW_SCREEN_FULL) {
            View content = findViewById(R.id.ll_base_fragment_ui);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
            params.topMargin = AppData.getInstance().getState_height(this);
            content.setLayoutParams(params);
        }
        // Data setup runs before listeners are attached, so listeners do not fire while initData
        // fills the views.
        initData();
        initListener();
    }

    /**
     * 返回键与标题栏返回按钮
     *
     * @param isFinish 是否结束当前页面
     */
    protected void onBackBasePressed(boolean isFinish) {
        // Finishes only when isFinish is true; subclasses override this to intercept back, and the
        // title-bar button always passes true.
        if (isFinish) {
            finish();
        }
    }

    /**
     * 替换标题栏返回按钮的点击事件
     */
    protected void setGoBackClickListener(View.OnClickListener listener) {
        // Overrides the listener set in setChildRootView; calling it from initView, initData or
        // initListener takes effect because those run after that listener is set.
        findViewById(R.id.ibtn_titlebar_goback).setOnClickListener(listener);
    }

    /**
     * 打开设置页（如服务器地址设置）
     */
    protected void onDisplaySettingButton(Class<?> settingActivity) {
        // Only starts the given activity; nothing about settings is checked here.
        jumpToActivity(settingActivity);
    }

    /**
     * 打印当前时间，用于计时
     */
    protected void printCurrentTime(String tag, String step) {
        // Logs "step:millis" at debug level, so the gap between two calls gives the elapsed time.
        Log.d(tag, step + ":" + System.currentTimeMillis());
    }

    /**
     * Returns this activity, so code that is written against a fragment-style getActivity also
     * compiles here.
     */
    public AppCompatActivity getActivity() {
        return this;
    }

    public void setCustomTitleBar(int layoutId) {
        // Adds to fl_custom_title without clearing it, so each call stacks another layout.
        LayoutInflater.from(this).inflate(layoutId, (ViewGroup) findViewById(R.id.fl_custom_title), true);
    }

    public void onEventReceiveToMainThread() {
        // The try/catch inside accept keeps a throwing onNext from reaching the stream, so later
        // events are still delivered.
        mDisposable = RxBus.getInstance().tObservable(BaseEvent.class)
                .compose(SchedulerProvider.getInstance().<BaseEvent>applySchedulers())
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        try {
                            onNext(baseEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void onEventReceiveToMainThreadNew() {
        // Passing this as the LifecycleOwner ends the stream at ON_DESTROY, so no Disposable is
        // kept for it.
        com.eltario.baseabilitysdk.utils.RxBus.getInstance().toObservableSticky(this, BaseEvent.class)
                .compose(SchedulerProvider.getInstance().<BaseEvent>applySchedulers())
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        try {
                            onNextNew(baseEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 接收 abilitypresenterservice.RxBus 发出的事件，在MainThread回调
     */
    protected void onNext(BaseEvent baseEvent) {
    }

    /**
     * 接收 utils.RxBus 发出的事件（含粘性事件），在MainThread回调
     */
    protected void onNextNew(BaseEvent baseEvent) {
    }

    @Override
    protected void onDestroy() {
        // mDisposable is null when onCreate never reached the subscription; only the first bus
        // needs disposing here.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 标题栏背景色
     */
    protected void setTitleBackgroundColor(int color) {
        findViewById(R.id.rl_titlebar).setBackgroundColor(color);
    }

    /**
     * 标题文字颜色
     */
    protected void setTitleBarTextColor(int color) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setTextColor(color);
    }

    /**
     * 标题栏返回按钮图标
     */
    protected void setBackButtonImage(int resId) {
        ((ImageView) findViewById(R.id.ibtn_titlebar_goback)).setImageResource(resId);
    }

    protected void setTitleBarText(String title) {
        TextView tv_title = findViewById(R.id.tv_titlebar_title);
        tv_title.setText(title);
    }

    /**
     * The same listener is set on both the right icon and the right text, so either one triggers
     * it.
     */
    protected void onExtendButtonClick(View.OnClickListener listener) {
        findViewById(R.id.iv_titlebar_right).setOnClickListener(listener);
        findViewById(R.id.tv_titlebar_right).setOnClickListener(listener);
    }

    protected void setExtendButtonImage(int resId) {
        ImageView imageView = findViewById(R.id.iv_titlebar_right);
        // Making the icon visible is part of setting it; nothing else in this class changes its
        // visibility.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
    }

    protected void setExtendButtonText(String text) {
        TextView textView = findViewById(R.id.tv_titlebar_right);
        // Making the text visible is part of setting it, in the same way as the icon.
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /** 标题栏右侧文字按钮的点击 */
    protected void onExtendTextClick(View.OnClickListener listener) {
        findViewById(R.id.tv_titlebar_right).setOnClickListener(listener);
    }

    /**
     * Affects only the text button; the right icon keeps its own enabled state.
     */
    protected void onExtendButtonEnabled(boolean enabled) {
        findViewById(R.id.tv_titlebar_right).setEnabled(enabled);
    }

    /** 状态栏高度（刘海屏下移标题栏用） */
    protected int getStatusBarHeight(Context context) {
        // Delegates to DisplayUtil, so the value matches what other utilities use.
        return com.eltario.baseabilitysdk.utils.statebar.DisplayUtil.getStatusBarHeight(context);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on strings it cannot read; "#FF0000" works.
     */
    protected void setExtendButtonTextColor(String color) {
        ((TextView) findViewById(R.id.tv_titlebar_right)).setTextColor(android.graphics.Color.parseColor(color));
    }

    protected void jumpToActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    protected void jumpToActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void jumpToActivityThenFinish(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
        // startActivity is called before finish, so the new page is launched before this one
        // closes.
        finish();
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to keep the keyboard shown for the
        // focused EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void hideSoftInputFromWindow() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard hides whichever view holds focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void showFragment(int container, Fragment fragment) {
        // A null fragment or one that is already visible is left alone, so repeated calls do
        // nothing.
        if (fragment == null || fragment.isVisible()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An added but hidden fragment is shown again instead of being added a second time; other
        // fragments in the container are not hidden here.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(container, fragment);
        }
        // commit() must run before the activity state is saved; after that, FragmentManager throws
        // IllegalStateException.
        transaction.commit();
    }
}
