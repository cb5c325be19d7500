/*
 * Shows each share sender as a row with the sender's name, a CircleSelectView for selection state
 * and an unsubscribe text. A selected sender's circle takes its color from
 * ScheduleShareConstant.circleColorSenderSet, indexed by the entity's selectedColor; an unselected
 * circle gets color 0 with the flag false. Clicks on the circle or on unsubscribe are only
 * forwarded to the OnItemOperationListener. The adapter never changes the entity itself, so the
 * listener must update it and refresh the row for a change to show.
 */
package com.eltario.base.ilink.activity.schedule.share.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.base.ilink.activity.schedule.share.entity.ShareSenderEntity;
import com.eltario.base.ilink.activity.schedule.share.view.CircleSelectView;

import java.util.List;

/**
 * @ClassName ShareSenderListAdapter
 * @Desc item
 */
public class ShareSenderListAdapter extends BaseQuickAdapter<ShareSenderEntity,BaseViewHolder> {

    public interface  OnItemOperationListener{
        void onSwitchSelectable(ShareSenderEntity shareSenderEntity);
        void onUnsubscribe(ShareSenderEntity shareSenderEntity);
    }


    private OnItemOperationListener onItemOperationListener;

    public void setOnItemOperationListener(OnItemOperationListener listener) {
        this.onItemOperationListener = listener;
    }


    public ShareSenderListAdapter(int layoutResId, @Nullable List<ShareSenderEntity> data) {
        super(layoutResId, data);

    }



    @Override
    protected void convert(BaseViewHolder helper, ShareSenderEntity item) {
        CircleSelectView iv_sender_select =  helper.getView(R.id.iv_sender_select);
        TextView tv_sender_name =  helper.getView(R.id.tv_sender_name);
        TextView tv_unsubscribe =  helper.getView(R.id.tv_unsubscribe);
        tv_sender_name.setText(item.getUserName());
        if(item.isSelected()){
            // selectedColor is an index, not a color, so it must lie within the array. For
            // example, selectedColor 2 picks the third entry, and a value past the end throws
            // ArrayIndexOutOfBoundsException.
            iv_sender_select.setColor(ScheduleShareConstant.circleColorSenderSet[item.getSelectedColor()],255,true);
        }else {
            iv_sender_select.setColor(0,255,false);
        }

        // A click here does not flip the selected flag; the row's look changes only after the
        // listener updates the entity and the row is rebound.
        iv_sender_select.setOnClickListener(v -> {

            if(onItemOperationListener!=null){
                onItemOperationListener.onSwitchSelectable(item);
            }

        });
        tv_unsubscribe.setOnClickListener(v -> {
            if(onItemOperationListener!=null){
                onItemOperationListener.onUnsubscribe(item);
            }
        });

    }
}
