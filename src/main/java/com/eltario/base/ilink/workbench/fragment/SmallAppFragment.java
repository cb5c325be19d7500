/*
 * Shows the workbench list of H5 apps grouped by category under a banner carousel. It launches an
 * app when a grid cell is tapped and keeps each cell's install and download state in step with
 * events. The list is requested from initData, onResume, onHiddenChanged and on H5AppRefreshEvent.
 * A reply arrives either through initH5AppListCallBack or as an InitH5AppListEvent in onNextNew;
 * both rebuild the static dataSetion rows that smallSectionAdapter shows, then remove locally
 * stored packages whose is_mos_app flag disagrees with the server's. Download and save events in
 * onNext, and the static h5AppDbSaveByCodeCallBack, find rows by app code and redraw them one at a
 * time, while APP_LAUNCH_LOCK and lastClickTime together decide whether a tap may start a launch.
 */
package com.eltario.base.ilink.workbench.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.activity.VoiceAssistantActivity;
import com.eltario.base.ilink.workbench.adapter.SmallAdapter;
import com.eltario.base.ilink.workbench.adapter.SmallSectionAdapter;
import com.eltario.base.ilink.workbench.callback.H5AppDbSaveByCodeCallBack;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.base.ilink.workbench.core.H5AppSection;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.base.ilink.workbench.event.H5AppDBSaveEvent;
import com.eltario.base.ilink.workbench.event.H5AppDbSaveByCodeEvent;
import com.eltario.base.ilink.workbench.event.H5AppDownloadProgressEvent;
import com.eltario.base.ilink.workbench.event.H5AppDownloadStateEvent;
import com.eltario.base.ilink.workbench.event.H5AppErrorEvent;
import com.eltario.base.ilink.workbench.event.H5AppRefreshEvent;
import com.eltario.base.ilink.workbench.event.H5AppUnloadEvent;
import com.eltario.base.ilink.workbench.event.IH5AppOpenListener;
import com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.DebugH5AppDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.ReleaseH5AppDao;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.dbEntity.DebugH5App;
import com.eltario.baseabilitysdk.entity.dbEntity.ReleaseH5App;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModelListEntity;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;
import com.eltario.baseabilitysdk.event.NetServiceEvent.BannerListEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.InitH5AppListEvent;
import com.eltario.baseabilitysdk.event.home.StopRefreshEvent;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.utl.Util;
import com.eltario.baseabilitysdk.view.banner.GlideImageLoader;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the banner and the sectioned app grid; as an IH5AppOpenListener it also launches one app
 * through open().
 */
public class SmallAppFragment extends DPBaseFragment implements IH5AppOpenListener {
    RecyclerView recyclerView;
    ViewGroup empty;
    private SmallAdapter smallAdapter;
    /**
     * Static, so every instance shares it. A tap sets it before launching and onNext clears it
     * when a download fails. While it is set, H5AppRefreshEvent does not reload the list.
     */
    public static boolean APP_LAUNCH_LOCK = false; // 组件启动锁（多次点击只响应一次）
    /**
     * Static so that the static h5AppDbSaveByCodeCallBack can reach it. It stays null until
     * initView runs, so that callback and every onNext branch that walks its data need initView to
     * have run first.
     */
    private static SmallSectionAdapter smallSectionAdapter;
    /**
     * Header rows each followed by their app rows. It is cleared and refilled in place, never
     * reassigned, so it stays the same object passed to the SmallSectionAdapter constructor in
     * initView.
     */
    private static List<H5AppSection> dataSetion = new ArrayList<>();
    /**
     * Distinct category names in the order they first appear in the server list; this order sets
     * the order of the header rows.
     */
    private static List<String> setionHeadList = new ArrayList<>();
    /**
     * Last list received through InitH5AppListEvent. The callback path never assigns it, because
     * its doSuccess parameter of the same name shadows this field. getH5AppList and the banner
     * click listener read it.
     */
    private static List<H5AppModel> data = new ArrayList<>();
    private DebugH5AppDbManager debugH5AppDbManager;
    private ReleaseH5AppDbManager releaseH5AppDbManager;

    private static final String H5_APP = "1";                   //  H5
    private static final String NATIVE_APP = "0";               //  原生
    private static final String WEB_APP = "2";                  //  网页
    private boolean isRefreshing = false;                       //  是否正在刷新

    private Banner mBanner;
    private RequestOptions requestOptions;

    private List<H5AppModel> listData = new ArrayList<>();
    private List<BannerModel> bannerData = new ArrayList<>();
    /**
     * Shared by both item click listeners, so a tap on either counts toward the same one-second
     * window.
     */
    private long lastClickTime = 0; // 防重复点击

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_h5app;
    }

    @Override
    protected void initView() {
        recyclerView = mBaseView.findViewById(R.id.rcv_app_applist);
        mBanner = mBaseView.findViewById(R.id.banner); // 注册广告图
        // Four cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        smallAdapter = new SmallAdapter(R.layout.item_h5app_applist_near, listData);
        // The cast relies on the RecyclerView's default animator being a DefaultItemAnimator.
        // Turning off change animations matters here because download progress calls
        // notifyItemChanged on the same row many times.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator(); // appAdapter刷新屏闪处理
        itemAnimator.setSupportsChangeAnimations(false);
        // Header rows use item_h5app_head and app rows use item_h5app_applist. This adapter, not
        // smallAdapter, is the one attached to the RecyclerView.
        smallSectionAdapter = new SmallSectionAdapter(R.layout.item_h5app_applist, R.layout.item_h5app_head, dataSetion);
        recyclerView.setAdapter(smallSectionAdapter);
        empty = mBaseView.findViewById(R.id.include_app_applist_empty);

        // Banner images get 5 dp rounded corners, converted to pixels for this screen. Glide's
        // disk cache is skipped, and the same dummy drawable is shown while loading and on error.
        RoundedCorners roundedCorners = new RoundedCorners(Util.dpTopx(getActivity(), 5));
        // 通过RequestOptions扩展功能
        requestOptions = new RequestOptions();
        requestOptions = RequestOptions
                .bitmapTransform(roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.pic_banner_dummystatus)
                .error(R.drawable.pic_banner_dummystatus);
    }

    @Override
    protected void initListener() {
        // Position indexes the sectioned rows, so .t is the app model held by that row.
        smallSectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            long currentTimeMillis = System.currentTimeMillis();
            // A tap less than 1000 ms after the previous one is dropped, and the dropped tap still
            // moves lastClickTime, so a steady run of quick taps keeps being ignored. Example:
            // taps at 0, 800 and 1600 ms run only the first, because 800 and 1600 are each under
            // 1000 ms after the tap before them.
            if (currentTimeMillis - lastClickTime < 1000) {
                lastClickTime = currentTimeMillis;
                return;
            }
            lastClickTime = currentTimeMillis;
            // A tap while a launch is still marked as running shows a notice and clears the lock
            // instead of launching. The next tap, at least a second later, can then launch again.
            if (APP_LAUNCH_LOCK) {
                DialogComponent.showInfo(mContext, "正在初始化...");
                APP_LAUNCH_LOCK = false;
                return;
            }
            APP_LAUNCH_LOCK = true;
            // The lock is set before launchApp, so a second tap during the launch reaches the
            // branch above.
            H5AppLaunchModule.getInstance().launchApp(getActivity(), smallSectionAdapter.getItem(position).t, "3", position);
        });

        smallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime < 1000) {
                    lastClickTime = currentTimeMillis;
                    return;
                }
                lastClickTime = currentTimeMillis;
                if (APP_LAUNCH_LOCK) return;
                APP_LAUNCH_LOCK = true;
                H5AppLaunchModule.getInstance().launchApp(getActivity(), smallSectionAdapter.getItem(position).t, "3", position);
            }
        });

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (data != null && data.size() > 0 && data.get(position).getJump_url() != null) {
                    data.get(position).getJump_url().equals("");
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTopMargin = false;
        // Registers this fragment with VoiceAssistantActivity as its IH5AppOpenListener. Both this
        // call and the flag above come before super.onCreate.
        VoiceAssistantActivity.setH5OpenListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The DB managers are created before the list request is sent, because both reply paths
        // query them when they reconcile stored packages.
        releaseH5AppDbManager = new ReleaseH5AppDbManager();
        debugH5AppDbManager = new DebugH5AppDbManager();

        // Asks for the banner without cache. onNextNew's BannerListEvent branch fills the
        // carousel.
        initBanner(false);

        // Same request as in onResume, onHiddenChanged and on H5AppRefreshEvent, all answered
        // through initH5AppListCallBack.
        CommonRequestCenter.initH5AppList(getActivity(), false, 1,initH5AppListCallBack);
    }

    // 获取轮播图
    private void initBanner(boolean isLoadCache) {
        ((NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY))
                .getBannerList(getActivity(), "/common/bus/getTopPicList",
                        "DD74F408961466C2F2EA563A77885227", isLoadCache);
    }

    @Override
    public void onNext(BaseEvent event) {
        // A refresh is dropped while APP_LAUNCH_LOCK is set, so the list is not rebuilt during a
        // launch. isRefreshing records that a StopRefreshEvent is owed when the reply comes.
        if (event instanceof H5AppRefreshEvent) {
            if (!APP_LAUNCH_LOCK) {
                isRefreshing = true;
                CommonRequestCenter.initH5AppList(getActivity(), false, 1,initH5AppListCallBack);
            }
        } else if (event instanceof H5AppDownloadProgressEvent) {
            H5AppDownloadProgressEvent downloadProgressEvent = (H5AppDownloadProgressEvent) event;
            // Every row whose app code matches is updated. Header rows have a null t and are
            // skipped.
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null &&
                        smallSectionAdapter.getData().get(i).t.getApp_code().equals(downloadProgressEvent.appCode)) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    smallSectionAdapter.getData().get(i).t.isShowProgress = true;
                    // percent总大小为100，这里是按百分比显示进度
                    if (downloadProgressEvent.mTotalBytes <= 0) {
                        // With no total size the percent can't be computed, so the whole handler
                        // returns at once. The row has already been marked installed and showing
                        // progress, but it is not redrawn.
                        return;
                    }
                    // Example: 512 of 2048 bytes gives 0.25 × 100 = 25, stored as "25". The float
                    // cast keeps the division from truncating to 0.
                    String percent =
                            String.valueOf(Math.round(downloadProgressEvent.mSoFarBytes / (float) downloadProgressEvent.mTotalBytes * 100));
                    smallSectionAdapter.getData().get(i).t.currentValue = percent;
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof H5AppDownloadStateEvent) {
            H5AppDownloadStateEvent downloadStateEvent = (H5AppDownloadStateEvent) event;
            // A failed download releases the launch lock; a successful one leaves the lock as it
            // is.
            if (!downloadStateEvent.isSuccess()) {
                APP_LAUNCH_LOCK = false;
            }
            // On success and on failure alike, the matching row is marked installed, set to 100
            // and has its progress hidden.
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null &&
                        smallSectionAdapter.getData().get(i).t.getApp_code().equals(downloadStateEvent.appCode)) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    // percent总大小为100，这里是按百分比显示进度
                    smallSectionAdapter.getData().get(i).t.currentValue = "100";
                    smallSectionAdapter.getData().get(i).t.isShowProgress = false;
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof H5AppUnloadEvent) {
            // An unload redraws every row rather than looking up one app code.
            smallSectionAdapter.notifyDataSetChanged();
        } else if (event instanceof H5AppDBSaveEvent) {
            H5AppDBSaveEvent h5AppDBSaveEvent = (H5AppDBSaveEvent) event;
            // Both save events only switch the matching rows to installed and redraw them.
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null &&
                        smallSectionAdapter.getData().get(i).t.getApp_code().equals(h5AppDBSaveEvent.getAppCode())) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof H5AppDbSaveByCodeEvent) {
            H5AppDbSaveByCodeEvent h5AppDBSaveEvent = (H5AppDbSaveByCodeEvent) event;
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null &&
                        smallSectionAdapter.getData().get(i).t.getApp_code().equals(h5AppDBSaveEvent.getAppCode())) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        }
        // Checked apart from the else-if chain above, so any event of this type shows the failure
        // dialog.
        if (event instanceof H5AppErrorEvent) {
            DialogComponent.setDialogCustomSingle(mContext, String.format(getString(R.string.toast_download_app_fail)), getString(R.string.iknow), null);
        }
    }

    /**
     * Static, so it can be handed out without a fragment instance. It works only on the static
     * smallSectionAdapter and so needs initView to have run. doFail does nothing.
     */
    public static H5AppDbSaveByCodeCallBack h5AppDbSaveByCodeCallBack = new H5AppDbSaveByCodeCallBack() {
        @Override
        public void doSuccess(String appCode) {
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                // 分组标题项没有应用数据
                if (smallSectionAdapter.getData().get(i).t != null &&
                        smallSectionAdapter.getData().get(i).t.getApp_code().equals(appCode)) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    Log.i("IIIII", smallSectionAdapter.getData().get(i).t.getApp_code() + "--" + smallSectionAdapter.getData().get(i).t.isIfInstalled());
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        }

        @Override
        public void doFail(String msg) {

        }
    };

    /**
     * Returns the static list last set by onNextNew, not the one passed to initH5AppListCallBack.
     * It stays an empty list until such an event arrives.
     */
    public static List<H5AppModel> getH5AppList() {
        return data;
    }

    /**
     * Every initH5AppList request in this class passes this callback. Its doSuccess rebuilds the
     * rows the same way as onNextNew's success branch, but it uses its parameter and leaves the
     * static data field unchanged.
     */
    public InitH5AppListCallBack initH5AppListCallBack = new InitH5AppListCallBack() {
        @Override
        public void doSuccess(List<H5AppModel> data) {
            // isRefreshing is set only by H5AppRefreshEvent, so one StopRefreshEvent is posted per
            // refresh, by whichever reply clears the flag first.
            if (isRefreshing) {
                isRefreshing = false;
                RxBus.getInstance().post(new StopRefreshEvent(true));
            }
            empty.setVisibility(View.GONE);
            // The shared H5AppModelListEntity is cleared and then given this reply's list.
            H5AppModelListEntity.getInstance().clearData();
            List<H5AppModel> list = new ArrayList<H5AppModel>();
            setionHeadList.clear();
            dataSetion.clear();
            H5AppModelListEntity.getInstance().setData(data);
            // Grouping runs in two passes. Example: A in X, B in Y and C in X give heads [X, Y]
            // and rows X-head, A, C, Y-head, B, so each category's apps keep the server order.
            for (int index = 0; index < data.size(); index++) {
                String categoryName = data.get(index).getCategory_name();
                if (!setionHeadList.contains(categoryName)) {
                    setionHeadList.add(categoryName);
                }
            }
            // Each header row is followed by a scan of the whole list, so the cost is the number
            // of categories times the number of apps.
            for (int i = 0; i < setionHeadList.size(); i++) {
                dataSetion.add(new H5AppSection(true, setionHeadList.get(i)));
                for (int j = 0; j < data.size(); j++) {
                    H5AppModel appModel = data.get(j);
                    if (appModel.getCategory_name().equals(setionHeadList.get(i))) {
                        dataSetion.add(new H5AppSection(appModel));
                    }
                }
            }
            smallSectionAdapter.notifyDataSetChanged();

            // getEnv_typeB chooses the release table over the debug table; the two branches are
            // otherwise the same.
            if (AppData.getInstance().getEnv_typeB(mContext)) {
                if (data != null && data.size() > 0)
                    for (H5AppModel h5AppModel : data) {
                        // Stored records are matched by the current user's code and the app's
                        // name, not by app code, and only the first match is looked at.
                        List<ReleaseH5App> appList = releaseH5AppDbManager.getQueryBuilder().where(ReleaseH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(mContext)),
                                ReleaseH5AppDao.Properties.App_name.eq(h5AppModel.getApp_name())).list();
                        if (appList != null && appList.size() != 0) {
                            ReleaseH5App dbApp = appList.get(0);
                            // A stored package is removed, both its record and its unzipped folder
                            // at H5APP_UNZIP_PATH plus its app code, when the flags disagree as
                            // tested here. Example: server 1 with local 0 is removed, server 0
                            // with local 1 is removed, and server 0 with local 0 is kept.
                            if (h5AppModel.getIs_mos_app() == 1) { // 如果服务器数据是is_mos_app的应用
                                if (dbApp == null || dbApp.getIs_mos_app() != 1) { // 如果本地包is_mos_app为0或者本地没有这个应用
                                    releaseH5AppDbManager.delete(dbApp);
                                    FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, dbApp.getApp_code()));
                                }
                            } else { // 如果服务器数据不是is_mos_app的应用
                                if (dbApp != null && dbApp.getIs_mos_app() == 1) { // 如果本地包是is_mos_app的应用
                                    releaseH5AppDbManager.delete(dbApp);
                                    FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, dbApp.getApp_code()));
                                }
                            }
                        } else {
                            // A server app with no stored record is skipped, and the pass goes on
                            // with the apps after it.
                            continue;
                        }
                    }
            } else {
                // Debug environment: the same reconciliation against the debug table.
                if (data != null && data.size() > 0)
                    for (H5AppModel h5AppModel : data) {
                        List<DebugH5App> appList = debugH5AppDbManager.getQueryBuilder().where(DebugH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(mContext)),
                                DebugH5AppDao.Properties.App_name.eq(h5AppModel.getApp_name())).list();
                        if (appList != null && appList.size() != 0) {
                            DebugH5App dbApp = appList.get(0);
                            if (h5AppModel.getIs_mos_app() == 1) { // 如果服务器数据是is_mos_app的应用
                                if (dbApp == null || dbApp.getIs_mos_app() != 1) { // 如果本地包is_mos_app为0或者本地没有这个应用
                                    debugH5AppDbManager.delete(dbApp);
                                    FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, dbApp.getApp_code()));
                                }
                            } else { // 如果服务器数据不是is_mos_app的应用
                                if (dbApp != null && dbApp.getIs_mos_app() == 1) { // 如果本地包是is_mos_app的应用
                                    debugH5AppDbManager.delete(dbApp);
                                    FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, dbApp.getApp_code()));
                                }
                            }
                        } else {
                            continue;
                        }
                    }
            }
        }

        @Override
        public void doFail(String failMsg) {
            // A failed reply also ends a pending refresh.
            if (isRefreshing) {
                isRefreshing = false;
                RxBus.getInstance().post(new StopRefreshEvent(true));
            }

            // On failure the rows are emptied rather than left showing the previous list.
            dataSetion.clear();
            smallSectionAdapter.notifyDataSetChanged();
            // The empty view is shown only when the adapter's data list is empty.
            if (smallSectionAdapter.getData() != null && !smallSectionAdapter.getData().isEmpty()) {
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onNextNew(BaseEvent event) {

        // Handles the same reply when it arrives as an event, and is the only place the static
        // data field is replaced.
        if (event instanceof InitH5AppListEvent) {
            InitH5AppListEvent h5AppModelListEvent = (InitH5AppListEvent) event;
            if (h5AppModelListEvent.isSuccess()) {
                empty.setVisibility(View.GONE);
                H5AppModelListEntity.getInstance().clearData();
                List<H5AppModel> list = new ArrayList<H5AppModel>();
                setionHeadList.clear();
                dataSetion.clear();
                data = h5AppModelListEvent.getData();
                H5AppModelListEntity.getInstance().setData(data);
                for (int index = 0; index < data.size(); index++) {
                    String categoryName = data.get(index).getCategory_name();
                    if (!setionHeadList.contains(categoryName)) {
                        setionHeadList.add(categoryName);
                    }
                }
                for (int i = 0; i < setionHeadList.size(); i++) {
                    dataSetion.add(new H5AppSection(true, setionHeadList.get(i)));
                    for (int j = 0; j < data.size(); j++) {
                        H5AppModel appModel = data.get(j);
                        if (appModel.getCategory_name().equals(setionHeadList.get(i))) {
                            dataSetion.add(new H5AppSection(appModel));
                        }
                    }
                }

                smallSectionAdapter.notifyDataSetChanged();

                // Same reconciliation as in initH5AppListCallBack.doSuccess, here run over the
                // static data just assigned.
                if (AppData.getInstance().getEnv_typeB(mContext)) {
                    if (data != null && data.size() > 0)
                        for (H5AppModel h5AppModel : data) {
                            List<ReleaseH5App> appList = releaseH5AppDbManager.getQueryBuilder().where(ReleaseH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(mContext)),
                                    ReleaseH5AppDao.Properties.App_name.eq(h5AppModel.getApp_name())).list();
                            if (appList != null && appList.size() != 0) {
                                ReleaseH5App dbApp = appList.get(0);
                                if (h5AppModel.getIs_mos_app() == 1) { // 如果服务器数据是is_mos_app的应用
                                    if (dbApp == null || dbApp.getIs_mos_app() != 1) { // 如果本地包is_mos_app为0或者本地没有这个应用
                                        releaseH5AppDbManager.delete(dbApp);
                                        FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, dbApp.getApp_code()));
                                    }
                                } else { // 如果服务器数据不是is_mos_app的应用
                                    if (dbApp != null && dbApp.getIs_mos_app() == 1) { // 如果本地包是is_mos_app的应用
                                        releaseH5AppDbManager.delete(dbApp);
                                        FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, dbApp.getApp_code()));
                                    }
                                }
                            } else {
                                continue;
                            }
                        }
                } else {
                    if (data != null && data.size() > 0)
                        for (H5AppModel h5AppModel : data) {
                            List<DebugH5App> appList = debugH5AppDbManager.getQueryBuilder().where(DebugH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(mContext)),
                                    DebugH5AppDao.Properties.App_name.eq(h5AppModel.getApp_name())).list();
                            if (appList != null && appList.size() != 0) {
                                DebugH5App dbApp = appList.get(0);
                                if (h5AppModel.getIs_mos_app() == 1) { // 如果服务器数据是is_mos_app的应用
                                    if (dbApp == null || dbApp.getIs_mos_app() != 1) { // 如果本地包is_mos_app为0或者本地没有这个应用
                                        debugH5AppDbManager.delete(dbApp);
                                        FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, dbApp.getApp_code()));
                                    }
                                } else { // 如果服务器数据不是is_mos_app的应用
                                    if (dbApp != null && dbApp.getIs_mos_app() == 1) { // 如果本地包是is_mos_app的应用
                                        debugH5AppDbManager.delete(dbApp);
                                        FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, dbApp.getApp_code()));
                                    }
                                }
                            } else {
                                continue;
                            }
                        }
                }
            } else {
                // On failure the rows are cleared, as in the callback's doFail.
                dataSetion.clear();
                smallSectionAdapter.notifyDataSetChanged();
                if (smallSectionAdapter.getData() != null && !smallSectionAdapter.getData().isEmpty()) {
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }
            // Posted after the list branch above, on success and on failure.
            if (isRefreshing) {
                isRefreshing = false;
                RxBus.getInstance().post(new StopRefreshEvent(true));
            }
        }

        if (event instanceof BannerListEvent) {
            BannerListEvent bannerListEvent = (BannerListEvent) event;
            if (bannerListEvent.isSuccess()) {
                List<Object> imageUrl = new ArrayList<>();
                List<String> title = new ArrayList<>();
                bannerData = bannerListEvent.getData();
                // A missing or empty list still starts the carousel with one default image and an
                // empty title, so this branch never runs the banner without images.
                if (null == bannerData || bannerData.isEmpty()) {
                    imageUrl.add(R.drawable.img_default_banner);
                    title.add("");
                } else {
                    // Adds one image URL and one title per banner in the same order, so each title
                    // lines up with its image.
                    for (BannerModel bannerModel : bannerData) {
                        imageUrl.add(bannerModel.getFile_url());
                        title.add(bannerModel.getPdesc());
                    }
                }
                mBanner.setImages(imageUrl);
                mBanner.setBannerTitles(title);
                mBanner.setBannerStyle(1);
                mBanner.setBannerAnimation(Transformer.Default);
                mBanner.setIndicatorGravity(1);
                mBanner.setImageLoader(new GlideImageLoader(getActivity(), requestOptions));
                // Slides change every 5000 ms here and every 6000 ms in the failure branch.
                mBanner.setDelayTime(5000);
                mBanner.start();
            } else {
                List<Object> imageUrl = new ArrayList<>();
                List<String> title = new ArrayList<>();
                imageUrl.add(R.drawable.img_default_banner);
                title.add("");
                mBanner.setImages(imageUrl);
                mBanner.setBannerTitles(title);
                mBanner.setBannerStyle(1);
                mBanner.setBannerAnimation(Transformer.Default);
                mBanner.setIndicatorGravity(1);
                mBanner.setImageLoader(new GlideImageLoader(getActivity(), requestOptions));
                mBanner.setDelayTime(6000);
                mBanner.start();
            }
        }
    }

    private List<H5AppModel> getRecentlyClickedAppModel(List<H5AppModel> appList) {
        return new ArrayList<H5AppModel>();
    }

    private void go2NativeApp(H5AppModel appModel) {

    }

    private void recordClickApp(String appCode, String appType) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the list request again on every resume, in addition to the one sent from initData.
        CommonRequestCenter.initH5AppList(getActivity(), false, 1,initH5AppListCallBack);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The reload is sent before super.onHiddenChanged runs.
        if (!hidden) { // 显示--->刷新获取数据
            CommonRequestCenter.initH5AppList(getActivity(), false, 1,initH5AppListCallBack);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void open() {
        // Opens the travel app ("app_cm"), as the other workbench screens do; without it in the
        // list nothing opens.
        for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
            // Launches only the first row whose app code matches. Unlike the tap listeners, it
            // neither checks nor sets APP_LAUNCH_LOCK.
            if (smallSectionAdapter.getData().get(i).t != null &&
                    "app_cm".equals(smallSectionAdapter.getData().get(i).t.getApp_code())) {
                H5AppLaunchModule.getInstance().launchApp(getActivity(), smallSectionAdapter.getItem(i).t, "3", i);
                return;
            }
        }
    }
}
