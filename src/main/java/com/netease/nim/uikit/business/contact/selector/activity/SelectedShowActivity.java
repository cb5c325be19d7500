/*
 * Lists the people and organisations held in the shared ContactSelectedList singleton and lets the
 * user delete them one at a time. Each delete removes the entry from the singleton's lists,
 * records it in the singleton's deleted lists and lowers its counters. It then posts sticky events
 * so other screens can refresh their counts. The "type" extra chooses the person source:
 * "createschedule" and "updateschedule" show the schedule participant list and protect the current
 * user from removal. Leaving by back sets CONTACT_RESULT_CODE.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.SelectNumEvent;
import com.netease.nim.uikit.business.contact.selector.adapter.SelectedShowOrgAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.SelectedShowUserAdapter;
import com.netease.nim.uikit.business.contact.selector.event.FreshNumEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectedShowActivity extends DPBaseActivity {
    private RecyclerView rv_selectedshow;
    private RecyclerView rv_selectedorgshow;
    private SelectedShowUserAdapter selectedShowUserAdapter;
    /**
     * The adapter's backing list, filled from the singleton in initData. Removing from it and
     * calling notifyDataSetChanged updates the view.
     */
    private List<DepartmentModel> data = new ArrayList<>();
    private SelectedShowOrgAdapter selectedShowOrgAdapter;
    private List<DepartmentModel> dataOrg = new ArrayList<>();
    /**
     * Stays empty when the intent has no "type" extra, which selects the ordinary person list.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        // Read before the base onCreate so the type is already known when the base class runs.
        if (getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectedshow;
    }

    @Override
    protected void initView() {
        rv_selectedshow = (RecyclerView) findViewById(R.id.rv_selectedshow);
        rv_selectedorgshow = (RecyclerView) findViewById(R.id.rv_selectedorgshow);
        selectedShowUserAdapter = new SelectedShowUserAdapter(this, R.layout.item_recyclerview_selecteduser,data);
        rv_selectedshow.setLayoutManager(new LinearLayoutManager(this));
        rv_selectedshow.setAdapter(selectedShowUserAdapter);
        selectedShowOrgAdapter = new SelectedShowOrgAdapter(this, R.layout.item_recyclerview_selectedorg,dataOrg);
        rv_selectedorgshow.setLayoutManager(new LinearLayoutManager(this));
        rv_selectedorgshow.setAdapter(selectedShowOrgAdapter);

    }

    //设置监听
    @Override
    protected void initListener() {
        setTitleBarText("已选择");
        setGoBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedShowActivity.this.onBackPressed();
            }
        });
        selectedShowUserAdapter.setDeleteCallBack(new SelectedShowUserAdapter.DeleteCallBack() {
            @Override
            public void delete(DepartmentModel model) {
                // For schedule types, the current user, matched by id against the stored user ID,
                // cannot be deleted. Any other person is removed from the schedule list wherever
                // its im_accid matches.
                if (type.equals("createschedule") || type.equals("updateschedule")){
                    if (model.getId().equals(UserData.getInstance().getUserID(SelectedShowActivity.this.getActivity()))){
                        ToastUtils.showToast(SelectedShowActivity.this.getActivity(),"不能把自己从日程中去掉",0);
                        return;
                    }else {
                        Iterator<DepartmentModel> iterator = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                        while (iterator.hasNext()){
                            DepartmentModel departmentModel = iterator.next();
                            if (model.getIm_accid().equals(departmentModel.getIm_accid())){
                                iterator.remove();
                            }
                        }
                    }
                }
                // Removes every entry with the same im_accid from the shared person list, not just
                // the first one.
                Iterator<DepartmentModel> iterator = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                while (iterator.hasNext()){
                    DepartmentModel departmentModel = iterator.next();
                    if (model.getIm_accid().equals(departmentModel.getIm_accid())){
                        iterator.remove();
                    }
                }
                ContactSelectedList.getInstance().getDetelePersonDepartmentModels().add(model);//剔除了这次不选择的人，增加到这里就有了删除重新选择的人
                // The singleton's hashtable is keyed by im_accid.
                ContactSelectedList.getInstance().getHashtable().remove(model.getIm_accid());
                // Both counters get -1 for a single person; the org delete passes the department's
                // negated getNum() in the same way.
                ContactSelectedList.getInstance().setNum(-1);
                ContactSelectedList.getInstance().setScheduleNum(-1);
                // data.remove uses DepartmentModel's equals to find the row.
                data.remove(model);
                if (type.equals("createschedule") || type.equals("updateschedule")){
                    // For schedule types, the singleton's schedule list is replaced by this page's
                    // list instance.
                    ContactSelectedList.getInstance().setSelectedJoinedSchedule(data);
                }
                // Sticky posts keep the latest count available to subscribers that register after
                // this point.
                RxBus.getInstance().postSticky(new SelectNumEvent(ContactSelectedList.getInstance().getNum()));
                RxBus.getInstance().postSticky(new FreshNumEvent(true));
                selectedShowUserAdapter.notifyDataSetChanged();
            }
        });
        selectedShowOrgAdapter.setDeleteCallBack(new SelectedShowOrgAdapter.DeleteCallBack() {
            @Override
            public void delete(DepartmentModel model) {
                // The department is marked unselected, moved from the selected to the deleted org
                // list, and its member count is subtracted from both counters.
                model.setSelected(false);
                ContactSelectedList.getInstance().getSelectedOrgDepartments().remove(model);
                ContactSelectedList.getInstance().getDeleteOrgDepartments().add(model);
                ContactSelectedList.getInstance().setNum(-model.getNum());
                ContactSelectedList.getInstance().setScheduleNum(-model.getNum());
                // getData is dataOrg, so this removes the row shown on screen.
                selectedShowOrgAdapter.getData().remove(model);
                selectedShowOrgAdapter.notifyDataSetChanged();
                RxBus.getInstance().postSticky(new FreshNumEvent(true));
            }
        });
    }

    //添加数据
    @Override
    protected void initData() {

            // An empty type or any non-schedule type reads the person list; the two schedule types
            // read the schedule participant list.
            if (StringUtils.isEmpty(type) || !(type.equals("createschedule") || type.equals("updateschedule"))){
                data.addAll(ContactSelectedList.getInstance().getSelectedPersonDepartmentModels());//没有自己
                selectedShowUserAdapter.notifyDataSetChanged();
            }else {
                data.addAll(ContactSelectedList.getInstance().getSelectedJoinedSchedule());//有自己不可以删除了
                selectedShowUserAdapter.notifyDataSetChanged();
            }
            dataOrg.addAll(ContactSelectedList.getInstance().getSelectedOrgDepartments());
            selectedShowOrgAdapter.notifyDataSetChanged();
    }
    /**
     * Converts dp to pixels, with +0.5 rounding positive values to the nearest whole number.
     * Example: density 2.0 and 10.25 dp give 20.5 + 0.5 = 21.0, which becomes 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The title bar back button is routed here, so it also sets CONTACT_RESULT_CODE.
     */
    @Override
    public void onBackPressed() {
        setResult(ContactSelectedActivity.CONTACT_RESULT_CODE);
        super.onBackPressed();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result code for the hardware back key before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(ContactSelectedActivity.CONTACT_RESULT_CODE);
        }
        return super.onKeyDown(keyCode, event);
    }
}
