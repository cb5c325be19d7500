/*
 * Binds each reminder-time option to a row: its text comes from the model's value, and a selected
 * option shows the theme text color and a visible marker image, while an unselected one shows the
 * menu text color with the marker hidden.
 */
package com.eltario.base.ilink.activity.schedule.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.model.RemindTimeModel;

import java.util.List;

public class RemindTimeAdapter extends BaseQuickAdapter<RemindTimeModel,BaseViewHolder> {

    /**
     * Kept only to look up color resources while binding rows.
     */
    private Context mContext;

    public RemindTimeAdapter(Context context, int layoutResId, @Nullable List<RemindTimeModel> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RemindTimeModel data) {
        ((TextView)holder.getView(R.id.tv_remindtime)).setText(data.getValue());

        // Both branches set the color and visibility because rows are recycled; a row bound as
        // selected would otherwise keep its color and marker when reused. INVISIBLE rather than
        // GONE keeps the marker's space, so the text does not shift when the selection changes.
        if(data.isSelected()){
            ((TextView)holder.getView(R.id.tv_remindtime)).setTextColor(mContext.getResources().getColor(R.color.themecolor));
            ((ImageView)holder.getView(R.id.iv_remindimag)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)holder.getView(R.id.tv_remindtime)).setTextColor(mContext.getResources().getColor(R.color.mune_text_color));
            ((ImageView)holder.getView(R.id.iv_remindimag)).setVisibility(View.INVISIBLE);
        }

    }

}
