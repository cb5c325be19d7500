/*
 * Binds VR car-viewing entries into list rows: a description text, an action text and a picture
 * loaded with Glide into the row's image view, using the context passed to the constructor.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.model.VRLookCarsModel;

import java.util.List;

public class VRLookCarsAdapter extends BaseQuickAdapter<VRLookCarsModel, BaseViewHolder> {
    private Context mContext;
    private List<VRLookCarsModel> mData;

    public VRLookCarsAdapter (Context context, int layoutResId, @Nullable List<VRLookCarsModel> data){
        super(layoutResId,data);
        mContext = context;
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, VRLookCarsModel item) {
        helper.setText(R.id.pic_des, item.getDes()).setText(R.id.pic_action, item.getActionDes());
        // Integer.valueOf turns the picture value into an Integer, so Glide's load(Integer)
        // overload treats it as an Android resource id.
        Glide.with(mContext).load(Integer.valueOf(item.getPic_res())).into((ImageView) helper.getView(R.id.vr_lookcars_pic));
    }
}
