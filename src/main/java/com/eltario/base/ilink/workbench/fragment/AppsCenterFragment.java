/*
 * Shows the signed-in user's H5 apps as a sectioned four-column grid, with a name search and live
 * install and download state. The list comes from cached core apps on first load, and from network
 * callbacks and bus events after that. initH5Apps stores the full list and passes it to freshList.
 * freshList rebuilds the shared section rows, notifies the adapter, then removes stored app rows
 * and unzip folders whose mini-program flag no longer matches the server list. Item taps go
 * through a one-second debounce and the shared launch lock before H5AppLaunchModule starts an app.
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
import com.eltario.base.ilink.activity.apps.fragment.WorkBenchsFragment;
import com.eltario.base.ilink.workbench.adapter.SmallAdapter;
import com.eltario.base.ilink.workbench.adapter.SmallSectionAdapter;
import com.eltario.base.ilink.workbench.callback.H5AppDbSaveByCodeCallBack;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.base.ilink.workbench.core.H5AppSection;
import com.eltario.base.ilink.workbench.db.CoreAppDBManager;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.base.ilink.workbench.event.H5AppDBSaveEvent;
import com.eltario.base.ilink.workbench.event.H5AppDbSaveByCodeEvent;
import com.eltario.base.ilink.workbench.event.H5AppDownloadProgressEvent;
import com.eltario.base.ilink.workbench.event.H5AppDownloadStateEvent;
import com.eltario.base.ilink.workbench.event.H5AppErrorEvent;
import com.eltario.base.ilink.workbench.event.H5AppRefreshEvent;
import com.eltario.base.ilink.workbench.event.H5AppUnloadEvent;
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
import com.eltario.baseabilitysdk.event.NetServiceEvent.InitH5AppListEvent;
import com.eltario.baseabilitysdk.event.home.StopRefreshEvent;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.utl.Util;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;

import java.util.ArrayList;
import java.util.List;

public class AppsCenterFragment extends DPBaseFragment {

    /**
     * Static so the static save-by-code callback below can reach it; it is assigned in initView,
     * so that callback must not run before this fragment has built its view.
     */
    private static SmallSectionAdapter smallSectionAdapter;//主界面布局

    private static final String H5_APP = "1";
    private static final String NATIVE_APP = "0";
    private static final String WEB_APP = "2";

    RecyclerView recyclerView;

    ViewGroup empty;

    private SmallAdapter smallAdapter;

    /**
     * Backing list handed to the section adapter; it is cleared and refilled in place, and each
     * refill ends with notifyDataSetChanged so the adapter sees the new rows.
     */
    private static List<H5AppSection> dataSetion = new ArrayList<>();
    private static List<String> setionHeadList = new ArrayList<>();
    /**
     * Assigned only when an InitH5AppListEvent succeeds, so getH5AppList returns that event's
     * list, or an empty list before any such event.
     */
    private static List<H5AppModel> data = new ArrayList<>();
    /**
     * Set when a refresh event starts a load; the load's success or failure path posts
     * StopRefreshEvent so the pull-to-refresh indicator stops.
     */
    private boolean isRefreshing = false;

    private CustomSreachViewNoImg search_view;
    /**
     * The full, unfiltered list from the last initH5Apps call; search filters from it, and an
     * empty search restores it.
     */
    List<H5AppModel> h5AppModels = new ArrayList<>();
    private List<H5AppModel> listData = new ArrayList<>();
    private List<BannerModel> bannerData = new ArrayList<>();
    private RequestOptions requestOptions;


    private ReleaseH5AppDbManager releaseH5AppDbManager;

    private DebugH5AppDbManager debugH5AppDbManager;
    //双击操作
    private long lastClickTime = 0;

    public static List<H5AppModel> getH5AppList(){
        return data;
    }

    /**
     * Marks every row whose app code matches as installed and rebinds only those rows. Header rows
     * carry a null model and are skipped by the null check.
     */
    public static H5AppDbSaveByCodeCallBack h5AppDbSaveByCodeCallBack = new H5AppDbSaveByCodeCallBack() {
        @Override
        public void doSuccess(String appCode) {
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null && smallSectionAdapter.getData().get(i).t.getApp_code().equals(appCode)) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    Log.i("IIIII", smallSectionAdapter.getData().get(i).t.getApp_code() + "--" + smallSectionAdapter.getData().get(i).t.isIfInstalled());
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        }

        @Override
        public void doFail(String message) {

        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appscenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTopMargin = false;
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initView() {
        recyclerView =  mBaseView.findViewById(R.id.rcv_app_applist);
        search_view =  mBaseView.findViewById(R.id.search_view);
        // Four columns per row; each section header is expected to fill a whole row through the
        // section adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        smallAdapter = new SmallAdapter(R.layout.item_h5app_applist_near, listData);
        // Assumes the RecyclerView still uses its default animator. Turning off change animations
        // lets the frequent notifyItemChanged calls from progress events rebind a cell without a
        // cross-fade on each update.
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        smallSectionAdapter = new SmallSectionAdapter(R.layout.item_h5app_applist, R.layout.item_h5app_head, dataSetion);

        recyclerView.setAdapter(smallSectionAdapter);
        empty = mBaseView.findViewById(R.id.include_app_applist_empty);

        // 图片正在加载时显示的图片
        RoundedCorners roundedCorners = new RoundedCorners(Util.dpTopx(getActivity(), 5));
        requestOptions = new RequestOptions();
        // Icons get 5dp rounded corners, and the same drawable serves as placeholder and error
        // image.
        requestOptions = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.NONE)//原始图片不进行缓存
                .placeholder(R.drawable.pic_banner_dummystatus)
                .error(R.drawable.pic_banner_dummystatus);
    }

    @Override
    protected void initData() {
        releaseH5AppDbManager = new ReleaseH5AppDbManager();
        debugH5AppDbManager = new DebugH5AppDbManager();
        // Cached core apps are shown at once when present; otherwise the list is fetched, and the
        // success callback both shows it and fills the cache for the next start.
        List<H5AppModel> coreApps = CoreAppDBManager.getAllCoreApps();
        if (coreApps != null && coreApps.size() != 0) {
            initH5Apps(coreApps);
        } else {
            CommonRequestCenter.initUserH5AppList(getActivity(), false, 1, initH5AppListCallBack);
        }
    }

    @Override
    protected void initListener() {
        // Debounce: a tap less than 1000 ms after the last tap is dropped, and because the dropped
        // tap also moves lastClickTime, steady rapid tapping stays blocked until a full second
        // passes. lastClickTime is shared with the other listener, so the gap applies across both.
        smallSectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            long currentTimeInLong = System.currentTimeMillis();
            if (currentTimeInLong - lastClickTime >= 1000) {
                lastClickTime = currentTimeInLong;
            } else {
                lastClickTime = currentTimeInLong;
                return;
            }
            // While the launch lock is held, a tap shows a notice and clears the lock instead of
            // launching, so the next tap a second or more later goes through.
            if (SmallAppFragment.APP_LAUNCH_LOCK) {
                DialogComponent.showInfo(mContext, "正在初始化...");
                SmallAppFragment.APP_LAUNCH_LOCK = false;
                return;
            }
            // The lock is taken before launching; a failed download state event releases it, and a
            // refresh event is ignored while it is held.
            SmallAppFragment.APP_LAUNCH_LOCK = true;
            H5AppLaunchModule.getInstance().launchApp(getActivity(), smallSectionAdapter.getItem(position).t,
                    "3", position);
        });

        smallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long currentTimeInLong = System.currentTimeMillis();
                if (currentTimeInLong - lastClickTime >= 1000) {
                    lastClickTime = currentTimeInLong;
                } else {
                    lastClickTime = currentTimeInLong;
                    return;
                }
                if (SmallAppFragment.APP_LAUNCH_LOCK) {
                    return;
                }
                SmallAppFragment.APP_LAUNCH_LOCK = true;
                H5AppLaunchModule.getInstance().launchApp(getActivity(), smallSectionAdapter.getItem(position).t,
                        "3", position);
            }
        });
        // Filters the grid on each text change. Nothing happens until a list has been loaded into
        // h5AppModels.
        search_view.setAddTextChangeAfterLisner(new CustomSreachViewNoImg.AddTextChangeAfterLisner() {
            @Override
            public void addTextChangeAfterLisner(String s) {
                if (h5AppModels == null || h5AppModels.size() == 0) {
                    return;
                }
                // Empty text restores the full list; otherwise an app stays when its name contains
                // the typed text as a case-sensitive substring, e.g. "Mail" matches "Mail Box" but
                // not "mail". Each call, including every keystroke, also reruns the stored-app
                // check in freshList for the shown models.
                if (s.length() == 0) {
                    freshList(h5AppModels);
                } else {
                    List<H5AppModel> listData = new ArrayList<>();
                    listData.clear();
                    for (H5AppModel model : h5AppModels) {
                        if (model.getApp_name().contains(s)) {
                            listData.add(model);
                        }
                    }
                    freshList(listData);
                }
            }
        });
    }


    @Override
    public void onNext(BaseEvent event) {
        // A refresh marks isRefreshing and requests the list again; the shared callback then ends
        // the refresh indicator whether the request succeeds or fails.
        if (event instanceof H5AppRefreshEvent) {
            if (SmallAppFragment.APP_LAUNCH_LOCK) {
                return;
            }
            isRefreshing = true;
            CommonRequestCenter.initH5AppList(getActivity(), false, 1, initH5AppListCallBack);
        } else if (event instanceof H5AppDownloadProgressEvent) {
            H5AppDownloadProgressEvent progressEvent = (H5AppDownloadProgressEvent) event;
            // Every row for the app gets the installed flag and shows its progress bar. An app can
            // appear in more than one section, so the loop does not stop at the first match.
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null && smallSectionAdapter.getData().get(i)
                        .t.getApp_code()
                        .equals(((H5AppDownloadProgressEvent) event).appCode)) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    smallSectionAdapter.getData().get(i).t.isShowProgress = true;
                    // A zero or negative total leaves the method before the division, so no
                    // progress text is set for that event.
                    if (progressEvent.mTotalBytes <= 0) {
                        return;
                    }
                    // Percent of bytes received, rounded: 512 of 2048 bytes gives 512 / 2048.0 *
                    // 100 = 25.0, shown as "25".
                    float progress = progressEvent.mSoFarBytes / (float) progressEvent.mTotalBytes * 100;
                    smallSectionAdapter.getData().get(i).t.currentValue = String.valueOf(Math.round(progress));
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof H5AppDownloadStateEvent) {
            H5AppDownloadStateEvent stateEvent = (H5AppDownloadStateEvent) event;
            // A failed download frees the launch lock so another app can be started.
            if (!stateEvent.isSuccess()) {
                SmallAppFragment.APP_LAUNCH_LOCK = false;
            }
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null && smallSectionAdapter.getData().get(i)
                        .t.getApp_code().equals(stateEvent.appCode)) {
                    // Matching rows are set to 100 with the progress bar hidden whatever the event
                    // reports as its outcome.
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    smallSectionAdapter.getData().get(i).t.currentValue = "100";
                    smallSectionAdapter.getData().get(i).t.isShowProgress = false;
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof H5AppUnloadEvent) {
            // Uninstall may affect any row, so the whole grid is rebound rather than one item.
            smallSectionAdapter.notifyDataSetChanged();
        } else if (event instanceof H5AppDBSaveEvent) {
            // Both save events only flip the installed flag on every matching row and rebind those
            // rows.
            H5AppDBSaveEvent dbSaveEvent = (H5AppDBSaveEvent) event;
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null && smallSectionAdapter.getData().get(i)
                        .t.getApp_code()
                        .equals(dbSaveEvent.getAppCode())) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof H5AppDbSaveByCodeEvent) {
            H5AppDbSaveByCodeEvent dbSaveByCodeEvent = (H5AppDbSaveByCodeEvent) event;
            for (int i = 0; i < smallSectionAdapter.getData().size(); i++) {
                if (smallSectionAdapter.getData().get(i).t != null && smallSectionAdapter.getData().get(i)
                        .t.getApp_code()
                        .equals(dbSaveByCodeEvent.getAppCode())) {
                    smallSectionAdapter.getData().get(i).t.setIfInstalled(true);
                    smallSectionAdapter.notifyItemChanged(i);
                }
            }
        }
        // Checked outside the chain above, so an error event shows its dialog on its own path.
        if (event instanceof H5AppErrorEvent) {
            DialogComponent.setDialogCustomSingle(mContext, String.format(getString(R.string.toast_download_app_fail)),
                    getString(R.string.iknow), null);
        }
    }

    /**
     * Builds the section rows from the given models and then reconciles the stored app rows with
     * them. The first group always holds every model whose is_myapp equals 1; every other group
     * holds the models of one category, in first-seen order. Example: A (Office, my app), B
     * (Tools), C (Office) give rows: my-apps header, A; Office header, A, C; Tools header, B. So a
     * "my app" appears twice. Matching calls equals on each category name, so models need a
     * non-null category name.
     */
    public void freshList(List<H5AppModel> listt) {
        setionHeadList.clear();
        dataSetion.clear();
        // The my-apps label is added first so it stays group 0; a category whose name equals this
        // label gets no second header.
        setionHeadList.add(getString(R.string.myapps));
        /** 分组操作*/
        for (int i = 0; i < listt.size(); i++) {
            String jsonString = listt.get(i).getCategory_name();
            if (!setionHeadList.contains(jsonString)) {
                setionHeadList.add(jsonString);
            }
        }
        for (int i = 0; i < setionHeadList.size(); i++) {
            dataSetion.add(new H5AppSection(true, setionHeadList.get(i)));
            // Group 0 is filled by the my-apps flag, not by category, so its models are picked
            // from the whole list.
            if (i == 0) {
                for (int ii = 0; ii < listt.size(); ii++) {
                    H5AppModel addResult = listt.get(ii);
                    int is_myapp = addResult.getIs_myapp();
                    if (is_myapp == 1) {//是我的应用，就加入默认数据组
                        dataSetion.add(new H5AppSection(addResult));
                    }
                }

            } else {
                for (int ii = 0; ii < listt.size(); ii++) {
                    H5AppModel addResult = listt.get(ii);
                    if (addResult.getCategory_name().equals(setionHeadList.get(i))) {
                        dataSetion.add(new H5AppSection(addResult));
                    }
                }
            }
        }
        // Rows are shown before the database pass below, so the grid updates even if that pass is
        // slow.
        smallSectionAdapter.notifyDataSetChanged();
        // getEnv_typeB selects the release table; otherwise the debug table is used. Both branches
        // apply the same rule to the rows stored for the current user code and app name.
        if (AppData.getInstance().getEnv_typeB(mContext)) {//用户版本
            if (listt != null && listt.size() > 0) {
                for (H5AppModel addResult : listt) {
                    List<ReleaseH5App> h5AppArray = releaseH5AppDbManager.getQueryBuilder()
                            .where(ReleaseH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(mContext)),
                                    ReleaseH5AppDao.Properties.App_name.eq(addResult.getApp_name()))
                            .list();
                    // A listed app with no stored row is skipped, so apps after it are still
                    // checked.
                    if (h5AppArray != null && h5AppArray.size() != 0) {
                        // Only the first stored row with that name is compared with the listed
                        // model.
                        ReleaseH5App app = h5AppArray.get(0);
                        // A stored row is kept only when the listed model and the stored row agree
                        // on whether is_mos_app equals 1. If they differ, the row is deleted along
                        // with its unzip folder.
                        if (addResult.getIs_mos_app() == 1) {//是小程序的
                            if (app != null) {
                                if (app.getIs_mos_app() == 1) {
                                    continue;
                                }
                            }
                            releaseH5AppDbManager.delete(app);
                            // The folder path is the unzip root and the app code joined with no
                            // separator, e.g. a root ending in "/h5/" and code "a1" give
                            // ".../h5/a1".
                            FileUtils.deleteDir(
                                    String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, app.getApp_code()));
                        } else {//不是小程序的
                            if (app != null) {
                                if (app.getIs_mos_app() == 1) {
                                    releaseH5AppDbManager.delete(app);
                                    FileUtils.deleteDir(String
                                            .format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, app.getApp_code()));
                                }
                            }
                        }
                    } else {
                        continue;
                    }
                }
            }
        } else {//开发版本
            // Same rule as the release branch, against the debug table.
            if (listt != null && listt.size() > 0) {
                for (H5AppModel addResult : listt) {
                    List<DebugH5App> h5AppArray = debugH5AppDbManager.getQueryBuilder()
                            .where(DebugH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(mContext)),
                                    DebugH5AppDao.Properties.App_name.eq(addResult.getApp_name()))
                            .list();
                    if (h5AppArray != null && h5AppArray.size() != 0) {
                        DebugH5App app = h5AppArray.get(0);
                        if (addResult.getIs_mos_app() == 1) {//是（小程序）
                            if (app != null) {
                                if (app.getIs_mos_app() == 1) {
                                    continue;
                                }
                            }
                            debugH5AppDbManager.delete(app);
                            FileUtils.deleteDir(
                                    String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, app.getApp_code()));
                        } else {//不是小程序
                            if (app != null) {
                                if (app.getIs_mos_app() == 1) {
                                    debugH5AppDbManager.delete(app);
                                    FileUtils.deleteDir(String
                                            .format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, app.getApp_code()));
                                }
                            }
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Shared by every list request in this fragment: initData, refresh events, onResume and
     * onHiddenChanged.
     */
    public InitH5AppListCallBack initH5AppListCallBack = new InitH5AppListCallBack() {
        @Override
        public void doSuccess(List<H5AppModel> listData) {
            initH5Apps(listData);
            if (listData != null) {
                // The cache is replaced only with a non-null list, so a null result leaves the old
                // cached apps in place for the next start.
                CoreAppDBManager.clear();
                CoreAppDBManager.saveAllCoreApps(listData);
            }
        }

        @Override
        public void doFail(String msg) {
            // Ends the pull-to-refresh only if a refresh started this load. The sections are
            // cleared and the adapter notified. The empty view is shown when the adapter has no
            // rows.
            if (isRefreshing) {
                isRefreshing = false;
                RxBus.getInstance().post(new StopRefreshEvent(true));
            }
            dataSetion.clear();
            smallSectionAdapter.notifyDataSetChanged();
            if (!smallSectionAdapter.getData().isEmpty()) {
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Called with cached or fetched models. It ends a pending refresh and hides the empty view. It
     * copies the models into h5AppModels, which becomes empty on null input, publishes that same
     * list to the shared H5AppModelListEntity, and shows it through freshList.
     */
    public void initH5Apps(List<H5AppModel> data) {
        if (isRefreshing) {
            isRefreshing = false;
            RxBus.getInstance().post(new StopRefreshEvent(true));
        }
        empty.setVisibility(View.GONE);
        H5AppModelListEntity.getInstance().clearData();
        // h5AppModels is cleared and refilled rather than replaced, because the shared entity and
        // the search listener read this same list instance.
        h5AppModels.clear();
        if (data != null) {
            h5AppModels.addAll(data);
        }
        //数据接口替换
        H5AppModelListEntity.getInstance().setData(h5AppModels);
        /**数据分组操作,并且刷新页面*/
        freshList(h5AppModels);
    }

    /**
     * Handles list events from the bus as a second path that fills the grid.
     */
    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof InitH5AppListEvent) {
            InitH5AppListEvent couponEvent = (InitH5AppListEvent) event;
            if (couponEvent.isSuccess()) {
                empty.setVisibility(View.GONE);
                H5AppModelListEntity.getInstance().clearData();
                List<H5AppModel> addResultswithdata = new ArrayList<>();
                setionHeadList.clear();
                dataSetion.clear();
                // The event's list replaces the static data list that getH5AppList exposes, and is
                // also published to the shared entity.
                data = couponEvent.getData();
                H5AppModelListEntity.getInstance().setData(data);
                /** 分组操作*/
                for (int i = 0; i < data.size(); i++) {
                    String jsonString = data.get(i).getCategory_name();
                    if (!setionHeadList.contains(jsonString)) {
                        setionHeadList.add(jsonString);
                    }
                }
                // Unlike freshList, this path groups by category only, with no my-apps group, so
                // each app appears once, under its category header.
                for (int i = 0; i < setionHeadList.size(); i++) {
                    dataSetion.add(new H5AppSection(true, setionHeadList.get(i)));
                    for (int ii = 0; ii < data.size(); ii++) {
                        H5AppModel addResult = data.get(ii);
                        if (addResult.getCategory_name().equals(setionHeadList.get(i))) {
                            dataSetion.add(new H5AppSection(addResult));
                        }
                    }
                }
                smallSectionAdapter.notifyDataSetChanged();
                // Same stored-row rule as in freshList, checking the release or the debug table.
                if (AppData.getInstance().getEnv_typeB(mContext)) {
                    if (data != null && data.size() > 0) {
                        for (H5AppModel addResult : data) {
                            List<ReleaseH5App> h5AppArray = releaseH5AppDbManager.getQueryBuilder()
                                    .where(ReleaseH5AppDao.Properties.User_code
                                                    .eq(UserData.getInstance().getUserCode(mContext)),
                                            ReleaseH5AppDao.Properties.App_name.eq(addResult.getApp_name()))
                                    .list();
                            if (h5AppArray != null && h5AppArray.size() != 0) {
                                ReleaseH5App app = h5AppArray.get(0);
                                if (addResult.getIs_mos_app() == 1) {
                                    if (app != null) {
                                        if (app.getIs_mos_app() == 1) {
                                            continue;
                                        }
                                    }
                                    releaseH5AppDbManager.delete(app);
                                    FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH,
                                            app.getApp_code()));
                                } else {
                                    if (app != null) {
                                        if (app.getIs_mos_app() == 1) {
                                            releaseH5AppDbManager.delete(app);
                                            FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH,
                                                    app.getApp_code()));
                                        }
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                    }
                } else {
                    if (data != null && data.size() > 0) {
                        for (H5AppModel addResult : data) {
                            List<DebugH5App> h5AppArray = debugH5AppDbManager.getQueryBuilder()
                                    .where(DebugH5AppDao.Properties.User_code
                                                    .eq(UserData.getInstance().getUserCode(mContext)),
                                            DebugH5AppDao.Properties.App_name.eq(addResult.getApp_name()))
                                    .list();
                            if (h5AppArray != null && h5AppArray.size() != 0) {
                                DebugH5App app = h5AppArray.get(0);
                                if (addResult.getIs_mos_app() == 1) {
                                    if (app != null) {
                                        if (app.getIs_mos_app() == 1) {
                                            continue;
                                        }
                                    }
                                    debugH5AppDbManager.delete(app);
                                    FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH,
                                            app.getApp_code()));
                                } else {
                                    if (app != null) {
                                        if (app.getIs_mos_app() == 1) {
                                            debugH5AppDbManager.delete(app);
                                            FileUtils.deleteDir(String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH,
                                                    app.getApp_code()));
                                        }
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
            } else {
                dataSetion.clear();
                if (smallSectionAdapter.getData() != null) {
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }
            // Ends the pull-to-refresh indicator if a refresh event started this load.
            if (isRefreshing) {
                RxBus.getInstance().post(new StopRefreshEvent(true));
            }
        }
    }


    private List<H5AppModel> getRecentlyClickedAppModel(List<H5AppModel> models) {
        return new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on each resume only while the workbench flag asks for it.
        if (WorkBenchsFragment.isFresh) {
            CommonRequestCenter.initUserH5AppList(getActivity(), false, 1, initH5AppListCallBack);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Refetches each time the fragment becomes visible again, before the base class
            // handles the change.
            CommonRequestCenter.initH5AppList(getActivity(), false, 1, initH5AppListCallBack);
        }
        super.onHiddenChanged(hidden);
    }

    private void go2NativeApp(H5AppModel h5App) {

    }

    private void recordClickApp(String key, String value) {

    }
}
