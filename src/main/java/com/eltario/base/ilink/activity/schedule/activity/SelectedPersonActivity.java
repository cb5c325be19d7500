/*
 * Lets the user pick contacts from a list passed in through the Intent and returns their IM
 * account ids to the caller. onCreate copies the "persons" extra into datas, and initView binds
 * datas to a UserInfoTypeAdapter. initListener wires three actions: a select-all row, per-item
 * toggles and the confirm button. Selection is kept in each DepartmentModel's selected flag rather
 * than in a separate set. Confirm collects the im_accid of every selected item into the "data"
 * string list and finishes with RESULT_OK.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectedPersonActivity extends DPBaseActivity {

    private RecyclerView contact_recyclerview;
    private List<DepartmentModel> datas = new ArrayList<>();
    private UserInfoTypeAdapter userAdapter;
    private LinearLayout ll_all;
    private CheckBox checkBoxAll;
    private ArrayList<String> selectedAccounts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected_person;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;

        // The extra is cast unchecked to a list of DepartmentModel; if it is absent, addAll
        // receives null and throws NullPointerException.
        datas.addAll((List<DepartmentModel>) getIntent().getSerializableExtra("persons"));

        setTitleBarText("选择联系人");
        setExtendButtonText("确认");
    }

    @Override
    protected void initView() {
        contact_recyclerview = findViewById(R.id.contact_recyclerview);
        ll_all = findViewById(R.id.ll_all);
        checkBoxAll = findViewById(R.id.select_checkbox);
        userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion_nim, datas,getActivity());
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The 55 is in dp and is converted for the current screen by dip2px, giving 110 pixels at
        // density 2.0. The line after this turns off change animations, so notifyItemChanged
        // redraws a toggled row without the default cross-fade.
        contact_recyclerview.addItemDecoration(new CustomDecoration(getActivity(), OrientationHelper.VERTICAL, R.drawable.shape_divider,true,dip2px(getActivity(),55),0));
        ((SimpleItemAnimator) contact_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        contact_recyclerview.setAdapter(userAdapter);
    }

    @Override
    protected void initListener() {
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox state decides the direction. If it was checked, every item is
                // cleared; otherwise every item is selected, including items with an empty id that
                // the item click refuses to toggle.
                if(checkBoxAll.isChecked())
                {
                    checkBoxAll.setChecked(false);
                    for (DepartmentModel data:datas)
                    {
                        data.setSelected(false);
                    }
                }
                else
                {
                    checkBoxAll.setChecked(true);
                    for (DepartmentModel data:datas)
                    {
                        data.setSelected(true);
                    }
                }
                // Every row's flag may have changed, so the whole list is refreshed rather than
                // single items.
                userAdapter.notifyDataSetChanged();
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentModel contactDepartmentModel = (DepartmentModel)userAdapter.getItem(position);

                // Only items with a non-null, non-empty id can be toggled; any other item shows an
                // error toast and keeps its flag.
                if(contactDepartmentModel.getId()!=null&&!"".equals(contactDepartmentModel.getId())){
                    if(contactDepartmentModel.isSelected()){
                        contactDepartmentModel.setSelected(false);
                    }
                    else{
                        contactDepartmentModel.setSelected(true);
                    }

                    // Only the clicked row changed, so just that position is rebound.
                    userAdapter.notifyItemChanged(position);
                }
                else {
                    //当点击数据不规范时，防止发生异常
                    Toast.makeText(SelectedPersonActivity.this,getString(R.string.toast_user_data_exception),Toast.LENGTH_SHORT).show();
                }
            }
        });

        /**
         * 选择好联系人之把数据都弄好了过来。
         */
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Items are scanned in list order, so the returned ids follow the displayed order.
                // A selected item with a null im_accid adds a null entry.
                for (DepartmentModel model: datas)
                {
                    if(model.isSelected())
                    {
                        selectedAccounts.add(model.getIm_accid());
                    }
                }

                Intent intent = new Intent();
                intent.putStringArrayListExtra("data", selectedAccounts);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Multiplies dp by screen density, adds 0.5 and truncates toward zero; for example, 55dp at
     * density 3.0 gives 165.5, so 165.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void initData() {
        userAdapter.notifyDataSetChanged();
    }
}
