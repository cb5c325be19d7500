package com.eltario.ilink.avchatkit.teamavchat.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.teamavchat.adapter.MembersMangerAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.UnJoinedMembersAdapter;
import com.eltario.ilink.avchatkit.teamavchat.event.FreshMembersViewEvent;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Member-management screen for a team call. It keeps a joined list and a not-joined list, each
 * mirrored by an account list that blocks duplicate rows.
 */
public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {


    private Context mContext;

    private List<View> mTabs = new ArrayList<>();

    /**
     * UI
     */
    RecyclerView joinedRV, unjoinedRV;//已加入与未加入成员
    private TextView tv_allsilent;//全体静音
    private TextView tv_allcallagain;//全体重呼
    private String updateTypeAdd = "UPDATEADD";//添加
    private String updateTypeUpdate = "UPDATEUPDATE";
    private String updateTypeAddNoEmcee = "UPDATEADDNOEMCEE";//添加没有主持人

    /**
     * Static, so every instance of this activity shares it and it outlives recreation. It decides
     * whether the emcee-only controls and menus are shown.
     */
    private static boolean isEmee = false;
    /**
     * Account of the current emcee, compared with member accounts to flag the emcee row and to
     * shorten that row's menu. Shared statically like isEmee.
     */
    private static String emcee = "";


    /**
     * 成员管理需要的变量
     */
    private List<MemberItem> joinedMembers = new ArrayList<>();//已加入成员
    /**
     * Mirrors joinedMembers by account and is checked before every insert, so an account is added
     * to the joined list at most once.
     */
    private List<String> joinedMembersAccountList = new ArrayList<>();
    private MembersMangerAdapter membersMangerAdapterJoined;
    private List<MemberItem> unjoinedMembers = new ArrayList<>();//未加入成员
    /**
     * Mirrors unjoinedMembers by account and is checked before every insert, so an account is
     * added to the not-joined list at most once.
     */
    private List<String> unjoinedMembersAccountList = new ArrayList<>();
    UnJoinedMembersAdapter membersMangerAdapterUnJoined;


    /**
     * Builds both pages and wires their adapters and click handlers. mTabs order is fixed: index 0
     * is the joined page, index 1 the not-joined page.
     */
    public void acttchData() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mMemberViewJoined = inflater.inflate(R.layout.fragment_joinedmembers, null);
        View mMemberViewUnJoined = inflater.inflate(R.layout.fragment_unjoinedmembers, null);

        mTabs.add(mMemberViewJoined);
        mTabs.add(mMemberViewUnJoined);
        // Adapter
        membersMangerAdapterJoined = new MembersMangerAdapter(this, R.layout.item_recyclerview_membersmanger, joinedMembers);

        membersMangerAdapterUnJoined = new UnJoinedMembersAdapter(this, R.layout.item_recyclerview_membersmanger, unjoinedMembers);
        // UI
        joinedRV = mMemberViewJoined.findViewById(R.id.rv_joinedmembers);
        unjoinedRV = mMemberViewUnJoined.findViewById(R.id.rv_unjoinedmembers);


        tv_allsilent = mMemberViewJoined.findViewById(R.id.tv_allsilent);
        tv_allcallagain = mMemberViewUnJoined.findViewById(R.id.tv_allcallagain);

        joinedRV.setLayoutManager(new LinearLayoutManager(this));
        joinedRV.setAdapter(membersMangerAdapterJoined);

        unjoinedRV.setLayoutManager(new LinearLayoutManager(this));
        unjoinedRV.setAdapter(membersMangerAdapterUnJoined);

        tv_allsilent.setOnClickListener(normalClickListener);
        tv_allcallagain.setOnClickListener(normalClickListener);
        // Visibility is decided once, from isEmee at attach time. A later change of emcee does not
        // show or hide these buttons.
        if (isEmee) {
            tv_allsilent.setVisibility(View.VISIBLE);
            tv_allcallagain.setVisibility(View.VISIBLE);
        } else {
            tv_allsilent.setVisibility(View.GONE);
            tv_allcallagain.setVisibility(View.GONE);
        }

        membersMangerAdapterJoined.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // These are static settings of the dialog library, so they apply to every dialog
                // it builds, not only this menu.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.DARK;
                MemberItem memberItem = (MemberItem) membersMangerAdapterJoined.getData().get(position);
                // Only the emcee gets a menu for other members. A non-emcee viewer gets a menu
                // only for their own row, and a tap on anyone else's row does nothing.
                if (isEmee) {
                    if (memberItem.getAccount().equals(emcee)) {
                        //主持人自己
                        joinedSilentEmcc = memberItem.isSilence();
                        // The flag is read into a field before the menu is built, so onClick
                        // toggles from the same state the menu text showed.
                        BottomMenu.build(TeamAChatActivity.this)
                                .setTitle("对" + joinedMembers.get(position).getName() + "进行管理")
                                .setMenuTextList(getMenuByAccountJoined(true, membersMangerAdapterJoined.getData().get(position).getAccount(), joinedSilentEmcc))
                                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                    @Override
                                    public void onClick(String menuText, int index) {
                                        // The case numbers are menu positions from
                                        // getMenuByAccountJoined. The emcee's own row gets a
                                        // one-entry menu, so only case 0 can fire here.
                                        switch (index) {
                                            case 0:
                                                operateMemberSilence(joinedSilentEmcc, membersMangerAdapterJoined.getData().get(position).getUid());
                                                memberItem.setSilence(!joinedSilentEmcc);
                                                break;
                                            case 1:
                                                AVChatMeetingRequestManager.removeMember(mContext,
                                                        MeetingContact.getInstance().getMeetingID(),
                                                        AVChatKit.getAccount(),
                                                        membersMangerAdapterJoined.getData().get(position).getAccount(),
                                                        baseIntnetCallBack);
                                                break;

                                        }
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    } else {
                        //主持人其他人
                        joinedSilent = memberItem.isSilence();
                        BottomMenu.build(TeamAChatActivity.this)
                                .setTitle("对" + joinedMembers.get(position).getName() + "进行管理")
                                .setMenuTextList(getMenuByAccountJoined(true, membersMangerAdapterJoined.getData().get(position).getAccount(), joinedSilent))
                                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                    @Override
                                    public void onClick(String menuText, int index) {
                                        // Positions: 0 toggles silence, 1 removes the member, 2
                                        // hands over the moderator role. Local silence is flipped
                                        // right away, before the server answers.
                                        switch (index) {
                                            case 0:
                                                operateMemberSilence(joinedSilent, membersMangerAdapterJoined.getData().get(position).getUid());
                                                memberItem.setSilence(!joinedSilent);
                                                break;
                                            case 1:
                                                AVChatMeetingRequestManager.removeMember(mContext,
                                                        MeetingContact.getInstance().getMeetingID(),
                                                        AVChatKit.getAccount(),
                                                        membersMangerAdapterJoined.getData().get(position).getAccount(),
                                                        baseIntnetCallBack);
                                                break;
                                            case 2:
                                                // The member's uid is passed as text here, while
                                                // removal uses the account.
                                                AVChatMeetingRequestManager.resetModerator(TeamAChatActivity.this,
                                                        MeetingContact.getInstance().getMeetingID(),
                                                        String.valueOf(membersMangerAdapterJoined.getData().get(position).getUid()),
                                                        baseIntnetCallBack);
                                                break;
                                        }
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    }
                } else {
                    // A normal member's menu holds only the silence entry, so case 1 below is
                    // never reached from this menu.
                    if (memberItem.getAccount().equals(AVChatKit.getAccount())) {
                        //普通成员自己
                        joinedSilentEmcc = memberItem.isSilence();
                        BottomMenu.build(TeamAChatActivity.this)
                                .setTitle("对" + joinedMembers.get(position).getName() + "进行管理")
                                .setMenuTextList(getMenuByAccountJoined(false, membersMangerAdapterJoined.getData().get(position).getAccount(), joinedSilentEmcc))
                                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                    @Override
                                    public void onClick(String menuText, int index) {
                                        switch (index) {
                                            case 0:
                                                operateMemberSilence(joinedSilentEmcc, membersMangerAdapterJoined.getData().get(position).getUid());
                                                memberItem.setSilence(!joinedSilentEmcc);
                                                break;
                                            case 1:
                                                AVChatMeetingRequestManager.removeMember(mContext,
                                                        MeetingContact.getInstance().getMeetingID(),
                                                        AVChatKit.getAccount(),
                                                        membersMangerAdapterJoined.getData().get(position).getAccount(),
                                                        baseIntnetCallBack);
                                                break;
                                        }
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    }
                }

            }
        });

        membersMangerAdapterUnJoined.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.DARK;
                MemberItem memberItem = (MemberItem) membersMangerAdapterUnJoined.getData().get(position);
                // getMenuByAccountUnJoined ignores this value, so it has no effect on the menu
                // shown.
                unjoinedSilent = memberItem.isSilence();
                BottomMenu.build(TeamAChatActivity.this)
                        .setTitle("对" + unjoinedMembers.get(position).getName() + "进行管理")
                        .setMenuTextList(getMenuByAccountUnJoined(membersMangerAdapterUnJoined.getData().get(position).getAccount(), unjoinedSilent))
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String menuText, int index) {
                                // Position 0 re-calls the member. Position 1 exists only in the
                                // emcee's menu and removes the member.
                                switch (index) {
                                    case 0:
                                        AVChatMeetingRequestManager.repeatedCall(TeamAChatActivity.this,
                                                MeetingContact.getInstance().getMeetingID(),
                                                AVChatKit.getAccount(),
                                                UserData.getInstance().getUserName(TeamAChatActivity.this),
                                                membersMangerAdapterUnJoined.getData().get(position).getAccount(),
                                                baseIntnetCallBack);

                                        break;
                                    case 1:
                                        AVChatMeetingRequestManager.removeMember(mContext,
                                                MeetingContact.getInstance().getMeetingID(),
                                                AVChatKit.getAccount(),
                                                membersMangerAdapterUnJoined.getData().get(position).getAccount(),
                                                baseIntnetCallBack);

                                        // The account entry goes first, and the row is taken from
                                        // the adapter after that, so the duplicate check stays in
                                        // step with the list. Both run without waiting for the
                                        // server result.
                                        removeUnjionEdString(membersMangerAdapterUnJoined.getData().get(position).getAccount());
                                        membersMangerAdapterUnJoined.remove(position);
                                        RxBus.getInstance().postSticky(new FreshMembersViewEvent(true));
                                        break;
                                }
                            }
                        })
                        .setCancelable(true)
                        .show();
            }
        });


    }

    /**
     * Returns the joined-row menu. Its positions must match the switch cases in the click
     * handlers. Example: emcee viewing another member who is not silenced gets
     * {"静音","移除","设为主持人"}. If that member is silenced, the same three entries start with "取消静音"
     * instead. The emcee's own row gets only {"静音"} or {"取消静音"}.
     */
    public String[] getMenuByAccountJoined(boolean role, String useraccount, boolean silence) {
        String[] menu_silence = new String[]{"静音"};
        String[] menu_cancel_silence = new String[]{"取消静音"};
        String[] menu_admin_cancel_silence = new String[]{"取消静音", "移除", "设为主持人"};
        String[] menu_admin_silence = new String[]{"静音", "移除", "设为主持人"};
        String[] menu_not_admin = new String[]{"取消静音"};
        String[] menu_not_admin_true = new String[]{"静音"};
        String[] menu;
        // Swapping the arrays keeps each menu the same length, so the case indexes still line up.
        if (silence) {
            menu_admin_silence = menu_admin_cancel_silence;
            menu_not_admin_true = menu_not_admin;
            menu_silence = menu_cancel_silence;
        }
        if (role) {
            menu = menu_admin_silence;
        } else {
            menu = menu_not_admin_true;
        }
        // This check runs last, so the emcee's row always gets a single entry, whatever the role.
        if (useraccount.equals(emcee)) {
            menu = menu_silence;
        }
        return menu;
    }

    /***
     * 未加入
     */
    public String[] getMenuByAccountUnJoined(String useraccount, boolean silence) {

        // The result depends only on isEmee. Example: a non-emcee gets the one entry "重新呼叫", and
        // the emcee also gets "移除" at position 1.
        String[] menu_normal = new String[]{"重新呼叫"};

        String[] menu_admin = new String[]{"重新呼叫", "移除"};
        String[] menu = menu_normal;
        if (isEmee) {
            menu = menu_admin;
        }

        return menu;
    }

    /***
     * 更新成员状态
     */
    public void updateMembersView(int operatetype, String updateType, String account) {

        // Mode 2 adds an invited account to the not-joined list without a call item. It uses uid
        // 0, state 6 and not silenced. It returns early, so it neither notifies the adapter nor
        // posts FreshMembersViewEvent.
        if (operatetype == 2) {
            if (updateType.equals(updateTypeAdd)) {
                MemberItem memberItem = new MemberItem();
                memberItem.setAccount(account);
                memberItem.setUid(0L);
                if (account.equals(emcee)) {
                    memberItem.setEmee(true);
                } else {
                    memberItem.setEmee(false);
                }
                memberItem.setEmcee(emcee);
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
                // When no cached user info exists, the method returns here and the member is not
                // added at all. The "--" name is set on an item that is then dropped.
                if (userInfo == null) {
                    memberItem.setName("--");
                    memberItem.setAvtor("");
                    return;
                }
                memberItem.setName(userInfo.getName());
                memberItem.setAvtor(userInfo.getAvatar());
                memberItem.setMemberState(true);
                memberItem.setState(6);
                memberItem.setSilence(false);
                if (!unjoinedMembersAccountList.contains(memberItem.getAccount())) {
                    unjoinedMembersAccountList.add(memberItem.getAccount());
                    unjoinedMembers.add(memberItem);
                }
            }

            return;
        }
        // Every other mode needs the call item for this account. If there is none, nothing changes
        // and no event is posted.
        TeamAVChatItem item = getObjectByAccount(account);
        if (item == null) {
            return;
        }


        // Mode 1 changes membership according to updateType: Add puts the account on the
        // not-joined list, AddNoEmcee moves it to joined, and Update moves it back to not-joined.
        if (operatetype == 1) {
            if (updateType.equals(updateTypeAdd)) {
                MemberItem memberItem = new MemberItem();
                memberItem.setAccount(item.account);
                memberItem.setUid(item.getUid());
                if (account.equals(emcee)) {
                    memberItem.setEmee(true);
                } else {
                    memberItem.setEmee(false);
                }
                memberItem.setEmcee(emcee);
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.account);
                if (userInfo == null) {
                    memberItem.setName("--");
                    memberItem.setAvtor("");
                    return;
                }
                memberItem.setName(userInfo.getName());
                memberItem.setAvtor(userInfo.getAvatar());
                memberItem.setMemberState(true);
                memberItem.setState(item.state);
                memberItem.setSilence(item.silence);
                if (!unjoinedMembersAccountList.contains(memberItem.getAccount())) {
                    unjoinedMembersAccountList.add(memberItem.getAccount());
                    unjoinedMembers.add(memberItem);
                    membersMangerAdapterUnJoined.notifyItemInserted(unjoinedMembers.size() - 1);
                }

            } else if (updateType.equals(updateTypeAddNoEmcee)) {
                // Same null-user-info early return as above: without user info the account is
                // neither added to joined nor taken off not-joined.
                MemberItem memberItem = new MemberItem();
                memberItem.setAccount(account);
                memberItem.setUid(item.getUid());
                if (account.equals(emcee)) {
                    memberItem.setEmee(true);
                } else {
                    memberItem.setEmee(false);
                }
                memberItem.setEmcee(emcee);
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
                if (userInfo == null) {
                    memberItem.setName("--");
                    memberItem.setAvtor("");
                    return;
                }
                memberItem.setName(userInfo.getName());
                memberItem.setAvtor(userInfo.getAvatar());
                memberItem.setMemberState(true);
                memberItem.setState(item.state);
                memberItem.setSilence(item.silence);
                if (!joinedMembersAccountList.contains(memberItem.getAccount())) {
                    joinedMembersAccountList.add(memberItem.getAccount());
                    joinedMembers.add(memberItem);
                    membersMangerAdapterJoined.notifyItemInserted(joinedMembers.size() - 1);
                }
                // The Iterator is needed because removing inside a for-each loop would throw
                // ConcurrentModificationException.
                Iterator<MemberItem> iterator = unjoinedMembers.iterator();
                while (iterator.hasNext()) {
                    MemberItem item1 = iterator.next();
                    if (item1.getAccount().equals(memberItem.getAccount())) {
                        // The index is read before iterator.remove(), while the item is still in
                        // the list. Swapping the two lines would make indexOf return -1.
                        membersMangerAdapterUnJoined.notifyItemRemoved(unjoinedMembers.indexOf(item1));
                        removeUnjionEdString(item1.getAccount());
                        iterator.remove();
                    }
                }

            } else if (updateType.equals(updateTypeUpdate)) {//直接更新状态
                // Moves the account from joined to not-joined and marks it as not a member. The
                // same item object is reused, so its name and avatar carry over.
                Iterator<MemberItem> iterator = joinedMembers.iterator();
                while (iterator.hasNext()) {
                    MemberItem item1 = iterator.next();
                    if (item1.getAccount().equals(account)) {
                        item1.setMemberState(false);
                        item1.setState(item.state);
                        item1.setUid(item.getUid());
                        if (!unjoinedMembersAccountList.contains(item1.getAccount())) {
                            unjoinedMembers.add(item1);
                            unjoinedMembersAccountList.add(item1.getAccount());
                            membersMangerAdapterUnJoined.notifyItemInserted(unjoinedMembers.size() - 1);
                        }
                        // As above, the index must be read before removal.
                        membersMangerAdapterJoined.notifyItemRemoved(joinedMembers.indexOf(item1));
                        removejionEdString(item1.getAccount());
                        iterator.remove();
                    }
                }
            }

            // true tells listeners that list membership changed. The post is sticky, so a listener
            // that subscribes later still gets the latest event.
            RxBus.getInstance().postSticky(new FreshMembersViewEvent(true));
        } else if (operatetype == 0) {//更新
            // Mode 0 only refreshes state, silence and emcee flags in place. No row is added or
            // removed, so plain for-each loops are enough here.
            for (MemberItem memberItem : unjoinedMembers) {
                if (memberItem.getAccount().equals(account)) {
                    memberItem.setState(item.state);
                    memberItem.setSilence(item.silence);
                    membersMangerAdapterUnJoined.notifyItemChanged(unjoinedMembers.indexOf(memberItem));
                }
            }
            for (MemberItem memberItem : joinedMembers) {
                if (memberItem.getAccount().equals(account)) {
                    memberItem.setState(item.state);
                    memberItem.setSilence(item.silence);
                    if (account.equals(emcee)) {
                        memberItem.setEmee(true);
                    } else {
                        memberItem.setEmee(false);
                    }
                    memberItem.setEmcee(emcee);
                    membersMangerAdapterJoined.notifyItemChanged(joinedMembers.indexOf(memberItem));
                }
            }
            // false signals a state-only change with no membership change.
            RxBus.getInstance().postSticky(new FreshMembersViewEvent(false));

        } else if (operatetype == -1) {
            // Mode -1 moves the account from not-joined to joined and copies its current state,
            // silence and uid from the call item.
            Iterator<MemberItem> iterator = unjoinedMembers.iterator();
            while (iterator.hasNext()) {
                MemberItem item1 = iterator.next();
                if (item1.getAccount().equals(account)) {
                    item1.setMemberState(true);
                    item1.setSilence(item.silence);
                    item1.setState(item.state);
                    item1.setUid(item.getUid());
                    if (!joinedMembersAccountList.contains(item1.getAccount())) {
                        joinedMembersAccountList.add(item1.getAccount());
                        joinedMembers.add(item1);
                        membersMangerAdapterJoined.notifyItemInserted(joinedMembers.size() - 1);
                    }
                    // The index is taken before the removal below, for the same reason as above.
                    membersMangerAdapterUnJoined.notifyItemRemoved(unjoinedMembers.indexOf(item1));
                    removeUnjionEdString(item1.getAccount());
                    iterator.remove();
                }
            }
            RxBus.getInstance().postSticky(new FreshMembersViewEvent(true));
        }
    }


    /**
     * Fields rather than locals because the menu click listeners read them later. Each tap
     * overwrites them with the tapped member's state.
     */
    private boolean joinedSilent = false;//全体静音
    private boolean unjoinedSilent = false;
    private boolean joinedSilentEmcc = false;//主持人自己


    /**
     * Shared by every member request. Only failures are shown, as a toast with the returned
     * message. Success is ignored because the local lists were already changed when the item was
     * tapped.
     */
    BaseIntnetCallBack<Void> baseIntnetCallBack = new BaseIntnetCallBack<Void>() {
        @Override
        public void doSuccess(String MethedType) {
        }

        @Override
        public void doFailed(String s) {
            ToastComponent.info(TeamAChatActivity.this, s);

        }

        @Override
        public void doSuccessData(List<Void> listdata) {
        }

    };

}
