/*
 * Shows a palette of color strings as round swatches and tracks one selected index. Each row gets
 * a filled circle in its color and, over it, a ring in the same color that appears only while the
 * row's view is selected. Tapping the ring selects that row, moves selectPosition to it and
 * rebinds the previously selected row so its ring disappears. It then notifies the color listener,
 * which can read the new index through getSelectPosition.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;

import java.util.List;

public class TeamPicColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first color is selected before any tap.
     */
    int selectPosition = 0;
    /**
     * Holds the previous selection only long enough to refresh that row.
     */
    int temp = -1 ;
    private OnColorClickListener colorClickListener;
    public TeamPicColorAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, String entity) {
        // Each string must be accepted by Color.parseColor, such as "#FF0000"; otherwise
        // parseColor throws IllegalArgumentException while the row binds.
        setCheckDrawable((ImageView) holder.getView(R.id.iv_color_check),entity);
        setColorDrawable((ImageView) holder.getView(R.id.iv_color_view),entity);
        // The selected state is set on every bind because recycled row views would otherwise keep
        // another color's state.
        if (holder.getLayoutPosition() == selectPosition){
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
        holder.getView(R.id.iv_color_check).setOnClickListener(view ->
        {
            // The tapped row is selected directly instead of being rebound.
            holder.itemView.setSelected(true);
            temp = selectPosition;
            selectPosition = holder.getLayoutPosition();
            // Tapping row 3 while row 0 is selected sets temp to 0 and selectPosition to 3. Row 0
            // is then rebound unselected, and row 3 stays selected from the line above.
            notifyItemChanged(temp);
            colorClickListener.onColorClick();
        });
    }


    private void setCheckDrawable(ImageView imageView,String colorStr ){
        GradientDrawable selectedBackground = new GradientDrawable();
        selectedBackground.setShape(GradientDrawable.OVAL);
        selectedBackground.setStroke(6, Color.parseColor(colorStr));
        StateListDrawable selectedDrawable = new StateListDrawable();
        // Only the selected state has a drawable, so the ring shows nothing while the view is
        // unselected.
        selectedDrawable.addState(new int[]{android.R.attr.state_selected}, selectedBackground);
        imageView.setImageDrawable(selectedDrawable);
    }

    private void setColorDrawable(ImageView imageView,String colorStr){
        GradientDrawable notSelectedBackground = new GradientDrawable();
        notSelectedBackground.setShape(GradientDrawable.OVAL);
        notSelectedBackground.setColor(Color.parseColor(colorStr));
        StateListDrawable notSelectedDrawable = new StateListDrawable();
        // An empty state set matches every state, so the filled circle always shows.
        notSelectedDrawable.addState(new int[]{}, notSelectedBackground);
        imageView.setImageDrawable(notSelectedDrawable);
    }

    public void setColorClickListener(OnColorClickListener colorClickListener) {
        this.colorClickListener = colorClickListener;
    }

    public interface OnColorClickListener{
        void onColorClick();
    }
}
