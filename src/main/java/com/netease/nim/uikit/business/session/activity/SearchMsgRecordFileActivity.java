/*
 * Lists the file messages of one peer or group session, filters them by file name, and offers a
 * preview per item. initData makes file the only queried type, reads the session extras and calls
 * loadMsgRecord, which fetches up to maxSize file messages in one query into messages. Typing
 * filters that in-memory list by display name into listFlag and points the adapter at it, while
 * clearing the box reloads everything. The preview button sends the chosen file to a remote
 * preview service. Depending on the reply and the file name, it then opens a preview screen found
 * by reflection, opens a web page for images and videos, or shows a toast.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.LoadingDialogUtils;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsPreviewModel;
import com.eltario.baseabilitysdk.event.FileEvent.WpsPreviewCallBack;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.adapter.MsgRecordFileAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息记录文件列表界面
 */
public class SearchMsgRecordFileActivity extends DPBaseActivity {
    private CustomSreachViewNoImg search_view;
    private SmartRefreshLayout smart_refresh;
    private MsgRecordFileAdapter adapter;
    private RecyclerView recyclerView;
    private String account; // 聊天对象账号
    private int type; //  1群聊 0单聊
    private int pageSize = 20;
    /**
     * Upper bound on file messages fetched by one query; nothing beyond it is ever loaded, since
     * load-more only ends its animation.
     */
    private int maxSize = 1000;
    /**
     * Every loaded file message; each keyword filter reads from this list.
     */
    private List<IMMessage> messages = new ArrayList<>();
    /**
     * Current keyword matches; each filter run builds a fresh list and then hands it to the
     * adapter.
     */
    private List<IMMessage> listFlag = new ArrayList<>();
    private static final String INTENT_EXTRA_ACCOUNT = "intent_extra_account";
    private static final String INTENT_EXTRA_TYPE = "intent_extra_type";
    private String keyWord;//搜索关键字
    /**
     * Message types for the query; the casts to FileAttachment in both filters and the preview
     * rely on results being of the file type added in initData.
     */
    private List<MsgTypeEnum> listType = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the search activity, this one enables both inherited flags, again before the base
        // onCreate runs.
        ALLOW_TITLEBAR_SHOW=true;
        ALLOW_GOBACK=true;
        super.onCreate(savedInstanceState);
    }

    /**
     * Same launch contract and extra keys as the search activity's start.
     */
    public static void start(Context context, String account, int type) {
        Intent intent = new Intent(context, SearchMsgRecordFileActivity.class);
        intent.putExtra(INTENT_EXTRA_ACCOUNT, account);
        intent.putExtra(INTENT_EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_record_list;
    }

    @Override
    protected void initView() {
        // The extras are not read here; account and type are filled in initData.
        setTitleBarText(getString(R.string.file));
        search_view = findViewById(R.id.search_view_custom);
        smart_refresh = findViewById(R.id.refreshLayout);
        // The adapter starts on messages; loadMsgRecord and the text filter later swap its data
        // with setData.
        adapter = new MsgRecordFileAdapter(this, R.layout.item_msg_record_file, messages);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        smart_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale)); //设置 Footer 为 当轮脉冲
        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {  //整体刷新和加载更多
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears and reloads the whole set; loadMsgRecord reapplies the current
                // keyword when results arrive.
                messages.clear();
                loadMsgRecord();
                smart_refresh.setEnableLoadMore(true);
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches nothing because the full set up to maxSize is already in
                // memory, so only the footer animation is ended.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // 监听输入框内容变化
        search_view.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String keyWord) {
                SearchMsgRecordFileActivity.this.keyWord = keyWord;
                // Clearing the keyword triggers a full reload, whose callback points the adapter
                // back at messages.
                if (keyWord.length() == 0) {
                    search_view.setRightIconVisibility(false);
                    loadMsgRecord();
                } else {
                    search_view.setRightIconVisibility(false);
                    //先清空,再填充数据
                    listFlag = new ArrayList<>();
                    for (IMMessage obj : messages) {
                        FileAttachment fileAttachment = (FileAttachment) obj.getAttachment();
                        if (fileAttachment.getDisplayName().contains(keyWord)) {
                            listFlag.add(obj);
                        }
                    }
                    // With no matches the adapter keeps its previous data, but the list is hidden
                    // behind the empty-state view.
                    if (listFlag.size() == 0) {
                        findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                        smart_refresh.setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                        smart_refresh.setVisibility(View.VISIBLE);
                        adapter.setData(listFlag);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        search_view.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view.clear();
            }
        });
        MsgRecordFileAdapter.OnPreviewClickListener previewClickListener=new MsgRecordFileAdapter.OnPreviewClickListener() {
            @Override
            public void onEyesClick(int position) {
                // WPS文件预览
                final IMMessage message = adapter.getData().get(position);
                final FileAttachment msgAttachment = (FileAttachment) message.getAttachment();
                HashMap<String , String> params = new HashMap<String, String>();
                // Request fields describe the file and the signed-in user, whose tenant, code,
                // name and portrait come from UserData.
                params.put("uniqueId", StringUtils.splitNext32B(message.getUuid()));
                params.put("url", msgAttachment.getUrl());
                params.put("fname", msgAttachment.getDisplayName());
                params.put("size", String.valueOf(msgAttachment.getSize()));
                params.put("tenant_code", UserData.getInstance().getCurrentTanentCode(SearchMsgRecordFileActivity.this));
                params.put("user_code", UserData.getInstance().getUserCode(SearchMsgRecordFileActivity.this));
                params.put("user_name", UserData.getInstance().getUserName(SearchMsgRecordFileActivity.this));
                params.put("avatar_url", UserData.getInstance().getPortrait(SearchMsgRecordFileActivity.this));
                // A loading dialog that cannot be dismissed covers the screen until the success or
                // fail callback closes it.
                LoadingDialogUtils.getInstance().showNoClosedAbleLoadingDialog(SearchMsgRecordFileActivity.this);
                UPFileAbility uPFileAbility=(UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO);
                // The endpoint is the host at index 1 plus a fixed preview path; the request goes
                // out for every file type, and the type is checked only once the reply arrives.
                uPFileAbility.getWPSFile(ApiConstants.getHost(1) + "wpstrans/v2/preview/", params, new WpsPreviewCallBack() {
                    @Override
                    public void success(WpsPreviewModel wpsPreviewModel) {
                        LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                        // The document preview branch applies only to names
                        // FileUtil.isWpsSupportFile accepts, checked on the lower-cased display
                        // name.
                        if (FileUtil.isWpsSupportFile(msgAttachment.getDisplayName().toLowerCase())) {
                            if (wpsPreviewModel.isSuccess()) {
                                if (TextUtils.isEmpty(wpsPreviewModel.getPath())) {
                                    ToastComponent.info(SearchMsgRecordFileActivity.this, getString(R.string.file_exception_tips1));
                                } else {
                                    try {
                                        // The preview screen is reached through its class name and
                                        // a static start(Context, IMMessage, String), so null is
                                        // the receiver; if the class or method is absent, the
                                        // exception is only printed and nothing opens.
                                        Class<?> clazz = Class.forName("com.eltario.android.im.session.activity.FilePreviewActivity");
                                        Method method = clazz.getMethod("start", Context.class, IMMessage.class, String.class);
                                        method.invoke(null, SearchMsgRecordFileActivity.this, message, wpsPreviewModel.getPath());
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // A refused preview shows the message text the service returned.
                                ToastComponent.info(SearchMsgRecordFileActivity.this, wpsPreviewModel.getMsg());
                            }
                        } else {
                            // Other files are sorted by their lower-cased name: images and videos
                            // open their URL in a web page, and anything else gets a toast.
                            String carName = msgAttachment.getDisplayName().toLowerCase();
                            if (FileUtil.checkImage(carName)) {
                                startH5App(msgAttachment.getDisplayName(), msgAttachment.getUrl());
                            } else if (FileUtil.checkVideo(carName)) {
                                startH5App(msgAttachment.getDisplayName(), msgAttachment.getUrl());
                            } else {
                                ToastComponent.info(SearchMsgRecordFileActivity.this, getString(R.string.file_exception_tips2));
                            }
                        }
                    }

                    @Override
                    public void fail() {
                        // On failure the dialog is closed first so the screen becomes usable
                        // again, then the failure toast is shown.
                        LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                        ToastComponent.info(SearchMsgRecordFileActivity.this, getString(R.string.loading_failed));
                    }
                });
            }
        };
        adapter.setPreviewClickListener(previewClickListener);
    }

    /**
     * 加载消息记录
     */
    private void loadMsgRecord(){
        // The anchor is an empty message of this session with time 0; type 0 maps to P2P and any
        // other value to Team.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, type==0 ? SessionTypeEnum.P2P : SessionTypeEnum.Team , 0);
        // The list is cleared and redrawn before the query so old items vanish while it runs.
        messages.clear();
        adapter.notifyDataSetChanged();
        NIMClient.getService(MsgService.class).queryMessageListByTypes(listType, anchor, 0, QueryDirectionEnum.QUERY_OLD, maxSize, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                // A non-success code leaves the cleared list and changes no visibility.
                if (code == ResponseCode.RES_SUCCESS) {
                    if (result!= null && result.size()!=0){
                        findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                        smart_refresh.setVisibility(View.VISIBLE);
                        messages.addAll(result);
                        // The adapter is pointed back at the full list, or at the keyword matches
                        // when a keyword is active.
                        if (TextUtils.isEmpty(keyWord)) {
                            adapter.setData(messages);
                        } else {
                            // Same name filter as the text listener, so a refresh keeps a typed
                            // keyword applied.
                            listFlag = new ArrayList<>();
                            for (IMMessage obj : messages) {
                                FileAttachment fileAttachment = (FileAttachment) obj.getAttachment();
                                if (fileAttachment.getDisplayName().contains(keyWord)) {
                                    listFlag.add(obj);
                                }
                            }
                            adapter.setData(listFlag);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        // An empty result shows the empty-state view and hides the list.
                        findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                        smart_refresh.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        listType.add(MsgTypeEnum.file);
        // The extras are read here, not in initView, yet loadMsgRecord below also uses the adapter
        // and views that initView creates.
        account = getIntent().getStringExtra(INTENT_EXTRA_ACCOUNT);
        if (getIntent().hasExtra(INTENT_EXTRA_TYPE)) {
            type = getIntent().getIntExtra(INTENT_EXTRA_TYPE, 0);
        }
        loadMsgRecord();
    }
    /**
     * Opens a URL in the web page activity. A title over 15 characters is cut to its first 15 plus
     * "...", so a 20-character name shows as 18 characters, and the result is passed as both app
     * code and app name.
     */
    private void startH5App(String appName, String appUrl){
        if (appName.length() > 15) {
            appName = appName.substring(0, 15) + "...";
        }
        Intent intent = new Intent(this, WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", appName);
        intent.putExtra("appname", appName);
        intent.putExtra("jump_url", appUrl);
        intent.putExtra("showTitle", 0);
        startActivity(intent);
    }
}
