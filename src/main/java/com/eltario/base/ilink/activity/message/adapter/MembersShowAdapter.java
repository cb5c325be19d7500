/*
 * Binds a member list. Each row shows the participant's avatar, built by HeadPortraitUtils from
 * the user image and name, and the participant's name in name_tv.
 */
package com.eltario.base.ilink.activity.message.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryPaticipantsInfoEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.ArrayList;
import java.util.List;

public class MembersShowAdapter extends BaseQuickAdapter<QueryPaticipantsInfoEntity, BaseViewHolder> {
    private List<QueryPaticipantsInfoEntity> mData=new ArrayList<>();
    private Context mContext;
    public MembersShowAdapter(int layoutResId, @Nullable List<QueryPaticipantsInfoEntity> data,Context context) {
        super(layoutResId, data);
        mContext=context;
        mData = data;

    }
    @Override
    protected void convert(BaseViewHolder helper, QueryPaticipantsInfoEntity item) {
        // The name is used twice: once as input for the avatar and once as the visible label.
        HeadPortraitUtils.setTextHeadPortrait(mContext, item.getUser_img(), item.getUser_name(), (ImageView) helper.getView(R.id.headimg_hiv));
        ((TextView)helper.getView(R.id.name_tv)).setText(item.getUser_name());
    }


}
