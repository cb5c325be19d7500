/*
 * Base holder for one row of the chat list: it binds the shared frame (time, avatars, nickname,
 * bubble, team read receipts) and leaves the content area to subclasses. convert stores the row
 * view, context and message in fields, inflates the subclass layout into the content frame once
 * per holder, then calls inflateContentView and refresh. refresh lays out the frame and ends with
 * bindContentView and justShowContent. Long press opens a bubble menu; its forward items park the
 * message in a static field until the host hands the picker result to forwardCopies.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.android.im.session.activity.AckMsgInfoActivity;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectGuideActivity;
import com.netease.nim.uikit.business.events.MsgReplayEvent;
import com.netease.nim.uikit.business.session.dialog.IMenuClickListener;
import com.netease.nim.uikit.business.session.dialog.MsgBubbleDialog;
import com.netease.nim.uikit.business.session.dialog.PopupItem;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.event.NeedRemoveMessageItemEvent;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表的一条消息：公共部分（时间、头像、昵称、气泡）在 nim_message_item 中，
 * 子类给出内容布局（getContentResId）并在 inflateContentView / bindContentView 中绑定内容
 */
public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    /**
     * context, view and message are replaced on every convert because holders are reused;
     * listeners that run later read the current values, not those of the bind that created them.
     */
    protected BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    /**
     * Frame views from nim_message_item, looked up once in convert; a null contentContainer marks
     * a holder that is not set up yet.
     */
    protected TextView timeTextView;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;
    protected TextView nameTextView;
    protected LinearLayout bodyContainer;
    protected FrameLayout contentContainer;

    /** 从头像打开个人资料的请求码 */
    protected static final int REQUEST_AROUTER_HEAD = 0x101;

    /** 转发给个人、群时打开选择器的请求码（小于 0x100，不与面板动作的请求码相混） */
    public static final int REQUEST_FORWARD_PERSON = 0x51;
    /**
     * forwardCopies uses these two codes to choose P2P or team sessions for the copies.
     */
    public static final int REQUEST_FORWARD_TEAM = 0x52;

    /** 等选择器回答的转发消息 */
    private static IMMessage forwarding;

    /** 长按内容 */
    protected final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // One listener instance serves every bind; it calls onItemLongClick, which reads the
            // holder's current message.
            return onItemLongClick();
        }
    };

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        // Also kept in a protected field for subclasses, besides being passed to the base holder.
        this.adapter = adapter;
    }

    /** 内容布局 */
    protected abstract int getContentResId();

    /** 查找内容布局中的控件 */
    protected abstract void inflateContentView();

    /** 把 message 显示到内容控件上 */
    protected abstract void bindContentView();

    /** 点击内容 */
    protected void onItemClick() {
    }

    /** 长按内容：气泡菜单里文字消息可复制、回复，消息可转发给个人或群，自己发出的可撤回，都可删除 */
    protected boolean onItemLongClick() {
        // Keyed by menu item name, so each item appears at most once. Example: a successfully sent
        // text message gets all six items (copy, reply, two forwards, revoke, delete); a received
        // text gets five; a tip gets only delete.
        HashMap<String, IMMessage> menu = new HashMap<>();
        if (message.getMsgType() == MsgTypeEnum.text) {
            menu.put(PopupItem.copy, message);
            menu.put(PopupItem.reply, message);
        }
        if (message.getMsgType() != MsgTypeEnum.tip) {
            menu.put(PopupItem.forwardToPerson, message);
            menu.put(PopupItem.forwardToPTeam, message);
            // Revoke is offered only for messages sent by the current account whose status is
            // success.
            if (!isReceivedMessage() && message.getStatus() == MsgStatusEnum.success) {
                menu.put(PopupItem.revoke, message);
            }
        }
        menu.put(PopupItem.delete, message);
        MsgBubbleDialog dialog = new MsgBubbleDialog(context, contentContainer, menu);
        dialog.setOnMenuClickListener(new IMenuClickListener() {
            @Override
            public void onItemClickLister(String item, IMMessage data) {
                if (PopupItem.copy.equals(item)) {
                    ClipboardUtil.clipboardCopyText(context, data.getContent());
                } else if (PopupItem.reply.equals(item)) {
                    RxBus.getInstance().postSticky(new MsgReplayEvent(data));
                } else if (PopupItem.forwardToPerson.equals(item)) {
                    // Parked in the static field, shared by all holders, so forwardCopies can find
                    // it when the picker answers; the host must route that result there.
                    forwarding = data;
                    // context must be an Activity here, since the picker is started for a result
                    // through a cast.
                    Intent intent = new Intent(context, ContactSelectGuideActivity.class);
                    intent.putExtra("type", "forwardone");
                    ((Activity) context).startActivityForResult(intent, REQUEST_FORWARD_PERSON);
                } else if (PopupItem.forwardToPTeam.equals(item)) {
                    forwarding = data;
                    ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                    option.title = "选择转发的群";
                    option.type = ContactSelectActivity.ContactSelectType.TEAM;
                    // The team picker lets up to 10 teams be chosen.
                    option.maxSelectNum = 10;
                    NimUIKit.startContactSelector(context, option, REQUEST_FORWARD_TEAM);
                } else if (PopupItem.revoke.equals(item)) {
                    revoke(data);
                } else if (PopupItem.delete.equals(item)) {
                    // Deletes the message from local history, then posts an event so the list
                    // drops the row.
                    NIMClient.getService(MsgService.class).deleteChattingHistory(data);
                    RxBus.getInstance().post(new NeedRemoveMessageItemEvent(data));
                }
            }
        });
        dialog.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /** 撤回：消息从会话里拿掉，会话里留下提示 */
    private void revoke(final IMMessage data) {
        // On failure only a toast is shown and the row stays; on success the row is removed and a
        // local tip takes its place.
        NIMClient.getService(MsgService.class).revokeMessage(data).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS) {
                    ToastHelper.showToast(context, context.getString(R.string.action_fail));
                    return;
                }
                RxBus.getInstance().post(new NeedRemoveMessageItemEvent(data));
                IMMessage tip = MessageBuilder.createTipMessage(data.getSessionId(), data.getSessionType());
                tip.setContent("你撤回了一条消息");
                tip.setStatus(MsgStatusEnum.success);
                CustomMessageConfig config = new CustomMessageConfig();
                // The tip is kept out of the unread count.
                config.enableUnreadCount = false;
                tip.setConfig(config);
                // The tip is stored locally only; nothing is sent for it.
                NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
            }
        });
    }

    /**
     * 选择器的回答（MessageFragment 转来）：把长按时选中的消息转发给选中的个人或群，
     * 返回要发出的消息，不是转发的回答时为空
     */
    public static List<IMMessage> forwardCopies(int requestCode, Intent data) {
        // An empty list comes back when nothing is parked or the code belongs to another request,
        // so the host can pass every result here.
        List<IMMessage> copies = new ArrayList<>();
        if (forwarding == null || (requestCode != REQUEST_FORWARD_PERSON && requestCode != REQUEST_FORWARD_TEAM)) {
            return copies;
        }
        // Clears the shared contact selection before the copies are built.
        ContactSelectedList.getInstance().clear();
        // REQUEST_FORWARD_PERSON sends to P2P sessions and REQUEST_FORWARD_TEAM to teams.
        SessionTypeEnum type = requestCode == REQUEST_FORWARD_PERSON ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
        // data must carry the id list under RESULT_DATA. Example: a team result with ids a, b and
        // c gives three forward messages of type Team, all built from the same parked message.
        for (String id : data.getStringArrayListExtra(ContactSelectGuideActivity.RESULT_DATA)) {
            copies.add(MessageBuilder.createForwardMessage(forwarding, id, type));
        }
        // Cleared after use, so a repeated result for the same request returns an empty list.
        forwarding = null;
        return copies;
    }

    /** 内容是否响应点击 */
    protected boolean onAbleItemClick() {
        // Subclasses return false to leave the content without a click listener.
        return true;
    }

    /** 居中显示、不带头像的消息 */
    protected boolean isMiddleItem() {
        // A middle item hides both avatars and the nickname and stretches the body across the row.
        return false;
    }

    protected boolean isShowBubble() {
        // Return false to drop the bubble background.
        return true;
    }

    /** 自定义消息不要气泡 */
    protected boolean isCustomAndNoShowBubble() {
        // Checked together with isShowBubble; either one turns the bubble off.
        return false;
    }

    /**
     * Per-side switches: false leaves received (left) or sent (right) messages without a
     * background.
     */
    protected boolean isLeftBackground() {
        return true;
    }

    protected boolean isRightBackground() {
        return true;
    }

    /**
     * Background resources come from the UI kit options.
     */
    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    /** 内容的内边距（dp） */
    protected int isPadding8dp() {
        // Used for all four sides; refresh converts it to pixels on each bind.
        return 8;
    }

    /** 单聊不显示已读回执 */
    protected boolean shouldUnDisplayReceipt() {
        return false;
    }

    /** 群聊显示已读回执 */
    protected boolean teamDisplayReceipt() {
        // refresh shows the read receipt line only when this returns true, so the default hides
        // it.
        return false;
    }

    /** 公共部分布置完后调用，子类可在此再调整头像与边距 */
    public void justShowContent() {
    }

    protected boolean isReceivedMessage() {
        // TextUtils.equals is null-safe; two null accounts count as equal, so such a message is
        // treated as sent.
        return !TextUtils.equals(message.getFromAccount(), NimUIKit.getAccount());
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (T) view.findViewById(id);
    }

    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // Views with no layout params yet are skipped rather than given new ones.
            if (params == null) {
                continue;
            }
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = holder.getContext();
        message = data;
        // Inflates the subclass layout into the frame only on the first bind of this holder; later
        // binds reuse it.
        if (contentContainer == null) {
            timeTextView = findViewById(R.id.message_item_time);
            avatarLeft = findViewById(R.id.message_item_portrait_left);
            avatarRight = findViewById(R.id.message_item_portrait_right);
            nameTextView = findViewById(R.id.message_item_nickname);
            bodyContainer = findViewById(R.id.message_item_body);
            contentContainer = findViewById(R.id.message_item_content);
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        // Content views are looked up again on every bind.
        inflateContentView();
        refresh();
    }

    /** 打开消息所指的应用或网页（标题为应用编码） */
    protected void recommendedForYou(String appCode, boolean showLoading, String jumpUrl) {
        // The app code doubles as the page title.
        recommendedForYou(appCode, showLoading, jumpUrl, appCode);
    }

    /** 打开消息所指的应用或网页，title 为页面标题 */
    protected void recommendedForYou(String appCode, boolean showLoading, String jumpUrl, String title) {
        // Both overloads open the web page activity with the app code, title and jump URL as
        // extras.
        Intent intent = new Intent(context, WebPageActivityEx.class);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", appCode);
        intent.putExtra("appname", title);
        intent.putExtra("jump_url", jumpUrl);
        context.startActivity(intent);
    }

    /** 下载附件（缩略图） */
    protected void downloadAttachment() {
        // Other attachment types are ignored.
        if (message.getAttachment() instanceof FileAttachment) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, true);
        }
    }

    /** 按当前 message 重新显示整条消息 */
    protected void refresh() {
        boolean received = isReceivedMessage();
        boolean middle = isMiddleItem();
        timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));

        LinearLayout row = (LinearLayout) bodyContainer.getParent();
        // Example: a received message aligns to the start, a sent one to the end, and a middle
        // item is centred.
        row.setGravity(middle ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END));
        // Only the sender's side shows an avatar; middle items show neither.
        avatarLeft.setVisibility(!middle && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
        HeadImageView avatar = received ? avatarLeft : avatarRight;
        avatar.loadBuddyAvatar(message);

        // The nickname shows only for received, non-middle messages in team sessions; its text is
        // set even when hidden.
        boolean showName = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
        nameTextView.setText(message.getFromNick());

        LinearLayout.LayoutParams body = (LinearLayout.LayoutParams) bodyContainer.getLayoutParams();
        // Width and weight are both reset on each bind because holders are reused: a middle item
        // gets width 0 and weight 1 to fill the row, others wrap their content.
        body.width = middle ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        body.weight = middle ? 1 : 0;
        bodyContainer.setLayoutParams(body);
        bodyContainer.setGravity(received ? Gravity.START : Gravity.END);

        // 0 clears the background in setBackgroundResource, which covers every no-bubble case.
        int background = 0;
        if (isShowBubble() && !isCustomAndNoShowBubble()) {
            if (received && isLeftBackground()) {
                background = leftBackground();
            } else if (!received && isRightBackground()) {
                background = rightBackground();
            }
        }
        contentContainer.setBackgroundResource(background);
        int padding = ScreenUtil.dip2px(isPadding8dp());
        contentContainer.setPadding(padding, padding, padding, padding);

        // A null listener removes any listener left from a previous bind.
        contentContainer.setOnClickListener(onAbleItemClick() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        } : null);
        contentContainer.setOnLongClickListener(longClickListener);

        // 自己在群里发的回执消息：下方显示未读人数，点开看谁已读
        TextView ack = findViewById(R.id.message_item_ack);
        // All four conditions must hold: sent by the current account, a team session, subclass
        // opt-in, and a message that asks for acks.
        boolean showAck = !received && message.getSessionType() == SessionTypeEnum.Team && teamDisplayReceipt() && message.needMsgAck();
        ack.setVisibility(showAck ? View.VISIBLE : View.GONE);
        if (showAck) {
            int unread = message.getTeamMsgUnAckCount();
            // Example: 0 unread shows the all-read string; 3 unread formats 3 into
            // team_ack_unread.
            ack.setText(unread == 0 ? context.getString(R.string.team_ack_all_read) : context.getString(R.string.team_ack_unread, unread));
            // Captured in a final local so the click opens the message bound now, even after the
            // holder's field moves on.
            final IMMessage acked = message;
            ack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AckMsgInfoActivity.start(context, acked);
                }
            });
        }

        // Content binding runs after the frame is laid out and justShowContent runs last, so its
        // changes to avatars and margins are not overwritten.
        bindContentView();
        justShowContent();
    }
}
