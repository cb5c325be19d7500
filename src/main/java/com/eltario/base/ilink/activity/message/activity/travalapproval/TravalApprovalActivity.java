/*
 * Shows a list of travel approval messages for one app. The app id, logo and name come from the
 * launching intent's extras: the name becomes the title bar text, the id goes to the message
 * service, and the logo is set on every row. initMessage asks MessageAbility for messages. When a
 * successful MessageEvent arrives, onNextNew parses each message's ExtParameters JSON into a
 * TravalApprovalModel, appends it to the list the adapter was built on, and refreshes the adapter.
 * initView must have run before an event is handled, because onNextNew uses the adapter that
 * initView creates.
 */
package com.eltario.base.ilink.activity.message.activity.travalapproval;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.baseability.MessageAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.message.ContentMessageBean;
import com.eltario.baseabilitysdk.event.message.MessageEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TravalApprovalActivity extends DPBaseActivity {
    private RecyclerView rv_message;
    /**
     * This list is shared with the adapter, which is built on it in initView. Rows appear by
     * adding to this list and notifying the adapter. Nothing here ever clears it.
     */
    private List<TravalApprovalModel> travalApprovalModels = new ArrayList<>();
    private TravalApprovalAdapter travalApprovalAdapter;
    private String APP_NAME="";
    private String APP_LOGO="";
    private String APP_ID="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travalapproval;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate runs, so they are already set if the base
        // class calls initListener or initData from there. The code expects the intent to carry
        // extras; getExtras() is used without a check.
        APP_ID=this.getIntent().getExtras().getString("APP_ID");
        APP_LOGO=this.getIntent().getExtras().getString("APP_LOGO");
        APP_NAME=this.getIntent().getExtras().getString("APP_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        rv_message=(RecyclerView)findViewById(R.id.rv_message);
        travalApprovalAdapter=new TravalApprovalAdapter(R.layout.item_recyclerview_travalapproval,travalApprovalModels,this);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(travalApprovalAdapter);

    }

    @Override
    protected void initListener() {
        setTitleBarText(APP_NAME);
    }

    @Override
    protected void initData() {
        initMessage();
    }
    private void initMessage(){
        // The first path and APP_ID select the message list to fetch. The second path is passed
        // with the same key and APP_ID. The results are handled by onNextNew when a MessageEvent
        // is delivered.
        MessageAbility  messageAbility = (MessageAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.MESSAGESERVICE);
        messageAbility.getMessage2(this,"/ilink-msg/bus/getUserMsgList"
                ,"DD74F408961466C2F2EA563A77885228"
                ,APP_ID
                ,true
                ,"/ilink-msg/bus/updateUserMsgReadState"
                ,"DD74F408961466C2F2EA563A77885228"
                ,APP_ID
                ,false);

    }

    @Override
    protected void onNextNew(BaseEvent eventBase) {
        if(eventBase instanceof MessageEvent){
            MessageEvent messageEvent=(MessageEvent)eventBase;
            // When isaBoolean() is false the event is ignored and the list is left unchanged.
            if(messageEvent.isaBoolean()){
                // A missing key or bad JSON in any bean throws to the catch. Later beans are
                // skipped, but models added before the failure stay in the list and the catch
                // still calls notifyDataSetChanged.
                try{
                    for(ContentMessageBean bean:messageEvent.getData()){
                        // Beans with a null or empty ExtParameters produce no row and do not stop
                        // the loop.
                        if(!TextUtils.isEmpty(bean.getExtParameters())){
                            //解析ExtParameters与页面对应
                            JSONObject jsonObject=new JSONObject(bean.getExtParameters());
                            TravalApprovalModel travalApprovalModel=new TravalApprovalModel();
                            travalApprovalModel.setTravalApprovalNo(jsonObject.getString("travalApprovalNo"));
                            // Every row gets the same logo, taken from the APP_LOGO extra rather
                            // than from the message.
                            travalApprovalModel.setAppHeadImg(APP_LOGO);
                            travalApprovalModel.setTravalApprovalName(jsonObject.getString("travalApprovalName"));
                            travalApprovalModel.setTravalDays(jsonObject.getInt("travalDays"));
                            travalApprovalModel.setStartDate(jsonObject.getString("startDate"));
                            travalApprovalModel.setStartDateWeek(jsonObject.getString("startDateWeek"));
                            travalApprovalModel.setEndDate(jsonObject.getString("endDate"));
                            travalApprovalModel.setEndDateWeek(jsonObject.getString("endDateWeek"));
                            travalApprovalModel.setToTravalCity(jsonObject.getString("toTravalCity"));
                            // create_time is kept unscaled. The adapter multiplies it by 1000, so
                            // it is treated as seconds; for example, 60 becomes 60000 ms.
                            travalApprovalModel.setCreateDate(bean.getCreate_time());
                            travalApprovalModels.add(travalApprovalModel);
                        }
                    }
                    // Each successful event appends to the rows already shown, so a second event
                    // adds its rows after the first event's rows.
                    travalApprovalAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                    travalApprovalAdapter.notifyDataSetChanged();
                }

            }
        }


    }
}
