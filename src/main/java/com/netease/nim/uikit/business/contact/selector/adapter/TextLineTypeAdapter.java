/*
 * Binds department rows, each with a checkbox, a "name (num)" label and a subordinate button. A
 * row tap goes to IOnClickListener.onItemClick and a subordinate tap goes to doAction. Both report
 * the item's index in dataa, not the adapter position. While a department is selected, its
 * subordinate button is dimmed and made non-clickable.
 */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.view.list.CheckboxMenuItem;
import com.netease.nim.uikit.R;

import java.util.List;

public class TextLineTypeAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    private Context mContext;

    public TextLineTypeAdapter(Context context, int layoutResId, @Nullable List<DepartmentModel> data) {
        super(layoutResId, data);
        this.mContext = context;
        // dataa starts as the constructor list and can be replaced through setData. Every index
        // given to the listener is looked up in it.
        this.dataa = data;
    }

    /**
     * This list must hold the items the adapter shows; indexOf returns -1 for an item that is not
     * in it.
     */
    List<DepartmentModel> dataa;

    @Override
    protected void convert(final BaseViewHolder helper, final DepartmentModel item) {

        try {
            ((CheckboxMenuItem) helper.getView(R.id.organizationChechbox))
                    .setText(item.getName() + " (" + item.getNum() + ")");
            // Both views are looked up through itemView.findViewById on every bind instead of the
            // holder's view cache.
            final View ll_action_select = helper.itemView.findViewById(R.id.ll_action_select);
            final View ll_xiaji = helper.itemView.findViewById(R.id.ll_xiaji);
            ll_action_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf uses equals, so with equal items the first match wins. For example,
                    // with [A, B, A2] where A2.equals(A), tapping the third row reports 0.
                    iOnClickListener.onItemClick(TextLineTypeAdapter.this, helper.itemView, dataa.indexOf(item));
                }
            });
            ll_xiaji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iOnClickListener.doAction(dataa.indexOf(item));
                }
            });
            if (item.isSelected()) {
                ((CheckBox) helper.itemView.findViewById(R.id.select_checkbox)).setChecked(true);
                // setOnClickListener above made the view clickable, so it is switched off
                // afterwards. An alpha of 155 out of 255 (about 61%) fades the label.
                ll_xiaji.setClickable(false);
                ((TextView) ll_xiaji.findViewById(R.id.xiaji)).setTextColor(Color.argb(155, 25, 110, 255));
                ((ImageView) ll_xiaji.findViewById(R.id.iv_xiaji)).setImageResource(R.mipmap.icon_subordinate_selected);
            } else {
                ((CheckBox) helper.itemView.findViewById(R.id.select_checkbox)).setChecked(false);
                // The unselected branch restores full alpha, the normal icon and clickability, all
                // of which a recycled holder may have lost.
                ll_xiaji.setClickable(true);
                ((TextView) ll_xiaji.findViewById(R.id.xiaji)).setTextColor(Color.argb(255, 25, 110, 255));
                ((ImageView) ll_xiaji.findViewById(R.id.iv_xiaji)).setImageResource(R.mipmap.icon_subordinate_norma);
            }
        } catch (Exception e) {
            // Only printed. A null listener, for example, surfaces when a tap happens, not here.
            e.printStackTrace();
        }
    }

    IOnClickListener iOnClickListener;

    public IOnClickListener getiOnClickListener() {
        return iOnClickListener;
    }

    public void setiOnClickListener(IOnClickListener iOnClickListener) {
        this.iOnClickListener = iOnClickListener;
    }

    /**
     * Call this whenever the shown list is replaced, so that the reported indexes stay in step
     * with it.
     */
    public void setData(List<DepartmentModel> data) {
        this.dataa = data;
    }

    /**
     * Adds doAction, for the subordinate button, to the base adapter's item-click listener.
     */
    public interface IOnClickListener extends OnItemClickListener {
        void doAction(int position);
    }
}
