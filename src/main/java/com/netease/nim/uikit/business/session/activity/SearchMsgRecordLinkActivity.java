/*
 * Lists the messages of one chat session whose content contains "http", lets the user filter them
 * by keyword and opens a tapped link in a web page. initData reads the session id and type from
 * the intent and calls loadMsgRecord. That method clears the shared messages list, runs an SDK
 * history search and refills the list in its callback. The search box then filters that cached
 * list locally into listFlag instead of querying again, while pull-to-refresh or an emptied box
 * reloads from the SDK. The adapter shows either messages or listFlag, and item clicks read
 * whichever list it last received.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.UrlUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.adapter.MsgRecordLinkAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息记录--链接列表
 */
public class SearchMsgRecordLinkActivity extends DPBaseActivity {

    /**
     * Intent extra keys written by start and read back by initData.
     */
    private static final String INTENT_EXTRA_ACCOUNT = "intent_extra_account";
    private static final String INTENT_EXTRA_TYPE = "intent_extra_type";

    private CustomSreachViewNoImg search_view;
    private SmartRefreshLayout smart_refresh;
    private RecyclerView recyclerView;
    private MsgRecordLinkAdapter adapter;

    private int pageSize = 10;
    private int maxSize = 1000;

    private List<IMMessage> messages = new ArrayList();
    private List<IMMessage> listFlag = new ArrayList<>();//选中查询缓存列表

    private List<MsgTypeEnum> listType = new ArrayList<>();

    //会话标识
    private String account;
    //会话类型 0-p2p 1-team
    private int type;
    /**
     * Last text typed in the search box; null until the first change, and loadMsgRecord reapplies
     * it as a filter after each reload.
     */
    private String keyWord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so both flags already hold while the base class's onCreate
        // runs.
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    /**
     * @param account 会话标识
     * @param type    会话类型 0-单聊 1-群聊
     */
    public static void start(Context context, String account, int type) {
        // A type of 0 searches a single chat; any other value is treated as a team session in
        // loadMsgRecord.
        Intent intent = new Intent(context, SearchMsgRecordLinkActivity.class);
        intent.putExtra(INTENT_EXTRA_ACCOUNT, account);
        intent.putExtra(INTENT_EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The sender filter passed to searchMessageHistory. It stays empty, so links from every
     * sender in the session match; the anchor message limits the search to the session.
     */
    List<String> fromAccounts = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_record_list;
    }

    @Override
    protected void initView() {

        setTitleBarText(getString(R.string.link));

        search_view = findViewById(R.id.search_view_custom);
        smart_refresh = findViewById(R.id.refreshLayout);
        adapter = new MsgRecordLinkAdapter(this, R.layout.item_msg_record_link, messages);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        smart_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // loadMsgRecord clears the list again and refills it only when its search callback
                // arrives.
                messages.clear();
                loadMsgRecord();
                smart_refresh.setEnableLoadMore(true);
                // The spinner closes after 1000 ms whether or not the search has returned.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading more only closes the footer after 1000 ms; all results come from one
                // search of up to maxSize messages.
                refreshLayout.finishLoadMore(1000);
            }
        });
        search_view.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {//搜索
            @Override
            public void addTextChangeLisner(String text) {
                keyWord = text;
                // An empty box reloads the full list from the SDK instead of reusing the cache.
                if (text.length() == 0) {
                    messages.clear();
                    search_view.setRightIconVisibility(false);
                    loadMsgRecord();
                } else {
                    search_view.setRightIconVisibility(false);
                    listFlag = new ArrayList();
                    for (IMMessage iMessage : messages) {
                        String findUlrs = com.eltario.baseabilitysdk.utils.utl.UrlUtils.findUrlByStr(iMessage.getContent());
                        if (findUlrs.contains(text)) {
                            listFlag.add(iMessage);
                        }
                    }
                    // With no matches the empty-state view replaces the list, and the adapter
                    // keeps its previous data while hidden.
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

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData returns the list last passed to setData, so position indexes the
                // filtered list while a keyword is active.
                List<IMMessage> data = adapter.getData();
                IMMessage message = data.get(position);

                //提取连接
                String content = message.getContent();
                String findUlrs = com.eltario.baseabilitysdk.utils.utl.UrlUtils.findUrlByStr(content);
                // Opens the string extracted from the content, with an empty app code.
                startH5App("", findUlrs);


            }
        });

    }

    @Override
    protected void initData() {
        listType.add(MsgTypeEnum.file);
        account = getIntent().getStringExtra(INTENT_EXTRA_ACCOUNT);

        // Without this extra, type keeps its default 0 and the session is searched as P2P.
        if (getIntent().hasExtra(INTENT_EXTRA_TYPE)) {
            type = getIntent().getIntExtra(INTENT_EXTRA_TYPE, 0);
        }
        loadMsgRecord();
    }

    /**
     * 加载消息历史
     */
    private void loadMsgRecord() {
        // The empty message with time 0 serves only as the anchor that names the session to
        // search.
        IMMessage message = MessageBuilder.createEmptyMessage(account, type == 0 ? SessionTypeEnum.P2P : SessionTypeEnum.Team, 0);

        messages.clear();
        // Notifying right after clearing removes the old rows while the search runs.
        adapter.notifyDataSetChanged();
        // Searches for "http" in messages from every sender in the session, returning at most
        // maxSize (1000) messages.
        NIMClient.getService(MsgService.class).searchMessageHistory("http", fromAccounts, message, QueryDirectionEnum.QUERY_OLD, maxSize).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> data1, Throwable e) {
                // Only code 200 is handled; any other code leaves the list cleared and the views
                // as they were.
                if (code == 200) {
                    if (data1 == null || data1.size() == 0) {
                        findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                        smart_refresh.setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                        smart_refresh.setVisibility(View.VISIBLE);
                        for (IMMessage iMessage : data1) {
                            //只保留内容中包含链接的消息
                            if (iMessage.getContent() != null && iMessage.getContent().indexOf("http") >= 0) {
                                messages.add(iMessage);
                            }
                        }
                        // With a keyword in the search box only its matches are shown.
                        if (TextUtils.isEmpty(keyWord)) {
                            adapter.setData(messages);
                        } else {
                            listFlag = new ArrayList();
                            for (IMMessage iMessage : messages) {
                                if (com.eltario.baseabilitysdk.utils.utl.UrlUtils.findUrlByStr(iMessage.getContent()).contains(keyWord)) {
                                    listFlag.add(iMessage);
                                }
                            }
                            adapter.setData(listFlag);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //跳转h5
    private void startH5App(String appCode, String url) {
        Intent intent = new Intent(getActivity(), WebPageActivityEx.class);
        // Extras read by WebPageActivityEx: the link goes under "jump_url", and appCode is used as
        // both code and name.
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", appCode);
        intent.putExtra("appname", appCode);
        intent.putExtra("jump_url", url);
        intent.putExtra("showTitle", 0);
        startActivity(intent);
    }

}
