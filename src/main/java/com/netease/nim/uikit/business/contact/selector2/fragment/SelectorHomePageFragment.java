/*
 * Runs the home page of a contact selector: an optional "myself" row, entry rows that open the
 * organization, friends and team pickers, a list of recent contacts, and a search box whose
 * results appear in a sectioned list. Every tap on a person toggles that person in
 * SelectorManager's shared selected list, keyed by IM account id, and refreshes the counter views
 * in the host activity. onCreateView builds the views from the option argument, subscribes to the
 * event bus, marks the fragment prepared and wires listeners. onResume then attaches the
 * activity's search view and lets lazyLoad request the recent contacts, which arrive later as a
 * GetNearPersionEvent handled by onNextNew.
 */
package com.netease.nim.uikit.business.contact.selector2.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearPersionEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.PersonSectionModel;
import com.netease.nim.uikit.business.contact.selector.adapter.PersonSectionAdapter;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.adapter.ContactAdapter;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择通讯录首页
 */
public class SelectorHomePageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Selector configuration read from the "EXTRA_DATA" argument in initView. Its flags decide
     * which rows show, which accounts are locked or hidden, and whether the current account
     * appears in search results. It is passed unchanged to every child fragment.
     */
    private SelectorBuilder.Option option;
    private LinearLayout ll_org_select, ll_imteam_select, ll_home_page, ll_friend, ll_myself_ui;
    /**
     * Child fragments are kept only so onKeyDown can forward back presses; changeFragment creates
     * a new instance on every switch.
     */
    private MyFriendFragment myFriendFragment;
    private SelectOrgFragment mOrgFragment;
    private MyIMTeamsFragment myIMTeamsFragment;
    private View mView;
    /**
     * rv_nav_name is looked up in the host activity's layout, not in mView, so its visibility is
     * shared with the child fragments.
     */
    private RecyclerView contact_recyclerview, rv_nav_name;
    private ContactAdapter contactAdapter;
    /**
     * Recent-contact rows handed to contactAdapter at construction; onNextNew clears and refills
     * this same list and then notifies the adapter.
     */
    private List<Contact> data = new ArrayList<>();
    /**
     * Search rows handed to personSectionAdapter: one header row per company, each followed by
     * that company's employees.
     */
    private List<PersonSectionModel> sectionData = new ArrayList<>();
    private RecyclerView rv_query_contact;
    private PersonSectionAdapter personSectionAdapter;
    /**
     * isPrepared becomes true once the views exist; lazyLoad does nothing before that, and also
     * does nothing while mHasLoadedOnce is true.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private CustomSreachViewNoImg search_view;
    /**
     * Chooses which child receives back presses: true for the organization picker, false for the
     * friends or teams picker.
     */
    boolean isSelectOrganization = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        mView = inflater.inflate(R.layout.fragment_selecor_homepage, container, false);
        initView();
        // A failure to subscribe is logged and swallowed so the page still builds; the recent list
        // then just stays empty.
        try {
            onEventReceiveToMainThreadNew();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after initView so that lazyLoad can never reach initData before the adapters exist.
        isPrepared = true;
        initListener();
        return mView;
    }

    @Override
    protected void lazyLoad() {
        // Either guard alone stops the request, so the recent-contacts call runs only when the
        // view is built and no earlier load is recorded.
        if (!isPrepared || mHasLoadedOnce) {
            return;
        }
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on each resume, and the search view is found in the activity, so
        // this fragment takes over the shared search box whenever it becomes visible.
        initSearchView();
        lazyLoad();
    }

    private void initSearchView() {
        search_view = (CustomSreachViewNoImg) getActivity().findViewById(R.id.search_view);
        search_view.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String inputSearch) {
                // Blank or whitespace-only input, for example "   ", trims to length 0. It
                // restores the home page, hides the results and the empty hint, empties the
                // results and hides the keyboard.
                if (inputSearch.trim().length() == 0) {
                    ll_home_page.setVisibility(View.VISIBLE);
                    rv_query_contact.setVisibility(View.GONE);
                    mView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                    search_view.setRightIconVisibility(false);
                    sectionData.clear();
                    personSectionAdapter.notifyDataSetChanged();
                    search_view.hideSoftInputFromWindow(getActivity());
                } else {
                    // Any non-blank text starts a new remote search on every change, not only on
                    // submit.
                    search_view.setRightIconVisibility(true);
                    search(inputSearch);
                }
            }
        });
        search_view.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String inputSearch) {
                // Submitting from the keyboard runs the same search as typing.
                search(inputSearch);
            }
        });
        search_view.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view.clear();
            }
        });
        // Focus is requested before the action listener is set, and the action listener opens the
        // soft keyboard on request.
        search_view.findFocus();
        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                search_view.showSoftInputFromWindow(getActivity());
            }
        });
    }


    @Override
    protected void initView() {
        // The option argument must be present; the rest of the fragment dereferences option
        // without null checks.
        option = (SelectorBuilder.Option) getArguments().getSerializable("EXTRA_DATA");
        ll_friend = (LinearLayout) mView.findViewById(R.id.ll_friend);
        ll_org_select = (LinearLayout) mView.findViewById(R.id.ll_org_select);
        ll_home_page = (LinearLayout) mView.findViewById(R.id.ll_home_page);
        ll_imteam_select = (LinearLayout) mView.findViewById(R.id.ll_team_select);
        ll_myself_ui = mView.findViewById(R.id.ll_myself_ui);
        // With myselfUI the self row is filled from the current user's contact. Its checkbox is
        // made unclickable so taps reach the row listener set in initListener, which owns the
        // toggle.
        if (option.myselfUI) {
            Contact userSelfContact = SelectorBuilder.getUserSelfContact();
            mView.findViewById(R.id.select_checkbox).setClickable(false);
            ((TextView) (mView.findViewById(R.id.item_persion_name_tv))).setText(String.format("我(%s)", userSelfContact.getName()));
            ((TextView) (mView.findViewById(R.id.jitem_persion_ob_tv))).setText("文件助手，多端同步图片和文件");
            mView.findViewById(R.id.tv_dept).setVisibility(View.GONE);
            HeadPortraitUtils.setTextHeadPortrait(getContext(), userSelfContact.getImg_url(), userSelfContact.getName(), (ImageView) (mView.findViewById(R.id.persion_icon_iv)));
            ll_myself_ui.setVisibility(View.VISIBLE);
        } else {
            ll_myself_ui.setVisibility(View.GONE);
        }
        // The team entry is shown, and in initListener given a click listener, only when
        // hasSelectImTeam is set.
        if (option.hasSelectImTeam) {
            ll_imteam_select.setVisibility(View.VISIBLE);
        } else {
            ll_imteam_select.setVisibility(View.GONE);
        }
        contact_recyclerview = (RecyclerView) mView.findViewById(R.id.contact_recyclerview);
        // The breadcrumb and its divider are hidden on the home page; changeFragment shows them
        // again for the organization and friends pickers.
        rv_nav_name = (RecyclerView) getActivity().findViewById(R.id.lable_name_rv);
        rv_nav_name.setVisibility(View.GONE);
        getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.GONE);
        rv_query_contact = (RecyclerView) mView.findViewById(R.id.rv_query_contact);
        // The adapter is given two layouts: one for employee rows and one for company header rows.
        personSectionAdapter = new PersonSectionAdapter(getActivity(), R.layout.item_recyclerview_persion_nim, R.layout.item_recyclerview_personsection_head_nim, sectionData);
        rv_query_contact.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rv_query_contact.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_query_contact.setAdapter(personSectionAdapter);

        contactAdapter = new ContactAdapter(getActivity(), R.layout.item_recyclerview_persion_nim, data);
        // Runs inside initView, which onCreateView calls before subscribing, so it always happens
        // before the first onNextNew.
        SelectorHelper.pustAlreadySelectedPerson(option);
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            // the list does not scroll on its own; the page scrolls instead
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ((SimpleItemAnimator) contact_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        contact_recyclerview.setAdapter(contactAdapter);
    }

    @Override
    protected void initListener() {
        // The friends and organization rows always get this click listener; the team row gets it
        // only when it is shown.
        ll_friend.setOnClickListener(this);
        ll_org_select.setOnClickListener(this);
        if (option.hasSelectImTeam) {
            ll_imteam_select.setOnClickListener(this);
        }
        // mySelf is fetched once, and that same object is added to the shared list, so later
        // removal by account id finds it.
        final Contact mySelf = SelectorBuilder.getUserSelfContact();
        ll_myself_ui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an IM account id the row cannot be keyed in the selected list, so the
                // tap is ignored.
                if (mySelf.getIm_accid() == null) {
                    return;
                }
                mView.findViewById(R.id.select_checkbox).setSelected(mySelf.isSelected());
                // A selected contact is removed from the shared list by account id; an unselected
                // one is flagged and added. The checkbox then mirrors the new state and the
                // counter is refreshed.
                if (mySelf.isSelected()) {
                    mySelf.setSelected(false);
                    SelectorManager.getInstance().removePersonByAccid(mySelf.getIm_accid());
                } else {
                    mySelf.setSelected(true);
                    SelectorManager.getInstance().getSelectedPersonList().add(mySelf);
                }
                ((CheckBox) mView.findViewById(R.id.select_checkbox)).setChecked(mySelf.isSelected());
                // The counter views live in the host activity; updateBottomNum receives them
                // together with option.
                SelectorHelper.updateBottomNum((TextView) getActivity().findViewById(R.id.tv_seleced_num), (TextView) getActivity().findViewById(R.id.tv_seleced_per), option);
            }
        });
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A contact with a null or empty account id cannot be added or removed by id, so
                // only a toast is shown and nothing changes.
                Contact t = contactAdapter.getItem(position);
                if (!TextUtils.isEmpty(t.getIm_accid())) {
                    if (t.isSelected()) {
                        t.setSelected(false);
                        SelectorManager.getInstance().removePersonByAccid(t.getIm_accid());
                    } else {
                        t.setSelected(true);
                        SelectorManager.getInstance().getSelectedPersonList().add(t);
                    }
                    // Only the tapped row is rebound; the rest of the list keeps its state.
                    contactAdapter.notifyItemChanged(position);
                    SelectorHelper.updateBottomNum((TextView) getActivity().findViewById(R.id.tv_seleced_num), (TextView) getActivity().findViewById(R.id.tv_seleced_per), option);
                } else {
                    Toast.makeText(getActivity(), "当前用户数据异常", Toast.LENGTH_SHORT).show();
                }

            }
        });
        personSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A tap on a company header row has no employee, so employeeModel is null; the
                    // first setter call then throws, the catch logs it, and no selection state
                    // changes.
                    PersonSectionModel persionSectionModel = (PersonSectionModel) personSectionAdapter.getData().get(position);
                    EmployeeModel employeeModel = persionSectionModel.t;
                    // A new Contact is built on each tap. Removal goes by account id, so it still
                    // matches whichever object was added earlier for that person.
                    Contact Contact = new Contact();
                    Contact.setId(employeeModel.getId());
                    Contact.setCode(employeeModel.getCode());
                    Contact.setName(employeeModel.getName());
                    Contact.setIm_accid(employeeModel.getIm_accid());
                    Contact.setImg_url(employeeModel.getImg_url());
                    Contact.setU_id(employeeModel.getU_id());
                    boolean isSelected;
                    // The current state comes from the employee row, which search() marked from
                    // the shared list and from earlier taps.
                    if (employeeModel.isSelected()) {
                        SelectorManager.getInstance().removePersonByAccid(Contact.getIm_accid());
                        isSelected = false;
                        employeeModel.setSelected(false);
                    } else {
                        SelectorManager.getInstance().getSelectedPersonList().add(Contact);
                        isSelected = true;
                        employeeModel.setSelected(true);
                    }
                    personSectionAdapter.notifyItemChanged(position);
                    SelectorHelper.updateBottomNum((TextView) getActivity().findViewById(R.id.tv_seleced_num), (TextView) getActivity().findViewById(R.id.tv_seleced_per), option);
                    // After a toggle the search is cleared and the home page returns, so each
                    // search pick is a single selection.
                    search_view.clear();
                    // Linear scan of the recent list; only the first row with the same account id
                    // is updated to the new state, so both lists agree when the home page
                    // reappears.
                    for (int index = 0; index < contactAdapter.getData().size(); index++) {
                        if (TextUtils.equals(Contact.getIm_accid(), contactAdapter.getData().get(index).getIm_accid())) {
                            contactAdapter.getData().get(index).setSelected(isSelected);
                            contactAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                    ll_home_page.setVisibility(View.VISIBLE);
                    rv_query_contact.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        initNearPersion();
    }

    public void initNearPersion() {
        // Nothing is returned here; the recent list is filled only when onNextNew receives a
        // GetNearPersionEvent.
        ContactService.topThirtyByUser(getActivity(), true);
    }

    public void onEventReceiveToMainThreadNew() {
        // The subscription covers every BaseEvent type and uses the sticky stream, bound to this
        // fragment. The scheduler transformer from SchedulerProvider is applied before the
        // consumer runs.
        RxBus.getInstance().toObservableSticky(this, BaseEvent.class)
                .compose(SchedulerProvider.getInstance().<BaseEvent>applySchedulers())
                .subscribe(new Consumer<BaseEvent>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(BaseEvent event) throws Exception {
                        // Exceptions are caught inside the consumer because an exception thrown
                        // from an RxJava onNext consumer ends the subscription, and later events
                        // would be lost.
                        try {
                            onNextNew(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    protected void onNextNew(BaseEvent event) {
        // Other event types are ignored. A failed GetNearPersionEvent leaves the list unchanged
        // but still refreshes the counter.
        if (event instanceof GetNearPersionEvent) {
            GetNearPersionEvent getNearPersionEvent = (GetNearPersionEvent) event;
            if (getNearPersionEvent.isSuccess()) {
                // Cleared before the refill so that a repeated event replaces the list instead of
                // appending duplicates.
                data.clear();
                if (!getNearPersionEvent.getList().isEmpty()) {
                    for (DepartmentModel requestEmployeesBean : getNearPersionEvent.getList()) {
                        boolean isItemModelSelected = false;
                        boolean isdisableSelect = false;
                        // An account in disableSelectedAccounts is still listed, but it is marked
                        // locked.
                        if (option.disableSelectedAccounts != null && option.disableSelectedAccounts.size() > 0) {
                            for (Contact renyuan : option.disableSelectedAccounts) {
                                if (TextUtils.equals(requestEmployeesBean.getIm_accid(), renyuan.getIm_accid())) {
                                    isdisableSelect = true;
                                    break;
                                }
                            }
                            if (isdisableSelect) {
                                requestEmployeesBean.setLocked(true);
                            }
                        }
                        // The flag is reused for the filter check. An account in
                        // filterSelectedAccounts is skipped entirely. For example, an id present
                        // in both lists is first locked and then dropped, so it never appears.
                        isdisableSelect = false;
                        if (option.filterSelectedAccounts != null && option.filterSelectedAccounts.size() > 0) {
                            for (Contact renyuan : option.filterSelectedAccounts) {
                                if (TextUtils.equals(requestEmployeesBean.getIm_accid(), renyuan.getIm_accid())) {
                                    isdisableSelect = true;
                                    break;
                                }
                            }
                        }
                        if (isdisableSelect) continue;
                        // A person already in the shared selected list is shown as selected, so
                        // choices made in other pickers carry over.
                        for (Contact renyuan : SelectorManager.getInstance().getSelectedPersonList()) {
                            if (TextUtils.equals(renyuan.getIm_accid(), requestEmployeesBean.getIm_accid())) {
                                isItemModelSelected = true;
                                break;
                            }
                        }
                        if (isItemModelSelected) {
                            requestEmployeesBean.setSelected(true);
                        }
                        // Converted only after the locked and selected flags are set on the source
                        // model.
                        data.add(SelectorHelper.convertToContact(requestEmployeesBean));
                    }
                }
                contactAdapter.notifyDataSetChanged();
            }
            SelectorHelper.updateBottomNum((TextView) getActivity().findViewById(R.id.tv_seleced_num), (TextView) getActivity().findViewById(R.id.tv_seleced_per), option);
        }

    }

    @Override
    public void onClick(View v) {
        // Maps the tapped row to a child index: friends is 1, organization is 0, teams is 2. It
        // sets which child receives back presses before switching.
        if (v.getId() == R.id.ll_friend) {
            isSelectOrganization = false;
            changeFragment(1);
        } else if (v.getId() == R.id.ll_org_select) {
            isSelectOrganization = true;
            changeFragment(0);
        } else if (v.getId() == R.id.ll_team_select) {
            isSelectOrganization = false;
            changeFragment(2);
        }
    }

    private void changeFragment1(boolean isDepartment) {
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DATA", option);
        rv_nav_name.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.VISIBLE);
        if (isDepartment) {
            mOrgFragment = new SelectOrgFragment();
            mOrgFragment.setArguments(bundle);
        } else {
            myFriendFragment = new MyFriendFragment();
            myFriendFragment.setArguments(bundle);
            getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.GONE);
        }
        transaction.replace(R.id.frameLayout, isDepartment ? mOrgFragment : myFriendFragment);
        int backSize = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        if (backSize == 0) {
            transaction.addToBackStack(isDepartment ? "组织架构" : "我的好友");
        }
        transaction.commit();

        DepartmentModel model = new DepartmentModel();
        model.setId("1");
        model.setName(isDepartment ? "组织架构" : "我的好友");
        model.setType("dept");

        if (!OrganizationNavigator.getInstance().getLableNameList().contains(model)) {
            OrganizationNavigator.getInstance().getLableNameList().add(model);
        }

        SelectorManager.getInstance().setCurrentDepartment(SelectorHelper.convertToDept(model));
    }


    private void changeFragment(int index) {
        // The transaction comes from the activity's fragment manager, and each child gets a bundle
        // holding the same option object.
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DATA", option);
        switch (index) {
            case 0:
                rv_nav_name.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.VISIBLE);
                mOrgFragment = new SelectOrgFragment();
                mOrgFragment.setArguments(bundle);
                // The child replaces whatever occupies the activity's frameLayout.
                transaction.replace(R.id.frameLayout, mOrgFragment);
                // A back-stack entry is added only when the stack is empty. The first switch away
                // from the home page is recorded, and later switches with one entry already on the
                // stack add none.
                int backSize1 = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                if (backSize1 == 0) {
                    transaction.addToBackStack("组织架构");
                }
                transaction.commit();
                // A root breadcrumb model with id "1" and type "dept" is appended to the navigator
                // only when the list does not already contain it. It then becomes the current
                // department in SelectorManager.
                DepartmentModel model = new DepartmentModel();
                model.setId("1");
                model.setName("组织架构");
                model.setType("dept");
                if (!OrganizationNavigator.getInstance().getLableNameList().contains(model)) {
                    OrganizationNavigator.getInstance().getLableNameList().add(model);
                }
                SelectorManager.getInstance().setCurrentDepartment(SelectorHelper.convertToDept(model));
                break;
            case 1:
                rv_nav_name.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.VISIBLE);
                myFriendFragment = new MyFriendFragment();
                myFriendFragment.setArguments(bundle);
                getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.GONE);
                transaction.replace(R.id.frameLayout, myFriendFragment);
                int backSize = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                if (backSize == 0) {
                    transaction.addToBackStack("我的好友");
                }
                transaction.commit();

                // The friends picker gets the same kind of root model, with id "1" and type "dept"
                // but its own label, and it becomes the current department in the same way.
                DepartmentModel model1 = new DepartmentModel();
                model1.setId("1");
                model1.setName("我的好友");
                model1.setType("dept");
                if (!OrganizationNavigator.getInstance().getLableNameList().contains(model1)) {
                    OrganizationNavigator.getInstance().getLableNameList().add(model1);
                }

                SelectorManager.getInstance().setCurrentDepartment(SelectorHelper.convertToDept(model1));
                break;
            case 2:
                // The teams picker shows no breadcrumb and adds no root model. myFriendFragment is
                // cleared, so onKeyDown, with isSelectOrganization false, forwards nothing.
                rv_nav_name.setVisibility(View.GONE);
                getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.GONE);
                myIMTeamsFragment = new MyIMTeamsFragment();
                myIMTeamsFragment.setArguments(bundle);
                myFriendFragment = null;
                getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.GONE);
                transaction.replace(R.id.frameLayout, myIMTeamsFragment);
                int backSize2 = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                if (backSize2 == 0) {
                    transaction.addToBackStack("我的群组");
                }
                transaction.commit();
                break;
        }
    }


    /**
     * 当用户点击了返回键会调用，如果在fragment中无法收到，此方法需要activity配合
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are forwarded to the organization or friends child. The friends branch also
        // re-shows the breadcrumb divider. The method always returns false, leaving the key to the
        // caller.
        if (isSelectOrganization) {
            if (mOrgFragment != null) {
                mOrgFragment.onKeyDown(keyCode, event);
            }
        } else if (myFriendFragment != null) {
            getActivity().findViewById(R.id.line_lable_nav).setVisibility(View.VISIBLE);
            myFriendFragment.onKeyDown(keyCode, event);
        }
        return false;
    }

    public void search(String searchKey) {
        // Empty keys return at once; whitespace-only input never gets here from the text listener,
        // which checks the trimmed length first.
        if (StringUtils.isEmpty(searchKey)) {
            return;
        } else {
            ll_home_page.setVisibility(View.GONE);
        }
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).search(getActivity(), "/ilink-address-book/searchGroupByOrg", "YOUR_APP_KEY", searchKey.trim(), true, new SearchPersonByOrgCallBack() {
            @Override
            public void doSuccess(List<CompanyAndEmploeesModel> list) {
                // A non-empty result hides the empty hint, shows the results list and rebuilds the
                // rows from scratch.
                if (list.size() > 0) {
                    mView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                    rv_query_contact.setVisibility(View.VISIBLE);
                    sectionData.clear();
                    for (CompanyAndEmploeesModel busNode : list) {
                        sectionData.add(new PersonSectionModel(true, busNode.getCompanyname()));
                        for (EmployeeModel employee : busNode.getEmployees()) {
                            // The current account is left out of results unless containMyself is
                            // set.
                            if (!option.containMyself && TextUtils.equals(employee.getIm_accid(), NimUIKit.getAccount())) {
                                continue;
                            }
                            // Each employee gets its company name before being wrapped as a row.
                            employee.setCompany_name(busNode.getCompanyname());
                            sectionData.add(new PersonSectionModel(employee));
                        }
                    }
                    // A second pass marks rows whose account id is in the shared selected list,
                    // and sets setOldDataSelected on rows in disableSelectedAccounts. Header rows
                    // have a null t and are skipped.
                    for (int index = 0; index < personSectionAdapter.getData().size(); index++) {
                        EmployeeModel employeeModel = personSectionAdapter.getData().get(index).t;
                        if (employeeModel != null) {
                            for (Contact renyuan : SelectorManager.getInstance().getSelectedPersonList()) {
                                if (renyuan.getIm_accid() != null && renyuan.getIm_accid().equals(employeeModel.getIm_accid())) {
                                    personSectionAdapter.getData().get(index).t.setSelected(true);
                                }
                            }

                            if (option.disableSelectedAccounts != null && option.disableSelectedAccounts.size() > 0) {
                                for (Contact renyuan : option.disableSelectedAccounts) {
                                    if (TextUtils.equals(employeeModel.getIm_accid(), renyuan.getIm_accid())) {
                                        personSectionAdapter.getData().get(index).t.setOldDataSelected(true);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty result clears the rows and shows the no-content hint.
                    sectionData.clear();
                    mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                }
                personSectionAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailed(String mes) {
                // A failed search clears any earlier rows and shows the same no-content hint.
                sectionData.clear();
                personSectionAdapter.notifyDataSetChanged();
                mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
            }
        });
    }
}
