/*
 * Searches the chat history of one peer or group for text messages that contain a typed keyword,
 * and lists the hits. start packs the account and a type flag (0 one-to-one, 1 group) into the
 * intent, and initView reads them and binds the adapter to the shared messages list, which every
 * load clears and refills. Each text change, pull-to-refresh or load-more calls loadMsgRecord,
 * which tags its request with searchSeq so that only the newest reply is applied. An empty keyword
 * hides the result list and shows a panel that opens the picture/video, file and link browsers for
 * the same session.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.adapter.MsgRecordTextAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchMessageRecordActivity extends DPBaseActivity {
    /**
     * Extra keys shared by start and initView; the file list activity uses the same strings, so
     * the same extras work for both.
     */
    private static final String INTENT_EXTRA_ACCOUNT = "intent_extra_account";
    private static final String INTENT_EXTRA_TYPE = "intent_extra_type";
    private CustomSreachViewNoImg search_view;
    private SmartRefreshLayout smart_refresh;
    private MsgRecordTextAdapter adapter;
    private RecyclerView recyclerView;
    private String account; // 聊天对象账号
    /**
     * Only 0 counts as one-to-one when anchors are built; any other value yields a Team session,
     * and item clicks do nothing for values other than 0 and 1.
     */
    private int type; // 1群聊 0单聊
    /**
     * Result limit passed to the search. It starts at 100, refresh resets it to 100 and each
     * load-more adds 20, so a second load-more asks for 140 messages and replaces the list with
     * them.
     */
    private int pageSize = 100;
    /**
     * Backing list of the adapter and the source for item click positions; it holds only the
     * filtered text hits.
     */
    private List<IMMessage> messages = new ArrayList<>();
    /**
     * Counter of issued searches; each loadMsgRecord takes the next value so that late callbacks
     * of older searches can be recognised and dropped.
     */
    private int searchSeq;
    /**
     * Last text reported by the search box, reused by refresh and load-more; it stays null until
     * the first text change.
     */
    String keyWord;
    /**
     * The search only matches messages sent by the accounts in this list. It stays empty, so
     * messages from every sender in the session match.
     */
    List<String> fromAccounts = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both inherited base-activity flags are cleared before super.onCreate is called, so they
        // already hold while the base activity is created.
        ALLOW_TITLEBAR_SHOW=false;
        ALLOW_GOBACK=false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_record;
    }

    @Override
    protected void initData() {

    }

    /**
     * Launch helper; account is the peer or group id and type follows the 0/1 convention of the
     * type field.
     */
    public static void start(Context context, String account, int type) {
        Intent intent = new Intent();
        intent.setClass(context, SearchMessageRecordActivity.class);
        intent.putExtra(INTENT_EXTRA_ACCOUNT, account);
        intent.putExtra(INTENT_EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * A missing account extra leaves account null, and a missing type extra leaves type at 0
     * (one-to-one).
     */
    protected void initView() {
        if (getIntent().hasExtra(INTENT_EXTRA_ACCOUNT)) {
            account = getIntent().getStringExtra(INTENT_EXTRA_ACCOUNT);
        }
        if (getIntent().hasExtra(INTENT_EXTRA_TYPE)) {
            type = getIntent().getIntExtra(INTENT_EXTRA_TYPE, 0);

        }
        search_view = findViewById(R.id.search_view);
        smart_refresh = findViewById(R.id.refreshLayout);
        adapter = new MsgRecordTextAdapter(R.layout.item_msg_record_text, messages);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.shape_redpacket_divider, false
                , SimpleUtils.dip2px(this, 75), 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes messages, the adapter's own list, and the clicked message is
                // handed to the session screen along with the account.
                if (type == 0) {
                    NimUIKit.startP2PSession(getActivity(), account, messages.get(position));
                } else if (type == 1) {
                    try {
                        // For a group, the session opens only if the team is found and isMyTeam is
                        // true; otherwise a dialog reports the group as disbanded, while a null
                        // team does nothing and lookup exceptions are only printed.
                        Team t = NimUIKit.getTeamProvider().getTeamById(SearchMessageRecordActivity.this.account);
                        if (t != null) {
                            if (t.isMyTeam()) {
                                NimUIKit.startTeamSession(getActivity(), account, messages.get(position));
                            } else {
                                DialogComponent.setDialogCustomSingle(SearchMessageRecordActivity.this,
                                        getString(R.string.group_disbanded), getString(R.string.iknow), null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    protected void initListener() {
        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {  //整体刷新和加载更多
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to the first page size and reruns the search with the current
                // keyword; load-more is re-enabled.
                pageSize = 100;
                messages.clear();
                loadMsgRecord(keyWord, pageSize);
                smart_refresh.setEnableLoadMore(true);
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches no separate page: it widens the limit by 20 and repeats the
                // whole search, which clears and rebuilds the list.
                pageSize = pageSize + 20;
                loadMsgRecord(keyWord, pageSize);
                refreshLayout.finishLoadMore(1000);
            }
        });
        search_view.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String keyWord) {
                SearchMessageRecordActivity.this.keyWord = keyWord;
                // An empty box shows the select panel instead of results and empties the list
                // without querying.
                if (keyWord.length() == 0) {
                    findViewById(R.id.ll_select_panel).setVisibility(View.VISIBLE);
                    smart_refresh.setVisibility(View.GONE);
                    messages.clear();
                    adapter.notifyDataSetChanged();
                    search_view.setRightIconVisibility(false);
                } else {
                    findViewById(R.id.ll_select_panel).setVisibility(View.GONE);
                    smart_refresh.setVisibility(View.VISIBLE);
                    search_view.setRightIconVisibility(false);
                    // Uses the current pageSize, so after some load-mores a new keyword is also
                    // searched with the widened limit.
                    loadMsgRecord(SearchMessageRecordActivity.this.keyWord, pageSize);
                }
            }
        });
        findViewById(R.id.ll_pictrue_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture/video browser gets an empty message of this session with time 0 as
                // its anchor, instead of account and type.
                IMMessage anchor = MessageBuilder.createEmptyMessage(account, type == 0 ? SessionTypeEnum.P2P : SessionTypeEnum.Team, 0);
                SearchMsgRecordPicAndVideoActivity.startActivity(SearchMessageRecordActivity.this, anchor);
            }
        });
        findViewById(R.id.ll_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchMsgRecordFileActivity.start(SearchMessageRecordActivity.this, account, type);
            }
        });
        findViewById(R.id.ll_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchMsgRecordLinkActivity.start(SearchMessageRecordActivity.this, account, type);
            }
        });
        search_view.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view.clear();
            }
        });
    }

    private void loadMsgRecord(String keyWord, int pageSize) {

        // The query anchor is an empty message of this session with time 0, and the search runs
        // toward older messages from it.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, type == 0 ? SessionTypeEnum.P2P : SessionTypeEnum.Team, 0);
        adapter.setKeyWord(keyWord);
        // The list is emptied and redrawn, and the empty-state view shown, before the request goes
        // out, so old hits never stay visible while the new search runs.
        messages.clear();
        adapter.notifyDataSetChanged();
        // Captured sequence number: typing "a" then "ab" issues seq 1 and 2, and if the reply for
        // 1 arrives last it no longer equals searchSeq and returns early.
        final int seq = ++searchSeq;
        findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
        NIMClient.getService(MsgService.class).searchMessageHistory(keyWord, fromAccounts, anchor, QueryDirectionEnum.QUERY_OLD, pageSize).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (seq != searchSeq) {
                    return;
                }
                if (code == ResponseCode.RES_SUCCESS) {
                    if (result != null && result.size() != 0) {
                        findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                        smart_refresh.setVisibility(View.VISIBLE);
                        for (IMMessage msg : result) {
                            // Hits are rechecked so that only text messages whose content contains
                            // the keyword are kept; String.contains makes this case-sensitive.
                            if (!TextUtils.isEmpty(msg.getContent()) && msg.getContent().contains(keyWord) && msg.getMsgType() == MsgTypeEnum.text) {
                                messages.add(msg);
                            }
                        }
                    } else {
                        findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                        smart_refresh.setVisibility(View.GONE);
                    }


                    // The adapter is notified even when nothing was added, so the cleared list is
                    // redrawn. A non-success code leaves the cleared list and empty state shown.
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard opens when the box is empty so typing can start at once, and is hidden when
        // returning to existing results.
        if(StringUtils.isEmpty(search_view.getEditText())){
            search_view.showSoftInputFromWindow(this);
        }else{
            search_view.hideSoftInputFromWindow(this);
        }
    }

    /**
     * Public with a View argument, the signature an android:onClick layout attribute requires.
     */
    public void back(View view) {
        finish();
    }
}
