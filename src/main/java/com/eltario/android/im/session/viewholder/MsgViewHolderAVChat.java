/*
 * Shows an audio or video call record in the chat list, and starts a new call when a record that
 * did not connect is tapped. inflateContentView must run first, because it fills the two view
 * fields that the bind methods write to. bindContentView runs layoutByDirection, which sets the
 * icon and the label colour, and then refreshContent, which sets the label text. Each of these
 * methods, and onItemClick, accepts two attachment types. The kit's AVChatAttachment is first
 * copied into the local extension AVChatAttachment. The local type is used as is. A tap on a call
 * that did not succeed goes to launchMeeting, which opens the meeting screen through an ARouter
 * path.
 */
package com.eltario.android.im.session.viewholder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.android.im.R;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.NOTIFICATIONkey;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

/**
 * 音视频通话消息ViewHolder
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {
    // ui
    private ImageView typeImage;
    /**
     * Holds the call outcome text. layoutByDirection sets its colour and refreshContent sets its
     * text.
     */
    private TextView statusLabel;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // The layout must contain both ids that inflateContentView looks up.
        return R.layout.nim_message_item_avchat;
    }

    @Override
    public void inflateContentView() {
        // Both fields stay null until this runs, and every later method in this class writes to
        // them.
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        statusLabel = (TextView) findViewById(R.id.message_item_avchat_state);
    }

    @Override
    public void bindContentView() {
        // With no attachment nothing is written, so the icon and label keep whatever they last
        // showed.
        if (message.getAttachment() == null) {
            return;
        }
        // The two steps touch different properties (icon and colour, then text), so their order
        // does not change the result.
        layoutByDirection();
        refreshContent();
    }

    /**
     * AVChatType.AUDIO gets the voice icon and any other type gets the video icon. The received
     * and the sent branch set the same icons and the same colour avchat_msg1, so the message
     * direction does not change what is shown.
     */
    private void layoutByDirection() {
        if (message.getAttachment() == null) {
            return;
        }
        if (message.getAttachment() instanceof AVChatAttachment) {
            AVChatAttachment attach = (AVChatAttachment) message.getAttachment();
            // The kit attachment's state, type and duration are copied into the local extension
            // type, so both attachment types are read through the same getters.
            com.eltario.android.im.session.extension.AVChat.AVChatAttachment attachment = new com.eltario.android.im.session.extension.AVChat.AVChatAttachment(
                    attach.getAvChatRecordState(),
                    attach.getAvChatType(),
                    attach.getDuration());
            if (isReceivedMessage()) {
                if (attachment.getAvChatType() == AVChatType.AUDIO) {
                    typeImage.setImageResource(R.drawable.icom_im_yuyin);
                } else {
                    typeImage.setImageResource(R.drawable.icon_im_shiping);
                }
                statusLabel.setTextColor(contentContainer.getResources().getColor(R.color.avchat_msg1));
            } else {
                if (attachment.getAvChatType() == AVChatType.AUDIO) {
                    typeImage.setImageResource(R.drawable.icom_im_yuyin);
                } else {
                    typeImage.setImageResource(R.drawable.icon_im_shiping);
                }
                statusLabel.setTextColor(contentContainer.getResources().getColor(R.color.avchat_msg1));
            }
        } else if (message.getAttachment() instanceof com.eltario.android.im.session.extension.AVChat.AVChatAttachment) {
            com.eltario.android.im.session.extension.AVChat.AVChatAttachment avChatAttachment = (com.eltario.android.im.session.extension.AVChat.AVChatAttachment) message.getAttachment();
            if (isReceivedMessage()) {
                if (avChatAttachment.getAvChatType() == AVChatType.AUDIO) {
                    typeImage.setImageResource(R.drawable.icom_im_yuyin);
                } else {
                    typeImage.setImageResource(R.drawable.icon_im_shiping);
                }
                statusLabel.setTextColor(contentContainer.getResources().getColor(R.color.avchat_msg1));
            } else {
                if (avChatAttachment.getAvChatType() == AVChatType.AUDIO) {
                    typeImage.setImageResource(R.drawable.icom_im_yuyin);
                } else {
                    typeImage.setImageResource(R.drawable.icon_im_shiping);
                }
                statusLabel.setTextColor(contentContainer.getResources().getColor(R.color.avchat_msg1));
            }
        }
    }

    /**
     * Builds the status text from the record state and from whether the current account sent the
     * message. In that case the local user placed the call, so the prompt is "tap to redial";
     * otherwise it is "tap to call back". The prompt is coloured avchat_msg2.
     */
    private void refreshContent() {
        if (message.getAttachment() == null) {
            return;
        }
        // These are declared outside the type branches and are overwritten in every case that uses
        // them.
        String tip = "";
        String connectTip = "";
        if (message.getAttachment() instanceof AVChatAttachment) {
            AVChatAttachment attach = (AVChatAttachment) message.getAttachment();
            com.eltario.android.im.session.extension.AVChat.AVChatAttachment attachment = new com.eltario.android.im.session.extension.AVChat.AVChatAttachment(
                    attach.getAvChatRecordState(),
                    attach.getAvChatType(),
                    attach.getDuration());
            final boolean isConnectType = message.getFromAccount().equals(NimUIKitImpl.getAccount());
            // States that reach the default case keep this empty builder, so the label is cleared.
            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            AVChatRecordState state = attachment.getAvChatRecordState();
            switch (state) {
                case Success:
                    String durationStr = TimeUtil.secToTime(attachment.getDuration());
                    // A successful call shows only the duration text, with no tap prompt and no
                    // coloured span.
                    ssb = new SpannableStringBuilder("通话时长 " + durationStr);
                    break;
                case Missed:
                    // The sender is compared with the logged-in account, so a Missed call placed
                    // by the local user shows the cancelled text, and one received shows the
                    // not-answered text.
                    if (message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                        tip = context.getString(R.string.avchat_has_cancel);
                        connectTip = " 点击重拨";
                        ssb = new SpannableStringBuilder(tip + connectTip);
                        // connectTip is a space followed by four characters, so the range from
                        // length-4 to length colours exactly the four action characters and leaves
                        // the space plain. For example, a 3-character tip plus the 5-character
                        // prompt gives length 8, and the span covers indices 4 to 8.
                        ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        tip = context.getString(R.string.avchat_no_pick_up);
                        connectTip = " 点击回拨";
                        ssb = new SpannableStringBuilder(tip + connectTip);
                        ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                case Rejected:
                    if (message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                        connectTip = " 点击重拨";
                        // The "other party" prefix is added only when the local user was the
                        // caller, so the text reads "other party refused". A received call shows
                        // only the refusal string.
                        tip = "对方";
                    } else {
                        connectTip = " 点击回拨";
                        tip = "";
                    }
                    // The refusal string is appended after the prefix, which is empty for a
                    // received call.
                    tip = tip + context.getString(R.string.avchat_has_refuse);
                    ssb = new SpannableStringBuilder(tip + connectTip);
                    ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                // Canceled produces exactly the same text and colouring as Missed.
                case Canceled:
                    if (message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                        tip = context.getString(R.string.avchat_has_cancel);
                        connectTip = " 点击重拨";
                        ssb = new SpannableStringBuilder(tip + connectTip);
                        ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        tip = context.getString(R.string.avchat_no_pick_up);
                        connectTip = " 点击回拨";
                        ssb = new SpannableStringBuilder(tip + connectTip);
                        ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                default:
                    break;
            }
            // The label is always set, even to the empty builder, so a recycled holder does not
            // keep stale text.
            statusLabel.setText(ssb);
        } else if (message.getAttachment() instanceof com.eltario.android.im.session.extension.AVChat.AVChatAttachment) {
            // Runs the same state switch as the branch above, reading the local attachment without
            // copying it.
            com.eltario.android.im.session.extension.AVChat.AVChatAttachment avChatAttachment = (com.eltario.android.im.session.extension.AVChat.AVChatAttachment) message.getAttachment();
            final boolean isConnectType = message.getFromAccount().equals(NimUIKitImpl.getAccount());
            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            AVChatRecordState state = avChatAttachment.getAvChatRecordState();
            switch (state) {
                // The cases below are identical to the first branch. A change to the wording or
                // span must be made in both switches.
                case Success:
                    String durationStr = TimeUtil.secToTime(avChatAttachment.getDuration());
                    ssb = new SpannableStringBuilder("通话时长 " + durationStr);
                    break;
                case Missed:
                    if (message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                        tip = context.getString(R.string.avchat_has_cancel);
                        connectTip = " 点击重拨";
                        ssb = new SpannableStringBuilder(tip + connectTip);
                        ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        tip = context.getString(R.string.avchat_no_pick_up);
                        connectTip = " 点击回拨";
                        ssb = new SpannableStringBuilder(tip + connectTip);
                        ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                case Rejected:
                    if (message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                        connectTip = " 点击重拨";
                        tip = "对方";
                    } else {
                        connectTip = " 点击回拨";
                        tip = "";
                    }
                    tip = tip + context.getString(R.string.avchat_has_refuse);
                    ssb = new SpannableStringBuilder(tip + connectTip);
                    ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case Canceled:
                    if (message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                        tip = context.getString(R.string.avchat_has_cancel);
                        connectTip = " 点击重拨";
                        ssb = new SpannableStringBuilder(tip + connectTip);
                        ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        tip = context.getString(R.string.avchat_no_pick_up);
                        connectTip = " 点击回拨";
                        ssb = new SpannableStringBuilder(tip + connectTip);
                        ssb.setSpan(new ForegroundColorSpan(contentContainer.getResources().getColor(R.color.avchat_msg2)), ssb.length() - 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                default:
                    break;
            }
            statusLabel.setText(ssb);
        }
    }

    /**
     * The base click handling runs before any redial decision.
     */
    @Override
    public void onItemClick() {
        super.onItemClick();
        if (message.getAttachment() == null) {
            return;
        }
        if (message.getAttachment() instanceof AVChatAttachment) {
            AVChatAttachment attach = (AVChatAttachment) message.getAttachment();
            // Copied the same way as in layoutByDirection, so the state and type checks below
            // match the other branch.
            com.eltario.android.im.session.extension.AVChat.AVChatAttachment avChatAttachment = new com.eltario.android.im.session.extension.AVChat.AVChatAttachment(
                    attach.getAvChatRecordState(),
                    attach.getAvChatType(),
                    attach.getDuration());
            AVChatRecordState state = avChatAttachment.getAvChatRecordState();
            // Only a Success record ignores the tap. Every other state, including ones the label
            // leaves blank, starts a new call.
            if (state == AVChatRecordState.Success) {
                return;   //只有未接通过，取消，未接听才可以点击
            }
            if (avChatAttachment.getAvChatType() == AVChatType.AUDIO) {
                // The avchattype extra is "P2PAUDIO" for audio and "P2PVEDIO" for every other
                // type, spelled exactly as the receiving side must match.
                launchMeeting("P2PAUDIO");
            } else {
                launchMeeting("P2PVEDIO");
            }
        } else if (message.getAttachment() instanceof com.eltario.android.im.session.extension.AVChat.AVChatAttachment) {
            // Local extension attachment: the same tap rules apply without a copy.
            com.eltario.android.im.session.extension.AVChat.AVChatAttachment avChatAttachment = (com.eltario.android.im.session.extension.AVChat.AVChatAttachment) message.getAttachment();
            AVChatRecordState state = avChatAttachment.getAvChatRecordState();
            if (state == AVChatRecordState.Success) {
                return;   //只有未接通过，取消，未接听才可以点击
            }
            if (avChatAttachment.getAvChatType() == AVChatType.AUDIO) {
                launchMeeting("P2PAUDIO");
            } else {
                launchMeeting("P2PVEDIO");
            }
        }
    }

    /**
     * Records the P2P entrance on the shared MeetingContact singleton before navigating. It then
     * sends the session id as the accounts extra and MULTI_MEETING_TYPE as the start type, even
     * for this one-to-one call.
     */
    public void launchMeeting(String avChatType) {
        MeetingContact.getInstance().setMeetingEntrance(NOTIFICATIONkey.SourceType.P2P_ENTRANCE.getValue());
        String accids = message.getSessionId();
        String MULTI_MEETING_TYPE = MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE;
        // The extra keys avchattype, startMeetingType and accounts must match the names the target
        // route reads.
        ARouter.getInstance().build("/ilink/activity/im/activity/StartMeetingActivity")
                .withString("avchattype", avChatType)
                .withString("startMeetingType", MULTI_MEETING_TYPE)
                .withString("accounts", accids)
                .navigation();
    }
}
