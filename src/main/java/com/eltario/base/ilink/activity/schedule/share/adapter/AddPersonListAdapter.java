/*
 * Binds each AddPersonEntity to a row layout that the caller supplies, showing a head portrait
 * built from the entity's image URL and user name, the user name as text, and a delete button. A
 * delete click passes that row's entity to the OnDeleteClickListener set through
 * setOnDeleteClickListener. If no listener is set, the click does nothing. The constructor's
 * context is kept for the HeadPortraitUtils call made on each bind.
 */
package com.eltario.base.ilink.activity.schedule.share.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.share.entity.AddPersonEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;

import java.util.List;

/**
 * @ClassName AddPersonListAdapter
 * @Desc item
 */
public class AddPersonListAdapter  extends BaseQuickAdapter<AddPersonEntity,BaseViewHolder> {

    public static final String TAG = "AddPersonListAdapter";
    private final Context context ;
    private OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface  OnDeleteClickListener{
        void onDeleteClick(AddPersonEntity addPersonEntity);
    }

    public AddPersonListAdapter(Context context, int layoutResId, @Nullable List<AddPersonEntity> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddPersonEntity addPersonEntity) {
        CustomImgeView img_add_person =  helper.getView(R.id.img_add_person);
        TextView tv_add_person_name =  helper.getView(R.id.tv_add_person_name);
        TextView btn_delete_person =  helper.getView(R.id.btn_delete_person);
        // The user name is passed along with the image URL so the head-portrait helper has the
        // name as well as the URL when it fills the image view.
        HeadPortraitUtils.setTextHeadPortrait(context,addPersonEntity.getImgUrl(),addPersonEntity.getUserName(),img_add_person);
        tv_add_person_name.setText(addPersonEntity.getUserName());


        // The listener field is read when the click happens, not when the row is bound, so a
        // listener set after binding still gets clicks. Each bind replaces the button's click
        // listener, so a recycled row reports its current entity, not an earlier one.
        btn_delete_person.setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDeleteClick(addPersonEntity);
            }
        });

    }
}
