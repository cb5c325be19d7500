/*
 * Shows the user's resume entries in a list, with an empty-state image when there are none. Each
 * time the tab becomes visible it requests the resume list, using the ID card that the detail tab
 * stored in AppData. The GetResumeListEvent reply replaces the contents of the data list, switches
 * between the list and the empty image, and refreshes the adapter. The adapter is created at field
 * initialisation over that same list object, so updates must change the list in place rather than
 * assign a new one.
 */
package com.eltario.base.ilink.activity.user.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.adapter.ResumeListAdapter;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ResumeInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetResumeListEvent;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EmplymentSheetFragment extends DPBaseFragment {

    private List<ResumeInfoModel> data = new ArrayList<>();
    private ResumeListAdapter resumeListAdapter = new ResumeListAdapter(R.layout.item_recyclerview_resumelist, data);
    private RecyclerView fe_employmentsheet;
    private ImageView no_tv;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emplymentsheet;
    }

    @Override
    protected void initView() {

        fe_employmentsheet = (RecyclerView)mBaseView.findViewById(R.id.fe_employmentsheet);
        no_tv = (ImageView) mBaseView.findViewById(R.id.no_tv);

        fe_employmentsheet.setLayoutManager(new LinearLayoutManager(mContext));
        fe_employmentsheet.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        fe_employmentsheet.setAdapter(resumeListAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A request is sent on every switch to visible, not only the first, so returning to the
        // tab fetches the list again.
        if(isVisibleToUser){
            CommonRequestCenter.initPersionResumeList(getActivity(), AppData.getInstance().getIdCard());
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void onNextNew(BaseEvent event) {

        //获取用户简历信息
        if (event instanceof GetResumeListEvent) {
            GetResumeListEvent resumeListEvent = (GetResumeListEvent) event;
            if (resumeListEvent.isSuccess()) {

                // Clearing before adding means each response replaces the list rather than
                // appending to it; getList() must be non-null for addAll.
                data.clear();
                List<ResumeInfoModel> resumeInfoModelList = resumeListEvent.getUserResumeInfoModel().getList();
                data.addAll(resumeInfoModelList);

                if(data.size()>0){
                    no_tv.setVisibility(View.GONE);
                    fe_employmentsheet.setVisibility(View.VISIBLE);
                }else{
                    no_tv.setVisibility(View.VISIBLE);
                    fe_employmentsheet.setVisibility(View.GONE);
                }
                // notifyDataSetChanged is needed because the list was changed directly, not
                // through the adapter's own methods.
                resumeListAdapter.notifyDataSetChanged();
            }
        }

    }
}
