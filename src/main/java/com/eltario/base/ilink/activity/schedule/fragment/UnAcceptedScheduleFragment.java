/*
 * Shows the persons carried by an UnacceptedPersonEvent in a vertical list. initView binds an
 * adapter to datas_person, and onNextNew, on each such event, clears that same list, refills it
 * from the event and tells the adapter to redraw.
 */
package com.eltario.base.ilink.activity.schedule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.adapter.UserInfoTypeAdapter;
import com.eltario.base.ilink.activity.schedule.event.UnacceptedPersonEvent;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 待接受日程界面
 */
public class UnAcceptedScheduleFragment extends DPBaseFragment
{
    private RecyclerView contact_recyclerview;

    private UserInfoTypeAdapter userAdapter;

    /**
     * Shared with the adapter and only changed in place, never reassigned, so the adapter always
     * reads the current contents.
     */
    private List<DepartmentModel> datas_person = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Cleared before super.onCreate runs, so the flag is already false for anything the base
        // class does there.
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
        contact_recyclerview = (RecyclerView) mBaseView.findViewById(R.id.contact_recyclerview);

        // The adapter gets datas_person itself, so later changes to that list show up after
        // notifyDataSetChanged.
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
        if (event instanceof UnacceptedPersonEvent)
        {
            UnacceptedPersonEvent unacceptedPersonEvent = (UnacceptedPersonEvent) event;

            if (unacceptedPersonEvent != null)
            {
                //重新获取 先清空之前的
                restoreState();

                // Each event replaces the list rather than adding to it, so a repeated event does
                // not duplicate rows.
                for (DepartmentModel personInfoModel : unacceptedPersonEvent.getJoinPersonInfoModel().getPersons())
                {
                    datas_person.add(personInfoModel);
                }

                userAdapter.notifyDataSetChanged();
            }

        }
    }

    private void restoreState()
    {
        datas_person.clear();

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_unacceptedschedule;
    }


}
