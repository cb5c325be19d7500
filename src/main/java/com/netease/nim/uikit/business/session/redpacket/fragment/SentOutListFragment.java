/*
 * Shows the current user's sent red packets (sourceType 1) as a paged list with pull-to-refresh
 * and load-more. initView creates the adapter over the datas list. initListener reads the user id,
 * wires the refresh callbacks and sends the first query. queryRedPacketRecord posts a page
 * request. Its onNext clears or appends datas, writes the total-money and count header, and
 * switches the no-record view. pageIndex is moved by the listeners before each query and stepped
 * back when a request fails.
 */
package com.netease.nim.uikit.business.session.redpacket.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.redpacket.MyRedPacketModel;
import com.eltario.baseabilitysdk.net.CommonSubscriber;
import com.eltario.baseabilitysdk.net.api.Api;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.redpacket.adapter.RedpacketRecordAdapter;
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
import java.util.Map;

public class SentOutListFragment extends DPBaseFragment {

    private TextView tv_remark_info;
    private TextView tv_money;
    private RecyclerView recycler_view;
    private SmartRefreshLayout smart_refresh;
    private RedpacketRecordAdapter adapter;
    private List<MyRedPacketModel.DataBean.DetailListBean> datas = new ArrayList<>();
    /**
     * Given to the adapter, which in mode 1 shows claim counts and the order type, and sent to the
     * server as the record filter; initListener sets it to 1 again.
     */
    private int sourceType = 1;
    /**
     * pageIndex starts at 1. pageSize is both the requested size and the test for the last page.
     */
    private int pageIndex = 1, pageSize = 10;
    private String appUserId;

    @Override
    protected int getLayoutId() {
        setTopMargin = false;
        return R.layout.fragment_red_packet_record;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tv_remark_info = mBaseView.findViewById(R.id.tv_remark_info);
        tv_money = mBaseView.findViewById(R.id.tv_money);
        recycler_view = mBaseView.findViewById(R.id.recycler_view);
        smart_refresh = mBaseView.findViewById(R.id.refreshLayout);
        // The adapter keeps this same datas list. onNext changes it in place and then calls
        // notifyDataSetChanged, so datas must not be reassigned.
        adapter = new RedpacketRecordAdapter(getContext(), R.layout.item_red_packet_record, datas, sourceType);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.addItemDecoration(new CustomDecoration(getContext(), 1, R.drawable.shape_redpacket_divider, false, SimpleUtils.dip2px(getContext(), 0), 0));
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Read before the listener is wired and before the first query at the end of this method,
        // since every request body includes it.
        appUserId = UserData.getInstance().getUserCode(getContext());
        sourceType = 1;
        smart_refresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1. datas is cleared in onNext only when the response code is 0, so
                // a failed refresh keeps what is shown.
                pageIndex = 1;
                queryRedPacketRecord();
                // Turns load-more back on after a short or empty page turned it off.
                smart_refresh.setEnableLoadMore(true);
                // Ends the header animation after a fixed delay, independent of the response;
                // onNext also ends it for page 1.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; it is rolled back if the request errors or returns
                // a non-zero code.
                pageIndex++;
                queryRedPacketRecord();
                refreshLayout.finishLoadMore(1000);
            }
        });
        queryRedPacketRecord();
    }

    /**
     * 查询红包记录
     */
    private void queryRedPacketRecord() {
        // The loading dialog is closed in both onNext and onError.
        DialogComponent.showCircleLoading(getActivity());
        HashMap<String, String> params = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        Map<String, Object> mapJ = new HashMap<>();
        params.put("ums_appId", "YOUR_UMS_APP_ID");
        // The same operation the received list calls; the sourceType value in json selects sent
        // records.
        params.put("ums_operUrl", "/ly-redenvelopes/ly/redenvelopes/ums/listMySendRedEnvelopes");
        mapJ.put("appUserId", appUserId);
        mapJ.put("sourceType", sourceType);
        mapJ.put("pageindex", pageIndex);
        mapJ.put("pagesize", pageSize);
        // extra goes through generateExtraJson before serialisation, so any entries that call adds
        // are sent as "extra".
        NetAbilityService.getInstance().generateExtraJson(getActivity(), extra);
        params.put("json", new Gson().toJson(mapJ));
        params.put("extra", new Gson().toJson(extra));
        // The network call runs on the io scheduler, and results come back on the main thread for
        // the view updates.
        Api.getDefault(0).listMySendRedEnvelopes(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<MyRedPacketModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogComponent.hideCircleLoading();
                        // Undo the load-more step. A failure on page 4 returns pageIndex to 3, so
                        // the next load-more asks for page 4 again.
                        if (pageIndex > 1)
                            pageIndex--;
                    }

                    @Override
                    public void onNext(MyRedPacketModel model) {
                        super.onNext(model);
                        DialogComponent.hideCircleLoading();
                        // Only a successful first page clears the list; an error code leaves old
                        // rows visible.
                        if (pageIndex == 1) {
                            smart_refresh.finishRefresh();
                            if (model.getCode() == 0)
                                datas.clear();
                        }
                        // Same rollback as onError, for a response that arrives but carries a
                        // non-zero code.
                        if (model.getCode() != 0 && pageIndex > 1)
                            pageIndex--;
                        if (model.getCode() == 0) {
                            // The first element of getData() is cast unchecked to a list of
                            // DataBean; only the first DataBean is read.
                            List<MyRedPacketModel.DataBean> dataBeans = (List) model.getData().get(0);
                            // With no data at all, the list is swapped for the no-record view and
                            // the header reads zero. With rows already loaded, an empty page just
                            // turns load-more off.
                            if (dataBeans == null || dataBeans.size() == 0) {
                                if (datas.size() == 0) {
                                    mBaseView.findViewById(R.id.tv_norecord).setVisibility(View.VISIBLE);
                                    mBaseView.findViewById(R.id.refreshLayout).setVisibility(View.GONE);
                                    SpannableString builder = new SpannableString("发出0个红包");
                                    // Colours the character at index 2, the "0" after the
                                    // two-character prefix.
                                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F85841")), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_remark_info.setText(builder);
                                } else
                                    smart_refresh.setEnableLoadMore(false);
                                return;
                            }
                            mBaseView.findViewById(R.id.tv_norecord).setVisibility(View.GONE);
                            mBaseView.findViewById(R.id.refreshLayout).setVisibility(View.VISIBLE);
                            // The total amount and count come from the first DataBean and are
                            // rewritten on each successful page.
                            tv_money.setText("" + dataBeans.get(0).getTotalAmount());
                            String count = String.valueOf(dataBeans.get(0).getTotalNum());
                            String remark = "发出" + count + "个红包";
                            SpannableString builder = new SpannableString(remark);
                            // The span starts where the count begins (index 2) and runs one
                            // character past it, so "发出7个红包" colours "7个" (2 to 4).
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F85841")), remark.indexOf(count), remark.indexOf(count) + count.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_remark_info.setText(builder);
                            List<MyRedPacketModel.DataBean.DetailListBean> dataList = dataBeans.get(0).getDetailList();
                            // A page shorter than pageSize ends paging. A page of exactly pageSize
                            // keeps load-more on, and a following empty page then turns it off.
                            if (dataList.size() < pageSize)
                                smart_refresh.setEnableLoadMore(false);
                            // Rows are appended to whatever remains; a successful refresh already
                            // cleared datas above.
                            datas.addAll(dataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
