/*
 * Lists the team members who have not yet acknowledged a team message and opens a member's contact
 * page when their row is tapped. It takes the message from the host activity's "EXTRA_MESSAGE"
 * extra and initialises the activity-scoped AckMsgViewModel with it. It then observes
 * TeamMsgAckInfo and rebuilds dataSource, the list the adapter draws from, from the unacknowledged
 * accounts on each change. A tap resolves the IM account to an employee and routes to the contacts
 * activity. onCreateView must run before findViews, and initAdapter before findViews, because
 * findViews reads both rootView and dataSource.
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
import com.eltario.android.im.session.model.AckMsgViewModel;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

public class UnreadAckMsgFragment extends TFragment {

    /**
     * Set in onCreateView, so findViews can only run once the view has been inflated.
     */
    private View rootView;
    private RecyclerView contact_recyclerview;
    private UserInfoAckMsgAdapter userAdapter;
    /**
     * The adapter holds this same instance, so the observer must clear and refill it in place
     * rather than reassign it.
     */
    private List<AckMsgDetailAdapter.AckMsgDetailItem> dataSource;
    private AckMsgViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dataSource must exist before findViews passes it to the adapter constructor.
        initAdapter();
        findViews();
        IMMessage message = (IMMessage) getActivity().getIntent().getSerializableExtra("EXTRA_MESSAGE");
        // The view model is shared at activity scope, so fragments hosted in the same activity and
        // asking for this class reach one instance.
        viewModel = ViewModelProviders.of(getActivity()).get(AckMsgViewModel.class);
        viewModel.init(message);
        // The observer is bound to this fragment's lifecycle rather than the activity's.
        viewModel.getTeamMsgAckInfo().observe(this, new Observer<TeamMsgAckInfo>() {
            @Override
            public void onChanged(@Nullable TeamMsgAckInfo teamMsgAckInfo) {
                // This reads the unacknowledged list from the same info object the read list uses.
                // For example, ["x_robot", "y"] produces a single row for y.
                List<String> unAckAccountList = teamMsgAckInfo.getUnAckAccountList();
                dataSource.clear();
                for (String str:unAckAccountList){
                    // robot accounts are not listed
                    if(!str.endsWith("_robot"))dataSource.add(new AckMsgDetailAdapter.AckMsgDetailItem(teamMsgAckInfo.getTeamId(),str));
                }
                // The list is rebuilt wholesale, so a full redraw is requested.
                userAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unread_ack_msg, container, false);
        return rootView;
    }

    private void initAdapter() {
        dataSource = new ArrayList<>();
    }

    private void findViews() {
        contact_recyclerview = rootView.findViewById(R.id.contact_recyclerview);
        // The adapter is given the live dataSource reference that the observer mutates.
        userAdapter = new UserInfoAckMsgAdapter(R.layout.item_recyclerview_persion3,dataSource,getActivity());
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        contact_recyclerview.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into dataSource because the adapter shares that list.
                getStationByIMId(dataSource.get(position).getAccount());
            }
        });
    }

    /**
     * Resolves an IM account to an employee through the gateway's contact ability. Navigation
     * happens only when at least one employee comes back.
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
                // A null or empty result stops here without navigating or informing the user.
                if (employeeModels == null || employeeModels.isEmpty()) {
                    return;
                }
                // Only the first returned employee's code is passed as "userCode".
                final String employCode = employeeModels.get(0).getCode();
                ARouter.getInstance()
                        .build("/eltario/base/ilink/activity/contacts/activity")
                        .withString("userCode", employCode)
                        .navigation();
            }

            // Lookup failures are dropped silently.
            @Override
            public void doFailed(String s) {

            }
        });
    }
}
