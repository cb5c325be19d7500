/*
 * Hosts a WorkBenchFragment inside a pull-to-refresh screen with a title bar. A pull runs refresh,
 * which posts an H5AppRefreshEvent over RxBus and asks the refresh layout to finish. A successful
 * StopRefreshEvent delivered to onNext finishes it straight away. The extend button in the title
 * bar opens VoiceAssistantActivity.
 */
package com.eltario.base.ilink.activity.apps.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.activity.VoiceAssistantActivity;
import com.eltario.base.ilink.workbench.event.H5AppRefreshEvent;
import com.eltario.base.ilink.workbench.fragment.WorkBenchFragment;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.home.StopRefreshEvent;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseRefreshFragment;

public class AppsFragment extends DPBaseRefreshFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before the super call, so the base view creation already sees the title bar
        // enabled.
        ALLOW_TITLEBAR_SHOW = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Set before super.initView for the same reason: the base setup then runs with the footer
        // turned off.
        HAS_FOOTER = false;
        super.initView();
        setTitleBarText("工作台");
        showFragment(R.id.fl_applist_container,new WorkBenchFragment());
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void listener() {
        setExtendButtonImage(R.mipmap.icon_nav_robot);
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(VoiceAssistantActivity.class);
            }
        });
    }

    @Override
    protected void refresh() {
        refreshAppFragment();
        // The 2000 argument goes to finishRefresh, so the indicator can stop even if no
        // StopRefreshEvent arrives.
        mRefreshLayout.finishRefresh(2000);
    }

    @Override
    protected void initData() {
        initMarquee();
    }

    protected void refreshAppFragment(){
        RxBus.getInstance().post(new H5AppRefreshEvent(true));
    }

    public void initMarquee(){

    }

    @Override
    protected void onNext(BaseEvent event) {
        // Only successful StopRefreshEvents end the refresh early; any other event is ignored
        // here.
        if(event instanceof StopRefreshEvent && ((StopRefreshEvent) event).isSuccess()){
            mRefreshLayout.finishRefresh();
            Log.i("xxxx","stop");
        }
    }
}
