/*
 * Loads the messages the current user has sent and shows them with ImportantMessageAdapter.
 * initView requests the list from the msgSenderListByAccid endpoint with the user's IM account.
 * The success callback takes the first element of the reply data and reads its "list" array. It
 * then maps that array to entities with Gson and sets a new adapter and layout manager on the
 * RecyclerView. The add button opens the create screen.
 */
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

public class SentFragment extends DPBaseFragment {

    private RecyclerView recyclerView;
    private RelativeLayout rl_add_important_message;
    ImportantMessageAdapter importantMessageAdapter;
    /**
     * Points at the parsed list after each successful load. The adapter shares this reference, so
     * its recall and delete removals change it too.
     */
    private List<ImportantMessageEntity> data=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class already sees false during its own
        // onCreate.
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

        ((ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG)).msgSenderListByAccid(getActivity(), ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/msgSenderListByAccid/", UserData.getInstance().getIMAccount(getActivity()), "1000", "1","", new CreateImportantMessageCallBack() {
            @Override
            public void success(ImportantMsgModel data) {
                Log.d("lch", getClass().getSimpleName() + "success" + data.getData().toString());
                try {
                    // The reply has the same shape as the full list: an array whose first object
                    // holds "list". An empty reply or a missing key throws JSONException, which is
                    // caught below, and that load sets no adapter.
                    JSONArray array=new JSONArray(new Gson().toJson(data.getData()));
                    JSONObject object=new JSONObject(array.get(0).toString());
                    JSONArray jsonArrayList=object.getJSONArray("list");
                    Log.d("lch", getClass().getSimpleName() + "jsonArrayList" + jsonArrayList.getJSONObject(0).optString("body"));
                    Type type = new TypeToken<List<ImportantMessageEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson needs the TypeToken type to produce ImportantMessageEntity objects; the
                    // resulting list is what the adapter reads and removes from.
                    SentFragment.this.data=gson.fromJson(String.valueOf(jsonArrayList), type);
                    importantMessageAdapter = new ImportantMessageAdapter(getActivity(),R.layout.item_important_message, SentFragment.this.data);
                    // The anonymous LinearLayoutManager only overrides canScrollVertically, which
                    // returns true.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
                        @Override
                        public boolean canScrollVertically() {
                            return true;
                        }
                    });
                    // setAdapter is followed by notifyDataSetChanged, and both run again on each
                    // successful load.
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
        // Opens CreateImportantMessageActivity through the base fragment's jumpToActivity.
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
