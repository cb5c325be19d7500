/*
 * Draws a session row as a subclass of the NIM UIKit recent-contact adapter. It sets the title
 * from UserInfoHelper and the avatar from the team icon or the user's avatar. It also fills a
 * digest, the time and the unread badge, and picks a background from the sticky tag. The digest
 * comes from the callback for attachment messages and otherwise from the stored message found by
 * its id. TitleTypeAdapter calls convert directly for its IM rows.
 */
package com.eltario.base.ilink.activity.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.commen.ViewSetting;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 消息页的会话行：头像、会话名、最后一条消息摘要、时间、未读数；置顶的会话底色不同。
 */
public class RecentContactAdapter extends com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter {
    /**
     * Optional. Without it, attachment rows fall back to the stored message content.
     */
    private RecentContactsCallback callback;

    public RecentContactAdapter(int layoutResId, List<RecentContact> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public long getItemId(int position) {
        RecentContact recent = getItem(position);
        // The id comes from the hash of the session type's string joined with the contact id, so
        // the same session keeps the same id across refreshes. A missing item falls back to its
        // position.
        return recent == null ? position : (recent.getSessionType() + recent.getContactId()).hashCode();
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        String name = UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType());
        helper.setText(R.id.tv_name, name);
        String avatar = null;
        // Team sessions take the team icon and all other session types take the user's avatar. A
        // missing team or user leaves avatar null, and the name is still passed along.
        if (item.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(item.getContactId());
            avatar = team == null ? null : team.getIcon();
        } else {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(item.getContactId());
            avatar = user == null ? null : user.getAvatar();
        }
        HeadPortraitUtils.setTextHeadPortrait(mContext, avatar, name, (ImageView) helper.getView(R.id.iv_head));
        String digest = null;
        // The callback is asked first, and only for items with an attachment. The stored message
        // is looked up by id only when no digest came back, and a missing message ends as an empty
        // text.
        if (item.getAttachment() != null && callback != null) {
            digest = callback.getDigestOfAttachment(item, item.getAttachment());
        }
        if (digest == null && item.getRecentMessageId() != null) {
            List<IMMessage> last = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(Collections.singletonList(item.getRecentMessageId()));
            digest = last == null || last.isEmpty() ? null : last.get(0).getContent();
        }
        helper.setText(R.id.tv_content, digest == null ? "" : digest);
        // A time of 0 shows an empty label rather than a formatted time.
        helper.setText(R.id.tv_time, item.getTime() == 0 ? "" : TimeUtil.getTimeShowString(item.getTime(), true));
        ViewSetting.setUnreadNumBackgroundN(mContext, item.getUnreadCount(), helper.getView(R.id.message_coment));
        // Sticky rows get 0xFFF4F6FA and all others opaque white. Setting a colour in both cases
        // stops a recycled row from keeping the previous row's background.
        helper.itemView.setBackgroundColor(CommonUtil.isStickyTagSet(item) ? 0xFFF4F6FA : 0xFFFFFFFF);
    }
}
