/*
 * Lists text messages for a search, showing the sender's avatar, nickname and time, and the
 * message text with the current keyword highlighted. The keyword lives in the adapter and is
 * applied on each bind, so after setKeyWord, rows change only as they are rebound.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.utils.utl.TextViewUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgRecordTextAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {
    /**
     * Null until setKeyWord is called, and passed unchanged to the highlighter on every bind.
     */
    private String keyWord;
    public MsgRecordTextAdapter(int layoutResId, @Nullable List<IMMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMMessage item) {
        ((CustomHeadImageView)holder.getView(R.id.iv_type_logo)).loadBuddyAvatar(item);
        ((TextView)holder.getView(R.id.tv_title)).setText(item.getFromNick());
        ((TextView)holder.getView(R.id.tv_time)).setText(TimeUtil.getTimeShowString(item.getTime(),true));
        // The raw content and keyword go together to TextViewUtils, which sets the view's text
        // with the matches highlighted.
        TextViewUtils.setHighLightTextView((TextView) holder.getView(R.id.tv_content), item.getContent(), keyWord);

    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
