package com.eltario.base.ilink.activity.messagecenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.messagecenter.activity.CreateImportantMessageActivity;
import com.eltario.base.ilink.activity.messagecenter.adapter.ImportantMessageAdapter;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMessageEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读的重要消息：列出当前 IM 账号还没读的重要消息，行与 AllMessageFragment 相同。
 */
public class UnreadFragment extends DPBaseFragment {

    private RecyclerView recyclerView;
    private RelativeLayout rl_add_important_message;
    ImportantMessageAdapter importantMessageAdapter;
    private List<ImportantMessageEntity> data=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTopMargin=false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) mBaseView.findViewById(R.id.rv_important_message);
        rl_add_important_message=(RelativeLayout) mBaseView.findViewById(R.id.rl_add_important_message);

        ((ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG)).msgNotReadListByAccid(getActivity(), ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/msgNotReadListByAccid/", UserData.getInstance().getIMAccount(getActivity()), "1000", "1","", new CreateImportantMessageCallBack() {
            @Override
            public void success(ImportantMsgModel data) {
                Log.d("lch", getClass().getSimpleName() + "success" + data.getData().toString());
                try {
                    JSONArray array=new JSONArray(new Gson().toJson(data.getData()));
                    JSONObject object=new JSONObject(array.get(0).toString());
                    JSONArray jsonArrayList=object.getJSONArray("list");
                    Log.d("lch", getClass().getSimpleName() + "jsonArrayList" + jsonArrayList.getJSONObject(0).optString("body"));
                    Type type = new TypeToken<List<ImportantMessageEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    UnreadFragment.this.data=gson.fromJson(String.valueOf(jsonArrayList), type);
                    importantMessageAdapter = new ImportantMessageAdapter(getActivity(),R.layout.item_important_message, UnreadFragment.this.data);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
                        @Override
                        public boolean canScrollVertically() {
                            return true;
                        }
                    });
                    recyclerView.setAdapter(importantMessageAdapter);
                    importantMessageAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail() {
                Log.d("lch", getClass().getSimpleName() + "fail");
            }
        });

    }

    @Override
    protected void initListener() {
        rl_add_important_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(CreateImportantMessageActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sent;
    }

}
