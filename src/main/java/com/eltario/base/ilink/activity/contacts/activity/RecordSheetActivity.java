/*
 * Lists the resume records for one person, identified by the idCard extra. initView attaches
 * ResumeListAdapter to the RecyclerView and initData sends the request through
 * CommonRequestCenter. The reply arrives in onNextNew as a GetResumeListEvent, and its list is
 * appended to data, the same list the adapter was built with.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.adapter.ResumeListAdapter;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ResumeInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetResumeListEvent;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RecordSheetActivity extends DPBaseActivity {
    private RecyclerView fe_employmentsheet;
    private List<ResumeInfoModel> data = new ArrayList<>();
    /**
     * The adapter is built at field initialization around data, so changes to data are shown after
     * notifyDataSetChanged.
     */
    private ResumeListAdapter resumeListAdapter = new ResumeListAdapter(R.layout.item_recyclerview_resumelist, data);
    private String idCard = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // idCard is set before super.onCreate runs. Without the extra it stays the empty string,
        // and that empty value is what initData sends.
        if (getIntent().hasExtra("idCard")){
            idCard = getIntent().getStringExtra("idCard");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recordsheet;
    }

    @Override
    protected void initView() {
        fe_employmentsheet = (RecyclerView) findViewById(R.id.fe_employmentsheet);
        fe_employmentsheet.setLayoutManager(new LinearLayoutManager(this));
        fe_employmentsheet.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        fe_employmentsheet.setAdapter(resumeListAdapter);
    }

    @Override
    protected void initListener() {
        setTitleBarText("档案");
    }

    @Override
    protected void initData() {
        // The result does not come back here. It is delivered as an event to onNextNew.
        CommonRequestCenter.initPersionResumeList(this, idCard);
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof GetResumeListEvent) {
            GetResumeListEvent getResumeListEvent = (GetResumeListEvent) event;
            if (getResumeListEvent.isSuccess()) {
                // Failed events are ignored. Successful results are appended with addAll rather
                // than replacing data, so a second successful event adds its rows after the first
                // set.
                List<ResumeInfoModel>list = getResumeListEvent.getUserResumeInfoModel().getList();
                data.addAll(list);
                resumeListAdapter.notifyDataSetChanged();
            }
        }
    }
}
