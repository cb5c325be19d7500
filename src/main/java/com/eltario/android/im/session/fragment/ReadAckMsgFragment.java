/*
 * Lists the team members who have acknowledged a team message and opens a member's contact page
 * when their row is tapped. onActivityCreated takes the message from the host activity's
 * "EXTRA_MESSAGE" extra and hands it to the activity-scoped AckMsgViewModel. It then observes the
 * view model's TeamMsgAckInfo and rebuilds dataSource, the list the adapter draws from, on each
 * change. A tap resolves the row's IM account to an employee through the contact ability and
 * routes to the contacts activity with that employee's code. Calls must run in order: onCreateView
 * fills rootView and initAdapter creates dataSource, and findViews needs both.
 */
package com.eltario.android.im.session.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.android.im.R;
import com.eltario.android.im.session.adapter.AckMsgDetailAdapter;
import com.eltario.android.im.session.adapter.UserInfoAckMsgAdapter;
import com.eltario.android.im.session.fragment.tab.AckMsgTabFragment;
import com.eltario.android.im.session.model.AckMsgViewModel;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

public class ReadAckMsgFragment extends AckMsgTabFragment {

    /**
     * Set in onCreateView, so findViews only works once the view has been inflated.
     */
    private View rootView;
    private RecyclerView contact_recyclerview;
    private UserInfoAckMsgAdapter userAdapter;
    /**
     * The adapter is built on this exact list instance, so updates clear and refill it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<AckMsgDetailAdapter.AckMsgDetailItem> dataSource;
    private AckMsgViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must come before findViews, because the adapter constructor takes dataSource and
        // would otherwise receive null.
        initAdapter();
        findViews();
        IMMessage message = (IMMessage) getActivity().getIntent().getSerializableExtra("EXTRA_MESSAGE");
        // The view model is scoped to the activity rather than the fragment, so another fragment
        // requesting the same class from the same activity gets this instance.
        viewModel = ViewModelProviders.of(getActivity()).get(AckMsgViewModel.class);
        viewModel.init(message);
        // The observer is tied to this fragment's view lifecycle, so it is removed when the view
        // is destroyed.
        viewModel.getTeamMsgAckInfo().observe(getViewLifecycleOwner(), new Observer<TeamMsgAckInfo>() {
            @Override
            public void onChanged(@Nullable TeamMsgAckInfo teamMsgAckInfo) {
                // Every change rebuilds the list from the full acknowledged set. For example,
                // accounts ["a", "b_robot", "c"] yield two rows, a and c, each tagged with the
                // team id.
                List<String> ackAccountList = teamMsgAckInfo.getAckAccountList();
                dataSource.clear();
                for (String str: ackAccountList) {
                    // robot accounts are not listed
                    if(!str.endsWith("_robot"))dataSource.add(new AckMsgDetailAdapter.AckMsgDetailItem(teamMsgAckInfo.getTeamId(),str));
                }
                // The whole list may have changed, so the adapter is told to redraw everything
                // rather than particular items.
                userAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This abstract hook from AckMsgTabFragment has no setup of its own here.
     */
    @Override
    protected void onInit() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_read_ack_msg, container, false);
        return rootView;
    }

    private void initAdapter() {
        dataSource = new ArrayList<>();
    }

    private void findViews() {
        contact_recyclerview = rootView.findViewById(R.id.contact_recyclerview);
        // The adapter receives the dataSource reference, and later changes to that list show after
        // a notify call.
        userAdapter = new UserInfoAckMsgAdapter(R.layout.item_recyclerview_persion3,dataSource,getActivity());
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        contact_recyclerview.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataSource directly, which stays correct only while the
                // adapter and this field share one list.
                getStationByIMId(dataSource.get(position).getAccount());
            }
        });
    }
    /**
     * Looks up the employee behind an IM account through the gateway's contact ability. Only a
     * non-empty result leads to navigation.
     */
    private void getStationByIMId(String code) {
        ContactAbility ability = (ContactAbility) AbilityGateWay.getInstance()
                .getAbility(AbilityAbscractModuleConstants.CONTACT);
        ability.getUserInfoByIMId(getContext(), code, false, new BaseIntnetCallBack<EmployeeModel>() {
            @Override
            public void doSuccess(String s) {
            }

            @Override
            public void doSuccessData(List<EmployeeModel> employeeModels) {
                // A null or empty result ends the tap with no navigation and no message to the
                // user.
                if (employeeModels == null || employeeModels.isEmpty()) {
                    return;
                }
                // Only the first employee's code is used, even if the lookup returns several
                // matches.
                final String employCode = employeeModels.get(0).getCode();
                ARouter.getInstance()
                        .build("/eltario/base/ilink/activity/contacts/activity")
                        .withString("userCode", employCode)
                        .navigation();
            }

            // A failed lookup is ignored, so the tap simply has no visible effect.
            @Override
            public void doFailed(String s) {

            }
        });
    }


}
