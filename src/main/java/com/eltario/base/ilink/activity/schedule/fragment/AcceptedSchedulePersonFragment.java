package com.eltario.base.ilink.activity.schedule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.adapter.UserInfoTypeAdapter;
import com.eltario.base.ilink.activity.schedule.event.AcceptedPersonEvent;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 已接受日程的参与人界面
 */
public class AcceptedSchedulePersonFragment extends DPBaseFragment
{
    private UserInfoTypeAdapter userAdapter;

    private List<DepartmentModel> datas_person = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        setTopMargin = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        RecyclerView contact_recyclerview = (RecyclerView) mBaseView.findViewById(R.id.contact_recyclerview);
        userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion, datas_person, getActivity());
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        contact_recyclerview.setAdapter(userAdapter);
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void onNextNew(BaseEvent event)
    {
        if (event instanceof AcceptedPersonEvent)
        {
            datas_person.clear();
            datas_person.addAll(((AcceptedPersonEvent) event).getJoinPersonInfoModel().getPersons());
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_unacceptedschedule;
    }
}
