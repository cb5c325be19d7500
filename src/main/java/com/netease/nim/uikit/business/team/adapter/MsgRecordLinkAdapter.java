/*
 * Lists link messages from chat history, each row showing the sender's avatar, nickname and time,
 * then the URL found in the message text and that site's favicon. The favicon is loaded with Glide
 * from the URL's host followed by /favicon.ico. A shared error option shows the link placeholder
 * when the load fails. If finding the URL or building the request throws, the row is reset to the
 * placeholder with empty link text.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.utils.utl.UrlUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgRecordLinkAdapter extends BaseQuickAdapter<IMMessage,BaseViewHolder> {
    private Context mContext;
    /**
     * Shared by all instances; Glide shows this placeholder when the favicon request fails.
     */
    private static RequestOptions SPECIAL_PAGE_ERROR_IMG = new RequestOptions()
            .error(R.mipmap.icon_placeholder_link);

    public MsgRecordLinkAdapter(Context context, int layoutResId, @Nullable List<IMMessage> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IMMessage item) {
        ((HeadImageView)holder.getView(R.id.iv_head)).loadBuddyAvatar(item);
        ((TextView)holder.getView(R.id.tv_name)).setText(item.getFromNick());
        ((TextView)holder.getView(R.id.tv_time)).setText(TimeUtil.getTimeShowString(item.getTime(),true));
        // A row whose URL cannot be handled shows the link placeholder and no link text.
        try {
            // Null content becomes an empty string before the URL search.
            String temp = item.getContent() == null ? "" : item.getContent();
            String url = UrlUtils.findUrlByStr(temp);
            // No format arguments are passed, so the string is whatever getDomainHost returns,
            // followed by /favicon.ico.
            String pageUrl = String.format(UrlUtils.getDomainHost(url) + "/favicon.ico");
            Glide.with(mContext).applyDefaultRequestOptions(SPECIAL_PAGE_ERROR_IMG).load(pageUrl).into((ImageView) holder.getView(R.id.iv_icon));
            ((TextView)holder.getView(R.id.tv_content)).setText(url);
        } catch (Exception e) {
            // Clearing the Glide request first stops a load left over from an earlier binding of
            // this recycled view from replacing the placeholder later.
            ImageView icon = holder.getView(R.id.iv_icon);
            Glide.with(mContext).clear(icon);
            icon.setImageResource(R.mipmap.icon_placeholder_link);
            ((TextView)holder.getView(R.id.tv_content)).setText("");
        }

    }

    /**
     * Only swaps the list reference the adapter reads from.
     */
    public void setData(List<IMMessage> data){
        this.mData = data;
    }

}
