/*
 * Base fragment that inflates a shared frame holding a title bar and a content container, then
 * inflates the subclass layout into that container. Inside onCreateView it calls the subclass
 * hooks in a fixed order: getLayoutId, initView, initListener, initData. It also subscribes to two
 * event buses that pass events to onNext and onNextNew, and the first subscription is cleared in
 * onDestroyView. The rest are helpers that all need mBaseView and the host activity: title bar
 * setters, activity navigation, keyboard control, showing or hiding child fragments, and
 * main-thread posting that drops work once the fragment is detached.
 */
package com.eltario.baseabilitysdk.ui.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.utils.Watermark;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * App里的所有Fragment必须继承该Fragment
 * 如需修改该基类，请搜索 【架构时必看】 ，做出相应修改
 * <p>
 * 【架构时必看】
 * 一、不需要刷新功能的fragment继承该基类
 * 【注：该基类已包含所有dp的初始化功能】
 */
public abstract class DPBaseFragment extends Fragment {
    /**
     * Read by setChildRootView while onCreateView runs, so a subclass has to set it before its
     * view is created, for example in a field initializer.
     */
    protected boolean ALLOW_TITLEBAR_SHOW = false;//控制子类活动标题栏是否显示
    protected boolean ALLOW_TITLEIMG_SHOW = false;//控制子类活动标题图片是否显示
    /**
     * When true, setChildRootView pushes the ll_base_fragment_ui layout down by the status bar
     * height that AppData reports.
     */
    public boolean setTopMargin = true;//是否将内容布局下移状态栏高度
    /**
     * When true, onCreateView shows a watermark over the host activity with the text "<user name>
     * <user code>".
     */
    protected boolean ALLOW_FULLSREEN_WATERMARK = false;//true全屏
    /**
     * setChildRootView sets this just before its own initData call. setUserVisibleHint then finds
     * it true and does not run initData a second time for the same view.
     */
    private boolean isLoad;              //是否已经加载
    /**
     * Stays null until onCreateView. Every title bar helper looks its views up in here, so calling
     * any of them earlier throws a NullPointerException.
     */
    protected View mBaseView;       //当前activity的布局
    protected Context mContext;            //注意 Context要提前初始化（onAttach），
    // 否则在initView()初始化的时候里面的东西无法使用
    private static final Handler handler = new Handler();
    /**
     * Holds only the subscription made in onEventReceiveToMainThread. It is cleared in
     * onDestroyView, so events stop reaching onNext once the view is gone.
     */
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();

    /**
     * 获取子类fragment的layoutId
     *
     * @return 该fragment的layoutId
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Listener(将监听器放入listener（）即可)，
     * 本基类会自动调用一次
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 整个view生命周期中只执行一次的方法
     */
    protected void runOnResumeOnlyOnce() throws PackageManager.NameNotFoundException {
    }

    /**
     * 重新加载
     */
    protected void reLoad() {

    }

    /**
     * 拿到fragment上下文
     *
     * @param context 子类fragment上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;    // 解决子类无法使用context
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself. mBaseView has to be assigned before setChildRootView, since that method and the
        // subclass initView both search it.
        mBaseView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dpfragment, container, false);
        // Runs initView, initListener and initData synchronously, so all three have finished
        // before either event subscription below is registered.
        setChildRootView(getLayoutId());
        registerMSGBus();
        onEventReceiveToMainThread();
        onEventReceiveToMainThreadNew();

        // The flag is read here, after initView has run, so a subclass may also set it inside
        // initView.
        if (ALLOW_FULLSREEN_WATERMARK) {
            Watermark.getInstance().show(getActivity(), UserData.getInstance().getUserName(getActivity()) + " " + UserData.getInstance().getUserCode(getActivity()));
        }
        return mBaseView;
    }

    @Override
    public void onStart() {
        Log.d("activity", "fragment>>>>>" + getChildFragmentManager().toString());
        super.onStart();
    }

    /**
     * 首次onResume时执行一次runOnResumeOnlyOnce()
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag lives on the fragment instance and is never reset. If the view is destroyed and
        // recreated, runOnResumeOnlyOnce does not run again.
        if (!runInOnResumeOnlyOnce) {
            try {
                runOnResumeOnlyOnce();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The flag is set after the call. A NameNotFoundException still marks the hook as
            // done, but any other exception propagates and leaves the flag false, so the hook is
            // retried on the next resume.
            runInOnResumeOnlyOnce = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the current subscription but keeps the container usable, so a recreated
        // view can add a new subscription in its own onCreateView.
        mBusDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * runOnResumeOnlyOnce()是否运行过
     */
    private boolean runInOnResumeOnlyOnce;

    /**
     * 视图已创建且尚未加载时执行initData()
     *
     * @param isVisibleToUser 是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mBaseView is null while there is no view. In that case nothing happens here, and
        // initData runs later from setChildRootView.
        if (!isLoad && mBaseView != null) {
            isLoad = true;
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取父类的Handle对象，
     * 获取后建议用postRunnable（）将内容加入消息队列
     *
     * @return Handle对象
     */
    protected final Handler getHandler() {
        return handler;
    }

    /**
     * 将一个Runnable加入主线程的消息队列，fragment未添加时不执行
     *
     * @param runnable runnable
     */
    protected final void postRunnable(final Runnable runnable) {
        // isAdded is checked when the runnable runs, not when it is posted. A runnable queued
        // before the fragment is detached is silently dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                runnable.run();
            }
        });
    }

    /**
     * 功能描述:在主线程延迟执行某个方法
     *
     * @param runnable    runnable
     * @param delayMillis 延迟时间
     */
    protected final void postDelayed(final Runnable runnable, final long delayMillis) {
        // Same guard as postRunnable: after delayMillis, the runnable runs only if the fragment is
        // still added at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                runnable.run();
            }
        }, delayMillis);
    }

    /**
     * 设置子类的根View
     */
    public void setChildRootView(int layoutId) {

        if (ALLOW_TITLEBAR_SHOW) {     //控制子类activity对基类标题栏的显示控制
            mBaseView.findViewById(R.id.rl_titlebar).setVisibility(View.VISIBLE);
        } else {
            mBaseView.findViewById(R.id.rl_titlebar).setVisibility(View.GONE);
        }

        // The subclass layout is inflated straight into fl_rootview with attachToRoot true.
        // initView then runs, so subclasses can find their own views through mBaseView.
        FrameLayout root = mBaseView.findViewById(R.id.fl_rootview); // 获取整体基类的父容器
        LayoutInflater.from(getActivity()).inflate(layoutId, root, true); // 导入子类view
        initView();                                     // 在子类初始化View

        TypedValue typedValue = new TypedValue();
        // The title bar height is set to the theme's actionBarSize converted to pixels, for
        // example 56dp at density 3.0 becomes 168px. If the theme does not define that attribute,
        // the height from the layout stays.
        RelativeLayout mRlTitleBar = mBaseView.findViewById(R.id.rl_titlebar);
        // 设置标题栏高度
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            ViewGroup.LayoutParams lp = mRlTitleBar.getLayoutParams();
            lp.height = actionBarHeight;
            mRlTitleBar.setLayoutParams(lp);
        }


        // 将内容布局下移状态栏高度
        if (setTopMargin) {
            // setMarginTop casts the layout params to FrameLayout.LayoutParams, so
            // ll_base_fragment_ui must sit directly inside a FrameLayout.
            setMarginTop(mBaseView.findViewById(R.id.ll_base_fragment_ui));
        }

        // initListener runs before initData, so listeners are already attached when the first data
        // arrives. isLoad is set before initData so the visibility hint cannot start a second
        // load.
        initListener();
        isLoad = true;
        initData();                                     // 初始化载入数据
    }

    /**
     * 添加自定义标题栏样式
     *
     * @param layoutId 自定义标题栏layoutId
     */
    public void setCustomTitleBar(int layoutId) {
        // Uses mContext and mBaseView, so it only works from initView onward. The layout is added
        // to fl_custom_title next to any children already there.
        LayoutInflater.from(mContext).inflate(layoutId, mBaseView.findViewById(R.id.fl_custom_title), true);
    }

    /**
     * 使view的Margin至状态栏高度
     * 用处：全屏时将该布局下移状态栏高度
     *
     * @param view view
     */
    public void setMarginTop(View view) {
        // The cast throws ClassCastException if the view's parent is not a FrameLayout. The new
        // top margin replaces any margin from XML.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = AppData.getInstance().getState_height(getActivity());
        Log.i("LLLL:","top:"+params.topMargin);
        view.setLayoutParams(params);
    }


    /**
     * 无动画跳转至指定Activity
     *
     * @param activityClass 指定Activity的Class
     */
    protected void jumpToActivity(Class<?> activityClass) {
        // Plain Intent with no flags. The host activity stays in the back stack.
        startActivity(new Intent(mContext, activityClass));
    }

    /**
     * 无动画跳转至指定Activity然后结束自身，该函数也没有动效
     *
     * @param activityClass 指定Activity的Class
     **/
    protected void jumpToActivityThenFinish(Class<?> activityClass) {

        startActivity(new Intent(mContext, activityClass));
        // The new activity is started first, then the host activity is finished, so the user
        // cannot go back to it.
        getActivity().finish();
    }

    /**
     * Does not call finish: FLAG_ACTIVITY_CLEAR_TASK removes the host activity together with the
     * rest of its task, and the new activity becomes the root of the new task.
     */
    protected void jumpToActivityThenClear(Class<?> activityClass) {
        startActivity(new Intent(mContext, activityClass).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK      //在新的task中启动
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));//清空当前task的所有activity
    }

    /**
     * 无动画的携带bundle跳转Activity
     *
     * @param activityClass 指定Activity的Class
     * @param bundle        需要携带的bundle数据
     */
    protected void jumpToActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(mContext, activityClass);
        // The bundle's entries are copied into the intent as extras, and the target reads them
        // through getIntent().getExtras().
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 注册消息订阅
     */
    private void registerMSGBus() {
    }

    /**
     * 注销消息订阅
     */
    private void unRegisterMSGBus() {
    }

    /**
     * 接收订阅发过来的msgEvent
     * 在MainThread执行
     */
    public void onEventReceiveToMainThread() {

        // onNext is wrapped in try/catch. In RxJava, an exception thrown from a Consumer ends the
        // subscription, so without the catch one failing handler would stop all later events.
        mBusDisposables.add(RxBus.getInstance().tObservable(BaseEvent.class)
                .compose(SchedulerProvider.getInstance().<BaseEvent>applySchedulers())
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        // 添加监听服务
                        try {
                            onNext(baseEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    public void onEventReceiveToMainThreadNew() {

        // Subscribes to the second bus in sticky mode, so an event posted before this fragment
        // existed can still reach onNextNew. Exceptions are caught for the same reason as above.
        com.eltario.baseabilitysdk.utils.RxBus.getInstance().toObservableSticky(this, BaseEvent.class)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        // 添加监听服务
                        try {
                            onNextNew(baseEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /*
   接收到分发到事件
    */
    public void onEventReceiveToMainThread(BaseEvent msgEvent) {
    }

    /**
     * 接收订阅发过来的BaseEvent，可以直接在该方法实现数据更新等操作，
     * 但是要小心方法中重复操作的功能
     * <p>
     * PS：该方法在MainThread回调
     *
     * @param baseEvent baseEvent
     */
    protected void onNext(BaseEvent baseEvent) {
    }

    /**
     * 接收订阅发过来的BaseEvent，可以直接在该方法实现数据更新等操作，
     * 但是要小心方法中重复操作的功能  和onnext区别在于 这个函数可以接受粘性事件
     * <p>
     * PS：该方法在MainThread回调
     *
     * @param baseEvent baseEvent
     */
    protected void onNextNew(BaseEvent baseEvent) {
    }


    /**
     * 设置标题栏的文字
     */
    protected void setTitleBarText(String title) {
        // Like the other title bar setters below, this needs mBaseView, so call it in initView or
        // later.
        TextView tv_title = mBaseView.findViewById(R.id.tv_titlebar_title);
        tv_title.setText(title);
    }

    /**
     * 给标题栏的文字添加点击事件
     *
     * @param mTvExecuteButtonListener 点击响应
     */
    protected void onTitleTextButtonClick(View.OnClickListener mTvExecuteButtonListener) {
        mBaseView.findViewById(R.id.tv_titlebar_title).setOnClickListener(mTvExecuteButtonListener);
    }

    /**
     * 设置标题栏图片
     *
     * @param resId 图片资源id
     */
    protected void setTitleBarImg(int resId) {
        ImageView imageView = mBaseView.findViewById(R.id.left_title_img);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(getActivity().getResources().getDrawable(resId));
    }

    /**
     * 设置标题栏网络图片
     *
     * @param url 网络图片url
     */
    protected void setTitleBarUrlImg(String url) {
        ImageView imageView = mBaseView.findViewById(R.id.left_title_img);
        // The image view is made visible before the empty check. An empty or null url still leaves
        // the view showing, with whatever drawable it already had.
        imageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) return;
        Glide.with(getActivity()).load(url).into(imageView);
    }

    /**
     * 给标题栏的右按钮添加点击事件
     * @param mIvExecuteButtonListener 右按钮响应
     */
    protected void onExtendButtonClick(View.OnClickListener mIvExecuteButtonListener) {
        mBaseView.findViewById(R.id.iv_titlebar_right).setOnClickListener(mIvExecuteButtonListener);
    }

    /**
     * 设置标题栏的右按钮图片
     */
    protected void setExtendButtonImage(int resId) {ImageView imageView = mBaseView.findViewById(R.id.iv_titlebar_right);
        imageView.setImageResource(resId);
    }

    /**
     * 添加左侧拓展右按钮
     */
    protected void setExtendButtonRLImage(int resId) {ImageView imageView1 = mBaseView.findViewById(R.id.iv_titlebar_right_left);
        imageView1.setImageResource(resId);
    }

    /**
     * 添加左侧拓展右按钮添加监听器
     */
    protected void onExtendButtonRLClick(View.OnClickListener extendRLListener) {
        mBaseView.findViewById(R.id.iv_titlebar_right_left).setOnClickListener(extendRLListener);
    }

    /**
     * 设置标题栏的右按钮文字
     */
    protected void setExtendButtonText(String text) {TextView textView = mBaseView.findViewById(R.id.tv_titlebar_right);
        textView.setText(text);
    }

    /**
     * 设置右按钮是否显示
     * @param visibility visibility
     */
    protected void setExtendButtonVisible(int visibility) {mBaseView.findViewById(R.id.tv_titlebar_right)
                .setVisibility(visibility);
    }

    /**
     * 隐藏底部菜单栏
     */
    protected void hideBottomUIMenu() {
        View decorView = getActivity().getWindow().getDecorView();
        // Hides both the navigation bar and the status bar. IMMERSIVE_STICKY lets a swipe show the
        // bars for a short time, after which they hide again without the app resetting the flags.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 弹出软键盘代码实现
     */
    public void showSoftInputFromWindow(final EditText editText) {
        // The EditText is made focusable and focused first, because the soft input mode only shows
        // the keyboard for a focused editor.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE applies to the whole activity window, not just this fragment, so the
        // keyboard may also show on later screens in the same window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 关闭软键盘实现
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it hides the keyboard no matter which view inside
        // the window has focus.
        manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 子Fragment的切换
     *
     * @param container 承载容器的父类View的ID
     * @param fragment  想要显示的Fragment
     */
    protected void showFragment(int container, Fragment fragment) {
        if ((null == fragment)) return;

        // Does nothing if the fragment is already visible. Otherwise, an added but hidden fragment
        // is shown, and a new one is added to container. For example, the first call adds the
        // fragment, and a call after hideFragment shows it again.
        if (fragment.isVisible()) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            mFragmentTransaction.show(fragment);
        }
        if (!fragment.isAdded()) {
            mFragmentTransaction.add(container, fragment);
        }
        // commit() applies the change asynchronously. It throws IllegalStateException if called
        // after the host has saved its state.
        mFragmentTransaction.commit();
    }

    protected void hideFragment( Fragment fragment) {
        if ((null == fragment)) return;

        // Returns early if the fragment is already hidden or not added. In the second case the
        // transaction created just before is dropped without being committed.
        if (fragment.isHidden()) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) return;

        if (fragment.isAdded()) {
            mFragmentTransaction.hide(fragment);
        }
        mFragmentTransaction.commit();
    }

    protected void clearFragment(Fragment fragment) {
        if ((null == fragment)) return;

        // Only a fragment that is currently added is removed. A removed fragment can be passed to
        // showFragment later, which adds it again.
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) return;

        if (fragment.isAdded()) {
            mFragmentTransaction.remove(fragment);
        }
        mFragmentTransaction.commit();
    }


    @Override
    public Context getContext() {
        // Returns the host activity instead of the attached context, so the result is null
        // whenever the fragment is not attached to an activity.
        return getActivity();
    }

}
