/*
 * Binds ongoing meetings to rows that show the meeting name and a video or voice tag. A tap on a
 * row's join button is passed to the listener set through setEnterOnlineMeetingLisenter, together
 * with that row's entity.
 */
package com.eltario.base.ilink.activity.message.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;

import java.util.List;

/**
 * 正在进行的会议：每行显示会议名和类型，点“加入”进入该会议。
 */
public class OnlineMeetingRecordAdapter extends BaseQuickAdapter<QueryMeetingEntity, BaseViewHolder> {
    private EnterOnlineMeetingLisenter enterOnlineMeetingLisenter;

    public OnlineMeetingRecordAdapter(Context context, int layoutResId, @Nullable List<QueryMeetingEntity> data) {
        super(layoutResId, data);
        // mContext is the BaseQuickAdapter field; it is set from the constructor argument.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMeetingEntity item) {
        helper.setText(R.id.tv_title_historymeeting, item.getMeeting_name());
        // A meeting_type of 1 shows "[视频]". Any other value, such as 0 or 2, shows "[语音]".
        helper.setText(R.id.tv_content_historymeeting, item.getMeeting_type() == 1 ? "[视频]" : "[语音]");
        // The handler is replaced on every bind, so a recycled row reports the item it currently
        // shows. The listener field is read at click time, so it can be set after binding, and
        // while it is null taps do nothing.
        helper.getView(R.id.tv_join_meeting).setOnClickListener(v -> {
            if (enterOnlineMeetingLisenter != null) {
                enterOnlineMeetingLisenter.doAction(item);
            }
        });
    }

    public void setEnterOnlineMeetingLisenter(EnterOnlineMeetingLisenter enterOnlineMeetingLisenter) {
        this.enterOnlineMeetingLisenter = enterOnlineMeetingLisenter;
    }

    /**
     * 点击加入某个在线会议
     */
    public interface EnterOnlineMeetingLisenter {
        void doAction(QueryMeetingEntity entity);
    }
}
