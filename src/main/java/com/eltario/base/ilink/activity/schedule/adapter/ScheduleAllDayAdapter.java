/*
 * Binds all-day schedule entries to rows made of a color strip and a title. Each bind first clears
 * styling left by the previous item, then tints the strip and fades the title using alpha values
 * from ScheduleHelper, and finally marks the title as cancelled when the entry's status is the
 * cancel status.
 */
package com.eltario.base.ilink.activity.schedule.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;

import java.util.List;

public class ScheduleAllDayAdapter extends BaseQuickAdapter<ScheduleBean, BaseViewHolder> {
    public ScheduleAllDayAdapter(int layoutResId, @Nullable List<ScheduleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean item) {
        View color=helper.getView(R.id.color_item_schedule_all_day);
        TextView tv_text=helper.getView(R.id.tv_schedule_all_day);
        // Recycled rows may still carry the previous item's fade and cancel styling, so both are
        // reset before the new item is styled.
        tv_text.setAlpha(1.0f);
        ScheduleHelper.setTextNotCancel(tv_text);

        int alpha=ScheduleHelper.getViewAlpha(item);
        float alpha_one= ScheduleHelper.getViewAlphaPercent(item);
        //设置颜色
        if(item.getColor_index()==ScheduleShareConstant.defaultColorIndex){
            // The alpha value is shifted into the top byte of an ARGB int and OR-ed with the
            // default RGB value; for example alpha 0x80 gives 0x8025B86E.
            color.setBackgroundColor((alpha<<24)|0x25B86E);
        }else {
            // Any non-default color index is used directly as an index into circleColorSenderSet,
            // so it must lie within that array.
            color.setBackgroundColor((alpha<<24)| ScheduleShareConstant.circleColorSenderSet[item.getColor_index()]);
        }
        tv_text.setText(ScheduleHelper.createSNameByStatusSrc(item));
        // The percentage alpha is applied after the text is set, so the whole title fades by the
        // same amount the strip's color alpha uses.
        tv_text.setAlpha(alpha_one);
        if(item.getSchedule_status()==ScheduleHelper.STATUS_SCHEDULE_CANCEL){
            ScheduleHelper.setTextCancel(tv_text);
        }
    }
}
