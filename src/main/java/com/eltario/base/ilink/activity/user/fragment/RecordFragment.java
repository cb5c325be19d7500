/*
 * Shows the user's personnel record categories and opens RecordActivity for the one tapped. Each
 * time the tab becomes visible it requests the categories, using the person ID that the detail tab
 * saved in AppData. The GetUserRecordListEvent reply refills the local list, toggles the
 * empty-state image, attaches the adapter and copies the records into the static items list.
 * initView must run before initListener, because the listener is set on the adapter created there.
 */
package com.eltario.base.ilink.activity.user.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.adapter.RecordListAdapter;
import com.eltario.base.ilink.activity.user.fragment.records.RecordActivity;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserRecordInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetUserRecordListEvent;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends DPBaseFragment {

    private RecyclerView df_userrecord_rv;
    private ImageView no_tv;
    private RecordListAdapter recordListAdapter;
    /**
     * Shared static list. Every successful response replaces its contents with the fetched
     * records.
     */
    public static List<UserRecordInfoModel> items = new ArrayList<>();
    /**
     * Backing list handed to the adapter. It is refilled in place, so the adapter keeps seeing the
     * same object.
     */
    private List<UserRecordInfoModel> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView() {

        df_userrecord_rv = (RecyclerView)mBaseView.findViewById(R.id.df_userrecord_rv);
        no_tv = (ImageView)mBaseView.findViewById(R.id.no_tv);
        // The adapter is not attached to the RecyclerView here; attaching waits for the first
        // successful response in onNextNew.
        recordListAdapter = new RecordListAdapter(R.layout.item_recyclerview_userrecord,data,getActivity());
        df_userrecord_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        df_userrecord_rv.addItemDecoration(new CustomDecoration(mContext,  LinearLayoutManager.VERTICAL, R.drawable.shape_divider,true, SimpleUtils.dip2px(mContext,50),0));
    }

    @Override
    protected void initListener() {


        recordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), RecordActivity.class);
                // The item's index must be a decimal integer string; for example "3" becomes 3 and
                // is passed as the "index" extra.
                intent.putExtra("index",Integer.valueOf(recordListAdapter.getItem(position).getIndex()));
                startActivity(intent);

            }
        });


    }

    @Override
    protected void initData() {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // A request is sent on every switch to visible, so the list reflects the person ID
        // currently stored in AppData.
        if(isVisibleToUser){
            initContactUserInfoList(AppData.getInstance().getPersion_id());
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取员工信息列表
     */
    public void initContactUserInfoList(String person_id) {

        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).getPersonRecord(getActivity(), "/ilink-user/bus/getPersonInfoType", "YOUR_API_KEY", person_id, true);

    }


    @Override
    protected void onNextNew(BaseEvent event) {

        //获取用户在职信息
        if (event instanceof GetUserRecordListEvent) {
            GetUserRecordListEvent userRecordEvent = (GetUserRecordListEvent) event;
            if (userRecordEvent.isSuccess()) {
                // Clear-then-add replaces the list with the latest response, so 4 cached records
                // followed by a reply of 2 leaves 2.
                data.clear();
                data.addAll(userRecordEvent.getList());
                if(data.size()!=0){
                    no_tv.setVisibility(View.GONE);
                    df_userrecord_rv.setVisibility(View.VISIBLE);
                }else{
                    no_tv.setVisibility(View.VISIBLE);
                    df_userrecord_rv.setVisibility(View.GONE);
                }

                // Setting the adapter here on each success is what first attaches it; later
                // successes re-attach the same adapter.
                df_userrecord_rv.setAdapter(recordListAdapter);
                recordListAdapter.notifyDataSetChanged();

                // items is replaced with the records of the latest response.
                items.clear();
                // items holds its own list of the same record objects, so later changes to data do
                // not reach it until the next successful response.
                items.addAll(data);
            }
        }

    }
}
