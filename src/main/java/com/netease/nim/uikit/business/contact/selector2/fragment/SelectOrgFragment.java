/*
 * Shows the user's organizations in a contact selector, lets the user open a company or department
 * in a ContactSelectFragment, and searches people across organizations by keyword. onCreateView
 * runs initView, initData and initListener in that order, because the later two use the adapters
 * and views that initView creates. Navigation state is shared through the OrganizationNavigator
 * singleton (breadcrumb labels) and the SelectorManager singleton (current department and selected
 * people), and both are read and written here. Search results fill sectionData in rv_query_contact
 * while the organization list is hidden. Clearing the text or picking a person shows the
 * organization list again.
 */
package com.netease.nim.uikit.business.contact.selector2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.PersonSectionModel;
import com.netease.nim.uikit.business.contact.selector.adapter.PersonSectionAdapter;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.adapter.DeptNavAdapter;
import com.netease.nim.uikit.business.contact.selector2.adapter.MultDeptSelectAdapter2;
import com.netease.nim.uikit.business.contact.selector2.callback.OnOrgClickListener;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.contact.selector2.entity.Department;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectOrgFragment extends BaseFragment {

    private View mView;
    private RecyclerView recycler_view;
    private CustomSreachViewNoImg search_view;
    private MultDeptSelectAdapter2 multDeptSelectAdapter;
    /**
     * Backing list of multDeptSelectAdapter. It is changed in place, so the adapter sees changes
     * after notifyDataSetChanged.
     */
    private List<OrgInfoModel> orgInfoModelList = new ArrayList<>();
    private SelectorBuilder.Option option;
    private DeptNavAdapter deptNavAdapter;
    private RecyclerView rv_nav_name;
    /**
     * The most recently created child fragment. onKeyDown delegates to it in child mode.
     */
    private ContactSelectFragment mContactSelectFragment;
    /**
     * Set by the last organization click to "select_root" or "select_child". It stays null until
     * the first click, and then onKeyDown takes its fallback branch.
     */
    private String deptOpenMode;
    private RecyclerView rv_query_contact;
    private PersonSectionAdapter personSectionAdapter;
    /**
     * Shared with personSectionAdapter. It is cleared and refilled in place for each search, never
     * replaced.
     */
    private List<PersonSectionModel> sectionData = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before initView, because initView looks up views inside mView.
        mView =  inflater.inflate(R.layout.fragment_mult_org_select,container,false);
        initView();
        initData();
        initListener();

        return mView;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // Arguments must carry the Option under "EXTRA_DATA". It is forwarded to every child
        // fragment and read during search and selection.
        option = (SelectorBuilder.Option) getArguments().getSerializable("EXTRA_DATA");
        // search_view and lable_name_rv are looked up in the activity, not this fragment's layout,
        // so they belong to the host screen.
        search_view = getActivity().findViewById(R.id.search_view);
        recycler_view = mView.findViewById(R.id.recycler_view);
        // Change animations are disabled so that notifyItemChanged redraws a row in place without
        // a crossfade.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));

        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置 adapter
        multDeptSelectAdapter = new MultDeptSelectAdapter2(R.layout.item_org_info, orgInfoModelList,
                (Activity) getContext(),"","");
        recycler_view.setAdapter(multDeptSelectAdapter);
        // 导航栏
        deptNavAdapter = new DeptNavAdapter(getContext(), R.layout.item_autotext, OrganizationNavigator.getInstance().getLableNameList());
        // The nav adapter is bound directly to the navigator's label list, so label changes appear
        // after notifyDataSetChanged.
        rv_nav_name = getActivity().findViewById(R.id.lable_name_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_nav_name.setLayoutManager(layoutManager);
        rv_nav_name.setNestedScrollingEnabled(true);
        rv_nav_name.setAdapter(deptNavAdapter);
        deptNavAdapter.notifyDataSetChanged();

        rv_query_contact = mView.findViewById(R.id.rv_query_contact);
        personSectionAdapter = new PersonSectionAdapter(getActivity(),R.layout.item_recyclerview_persion_nim, R.layout.item_recyclerview_personsection_head_nim, sectionData);

        rv_query_contact.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Same setting as the organization list, since selection toggles refresh single rows.
        RecyclerView.ItemAnimator animator = rv_query_contact.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        rv_query_contact.setAdapter(personSectionAdapter);
    }

    @Override
    protected void initData() {
        /**
         * 初始化数据加载 从缓存中取,并且判断当前的数据是否和本地的一致,一致过滤,不一致添加到结果中
         */
        if (!orgInfoModelList
                .containsAll(UserData.getInstance().getOrg_hierarchy_data(getActivity()))) {
            // containsAll is all-or-nothing. If every cached item is already present, nothing is
            // added; if any item is missing, the whole cached list is appended, including items
            // already there.
            orgInfoModelList.addAll(UserData.getInstance().getOrg_hierarchy_data(getActivity()));
        }
        multDeptSelectAdapter.notifyDataSetChanged();
        //导航栏
        OrganizationNavigator.getInstance().clear(false);
        // The breadcrumb is reset with clear(false) and then redrawn.
        deptNavAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        //公司或部门跳转
        multDeptSelectAdapter.setOnOrgClickListener(new OnOrgClickListener() {
            @Override
            public void onClick(OrgInfoModel orgInfoModel, boolean isCompany) {
                // Every department opened from this list gets flag 1.
                Department mDepartment = new Department();
                mDepartment.setFlag(1);
                // A company click opens root mode and passes the company name as the back-stack
                // name. A department click opens child mode with no label and no back-stack entry.
                if (isCompany) {
                    mDepartment.setId(orgInfoModel.getCompany_id());
                    mDepartment.setName(orgInfoModel.getCompany_name());
                    deptOpenMode = "select_root";
                    changeFragment(mDepartment, orgInfoModel.getCompany_name(), deptOpenMode, false);
                } else {
                    mDepartment.setId(orgInfoModel.getDept_id());
                    mDepartment.setName(orgInfoModel.getDept_name());
                    deptOpenMode = "select_child";
                    changeFragment(mDepartment, null, deptOpenMode, false);
                }
                // Recorded as the current department for later selection logic, after the replace
                // has been scheduled.
                SelectorManager.getInstance().setCurrentDepartment(mDepartment);
            }
        });
        // 导航栏跳转监听
        deptNavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last label is the level already shown, so clicking it does nothing. For
                // example, with labels [Org, Company] the size is 2, and a click at position 1
                // returns.
                int size = OrganizationNavigator.getInstance().getLableNameList().size();
                if (position == size - 1) {
                    return;
                }
                String tag;
                // Only the first label is handled here; clicks on middle labels fall through and
                // do nothing.
                if (position == 0) {
                    if (TextUtils.equals(deptOpenMode, "select_root")) {
                        if (OrganizationNavigator.getInstance().getLableNameList().size() > 1) {
                            // Pops inclusively up to the back-stack entry named like the second
                            // label. This relies on that label's name matching the name passed to
                            // addToBackStack in changeFragment. It is skipped when only one label
                            // exists.
                            tag = OrganizationNavigator.getInstance().getLableNameList().get(1).getName();
                            getActivity().getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            OrganizationNavigator.getInstance().keepFistOneLabel();
                        }
                    } else {
                        // Child opens added no back-stack entry, so this pops only whatever entry
                        // is on top.
                        getActivity().getSupportFragmentManager().popBackStack();
                        OrganizationNavigator.getInstance().keepFistOneLabel();
                    }
                }
            }
        });
        search_view.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String text) {
                // Blank or whitespace-only text restores the organization list and drops previous
                // results.
                if(text.trim().length()==0){
                    recycler_view.setVisibility(View.VISIBLE);
                    rv_query_contact.setVisibility(View.GONE);
                    mView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                    search_view.setRightIconVisibility(false);
                    sectionData.clear();
                    personSectionAdapter.notifyDataSetChanged();
                }else {
                    search_view.setRightIconVisibility(true);
                    // Non-blank text starts a new search on every change.
                    SelectOrgFragment.this.search(text);
                }
            }
        });
        search_view.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String keyword) {
                // The keyboard search action uses the same path; search trims the key and ignores
                // empty ones.
                SelectOrgFragment.this.search(keyword);
            }
        });

        search_view.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view.clear();
            }
        });

        /**
         * 查询结果条目选中结果处理
         */
        personSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    //选中后条目后的结果处理，取数据源数据
                    EmployeeModel employee = personSectionAdapter.getData().get(position).t;
                    Contact contact = new Contact();
                    contact.setId(employee.getId());
                    contact.setCode(employee.getCode());
                    contact.setName(employee.getName());
                    contact.setIm_accid(employee.getIm_accid());
                    contact.setImg_url(employee.getImg_url());
                    contact.setU_id(employee.getU_id());
                    //更新状态
                    if (employee.isSelected()) {
                        // Deselecting removes every selected contact with the same im_accid, so
                        // duplicates go too. Iterator.remove avoids a
                        // ConcurrentModificationException during the loop.
                        Iterator<Contact> it = SelectorManager.getInstance().getSelectedPersonList().iterator();
                        while(it.hasNext()){
                            Contact contactB = it.next();
                            if(contact.getIm_accid().equals(contactB.getIm_accid())){
                                it.remove();
                            }
                        }
                        employee.setSelected(false);
                    } else {
                        // Selecting appends with no duplicate check. search marks already-selected
                        // people as selected, so a second click takes the removal path.
                        SelectorManager.getInstance().getSelectedPersonList().add(contact);
                        employee.setSelected(true);
                    }
                    personSectionAdapter.notifyItemChanged(position);
                    // Refreshes the selected-count views that live in the activity.
                    SelectorHelper.updateBottomNum(getActivity().findViewById(R.id.tv_seleced_num),
                            getActivity().findViewById(R.id.tv_seleced_per), option);
                    // 清除搜索内容,显示通讯录界面
                    search_view.clear();
                    // After any pick, the results are hidden and the organization list is shown
                    // again.
                    recycler_view.setVisibility(View.VISIBLE);
                    rv_query_contact.setVisibility(View.GONE);

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    private void changeFragment(DepartmentModel department, String label, String deptOpenMode, boolean openSearch) {
        // A new child is created for each call and replaces whatever is in frameLayout.
        mContactSelectFragment = new ContactSelectFragment();
        FragmentManager supportFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DATA", option);
        // Cast to Department; both callers pass a Department.
        bundle.putSerializable("EXTRA_DEPT_DATA", (Department) department);
        bundle.putString("EXTRA_DEPT_OPEN_MODE", deptOpenMode);
        bundle.putBoolean("EXTRA_OPEN_SEARCH", openSearch);
        mContactSelectFragment.setArguments(bundle);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayout, mContactSelectFragment);
        // Only root opens go on the back stack, named by label; child opens replace without an
        // entry, which the back handling relies on.
        if (TextUtils.equals(deptOpenMode, "select_root")) {
            transaction.addToBackStack(label);
        }
        transaction.commit();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In child mode, exactly two labels means one level deep, so back returns to the home
        // page. Deeper levels delegate to the child fragment. For example, [Org, Dept] goes home,
        // while [Org, Dept, Sub] delegates.
        if (TextUtils.equals(deptOpenMode, "select_child")) {
            if (OrganizationNavigator.getInstance().getLableNameList().size() == 2) {
                return initSelectorHomePageFragment();
            }
            return mContactSelectFragment.onKeyDown(keyCode, event);
        }
        // In root mode, or before any click, the last label is dropped and the activity handles
        // back, which pops the root back-stack entry when one exists.
        OrganizationNavigator.getInstance().removeLastOneLabel();
        getActivity().onBackPressed();
        return true;
    }

    /**
     * 切换回选择器首页
     */
    private boolean initSelectorHomePageFragment() {
        // The home page gets the same Option so selection rules carry over.
        SelectorHomePageFragment fragment = new SelectorHomePageFragment();
        FragmentManager supportFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DATA", option);
        fragment.setArguments(bundle);
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit();
        // After dropping the last label, the new last label becomes the current department. For
        // example, [Org, Dept] becomes [Org], so Org is current. At least one label must remain,
        // or get(size - 1) throws.
        OrganizationNavigator.getInstance().removeLastOneLabel();
        int size = OrganizationNavigator.getInstance().getLableNameList().size();
        DepartmentModel departmentModel = OrganizationNavigator.getInstance().getLableNameList().get(size - 1);
        SelectorManager.getInstance().setCurrentDepartment(SelectorHelper.convertToDept(departmentModel));
        return true;
    }

    public void search(String searchKey) {
        // Keys that StringUtils treats as empty are ignored, and nothing changes on screen.
        if(StringUtils.isEmpty(searchKey)){
            return;
        }
        // The organization list is hidden at once, before results arrive. rv_query_contact becomes
        // visible only when a search returns results.
        recycler_view.setVisibility(View.GONE);
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().
                getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.search(getActivity(),"/ilink-address-book/searchGroupByOrg",  "YOUR_APP_KEY", searchKey.trim(), true, new SearchPersonByOrgCallBack() {
            @Override
            public void doFailed(String error) {
                // On failure, old results are cleared and the empty-state view is shown; list
                // visibility is left as it was.
                sectionData.clear();
                personSectionAdapter.notifyDataSetChanged();
                mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
            }

            @Override
            public void doSuccess(List<CompanyAndEmploeesModel> data) {
                if (data.size() > 0) {
                    rv_query_contact.setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                    sectionData.clear();
                    // Builds a flat list with one header row per company followed by its
                    // employees. For example, companies with 2 and 1 employees give 5 rows.
                    for (CompanyAndEmploeesModel companyData : data) {
                        //构造公司头部数据
                        sectionData.add(new PersonSectionModel(true, companyData.getCompanyname()));
                        //构造搜索的人员数据
                        for (EmployeeModel employeeModel : companyData.getEmployees()) {
                            // When Option excludes the current user, that account is skipped. Its
                            // company header is still added, even if no employees remain under it.
                            if (!option.containMyself && TextUtils.equals(employeeModel.getIm_accid(),NimUIKit.getAccount())) {
                                continue;
                            }
                            employeeModel.setCompany_name(companyData.getCompanyname());
                            sectionData.add(new PersonSectionModel(employeeModel));
                        }
                    }
                    // 遍历搜索结果，已选择过的人员标记为选中，禁用选择的人员标记为原有数据
                    for (int i = 0; i < personSectionAdapter.getData().size(); i++) {
                        EmployeeModel t = personSectionAdapter.getData().get(i).t;
                        if (t != null) {
                            for (Contact contact : SelectorManager.getInstance().getSelectedPersonList()) {
                                if (contact.getIm_accid().equals(t.getIm_accid())) {
                                    personSectionAdapter.getData().get(i).t.setSelected(true);
                                }
                            }
                            if (option.disableSelectedAccounts != null && option.disableSelectedAccounts.size() > 0) {
                                for (Contact contact : option.disableSelectedAccounts) {
                                    if (TextUtils.equals(t.getIm_accid(), contact.getIm_accid())) {
                                        personSectionAdapter.getData().get(i).t.setOldDataSelected(true);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty result clears the rows and shows the empty-state view.
                    sectionData.clear();
                    mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                }
                // A single refresh after the list is fully rebuilt covers both branches.
                personSectionAdapter.notifyDataSetChanged();
            }
        });
    }
}
