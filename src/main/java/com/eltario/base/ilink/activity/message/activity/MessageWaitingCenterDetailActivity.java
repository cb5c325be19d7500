package com.eltario.base.ilink.activity.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.message.adapter.NewTodoMessageMulipleItemAdapter;
import com.eltario.base.ilink.activity.message.model.MultipleItem;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.baseabilitysdk.ability.baseability.MessageAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.DebugH5AppDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.ReleaseH5AppDao;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.dbEntity.DebugH5App;
import com.eltario.baseabilitysdk.entity.dbEntity.ReleaseH5App;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModelListEntity;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;
import com.eltario.baseabilitysdk.event.NetServiceEvent.InitH5AppListEvent;
import com.eltario.baseabilitysdk.event.message.ContentMessageBean;
import com.eltario.baseabilitysdk.event.message.MessageEvent;
import com.eltario.baseabilitysdk.event.message.TodoModel;
import com.eltario.baseabilitysdk.event.message.TodoNumModel;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心详情列表
 */

public class MessageWaitingCenterDetailActivity extends DPBaseActivity {

    /**
     * Most recent page of messages converted by transform; reassigned on every successful
     * MessageEvent.
     */
    private List<TodoModel> contentMessageBeans;

    /**
     * Rows shown by the adapter; the click handler reads data.get(position), so this list has to
     * hold the rows in the order the adapter displays them.
     */
    private List<MultipleItem> data;
    private NewTodoMessageMulipleItemAdapter multipleItemAdapter;
    private RecyclerView rv_message;
    private DebugH5AppDbManager debugH5AppDbManager;
    private ReleaseH5AppDbManager releaseH5AppDbManager;

    List<MultipleItem> allData = new ArrayList<>();
    private String app_id;
    private LinearLayout returntop_ll;
    private int page = 1;
    /**
     * Gates paging in the refresh listener; while false, pulling only plays the refresh animation
     * and requests nothing.
     */
    private boolean isSuccess = false;
    private String app_logo;
    private String app_name = "";
    /**
     * When true, onNextNew compares a new page against tempList and ignores it if its first
     * message has the same create time.
     */
    private boolean flag = false;
    /**
     * Snapshot of the last accepted page, seeded by the first successful MessageEvent and read
     * only by the flag comparison.
     */
    private List<TodoModel> tempList = new ArrayList<>();

    /**
     * Receives the server's H5 app list, publishes it to H5AppModelListEntity for the click
     * handler's access check, and removes local installs whose is_mos_app flag no longer matches
     * the server's; doFail does nothing.
     */
    public InitH5AppListCallBack initH5AppListCallBack = new InitH5AppListCallBack() {
        @Override
        public void doSuccess(List<H5AppModel> h5AppModelList) {
            List<H5AppModel> h5AppModels = new ArrayList<>();
            H5AppModelListEntity.getInstance().setData(h5AppModelList);
            // getEnv_typeB picks the table: true reconciles against release installs, false
            // against debug installs, with the same rules in both branches.
            if (AppData.getInstance().getEnv_typeB(MessageWaitingCenterDetailActivity.this)) {
                if (h5AppModelList != null && h5AppModelList.size() > 0) {
                    for (H5AppModel h5AppModel : h5AppModelList) {
                        //查询本地应用数据
                        List<ReleaseH5App> releaseH5Apps = releaseH5AppDbManager.getQueryBuilder().where(
                                ReleaseH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(MessageWaitingCenterDetailActivity.this)),
                                ReleaseH5AppDao.Properties.App_name.eq(h5AppModel.getApp_name())
                        ).list();
                        // Local records are matched by the current user code and the app name; an
                        // app with no local record has nothing to reconcile and is skipped.
                        if (releaseH5Apps == null || releaseH5Apps.size() == 0) {
                            continue;
                        } else {
                            // Only the first matching record is checked when several share the
                            // same name.
                            ReleaseH5App releaseH5App = releaseH5Apps.get(0);
                            // A mismatch deletes the database record and the directory under
                            // H5APP_UNZIP_PATH named by its app code; for example, server flag 1
                            // against local flag 0 removes both, while 1 against 1 keeps the
                            // install.
                            if (h5AppModel.getIs_mos_app() == 1) {
                                if (releaseH5App == null || releaseH5App.getIs_mos_app() != 1) {
                                    releaseH5AppDbManager.delete(releaseH5App);
                                    FileUtils.deleteDir(String.format("%s%s",
                                            IAppDefaultConfig.H5APP_UNZIP_PATH, releaseH5App.getApp_code()));
                                }
                            } else {
                                // A server flag other than 1 with a local flag of 1 is the
                                // opposite mismatch and is cleared the same way.
                                if (releaseH5App != null && releaseH5App.getIs_mos_app() == 1) {
                                    releaseH5AppDbManager.delete(releaseH5App);
                                    FileUtils.deleteDir(String.format("%s%s",
                                            IAppDefaultConfig.H5APP_UNZIP_PATH, releaseH5App.getApp_code()));
                                }
                            }
                        }
                    }
                }
            } else {
                // Debug-environment path: the same matching and deletion rules, applied to the
                // debug H5 app table.
                if (h5AppModelList != null && h5AppModelList.size() > 0) {
                    for (H5AppModel h5AppModel : h5AppModelList) {
                        //查询本地应用数据
                        List<DebugH5App> debugH5Apps = debugH5AppDbManager.getQueryBuilder().where(
                                DebugH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(MessageWaitingCenterDetailActivity.this)),
                                DebugH5AppDao.Properties.App_name.eq(h5AppModel.getApp_name())
                        ).list();
                        if (debugH5Apps == null || debugH5Apps.size() == 0) {
                            continue;
                        } else {
                            DebugH5App debugH5App = debugH5Apps.get(0);
                            if (h5AppModel.getIs_mos_app() == 1) {
                                if (debugH5App == null || debugH5App.getIs_mos_app() != 1) {
                                    debugH5AppDbManager.delete(debugH5App);
                                    FileUtils.deleteDir(String.format("%s%s",
                                            IAppDefaultConfig.H5APP_UNZIP_PATH, debugH5App.getApp_code()));
                                }
                            } else {
                                if (debugH5App != null && debugH5App.getIs_mos_app() == 1) {
                                    debugH5AppDbManager.delete(debugH5App);
                                    FileUtils.deleteDir(String.format("%s%s",
                                            IAppDefaultConfig.H5APP_UNZIP_PATH, debugH5App.getApp_code()));
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void doFail(String msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so they are already set when the base class
        // starts its own setup; the intent must carry extras, since getExtras() returns null when
        // it has none.
        app_id = getIntent().getExtras().getString("APP_ID");
        app_logo = getIntent().getExtras().getString("APP_LOGO");
        app_name = getIntent().getExtras().getString("APP_NAME");
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setTitleBarText(app_name);
        rv_message = findViewById(R.id.rv_message);
        returntop_ll = findViewById(R.id.returntop_ll);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<>();
        // The adapter is built over the data field, which onNextNew clears and refills in place
        // before calling notifyDataSetChanged.
        multipleItemAdapter = new NewTodoMessageMulipleItemAdapter(data);
        rv_message.setAdapter(multipleItemAdapter);

        // Requests the H5 app list with initH5AppListCallBack; its reply fills
        // H5AppModelListEntity, without which every tap is refused as lacking access.
        CommonRequestCenter.initH5AppList(this, false, 1, initH5AppListCallBack);

        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smart_refresh);
        ClassicsHeader header = new ClassicsHeader(this);
        smartRefreshLayout.setRefreshHeader(header);
        // Each pull ends the header animation after 1200 ms whether or not a page is requested;
        // with isSuccess set, page goes from 1 to 2 on the first pull, 3 on the next, and so on.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1200);
            if (isSuccess) {
                page++;
                CommonRequestCenter.getTodoNoticeList(MessageWaitingCenterDetailActivity.this, page);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_content;
    }

    @Override
    protected void initListener() {
        multipleItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            TodoModel todoModel = data.get(position).getContent();
            String handle_type = todoModel.getHandle_type();
            String app_code = todoModel.getApp_code();
            if (TextUtils.isEmpty(handle_type))
                return;
            Intent intent = new Intent();

            H5AppModel h5AppModel = null;
            // Searches the stored server list for this message's app_code without stopping at the
            // first hit, so with duplicate codes the last match wins; a null stored list leaves
            // h5AppModel null.
            if (H5AppModelListEntity.getInstance().getData() != null) {
                for (H5AppModel model : H5AppModelListEntity.getInstance().getData()) {
                    if (app_code.equals(model.getApp_code())) {
                        h5AppModel = model;
                    }
                }
            }
            // No matching app means the user lacks access, so only a dialog is shown and the
            // message is not marked read.
            if (h5AppModel == null) {
                //你没有该应用权限
                DialogComponent.setDialogCustomSingle(this, "你没有该应用权限!",
                        getString(R.string.iknow), null);
                return;
            }
            if ("h5".equals(handle_type)) {
                intent.setClass(this, WebPageActivityEx.class);

                // Local managers are created here instead of using the fields; the install is
                // looked up by the message's app_id in the table of the current environment.
                ReleaseH5AppDbManager releaseH5AppDbManager = new ReleaseH5AppDbManager();
                DebugH5AppDbManager debugH5AppDbManager = new DebugH5AppDbManager();
                // 本地未安装该应用时提示先下载
                if ((AppData.getInstance().getEnv_typeB(this)
                        ? Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(todoModel.getApp_id()))
                        : Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(todoModel.getApp_id()))) == null) {
                    DialogComponent.setDialogCustomSingle(this, "请先下载应用!",
                            getString(R.string.iknow), null);
                    return;
                }
                // Navigation bar, jump URL, domain, cookie key and transfer type come from the
                // server app model, while app code and app name come from the message.
                int isDisplay = h5AppModel.getEnable_nav_bar();
                String jump_url = h5AppModel.getJump_url();
                String domainurl = h5AppModel.getDomainname();
                String cookiekey = h5AppModel.getCookiekey();
                String transfer_type = h5AppModel.getTransfer_type();
                intent.putExtra("url", "file://"
                        + String.format("%s%s%sindex.html",
                        IAppDefaultConfig.H5APP_UNZIP_PATH,
                        todoModel.getApp_code(), File.separator));
                intent.putExtra("visibility", true);
                intent.putExtra("appcode", todoModel.getApp_code());
                intent.putExtra("appname", todoModel.getApp_name());
                intent.putExtra("transfer", transfer_type);
                intent.putExtra("cookiekey", cookiekey);
                intent.putExtra("domainame", domainurl);
                intent.putExtra("jump_url", jump_url);
                intent.putExtra("showTitle", isDisplay);
                startActivity(intent);
            }
            if ("native".equals(handle_type)) {
                String appPackageName = todoModel.getApp_code();
                // getLaunchIntentForPackage returns null when no launchable app with that package
                // is installed; then nothing opens, but the message is still marked read.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appPackageName);
                if (launchIntent != null) {
                    startActivity(launchIntent);
                }
            }
            // Link messages open their template_link in LinkACitivity, with update set to true
            // only when app_code is upgrade.
            if ("link".equals(handle_type)) {
                intent.setClass(this, LinkACitivity.class);
                intent.putExtra("url", todoModel.getTemplate_link());
                if (app_code.equals("upgrade")) {
                    intent.putExtra("update", true);
                }
                startActivity(intent);
            }
            // Runs after any branch that did not return early, including a handle_type matching
            // none of the three, so such a tap still marks the message read.
            readMessage(todoModel.getApp_id(), todoModel.getId());
        });
        returntop_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the first row without a smooth scroll.
                rv_message.scrollToPosition(0);
            }
        });
    }



    @Override
    protected void initData() {
        // Both managers must exist before the H5 app list reply is handled, since the callback and
        // onNextNew query through these fields.
        releaseH5AppDbManager = new ReleaseH5AppDbManager();
        debugH5AppDbManager = new DebugH5AppDbManager();
        initMessage();
    }

    /**
     * Asks the message ability for this app's messages, passing the list endpoint and the
     * read-state endpoint, each with the same app key and app_id.
     */
    private void initMessage() {
        ((MessageAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.MESSAGESERVICE))
                .getMessage2(this,
                        "/ilink-msg/bus/getUserMsgList",
                        "YOUR_APP_KEY",
                app_id,
                        false,
                        "/ilink-msg/bus/updateUserMsgReadState",
                        "YOUR_APP_KEY",
                        app_id,
                        false);
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        // Event form of the H5 app list reply, handled with the same store-then-reconcile steps as
        // initH5AppListCallBack.
        if (event instanceof InitH5AppListEvent) {
            InitH5AppListEvent initH5AppListEvent = (InitH5AppListEvent) event;
            if (initH5AppListEvent.isSuccess()) {
                List<H5AppModel> h5AppModelList = new ArrayList<>();
                h5AppModelList = initH5AppListEvent.getData();
                H5AppModelListEntity.getInstance().setData(h5AppModelList);
                // Release or debug table chosen by getEnv_typeB, as in the callback.
                if (AppData.getInstance().getEnv_typeB(this)) {
                    if (h5AppModelList != null && h5AppModelList.size() > 0) {
                        for (H5AppModel h5AppModel : h5AppModelList) {
                            //查询本地应用数据
                            List<ReleaseH5App> releaseH5Apps = releaseH5AppDbManager.getQueryBuilder().where(
                                    ReleaseH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(this)),
                                    ReleaseH5AppDao.Properties.App_name.eq(h5AppModel.getApp_name())
                            ).list();
                            if (releaseH5Apps == null || releaseH5Apps.size() == 0) {
                                continue;
                            } else {
                                ReleaseH5App releaseH5App = releaseH5Apps.get(0);
                                if (h5AppModel.getIs_mos_app() == 1) {
                                    if (releaseH5App == null || releaseH5App.getIs_mos_app() != 1) {
                                        releaseH5AppDbManager.delete(releaseH5App);
                                        FileUtils.deleteDir(String.format("%s%s",
                                                IAppDefaultConfig.H5APP_UNZIP_PATH, releaseH5App.getApp_code()));
                                    }
                                } else {
                                    if (releaseH5App != null && releaseH5App.getIs_mos_app() == 1) {
                                        releaseH5AppDbManager.delete(releaseH5App);
                                        FileUtils.deleteDir(String.format("%s%s",
                                                IAppDefaultConfig.H5APP_UNZIP_PATH, releaseH5App.getApp_code()));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (h5AppModelList != null && h5AppModelList.size() > 0) {
                        for (H5AppModel h5AppModel : h5AppModelList) {
                            //查询本地应用数据
                            List<DebugH5App> debugH5Apps = debugH5AppDbManager.getQueryBuilder().where(
                                    DebugH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(this)),
                                    DebugH5AppDao.Properties.App_name.eq(h5AppModel.getApp_name())
                            ).list();
                            if (debugH5Apps == null || debugH5Apps.size() == 0) {
                                continue;
                            } else {
                                DebugH5App debugH5App = debugH5Apps.get(0);
                                if (h5AppModel.getIs_mos_app() == 1) {
                                    if (debugH5App == null || debugH5App.getIs_mos_app() != 1) {
                                        debugH5AppDbManager.delete(debugH5App);
                                        FileUtils.deleteDir(String.format("%s%s",
                                                IAppDefaultConfig.H5APP_UNZIP_PATH, debugH5App.getApp_code()));
                                    }
                                } else {
                                    if (debugH5App != null && debugH5App.getIs_mos_app() == 1) {
                                        debugH5AppDbManager.delete(debugH5App);
                                        FileUtils.deleteDir(String.format("%s%s",
                                                IAppDefaultConfig.H5APP_UNZIP_PATH, debugH5App.getApp_code()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            // isaBoolean marks a successful fetch; a failure shows the event's message as an error
            // toast and leaves the current rows untouched.
            if (messageEvent.isaBoolean()) {
                contentMessageBeans = transform(messageEvent.getData());
                // The first successful page seeds tempList, so with flag set, a later page with
                // the same first create time returns below without redrawing.
                if (tempList.size() == 0) {
                    tempList.addAll(contentMessageBeans);
                }
                if (flag) {
                    // Create times are compared as milliseconds parsed from the formatted strings,
                    // so two pages whose first messages share a time count as unchanged even if
                    // later items differ.
                    if (TimeUtils.string2Millis(contentMessageBeans.get(0).getCreate_time()) == TimeUtils.string2Millis(
                        tempList.get(0).getCreate_time())) {
                        return;
                    } else {
                        tempList.clear();
                        tempList.addAll(contentMessageBeans);
                    }
                }
                // Rows are replaced, not appended to, so each accepted page replaces the one shown
                // before.
                if (data.size() > 0) {
                    data.clear();
                }
                // Each message gets the intent's logo and name, overriding what transform copied
                // from the server, and is inserted at index 0, which reverses the order: messages
                // A, B, C become rows C, B, A.
                for (int i = 0; i < contentMessageBeans.size(); i++) {
                    String template_type = contentMessageBeans.get(i).getTemplate_type();
                    contentMessageBeans.get(i).setApp_icon(app_logo);
                    contentMessageBeans.get(i).setApp_name(app_name);
                    // Template type 1 selects the image row; any other value, including null,
                    // selects the text row.
                    if ("1".equals(template_type)) {
                        data.add(0, new MultipleItem(MultipleItem.IMG, contentMessageBeans.get(i)));
                    } else {
                        data.add(0, new MultipleItem(MultipleItem.TEXT, contentMessageBeans.get(i)));
                    }
                }
                multipleItemAdapter.notifyDataSetChanged();
                // Scrolls to the last row, which holds the first message of the page; for three
                // rows that is position 2.
                rv_message.scrollToPosition(data.size() - 1);
            } else {
                long millis = System.currentTimeMillis();
                ToastComponent.error(MessageWaitingCenterDetailActivity.this, messageEvent.getmMsg());
            }
        }
    }


    /**
     * Marks a single message read through the read-state endpoint, using the given app_id and
     * message id rather than the activity's fields.
     */
    public void readMessage(String app_id, String id) {
        ((MessageAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.MESSAGESERVICE)).getMsgReadState(this,
                "/ilink-msg/bus/updateUserMsgReadState", "YOUR_APP_KEY", app_id, id, false);
    }

    @Override
    public void onBackPressed() {
        TodoNumModel todoNumModel = new TodoNumModel();
        todoNumModel.setNum(0);
        super.onBackPressed();
    }

    /**
     * 拼装消息实体
     */
    public List<TodoModel> transform(List<ContentMessageBean> todoModelList) {
        List<TodoModel> contentMessageBeans = new ArrayList<>();
        for (ContentMessageBean todoModel : todoModelList) {
            TodoModel contentMessageBean = new TodoModel();
            contentMessageBean.setId(todoModel.getId());
            contentMessageBean.setApp_id(app_id);
            // The server time is in seconds: multiplying by 1000L gives milliseconds in long
            // arithmetic, so 90 becomes 90000 ms before it is formatted with DEFAULT_FORMAT.
            contentMessageBean.setCreate_time(TimeUtils.millis2String(todoModel.getCreate_time() * 1000L, TimeUtils.DEFAULT_FORMAT));
            contentMessageBean.setRead_flag(todoModel.getRead_flag());
            contentMessageBean.setApp_code(todoModel.getApp_code());
            contentMessageBean.setApp_name(todoModel.getApp_name());
            contentMessageBean.setApp_icon_id(todoModel.getApp_logo());
            contentMessageBean.setTitle(todoModel.getTitle());
            contentMessageBean.setContent(todoModel.getContent());
            contentMessageBean.setTemplate_link(todoModel.getTemplate_link());
            contentMessageBean.setTemplate_type(todoModel.getTemplate_type());
            contentMessageBean.setHandle_type(todoModel.getHandle_type());
            contentMessageBean.setApp_icon(todoModel.getApp_logo());
            contentMessageBeans.add(contentMessageBean);
        }
        return contentMessageBeans;
    }

}
