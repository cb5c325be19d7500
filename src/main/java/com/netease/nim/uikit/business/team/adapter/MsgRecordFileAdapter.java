/*
 * Lists file messages from chat history, each row showing an icon chosen from the file's display
 * name, the name itself, and a summary of size, sender and time. Tapping a row reports its current
 * layout position to the preview listener, with rapid repeat taps filtered out. setData replaces
 * the list the adapter reads from.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.FileIcons;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgRecordFileAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    private Context mContext;
    private OnPreviewClickListener clickListener;

    public MsgRecordFileAdapter(Context context, int layoutResId, @Nullable List<IMMessage> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IMMessage item) {
        // The cast requires every message given to this adapter to carry a file attachment.
        FileAttachment fileAttachment = (FileAttachment) item.getAttachment();
        int iconResId = FileIcons.smallIcon(fileAttachment.getDisplayName());
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(iconResId);
        ((TextView) holder.getView(R.id.tv_name)).setText(fileAttachment.getDisplayName());
        // The summary is the uppercased size text, a middle dot, the sender nickname, a space and
        // the time string; a size text of "1.2kb" would start the line as "1.2KB·".
        String summary = FileUtil.formatFileSize(fileAttachment.getSize()).toUpperCase()
                + "·" + item.getFromNick()
                + " " + TimeUtil.getTimeShowString(item.getTime(), true);
        ((TextView) holder.getView(R.id.tv_content)).setText(summary);
        holder.itemView.setOnClickListener(view ->
        {
            // The fast-click filter is keyed by the item view's id, which is the same for every
            // row inflated from this layout, so it spans rows rather than a single row.
            if (!ButtonUtils.isFastDoubleClick(view.getId())){
                // The layout position is read at tap time, so it matches the row's current place,
                // not the place it was bound at.
                clickListener.onEyesClick(holder.getLayoutPosition());
            }

        });
    }

    /**
     * Only swaps the list reference; the view changes only after a notify call on the adapter.
     */
    public void setData(List<IMMessage> data){
        this.mData = data;
    }

    public void setPreviewClickListener(OnPreviewClickListener listener){
        this.clickListener = listener;
    }

    public interface OnPreviewClickListener{
        void onEyesClick(int position);
    }
}
