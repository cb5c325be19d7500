/*
 * Shows one section of the user's personal record as a list, chosen by the integer "index" extra
 * (1 to 13). onCreate matches the index to an entry in RecordFragment.items to get the title.
 * initView picks a row layout for that index and binds an adapter over the data list, and initData
 * requests that record type through ContactAbility. The reply arrives later as a WorkInfoEvent in
 * onNextNew, which refills data and refreshes the adapter.
 */
package com.eltario.base.ilink.activity.user.fragment.records;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.fragment.RecordFragment;
import com.eltario.base.ilink.activity.user.fragment.records.adapter.WorkInfoAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserRecordInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.recordworkinfoevent.WorkInfoEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.T;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.eltario.baseabilitysdk.view.view.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends DPBaseActivity {
    private RecyclerView info_rv;
    /**
     * The list handed to the adapter. It is refilled in place, not replaced, so the adapter keeps
     * showing the current contents.
     */
    private List<T> data=new ArrayList<>();
    private WorkInfoAdapter workInfoAdapter;
    /**
     * Record section number from the intent, or 0 when the extra is absent; onNextNew only accepts
     * events of this type.
     */
    private int index;
    private String titleName;
    private UserRecordInfoModel userRecordInfoModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so index and userRecordInfoModel are already set when the
        // base class setup is called.
        if (getIntent().hasExtra("index")){
            index=getIntent().getIntExtra("index",0);
            for (UserRecordInfoModel recordInfoModel:
            RecordFragment.items) {
                // The loop has no break, so if several entries share the index the last one wins;
                // with no match the model stays null.
                if (Integer.valueOf(recordInfoModel.getIndex())==index){
                    userRecordInfoModel=recordInfoModel;
                }
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recordinfo;
    }

    @Override
    protected void initView() {
        UserRecordInfoModel userRecordInfoModel=this.userRecordInfoModel;
        // Without a matching record, the list and title are never set up.
        if (userRecordInfoModel==null){
            return;
        }
        titleName=userRecordInfoModel.getType();

        info_rv=findViewById(R.id.info_rv);
        // Each index picks its own row layout and passes the same number as the adapter's type. An
        // index outside 1 to 13 leaves workInfoAdapter null.
        switch (index){
            case 1:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recycleview_workinfo, data,1);
                break;
            case 2:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_hetonginfo, data,2);
                break;
            case 3:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_schollinginfo, data,3);
                break;
            case 4:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_vocationalqualification, data,4);
                break;
            case 5:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_beforeworkexperience, data,5);
                break;
            case 6:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_pinfo, data,6);
                break;
            case 7:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_addressinfo, data,7);
                break;
            case 8:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_fasrinfo, data,8);
                break;
            case 9:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_cinfo, data,9);
                break;
            case 10:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_ocinfo, data,10);
                break;
            case 11:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_painfo, data,11);
                break;
            case 12:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_awardinfo, data,12);
                break;
            case 13:
                workInfoAdapter = new WorkInfoAdapter<T>(R.layout.item_recyclerview_relativeinfo, data,13);
                break;
        }
        MyItemDecoration myItemDecoration = new MyItemDecoration(this, 0);

        info_rv.setLayoutManager(new LinearLayoutManager(this));
        info_rv.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, true, 0,0));
        info_rv.setAdapter(workInfoAdapter);

    }

    @Override
    protected void initListener() {
        // titleName is the record's type string, or null when initView returned early.
        setTitleBarText(titleName);
    }

    @Override
    protected void initData() {
        // Maps each index to the model class name sent with the request, using the same numbering
        // as initView; for example, 3 requests SchoolingInfoModel.
        switch (index){
            case 1:
                getInfoData(index,"WorkInfoModel");
                break;
            case 2:
                getInfoData(index,"HeTongInfoModel");
                break;
            case 3:
                getInfoData(index,"SchoolingInfoModel");
                break;
            case 4:
                getInfoData(index,"VocationalQualificationModel");
                break;
            case 5:
                getInfoData(index,"BeforeWorkExperienceModel");
                break;
            case 6:
                getInfoData(index,"PoliticalInformationModel");
                break;
            case 7:
                getInfoData(index,"AddressInfoModel");
                break;
            case 8:
                getInfoData(index,"FamilyAndSocialRelationsModel");
                break;
            case 9:
                getInfoData(index,"CertificateInfoModel");
                break;
            case 10:
                getInfoData(index,"OnlyChildInfoModel");
                break;
            case 11:
                getInfoData(index,"PostAppointmentModel");
                break;
            case 12:
                getInfoData(index,"AwardInfoModel");
                break;
            case 13:
                getInfoData(index,"RelativeInfoModel");
                break;

        }
    }

    /**
     * Requests records of the given index from the /ilink-user/bus/getPersonRecord path through
     * the CONTACT ability. Nothing is returned here; the result is delivered later to onNextNew.
     */
    public void getInfoData(int index, String className){
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).getRecordInfo(this, "/ilink-user/bus/getPersonRecord", "USER_ID_PLACEHOLDER",index,className,true);

    }
    @Override
    protected void onNextNew(BaseEvent baseEvent) {
      // Events whose type differs from this screen's index are ignored, so replies for other
      // sections cannot overwrite this list.
      if (baseEvent instanceof WorkInfoEvent && ((WorkInfoEvent) baseEvent).getType() == index){
          WorkInfoEvent event=(WorkInfoEvent) baseEvent;
          if (event.isSuccess()){
              data.clear();
              data.addAll(event.getList());
              // The adapter is null when initView returned early or the index had no layout, so
              // only the data is updated then.
              if (workInfoAdapter!=null){
                  workInfoAdapter.notifyDataSetChanged();
              }
          }else {
              // On failure the current list is left unchanged and a no-data toast is shown.
              ToastComponent.info(this, "暂无数据");

          }
      }
    }
}
