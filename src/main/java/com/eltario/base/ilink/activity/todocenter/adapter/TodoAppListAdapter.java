/*
 * Binds one row per app with its icon, its name and a switch that is on when its pending-count
 * flag is 1. Switch toggles are forwarded to the OnSwitchListener set by the hosting screen.
 */
package com.eltario.base.ilink.activity.todocenter.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.todo.TodoAppModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.view.SwitchButton.SwitchButton;

import java.util.List;

/**
 * 待办事项流程列表适配器
 */
public class TodoAppListAdapter extends BaseQuickAdapter<TodoAppModel, BaseViewHolder> {

    private Context context;

    public TodoAppListAdapter(Context context, int layoutResId, @Nullable List<TodoAppModel> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TodoAppModel item) {

        HeadPortraitUtils.setTextHeadPortrait(context, item.getApp_icon_url(), item.getApp_name(), (ImageView) helper.getView(R.id.iv_app_image));
        ((TextView) helper.getView(R.id.tv_app_name)).setText(item.getApp_name());
        ((SwitchButton) helper.getView(R.id.sw_btn)).setOnCheckedChangeListener(null);
        ((SwitchButton) helper.getView(R.id.sw_btn)).setChecked(item.getPending_num_flag() == 1);
        ((SwitchButton) helper.getView(R.id.sw_btn)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Position is read when the switch changes, not when the row is bound, so it
                // matches the row's place at that moment.
                int position = helper.getLayoutPosition();
                switchListener.onChange(buttonView, isChecked, position);

            }
        });
    }

    private OnSwitchListener switchListener;

    public interface OnSwitchListener {
        void onChange(CompoundButton buttonView, boolean isChecked, int position);
    }

    /**
     * Must be set before any switch is toggled, since the change handler calls it without a null
     * check.
     */
    public void setSwitchChangeListener(OnSwitchListener listener) {
        this.switchListener = listener;
    }


}
