/*
 * Lists robots for a team, each with a portrait, a name and one button whose look depends on
 * whether the robot is already in the team. A robot already in the team gets a remove-styled
 * button, and any other robot gets an add-styled one. Either way, a tap hands the row's current
 * layout position to the registered listener, which decides what to do.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.TeamRobotEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;

import java.util.List;

public class TeamRobotSettingAdapter extends BaseQuickAdapter<TeamRobotEntity, BaseViewHolder> {
    private OnAddRobotClickListener addRobotClickListener;
    private Context context;


    public TeamRobotSettingAdapter(int layoutResId,@Nullable List<TeamRobotEntity> datas,Context context) {
        super(layoutResId,datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRobotEntity item) {
        HeadPortraitUtils.setTextHeadPortrait(context,item.getImgUrl(),item.getUserName(),(ImageView)helper.getView(R.id.iv_robot_image));
        ((TextView)helper.getView(R.id.tv_robot_name)).setText(item.getUserName());
        // Both branches set background, text and text color so a recycled button never keeps the
        // other state's styling; #D9000000 is black at 217/255 alpha, about 85%.
        if (item.isExits()){
            helper.getView(R.id.tv_add_group_robot).setBackgroundResource(R.drawable.btn_delete_group_robot);
            ((TextView)helper.getView(R.id.tv_add_group_robot)).setText(context.getString(R.string.remove));
            ((TextView)helper.getView(R.id.tv_add_group_robot)).setTextColor(Color.parseColor("#D9000000"));
        }else {
            helper.getView(R.id.tv_add_group_robot).setBackgroundResource(R.drawable.btn_add_group_robot);
            ((TextView)helper.getView(R.id.tv_add_group_robot)).setText(context.getString(R.string.add));
            ((TextView)helper.getView(R.id.tv_add_group_robot)).setTextColor(Color.parseColor("#FF196EFF"));
        }

        helper.getView(R.id.tv_add_group_robot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it reflects the row's place when clicked
                // rather than when it was bound.
                int currentPosition = helper.getLayoutPosition();
                addRobotClickListener.OnAddRobotClick(currentPosition);
            }
        });

    }

    public void setOnAddRobotClickListener(OnAddRobotClickListener onAddRobotClickListener){
        this.addRobotClickListener = onAddRobotClickListener;
    }

    /**
     * Only the position is passed, so the listener looks the robot up in the adapter's list
     * itself, for example through getItem.
     */
    public  interface  OnAddRobotClickListener {
        void OnAddRobotClick(int position);
    }
}
