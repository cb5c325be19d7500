/*
 * Binds to-do items into list rows showing app name, content, initiator and date, and wires each
 * row's done button to open that item. The click handler picks a route from the item's jump URL: a
 * null URL shows an error toast, "/" opens TipsToPCActivity, and any other value is launched as an
 * H5 app through H5AppLaunchModule. The context given to the constructor is used for resources,
 * toasts and starting activities.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.todocenter.activity.TipsToPCActivity;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.base.ilink.workbench.model.ToDoListModel;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ToDoListAdapter extends BaseQuickAdapter<ToDoListModel, BaseViewHolder> {
    private Context mContext;
    private List<ToDoListModel> mData;

    public ToDoListAdapter(Context context, int layoutResId, @Nullable List<ToDoListModel> data){
        super(layoutResId,data);
        mContext = context;
        mData = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ToDoListModel item) {
        try {
            holder.setText(R.id.app_name_tv, item.getAppName()).setText(R.id.content_tv, item.getToDoContent()).
                    setText(R.id.initialtor_name_tv, item.getInitialtor() + "发起").setText(R.id.initiatordate_tv, item.getInitialtorDate());
            CircleImageView circleImageView = holder.getView(R.id.todo_app_icon_riv);
            // Every row gets the same default icon, replacing whatever a recycled view showed
            // before; the item supplies no image.
            circleImageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.todo_default));
            holder.getView(R.id.done_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getJumpUrl() != null) {
                        // A jump url of "/" means the item can only be handled on the PC
                        if (item.getJumpUrl().equals("/")){
                            Intent intent = new Intent();
                            // The app name travels as the "appName" extra so the tips screen can
                            // show which app must be handled on the PC.
                            intent.putExtra("appName", item.getAppName());
                            intent.setClass(mContext, TipsToPCActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            H5AppLaunchModule.getInstance();
                            H5AppLaunchModule.startH5App(mContext, item.getAppName(), item.getJumpUrl());
                        }
                    } else {
                        ToastComponent.info(mContext, "应用信息错误");
                    }
                }
            });
        } catch (Exception e){
            // Any exception while binding is only logged, so the row keeps whatever was set before
            // the failing step.
            e.printStackTrace();
        }
    }

}
