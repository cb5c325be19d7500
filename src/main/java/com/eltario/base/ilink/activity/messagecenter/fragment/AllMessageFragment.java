/*
 * Loads the current user's full important-message list and shows it in a RecyclerView. initView
 * finds the views and asks the important-message ability for the list. The success callback
 * unwraps the response's first element, reads its "list" array, converts it to entities with Gson
 * and installs a new ImportantMessageAdapter on that list. The add button opens the create screen,
 * and onAttach keeps the host activity as an OnChangeMainActivityDatas.
 */
package com.eltario.base.ilink.activity.messagecenter.fragment;

import android.app.Activity;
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

public class AllMessageFragment extends DPBaseFragment {


    private RelativeLayout rl_add_important_message;
    private RecyclerView recyclerView;
    /**
     * Replaced by the parsed list on each successful load. The adapter keeps the same reference,
     * so its recall and delete removals show up here.
     */
    private List<ImportantMessageEntity> data=new ArrayList<>();
    ImportantMessageAdapter importantMessageAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already false while the base class's onCreate
        // runs.
        setTopMargin=false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        rl_add_important_message=(RelativeLayout) mBaseView.findViewById(R.id.rl_add_important_message);
        recyclerView = (RecyclerView) mBaseView.findViewById(R.id.rv_important_message);
        ((ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG)).msgAllListByAccid(getActivity(), ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/msgAllListByAccid/", UserData.getInstance().getIMAccount(getActivity()), "1000", "1","", new CreateImportantMessageCallBack() {
            // Receives the reply to a request that carries the user's IM account plus fixed string
            // arguments.
            @Override
            public void success(ImportantMsgModel data) {
                Log.d("lch", getClass().getSimpleName() + "success" + data.getData().toString());
                try {
                    // getData() is turned back into JSON with Gson so org.json can read it. The
                    // reply must be an array whose first element is an object with a "list" array.
                    // For example, [{"list":[{"body":"{\"msg\":\"hi\"}"}]}] yields one entry, and
                    // its row text is hi.
                    JSONArray array=new JSONArray(new Gson().toJson(data.getData()));
                    JSONObject object=new JSONObject(array.get(0).toString());
                    JSONArray jsonArrayList=object.getJSONArray("list");
                    Log.d("lch", getClass().getSimpleName() + "jsonArrayList" + jsonArrayList.getJSONObject(0).optString("body"));
                    // The anonymous TypeToken subclass keeps the generic type
                    // List<ImportantMessageEntity>, which erasure would drop from a class literal,
                    // so Gson builds entity objects rather than maps.
                    Type type = new TypeToken<List<ImportantMessageEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    AllMessageFragment.this.data=gson.fromJson(String.valueOf(jsonArrayList), type);
                    // A new adapter is built on every successful load and bound to the row layout
                    // item_important_message.
                    importantMessageAdapter = new ImportantMessageAdapter(getActivity(),R.layout.item_important_message, AllMessageFragment.this.data);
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
        return R.layout.fragment_all_message;
    }
    /**
     * Lets the host activity receive a string from this fragment through ChangeMainActivityData.
     */
    public interface OnChangeMainActivityDatas {
        public void ChangeMainActivityData(String data);
    }
    public OnChangeMainActivityDatas changeData;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to implement OnChangeMainActivityDatas; otherwise
        // attaching throws ClassCastException.
        changeData=(OnChangeMainActivityDatas) activity;
    }
}
