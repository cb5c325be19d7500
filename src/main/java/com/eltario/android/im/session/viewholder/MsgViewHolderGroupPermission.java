/*
 * Renders a custom group-join-permission message in the chat list, with different layouts for
 * one-to-one and team sessions. In a P2P session the card is either an application card with agree
 * and refuse buttons, shown when the invited account is non-empty and differs from the current
 * user's IM account, or a refusal card with the team icon and the refusal reason. In a team
 * session a single label holds either a clickable confirm link for the team creator or a waiting
 * notice for everyone else. inflateContentView picks the P2P panel and sets `flag` and the view
 * fields, and bindContentView fills those views using the same `flag`. Agree and refuse clicks
 * send a request through OthersAbility. After a successful refuse, or after a successful agree and
 * team add, the decision is stored in the message's local extension, saved through MsgService and
 * shown by refushThisMsg.
 */
package com.eltario.android.im.session.viewholder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.GroupPermissionAttachment;
import com.eltario.baseabilitysdk.ability.sdkability.OthersAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.imentity.GroupPermissionEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View holder for GroupPermissionAttachment messages; it also acts as the click listener for its
 * own agree and refuse buttons, dispatching on view id in onClick.
 */
public class MsgViewHolderGroupPermission extends MsgViewHolderBase implements View.OnClickListener {

    /**
     * Local-extension key holding this device's decision on the application: 1 after agree and
     * team add succeed, -1 after refuse succeeds; refushThisMsg reads it to replace the buttons
     * with result text.
     */
    private static final String GROUPPERMISSIONSTATE = "GROUPPERMISSIONSTATE";


    public MsgViewHolderGroupPermission(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private TextView tv_label;
    private GroupPermissionAttachment groupPermissionAttachment;

    View message_item_grouppermission_apply;// 显示申请部分
    View message_item_grouppermission_fail;// 失败显示面板
    private ImageView message_item_portrait_left2;
    private TextView name,apply_join_team,apply_name,refuse_resion;

    private TextView tv_refuse;
    private TextView tv_agree;
    private TextView tv_alread_refused;

    private ImageView message_item_portrait_left1;
    private TextView name1;

    /**
     * True when the P2P application panel is in use; written by inflateContentView and read by
     * bindContentView, so both methods must see the same attachment and current account to agree
     * on which panel's views exist.
     */
    private boolean flag=false;

    @Override
    public int getContentResId() {
        Log.i("msgViewHolderGP:","getContentResId");
        // The layout depends only on session type: P2P messages get the card layout with both
        // panels, every other session type gets the tip layout that contains tv_label.
        groupPermissionAttachment = (GroupPermissionAttachment) message.getAttachment();
        Log.i("groupPermission","beinviteAccid:"+groupPermissionAttachment.getBeInviteAccount()+
                "teamName:"+groupPermissionAttachment.getTeamName()+
                "status"+groupPermissionAttachment.getStatus());
        if(message.getSessionType() == SessionTypeEnum.P2P){
            return R.layout.message_item_grouppermission;
        }
        return R.layout.message_item_grouppermission_tip;
    }

    @Override
    public void inflateContentView() {
        Log.i("msgViewHolderGP:","inflateContentView");
        try {
            groupPermissionAttachment = (GroupPermissionAttachment) message.getAttachment();
            if(message.getSessionType() == SessionTypeEnum.P2P){
                message_item_grouppermission_apply = findViewById(R.id.message_item_grouppermission_apply);
                message_item_grouppermission_fail = findViewById(R.id.message_item_grouppermission_fail);

                message_item_grouppermission_apply.setVisibility(View.VISIBLE);
                message_item_grouppermission_fail.setVisibility(View.VISIBLE);

                // The invited person, or a message with no invited account, sees the refusal
                // panel; anyone else, such as the group owner receiving the request, sees the
                // application panel.
                if(TextUtils.isEmpty(groupPermissionAttachment.getBeInviteAccount()) || groupPermissionAttachment.getBeInviteAccount().equals(UserData.getInstance().getIMAccount(context))) {
                    flag = false;
                    message_item_grouppermission_apply.setVisibility(View.GONE);
                    message_item_grouppermission_fail.setVisibility(View.VISIBLE);
                }
                else{
                    flag = true;
                    message_item_grouppermission_apply.setVisibility(View.VISIBLE);
                    message_item_grouppermission_fail.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(groupPermissionAttachment.getBeInviteAccount()) && !groupPermissionAttachment.getBeInviteAccount().equals(UserData.getInstance().getIMAccount(context))){
                    flag = true;
                }
                else{
                    flag = false;
                }

                // Views are looked up inside the chosen panel, so only that panel's fields are
                // assigned; the other panel's fields stay as they were.
                if(flag){
                    message_item_portrait_left2 = (ImageView) message_item_grouppermission_apply.findViewById(R.id.message_item_portrait_left2);

                    name = (TextView) message_item_grouppermission_apply.findViewById(R.id.name);
                    apply_join_team = (TextView) message_item_grouppermission_apply.findViewById(R.id.apply_join_team);
                    apply_name = (TextView) message_item_grouppermission_apply.findViewById(R.id.apply_name);

                    tv_refuse = (TextView) message_item_grouppermission_apply.findViewById(R.id.tv_refuse);
                    tv_agree = (TextView) message_item_grouppermission_apply.findViewById(R.id.tv_agree);
                    tv_alread_refused = (TextView) message_item_grouppermission_apply.findViewById(R.id.tv_alread_refused);

                    // Only the applying status shows the agree and refuse buttons; any other
                    // status value shows tv_alread_refused with whatever text the layout gives it.
                    if(groupPermissionAttachment.getStatus() == GroupPermissionAttachment.GroupPermissionStatus.Appling.getValue()){
                        tv_refuse.setVisibility(View.VISIBLE);
                        tv_agree.setVisibility(View.VISIBLE);
                        tv_alread_refused.setVisibility(View.GONE);
                    }else{
                        tv_refuse.setVisibility(View.GONE);
                        tv_agree.setVisibility(View.GONE);
                        tv_alread_refused.setVisibility(View.VISIBLE);
                    }

                    // Runs after the status-based visibility, so a decision stored in the local
                    // extension overrides what the attachment's status says.
                    refushThisMsg(true);

                    // Listeners are attached only in the application branch; onClick then reads
                    // the groupPermissionAttachment field set above.
                    tv_refuse.setOnClickListener(this);
                    tv_agree.setOnClickListener(this);
                }else{
                    message_item_portrait_left1= (ImageView) message_item_grouppermission_fail.findViewById(R.id.message_item_portrait_left1);

                    name1= (TextView) message_item_grouppermission_fail.findViewById(R.id.name1);
                    refuse_resion  = (TextView) message_item_grouppermission_fail.findViewById(R.id.refuse_resion);
                }
            }

            else {
                // Team sessions only need the single label; its text is built in bindContentView.
                tv_label = (TextView) findViewById(R.id.tv_label);
            }

        }catch(Exception e){
            // Any exception is printed and swallowed, so view fields not yet assigned remain null
            // for bindContentView, which catches its own exceptions the same way.
            e.printStackTrace();
        }
    }

    @Override
    public void bindContentView() {
        Log.i("msgViewHolderGP:","bindContentView");
        try {
            // No attachment means nothing to bind; the views keep their inflated content.
            if (groupPermissionAttachment == null) {
                return;
            }
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                //私聊进这里

                //设置申请记录
                if(flag){
                    // Both users are read from the local user cache by account id, without a
                    // network request, so a user not cached yet leaves this card unfilled.
                    UsersCacheEntity beInviteUserCacheEntityByAccid = UsersInfoCache.getUserCacheEntityByAccid(context, groupPermissionAttachment.getBeInviteAccount());

                    //邀请人
                    UsersCacheEntity inviteUserCacheEntityByAccid = UsersInfoCache.getUserCacheEntityByAccid(context, groupPermissionAttachment.getInviteAccount());
                    //被邀人
                    if(beInviteUserCacheEntityByAccid == null){
                        // Without the invited user's cache entry the avatar, name and labels are
                        // left as inflated.
                        return;
                    }

                    HeadPortraitUtils.setTextHeadPortrait(NimUIKit.getContext(),beInviteUserCacheEntityByAccid.getUser_img(),beInviteUserCacheEntityByAccid.getUser_name(),message_item_portrait_left2);

                    name.setText(beInviteUserCacheEntityByAccid.getUser_name());
                    // The labels combine a fixed prefix with attachment data: the team name after
                    // the apply prefix and the inviter's cached user name after the inviter
                    // prefix.
                    apply_join_team.setText("申请加入："+groupPermissionAttachment.getTeamName());

                    apply_name.setText("邀请人："+inviteUserCacheEntityByAccid.getUser_name());
                }
                //设置申请记录  和拒绝理由
                else{
                    // The refusal panel needs the team icon, so the team is searched by the
                    // attachment's session ID and the views are filled asynchronously in the
                    // callback; failure and exception callbacks leave the panel unchanged.
                    NIMClient.getService(TeamService.class).searchTeam(groupPermissionAttachment.getSessionID()).setCallback(new RequestCallback<Team>() {
                        @Override
                        public void onSuccess(Team param) {
                            try {
                                if(param == null){
                                    return;
                                }
                                // Team icon and name from the search result feed the text-or-image
                                // portrait helper.
                                HeadPortraitUtils.setTextHeadTeamPortrait(NimUIKit.getContext(), param.getIcon(), param.getName(), message_item_portrait_left1);

                                // The displayed name comes from the attachment's team name, not
                                // from the searched team, so it shows the name recorded when the
                                // message was created.
                                name1.setText(groupPermissionAttachment.getTeamName());

                                refuse_resion.setText("拒绝理由："+groupPermissionAttachment.getRefuseReson());
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
            }
            else {
                //当前用户是群主时显示去确认的链接
                if(UserData.getInstance().getIMAccount(context).equals(groupPermissionAttachment.getCreatorAccount())){
                    //得到邀请人
                    UsersCacheEntity usersCacheEntity = UsersInfoCache.getUserCacheEntityByAccid(context, groupPermissionAttachment.getInviteAccount());
                    // This branch runs only when the current IM account equals the attachment's
                    // creator account; if the inviter is not in the user cache, tv_label is not
                    // set at all.
                    if(usersCacheEntity == null){
                        return;
                    }
                    StringBuffer stringBuffer  = new StringBuffer();
                    stringBuffer.append(usersCacheEntity.getUser_name());
                    // Counts below two are shown as one: a BeInviteNum of 0 or 1 displays 1, while
                    // 3 displays 3.
                    int num = groupPermissionAttachment.getBeInviteNum() > 1?groupPermissionAttachment.getBeInviteNum():1;
                    stringBuffer.append("想邀请"+num+"位朋友加入群聊 去确认");
                    SpannableStringBuilder ssb = new SpannableStringBuilder(stringBuffer);

                    // The clickable part opens a P2P session with a fixed account through
                    // toOKGroupPermissionOnClick.
                    toOKGroupPermissionOnClick myToOKOnClick = new toOKGroupPermissionOnClick();
                    // The span covers the last three characters, which is the confirm word at the
                    // end of the text; with a 4-character user name and num 2 the text is
                    // 4+3+1+7+1+3 = 19 characters, so the span runs from 16 to 19, and
                    // ssb.length() equals stringBuffer.length().
                    ssb.setSpan(myToOKOnClick, stringBuffer.length() - 3, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //===================设置超链效果========================================================
                    UnderlineSpan underlineSpan = new UnderlineSpan() {
                        //去掉下划线
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Colours the link text with a fixed red and turns the underline off,
                            // so despite its type this span only restyles the link.
                            ds.setColor(Color.parseColor("#E64C4C"));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Applied over the same range as the clickable span so the colour and the
                    // no-underline style match the clickable part exactly.
                    ssb.setSpan(underlineSpan, stringBuffer.length() - 3, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tv_label.setText(ssb);
                    // Without LinkMovementMethod the TextView would not deliver taps to the
                    // ClickableSpan.
                    tv_label.setMovementMethod(LinkMovementMethod.getInstance());
                }else {
                    // Non-creators in the team see only a plain notice that the invitation went to
                    // the group owner.
                    tv_label.setText("群聊邀请已发送给群主，请等待确认");
                }

            }


        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isCustomAndNoShowBubble() {
        // Returning true marks this custom message as drawn without a chat bubble.
        return true;
    }

    @Override
    public void justShowContent() {
        // Base behaviour runs first; the extra layout changes apply only when an attachment string
        // exists and it resolves to a CustomMessageResolver.
        super.justShowContent();
        if(TextUtils.isEmpty(message.getAttachStr()))
            return;
        GroupPermissionAttachment groupPermissionAttachment = (GroupPermissionAttachment) message.getAttachment();
        CustomMessageResolver customMessageResolver = groupPermissionAttachment.getCustomMessageResolver();
        if(customMessageResolver == null){
            return;
        }
        // For the text, image and text-and-image message classes both avatars are hidden and the
        // content container's side margins are set to zero, so the card uses the full row width;
        // other classes keep the base layout.
        if(customMessageResolver.getMsg_class() == CustomMessageResolver.MsgClass.textandimage.getValue() ||
                customMessageResolver.getMsg_class() == CustomMessageResolver.MsgClass.text.getValue() ||
                customMessageResolver.getMsg_class() == CustomMessageResolver.MsgClass.image.getValue() ){
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();;
            // dp2px of 0 is 0 pixels, so both margins are cleared regardless of screen density.
            layoutParams.leftMargin = SizeUtils.dp2px(context,0.0F);
            layoutParams.rightMargin = SizeUtils.dp2px(context,0.0F);
            contentContainer.setLayoutParams(layoutParams);
        }

    }

    //群主管理同意 拒绝后的展示
    public void refushThisMsg(boolean send){
        // Shows a stored decision in place of the buttons; with no local extension nothing
        // changes, and a state other than 1 or -1 leaves the current visibility as it is.
        Log.i("msgViewHolderGP:","refushThisMsg");
        Map<String, Object> map  = message.getLocalExtension();
        if(map == null){
            return;
        }
        // State 1 hides both buttons and shows the agreed text in tv_alread_refused, reusing the
        // same view that the refused case uses.
        if((int) map.get(GROUPPERMISSIONSTATE) == 1  ){
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setVisibility(View.GONE);
            tv_alread_refused.setVisibility(View.VISIBLE);
            tv_alread_refused.setText("已同意");
        }
        else if((int) map.get(GROUPPERMISSIONSTATE) == -1){
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setVisibility(View.GONE);
            tv_alread_refused.setVisibility(View.VISIBLE);
            tv_alread_refused.setText("已拒绝");
        }
    }

    @Override
    protected boolean isMiddleItem() {
        // Returning true lays the message out as a centred middle item rather than a left or right
        // chat row.
        return true;
    }

    @Override
    protected boolean onItemLongClick() {
        // Long press is not handled for this message type.
        return false;
    }

    @Override
    public void onItemClick() {

    }

    @Override
    protected boolean onAbleItemClick() {
        // Returning false disables item click handling, matching the empty onItemClick.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both buttons build a GroupPermissionEntity from the attachment; they differ in the
        // isAgree value, in whether a reason dialog comes first, and in what happens after the
        // request succeeds.
        if(v.getId() == R.id.tv_refuse){
            //拒绝
            GroupPermissionEntity groupPermissionEntity = new GroupPermissionEntity();
            groupPermissionEntity.setGroupId(groupPermissionAttachment.getSessionID());
            groupPermissionEntity.setInviterAccId(groupPermissionAttachment.getInviteAccount());//邀请人ID
            groupPermissionEntity.setInviteredAccIds(groupPermissionAttachment.getBeInviteAccount());//被邀请人
            groupPermissionEntity.setManagerAccId(groupPermissionAttachment.getCreatorAccount());//群主ID
            // isAgree is 2 for refuse and 1 for agree.
            groupPermissionEntity.setIsAgree(2);
            groupPermissionEntity.setId(groupPermissionAttachment.getId());

            // The refusal is sent only from the dialog's confirm button, carrying the typed
            // reason; cancel sends nothing and leaves the buttons in place.
            DialogComponent.setDialogCustomDoubleMulti(context, "拒绝申请", "请填写拒绝入群申请的理由", true, "取消", "发送", new DialogComponent.CallBackDoubleMultiButton() {
                @Override
                public void doCancel() {

                }

                @Override
                public void doConfirm(String reason) {
                    // Reason and group name are set only after confirmation, on the entity
                    // captured from the click.
                    groupPermissionEntity.setReason(reason);
                    groupPermissionEntity.setGroupName(groupPermissionAttachment.getTeamName());

                    OthersAbility othersAbility = (OthersAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.OTHERS_SERVICE);
                    // On success the state -1 is written into the local extension, creating the
                    // map if absent, and saved with updateIMMessage so the refusal is still shown
                    // after the holder is rebound; doSuccess and doFailed do nothing, so the
                    // buttons stay visible in those cases.
                    othersAbility.refuse2JoinTeam(context, true, groupPermissionEntity, new BaseIntnetCallBack<Void>() {
                        @Override
                        public void doSuccessData(List<Void> list) {
                            Map<String, Object> localExtension = message.getLocalExtension();
                            if (localExtension == null) {
                                localExtension = new HashMap<>();
                            }
                            localExtension.put(GROUPPERMISSIONSTATE, -1);
                            message.setLocalExtension(localExtension);
                            NIMClient.getService(MsgService.class).updateIMMessage(message);
                            refushThisMsg(true);
                        }

                        @Override
                        public void doSuccess(String result) {

                        }

                        @Override
                        public void doFailed(String err) {

                        }
                    });
                }
            });
        }
        else if(v.getId() == R.id.tv_agree){
            //同意邀请
            GroupPermissionEntity groupPermissionEntity = new GroupPermissionEntity();
            groupPermissionEntity.setGroupId(groupPermissionAttachment.getSessionID());
            groupPermissionEntity.setInviterAccId(groupPermissionAttachment.getInviteAccount());//邀请人ID
            groupPermissionEntity.setInviteredAccIds(groupPermissionAttachment.getBeInviteAccount());//被邀请人
            groupPermissionEntity.setManagerAccId(groupPermissionAttachment.getCreatorAccount());//群主ID

            groupPermissionEntity.setGroupName(groupPermissionAttachment.getTeamName());
            groupPermissionEntity.setIsAgree(1);
            groupPermissionEntity.setId(groupPermissionAttachment.getId());

            // Agreeing is two asynchronous steps: the server request first, then adding the
            // invited account to the team; the agreed state is stored only after both succeed.
            OthersAbility othersAbility = (OthersAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.OTHERS_SERVICE);
            othersAbility.agree2JoinTeam(context, true,
                    groupPermissionEntity, new BaseIntnetCallBack<Void>() {
                        @Override
                        public void doSuccess(String result) {

                        }

                        @Override
                        public void doSuccessData(List<Void> list) {
                            //请求用户 加入到群 接口
                            List<String> memberList = new ArrayList<String>();
                            // The invited-account value from the attachment is added as a single
                            // entry in the member list.
                            memberList.add(groupPermissionEntity.getInviteredAccIds());
                            add2TeamForService(groupPermissionEntity.getGroupId(), memberList);
                        }

                        @Override
                        public void doFailed(String err) {

                        }
                    });
        }
    }

    /**
     * 加入到群聊
     */
    public void add2TeamForService(String tid, List<String> members) {
        // A null list returns without any request; an empty list is still passed to addMembers.
        if(members == null){
            return;
        }
        // onSuccess receives the accounts that could not be added; null or empty means every
        // member was added.
        NIMClient.getService(TeamService.class).addMembers(tid, members)
                .setCallback(new RequestCallback<List<String>>() {

                    @Override
                    public void onSuccess(List<String> failedAccounts) {
                        if (failedAccounts == null || failedAccounts.isEmpty()) {
                            ToastHelper.showToast(context, "添加群成员成功");
                            Map<String, Object> localExtension = message.getLocalExtension();
                            if (localExtension == null) {
                                localExtension = new HashMap<>();
                            }
                            // Stores 1 so later binds show "已同意", and saves it so the state
                            // outlives this holder.
                            localExtension.put(GROUPPERMISSIONSTATE, 1);
                            message.setLocalExtension(localExtension);
                            NIMClient.getService(MsgService.class).updateIMMessage(message);
                            refushThisMsg(true);
                        } else {
                            // When some accounts failed, the list goes to TeamHelper and no state
                            // is stored, so the agree and refuse buttons remain and can be tapped
                            // again.
                            TeamHelper.onMemberTeamNumOverrun(failedAccounts, context);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Code 810 shows the UI kit's invite-success string, while any other code
                        // shows a failure toast that includes the code.
                        if (code == 810) {
                            ToastHelper.showToast(context, com.netease.nim.uikit.R.string.team_invite_members_success);
                        } else {
                            ToastHelper.showToast(context, "邀请失败, code=" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * 消息超链的单击事件
     */
    public class  toOKGroupPermissionOnClick extends ClickableSpan {
        /**
         * An inner (non-static) class, so the span can reach the holder's context when tapped.
         */
        @Override
        public void onClick(View view) {
            // Tapping the confirm link opens a one-to-one chat with the fixed account id given
            // here, not a team session.
            NimUIKit.startP2PSession(context,"app_groupmanagehelper");
        }
        //去掉下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is turned off here; the red colour comes from the UnderlineSpan
            // applied over the same range.
            ds.setUnderlineText(false);
        }
    }

}
