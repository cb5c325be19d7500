/*
 * Shows a team announcement message as text without a bubble and opens the announcement details on
 * tap. The notice content goes into tv_content. A tap looks up the current user's membership in
 * the session's team. It passes the notice id and the member type's ordinal to
 * TeamAnnounceDetailActivity, and shows a retry toast when the attachment or the membership is
 * missing.
 */
package com.eltario.android.im.session.viewholder;

import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.TeamAnnounceAttachment;
import com.eltario.android.im.team.activity.TeamAnnounceDetailActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class MsgViewHolderAnnount extends MsgViewHolderBase {

    private TextView tv_content;

    public MsgViewHolderAnnount(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_team_announce;
    }

    @Override
    public void inflateContentView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        // The cast throws ClassCastException for any other attachment type. A null attachment
        // leaves the previous text in place.
        TeamAnnounceAttachment attachment = (TeamAnnounceAttachment) message.getAttachment();
        if (attachment != null) {
            tv_content.setText(attachment.getNoticeContent());
        }
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(message.getSessionId(), NimUIKit.getAccount());
        TeamAnnounceAttachment attachment = (TeamAnnounceAttachment) message.getAttachment();
        if (attachment != null && teamMember != null) {
            // The member type is sent as its enum ordinal, so the value depends on the enum's
            // declaration order.
            TeamAnnounceDetailActivity.start(context, attachment.getNoticeId(), teamMember.getType().ordinal());
        } else {
            // Reached when this account is not found as a member of the session's team, or the
            // message has no attachment.
            ToastComponent.info(context, "打开公告失败,请稍后重试!");
        }
    }


    @Override
    protected boolean isCustomAndNoShowBubble() {
        return true;    //不展示气泡
    }
}
