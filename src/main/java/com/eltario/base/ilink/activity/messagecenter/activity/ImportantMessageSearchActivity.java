/*
 * Searches important messages as the user types. Each non-empty keyword sends a request for the
 * current IM account, and the callback turns the reply into ImportantMessageEntity objects shown
 * in a RecyclerView, or shows the empty placeholder when nothing matches. strKeyWork holds the
 * latest keyword and is shared by the text listener, the search action and the request callback.
 * The callback drops any reply whose keyword is no longer current. After each successful reply the
 * adapter holds the same list object as data, so clearing data and notifying the adapter empties
 * the shown results.
 */
package com.eltario.base.ilink.activity.messagecenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.messagecenter.adapter.ImportantMessageAdapter;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMessageEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportantMessageSearchActivity extends DPBaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout ll_nothing, ll_title_bar, ll_search_record;
    private List<ImportantMessageEntity> data = new ArrayList<>();
    private CustomSreachViewNoImg search_view_custom;
    TextView tv_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate, so they already hold false while the base
        // class's onCreate runs.
        ALLOW_TITLEBAR_SHOW=false;
        ALLOW_GOBACK = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_important_message_search;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_important_message);
        ll_nothing = (LinearLayout) findViewById(R.id.ll_nothing);
        search_view_custom = (CustomSreachViewNoImg) findViewById(R.id.search_view_custom);
        tv_search = (TextView) findViewById(R.id.tv_search);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        search_view_custom.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String str) {
                // Clearing first matters because after a successful reply the adapter holds this
                // same list object, so clearing it and notifying below empties the visible
                // results.
                data.clear();
                strKeyWork = str;
                // An empty keyword sends no request; it hides the clear icon and the list and
                // shows the placeholder instead.
                if(str.length() == 0){
                    search_view_custom.setRightIconVisibility(false);
                    if (importantMessageAdapter != null) {
                        importantMessageAdapter.notifyDataSetChanged();
                    }
                    recyclerView.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                }else {
                    search_view_custom.setRightIconVisibility(true);
                    // One request goes out per text change, so replies for earlier keywords may
                    // still arrive; the callback filters them by comparing against strKeyWork.
                    queryImportantMessage(strKeyWork);
                }

            }
        });

        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String inputStr) {
                // The submitted keyword becomes current before the request, so replies for older
                // keywords are ignored.
                strKeyWork = inputStr;
                data.clear();
                queryImportantMessage(strKeyWork);
            }
        });

        search_view_custom.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view_custom.clear();
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv_search closes the search screen rather than starting a search.
                finish();
            }
        });
    }


    /**
     * Latest keyword, written by both search listeners and read by the request callback to discard
     * replies for outdated keywords.
     */
    private String strKeyWork;
    /**
     * Null until the first successful reply, then replaced by a new adapter on each reply.
     */
    ImportantMessageAdapter importantMessageAdapter;


    private void queryImportantMessage(final String string) {

        // The ability is looked up from the gateway on every query and cast to
        // ImportantMsgAbility.
        ImportantMsgAbility importantmsgAbility = (ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG);

        importantmsgAbility.msgAllListByAccid(getActivity(), ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/msgAllListByAccid/", UserData.getInstance().getIMAccount(getActivity()), "1000", "1", string, new CreateImportantMessageCallBack() {
            @Override
            public void success(ImportantMsgModel responses) {
                Log.d("lch", getClass().getSimpleName()+"success" + responses.getData().toString());
                // Stale reply guard: if the user typed "ab" then "abc", the reply for "ab" arrives
                // with string "ab" unequal to strKeyWork "abc" and is dropped.
                if (!string.equals(strKeyWork)) {
                    return;
                }

                try {
                    // The reply data is serialised back to JSON by Gson and reparsed with
                    // org.json, and only the first element's "list" array is used. An empty array
                    // makes get(0) throw JSONException, which is caught below and leaves the
                    // screen unchanged.
                    JSONArray dataArray = new JSONArray(new Gson().toJson(responses.getData()));
                    JSONObject dataObject = new JSONObject(dataArray.get(0).toString());
                    JSONArray jsonArrayList = dataObject.getJSONArray("list");
                    if (jsonArrayList.length() > 0) {
                        Log.d("lch", getClass().getSimpleName()+"jsonArrayList" + jsonArrayList.getJSONObject(0).optString("body"));
                    }
                    //返回已经封装好的实体类
                    Type listType = new TypeToken<List<ImportantMessageEntity>>() {
                    }.getType();
                    // data now points to a fresh list, which is also handed to the new adapter
                    // below.
                    data = new Gson().fromJson(String.valueOf(jsonArrayList), listType);

                    // The list is only made visible when there are results. With zero results the
                    // empty placeholder is shown instead.
                    if (data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_nothing.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }

                    // A new adapter and layout manager are built on every reply instead of
                    // updating the previous adapter.
                    importantMessageAdapter = new ImportantMessageAdapter(getActivity(), R.layout.item_important_message, data);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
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
                // On failure only a log line is written; the previous results and visibility stay
                // as they were.
                Log.d("lch", getClass().getSimpleName()+"fail");
            }
        });

    }
}
