/*
 * Shows the current selection from SelectorManager in two lists, departments and people, and lets
 * the user remove entries before confirming. Department removals are written straight back to the
 * shared department list, while person removals only touch a local copy until the confirm button
 * rebuilds the shared person list from it. Because Department and Contact objects are added to
 * lists of DepartmentModel, both types must be subtypes of DepartmentModel.
 */
package com.netease.nim.uikit.business.contact.selector2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.adapter.SelectedShowOrgAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.SelectedShowUserAdapter;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.contact.selector2.entity.Department;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactSelectedListActivity extends DPBaseActivity {
    private static final String TAG = ContactSelectedListActivity.class.getSimpleName();
    private SelectedShowOrgAdapter selectedDeptAdapter;
    private SelectedShowUserAdapter selectedContactAdapter;
    private RecyclerView rv_dept;
    private RecyclerView rv_contact;
    /**
     * Local copies feeding the two adapters; data_person is what doOnComplete writes back.
     */
    private final List<DepartmentModel> data_dept = new ArrayList<>();
    private final List<DepartmentModel> data_person = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
        ALLOW_TITLEBAR_SHOW = true;
        setExtendButtonText("确定");
        setExtendButtonTextColor("#196EFF");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactSelectedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectedshow;
    }

    @Override
    protected void initView() {
        rv_dept = (RecyclerView) findViewById(R.id.rv_selectedorgshow);
        rv_contact = (RecyclerView) findViewById(R.id.rv_selectedshow);
        selectedDeptAdapter = new SelectedShowOrgAdapter(getActivity(), R.layout.item_recyclerview_selectedorg, data_dept);
        rv_dept.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_dept.setAdapter(selectedDeptAdapter);
        selectedContactAdapter = new SelectedShowUserAdapter(getActivity(), R.layout.item_recyclerview_selecteduser, data_person);
        rv_contact.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_contact.setAdapter(selectedContactAdapter);
    }

    @Override
    protected void initListener() {
        setTitleBarText("已选择");
        selectedContactAdapter.setDeleteCallBack(new SelectedShowUserAdapter.DeleteCallBack() {
            @Override
            public void delete(DepartmentModel deleteEntity) {
                // Removes only from the local list, so leaving without confirming keeps the person
                // selected in SelectorManager.
                data_person.remove(deleteEntity);
                selectedContactAdapter.notifyDataSetChanged();
            }
        });
        selectedDeptAdapter.setDeleteCallBack(new SelectedShowOrgAdapter.DeleteCallBack() {
            @Override
            public void delete(DepartmentModel deleteEntity) {
                // Matches by id against the shared list and removes through the iterator, so the
                // list can change while being walked; each match is also dropped from the
                // adapter's data.
                Iterator<Department> it = SelectorManager.getInstance().getSelectedDeptList().iterator();
                while (it.hasNext()) {
                    Department x = it.next();
                    if (deleteEntity.getId().equals(x.getId())) {
                        selectedDeptAdapter.getData().remove(deleteEntity);
                        it.remove();
                    }
                }
                selectedDeptAdapter.notifyDataSetChanged();
            }
        });
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnComplete();
            }
        });
    }

    @Override
    protected void initData() {
        data_dept.addAll(SelectorManager.getInstance().getSelectedDeptList());
        if (SelectorManager.getInstance().getSelectedPersonList() != null && SelectorManager.getInstance().getSelectedPersonList().size() > 0) {
            for (Contact entity : SelectorManager.getInstance().getSelectedPersonList()) {
                // People without an im_accid are not listed, and since doOnComplete rebuilds the
                // shared list from data_person they drop out of the selection once the user
                // confirms.
                if (!TextUtils.isEmpty(entity.getIm_accid())) {
                    // Only entries missing both image and name are filled from the local user
                    // cache; this mutates the shared Contact objects too.
                    if (TextUtils.isEmpty(entity.getImg_url()) && TextUtils.isEmpty(entity.getName())) {
                        UsersCacheEntity usersCacheEntity = UsersInfoCache.getUserCacheEntityByAccid(getActivity(), entity.getIm_accid());
                        if (usersCacheEntity != null) {
                            entity.setImg_url(usersCacheEntity.getUser_img());
                            entity.setName(usersCacheEntity.getUser_name());
                        }
                    }
                    data_person.add(entity);
                }
            }
        }
        selectedContactAdapter.notifyDataSetChanged();
        selectedDeptAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void doOnComplete() {
        // Copies each listed field of every remaining entry into a fresh Contact, then replaces
        // SelectorManager's person list with the result.
        List<Contact> list = new ArrayList<>();
        for (DepartmentModel bean : data_person) {
            Contact entity = new Contact();
            entity.setId(bean.getId());
            entity.setCode(bean.getCode());
            entity.setDept(bean.getDept());
            entity.setFlag(bean.getFlag());
            entity.setHas_child(bean.getHas_child());
            entity.setIm_accid(bean.getIm_accid());
            entity.setImg_url(bean.getImg_url());
            entity.setJob(bean.getJob());
            entity.setLabel(bean.getLabel());
            entity.setLocked(bean.isLocked());
            entity.setName(bean.getName());
            entity.setSelected(bean.isSelected());
            entity.setType(bean.getType());
            entity.setU_id(bean.getU_id());
            entity.setNum(bean.getNum());
            list.add(entity);
        }
        SelectorManager.getInstance().setSelectedPersonList(list);
        finish();
    }
}
