/*
 * Binds each Team in the list to a row: the team name goes into the name view with the current
 * keyword highlighted, and the team icon (or a portrait drawn from the name) goes into the head
 * image. Rows already on screen keep their old highlight until they are bound again after
 * setKeyWord.
 */
package com.eltario.base.ilink.activity.im.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.utl.TextViewUtils;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * 高级群适配器
 */
public class GroupTeamAdapter extends BaseQuickAdapter<Team, BaseViewHolder> {
    private Context mContext;
    /**
     * Null until setKeyWord is called, and then passed as-is to the highlighter on every later
     * bind.
     */
    private String keyWord;

    public GroupTeamAdapter(Context mContext, int layoutResId, @Nullable List<Team> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Team item) {
        //搜索关键字高亮
        TextViewUtils.setHighLightTextView((TextView) helper.getView(R.id.tv_group_team_name), item.getName(), keyWord);
        HeadPortraitUtils.setTextHeadPortrait(mContext, item.getIcon(), item.getName(), ((ImageView) helper.getView(R.id.iv_group_team_head)));
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
