/*
 * Shows the red packet opening dialog: the sender's avatar and name, looked up by account, and the
 * packet's remark. Views are bound and filled as soon as the dialog is constructed. The close icon
 * dismisses it, the details link opens RedPacketDetailActivity for sendId and then dismisses, and
 * the open button only notifies the listener set through setDialogItemClickListener.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.redpacket.activity.RedPacketDetailActivity;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class OpenRedPacketDialog extends Dialog implements View.OnClickListener {
    private HeadImageView iv_head;
    private ImageView iv_open, iv_close;
    private TextView tv_sender, tv_remark, tv_detail;
    private SessionTypeEnum sessionType;

    private Context mContext;
    private IDialogItemClickListener iDialogItemClickListener;

    String sendId;
    String account, remark;

    /**
     * init runs here, so the avatar, sender name and remark come from the constructor arguments
     * before the dialog is ever shown.
     */
    public OpenRedPacketDialog(@NonNull Context context, String sendId, String account, String remark, SessionTypeEnum sessionType) {
        super(context);
        this.mContext = context;
        this.sendId = sendId;
        this.account = account;
        this.remark = remark;
        this.sessionType = sessionType;
        init();
    }

    /**
     * Shows the dialog and then clears the window background to transparent, so only the inflated
     * layout is visible and not the default dialog frame.
     */
    public void showDialogResetPwd() {
        show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void init() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_open_red_packet, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);

        iv_head = (HeadImageView) contentView.findViewById(R.id.iv_head);
        iv_open = (ImageView) contentView.findViewById(R.id.iv_open);
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        tv_sender = (TextView) contentView.findViewById(R.id.tv_sender);
        tv_remark = (TextView) contentView.findViewById(R.id.tv_remark);
        tv_detail = (TextView) contentView.findViewById(R.id.tv_detail);
        iv_close.setOnClickListener(this);
        iv_open.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        tv_detail.setOnClickListener(this);

        // When account has no user info cached yet, the account itself is shown as the name.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        iv_head.loadBuddyAvatar(account);
        tv_sender.setText(userInfo != null ? userInfo.getName() : account);
        tv_remark.setText(remark);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_head) {
            // no action on the avatar
        } else if (id == R.id.iv_open) {
            // Opening only reports the tap: the dialog stays open, and nothing happens if no
            // listener was set.
            if (iDialogItemClickListener != null)
                iDialogItemClickListener.onClick();
        } else if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_detail) {
            // Any session type other than P2P, including null, is passed as "TEAM".
            RedPacketDetailActivity.start(mContext, sendId, account, sessionType == SessionTypeEnum.P2P ? "P2P" : "TEAM");
            dismiss();
        }
    }

    /**
     * 点击回调
     */
    public void setDialogItemClickListener(IDialogItemClickListener iDialogItemClickListener) {
        this.iDialogItemClickListener = iDialogItemClickListener;
    }

    /**
     * 点击回调接口
     */
    public interface IDialogItemClickListener {
        void onClick();
    }
}
