/*
 * Lets the user edit which H5 apps appear under my apps. initData requests the user's app list,
 * and the callback splits it by is_myapp into listData for the top grid and unlistData for the
 * lower grid. sectionApps regroups unlistData into category headers and items in the static
 * dataSetion list. Callbacks from the two adapters move one app at a time between the lists and
 * update its is_myapp flag and sort number. The done button marks the workbench for refresh and
 * sends the chosen apps as a JSON array; on success the activity finishes.
 */
package com.eltario.base.ilink.workbench.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.apps.fragment.WorkBenchsFragment;
import com.eltario.base.ilink.workbench.adapter.EditAllAppsSectionSmallAdapter;
import com.eltario.base.ilink.workbench.adapter.EditMyAppsSmallAdapter;
import com.eltario.base.ilink.workbench.core.H5AppSection;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编辑我的应用
 * <p>
 * Adapter 关系：
 * 1、界面上方：我的应用---> editMyAppsSmallAdapter
 * 2、界面下方：更多应用（H5应用分类管理）------>editAllAppsSectionSmallAdapter
 *
 */

public class EditAppsActivity extends DPBaseActivity {


    private RecyclerView myapps_rv;
    private RecyclerView more_apps_rv;

    // 数据源
    private List<H5AppModel> listData = new ArrayList<>();
    private List<H5AppModel> unlistData = new ArrayList<>();

    //上边的我的应用Adapter:EditMyAppsSmallAdapter 编辑我的应用
    private EditMyAppsSmallAdapter editMyAppsSmallAdapter;

    //下边 更多应用Adapter：EditAllAppsSectionSmallAdapter 编辑全部应用
    private EditAllAppsSectionSmallAdapter editAllAppsSectionSmallAdapter;
    /**
     * These lists are static, so all instances of this activity share them. sectionApps clears and
     * refills both on every call, and dataSetion is the list handed to the lower adapter.
     */
    private static List<String> setionHeadList = new ArrayList<>();
    private static List<H5AppSection> dataSetion = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editapps;
    }

    @Override
    protected void initView() {

        setTitleBarText("编辑应用");
        setExtendButtonText(getString(R.string.done));
        onExtendTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh flag is set before the save request is sent, whatever its result
                // turns out to be.
                WorkBenchsFragment.isFresh = true;
                save();
            }
        });

        myapps_rv = findViewById(R.id.myapps_rv);
        more_apps_rv = findViewById(R.id.more_apps_rv);

        // 上方我的应用
        myapps_rv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        editMyAppsSmallAdapter = new EditMyAppsSmallAdapter(getActivity(), R.layout.item_editapps, listData);
        myapps_rv.setAdapter(editMyAppsSmallAdapter);

        // 下方：更多应用（H5应用分类管理）
        more_apps_rv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        editAllAppsSectionSmallAdapter = new EditAllAppsSectionSmallAdapter(getActivity(), R.layout.item_editapps, R.layout.item_h5app_head, dataSetion);
        more_apps_rv.setAdapter(editAllAppsSectionSmallAdapter);

    }

    @Override
    protected void initListener() {
        //我的应用 接口回调 Remove2AllApps
        editMyAppsSmallAdapter.setRemove2AllApps(new EditMyAppsSmallAdapter.Remove2AllApps() {
            @Override
            public void remove2AllApps(H5AppModel item) {
                // The removed app keeps its old sort number and the apps left in listData are not
                // renumbered. The lower grid is rebuilt from the whole of unlistData, so the app
                // appears under its category header.
                listData.remove(item);
                item.setIs_myapp(0);
                unlistData.add(item);
                sectionApps(unlistData);
                editMyAppsSmallAdapter.notifyDataSetChanged();
            }
        });
        // 更多应用接口回调add2MyApps
        editAllAppsSectionSmallAdapter.setAdd2MyApps(new EditAllAppsSectionSmallAdapter.Add2MyApps() {
            @Override
            public void add2MyApps(H5AppModel item) {
                // The check runs before adding, so an add goes through while the list holds up to
                // six apps. With 6 apps the seventh is accepted; with 7 the toast is shown and
                // nothing moves.
                if( listData.size() > 6 ){
                    ToastComponent.info(getActivity(),getString(R.string.toast_app_config));
                    return;
                }
                unlistData.remove(item);
                item.setIs_myapp(1);
                // The sort number is the list size taken before adding, so it is a zero-based
                // position: an app added to a list of 3 gets "3".
                item.setMyapp_sort_num(String.valueOf(listData.size()));
                listData.add(item);
                sectionApps(unlistData);
                editMyAppsSmallAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        CommonRequestCenter.initUserH5AppList(getActivity(), false, 1, initH5AppListCallBack);
    }

    /**
     * 进行分组显示----
     * @param infoModels
     */
    public  void sectionApps(List<H5AppModel> infoModels){
        // The first pass collects each distinct category name in order of first appearance. The
        // second pass emits a header for each name, followed by every app of that category. For
        // example, apps in categories A, B, A give the sequence A header, first app, third app, B
        // header, second app. Each call does one comparison per header and app pair.
        dataSetion.clear();
        setionHeadList.clear();
        for (int i = 0; i < infoModels.size(); i++) {
            String categoryName = infoModels.get(i).getCategory_name();
            if (!setionHeadList.contains(categoryName)) {
                setionHeadList.add(categoryName);
            }
        }
        for (int i = 0; i < setionHeadList.size(); i++) {
            dataSetion.add(new H5AppSection(true, setionHeadList.get(i)));
            for (int i1 = 0; i1 < infoModels.size(); i1++) {
                H5AppModel item = infoModels.get(i1);
                // Category names are compared with equals, so names that differ only in case or
                // spacing form separate sections.
                if (item.getCategory_name().equals(setionHeadList.get(i))) {
                    dataSetion.add(new H5AppSection(item));
                }
            }
        }
        editAllAppsSectionSmallAdapter.notifyDataSetChanged();
    }

    // H5应用网络请求返回数据
    private InitH5AppListCallBack initH5AppListCallBack = new InitH5AppListCallBack() {

        @Override
        public void doSuccess(List<H5AppModel> appIcon) {
            // Whatever each adapter's getData returns is emptied before regrouping. When appIcon
            // is null, nothing is regrouped and both grids stay empty.
            editMyAppsSmallAdapter.getData().clear();
            editAllAppsSectionSmallAdapter.getData().clear();
            if( appIcon != null ){
                groupData(appIcon);
            }
        }

        @Override
        public void doFail(String errMsg) {

        }

    };

    /**
     * 对应用进行分组 我的应用和所有应用。
     * @param appIcon  H5应用
     */
    public void groupData( List<H5AppModel>  appIcon ){
        for( H5AppModel item:appIcon ){
            // Only an is_myapp value of exactly 1 puts an app in my apps; any other value sends it
            // to the lower grid.
            if( item.getIs_myapp() == 1 ){
                listData.add(item);
            }else{
                unlistData.add(item);
            }
        }
        editMyAppsSmallAdapter.notifyDataSetChanged();
        sectionApps(unlistData);

    }


    /**
     * 保存更改后的H5应用
     */
    public void save(){
        String app;
        // An empty selection is sent as an empty string, not as an empty JSON array.
        if( listData == null || listData.size() <= 0 ){
            app = "";
        }else{
            app = formatData(listData);
        }
        CommonRequestCenter.updateUserAppList(getActivity(), false, app,
                new BaseIntnetCallBack<Void>() {
                    @Override
                    public void doSuccess(String  msg) {

                        ToastComponent.info(getActivity(),getString(R.string.save_successfully));
                        // Resetting the flag to false means AppsCenterActivity stays open when the
                        // user returns to it.
                        AppsCenterActivity.finishLock = false;
                        finish();
                    }

                    @Override
                    public void doFailed(String msg) {
                        ToastComponent.info(getActivity(), getString(R.string.toast_save_error)+msg);
                    }

                    @Override
                    public void doSuccessData(List<Void> tInfoList) {

                    }
                });
    }

    /**
    * sort;实际返回数据结构
    * {"app_id":"1111", "sort_num":"1111"}
    */
    public String formatData( List<H5AppModel> upAppLists ){
        // Each app becomes an object holding app_id and its current myapp_sort_num, in list order.
        // If a put throws, the exception is printed and the array built so far is returned.
        JSONArray  mJSONArray = new JSONArray();
        try{
            for( H5AppModel  entity: upAppLists ){
                JSONObject mJSONObject = new JSONObject();
                mJSONObject.put("app_id",entity.getApp_id());
                mJSONObject.put("sort_num",entity.getMyapp_sort_num());
                mJSONArray.put(mJSONObject);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return mJSONArray.toString();
    }

}
