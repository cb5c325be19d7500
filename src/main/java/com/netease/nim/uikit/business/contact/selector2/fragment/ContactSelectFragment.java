/*
 * Lets the user browse one level of an organization tree and pick people and departments for a
 * contact selector. The level is shown as a horizontal breadcrumb, the child departments and the
 * people of the current department, and every checkbox feeds a shared selection held by the
 * SelectorManager singleton. On resume, lazyLoad calls initData, which requests the department's
 * children and path; getDeptListWithPathCallBack then rebuilds the breadcrumb in
 * OrganizationNavigator, refills datas_dept and datas_persion, and re-marks rows already in the
 * shared selection. Tapping a department with children or a breadcrumb label goes through
 * changeFragment to swap the fragment in R.id.frameLayout, while on the query page the same taps
 * return the chosen department to the caller as an activity result. In query mode, initQueryPage
 * connects the search view to a search request whose hits are grouped by company.
 */
package com.netease.nim.uikit.business.contact.selector2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.OrgPathItemModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.OrgPathModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListWithPathCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.list.CheckboxMenuItem;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.PersonSectionModel;
import com.netease.nim.uikit.business.contact.selector.adapter.PersonSectionAdapter;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.adapter.ContactAdapter;
import com.netease.nim.uikit.business.contact.selector2.adapter.DeptAdapter;
import com.netease.nim.uikit.business.contact.selector2.adapter.DeptNavAdapter;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorConfig;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.contact.selector2.entity.Department;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The initView, initData, initListener and lazyLoad hooks from BaseFragment are overridden here;
 * onCreateView runs the first and third, and onResume runs lazyLoad.
 */
public class ContactSelectFragment extends BaseFragment {
    /**
     * Root of the inflated layout, kept because the search callbacks look up the empty-state view
     * from it long after onCreateView.
     */
    private View mView;
    private NestedScrollView sc_select_info;

    /**
     * 组织
     */
    private Department selectDepatment;
    /**
     * The value "select_root" switches on back-stack entries in changeFragment and name-based
     * popping in the breadcrumb handler; any other value rebuilds fragments instead.
     */
    private String deptOpenMode;

    /**
     * 导航
     */
    private RecyclerView rv_nav_name;
    /**
     * Backed directly by OrganizationNavigator's label list, so every change to that list shows
     * after notifyDataSetChanged.
     */
    private DeptNavAdapter deptNavAdapter;
    /**
     * 组织架构
     */
    private RecyclerView rv_dept;
    /**
     * Backed by datas_dept, which the callback clears and refills in place so this adapter keeps
     * seeing the same list.
     */
    private DeptAdapter deptAdapter;
    /**
     * 人员
     */
    private RecyclerView rv_contact;
    private ContactAdapter contactAdapter;
    /**
     * Select-all row; its click toggles checkBoxAll and bulk-changes the shared selection.
     */
    private CheckboxMenuItem item_all_checked;
    private CheckBox checkBoxAll;

    /**
     * 搜索
     */
    private CustomSreachViewNoImg search_view;
    /**
     * Read from the arguments; false makes the search view a button that opens a query activity,
     * true makes it a live input.
     */
    private boolean openSearch = false;
    private RecyclerView rv_query_contact;
    private PersonSectionAdapter personSectionAdapter;
    /**
     * Section rows for the query result list: one header per company followed by that company's
     * employees.
     */
    private List<PersonSectionModel> sectionData = new ArrayList<>();

    /**
     * 已选数量
     */
    private TextView tv_seleced_num;
    private TextView tv_seleced_per;
    /**
     * Set after initView in onCreateView, so lazyLoad never requests data before the views and
     * adapters exist.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Selector configuration from the arguments; its containMyself, disableSelectedAccounts and
     * filterSelectedAccounts fields drive which people are shown, locked or skipped.
     */
    private SelectorBuilder.Option option;

    /**
     * Both lists are handed to their adapters once in initView and afterwards only cleared and
     * refilled, never replaced.
     */
    private List<Department> datas_dept = new ArrayList<>();
    private List<Contact> datas_persion = new ArrayList<>();

    /**
     * initView must run before initListener, because the listeners are set on adapters that
     * initView creates.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_dept_select, container, false);
        initView();
        isPrepared = true;
        initListener();
        return mView;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null; changeFragment always supplies a bundle with at least
        // EXTRA_DATA.
        option = (SelectorBuilder.Option) getArguments().getSerializable("EXTRA_DATA");
        selectDepatment = (Department) getArguments().getSerializable("EXTRA_DEPT_DATA");
        deptOpenMode = getArguments().getString("EXTRA_DEPT_OPEN_MODE");
        openSearch = getArguments().getBoolean("EXTRA_OPEN_SEARCH");
        item_all_checked = mView.findViewById(R.id.item_all_checked);
        sc_select_info = mView.findViewById(R.id.sc_select_info);
        // The breadcrumb list, search view and selection counters are looked up in the host
        // activity, not in this fragment's layout, so the activity's layout must contain those
        // ids.
        rv_nav_name = getActivity().findViewById(R.id.lable_name_rv);
        rv_dept = mView.findViewById(R.id.contact_recyclerview);
        rv_contact = mView.findViewById(R.id.contact_recyclerview_persion);
        search_view = getActivity().findViewById(R.id.search_view);
        tv_seleced_num = getActivity().findViewById(R.id.tv_seleced_num);
        tv_seleced_per = getActivity().findViewById(R.id.tv_seleced_per);
        checkBoxAll = mView.findViewById(R.id.select_checkbox);

        // In browse mode the search view takes no focus; tapping it starts ContactSelectActivity
        // with EXTRA_OPEN_SEARCH set to true.
        if (!openSearch) {//打开查询界面
            search_view.notFindFocus();
            search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
                @Override
                public void action() {
                    Intent personSelector = new Intent();
                    personSelector.putExtra("EXTRA_DATA", option);
                    personSelector.putExtra("EXTRA_OPEN_SEARCH", true);
                    personSelector.setClass(getContext(), ContactSelectActivity.class);
                    ((Activity) getContext()).startActivityForResult(personSelector, SelectorConfig.CONTACT_REQUEST_QUERY);
                    ((Activity) getContext()).overridePendingTransition(0, 0);

                    // The query flag and current department go into the singleton so that a
                    // fragment created without EXTRA_DEPT_DATA can fall back to this department in
                    // initData.
                    SelectorManager.getInstance().setIsQueryPage(true);
                    SelectorManager.getInstance().setCurrentDepartment(selectDepatment);
                }
            });
        } else {//查询或者文字联想界面
            // In query mode the field gets focus and the soft keyboard, and the action listener is
            // cleared so taps edit text instead of launching another query page.
            search_view.findFocus();
            search_view.setActionLisener(null);
            search_view.showSoftInputFromWindow((Activity) getContext());
        }

        /**
         * {@link RecyclerView}初始化
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal layout turns the label list into a breadcrumb trail.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_nav_name.setLayoutManager(linearLayoutManager);
        rv_nav_name.setNestedScrollingEnabled(true);
        rv_dept.setLayoutManager(new LinearLayoutManager(getContext()));
        // Department rows use a divider inset of 14dp and person rows 55dp, converted to pixels
        // with dip2px.
        rv_dept.addItemDecoration(new CustomDecoration(getContext(),
                LinearLayoutManager.VERTICAL, R.drawable.shape_divider, false,
                SimpleUtils.dip2px(getActivity(), 14.0F), 0));
        rv_contact.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_contact.addItemDecoration(new CustomDecoration(getContext(),
                LinearLayoutManager.VERTICAL, R.drawable.shape_divider, true,
                SimpleUtils.dip2px(getActivity(), 55.0F), 0));
        ((SimpleItemAnimator) rv_contact.getItemAnimator()).setSupportsChangeAnimations(false);

        deptNavAdapter = new DeptNavAdapter(getContext(), R.layout.item_autotext, OrganizationNavigator.getInstance().getLableNameList());
        deptAdapter = new DeptAdapter(getContext(), R.layout.item_chechboxorganization_recyclview, datas_dept);
        contactAdapter = new ContactAdapter(getContext(), R.layout.item_recyclerview_persion_nim, datas_persion);
        // Carries the earlier selection in option into the manager before any data arrives, so the
        // load callback can mark matching rows.
        SelectorHelper.pustAlreadySelectedPerson(option);//把以前选过的人员数据传递到新管理器

        rv_nav_name.setAdapter(deptNavAdapter);
        rv_dept.setAdapter(deptAdapter);
        rv_contact.setAdapter(contactAdapter);
        /**
         * 搜索界面初始化
         */
        if (SelectorManager.getInstance().isQueryPage()) {
            initQueryPage();
        }
    }

    /**
     * Requests the children of the department with this id and flag, along with its path from the
     * root; both arrive in getDeptListWithPathCallBack.
     */
    public void initContactAndNavList(String id, String flag) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .getDeptListType(getActivity(), "/ilink-address-book/getDeptList", "DD74F408961466C2F2EA563A77885215"
                        , id, flag, 1, true, getDeptListWithPathCallBack);
    }


    /**
     * Loads only after onCreateView has set isPrepared and while mHasLoadedOnce is false; onResume
     * calls this, so the department is requested when the fragment resumes.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared) {
            if (!mHasLoadedOnce) {
                initData();
            }
        }
    }


    /**
     * Used after bulk select-all or clear-all, when many rows change at once, instead of per-item
     * notifications.
     */
    private void notifyChange() {
        deptAdapter.notifyDataSetChanged();
        contactAdapter.notifyDataSetChanged();
        SelectorHelper.updateBottomNum(tv_seleced_num, tv_seleced_per, option);
    }

    /**
     * The department from the arguments, or else SelectorManager's current department, must be
     * non-null here, because its id and flag are read directly.
     */
    @Override
    protected void initData() {
        if (selectDepatment == null) {
            selectDepatment = SelectorManager.getInstance().getCurrentDepartment();
        }
        initContactAndNavList(selectDepatment.getId(), String.valueOf(selectDepatment.getFlag()));
    }

    @Override
    protected void initListener() {
        // doAction handles the drill-down control of a department row, and onItemClick toggles
        // that department's selection.
        deptAdapter.setiOnClickListener(new DeptAdapter.IOnClickListener() {
            @Override
            public void doAction(int position) {
                // A has_child value of "1" marks a department that has sub-departments; any other
                // value shows a "no sub-organization" dialog.
                if (TextUtils.equals("1", datas_dept.get(position).getHas_child())) {
                    // On the query page, drilling down finishes the query activity and returns the
                    // department with a breadcrumb position one past the current department. For
                    // example, if the current department is at index 2 of the labels, the position
                    // is 3; if it is not found, indexOf gives -1 and the position becomes 0.
                    if (SelectorManager.getInstance().isQueryPage()) {
                        Department departmentModel = datas_dept.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_DEPT_QUERY_DATA", departmentModel);
                        intent.putExtra("EXTRA_NAV_POSTION", OrganizationNavigator.getInstance().getLableNameList().indexOf(selectDepatment) + 1);
                        getActivity().setResult(SelectorConfig.CONTACT_RESULT_QUERY, intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                    } else {
                        /**
                         * 有子节点时进入下一级
                         */
                        changeFragment(datas_dept.get(position), datas_dept.get(position).getName(), deptOpenMode, false);
                    }
                } else {
                    DialogComponent.setDialogCustomSingle(getActivity(), "暂无下级组织", getString(R.string.iknow), null);
                }
            }

            /**
             * 点击选中
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Flips the row's flag and mirrors it in the shared department list; remove
                    // relies on Department equality to find the entry.
                    Department department = (Department) deptAdapter.getData().get(position);
                    if (department.isSelected()) {
                        department.setSelected(false);
                        SelectorManager.getInstance().getSelectedDeptList().remove(department);
                    } else {
                        department.setSelected(true);
                        SelectorManager.getInstance().getSelectedDeptList().add(department);
                    }
                    ((Department) deptAdapter.getData().get(position)).setSelected(department.isSelected());
                    deptAdapter.notifyItemChanged(position);
                    SelectorHelper.updateBottomNum(tv_seleced_num, tv_seleced_per, option);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any single tap unchecks select-all, even when the tap completes the selection.
                checkBoxAll.setChecked(false);
                Contact model = contactAdapter.getItem(position);
                // People without an IM account id cannot be selected, because the shared list is
                // matched by that id.
                if (!TextUtils.isEmpty(model.getIm_accid())) {
                    if (model.isSelected()) {
                        model.setSelected(false);
                        // Removal goes by account id, so an equal person added from another page
                        // or from the query list, even as a different object, is removed as well.
                        SelectorManager.getInstance().removePersonByAccid(model.getIm_accid());
                    } else {
                        model.setSelected(true);
                        SelectorManager.getInstance().getSelectedPersonList().add(model);
                    }
                    contactAdapter.notifyItemChanged(position);
                    SelectorHelper.updateBottomNum(tv_seleced_num, tv_seleced_per, option);
                } else {
                    Toast.makeText(getActivity(), "当前用户数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
        deptNavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the last label, which is the level already shown, does nothing.
                if (position == OrganizationNavigator.getInstance().getLableNameList().size() - 1) {
                    return;
                }
                // On the query page, a breadcrumb tap returns the label's department and its index
                // to the calling activity instead of navigating.
                if (SelectorManager.getInstance().isQueryPage()) {
                    Department departmentModel = SelectorHelper.convertToDept(OrganizationNavigator.getInstance().getLableNameList().get(position));
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DEPT_QUERY_DATA", departmentModel);
                    intent.putExtra("EXTRA_NAV_POSTION", position);
                    getActivity().setResult(SelectorConfig.CONTACT_RESULT_QUERY, intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                } else {
                    if (TextUtils.equals(deptOpenMode, "select_root")) {
                        // Position 0 pops inclusively (flag 1) the back-stack entry named after
                        // label 1, then trims the navigator to its first label.
                        if (position == 0) {
                            if (OrganizationNavigator.getInstance().getLableNameList().size() > 1) {
                                getActivity().getSupportFragmentManager().popBackStackImmediate(OrganizationNavigator.getInstance().getLableNameList().get(1).getName(), 1);
                                OrganizationNavigator.getInstance().keepFistOneLabel();
                            }
                        } else if (position == 1) {
                            // Position 1 pops back to the entry named "组织架构" without removing it,
                            // then clears the navigator with the false argument as given.
                            getActivity().getSupportFragmentManager().popBackStackImmediate("组织架构", 0);
                            OrganizationNavigator.getInstance().clear(false);
                        } else {
                            // Deeper positions pop back to the entry named after that label and
                            // keep it; the navigator drops one label here, and the resumed
                            // fragment's load callback rebuilds the labels from the server path.
                            getActivity().getSupportFragmentManager().popBackStackImmediate(OrganizationNavigator.getInstance().getLableNameList().get(position).getName(), 0);
                            OrganizationNavigator.getInstance().removeLastOneLabel();
                        }
                    } else {
                        /**
                         * 从末尾移除导航,直到点击的位置成为最后一项
                         */
                        while (true) {
                            OrganizationNavigator.getInstance().removeLastOneLabel();
                            if (position == OrganizationNavigator.getInstance().getLableNameList().size() - 1 || OrganizationNavigator.getInstance().getLableNameList().size() == 1)
                                break;
                        }
                        // The label passed here is cast to Department in changeFragment only when
                        // 3 or more labels remain.
                        changeFragment(OrganizationNavigator.getInstance().getLableNameList().get(position), null, deptOpenMode, false);
                    }
                }
            }
        });
        /**
         * {@link RecyclerView.OnScrollListener}
         */
        rv_nav_name.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        item_all_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When unchecked, everything on the page is cleared before selecting all, so rows
                // already selected are not added to the shared lists twice.
                if (checkBoxAll.isChecked()) {
                    allCancle();
                    checkBoxAll.setChecked(false);
                } else {
                    allCancle();
                    allSelect();
                    checkBoxAll.setChecked(true);
                }
                notifyChange();
            }
        });
    }

    /**
     * 全不选
     */
    private void allCancle() {
        // Clears only the rows shown on this page; selections made on other levels stay in
        // SelectorManager.
        if (deptAdapter.getData().size() > 0) {
            for (Department department : deptAdapter.getData()) {
                int index = deptAdapter.getData().indexOf(department);
                ((Department) deptAdapter.getData().get(index)).setSelected(false);
                SelectorManager.getInstance().getSelectedDeptList().remove(department);
            }
        }
        if (contactAdapter.getData().size() > 0) {
            for (Contact model : contactAdapter.getData()) {
                int index = contactAdapter.getData().indexOf(model);
                ((Contact) contactAdapter.getData().get(index)).setSelected(false);
                SelectorManager.getInstance().getSelectedPersonList().remove(model);
            }
        }
    }

    /**
     * 全选
     */
    private void allSelect() {
        // Every department on the page is added, but a person whose account id is in
        // disableSelectedAccounts is skipped; b is reset for each person before the check.
        boolean b;
        if (deptAdapter.getData().size() > 0) {
            for (Department department : deptAdapter.getData()) {
                int index = deptAdapter.getData().indexOf(department);
                ((Department) deptAdapter.getData().get(index)).setSelected(true);
                SelectorManager.getInstance().getSelectedDeptList().add(department);
            }
        }
        if (contactAdapter.getData().size() > 0) {
            for (Contact model : contactAdapter.getData()) {
                b = false;
                if (option.disableSelectedAccounts != null && option.disableSelectedAccounts.size() > 0)
                    for (Contact model1 : option.disableSelectedAccounts) {
                        if (TextUtils.equals(model.getIm_accid(), model1.getIm_accid())) {
                            b = true;
                            break;
                        }
                    }
                if (b) {
                    continue;
                }
                int index = contactAdapter.getData().indexOf(model);
                ((Contact) contactAdapter.getData().get(index)).setSelected(true);
                SelectorManager.getInstance().getSelectedPersonList().add(model);
            }
        }
    }

    /**
     * Fragment 切换
     *
     * @param model
     * @param title
     * @param openMode
     * @param openSearch
     */
    private void changeFragment(DepartmentModel model, String title, String openMode, boolean openSearch) {
        // Picks the fragment by the navigator's size at call time: 1 label gives
        // SelectorHomePageFragment, 2 gives SelectOrgFragment, and 3 or more gives a new
        // ContactSelectFragment for the given department. Callers therefore adjust the navigator
        // first.
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        bundle.putSerializable("EXTRA_DATA", option);
        if (OrganizationNavigator.getInstance().getLableNameList().size() == 1) {
            Fragment fragment = new SelectorHomePageFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.frameLayout, fragment);
        } else if (OrganizationNavigator.getInstance().getLableNameList().size() == 2) {
            Fragment fragment = new SelectOrgFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.frameLayout, fragment);
        } else {
            Fragment fragment = new ContactSelectFragment();
            // model must really be a Department in this branch, because the cast to Serializable
            // Department happens here.
            bundle.putSerializable("EXTRA_DEPT_DATA", (Department) model);
            bundle.putSerializable("EXTRA_DEPT_OPEN_MODE", openMode);
            bundle.putSerializable("EXTRA_OPEN_SEARCH", openSearch);
            fragment.setArguments(bundle);
            transaction.replace(R.id.frameLayout, fragment);
        }
        // Only select_root mode records a back-stack entry, named by title; with a null title, the
        // entry cannot be found by the name-based pops.
        if (TextUtils.equals(openMode, "select_root")) {
            transaction.addToBackStack(title);
        }
        // commit is asynchronous, so the new fragment's views exist only after the manager
        // executes the transaction.
        transaction.commit();
    }

    /**
     * Consumes the back key on key-down. With 2 or more labels it drops the last label and shows
     * the new last level; otherwise it finishes the host activity. For example, labels [Root, Org,
     * D1] become [Root, Org], and changeFragment then shows SelectOrgFragment.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (OrganizationNavigator.getInstance().getLableNameList().size() >= 2) {
                OrganizationNavigator.getInstance().removeLastOneLabel();
                int index = (OrganizationNavigator.getInstance().getLableNameList().size() - 1);
                changeFragment(OrganizationNavigator.getInstance().getLableNameList().get(index), null,
                        deptOpenMode, false);
            } else {
                ((FragmentActivity) getContext()).finish();
            }
            // Returns true for both back branches so the caller can stop default handling; other
            // keys return false.
            return true;
        }
        return false;
    }

    /**
     * 初始化查询界面
     */
    private void initQueryPage() {
        rv_query_contact = mView.findViewById(R.id.rv_query_contact);
        // Each section row uses the person layout, and each company header uses the section-head
        // layout.
        personSectionAdapter = new PersonSectionAdapter
                (getActivity(), R.layout.item_recyclerview_persion_nim, R.layout.item_recyclerview_personsection_head_nim, sectionData);
        rv_query_contact.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rv_query_contact.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_query_contact.setAdapter(personSectionAdapter);
        search_view.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String content) {
                // Blank or whitespace-only text restores the browsing views, hides the results and
                // the empty state, and drops the old hits.
                if (content.trim().length() == 0) {
                    sc_select_info.setVisibility(View.VISIBLE);
                    rv_nav_name.setVisibility(View.VISIBLE);
                    rv_query_contact.setVisibility(View.GONE);
                    mView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                    search_view.setRightIconVisibility(false);
                    sectionData.clear();
                    personSectionAdapter.notifyDataSetChanged();
                } else {
                    // Every non-blank change triggers a new search, so the results track each
                    // keystroke.
                    search_view.setRightIconVisibility(true);
                    search(content);
                }
            }
        });
        search_view.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String content) {
                // The keyboard's search action runs the same query as typing.
                search(content);
            }
        });
        search_view.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view.clear();
            }
        });
        personSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    EmployeeModel model = ((PersonSectionModel) personSectionAdapter.getData().get(position)).t;
                    /**
                     * 转化为Contact
                     */
                    Contact conversion = new Contact();
                    conversion.setId(model.getId());
                    conversion.setCode(model.getCode());
                    conversion.setName(model.getName());
                    conversion.setIm_accid(model.getIm_accid());
                    conversion.setImg_url(model.getImg_url());
                    conversion.setU_id(model.getU_id());

                    // Deselecting removes every entry with the same IM account id through
                    // Iterator.remove, which avoids a ConcurrentModificationException during the
                    // loop.
                    if (model.isSelected()) {
                        for (Iterator<Contact> it = SelectorManager.getInstance().getSelectedPersonList().iterator(); it.hasNext(); ) {
                            Contact next = it.next();
                            if (conversion.getIm_accid().equals(next.getIm_accid())) {
                                it.remove();
                            }
                        }
                        model.setSelected(false);
                    } else {
                        SelectorManager.getInstance().getSelectedPersonList().add(conversion);
                        model.setSelected(true);
                    }
                    personSectionAdapter.notifyItemChanged(position);
                    SelectorHelper.updateBottomNum(tv_seleced_num, tv_seleced_per, option);
                    // One tap both toggles and closes the query activity; the change lives on in
                    // the SelectorManager singleton.
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调查询,转化为人员对象
     */
    public void search(String key) {
        // Empty keys are ignored, so the browse views are not hidden for them.
        if (StringUtils.isEmpty(key)) {
            return;
        }
        // Browse views are hidden before the request, so they stay hidden while results or the
        // empty state are shown.
        sc_select_info.setVisibility(View.GONE);
        rv_nav_name.setVisibility(View.GONE);
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).search(getActivity(),
                "/ilink-address-book/searchGroupByOrg",
                "DD74F408961466C2F2EA563A77885215", key.trim(), false, new SearchPersonByOrgCallBack() {
                    @Override
                    public void doSuccess(List<CompanyAndEmploeesModel> companyAndEmploeesModels) {
                        // Builds a header row per company followed by its employees, skipping the
                        // user's own account unless containMyself is set, and stamps the company
                        // name on each employee.
                        if (companyAndEmploeesModels.size() > 0) {
                            rv_query_contact.setVisibility(View.VISIBLE);
                            mView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
                            sectionData.clear();
                            for (CompanyAndEmploeesModel cam : companyAndEmploeesModels) {
                                sectionData.add(new PersonSectionModel(true, cam.getCompanyname()));
                                for (EmployeeModel e : cam.getEmployees()) {
                                    if (!option.containMyself && TextUtils.equals(e.getIm_accid(), NimUIKit.getAccount())) {
                                        continue;
                                    }
                                    e.setCompany_name(cam.getCompanyname());
                                    sectionData.add(new PersonSectionModel(e));
                                }
                            }
                            /**
                             * 遍历已选,设置已选、不可选
                             */
                            for (int a = 0; a < personSectionAdapter.getData().size(); a++) {
                                boolean bo = false;
                                EmployeeModel
                                        e = personSectionAdapter.getData().get(a).t;
                                if (e == null)
                                    continue;
                                for (Contact model1 : SelectorManager.getInstance().getSelectedPersonList()) {
                                    // Assumes every shared entry has a non-null account id; the
                                    // contact page only adds people whose id is non-empty.
                                    if (model1.getIm_accid().equals(e.getIm_accid())) {
                                        bo = true;
                                        personSectionAdapter.getData().get(a).t.setSelected(bo);
                                    }
                                }
                                if (option.disableSelectedAccounts != null && option.disableSelectedAccounts.size() > 0)
                                    for (Contact model : option.disableSelectedAccounts) {
                                        if (TextUtils.equals(e.getIm_accid(), model.getIm_accid())) {
                                            bo = true;
                                            personSectionAdapter.getData().get(a).t.setOldDataSelected(bo);
                                        }
                                    }
                            }
                        } else {
                            // An empty result clears the list and shows the no-content view.
                            sectionData.clear();
                            mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                        }
                        personSectionAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFailed(String resultMessage) {
                        // A failed request looks to the user the same as an empty result.
                        sectionData.clear();
                        personSectionAdapter.notifyDataSetChanged();
                        mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs lazyLoad on every resume, including when the fragment returns from the back stack.
        lazyLoad();
    }

    /**
     * {@link #initContactAndNavList(String, String)} 的回调
     */
    public GetDeptListWithPathCallBack getDeptListWithPathCallBack = new GetDeptListWithPathCallBack() {
        @Override
        public void doSuccess(OrgPathModel orgPathModel, List<DepartmentModel> departmentModels) {
            /**
             * 导航
             */
            List<OrgPathItemModel> orgPathItemModels = orgPathModel.getOrgpath();
            // Rebuilds the breadcrumb from the server path: clears it, then appends each path item
            // as a Department, skipping one that equals a label already added.
            OrganizationNavigator.getInstance().clear(false);
            Department department;
            for (OrgPathItemModel om : orgPathItemModels) {
                department = new Department();
                department.setId(om.getId());
                department.setFlag(om.getFlag());
                department.setName(om.getName());
                department.setParent_id(om.getParent_id());
                if (!OrganizationNavigator.getInstance().getLableNameList().contains(department))
                    OrganizationNavigator.getInstance().getLableNameList().add(department);
            }

            /**
             * 数据
             */
            datas_dept.clear();
            datas_persion.clear();

            List<Department> departments = new ArrayList<>();
            Contact contact;
            List<Contact> contacts = new ArrayList<>();
            boolean b;
            for (DepartmentModel dm : departmentModels) {
                // A "dept" item becomes a department row and a "user" item becomes a person row;
                // other types are dropped.
                if (TextUtils.equals("dept", dm.getType())) {
                    departments.add(SelectorHelper.convertToDept(dm));
                } else if (TextUtils.equals("user", dm.getType())) {
                    contact = SelectorHelper.convertToContact(dm);
                    /**
                     * 去除自己
                     */
                    if (!option.containMyself && TextUtils.equals(contact.getIm_accid(), NimUIKit.getAccount()))
                        continue;
                    /**
                     * 禁选人员锁定,过滤人员去除
                     */
                    b = false;
                    // Disabled accounts stay visible but locked, while filtered accounts are not
                    // shown at all.
                    if (option.disableSelectedAccounts != null
                            && option.disableSelectedAccounts.size() > 0)
                        for (Contact model : option.disableSelectedAccounts) {
                            if (TextUtils.equals(contact.getIm_accid(), model.getIm_accid())) {
                                contact.setLocked(true);
                                break;
                            }
                        }
                    if (option.filterSelectedAccounts != null
                            && option.filterSelectedAccounts.size() > 0)
                        for (Contact model : option.filterSelectedAccounts) {
                            if (TextUtils.equals(contact.getIm_accid(), model.getIm_accid())) {
                                b = true;
                                break;
                            }
                        }
                    if (b) {
                        continue;
                    }
                    contacts.add(contact);
                }
            }
            datas_dept.addAll(departments);
            datas_persion.addAll(contacts);
            // The select-all row appears only when the level has at least one department or
            // person.
            if (datas_dept.size() == 0 && datas_persion.size() == 0) {
                item_all_checked.setVisibility(View.GONE);
            } else {
                item_all_checked.setVisibility(View.VISIBLE);
            }

            // Counts the shown departments that are already in the shared selection and checks
            // their rows; the contact loop below does the same by account id.
            int deptSum = 0;
            /**
             * 遍历选择已选部门
             * 更新adapter
             */
            for (Department deptModel : SelectorManager.getInstance().getSelectedDeptList()) {
                for (Department model : deptAdapter.getData()) {
                    if (TextUtils.equals(deptModel.getId(), model.getId())) {
                        int index = deptAdapter.getData().indexOf(model);
                        ((Department) deptAdapter.getData().get(index)).setSelected(true);
                        deptSum += 1;
                    }
                }
            }
            int contactSum = 0;
            /**
             * 遍历选择已选人员adapter
             */
            for (Contact model : SelectorManager.getInstance().getSelectedPersonList()) {
                for (Contact a : contactAdapter.getData()) {
                    if (TextUtils.equals(model.getIm_accid(), a.getIm_accid())) {
                        int index = contactAdapter.getData().indexOf(a);
                        ((Contact) contactAdapter.getData().get(index)).setSelected(true);
                        contactSum += 1;
                        contactAdapter.notifyItemChanged(index);
                    }
                }
            }
            // Select-all is checked only when at least one row exists and the number of
            // already-selected rows equals all rows. For example, 2 departments and 3 people all
            // selected give 5 == 5 and a checked box, while an empty level gives a sum of 0 and an
            // unchecked box.
            int sum = deptSum + contactSum;
            if (sum != 0 && sum == (deptAdapter.getData().size() + contactAdapter.getData().size()))
                checkBoxAll.setChecked(true);
            else
                checkBoxAll.setChecked(false);
            deptNavAdapter.notifyDataSetChanged();
            deptAdapter.notifyDataSetChanged();
            contactAdapter.notifyDataSetChanged();
            SelectorHelper.updateBottomNum(tv_seleced_num, tv_seleced_per, option);
            // Scrolls the breadcrumb to its last label and colors that label black;
            // getViewByPosition returns null while the row is not bound, so the color is then left
            // unchanged.
            rv_nav_name.smoothScrollToPosition(OrganizationNavigator.getInstance().getLableNameList().size() - 1);
            View view = deptNavAdapter.getViewByPosition(rv_nav_name, OrganizationNavigator.getInstance().getLableNameList().size() - 1, R.id.tv_autotext);
            if (null != view) {
                ((TextView) view).setTextColor(view.getResources().getColor(R.color.black));
            }
        }

        // On failure, the server message is shown in a single-button dialog and the lists keep
        // their previous content.
        @Override
        public void doFailed(String resultMsg) {
            /**
             * 错误信息
             */
            DialogComponent.setDialogCustomSingle(getActivity(), resultMsg, getString(R.string.iknow), null);
        }
    };
}
