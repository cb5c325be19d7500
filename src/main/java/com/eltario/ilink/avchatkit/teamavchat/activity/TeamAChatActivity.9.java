package com.eltario.ilink.avchatkit.teamavchat.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.ShareDialog;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.ShareMeetingEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.share.ShareUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.plugins.CustomShareListener;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.TeamAVChatProfile;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.common.permission.MPermission;
import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.eltario.ilink.avchatkit.teamavchat.CustomNotificationSendManager;
import com.eltario.ilink.avchatkit.teamavchat.adapter.MembersMangerAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.UnJoinedMembersAdapter;
import com.eltario.ilink.avchatkit.teamavchat.event.FreshMembersViewEvent;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview.PageIndicatorView;
import com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview.PageRecyclerView;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector.event.SelectUsersForMeetingEvent;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;

public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {
    public static int currentTaskIdAudio = 0;

    private ArrayList<String> accounts = new ArrayList<String>();
    /**
     * Static, so the host state is shared by every instance and can be read by the static
     * notification senders.
     */
    private static boolean isEmee = false;    //是否是主持人
    private static String emcee = "";
    private List<TeamAVChatItem> data, targetdata;
    private TeamAVChatAdapter adapter;
    private PageRecyclerView recyclerView;
    private PageIndicatorView indicatorr;
    private View voiceMuteButton;

    private List<DepartmentModel> allDepartmentModelList = new ArrayList<>();
    private List<DepartmentModel> currentSelectDepartmentList = new ArrayList<>();
    private List<MemberItem> joinedMembers = new ArrayList<>();
    private List<MemberItem> unjoinedMembers = new ArrayList<>();
    private MembersMangerAdapter membersMangerAdapterJoined;
    UnJoinedMembersAdapter membersMangerAdapterUnJoined;

    public void ShareMeetingId(View v) {
        final List<ShareDialog.Item> itemList = new ArrayList<>();
        // The order of these items fixes the indexes in the click switch below: 0 is WeChat, 1 is
        // QQ, 2 is the clipboard. Reordering them changes which action runs.
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_weixin, getString(R.string.share_wechat)));//图标、文字
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_qq, getString(R.string.share_qq)));
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_fuzhiyaoqing, getString(R.string.copy_invite)));
        Map<String, String> map = new HashMap<>();
        map.put("share_type", "1");
        map.put("meeting_id", MeetingContact.getInstance().getMeetingID());
        map.put("share_to_user_code", "");
        AVChatMeetingRequestManager.shareOnlineMeeting(this, true, map, new BaseIntnetCallBack<ShareMeetingEntity>() {
            @Override
            public void doFailed(String errormessage) {
                ToastComponent.info(TeamAChatActivity.this, "邀请入会失败");
            }

            @Override
            public void doSuccess(String otherMessage) {
            }

            @Override
            public void doSuccessData(List<ShareMeetingEntity> mlist) {
                // Only the first returned entity is used. An empty or null list shows no dialog at
                // all.
                if (mlist != null && mlist.size() > 0) {
                    String meeting_title = mlist.get(0).getMeeting_title();
                    String meeting_subject = mlist.get(0).getMeeting_subject();
                    String meeting_time = mlist.get(0).getMeeting_time();
                    String im_meeting_id = mlist.get(0).getIm_meeting_id();
                    String meeting_url = mlist.get(0).getMeeting_url();
                    StringBuffer desStringBuffer = new StringBuffer();
                    desStringBuffer.append(meeting_title).append("\r\n")
                            .append("主题:" + meeting_subject).append("\r\n")
                            .append("时间:" + meeting_time).append("\r\n").append("\r\n")
                            .append("入会口令:" + im_meeting_id).append("\r\n").append("\r\n")
                            .append("入会链接:" + meeting_url);
                    final StringBuffer finalDesStringBuffer = desStringBuffer;
                    // DialogSettings holds static, app-wide values, so this style and theme also
                    // apply to every dialog built later.
                    DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                    DialogSettings.theme = DialogSettings.THEME.LIGHT;

                    ShareDialog.build(TeamAChatActivity.this)
                            .setTitle("选择邀请方式")
                            .setItems(itemList)
                            .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                                @Override
                                public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                                    switch (index) {
                                        case 0:
                                            new ShareAction(TeamAChatActivity.this).withText(finalDesStringBuffer.toString()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new CustomShareListener(TeamAChatActivity.this)).share();
                                            break;
                                        case 1:
                                            ShareUtils.shareQQ(TeamAChatActivity.this, finalDesStringBuffer.toString());
                                            break;
                                        case 2:
                                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            cmb.setText(finalDesStringBuffer.toString());
                                            ToastComponent.success(TeamAChatActivity.this, "复制成功");
                                            break;
                                    }
                                    return false;
                                }
                            })
                            .show();
                }

            }
        });

    }

    public void AddMembers(View view) {
        try {
            final SelectorBuilder.Option option = new SelectorBuilder.Option();
            List<Contact> contactlist = new ArrayList<>();
            if (allDepartmentModelList != null) {
                // Duplicates are removed first, so the disabled list and the count used for
                // maxSelectNum do not count anyone twice.
                allDepartmentModelList = removeSame(allDepartmentModelList);
                for (DepartmentModel model : allDepartmentModelList) {
                    Contact contact = SelectorBuilder.formartDepartmentData2Contact(model);
                    contactlist.add(contact);
                }
            }
            option.disableSelectedAccounts = contactlist;
            // Leaves room under the call limit for the contacts already listed plus one more seat.
            // For example, a limit of 9 with 3 listed contacts allows 5 more picks.
            option.maxSelectNum = TeamAVChatProfile.VEDIO_CHAT_MAXNUM - contactlist.size() - 1;
            // While the room is locked, only the host may open the selector. Everyone else only
            // gets a toast.
            if (TeamAVChatProfile.sharedInstance().isLockMeetingRoom()) {
                if (isEmee) {
                    SelectorBuilder.startContactSelector(this, option, 32);
                } else {
                    ToastUtils.showToast(this, "会议锁定,非主持人暂时无法邀请", Toast.LENGTH_SHORT);
                }
            } else {
                SelectorBuilder.startContactSelector(this, option, 32);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ContactSelectActivity.Option getContactSelectOption(String tid) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.teamId = tid;
        option.maxSelectNum = 8;
        option.maxSelectNumVisible = true;
        option.title = NimUIKit.getContext().getString(com.netease.nim.uikit.R.string.invite_member);
        option.maxSelectedTip = NimUIKit.getContext().getString(com.netease.nim.uikit.R.string.reach_capacity);
        option.itemFilter = null;
        return option;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 32 is the request code passed to startContactSelector in AddMembers, and 201 is the
        // selector's result code. A null intent throws here and is swallowed by the catch.
        if (requestCode == 32 && resultCode == 201) {
            try {
                List<Contact> members = (List<Contact>) data.getSerializableExtra("RESULT_DATA");
                ArrayList<String> extraAccounts = new ArrayList<>();
                if (members != null && members.size() > 0) {
                    for (Contact selectedMember : members) {
                        // A contact whose IM account is already in the adapter data is skipped.
                        // Only new accounts are added to the invite list and to both department
                        // lists.
                        boolean selectedMemberSame = true;//默认新添加的成员
                        if (adapter != null) {
                            List<TeamAVChatItem> allDates = adapter.getData();
                            //判断重复
                            for (TeamAVChatItem dataItem : allDates) {
                                if (dataItem.getAccount().equals(selectedMember.getIm_accid())) {
                                    selectedMemberSame = false;
                                }
                            }
                        }
                        if (selectedMemberSame) {
                            extraAccounts.add(selectedMember.getIm_accid());
                            allDepartmentModelList.add(selectedMember);
                            currentSelectDepartmentList.add(selectedMember);
                        }
                    }
                }
                // Posted as a sticky event even when no new account was picked, so a late
                // subscriber still receives the latest selection.
                RxBus.getInstance().postSticky(new SelectUsersForMeetingEvent(extraAccounts, "MEETING_GROUP"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendCustomNotification(long uid, String channelName, String tId, String receviedAccount, SessionTypeEnum type, ArrayList<String> allJoinAccount) {
        // The invite carries the current static emcee value, not a parameter.
        CustomNotificationSendManager.getInstance().sendCustomNotificationMeetingInviteType(receviedAccount, emcee, allJoinAccount);
    }

    public static void sendCustomNotificationHandOverEmcee(String channelName, String tId, String account) {
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = true;
        config.enablePushNick = false;
        config.enableUnreadCount = true;

        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("id", "1");
            jsonObject.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.MEETING_INVITE.getValue());
            // An avChatType value of 1 is sent as audio, 2 as video, and anything else as unknown.
            if (ContactLocalMeeting.getInstance().getAvChatType().getValue() == 1) {
                jsonObject.put("MEDIATYPE", NOTIFICATIONkey.MediaType.AUDIO.getValue());
            } else if (ContactLocalMeeting.getInstance().getAvChatType().getValue() == 2) {
                jsonObject.put("MEDIATYPE", NOTIFICATIONkey.MediaType.VIDEO.getValue());
            } else {
                jsonObject.put("MEDIATYPE", NOTIFICATIONkey.MediaType.UNKNOWN.getValue());
            }

            jsonObject.put("ROOMID", channelName);
            jsonObject.put("TEAMID", tId);
            jsonObject.put("COMINGACCOUNT", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notification.setFromAccount(AVChatKit.getAccount());
        notification.setContent(jsonObject.toString());
        notification.setConfig(config);
        notification.setApnsText("邀请您参会");
        // Also delivered to users who are offline, with push enabled and the unread count raised.
        notification.setSendToOnlineUserOnly(false);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }


    public static void sendCustomNotificationEndMeeting(String channelName, String tId, String account, SessionTypeEnum immsgtype) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationEndMeetingType(account);
    }

    public static void sendCustomNotificationOutOfMeeting(String channelName, String tId, String account, SessionTypeEnum immsgtype) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationRemoveOfMeetingType(account);
    }

    public static void sendCustomNotificationLockMeeting(String channelName, String tId, String account, SessionTypeEnum immsgtype, boolean islock) {
        // The lock state travels as the string "1" or "0".
        if (islock) {
            CustomNotificationSendManager.getInstance().sendCustomNotificationLockMeetingType(account, "1");
        } else {
            CustomNotificationSendManager.getInstance().sendCustomNotificationLockMeetingType(account, "0");
        }
    }


    
    public void sendRefuseMeeting(String meetingId, long uid) {
        try {
            AVChatMeetingRequestManager.updateParticipantsStatus(this, meetingId, uid, "4", 0, 1, new BaseIntnetCallBack<Void>() {
                @Override
                public void doFailed(String errormessage) {
                    ToastComponent.info(TeamAChatActivity.this, "上报状态失败");
                }

                @Override
                public void doSuccess(String otherMessage) {

                }

                @Override
                public void doSuccessData(List<Void> datas) {


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void sendCustomNotificationAllSilent(String channelName, int silentStatus) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationAllSilentType(channelName, silentStatus);
    }

    public static void sendCustomNotificationOneAccountSilent(String channelName, String tid, String account) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationOneSilentType(channelName, tid, account);
    }

    public static void sendCustomNotificationSetOneAccountAsEmcee(String channelName, String account) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationSetOneAsEmceeType(channelName, account);
    }

    public static void sendCustomNotificationCamareOpenOrClose(String channelName, String account, boolean isopen) {
        // The camera state is sent as "1" for open and "0" for closed.
        if (isopen) {
            CustomNotificationSendManager.getInstance().sendCustomNotificationCamareOpenOrCloseType(channelName, account, "1");
        } else {
            CustomNotificationSendManager.getInstance().sendCustomNotificationCamareOpenOrCloseType(channelName, account, "0");
        }
    }

    public void sendSilenceCallBackNotification(String channelName) {
        // Every item in data except the local account gets a callback notification.
        for (TeamAVChatItem dataItem : data) {
            if (!AVChatKit.getAccount().equals(dataItem.account)) {
                CustomNotificationSendManager.sendCustomNotificationSilenceCallBackType(dataItem.account, AVChatKit.getAccount(), channelName);
            }
        }
    }

    public void sendCustomNotificationMultiPortEnterMeeting() {
        MeetingContact.getInstance().setMultideviceswitch(true);
        CustomNotificationSendManager.sendCustomNotificationMultiPortEnterMeeting(AVChatKit.getAccount());
    }

    private void updateAudioMuteButtonState() {
        // The mute button is enabled only when another member, not the local user, has state 1.
        boolean openAudioView = false;
        for (TeamAVChatItem dataItem : data) {
            if (dataItem.state == 1 && !AVChatKit.getAccount().equals(dataItem.account)) {
                openAudioView = true;
                break;
            }
        }
        voiceMuteButton.setEnabled(openAudioView);
        voiceMuteButton.invalidate();
    }


    private void initRecyclerView() {
        // Pads data with placeholder items (type 2, empty account) up to the next multiple of 9,
        // so every page of the 3x3 grid is full. For example, 5 members get 4 placeholders, for 9
        // items in total.
        int integral = (data.size() % 9);
        for (int i = 0; i < 9 - integral; i++) {
            TeamAVChatItem item = new TeamAVChatItem(2, "", "");
            data.add(item);
        }
        int columnCount = 3, rowCount = 3;
        adapter = new TeamAVChatAdapter(recyclerView, data, targetdata, columnCount, rowCount, 0);
        recyclerView.setPageSize(columnCount, rowCount);
        recyclerView.setPageMargin(10);
        recyclerView.setIndicator(indicatorr);
        recyclerView.setItemViewCacheSize(-1);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // A call-check timer is started for every invited account except the local one.
        for (String account : accounts) {
            if (account.equals(AVChatKit.getAccount())) {
                continue;
            }
            startTimerForCheckReceivedCall(account);
        }
    }

    private int getItemIndex(String account) {
        boolean found = false;
        int index = 0;
        for (TeamAVChatItem item : data) {
            if (item.account.equals(account)) {
                found = true;
                break;
            }
            index++;
        }
        Log.i("SURFACE:::4", "index:--------" + String.valueOf(index));
        // Returns -1 when no item in data has this account.
        return found ? index : -1;
    }

    /**
     * 按照当前page的位置来调整信息流的位置。
     *
     * @param pos 原位置
     * @return 调整过后的位置
     */
    protected int adjustPosition(int pos) {
        // Converts a row-major slot into the slot the paged 3x3 layout actually shows. Only pos %
        // 9 is looked at, so the page offset is kept. Examples: 1→3, 3→1, 2→6, 6→2, 5→7, 7→5; 0
        // and 8 come back unchanged, and 10 becomes 12 on the second page.
        switch (pos % 9) {
            case 1:
            case 5:
                pos += 2;
                break;
            case 2:
                pos += 4;
                break;
            case 3:
            case 4:
            case 7:
                pos -= 2;
                break;
            case 6:
                pos -= 4;
                break;
        }
        return pos;
    }

    private void checkPermission() {
        List<String> request = NERtcEx.checkPermission(this);

        // When nothing is missing, the flow goes straight on without showing a permission request.
        if (request.isEmpty()) {
            onBasicPermissionSuccess();
        } else {
            String[] permissions = new String[request.size()];
            for (int i = 0; i < request.size(); i++) {
                permissions[i] = request.get(i);
            }
            // Request code 256 must match the @OnMPermission annotations on the handlers below.
            MPermission.with(this)
                    .setRequestCode(256)
                    .permissions(permissions)
                    .request();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(256)
    public void onBasicPermissionSuccess() {
        onPermissionChecked();
    }

    /**
     * 权限未全部授权时给出提示，并继续后续流程
     */
    @OnMPermissionDenied(256)
    @OnMPermissionNeverAskAgain(256)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "音视频通话所需权限未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
        // The call flow continues even when permissions are denied or blocked for good.
        onPermissionChecked();
    }

    private void showToast(String information) {
        Toast.makeText(this, information, Toast.LENGTH_SHORT).show();

    }

    public List<String> getUnSameList(List<String> list) {
        //去重
        Set set = new LinkedHashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    public void updateItemState(String recoverAccount) {
        for (TeamAVChatItem dataItem : data) {
            if (recoverAccount.equals(dataItem.account)) {
                // Resets the member to state 0 and restarts its call-check timer.
                dataItem.state = 0;
                // 换算为分页布局中的显示位置
                adapter.notifyItemChanged(adjustPosition(data.indexOf(dataItem)));
                startTimerForCheckReceivedCall(recoverAccount);
            }
        }
    }

    public void removeMember(String removeAccount) {
        removeContactSelectedList(removeAccount);
        TeamAVChatItem removedItem = getObjectByAccount(removeAccount);
        int removeTimes = 0;
        // The position is read before anything is removed, so notifyItemRemoved gets the index the
        // item had before the change. It is -1 if the account is not in the adapter data.
        int removeTeamAVChatItem = adapter.getData().indexOf(removedItem);
        Iterator<TeamAVChatItem> iterator = targetdata.iterator();
        while (iterator.hasNext()) {
            TeamAVChatItem item = iterator.next();
            if (item.getAccount().equals(removeAccount)) {
                iterator.remove();
            }
        }
        Iterator<TeamAVChatItem> iterator2 = data.iterator();
        while (iterator2.hasNext()) {
            TeamAVChatItem item = iterator2.next();
            if (item.getAccount().equals(removeAccount)) {
                // Counts removals made while the size is not a multiple of 9. The same number of
                // placeholders is appended below, so the grid keeps its padding.
                if (data.size() % 9 != 0) {
                    removeTimes = removeTimes + 1;
                }
                iterator2.remove();
            }
        }

        for(int i=0;i<removeTimes;i++){
            TeamAVChatItem item = new TeamAVChatItem(2, "", "");
            data.add(item);
        }
        adapter.setmData(data);
        adapter.setTargetData(targetdata);
        adapter.notifyItemRemoved(removeTeamAVChatItem);
        adapter.notifyDataSetChanged();
        recyclerView.update(true);
        // Stays 0 when the account is not among the joined members, so notifyItemRemoved(0) still
        // fires. The full notifyDataSetChanged that follows redraws the list either way.
        int joinedRemoveIndex = 0;
        Iterator<MemberItem> iteratorJoinedMember = joinedMembers.iterator();
        while (iteratorJoinedMember.hasNext()) {
            MemberItem item = iteratorJoinedMember.next();
            if (item.getAccount().equals(removeAccount)) {
                joinedRemoveIndex = joinedMembers.indexOf(item);
                iteratorJoinedMember.remove();
            }
        }
        membersMangerAdapterJoined.notifyItemRemoved(joinedRemoveIndex);
        membersMangerAdapterJoined.notifyDataSetChanged();
        removejionEdString(removeAccount);
        int unJoinedRemoveIndex = 0;
        Iterator<MemberItem> iteratorUnJoinedMember = unjoinedMembers.iterator();
        while (iteratorUnJoinedMember.hasNext()) {
            MemberItem item2 = iteratorUnJoinedMember.next();
            if (item2.getAccount().equals(removeAccount)) {
                unJoinedRemoveIndex = unjoinedMembers.indexOf(item2);
                iteratorUnJoinedMember.remove();
            }
        }
        membersMangerAdapterUnJoined.notifyItemRemoved(unJoinedRemoveIndex);
        membersMangerAdapterUnJoined.notifyDataSetChanged();
        removeUnjionEdString(removeAccount);
        RxBus.getInstance().postSticky(new FreshMembersViewEvent(true));
    }

    //设置可以移动至后台
    public void floatVideoWindow() {
        currentTaskIdAudio = 0;
        // 退到后台，不结束当前界面
        moveTaskToBack(true);
        ToastComponent.info(this, getString(R.string.move2taskback));
    }

}
