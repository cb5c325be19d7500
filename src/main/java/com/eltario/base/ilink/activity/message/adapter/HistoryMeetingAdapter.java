/*
 * Binds rows of a call and meeting history list. Each row shows the initiator's avatar and name
 * from the IM user service, a title made of the meeting name and join count with the keyword
 * highlighted, and a content line. The content line combines a type tag, the start date, an
 * outgoing or incoming label and the duration. When showRightIcon is on, a member-details area is
 * shown whose click hands the row's entity to the DetailCall. showRightIcon, keyWord and
 * detailCall are read at bind time, so changes apply to rows bound afterwards.
 */
package com.eltario.base.ilink.activity.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.utl.TextViewUtils;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class HistoryMeetingAdapter extends BaseQuickAdapter<QueryMeetingEntity, BaseViewHolder> {
    private Context mContext;
    private List<QueryMeetingEntity> mData;
    private boolean showRightIcon=true;
    private DetailCall detailCall;
    public HistoryMeetingAdapter(Context context, int layoutResId, @Nullable List<QueryMeetingEntity> data){
        super(layoutResId, data);
        mContext = context;
        mData = data;

    }
    @Override
    protected void convert(BaseViewHolder helper, QueryMeetingEntity item) {
        try{
            // The whole row is bound inside this try, so any exception leaves the row partly
            // filled and is only printed.
            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(item.getInitiator_accid());
            // Avatar errors are caught on their own, for example when no user info is available
            // for the initiator. The text and icons below are still bound.
            try{
                HeadPortraitUtils.setTextHeadPortrait(mContext, nimUserInfo.getAvatar(), nimUserInfo.getName(), (CustomImgeView) helper.getView(R.id.iv_type_logo_historymeeting));

            }catch (Exception e){
                e.printStackTrace();
            }
            // An empty start_time gives an empty date part instead of calling the formatter.
            String startTime = TextUtils.isEmpty(item.getStart_time()) ? "" : TimeUtils.getYearAndMonthAndDayStr(item.getStart_time());
            // A meeting length of 0 gives no duration text. Other values go through
            // getHourAndSecondAndMinStr.
            String duration = item.getMeeting_length() == 0 ? "" : TimeUtils.getHourAndSecondAndMinStr(item.getMeeting_length());
            String meeting_type = "";
            // Type 0 is tagged as voice and type 1 as video. Any other value gives no tag.
            if (item.getMeeting_type() == 0) {
                meeting_type = "[语音] ";
            } else if (item.getMeeting_type() == 1) {
                meeting_type = "[视频] ";
            }
            String aim = "";
            Drawable mDrawable;
            // The call counts as outgoing only when the initiator's account equals the current
            // AVChatKit account; every other case is treated as incoming.
            if (TextUtils.equals(AVChatKit.getAccount(), item.getInitiator_accid())) {
                aim = " 呼出";
                mDrawable = mContext.getResources().getDrawable(R.mipmap.icon_call_out_gray);
            } else {
                aim = " 呼入";
                mDrawable = mContext.getResources().getDrawable(R.mipmap.icon_incoming_call_gray);
            }
            Glide.with(mContext).load(mDrawable).into((ImageView) helper.getView(R.id.callway_iv));
            // The title wraps the join count in full-width parentheses; for example, name "Weekly"
            // with 5 joins shows "Weekly（5）".
            TextViewUtils.setHighLightTextView((TextView) helper.getView(R.id.tv_title_historymeeting), item.getMeeting_name()+"（"+item.getJoin_num()+"）", keyWord);
            ((TextView)helper.getView(R.id.tv_content_historymeeting)).setText(meeting_type+""+startTime+""+aim+"  "+duration);
            if(showRightIcon){
                helper.getView(R.id.showMembersInfos_ll).setVisibility(View.VISIBLE);
                ((LinearLayout)helper.getView(R.id.showMembersInfos_ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detailCall.goDetailInfos(item);
                    }
                });
            }else{
                helper.getView(R.id.showMembersInfos_ll).setVisibility(View.GONE);

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Affects only rows bound after the call. Rows already on screen keep their visibility until
     * they are bound again.
     */
    public void showRightIcon(boolean result){
        showRightIcon=result;
    }
    private String keyWord;
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public DetailCall getDetailCall() {
        return detailCall;
    }

    public void setDetailCall(DetailCall detailCall) {
        this.detailCall = detailCall;
    }

    public interface DetailCall{
        public void goDetailInfos(QueryMeetingEntity queryMeetingEntity);
    }
}
