/*
 * Builds a workbench screen with five parts: a search bar with QR scanning, a rotating banner, a
 * paged grid of to-do apps with badge counts, a five-column grid of recently used apps and a
 * recommended-apps row. Loading is split in two halves. initData, refresh, onResume and
 * onHiddenChanged only start requests through NetServiceAbility and CommonRequestCenter. The
 * replies arrive later as events: onNextNew rebuilds the views from network results, and onNext
 * tracks download and install state for the app tiles. To-do entries are cached per user in one of
 * two local tables, chosen by environment type; initTodoInfo shows that cache first and asks the
 * server for fresh data, and the reply rewrites the cache. The static lists dataCenter and
 * dataSetion_shortcut_near back the adapters and are shared by every instance of the fragment.
 */
package com.eltario.base.ilink.activity.work.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.dawnpro.com.scanlibrary.qrcode.CaptureActivity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.NearContactPersionActivity;
import com.eltario.base.ilink.activity.contacts.activity.NearOrganizationActivity;
import com.eltario.base.ilink.activity.iam.IAMService;
import com.eltario.base.ilink.activity.view.CustomSreachView;
import com.eltario.base.ilink.activity.work.fragment.adapter.MoreSmallAdapter;
import com.eltario.base.ilink.activity.work.fragment.query.WorkQueryActivity;
import com.eltario.base.ilink.activity.work.fragment.view.horizontalrecyclerview.PageIndicatorView;
import com.eltario.base.ilink.activity.work.fragment.view.horizontalrecyclerview.PageRecyclerView;
import com.eltario.base.ilink.activity.work.fragment.view.horizontalrecyclerview.holder.BlacklogCenter;
import com.eltario.base.ilink.workbench.adapter.SmallSectionAdapter;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.H5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.base.ilink.workbench.db.TodoAppDbManager;
import com.eltario.base.ilink.workbench.db.TodoAppTestDbManager;
import com.eltario.base.ilink.workbench.event.H5AppDBSaveEvent;
import com.eltario.base.ilink.workbench.event.H5AppDbSaveByCodeEvent;
import com.eltario.base.ilink.workbench.event.H5AppDownloadProgressEvent;
import com.eltario.base.ilink.workbench.event.H5AppDownloadStateEvent;
import com.eltario.base.ilink.workbench.event.H5AppErrorEvent;
import com.eltario.base.ilink.workbench.event.H5AppUnloadEvent;
import com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.TodoAppDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.TodoAppTestDao;
import com.eltario.baseabilitysdk.entity.dbEntity.TodoApp;
import com.eltario.baseabilitysdk.entity.dbEntity.TodoAppTest;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.RecommededForYouModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.RecommendForYouCallBack;
import com.eltario.baseabilitysdk.event.NetServiceEvent.BannerListEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.GetLastClickAppsEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.GetRecommenedForYouEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.GetRecommenedForYouInfoEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.UserTodoInfoEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.WaitingCountEvent;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseRefreshFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.timeutils.TimeFragment;
import com.eltario.baseabilitysdk.utils.utl.Util;
import com.eltario.baseabilitysdk.view.banner.GlideImageLoader;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the hooks of the refresh base class (initView, listener, initData, refresh,
 * getRefreshLayoutId) and handles clicks on four fixed views itself. listener and initTodoInfo
 * both use objects created in initView (smallAdapter, the two to-do database managers), so
 * initView must run before either of them.
 */
public class WorkNewFragment extends DPBaseRefreshFragment implements View.OnClickListener {
    private RecyclerView contact_recyclerview_shortcut;
    /**
     * Backing list of smallAdapter, passed to it in initView. Because it is static, its contents
     * outlive a recreated fragment and are shared by all instances. Each successful recent-apps
     * reply clears and refills it in place, so notifyDataSetChanged on the existing adapter is
     * enough to redraw.
     */
    private static List<H5AppModel> dataSetion_shortcut_near = new ArrayList<>();
    private static List<String> setionHeadList_shortcut = new ArrayList<>();
    private CustomSreachView search_view;
    private static boolean flag = true;
    /**
     * Request code for the scanner activity; onActivityResult reads the scanned text only when the
     * result carries this code.
     */
    private static final int REQ_QR_CODE = 9999;
    /**
     * The host activity, assigned in onAttach. Taps on "more" send it message code 3.
     */
    MoreFragment moreFragment;
    /**
     * The hosting activity must implement this interface: onAttach casts getActivity() to it, and
     * the cast throws ClassCastException for any other host.
     */
    public interface MoreFragment {
        void sendMessage(int messageCode);
    }

    private Banner mBanner;
    /**
     * Banner images use 5dp rounded corners, skip the disk cache and show the banner placeholder
     * while loading and on error; they are handed to GlideImageLoader in onNextNew.
     */
    private RequestOptions requestOptions;
    /**
     * Same rounded, uncached settings as requestOptions, but with the recommend placeholder; used
     * for the two recommended-app icons.
     */
    private RequestOptions requestOptions1;
    private H5AppDbManager mH5AppDbManager;
    private static final String NATIVE_APP = "0";
    private static final String H5_APP = "1";
    private static final String WEB_APP = "2";

    /**
     * Shows dataCenter in pages, configured with setPageSize(2, 4) and a page margin of 15 in
     * initView, with indicator tracking the current page.
     */
    private PageRecyclerView pagerecyclerview;
    private PageIndicatorView indicator;
    private ReleaseH5AppDbManager releaseH5AppDbManager;
    private DebugH5AppDbManager debugH5AppDbManager;
    /**
     * Progress ring for the app requested under code "marketDaily"; only download events for that
     * code move it.
     */
    private DonutProgress dtp_h5app_item_progress;
    private DonutProgress dtp_h5app_item_progress1;
    private RelativeLayout more_rl;
    private TextView name_tv;
    private ImageView day;
    private View near_ll_v;
    private LinearLayout recommendforyou_ll;
    private View recommendforyou_ll_v;

    /**
     * True from refresh() until the first reply whose handler in onNextNew ends the
     * pull-to-refresh. That handler calls finishRefresh() and clears the flag, so later replies in
     * the same round leave the refresh layout alone.
     */
    private boolean isFreshing = false;
    private List<TodoApp> todoApps = new ArrayList<>();
    private List<TodoAppTest> todoAppTests = new ArrayList<>();
    /**
     * Starts true, meaning no cached to-do rows are known for the current user; the
     * insert-or-update choice in onNextNew reads it.
     */
    private boolean noTodoData = true;
    private RelativeLayout todo_rl;
    private RelativeLayout todo_nothing;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared before super.onCreateView so that the base-class call already sees it as false.
        ALLOW_TITLEBAR_SHOW = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void listener() {
        // All four views route to onClick below, which dispatches on the view id.
        mBaseView.findViewById(R.id.near_organization_ll).setOnClickListener(this);
        mBaseView.findViewById(R.id.near_contactpersion_ll).setOnClickListener(this);
        mBaseView.findViewById(R.id.hrsharecenter).setOnClickListener(this);
        mBaseView.findViewById(R.id.gljsc).setOnClickListener(this);

        // The scan result comes back through onActivityResult, not through this listener.
        search_view.setRightImgListener(new CustomSreachView.RightImgListener() {
            @Override
            public void onClickRightImg() {
                scanQRCode();
            }
        });

        search_view.setActionLisener(new CustomSreachView.ActionLisener() {
            @Override
            public void action() {
                jumpToActivity(WorkQueryActivity.class);
            }
        });


        // Sends the same message code (3) as the "More" placeholder tile in the recent-apps grid.
        more_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreFragment.sendMessage(3);
            }
        });

        // Every tile except the "More" placeholder is launched with the string "2" and its
        // position. The to-do grid uses "0" and the recommended callback uses "1".
        smallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 4 goes to the host as message 3 only when it holds the "More"
                // placeholder that is appended when exactly four recent apps arrive.
                if (4 == position && "MORE".equals(((H5AppModel) smallAdapter.getItem(position)).getApp_code())) {
                    moreFragment.sendMessage(3);
                } else {
                    H5AppLaunchModule.getInstance().launchApp(getActivity(), (H5AppModel) smallAdapter.getItem(position), "2", position);
                }
            }
        });

        //banner点击监听
        mBanner.setOnBannerListener(new OnBannerListener() {
            // data holds the models from the last successful BannerListEvent. When it is null or
            // empty, only the default image is showing and a click does nothing. A banner whose
            // jump_url is null or empty is also ignored.
            @Override
            public void OnBannerClick(int position) {
                if (null != data && 0 < data.size()) {
                    if (null != data.get(position).getJump_url() && !"".equals(data.get(position).getJump_url())) {
                        startH5App(data.get(position).getImg_desc(), data.get(position).getJump_url());
                    }
                }
            }
        });


    }

    private SmallSectionAdapter smallSectionAdapter_shortcut;
    /**
     * Built in the constructor: center crop, with the default app icon as placeholder and error
     * image. Every to-do tile uses it when binding its icon.
     */
    RequestOptions mRequestOptions ;
    /**
     * Adapter for the five-column recent-apps grid. It is created in initView over
     * dataSetion_shortcut_near.
     */
    private MoreSmallAdapter smallAdapter;
    private TodoAppDbManager todoAppDbManager;
    private TodoAppTestDbManager todoAppTestDbManager;

    @Override
    protected void refresh() {
        isFreshing = true;
        initBanner(false);
        initTodoInfo(2);
        CommonRequestCenter.getLastClickAppList(getActivity(), false);
        // This check runs right after the requests start; whichever reply handler in onNextNew
        // sees isFreshing first calls finishRefresh() and clears it.
        if (isFreshing) {
            mRefreshLayout.finishRefresh(9000);
        }
    }

    @Override
    protected void initView() {
        // Set before super.initView so that the base-class setup already sees it.
        HAS_FOOTER = false;
        super.initView();

        // Both managers are created here because initTodoInfo, called from initData, queries them.
        todoAppDbManager = new TodoAppDbManager();
        todoAppTestDbManager = new TodoAppTestDbManager();

        //圆角
        BitmapTransformation mBitmapTransformation = new RoundedCorners(Util.dpTopx(getActivity(), 5));
        requestOptions = new RequestOptions();
        requestOptions = requestOptions
                .bitmapTransform(mBitmapTransformation)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.pic_banner_dummystatus)
                .error(R.drawable.pic_banner_dummystatus);
        //圆角
        BitmapTransformation mBitmapTransformation1 = new RoundedCorners(Util.dpTopx(getActivity(), 5));
        requestOptions1 = new RequestOptions();
        requestOptions1 = requestOptions1
                .bitmapTransform(mBitmapTransformation1)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.pic_recommend_dummystatus)
                .error(R.drawable.pic_recommend_dummystatus);

        search_view = (CustomSreachView) mBaseView.findViewById(R.id.search_view_custom);

        contact_recyclerview_shortcut = (RecyclerView) mBaseView.findViewById(R.id.contact_recyclerview_shortcut);
        mBanner = (Banner) mBaseView.findViewById(R.id.banner);

        pagerecyclerview = (PageRecyclerView) mBaseView.findViewById(R.id.pagerecyclerview);
        indicator = (PageIndicatorView) mBaseView.findViewById(R.id.indicatorr);

        more_rl = (RelativeLayout) mBaseView.findViewById(R.id.more_rl);
        name_tv = (TextView) mBaseView.findViewById(R.id.name_tv);
        day = (ImageView) mBaseView.findViewById(R.id.day);
        recommendforyou_ll = (LinearLayout) mBaseView.findViewById(R.id.recommendforyou_ll);
        recommendforyou_ll_v = mBaseView.findViewById(R.id.recommendforyou_ll_v);

        day.setImageDrawable(TimeFragment.getDrawableByTimeFragment(getActivity()));

        todo_rl = (RelativeLayout) mBaseView.findViewById(R.id.todo_rl);
        todo_nothing = (RelativeLayout) mBaseView.findViewById(R.id.todo_nothing);
        dtp_h5app_item_progress = (DonutProgress) mBaseView.findViewById(R.id.dtp_h5app_item_progress);
        dtp_h5app_item_progress1 = (DonutProgress) mBaseView.findViewById(R.id.dtp_h5app_item_progress1);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        // Five columns: four recent apps plus the "More" placeholder exactly fill one row.
        contact_recyclerview_shortcut.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // The adapter holds the static list directly, so later refills of dataSetion_shortcut_near
        // are seen without creating a new adapter.
        smallAdapter = new MoreSmallAdapter(getActivity(), R.layout.item_h5app_applist_work, dataSetion_shortcut_near);
        contact_recyclerview_shortcut.setAdapter(smallAdapter);

        // The indicator is attached before any PageAdapter is set, so each adapter set later
        // updates it.
        pagerecyclerview.setIndicator(indicator);
        pagerecyclerview.setPageSize(2,4);
        pagerecyclerview.setPageMargin(15);

    }

    @Override
    protected void initData() {
        // The greeting depends on the time of day and is followed by the stored user name.
        name_tv.setText(TimeFragment.getWellcomeByTimeFragment() + UserData.getInstance().getUserName(mContext));

        // On first load the banner request shows a loading view, and initTodoInfo(1) builds the
        // to-do adapter from the cache. The recommended row and the recent apps are also
        // requested.
        initBanner(true);
        initTodoInfo(1);

        recommendedForYouInfo(false);
        CommonRequestCenter.getLastClickAppList(getActivity(), false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initTodoInfo(2);
            CommonRequestCenter.getLastClickAppList(getActivity(), false);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Each resume asks the server for to-do data with "2" and no loading view, and refreshes
        // the recent-apps list.
        getUserTodoAppInfo("2", false);
        CommonRequestCenter.getLastClickAppList(getActivity(), false);
        super.onResume();
    }

    public void scanQRCode() {
        // Any exception while starting the scanner is only printed; the screen stays as it was.
        try {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQ_QR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_OK and a result code of 200 are both accepted, and the scanned text
        // is read from the "barCode" extra.
        if (resultCode == 200 || resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_QR_CODE) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("barCode");
                // The scanned string from the "barCode" extra is passed to IAMService.authQR,
                // which handles the QR authorisation.
                IAMService.getInstance(getActivity()).authQR(scanResult);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first two tiles open activities. hrsharecenter requests the sub-app
            // "marketDaily" with a loading view, and its reply goes to recommendForYouCallBack.
            // gljsc only shows a single-button notice dialog.
            case R.id.near_organization_ll:
                jumpToActivity(NearOrganizationActivity.class);
                break;
            case R.id.near_contactpersion_ll:
                jumpToActivity(NearContactPersionActivity.class);
                break;
            case R.id.hrsharecenter:
                recommendedForYou("marketDaily", true);
                break;
            case R.id.gljsc:
                DialogComponent.setDialogCustomSingle(mContext, "建设中......", getString(R.string.iknow), null);
                break;
        }
    }
    /**
     * Callers pass isFirst "1" when no cached to-do rows exist for the user and "2" otherwise. The
     * reply is not returned here; the handlers in onNextNew rebuild the grid from events.
     */
    private void getUserTodoAppInfo(String isFirst,boolean isShowLoadingView){
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        netServiceAbility.getUserTodoAppInfo(getActivity(), "/ilink-common/bus/getUserTodoAppInfo", "YOUR_COMMON_APP_KEY",isFirst, isShowLoadingView);
    }
    public void initTodoInfo(int LoadType) {

        if ("prod".equals(AppData.getInstance().getEnv_type(getActivity()))) {
            todoApps = todoAppDbManager.getQueryBuilder().where(TodoAppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(getActivity()))).list();
            if (todoApps != null && todoApps.size() != 0) {
                noTodoData = false;
                todo_rl.setVisibility(View.VISIBLE);
                todo_nothing.setVisibility(View.GONE);
                // Cleared before copying, so repeated calls replace the grid contents instead of
                // appending duplicates.
                dataCenter.clear();
                for (int i = 0; i < todoApps.size(); i++) {
                    H5AppModel model = new H5AppModel();
                    TodoApp todoApp = todoApps.get(i);
                    model.setApp_code(todoApp.getApp_code());
                    model.setApp_name(todoApp.getApp_name());
                    model.setApp_icon_path(todoApp.getApp_icon_path());
                    model.setApp_type(todoApp.getApp_type());
                    model.setEnable_nav_bar(todoApp.getEnable_nav_bar());
                    model.setJump_url(todoApp.getJump_url());
                    model.setTransfer_type(todoApp.getTransfer_type());
                    model.setCookiekey(todoApp.getCookiekey());
                    model.setDomainname(todoApp.getDomainname());
                    model.setTodoNum(todoApp.getTodoNum());
                    model.setApp_id(todoApp.getApp_id());
                    model.setVer_code(todoApp.getVer_code());
                    dataCenter.add(model);
                }
                if (1==LoadType){//1初始化加载 2刷新加载
                    // A new adapter is only built on the initial load. In mode 2 the existing
                    // adapter already reads the same static dataCenter, so it keeps in use.
                    pageAdapter = pagerecyclerview.new PageAdapter(dataCenter, new PageRecyclerView.CallBack() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_backlogcenter, viewGroup, false);
                            return new BlacklogCenter(view);
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                            // The icon and name are read from dataCenter at bind time, so the
                            // callback always shows the list's current contents rather than a
                            // snapshot.
                            RequestBuilder<Drawable> mRequestBuilder = Glide.with(getActivity()).load(dataCenter.get(position).getApp_icon_path()).apply(mRequestOptions);
                            mRequestBuilder.into(((BlacklogCenter) viewHolder).imageView);
                            ((BlacklogCenter) viewHolder).textView.setText(dataCenter.get(position).getApp_name());
                            // A count of "0" hides the badge but keeps its space (INVISIBLE).
                            // Counts above 99 show "99+" on a wider background. Example: "120"
                            // shows "99+", and "7" shows "7".
                            if ("0".equals(dataCenter.get(position).getTodoNum())) {
                                ((BlacklogCenter) viewHolder).message_count.setVisibility(View.INVISIBLE);
                            } else {
                                ((BlacklogCenter) viewHolder).message_count.setVisibility(View.VISIBLE);
                                if (Integer.valueOf(dataCenter.get(position).getTodoNum()) > 99) {
                                    ((BlacklogCenter) viewHolder).message_count.setBackground(mContext.getDrawable(R.drawable.message_item_tomuch));
                                    ((BlacklogCenter) viewHolder).message_count.setText("99+");
                                } else {
                                    ((BlacklogCenter) viewHolder).message_count.setText(dataCenter.get(position).getTodoNum());
                                }
                            }
                        }

                        @Override
                        public void onItemClickListener(View v, int position) {
                            // The tile is launched with the string "0" and its position in
                            // dataCenter.
                            H5AppLaunchModule.getInstance().launchApp(getActivity(), dataCenter.get(position), "0", position);
                        }

                        @Override
                        public void onItemLongClickListener(View v, int position) {
                        }
                    });
                    pagerecyclerview.setAdapter(pageAdapter);
                }
                // Cached rows are already on screen, so the server is asked with "2"; the reply
                // updates those rows rather than inserting them.
                getUserTodoAppInfo("2",false);
            } else {
                getUserTodoAppInfo("1",false);
                noTodoData = true;
            }
        } else {
            todoAppTests = todoAppTestDbManager.getQueryBuilder().where(TodoAppTestDao.Properties.User_code.eq(UserData.getInstance().getUserCode(getActivity()))).list();
            if (todoAppTests != null && todoAppTests.size() != 0) {
                noTodoData = false;
                dataCenter.clear();
                todo_rl.setVisibility(View.VISIBLE);
                todo_nothing.setVisibility(View.GONE);
                for (int i = 0; i < todoAppTests.size(); i++) {
                    H5AppModel model = new H5AppModel();
                    TodoAppTest todoAppTest = todoAppTests.get(i);
                    model.setApp_code(todoAppTest.getApp_code());
                    model.setApp_name(todoAppTest.getApp_name());
                    model.setApp_type(todoAppTest.getApp_type());
                    model.setApp_icon_path(todoAppTest.getApp_icon_path());
                    model.setEnable_nav_bar(todoAppTest.getEnable_nav_bar());
                    model.setJump_url(todoAppTest.getJump_url());
                    model.setTransfer_type(todoAppTest.getTransfer_type());
                    model.setCookiekey(todoAppTest.getCookiekey());
                    model.setDomainname(todoAppTest.getDomainname());
                    model.setTodoNum(todoAppTest.getTodoNum());
                    model.setApp_id(todoAppTest.getApp_id());
                    model.setVer_code(todoAppTest.getVer_code());

                    dataCenter.add(model);
                }
                // Unlike the "prod" branch, this branch builds a new adapter whatever LoadType is.
                pageAdapter = pagerecyclerview.new PageAdapter(dataCenter, new PageRecyclerView.CallBack() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_backlogcenter, viewGroup, false);
                        return new BlacklogCenter(view);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                        RequestBuilder<Drawable> mRequestBuilder = Glide.with(getActivity()).load(dataCenter.get(position).getApp_icon_path()).apply(mRequestOptions);
                        mRequestBuilder.into(((BlacklogCenter) viewHolder).imageView);
                        ((BlacklogCenter) viewHolder).textView.setText(dataCenter.get(position).getApp_name());
                        if ("0".equals(dataCenter.get(position).getTodoNum())) {
                            ((BlacklogCenter) viewHolder).message_count.setVisibility(View.INVISIBLE);
                        } else {
                            ((BlacklogCenter) viewHolder).message_count.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(dataCenter.get(position).getTodoNum()) > 99) {
                                ((BlacklogCenter) viewHolder).message_count.setBackground(mContext.getDrawable(R.drawable.message_item_tomuch));
                                ((BlacklogCenter) viewHolder).message_count.setText("99+");
                            } else {
                                ((BlacklogCenter) viewHolder).message_count.setText(dataCenter.get(position).getTodoNum());
                            }
                        }
                    }

                    @Override
                    public void onItemClickListener(View v, int position) {
                        H5AppLaunchModule.getInstance().launchApp(getActivity(), dataCenter.get(position), "0", position);
                    }

                    @Override
                    public void onItemLongClickListener(View v, int position) {

                    }
                });
                pagerecyclerview.setAdapter(pageAdapter);
                getUserTodoAppInfo("2",false);
            } else {
                getUserTodoAppInfo("1",false);
                noTodoData = true;
            }
        }


    }

    private void initBanner(boolean isShowLoadingView) {
        // Only initData passes true for the loading view; refresh passes false.
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        netServiceAbility.getBannerList(getActivity(), "/common/bus/getTopPicList", "YOUR_COMMON_APP_KEY", isShowLoadingView);
    }

    private void recommendedForYouInfo(boolean isShowLoadingView) {
        // Requests the recommended-apps list; the reply, a GetRecommenedForYouInfoEvent, fills the
        // two recommended icons in onNextNew.
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        netServiceAbility.getRecommededForYouInfo(getActivity(), "/ilink-version/bus/getRecommendApp", "YOUR_VERSION_APP_KEY", isShowLoadingView);
    }

    private void recommendedForYou(String appCode, boolean isShowLoadingView) {
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        // The result comes back through recommendForYouCallBack rather than through onNextNew.
        netServiceAbility.getRecommendedForYou(getActivity(), "/ilink-version/bus/getSubAppInfo", "YOUR_VERSION_APP_KEY", appCode, isShowLoadingView,recommendForYouCallBack);
    }
    /**
     * Handles the reply for one recommended app. A null model or a failure shows the same
     * no-access dialog. On success the app is recorded as last clicked, the progress ring is
     * shown, and a local copy is looked up by app id. The ring stays visible when no copy is
     * stored, since a download is then expected, and is hidden when one exists. The app is then
     * launched with "1" and position 0.
     */
    public RecommendForYouCallBack recommendForYouCallBack = new RecommendForYouCallBack() {
        @Override
        public void doSuccess(H5AppModel h5AppModel) {
            if (h5AppModel == null) {
                DialogComponent.setDialogCustomSingle(getActivity(), "无权限访问", "确认", null);
                return;
            }
            CommonRequestCenter.setLastClickAppList(getActivity(), h5AppModel.getApp_code(), false);
            dtp_h5app_item_progress.setVisibility(View.VISIBLE);

            releaseH5AppDbManager = new ReleaseH5AppDbManager();
            debugH5AppDbManager = new DebugH5AppDbManager();
            // getEnv_typeB selects the release table when true and the debug table otherwise; the
            // row is converted with the matching Trans method.
            Object h5App = AppData.getInstance().getEnv_typeB(mContext) ? Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(h5AppModel.getApp_id())) : Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(h5AppModel.getApp_id()));

            if (h5App == null) {
                dtp_h5app_item_progress.setVisibility(View.VISIBLE);
            } else {
                dtp_h5app_item_progress.setVisibility(View.INVISIBLE);
            }

            H5AppLaunchModule.getInstance().launchApp(getActivity(), h5AppModel, "1", 0);
        }

        @Override
        public void doFail(String errorMsg) {
            DialogComponent.setDialogCustomSingle(getActivity(), "无权限访问", "确认", null);
        }
    };

    private void initH5AppList(boolean isShowLoadingView) {
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        netServiceAbility.getLastClickApps(getActivity(), "/version/bus/getLatestApp", "YOUR_VERSION_APP_KEY", isShowLoadingView);
    }

    @Override
    public void onNext(BaseEvent event) {
        if (event instanceof H5AppDownloadProgressEvent) {
            H5AppDownloadProgressEvent baseEvent = (H5AppDownloadProgressEvent) event;
            if ("marketDaily".equals(baseEvent.appCode)) {
                float progress = (float) baseEvent.mSoFarBytes / baseEvent.mTotalBytes;
                int percent = Math.round(progress * 100);
                dtp_h5app_item_progress.setProgress(percent);

                // The ring hides itself once the rounded percentage reaches exactly 100.
                if (percent == 100) {
                    dtp_h5app_item_progress.setVisibility(View.INVISIBLE);
                }
            }
            for (int i = 0; i < smallAdapter.getData().size(); i++) {
                if (null != smallAdapter.getData().get(i) && smallAdapter.getData().get(i).getApp_code().equals(baseEvent.appCode)) {
                    smallAdapter.getData().get(i).setIfInstalled(true);
                    smallAdapter.getData().get(i).isShowProgress = true;
                    // With a total size of zero or less, the handler returns before computing the
                    // percentage for this tile. The tile is marked installed and in progress but
                    // not redrawn.
                    if (baseEvent.mTotalBytes <= 0) {
                        return;
                    }
                    smallAdapter.getData().get(i).currentValue = String.valueOf(Math.round((((float) baseEvent.mSoFarBytes / baseEvent.mTotalBytes * 100))));
                    smallAdapter.notifyItemChanged(i);
                }
            }

        } else if (event instanceof H5AppDownloadStateEvent) {
            // A state event for a code is treated as a finished download: the ring is hidden, and
            // each matching tile shows 100 with its progress bar turned off.
            H5AppDownloadStateEvent baseEvent = (H5AppDownloadStateEvent) event;
            if ("marketDaily".equals(baseEvent.appCode)) {
                dtp_h5app_item_progress.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < smallAdapter.getData().size(); i++) {
                if (null != smallAdapter.getData().get(i) && smallAdapter.getData().get(i).getApp_code().equals(baseEvent.appCode)) {
                    smallAdapter.getData().get(i).setIfInstalled(true);
                    smallAdapter.getData().get(i).currentValue = "100";
                    smallAdapter.getData().get(i).isShowProgress = false;
                    smallAdapter.notifyItemChanged(i);
                }
            }

        } else if (event instanceof H5AppUnloadEvent) {
            // An unload can affect any tile, so the whole grid is redrawn.
            smallAdapter.notifyDataSetChanged();
        } else if (event instanceof H5AppErrorEvent) {
            DialogComponent.setDialogCustomSingle(mContext, String.format("下载应用失败"), getString(R.string.iknow), null);
        } else if (event instanceof H5AppDbSaveByCodeEvent) {
            // Both database-save events mark every tile with the saved app code as installed and
            // redraw only those tiles.
            H5AppDbSaveByCodeEvent baseEvent = (H5AppDbSaveByCodeEvent) event;
            for (int i = 0; i < smallAdapter.getData().size(); i++) {
                if (null != smallAdapter.getData().get(i) && smallAdapter.getData().get(i).getApp_code().equals(baseEvent.getAppCode())) {
                    smallAdapter.getData().get(i).setIfInstalled(true);
                    smallAdapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof H5AppDBSaveEvent) {
            H5AppDBSaveEvent baseEvent = (H5AppDBSaveEvent) event;
            for (int i = 0; i < smallAdapter.getData().size(); i++) {
                if (null != smallAdapter.getData().get(i) && smallAdapter.getData().get(i).getApp_code().equals(baseEvent.getAppCode())) {
                    smallAdapter.getData().get(i).setIfInstalled(true);
                    smallAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Replaced by a new PageAdapter on every successful to-do reply and in initTodoInfo; all of
     * them read from dataCenter.
     */
    private PageRecyclerView.PageAdapter pageAdapter = null;
    /**
     * Static backing list for every PageAdapter built here, shared across fragment instances. It
     * is cleared and refilled in place, never replaced.
     */
    private static List<H5AppModel> dataCenter = new ArrayList<>();


    public WorkNewFragment() {
        // Built in the constructor, so the options exist before any to-do tile is bound.
        mRequestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default_app)
                .error(R.drawable.img_default_app);
    }
    /**
     * Banner models from the last successful BannerListEvent. The banner click handler indexes
     * into it by position, which matches the images list built from it.
     */
    private List<BannerModel> data = new ArrayList<>();

    private List<String> list = new ArrayList<>();

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof WaitingCountEvent) {
            WaitingCountEvent infoEvent = (WaitingCountEvent) baseEvent;
            boolean isSucess = infoEvent.isSuccess();
            if (isFreshing) {
                mRefreshLayout.finishRefresh();
                isFreshing = false;
            }

            // On success the grid is replaced by the event's list, with null treated as empty, and
            // a new adapter is built. This reply does not touch the local cache. On failure the
            // grid and views are left as they were.
            if (isSucess) {
                flag = false;
                List<H5AppModel> list = new ArrayList<>();
                setionHeadList_shortcut.clear();
                dataCenter.clear();
                list = infoEvent.getData();
                if (null != list) {
                    dataCenter.addAll(list);
                }
                if (null == list || 0 == list.size()) {
                    todo_rl.setVisibility(View.GONE);
                    todo_nothing.setVisibility(View.VISIBLE);
                } else {
                    todo_rl.setVisibility(View.VISIBLE);
                    todo_nothing.setVisibility(View.GONE);
                }
                pageAdapter = pagerecyclerview.new PageAdapter(dataCenter, new PageRecyclerView.CallBack() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_backlogcenter, viewGroup, false);
                        return new BlacklogCenter(view);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                        RequestBuilder<Drawable> mRequestBuilder = Glide.with(getActivity()).load(dataCenter.get(position).getApp_icon_path()).apply(mRequestOptions);
                        mRequestBuilder.into(((BlacklogCenter) viewHolder).imageView);
                        ((BlacklogCenter) viewHolder).textView.setText(dataCenter.get(position).getApp_name());
                        if ("0".equals(dataCenter.get(position).getTodoNum())) {
                            ((BlacklogCenter) viewHolder).message_count.setVisibility(View.INVISIBLE);
                        } else {
                            ((BlacklogCenter) viewHolder).message_count.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(dataCenter.get(position).getTodoNum()) > 99) {
                                ((BlacklogCenter) viewHolder).message_count.setBackground(mContext.getDrawable(R.drawable.message_item_tomuch));
                                ((BlacklogCenter) viewHolder).message_count.setText("99+");
                            } else {
                                ((BlacklogCenter) viewHolder).message_count.setText(dataCenter.get(position).getTodoNum());
                            }
                        }
                    }

                    @Override
                    public void onItemClickListener(View v, int position) {
                        H5AppLaunchModule.getInstance().launchApp(getActivity(), dataCenter.get(position), "0", position);
                    }

                    @Override
                    public void onItemLongClickListener(View v, int position) {
                    }
                });
                pagerecyclerview.setAdapter(pageAdapter);
                pageAdapter.notifyDataSetChanged();
            }

        } else if (baseEvent instanceof UserTodoInfoEvent) {
            // Same replacement as WaitingCountEvent, but the reply is also written to the local
            // cache that initTodoInfo reads next time. On failure only the empty-state view is
            // shown.
            UserTodoInfoEvent InfoEvent = (UserTodoInfoEvent) baseEvent;
            boolean isSucess = InfoEvent.isSuccess();
            if (isFreshing) {
                mRefreshLayout.finishRefresh();
                isFreshing = false;
            }
            if (isSucess) {
                flag = false;
                List<H5AppModel> list = new ArrayList<>();
                setionHeadList_shortcut.clear();
                dataCenter.clear();
                list = InfoEvent.getData();
                if (null == list) {
                    list = new ArrayList<>();
                }
                // Stays 0, so every item of the reply is written to the cache.
                int startIndex = 0;
                if (list != null && list.size() != 0) {
                    todo_rl.setVisibility(View.VISIBLE);
                    todo_nothing.setVisibility(View.GONE);
                } else {
                    todo_rl.setVisibility(View.GONE);
                    todo_nothing.setVisibility(View.VISIBLE);
                }
                dataCenter.addAll(list);
                pageAdapter = pagerecyclerview.new PageAdapter(dataCenter, new PageRecyclerView.CallBack() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_backlogcenter, viewGroup, false);
                        return new BlacklogCenter(view);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                        RequestBuilder<Drawable> mRequestBuilder = Glide.with(getActivity()).load(dataCenter.get(position).getApp_icon_path()).apply(mRequestOptions);
                        mRequestBuilder.into(((BlacklogCenter) viewHolder).imageView);
                        ((BlacklogCenter) viewHolder).textView.setText(dataCenter.get(position).getApp_name());
                        if ("0".equals(dataCenter.get(position).getTodoNum())) {
                            ((BlacklogCenter) viewHolder).message_count.setVisibility(View.INVISIBLE);
                        } else {
                            ((BlacklogCenter) viewHolder).message_count.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(dataCenter.get(position).getTodoNum()) > 99) {
                                ((BlacklogCenter) viewHolder).message_count.setBackground(mContext.getDrawable(R.drawable.message_item_tomuch));
                                ((BlacklogCenter) viewHolder).message_count.setText("99+");
                            } else {
                                ((BlacklogCenter) viewHolder).message_count.setText(dataCenter.get(position).getTodoNum());
                            }
                        }
                    }

                    @Override
                    public void onItemClickListener(View v, int position) {
                        H5AppLaunchModule.getInstance().launchApp(getActivity(), dataCenter.get(position), "0", position);
                    }

                    @Override
                    public void onItemLongClickListener(View v, int position) {
                    }
                });
                pagerecyclerview.setAdapter(pageAdapter);
                pageAdapter.notifyDataSetChanged();
                // This is the same environment check initTodoInfo uses, so rows are written to the
                // table they will later be read from.
                if ("prod".equals(AppData.getInstance().getEnv_type(getActivity()))) {
                    for (int i = startIndex; i < list.size(); i++) {
                        H5AppModel model = list.get(i);
                        TodoApp todoApp = new TodoApp();
                        todoApp.setApp_id(model.getApp_id());
                        // The current user code is stamped on each row because initTodoInfo
                        // queries by User_code.
                        todoApp.setUser_code(UserData.getInstance().getUserCode(getActivity()));
                        todoApp.setApp_code(model.getApp_code());
                        todoApp.setApp_name(model.getApp_name());
                        todoApp.setApp_type(model.getApp_type());
                        todoApp.setApp_icon_path(model.getApp_icon_path());
                        todoApp.setEnable_nav_bar(model.getEnable_nav_bar());
                        todoApp.setJump_url(model.getJump_url());
                        todoApp.setTransfer_type(model.getTransfer_type());
                        todoApp.setCookiekey(model.getCookiekey());
                        todoApp.setDomainname(model.getDomainname());
                        todoApp.setTodoNum(model.getTodoNum());
                        todoApp.setVer_code(model.getVer_code());
                        // noTodoData is set in initTodoInfo and cleared once rows are saved here,
                        // so a later response updates the rows instead of inserting them again.
                        if (noTodoData) {
                            todoAppDbManager.insert(todoApp);
                        } else {
                            todoAppDbManager.update(todoApp);
                        }

                    }
                } else {
                    for (int i = startIndex; i < list.size(); i++) {
                        H5AppModel model = list.get(i);
                        TodoAppTest todoApp = new TodoAppTest();
                        todoApp.setApp_id(model.getApp_id());
                        todoApp.setUser_code(UserData.getInstance().getUserCode(getActivity()));
                        todoApp.setApp_code(model.getApp_code());
                        todoApp.setApp_name(model.getApp_name());
                        todoApp.setApp_type(model.getApp_type());
                        todoApp.setApp_icon_path(model.getApp_icon_path());
                        todoApp.setEnable_nav_bar(model.getEnable_nav_bar());
                        todoApp.setJump_url(model.getJump_url());
                        todoApp.setTransfer_type(model.getTransfer_type());
                        todoApp.setCookiekey(model.getCookiekey());
                        todoApp.setDomainname(model.getDomainname());
                        todoApp.setTodoNum(model.getTodoNum());
                        todoApp.setVer_code(model.getVer_code());
                        if (noTodoData) {
                            todoAppTestDbManager.insert(todoApp);
                        } else {
                            todoAppTestDbManager.update(todoApp);
                        }
                    }
                }
                if (!list.isEmpty()) {
                    noTodoData = false;
                }
            }else {
                // A failed reply only switches to the empty view; dataCenter and the adapter keep
                // their previous contents.
                todo_rl.setVisibility(View.GONE);
                todo_nothing.setVisibility(View.VISIBLE);
            }

        }

        // The images list holds file URLs on success and a drawable resource id otherwise; both
        // are passed to the same GlideImageLoader. It always has at least one entry, and titles
        // stays the same length as images. A failed reply uses the default banner with a 6000
        // delay instead of 5000.
        if (baseEvent instanceof BannerListEvent) {
            BannerListEvent bannerEvent = (BannerListEvent) baseEvent;
            boolean isSucess = bannerEvent.isSuccess();
            if (isFreshing) {
                mRefreshLayout.finishRefresh();
                isFreshing = false;
            }
            if (isSucess) {
                List images = new ArrayList();
                List<String> titles = new ArrayList<>();
                data = bannerEvent.getData();
                if(null!=data && !data.isEmpty()){
                    for (BannerModel model : data) {
                        images.add(model.getFile_url());
                        titles.add(model.getPdesc());
                    }
                }else{
                    images.add(R.drawable.img_default_banner);
                    titles.add("");
                }


                mBanner.setImages(images);
                mBanner.setBannerTitles(titles);
                mBanner.setBannerStyle(1);

                mBanner.setBannerAnimation(Transformer.Default);


                mBanner.setIndicatorGravity(1);
                mBanner.setImageLoader(new GlideImageLoader(getActivity(), requestOptions));


                mBanner.setDelayTime(5000);
                mBanner.start();
            } else {
                List images = new ArrayList();
                List<String> titles = new ArrayList<>();

                images.add(R.drawable.img_default_banner);
                titles.add("");

                mBanner.setImages(images);
                mBanner.setBannerTitles(titles);
                mBanner.setBannerStyle(1);

                mBanner.setBannerAnimation(Transformer.Default);


                mBanner.setIndicatorGravity(1);
                mBanner.setImageLoader(new GlideImageLoader(getActivity(), requestOptions));


                mBanner.setDelayTime(6000);
                mBanner.start();
            }

        } else if (baseEvent instanceof GetLastClickAppsEvent) {
            GetLastClickAppsEvent lastClickAppsEvent = (GetLastClickAppsEvent) baseEvent;
            boolean isSucess = lastClickAppsEvent.isSuccess();
            if (isFreshing) {
                mRefreshLayout.finishRefresh();
                isFreshing = false;
            }

            if (isSucess) {
                // The sticky copy of this event is removed once it has been consumed.
                RxBus.getInstance().removeStickyEvent(GetLastClickAppsEvent.class);
                dataSetion_shortcut_near.clear();
                List<H5AppModel> list = new ArrayList<>();
                list = lastClickAppsEvent.getList();
                // An empty reply leaves the near section's visibility unchanged and shows an empty
                // grid, because the shared list was already cleared.
                if (!list.isEmpty()) {
                    mBaseView.findViewById(R.id.near_ll).setVisibility(View.VISIBLE);
                    mBaseView.findViewById(R.id.near_ll_v).setVisibility(View.VISIBLE);
                    // Example: four apps come back. A placeholder with code "MORE" is appended,
                    // five items are copied into the shared list, and the placeholder is then
                    // removed from the event's own list. With three or six apps, the list is
                    // copied as is, with no placeholder.
                    if(4==list.size()){
                        H5AppModel h5AppModel = new H5AppModel();
                        h5AppModel.setApp_name("更多");
                        h5AppModel.setApp_code("MORE");
                        list.add(h5AppModel);
                        dataSetion_shortcut_near.addAll(list);
                        list.remove(h5AppModel);
                    }else{
                        dataSetion_shortcut_near.addAll(list);
                    }
                }
                smallAdapter.notifyDataSetChanged();
            }
        } else if (baseEvent instanceof GetRecommenedForYouEvent) {
            // Only records the app as last clicked; launching happens in recommendForYouCallBack.
            // A null model or a failed reply shows the no-access dialog.
            GetRecommenedForYouEvent getRecommenedForYouEvent = (GetRecommenedForYouEvent) baseEvent;
            boolean isSuccess = getRecommenedForYouEvent.isSuccess();
            if (isSuccess){
                RxBus.getInstance().removeStickyEvent(GetRecommenedForYouEvent.class);
                H5AppModel h5AppModel = getRecommenedForYouEvent.getH5AppModel();
                if (h5AppModel == null) {
                    DialogComponent.setDialogCustomSingle(getActivity(), "无权限访问", "确认", null);
                    return;
                }
                CommonRequestCenter.setLastClickAppList(getActivity(), h5AppModel.getApp_code(), false);

            }else {
                DialogComponent.setDialogCustomSingle(getActivity(), "无权限访问", "确认", null);
            }
        }else if (baseEvent instanceof GetRecommenedForYouInfoEvent) {
            GetRecommenedForYouInfoEvent getRecommenedForYouEvent = (GetRecommenedForYouInfoEvent) baseEvent;
            boolean isSuccess = getRecommenedForYouEvent.isSuccess();
            if (isSuccess){
                // The first two recommended icons go into the hrsharecenter and gljsc image views.
                // With fewer than two entries, the missing ones keep their current image.
                recommendforyou_ll.setVisibility(View.VISIBLE);
                recommendforyou_ll_v.setVisibility(View.VISIBLE);
                List<RecommededForYouModel> list = getRecommenedForYouEvent.getList();
                if (list.size() > 0) {
                    Glide.with(getActivity()).load(list.get(0).getApp_icon_path()).apply(requestOptions1).into((ImageView) mBaseView.findViewById(R.id.hrsharecenter));
                }
                if (list.size() > 1) {
                    Glide.with(getActivity()).load(list.get(1).getApp_icon_path()).apply(requestOptions1).into((ImageView) mBaseView.findViewById(R.id.gljsc));
                }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is cast to MoreFragment here, so any later tap that sends a message
        // reaches the host activity.
        moreFragment = (MoreFragment) getActivity();
    }

    /**
     * Opens the banner's URL in WebPageActivityEx. The banner description is passed as both
     * appcode and appname.
     */
    private void startH5App(String titleName, String h5Url) {
        Intent intent = new Intent(mContext,
                WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", titleName);
        intent.putExtra("appname", titleName);
        intent.putExtra("jump_url", h5Url);
        intent.putExtra("showTitle", 0);
        mContext.startActivity(intent);

    }

    @Override
    protected int getRefreshLayoutId() {
        return R.layout.fragment_worknew;
    }
}
