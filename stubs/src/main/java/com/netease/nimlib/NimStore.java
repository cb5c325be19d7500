// Stand-in for the NetEase IM SDK (NIM), which cannot be had: the in-memory store behind every service that
// NIMClient.getService hands out. It keeps the logged-in account, users, teams, messages, recent contacts and
// the friend lists of this one client; a sent message is stored and handed to the observers of its session.
package com.netease.nimlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every service call works on the maps and lists of one shared instance and, where it returns a
 * future, answers with a Done that already holds its result code and value. Messages sit in one
 * list in arrival order, and each message's session key (the session type and id joined by a
 * slash) ties it to a Recent record that keeps the session's last message and unread count.
 * Observers are kept per event name and are notified synchronously on the calling thread. Logging
 * in as a different account wipes the previous account's local data, but teams, accounts and
 * friendships survive every login.
 */
public class NimStore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, TeamService, UserService,
        FriendService, FriendServiceObserve, MixPushService {
    private static final NimStore INSTANCE = new NimStore();

    public static NimStore get() {
        return INSTANCE;
    }

    // "Server" data, shared by every account of this process.
    private final Map<String, User> users = new HashMap<>();
    /** Every account of the IM server, with the name and avatar the app's backend registered it with. */
    private final Map<String, User> accounts = new HashMap<>();
    private final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    private int nextTeamId = 1;
    /** Each account's friends: the app's backend registers its users' friendships. */
    private final Map<String, Set<String>> friends = new HashMap<>();
    // The logged-in account and its local data; a login to another account starts them afresh.
    private String account;
    private String lastAccount;
    private final List<Msg> messages = new ArrayList<>();
    /** Each stored file message's attachment URL by uuid: the store's own record, as the SDK keeps it in its database. */
    private final Map<String, String> fileUrls = new HashMap<>();
    private final Map<String, Recent> recents = new LinkedHashMap<>();
    private final Map<String, StickTopSessionInfo> stickTops = new LinkedHashMap<>();
    private final Map<String, String> aliases = new HashMap<>();
    private final Set<String> blackList = new HashSet<>();
    private final Set<String> muted = new HashSet<>();
    private String chatting = MSG_CHATTING_ACCOUNT_NONE;
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    private User user(String account) {
        User user = account(account);
        users.put(account, user);
        return user;
    }

    private User account(String account) {
        User user = accounts.get(account);
        if (user == null) {
            user = new User(account);
            accounts.put(account, user);
        }
        return user;
    }

    /** The app's backend registers each friendship of its users at the IM server. */
    public void befriend(String account, String friend) {
        friendsOf(account).add(friend);
    }

    private Set<String> friendsOf(String account) {
        if (!friends.containsKey(account)) {
            friends.put(account, new HashSet<String>());
        }
        return friends.get(account);
    }

    /** The app's backend registers each of its accounts at the IM server with its name and avatar. */
    public void register(String account, String name, String avatar) {
        User user = account(account);
        user.name = name;
        user.avatar = avatar;
    }

    // ---- futures and observers ----

    static class Done<T> implements AbortableFuture<T> {
        private final int code;
        private final T result;

        Done(int code, T result) {
            this.code = code;
            this.result = result;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

    private static <T> Done<T> ok(T result) {
        return new Done<>(ResponseCode.RES_SUCCESS, result);
    }

    private static <T> Done<T> missing() {
        return new Done<>(ResponseCode.RES_ENONEXIST, null);
    }

    private static <T> Done<T> fail(int code) {
        return new Done<>(code, null);
    }

    private void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void notify(String event, T value) {
        List<Observer<?>> list = observers.get(event);
        if (list != null) {
            for (Observer<?> observer : new ArrayList<>(list)) {
                ((Observer<T>) observer).onEvent(value);
            }
        }
    }

    // ---- AuthService, AuthServiceObserver ----

    /** There is no IM server to check the token against: any account with a token logs in. */
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()
                || info.getToken() == null || info.getToken().isEmpty()) {
            return fail(ResponseCode.RES_EUNKNOWN);
        }
        account = info.getAccount();
        if (!account.equals(lastAccount)) {
            messages.clear();
            recents.clear();
            stickTops.clear();
            aliases.clear();
            blackList.clear();
            muted.clear();
            chatting = MSG_CHATTING_ACCOUNT_NONE;
        }
        lastAccount = account;
        user(account);
        for (String friend : friendsOf(account)) {
            user(friend);
        }
        notify("onlineStatus", StatusCode.LOGINED);
        return ok(info);
    }

    @Override
    public void logout() {
        account = null;
        notify("onlineStatus", StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe("onlineStatus", observer, register);
    }

    /** No other device shares this in-process account, so the list never changes. */
    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        observe("otherClients", observer, register);
    }

    // ---- MsgService ----

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Msg msg = (Msg) message;
        if (account == null) {
            msg.status = MsgStatusEnum.fail;
            notify("msgStatus", msg);
            return fail(ResponseCode.RES_UNLOGIN);
        }
        msg.fromAccount = account;
        msg.time = System.currentTimeMillis();
        msg.status = MsgStatusEnum.success;
        if (msg.attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) msg.attachment;
            if ((file.getUrl() == null || file.getUrl().isEmpty()) && file.getPath() != null) {
                // A message without a URL gets its local file's file: URI, whereas the SDK uploads
                // the file and sets the URL its server returns.
                file.setUrl(Uri.fromFile(new File(file.getPath())).toString());
            }
            msg.attachStatus = AttachStatusEnum.transferred;
        }
        store(msg, false);
        notify("msgStatus", msg);
        notify("recentContact", Collections.<RecentContact>singletonList(recents.get(msg.key())));
        return ok(null);
    }

    /** Keeps the message; locally saved ones count as unread unless their config says not. */
    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        Msg msg = (Msg) message;
        if (msg.fromAccount == null) {
            msg.fromAccount = account;
        }
        store(msg, msg.config == null || msg.config.enableUnreadCount);
        if (notify) {
            notify("receiveMessage", Collections.<IMMessage>singletonList(msg));
            notify("recentContact", Collections.<RecentContact>singletonList(recents.get(msg.key())));
        }
        return ok(null);
    }

    private void store(Msg msg, boolean countUnread) {
        int at = indexOf(msg.uuid);
        if (at >= 0) {
            messages.remove(at);
        }
        messages.add(msg);
        if (msg.attachment instanceof FileAttachment && ((FileAttachment) msg.attachment).getUrl() != null) {
            fileUrls.put(msg.uuid, ((FileAttachment) msg.attachment).getUrl());
        }
        if (msg.sessionType == SessionTypeEnum.P2P) {
            user(msg.sessionId);
        }
        Recent recent = recents.get(msg.key());
        if (recent == null) {
            recent = new Recent(msg.sessionId, msg.sessionType);
            recents.put(msg.key(), recent);
        }
        recent.last = msg;
        if (countUnread && at < 0 && !msg.key().equals(chatting)) {
            recent.unreadCount++;
        }
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).uuid.equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        int at = indexOf(message.getUuid());
        if (at >= 0) {
            Msg msg = (Msg) message;
            messages.set(at, msg);
            Recent recent = recents.get(msg.key());
            if (recent != null && recent.last != null && recent.last.uuid.equals(msg.uuid)) {
                recent.last = msg;
            }
        }
    }

    /** Only the sender takes back its own sent message; this store is the only copy there is. */
    @Override
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        if (indexOf(message.getUuid()) < 0 || !message.getFromAccount().equals(account)) {
            return fail(ResponseCode.RES_EUNKNOWN);
        }
        deleteChattingHistory(message);
        return ok(null);
    }

    /** The session's recent contact falls back on its message before. */
    @Override
    public void deleteChattingHistory(IMMessage message) {
        int at = indexOf(message.getUuid());
        if (at < 0) {
            return;
        }
        Msg gone = messages.remove(at);
        Recent recent = recents.get(gone.key());
        if (recent != null && recent.last == gone) {
            recent.last = null;
            for (Msg msg : messages) {
                if (msg.key().equals(gone.key())) {
                    recent.last = msg;
                }
            }
        }
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        int at = indexOf(message.getUuid());
        if (at >= 0) {
            messages.get(at).status = message.getStatus();
        }
    }

    /** Reaches this client's observers only when this account is the receiver. */
    @Override
    public void sendCustomNotification(CustomNotification notification) {
        if (notification.getFromAccount() == null) {
            notification.setFromAccount(account);
        }
        if (notification.getSessionType() == SessionTypeEnum.P2P && notification.getSessionId() != null
                && notification.getSessionId().equals(account)) {
            notify("customNotification", notification);
        }
    }

    /**
     * Copies the attachment's file, or the URL the store keeps for this message (the message's own if it
     * was never stored), to a local file on a worker thread; reports on the main thread.
     */
    @Override
    public AbortableFuture<Void> downloadAttachment(final IMMessage message, boolean thumb) {
        final FileAttachment file = (FileAttachment) message.getAttachment();
        final String storedUrl = fileUrls.get(message.getUuid());
        final boolean[] aborted = {false};
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    File local = file.getPath() == null ? null : new File(file.getPath());
                    if (local == null) {
                        String source = storedUrl != null ? storedUrl : file.getUrl();
                        if (source == null || source.isEmpty()) {
                            throw new IllegalStateException("no source for " + message.getUuid());
                        }
                        local = file.getPathForSave() != null ? new File(file.getPathForSave())
                                : new File(System.getProperty("java.io.tmpdir"), message.getUuid() + "." + file.getExtension());
                        local.getParentFile().mkdirs();
                        try (InputStream in = new URL(source).openStream(); OutputStream out = new FileOutputStream(local)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0 && !aborted[0]; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                    done = !aborted[0];
                    final String path = local.getPath();
                    final long size = local.length();
                    final boolean success = done;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            finishDownload(message, success ? path : null, size);
                        }
                    });
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            finishDownload(message, null, 0);
                        }
                    });
                }
            }
        }).start();
        return new Done<Void>(ResponseCode.RES_SUCCESS, null) {
            @Override
            public boolean abort() {
                aborted[0] = true;
                return true;
            }
        };
    }

    private void finishDownload(IMMessage message, String path, long size) {
        Msg msg = (Msg) message;
        if (path != null) {
            ((FileAttachment) msg.attachment).setPath(path);
            notify("attachmentProgress", new AttachmentProgress(msg.getUuid(), size));
        }
        msg.attachStatus = path != null ? AttachStatusEnum.transferred : AttachStatusEnum.fail;
        notify("msgStatus", msg);
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (Msg msg : messages) {
            if (uuids.contains(msg.uuid)) {
                result.add(msg);
            }
        }
        return result;
    }

    /** The messages of the anchor's session beside the anchor (time 0: from the newest), nearest first up to limit. */
    private List<IMMessage> page(IMMessage anchor, QueryDirectionEnum direction, long toTime, int limit, boolean asc,
                                 List<MsgTypeEnum> types, String keyword, List<String> fromAccounts) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        int at = anchor == null ? -1 : indexOf(anchor.getUuid());
        long anchorTime = anchor == null ? 0 : anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            Msg msg = messages.get(i);
            boolean side = at >= 0 ? (old ? i < at : i > at)
                    : (old ? anchorTime == 0 || msg.time < anchorTime : msg.time > anchorTime);
            boolean inTime = toTime == 0 || (old ? msg.time >= toTime : msg.time <= toTime);
            if (side && inTime && (anchor == null || msg.key().equals(((Msg) anchor).key()))
                    && (types == null || types.contains(msg.msgType))
                    && (keyword == null || (msg.content != null && msg.content.contains(keyword)))
                    && (fromAccounts == null || fromAccounts.isEmpty() || fromAccounts.contains(msg.fromAccount))) {
                found.add(msg);
            }
        }
        if (found.size() > limit) {
            found = new ArrayList<>(old ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return found;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return ok(queryMessageListExBlock(anchor, direction, limit, asc));
    }

    @Override
    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return page(anchor, direction, 0, limit, asc, null, null, null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor, long toTime,
                                                                    QueryDirectionEnum direction, int limit, boolean persist) {
        return ok(page(anchor, direction, toTime, limit, false, types, null, null));
    }

    @Override
    public InvocationFuture<List<IMMessage>> searchMessageHistory(String keyword, List<String> fromAccounts, IMMessage anchor,
                                                                  QueryDirectionEnum direction, int limit) {
        return ok(page(anchor, direction, 0, limit, false, null, keyword, fromAccounts));
    }

    @Override
    public InvocationFuture<List<IMMessage>> searchAllMessageHistory(String keyword, List<String> fromAccounts, long time, int limit) {
        List<IMMessage> found = new ArrayList<>();
        for (Msg msg : messages) {
            if ((time == 0 || msg.time < time) && msg.content != null && msg.content.contains(keyword)
                    && (fromAccounts == null || fromAccounts.isEmpty() || fromAccounts.contains(msg.fromAccount))) {
                found.add(0, msg);
            }
        }
        return ok(found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found);
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        clearChattingHistory(account, sessionType, false);
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType, boolean ignore) {
        String key = key(account, sessionType);
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).key().equals(key)) {
                messages.remove(i);
            }
        }
        Recent recent = recents.get(key);
        if (recent != null) {
            recent.last = null;
            recent.unreadCount = 0;
        }
    }

    /** This store is the only history there is. */
    @Override
    public void clearServerHistory(String account, SessionTypeEnum sessionType, boolean sync, String ext) {
        clearChattingHistory(account, sessionType);
    }

    /** Newest first. */
    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<RecentContact>(recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return ok(list);
    }

    @Override
    public void updateRecent(RecentContact recent) {
        Recent given = (Recent) recent;
        recents.put(key(given.contactId, given.sessionType), given);
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        recents.remove(key(recent.getContactId(), recent.getSessionType()));
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        Recent recent = recents.remove(key(account, sessionType));
        if (recent != null) {
            notify("recentContactDeleted", recent);
        }
    }

    @Override
    public InvocationFuture<Void> deleteRoamingRecentContact(String account, SessionTypeEnum sessionType) {
        recents.remove(key(account, sessionType));
        return ok(null);
    }

    /** The session being read gathers no unread count; setting it clears its count. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chatting = MSG_CHATTING_ACCOUNT_NONE.equals(account) ? MSG_CHATTING_ACCOUNT_NONE : key(account, sessionType);
        Recent recent = recents.get(chatting);
        if (recent != null && recent.unreadCount > 0) {
            recent.unreadCount = 0;
            notify("recentContact", Collections.<RecentContact>singletonList(recent));
        }
    }

    @Override
    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        StickTopSessionInfo info = new StickTopSessionInfo(sessionId);
        stickTops.put(key(sessionId, sessionType), info);
        return ok(info);
    }

    @Override
    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        return stickTops.remove(key(sessionId, sessionType)) != null ? ok((Void) null) : NimStore.<Void>missing();
    }

    @Override
    public List<StickTopSessionInfo> queryStickTopSessionBlock() {
        return new ArrayList<>(stickTops.values());
    }

    // ---- MsgServiceObserve ----

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe("receiveMessage", observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe("msgStatus", observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        observe("attachmentProgress", observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe("recentContact", observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe("recentContactDeleted", observer, register);
    }

    /** Receipts come from a peer's client, which this single in-process client never hears from. */
    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        observe("messageReceipt", observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe("customNotification", observer, register);
    }

    // ---- TeamService ----

    @Override
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        if (account == null) {
            return fail(ResponseCode.RES_UNLOGIN);
        }
        TeamImpl team = teams.get(createTeam(account, members));
        for (Map.Entry<TeamFieldEnum, Serializable> field : fields.entrySet()) {
            team.set(field.getKey(), field.getValue());
        }
        return ok(new CreateTeamResult(team));
    }

    /** A team of the owner and the members (the owner among them stays owner), as the app's backend makes one; answers its id. */
    public String createTeam(String owner, List<String> members) {
        TeamImpl team = new TeamImpl(String.valueOf(nextTeamId++), owner);
        team.add(owner, TeamMemberType.Owner);
        for (String member : members) {
            if (!member.equals(owner)) {
                team.add(member, TeamMemberType.Normal);
            }
        }
        teams.put(team.id, team);
        return team.id;
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public List<Team> queryTeamListBlock() {
        List<Team> mine = new ArrayList<>();
        for (TeamImpl team : teams.values()) {
            if (team.isMyTeam()) {
                mine.add(team);
            }
        }
        return mine;
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        TeamImpl team = teams.get(teamId);
        return team == null ? NimStore.<List<TeamMember>>missing() : ok((List<TeamMember>) new ArrayList<TeamMember>(team.members.values()));
    }

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        TeamImpl team = teams.get(teamId);
        return team == null ? NimStore.<Team>missing() : ok((Team) team);
    }

    @Override
    public InvocationFuture<List<Team>> searchTeamsByKeyword(String keyword) {
        List<Team> found = new ArrayList<>();
        for (Team team : queryTeamListBlock()) {
            if (team.getName() != null && team.getName().contains(keyword)) {
                found.add(team);
            }
        }
        return ok(found);
    }

    @Override
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        TeamImpl team = teams.get(teamId);
        if (team == null) {
            return missing();
        }
        team.set(field, value);
        return ok(null);
    }

    /** Returns the accounts that were already members. */
    @Override
    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        TeamImpl team = teams.get(teamId);
        if (team == null) {
            return missing();
        }
        List<String> already = new ArrayList<>();
        for (String member : accounts) {
            if (team.members.containsKey(member)) {
                already.add(member);
            } else {
                team.add(member, TeamMemberType.Normal);
            }
        }
        return ok(already);
    }

    @Override
    public InvocationFuture<Void> removeMember(String teamId, String account) {
        TeamImpl team = teams.get(teamId);
        if (team == null || team.members.remove(account) == null) {
            return missing();
        }
        return ok(null);
    }

    @Override
    public InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts) {
        TeamImpl team = teams.get(teamId);
        if (team == null) {
            return missing();
        }
        List<TeamMember> changed = new ArrayList<>();
        for (String member : accounts) {
            Member m = team.members.get(member);
            if (m != null && m.type == TeamMemberType.Normal) {
                m.type = TeamMemberType.Manager;
                changed.add(m);
            }
        }
        return ok(changed);
    }

    @Override
    public InvocationFuture<List<TeamMember>> removeManagers(String teamId, List<String> accounts) {
        TeamImpl team = teams.get(teamId);
        if (team == null) {
            return missing();
        }
        List<TeamMember> changed = new ArrayList<>();
        for (String member : accounts) {
            Member m = team.members.get(member);
            if (m != null && m.type == TeamMemberType.Manager) {
                m.type = TeamMemberType.Normal;
                changed.add(m);
            }
        }
        return ok(changed);
    }

    /** The new owner takes over; the old one stays as a plain member, or leaves when quit is set. */
    @Override
    public InvocationFuture<List<TeamMember>> transferTeam(String teamId, String account, boolean quit) {
        TeamImpl team = teams.get(teamId);
        Member target = team == null ? null : team.members.get(account);
        if (target == null) {
            return missing();
        }
        List<TeamMember> changed = new ArrayList<>();
        for (Member m : new ArrayList<>(team.members.values())) {
            if (m.type == TeamMemberType.Owner) {
                m.type = TeamMemberType.Normal;
                if (quit) {
                    team.members.remove(m.account);
                }
                changed.add(m);
            }
        }
        target.type = TeamMemberType.Owner;
        team.creator = account;
        changed.add(target);
        return ok(changed);
    }

    @Override
    public InvocationFuture<Void> dismissTeam(String teamId) {
        return teams.remove(teamId) != null ? ok((Void) null) : NimStore.<Void>missing();
    }

    @Override
    public InvocationFuture<Void> muteAllTeamMember(String teamId, boolean mute) {
        TeamImpl team = teams.get(teamId);
        if (team == null) {
            return missing();
        }
        team.allMute = mute;
        return ok(null);
    }

    /** Only this client reads messages here, so none of the asked accounts has acknowledged one. */
    @Override
    public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage msg, Set<String> accounts) {
        return ok(new TeamMsgAckInfo(msg.getSessionId(), new ArrayList<String>(), new ArrayList<>(accounts)));
    }

    // ---- UserService ----

    /** Known here: this account, friends, team members and P2P partners, as a client caches them. */
    @Override
    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /** The server side knows every account, so fetching one makes it known. */
    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String account : accounts) {
            found.add(user(account));
        }
        return ok(found);
    }

    // ---- FriendService, FriendServiceObserve ----

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        // Every request adds the friend at once, whatever verify type the request carries, whereas
        // the SDK adds directly only for a direct add and otherwise sends a request that the other
        // account must accept.
        friendsOf(account).add(data.getAccount());
        user(data.getAccount());
        return ok(null);
    }

    @Override
    public InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias) {
        friendsOf(this.account).remove(account);
        if (deleteAlias) {
            aliases.remove(account);
        }
        return ok(null);
    }

    @Override
    public boolean isMyFriend(String account) {
        return friendsOf(this.account).contains(account);
    }

    @Override
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        if (!isMyFriend(account)) {
            return missing();
        }
        aliases.put(account, String.valueOf(fields.get(FriendFieldEnum.ALIAS)));
        return ok(null);
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        blackList.add(account);
        return ok(null);
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String account) {
        blackList.remove(account);
        return ok(null);
    }

    @Override
    public boolean isInBlackList(String account) {
        return blackList.contains(account);
    }

    @Override
    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        if (notify ? muted.remove(account) : muted.add(account)) {
            notify("muteListChanged", new MuteListChangedNotify(account));
        }
        return ok(null);
    }

    @Override
    public boolean isNeedMessageNotify(String account) {
        return !muted.contains(account);
    }

    @Override
    public void observeMuteListChangedNotify(Observer<MuteListChangedNotify> observer, boolean register) {
        observe("muteListChanged", observer, register);
    }

    // ---- MixPushService: no push channel reaches this process ----

    @Override
    public boolean isFCMIntent(Intent intent) {
        return false;
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        return null;
    }

    // ---- the stored records ----

    public static class Msg implements IMMessage {
        final String uuid = UUID.randomUUID().toString();
        final String sessionId;
        final SessionTypeEnum sessionType;
        final MsgTypeEnum msgType;
        String fromAccount = INSTANCE.account;
        String content;
        public long time = System.currentTimeMillis();
        MsgStatusEnum status = MsgStatusEnum.sending;
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        MsgAttachment attachment;
        public Map<String, Object> remoteExtension;
        Map<String, Object> localExtension;
        CustomMessageConfig config;
        boolean msgAck;

        public Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
        }

        String key() {
            return NimStore.key(sessionId, sessionType);
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public boolean isTheSame(IMMessage message) {
            return message != null && uuid.equals(message.getUuid());
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        /** The sender's alias, else the name of its user record. */
        @Override
        public String getFromNick() {
            String alias = INSTANCE.aliases.get(fromAccount);
            User user = INSTANCE.users.get(fromAccount);
            return alias != null ? alias : user == null ? null : user.name;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public void setAttachment(MsgAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public String getAttachStr() {
            return attachment == null ? null : attachment.toJson(false);
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return remoteExtension;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> remoteExtension) {
            this.remoteExtension = remoteExtension;
        }

        @Override
        public Map<String, Object> getLocalExtension() {
            return localExtension;
        }

        @Override
        public void setLocalExtension(Map<String, Object> localExtension) {
            this.localExtension = localExtension;
        }

        @Override
        public void setConfig(CustomMessageConfig config) {
            this.config = config;
        }

        /**
         * The push option, push content and push payload are dropped here, whereas the SDK keeps
         * them on the message for the push it sends.
         */
        @Override
        public void setMemberPushOption(MemberPushOption pushOption) {
        }

        @Override
        public void setPushContent(String pushContent) {
        }

        @Override
        public void setPushPayload(Map<String, Object> pushPayload) {
        }

        @Override
        public void setMsgAck() {
            msgAck = true;
        }

        @Override
        public boolean needMsgAck() {
            return msgAck;
        }

        /** Only this client reads messages here, so every other member of the team has yet to. */
        @Override
        public int getTeamMsgUnAckCount() {
            TeamImpl team = INSTANCE.teams.get(sessionId);
            return team == null ? 0 : team.members.size() - 1;
        }
    }

    static class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        Msg last;
        int unreadCount;
        long tag;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return last == null ? null : last.uuid;
        }

        @Override
        public long getTime() {
            return last == null ? 0 : last.time;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public MsgAttachment getAttachment() {
            return last == null ? null : last.attachment;
        }

        /**
         * The status is dropped here, whereas the SDK sets it on the recent contact's message.
         */
        @Override
        public void setMsgStatus(MsgStatusEnum status) {
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }
    }

    static class User implements NimUserInfo {
        final String account;
        String name;
        String avatar;

        User(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }

    static class Member implements TeamMember {
        final String tid;
        final String account;
        TeamMemberType type;
        String teamNick;
        boolean mute;

        Member(String tid, String account, TeamMemberType type) {
            this.tid = tid;
            this.account = account;
            this.type = type;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public TeamMemberType getType() {
            return type;
        }

        @Override
        public String getTeamNick() {
            return teamNick;
        }

        @Override
        public boolean isMute() {
            return mute;
        }
    }

    static class TeamImpl implements Team {
        final String id;
        String creator;
        String name;
        String icon;
        String extension;
        boolean allMute;
        VerifyTypeEnum verifyType = VerifyTypeEnum.Apply;
        TeamUpdateModeEnum updateMode = TeamUpdateModeEnum.Manager;
        final Map<String, Member> members = new LinkedHashMap<>();

        TeamImpl(String id, String creator) {
            this.id = id;
            this.creator = creator;
        }

        void add(String account, TeamMemberType type) {
            members.put(account, new Member(id, account, type));
            INSTANCE.user(account);
        }

        void set(TeamFieldEnum field, Serializable value) {
            // Only the name, verify type, update mode and extension are kept; any other field is
            // dropped, so the icon is never set. The SDK applies each field it accepts.
            switch (field) {
                case Name:
                    name = (String) value;
                    break;
                case VerifyType:
                    verifyType = (VerifyTypeEnum) value;
                    break;
                case TeamUpdateMode:
                    updateMode = (TeamUpdateModeEnum) value;
                    break;
                case Extension:
                    extension = (String) value;
                    break;
            }
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }

        /** The owner: the creator until the team is handed over. */
        @Override
        public String getCreator() {
            return creator;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }

        @Override
        public boolean isMyTeam() {
            return members.containsKey(INSTANCE.account);
        }

        @Override
        public boolean isAllMute() {
            return allMute;
        }

        @Override
        public VerifyTypeEnum getVerifyType() {
            return verifyType;
        }

        @Override
        public TeamUpdateModeEnum getTeamUpdateMode() {
            return updateMode;
        }

        /** Muting a team's notices is not offered by any call here. */
        @Override
        public TeamMessageNotifyTypeEnum getMessageNotifyType() {
            return TeamMessageNotifyTypeEnum.All;
        }
    }
}
