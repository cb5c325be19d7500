/*
 * Renders departments as rows with a "name (count)" label, a selection checkbox and a drill-down
 * area. Taps on the selection area go to the listener's onItemClick and taps on the drill-down
 * area go to doAction, each with the item's position looked up in datas at click time. A selected
 * department gets a dimmed, non-clickable drill-down area. datas starts as the constructor's list;
 * setData swaps only this lookup list, not the list the base adapter displays.
 */
package com.netease.nim.uikit.business.contact.selector2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.view.list.CheckboxMenuItem;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.entity.Department;

import java.util.ArrayList;
import java.util.List;

public class DeptAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {
    /**
     * Clicks call the listener without a null check, so it has to be set before rows can be
     * tapped.
     */
    IOnClickListener iOnClickListener;
    List<Department> datas = new ArrayList<>();
    private Context mContext;

    public DeptAdapter(Context mContext, int layoutResId, @Nullable List<Department> data) {
        super(layoutResId, data);
        this.datas = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Department item) {
        // The label joins name and count, so a department named Sales with 12 members reads "Sales
        // (12)".
        try {
            ((CheckboxMenuItem) helper.getView(R.id.organizationChechbox)).setText(item.getName() + " (" + item.getNum() + ")");
            View ll_action_select = helper.itemView.findViewById(R.id.ll_action_select);

            View ll_xiaji = helper.itemView.findViewById(R.id.ll_xiaji);
            ll_action_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf returns -1 when the item is not in datas, for example after setData
                    // was given a list without it.
                    iOnClickListener.onItemClick(DeptAdapter.this, helper.itemView, datas.indexOf(item));
                }
            });

            ll_xiaji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iOnClickListener.doAction(datas.indexOf(item));
                }
            });
            if (item.isSelected()) {
                ((CheckBox) helper.itemView.findViewById(R.id.select_checkbox)).setChecked(true);
                // setOnClickListener above makes the view clickable, so setClickable(false) has to
                // come after it to block drill-down on a selected department; the alpha 155 text
                // color dims the label.
                ll_xiaji.setClickable(false);
                ((TextView) ll_xiaji.findViewById(R.id.xiaji)).setTextColor(Color.argb(155, 25, 110, 255));
                ((ImageView) ll_xiaji.findViewById(R.id.iv_xiaji)).setImageResource(R.mipmap.icon_subordinate_selected);
            } else {
                ((CheckBox) helper.itemView.findViewById(R.id.select_checkbox)).setChecked(false);
                // Re-enabled explicitly for recycled rows last bound to a selected department.
                ll_xiaji.setClickable(true);
                ((TextView) ll_xiaji.findViewById(R.id.xiaji)).setTextColor(Color.argb(255, 25, 110, 255));
                ((ImageView) ll_xiaji.findViewById(R.id.iv_xiaji)).setImageResource(R.mipmap.icon_subordinate_norma);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public IOnClickListener getiOnClickListener() {
        return iOnClickListener;
    }

    public void setiOnClickListener(IOnClickListener iOnClickListener) {
        this.iOnClickListener = iOnClickListener;
    }

    public void setData(List<Department> data) {
        this.datas = data;
    }

    /**
     * Adds the drill-down callback to the base adapter's item click callback.
     */
    public interface IOnClickListener extends OnItemClickListener {
        void doAction(int position);
    }
}
