/*
 * Shows the details of one red packet: the sender's name and avatar, the remark, the viewer's
 * received amount, a one-line summary of claims, and a paged list of receivers. start packs the
 * send id, sender account and session type into the Intent. onCreate builds the views and
 * listeners, then initData reads those extras and sends the first query. queryRedPacketDetail
 * posts the page parameters through RxJava, and onNext appends each page to datas, the list the
 * adapter displays. Pull-to-refresh resets paging and bumps requestGeneration so older replies are
 * dropped, while load-more advances pageIndex, which is rolled back on failure.
 */
package com.netease.nim.uikit.business.session.redpacket.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.redpacket.RedPacketRecordModel;
import com.eltario.baseabilitysdk.net.CommonSubscriber;
import com.eltario.baseabilitysdk.net.api.Api;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.redpacket.adapter.RedPacketDetailAdapter;
import com.netease.nim.uikit.business.session.redpacket.constant.RedpacketHelper;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPacketDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by start, which writes them, and initData, which reads them back.
     */
    private static String SENDID = "SENDID";
    private static String SENDER_ACCOUNT = "SENDER_ACCOUNT";
    private static String SESSION_TYPE = "SESSION_TYPE";
    /**
     * One-based page number: reset to 1 by refresh, raised by load-more, and lowered again after
     * an error or a non-zero reply code, but never below 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Raised only on refresh. Each request captures it, and onNext drops any reply whose captured
     * value no longer matches. E.g. a page-3 load captures 0; the user refreshes, making it 1; the
     * page-3 reply is then ignored instead of being appended to the fresh list.
     */
    private int requestGeneration = 0;
    private SmartRefreshLayout smart_refresh;
    private CustomHeadImageView iv_head;
    private TextView tv_title;
    private TextView tv_remark;
    private TextView tv_amount;
    private TextView tv_result;
    private RecyclerView recyclerview;
    private IMMessage message;
    private RedPacketDetailAdapter adapter;
    /**
     * The adapter was given this same instance, so it must be changed in place with clear or
     * addAll and followed by notifyDataSetChanged; assigning a new list would stop the adapter
     * from seeing the rows.
     */
    private List<RedPacketRecordModel.DataBean.ReceiveListBean> datas = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private String senderAccount;
    private String sessionType;
    private String userId;
    private String sendid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_detail);
        RedpacketHelper.initTheme(this);
        // Order matters: initView creates the adapter and views that initData then uses for
        // setSessionType and for the first query.
        initView();
        initListener();
        initData();
    }

    public static void start(Context context, String sendid, String senderAccount, String sessionType) {
        Intent intent = new Intent();
        intent.setClass(context, RedPacketDetailActivity.class);
        intent.putExtra(SENDID, sendid);
        intent.putExtra(SENDER_ACCOUNT, senderAccount);
        intent.putExtra(SESSION_TYPE, sessionType);
        context.startActivity(intent);
    }

    private void initView() {
        iv_head = findViewById(R.id.iv_head);
        tv_title = findViewById(R.id.tv_title);
        tv_remark = findViewById(R.id.tv_remark);
        tv_amount = findViewById(R.id.tv_amount);
        tv_result = findViewById(R.id.tv_result);
        recyclerview = findViewById(R.id.recyclerview);
        smart_refresh = findViewById(R.id.smart_refresh);

        adapter = new RedPacketDetailAdapter(this, R.layout.item_redpacket_detail, datas);
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_redpacket_divider, false, SimpleUtils.dip2px(this, 74), 0));
        recyclerview.setAdapter(adapter);
        smart_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared before page 1 is requested so new rows are not appended to
                // old ones. Load-more is re-enabled because a previous short or empty page may
                // have switched it off. The header closes after a fixed 1000 ms delay, whether or
                // not the reply has arrived.
                pageIndex = 1;
                requestGeneration++;
                datas.clear();
                adapter.notifyDataSetChanged();
                queryRedPacketDetail();
                smart_refresh.setEnableLoadMore(true);
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the query reads it; onError or a failed reply code
                // lowers it again so the next load-more retries the same page.
                pageIndex++;
                queryRedPacketDetail();
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    private void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        findViewById(R.id.ll_burse).setOnClickListener(this);
    }

    private void initData() {
        // These may be null if the activity was opened without start; the request then carries a
        // null sendId.
        sendid = getIntent().getStringExtra(SENDID);
        senderAccount = getIntent().getStringExtra(SENDER_ACCOUNT);
        sessionType = getIntent().getStringExtra(SESSION_TYPE);
        userId = UserData.getInstance().getUserCode(this);
        if (adapter != null) {
            adapter.setSessionType(sessionType);
        }
        // A one-to-one packet sent by the viewer has no receiver list to show, so the panel is
        // hidden before any reply.
        if (TextUtils.equals(senderAccount, NimUIKit.getAccount()) && TextUtils.equals(sessionType, "P2P")) {
            findViewById(R.id.ll_recevice_panel).setVisibility(View.GONE);
        }
        queryRedPacketDetail();

    }


    private void queryRedPacketDetail() {

        // map carries the routing fields plus two Gson-serialized strings: "json" holds the
        // request body and "extra" holds extarmap.
        final HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> extarmap = new HashMap<>();
        HashMap<String, Object> bodyjson = new HashMap<>();

        // 验证字段
        map.put("ums_appId", "YOUR_UMS_APP_ID");
        map.put("ums_operUrl", "/ly-redenvelopes/ly/redenvelopes/ums/redEnvelopesReceiveRecode");

        bodyjson.put("appUserId", userId);
        bodyjson.put("sendId", sendid);
        bodyjson.put("pageindex", pageIndex);
        bodyjson.put("pagesize", pageSize);


        // body
        NetAbilityService.getInstance().generateExtraJson(this, extarmap);
        map.put("json", new Gson().toJson(bodyjson));
        map.put("extra", new Gson().toJson(extarmap));

        // Captured at send time and compared with requestGeneration in onNext to detect a refresh
        // that happened while this request was in flight.
        final int generation = requestGeneration;
        // Shown for every request, including each load-more; this subscriber hides it in
        // onComplete.
        DialogComponent.showCircleLoading(this);
        Api.getDefault(0).redEnvelopesReceiveRecode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<RedPacketRecordModel>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back a failed load-more page; the first page stays at 1.
                        if (pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogComponent.hideCircleLoading();
                    }

                    @Override
                    public void onNext(RedPacketRecordModel redPacketRecordModel) {
                        super.onNext(redPacketRecordModel);
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Title and avatar are set on every accepted page, not just the first. If
                        // no user info is available yet, the title text is left as it was.
                        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(senderAccount);
                        if (userInfo != null) {
                            tv_title.setText(userInfo.getName() + " 发出的红包");
                        }
                        iv_head.loadBuddyAvatar(senderAccount);

                        if (redPacketRecordModel != null && redPacketRecordModel.getCode() == 0) {
                            // Only the first element of data is read; the summary fields and the
                            // receiver page all come from it.
                            RedPacketRecordModel.DataBean dataBean = redPacketRecordModel.getData().get(0);
                            String sendAppUserId = dataBean.getSendAppUserId();
                            tv_remark.setText(dataBean.getRemark());
                            if (dataBean.getReceiveAmount() != null) {
                                tv_amount.setText(String.valueOf(dataBean.getReceiveAmount()));
                            }
                            List<RedPacketRecordModel.DataBean.ReceiveListBean> receiveList = dataBean.getReceiveList();
                            // An empty page means either no claims at all, so the panel is hidden,
                            // or the end of an already loaded list, so load-more is switched off.
                            if (receiveList == null || receiveList.size() == 0) {
                                if (datas.size() == 0) {
                                    findViewById(R.id.ll_recevice_panel).setVisibility(View.GONE);
                                } else {
                                    smart_refresh.setEnableLoadMore(false);
                                }
                            } else {
                                // A page shorter than pageSize is treated as the last one; e.g. 7
                                // rows with a size of 10 are appended, and load-more is disabled.
                                if (receiveList.size() < pageSize) {
                                    smart_refresh.setEnableLoadMore(false);
                                }
                                datas.addAll(receiveList);
                                adapter.notifyDataSetChanged();
                            }
                            // Stays empty when no branch below sets it, so tv_result is then
                            // cleared.
                            String result = "";
                            // With all four totals present, the default reads claimed count over
                            // total and claimed amount over total amount; e.g. 3 of 5 and 6.00 of
                            // 10.00. If any total is missing and nothing has been received, a
                            // waiting text with the total amount is used instead; if any total is
                            // missing but some amount has been received, the panel is hidden.
                            if (dataBean.getReceiveNumber() != null
                                    && dataBean.getTotalNumber() != null
                                    && dataBean.getReceiveTotalAmount() != null
                                    && dataBean.getTotalAmount() != null) {
                                //部分或全部领取
                                result = String.format("已领取%d/%d个，共%.2f/%.2f元"
                                        , dataBean.getReceiveNumber()
                                        , dataBean.getTotalNumber()
                                        , dataBean.getReceiveTotalAmount()
                                        , dataBean.getTotalAmount());

                                // The first test unboxes the Integer and compares it with 0; the
                                // second compares values with equals, so 5 of 5 gives the finished
                                // text instead of the amounts.
                                if (dataBean.getReceiveNumber() == 0) {
                                    //未领取
                                    result = String.format("已领取%d/%d个，等待领取"
                                            , dataBean.getReceiveNumber()
                                            , dataBean.getTotalNumber());
                                } else if (dataBean.getReceiveNumber().equals(dataBean.getTotalNumber())) {
                                    //领取完
                                    result = String.format("已领取%d/%d个，领取完成"
                                            , dataBean.getReceiveNumber()
                                            , dataBean.getTotalNumber());
                                }

                            } else if (dataBean.getReceiveTotalAmount() == null || dataBean.getReceiveTotalAmount() == 0) {
                                //未领取
                                result = String.format("红包金额%.2f个，等待领取"
                                        , dataBean.getTotalAmount()
                                        , dataBean.getTotalNumber());
                            } else {
                                // Reached only when a count or total is missing but a non-zero
                                // amount has been received; result stays empty.
                                findViewById(R.id.ll_recevice_panel).setVisibility(View.GONE);
                            }
                            // The sender's own view overrides everything above. The panel is
                            // hidden, and result becomes a waiting text, with only the total
                            // amount for one-to-one or the count and amount for a group. It
                            // switches to the finished text once the claimed count equals the
                            // total.
                            if (TextUtils.equals(senderAccount, NimUIKit.getAccount())) {
                                //如果是自己发的
                                findViewById(R.id.ll_recevice_panel).setVisibility(View.GONE);
                                if (TextUtils.equals(sessionType, "P2P")) {
                                    result = String.format("红包金额%.2f元，等待领取"
                                            , dataBean.getTotalAmount()
                                    );
                                } else {
                                    result = String.format("%d个红包共%.2f元，等待领取"
                                            , dataBean.getTotalNumber()
                                            , dataBean.getTotalAmount()
                                    );
                                }

                                if (dataBean.getReceiveNumber() != null && dataBean.getReceiveNumber().equals(dataBean.getTotalNumber())) {
                                    result = String.format("已领取%d/%d个，领取完成"
                                            , dataBean.getReceiveNumber()
                                            , dataBean.getTotalNumber());
                                }

                            }

                            // The timeout flag is read from SharedPreferences under the key sender
                            // user id + "_" + current account. When the stored text matches, the
                            // timeout note is appended to whichever summary was chosen.
                            if (TextUtils.equals(SPUtils.getInstance(RedPacketDetailActivity.this).getString(dataBean.getSendAppUserId() + "_" + NimUIKit.getAccount()), "红包已超时")) {
                                result += "，红包已超时";
                            }
                            tv_result.setText(result);
                        } else if (pageIndex > 1) {
                            pageIndex--;
                        }


                    }
                });
    }

    /**
     * Back closes the screen, the right icon opens the sent and received record list, and the
     * wallet row has no action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.iv_right) {
            RedPacketRecordListActivity.start(this);
        } else if (id == R.id.ll_burse) {
        }
    }


    /**
     * Applies the "textSizeScale" preference as the font scale on each call. Values of 0.5 or
     * less, including the default 0, keep the current fontScale; e.g. 1.2 makes scaled text 20%
     * larger. updateConfiguration runs on every call, even when nothing changed.
     */
    @Override
    public Resources getResources() {
        float scale = SPUtils.getInstance(this).getFloat("textSizeScale", 0.0f);
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (scale > 0.5) {
            config.fontScale = scale;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
