/*
 * Binds each MultiViewHolder item as an avatar image in a list row, loading the item's URL into
 * the head_protrait view.
 */
package com.netease.nim.uikit.business.session.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;

import java.util.List;

public class MuliForwardAdapter extends BaseQuickAdapter<MultiViewHolder, BaseViewHolder> {

    private Context mContext;

    public MuliForwardAdapter(Context context, int layoutResId, @Nullable List<MultiViewHolder> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiViewHolder item) {
        try {
            // HeadPortraitUtils gets "--" as the fallback text and the team-chat default options.
            // Any exception is caught and printed, so one bad item does not stop the rest of the
            // list from binding.
            HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext,
                    item.getUrl(),
                    "--",
                    (ImageView) helper.getView(R.id.head_protrait),
                    IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
