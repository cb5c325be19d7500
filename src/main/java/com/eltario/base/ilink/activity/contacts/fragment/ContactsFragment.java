/*
 * Contacts tab screen: it shows the user's company and department entries, a count of other
 * organizations, a list of contacts and a new-friend badge, and it opens the related activities on
 * tap. initView builds the views and adapters, initListener wires clicks, and initData and
 * onHiddenChanged fill the company and department models through getCurrentDept. initNearPersion
 * is called from several lifecycle points to request the contact list. Results arrive as bus
 * events in onNextNew, which rewrites the shared lists in place and notifies the adapters.
 * Department and company taps first reset the shared OrganizationNavigator before starting
 * OrganizationContentActivity.
 */
package com.eltario.base.ilink.activity.contacts.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.NearContactPersionActivity;
import com.eltario.base.ilink.activity.contacts.activity.NearOrganizationActivity;
import com.eltario.base.ilink.activity.contacts.activity.OrganizationContentActivity;
import com.eltario.base.ilink.activity.contacts.activity.OtherDeptActivity;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.contacts.adapter.TextLineTypeAdapter;
import com.eltario.base.ilink.activity.contacts.adapter.UserInfoTypeAdapter;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.base.ilink.activity.home.activity.HomeSearchActivity;
import com.eltario.base.ilink.activity.im.NewFriendMsgNumEvent;
import com.eltario.base.ilink.activity.im.activity.MyFriendsActivity;
import com.eltario.base.ilink.activity.im.activity.MyGroupsActivity;
import com.eltario.base.ilink.activity.im.activity.NewFriendListActivity;
import com.eltario.base.ilink.commen.ViewSetting;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetDeptListEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearPersionEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.Watermark;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class ContactsFragment extends DPBaseFragment implements View.OnClickListener, OnLimitClickListener {

    /**
     * Row that leads to the other-organizations screen; it is shown only when the user belongs to
     * more than one organization.
     */
    private RelativeLayout rl_other_org;
    private ImageView iv_user_company_logo;
    private CustomSreachViewNoImg search_view;
    private FrameLayout part_ll;
    /**
     * Contact list; it is bound to userAdapter, and its layout manager turns off its own vertical
     * scrolling.
     */
    private RecyclerView contact_recyclerview;
    private TextLineTypeAdapter textLineTypeAdapter;
    private UserInfoTypeAdapter userAdapter;
    /**
     * Department rows behind textLineTypeAdapter. The adapter is built on this exact list, so the
     * list is cleared and refilled in place and then notified, never reassigned.
     */
    private List<DepartmentModel> datas = new ArrayList<>();
    /**
     * Contact rows behind userAdapter. Like datas, the list is only changed in place, which the
     * adapter's click positions depend on.
     */
    private List<DepartmentModel> data = new ArrayList<>();
    /**
     * Key that a GetDeptListEvent message must equal to be accepted. It is reset to "" in initData
     * and onHiddenChanged.
     */
    private String dept_id;
    /**
     * Company entry opened by the ll_org row. It is rebuilt on each getCurrentDept call and is
     * null only before the first one.
     */
    private DepartmentModel parentOrganizationModel1;
    /**
     * Department entry opened by the ll_user_org row, rebuilt together with
     * parentOrganizationModel1.
     */
    private DepartmentModel parentOrganizationModel2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is set before delegating, so it is already true while the base onCreateView
        // runs.
        ALLOW_TITLEBAR_SHOW = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initView() {
        search_view = (CustomSreachViewNoImg) mBaseView.findViewById(R.id.search_view);
        part_ll = (FrameLayout) mBaseView.findViewById(R.id.part_ll);
        rl_other_org = (RelativeLayout) mBaseView.findViewById(R.id.rl_other_org);
        // The logo is loaded only when a company image address is stored; otherwise the ImageView
        // keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(UserData.getInstance().getCompany_img(getActivity()))) {
            Glide.with(getActivity()).load(UserData.getInstance().getCompany_img(getActivity())).into((ImageView) mBaseView.findViewById(R.id.iv_user_company_logo));
        }
        contact_recyclerview = ((RecyclerView) mBaseView.findViewById(R.id.contact_recyclerview));
        // Overlays a watermark of the user's name and code, separated by a space, on part_ll.
        Watermark.getInstance().show(getActivity(), UserData.getInstance().getUserName(getActivity()) + " " + UserData.getInstance().getUserCode(getActivity()), part_ll);
        textLineTypeAdapter = new TextLineTypeAdapter(R.layout.item_organization_recyclview, datas);

        userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion, data, getActivity());
        // Returning false from canScrollVertically stops the list from scrolling on its own.
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        contact_recyclerview.setAdapter(userAdapter);
    }

    public void onResume() {
        // Posts the stored sticky new-friend event again so onNextNew redraws the badge on each
        // resume. onNextNew removes the sticky copy after handling it, so the event is posted
        // again only if one is still stored.
        if (RxBus.getInstance().getStickyEvent(NewFriendMsgNumEvent.class) instanceof NewFriendMsgNumEvent) {
            RxBus.getInstance().postSticky(RxBus.getInstance().getStickyEvent(NewFriendMsgNumEvent.class));
        }
        super.onResume();
        // Asks again for the contact list each time the fragment resumes.
        initNearPersion();

    }

    @Override
    protected void initListener() {
        setTitleBarText(getString(R.string.contacts));
        // Rows attached through this helper reach onClick through it. The two "near" rows attach
        // the fragment directly.
        OnLimitClickHelper onLimitClickHelper = new OnLimitClickHelper( this);
        mBaseView.findViewById(R.id.near_organization_ll).setOnClickListener(this);
        mBaseView.findViewById(R.id.near_contactpersion_ll).setOnClickListener(this);
        mBaseView.findViewById(R.id.rl_myfriends_to).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.rl_my_groups).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.ll_org).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.ll_user_org).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.rl_other_org).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.rl_newFriends).setOnClickListener(onLimitClickHelper);
        textLineTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Empties the shared breadcrumb trail and clears the back flag, so the
                // organization screen starts from a fresh root.
                OrganizationNavigator.getInstance().getLableNameList().clear();
                OrganizationNavigator.getInstance().setIsBack(false );
                Intent intent = new Intent();
                // The tapped department travels as a Serializable "obj" extra; the position
                // indexes datas, the list the adapter shows.
                intent.putExtra("obj", (Serializable) datas.get(position));
                intent.setClass(getActivity(), OrganizationContentActivity.class);
                startActivity(intent);
            }

        });
        search_view.notFindFocus();
        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {

            @Override
            public void action() {
                // Repeated taps within the debounce window, keyed by the search view id, are
                // dropped so only one search screen opens.
                if (ButtonUtils.isFastDoubleClick(R.id.search_view)) {
                    return;
                }
                jumpToActivity(HomeSearchActivity.class);
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data == null) {
                    return;
                }
                // Records the tapped contact through the contact ability before the detail screen
                // opens.
                initRecordCommodUser(data.get(position));
                Intent intent = new Intent();
                intent.putExtra("obj", (Serializable) data.get(position));
                intent.setClass(getActivity(), UserInfoActivity.class);
                startActivity(intent);
            }
        });
    }


    public ContactsFragment() {
    }

    @Override
    public void onClick(View v) {
        // Both the plain listener and the OnLimitClickHelper rows end up here, told apart by view
        // id.
        switch (v.getId()) {
            case R.id.near_organization_ll:
                // Logs a user-behavior action name before navigating; the near-contact case does
                // the same with its own name.
                BehaviorRequestCenter.getInstance(getActivity()).collectAcion("event_address_open_org");
                jumpToActivity(NearOrganizationActivity.class);
                break;
            case R.id.near_contactpersion_ll:
                BehaviorRequestCenter.getInstance(getActivity()).collectAcion("event_address_open_curdept");
                jumpToActivity(NearContactPersionActivity.class);
                break;
            case R.id.ll_org:
                OrganizationNavigator.getInstance().getLableNameList().clear();
                OrganizationNavigator.getInstance().setIsBack(false);
                // The same OrganizationContentActivity is used for both rows, told apart by the
                // "way" extra: "organization" carries the company model, and "department" below
                // carries the department model.
                if (parentOrganizationModel1 != null) {
                    Intent intent = new Intent();
                    intent.putExtra("obj", parentOrganizationModel1);
                    intent.putExtra("way", "organization");
                    intent.setClass(getActivity(), OrganizationContentActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_user_org:
                OrganizationNavigator.getInstance().getLableNameList().clear();
                OrganizationNavigator.getInstance().setIsBack(false);
                if (parentOrganizationModel2 != null) {
                    Intent intent = new Intent();
                    intent.putExtra("obj", parentOrganizationModel2);
                    intent.putExtra("way", "department");
                    intent.setClass(getActivity(), OrganizationContentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_groups:

                jumpToActivity(MyGroupsActivity.class);
                break;
            case R.id.rl_myfriends_to:

                jumpToActivity(MyFriendsActivity.class);
                break;
            case R.id.rl_other_org:
            jumpToActivity(OtherDeptActivity.class);
        break;
            case R.id.rl_newFriends:
                jumpToActivity(NewFriendListActivity.class);
            break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Clears the filter so that only GetDeptListEvent messages equal to "" are accepted.
        dept_id = "";
        getCurrentDept(UserData.getInstance().getCurrentOrgInfoByTanentCode(getActivity()));
        // More than one hierarchy entry means other organizations exist; the count shows every
        // entry but the current one, so 3 entries display "(2)".
        if (UserData.getInstance().getOrg_hierarchy_data(getContext()).size() > 1) {
            rl_other_org.setVisibility(View.VISIBLE);
            TextView tv_other_org = mBaseView.findViewById(R.id.tv_other_org);
            tv_other_org.setText(String.format(getString(R.string.other_org2) + "(%s)", (UserData.getInstance().getOrg_hierarchy_data(getActivity()).size() - 1)));
        } else {
            rl_other_org.setVisibility(View.GONE);
        }
        // Requests the contact list right after the first data setup; onStart and onResume request
        // it again.
        initNearPersion();
    }

    @Override
    public void onStart() {
        super.onStart();
        initNearPersion();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the tab is shown again, the company and department entries are rebuilt and the
        // contact list is requested again. The other-organization row is left as initData set it.
        if (!hidden) {
            dept_id = "";
        getCurrentDept(UserData.getInstance().getCurrentOrgInfoByTanentCode(getActivity()));
        initNearPersion();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof GetDeptListEvent) {
            // Only messages tagged with the current dept_id are taken. The sticky copy is removed
            // whether or not the request succeeded, but only for a matching message.
            if (baseEvent.getmMsg().equals(dept_id)) {
                GetDeptListEvent event = (GetDeptListEvent) baseEvent;
                if (event.isSuccess()) {
                    datas.clear();
                    datas.addAll(event.getList());
                    textLineTypeAdapter.notifyDataSetChanged();
                }
                RxBus.getInstance().removeStickyEvent(GetDeptListEvent.class);
            }
        }
        if (baseEvent instanceof GetNearPersionEvent) {
            GetNearPersionEvent event = (GetNearPersionEvent) baseEvent;
            // A failed request keeps the old rows. A successful one replaces them, and an empty
            // result leaves the list empty and still notifies the adapter.
            if (event.isSuccess()) {
                data.clear();
                if ( !event.getList().isEmpty()){
                    data.addAll(event.getList());
                }
                userAdapter.notifyDataSetChanged();
            }
        }
        if (baseEvent instanceof NewFriendMsgNumEvent) {
            // The sticky copy is dropped before the badge is drawn, so a later resume reposts only
            // a newer stored event.
            RxBus.getInstance().removeStickyEvent(NewFriendMsgNumEvent.class);
            NewFriendMsgNumEvent event = (NewFriendMsgNumEvent) baseEvent;
            ViewSetting.setUnreadNumBackgroundN(mContext,event.getRecentContact().getUnreadCount(), mBaseView.findViewById(R.id.message_newfriends_num));
        }
    }

    /**
     * Replaces the department rows with the delivered list; a failure leaves the current rows
     * unchanged.
     */
    public GetDeptListCallBack getDeptListCallBack = new GetDeptListCallBack() {
        @Override
        public void doSuccess(List<DepartmentModel> list) {
            datas.clear();
            datas.addAll(list);
            textLineTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void doFail(String msg) {

        }
    };

    /**
     * Requires orgInfoModel to be non-null and mBaseView to be built, since both are read without
     * checks. The company model also sets the company name label; both models get flag 1.
     */
    public void getCurrentDept(OrgInfoModel orgInfoModel) {
        parentOrganizationModel1 = new DepartmentModel();
        parentOrganizationModel2 = new DepartmentModel();
        parentOrganizationModel1.setId(orgInfoModel.getCompany_id());
        parentOrganizationModel1.setName(orgInfoModel.getCompany_name());
        ((TextView) mBaseView.findViewById(R.id.tv_user_company_name)).setText(parentOrganizationModel1.getName());
        parentOrganizationModel1.setFlag(1);


        parentOrganizationModel2.setId(orgInfoModel.getDept_id());
        parentOrganizationModel2.setName(orgInfoModel.getDept_name());

        // The department row is hidden when the current organization has no hierarchy text;
        // otherwise that text is shown as its label.
        String org = UserData.getInstance().getCurrentOrgInfoByTanentCode(getActivity()).getOrg_hierarchy();
        if (TextUtils.isEmpty(org)) {
            mBaseView.findViewById(R.id.ll_user_org).setVisibility(View.GONE);
        } else {
            mBaseView.findViewById(R.id.ll_user_org).setVisibility(View.VISIBLE);
            ((TextView) mBaseView.findViewById(R.id.tv_user_org)).setText(org);
        }
        parentOrganizationModel2.setFlag(1);
    }

    /**
     * Passes the contact to the contact ability fetched from AbilityGateWay, along with the
     * record-common-user path, a key string and a false flag.
     */
    public void initRecordCommodUser(DepartmentModel data) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).recordCommonUser(getActivity(), "/ilink-address-book/recordCommonUser", "YOUR_APP_KEY", data, false);
    }



    /**
     * Requests the contact list through ContactService. The fragment changes data only when a
     * GetNearPersionEvent reaches onNextNew.
     */
    public void initNearPersion() {
        ContactService.topThirtyByUser(getActivity(), false);
    }
}
