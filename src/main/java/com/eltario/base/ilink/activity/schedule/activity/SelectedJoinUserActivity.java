/*
 * Shows the schedule members chosen in the shared ContactSelectedList singleton and lets the user
 * remove some before confirming. onCreate copies that list into data, which initView hands to a
 * SelectedShowUserAdapter. Each delete callback drops a row from the copy and records it in
 * deletedata. The title count is getScheduleNum() minus the removals made on this screen. Confirm
 * trims the shared list to the rows left in data and passes the negated removal count to
 * setScheduleNum before going back.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nim.uikit.business.contact.selector.adapter.SelectedShowUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectedJoinUserActivity extends DPBaseActivity{

    private RecyclerView rv_selectedshow;
    private List<DepartmentModel> data = new ArrayList<>();
    private SelectedShowUserAdapter selectedShowUserAdapter;
    /**
     * Indices of removed rows, taken before each removal; only its size is read, to count removals
     * for the title and for setScheduleNum.
     */
    private List<Integer> deletedata = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.item_recyclerview_selectedjoinuser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;

        // The list is filled before super.onCreate. It holds its own copy of the selected schedule
        // members, so removing rows here leaves the list returned by getSelectedJoinedSchedule
        // unchanged until confirm hands the removals back.
        data.addAll(ContactSelectedList.getInstance().getSelectedJoinedSchedule());

        super.onCreate(savedInstanceState);

        setExtendButtonText("确认");
        setExtendButtonTextColor("#016EFF");
        setTitleBarText("已选"+(ContactSelectedList.getInstance().getScheduleNum()-deletedata.size())+"人");

    }

    @Override
    protected void initView() {
        rv_selectedshow = findViewById(R.id.rv_selectedshow);
        selectedShowUserAdapter = new SelectedShowUserAdapter(this,R.layout.item_recyclerview_selecteduser,data);
        rv_selectedshow.setLayoutManager(new LinearLayoutManager(this));
        rv_selectedshow.setAdapter(selectedShowUserAdapter);
    }

    @Override
    protected void initListener() {
        selectedShowUserAdapter.setDeleteCallBack(new SelectedShowUserAdapter.DeleteCallBack() {
            @Override
            public void delete(DepartmentModel user) {
                // indexOf must run before remove, because once the row is gone indexOf gives -1.
                // If the same user appears twice, indexOf and remove both act on the first match.
                SelectedJoinUserActivity.this.deletedata.add(data.indexOf(user));
                data.remove(user);
                selectedShowUserAdapter.notifyDataSetChanged();
                // Example: getScheduleNum() is 5 and two rows were removed, so the title reads
                // 已选3人.
                setTitleBarText("已选"+(ContactSelectedList.getInstance().getScheduleNum()-deletedata.size())+"人");
            }
        });

        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm hands the removals back to the shared selection, then goes back. This
                // screen sets no result.
                ContactSelectedList.getInstance().getSelectedJoinedSchedule().retainAll(data);
                ContactSelectedList.getInstance().setScheduleNum(-deletedata.size());
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        selectedShowUserAdapter.notifyDataSetChanged();
    }

    /**
     * Rounds by adding 0.5 before truncating: at density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, so
     * 21 pixels.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
