/*
 * Sends each friend, meeting, message-receipt and IM-group operation as one request through the
 * INetIM service that NetAbilityService supplies, and reports the outcome to a callback the caller
 * passes in. Every method follows the same path. It clears the three shared maps and puts an app
 * id and an operation path into params. It then fills jsonParams with the operation's own fields
 * and lets NetAbilityService.generateExtraJson add its fields to extraParams. Gson turns both maps
 * into the json and extra strings, and the request stream goes through ResponseTransformer, then
 * SchedulerProvider's schedulers, before it is subscribed. The maps are fields, so a later call on
 * the same instance clears and refills the very map objects an earlier call passed to INetIM.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.IMService.IMService;
import com.eltario.baseabilitysdk.abilitypresenterservice.IMService.netinterface.INetIM;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.AddFriendCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.GetFriendsListCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.CreateMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.Friend;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IMGroupEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MeetingMemberInfo;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MsgReceiveInfoData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.NewFriendsListEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryPaticipantsInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.ShareMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.TeamRobotEntity;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.entity.meetings.ImMeetingId;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMServiceImpl implements IMService {
    //暂存参数
    HashMap<String, String> params = new HashMap<>();
    /**
     * Holds the fields of one operation. Gson turns it into the string stored under the json key
     * of params. Gson's default settings leave out any key whose value is null, so a field put
     * with a null value, such as a missing map entry, does not appear in the request at all.
     */
    HashMap<String, String> jsonParams = new HashMap<>();
    /**
     * No method puts anything into this map itself; each hands it, freshly cleared, to
     * NetAbilityService.generateExtraJson and then serialises whatever that call added into the
     * extra key of params. If nothing was added, the extra string is {}.
     */
    HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Asks for the friend list of the signed-in user, whose code UserData reads from the context;
     * the caller supplies the app id and the operation path. Unlike most methods here, it judges
     * the result itself. A null or empty list goes to doFailed with a fixed text instead of
     * doSuccess, so the success branch of a caller gets at least one FriendEntity. Stream errors
     * also end in doFailed with a fixed text, not the throwable's message.
     */
    @Override
    public void getFriendsList(final Context context, String umsOperUrl, String appId, boolean isShowProgress, final GetFriendsListCallBack getFriendsListCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();
        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);
        //拼接特定的参数
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        // Called only after the clear above, so the shared extra fields are produced anew for this
        // request and none is carried over from a previous call.
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        // After these two puts, params holds exactly four keys: ums_appId, ums_operUrl, json and
        // extra. This whole map is what INetIM receives.
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        // Both transformers and the success consumer are typed on List<FriendEntity>. Changing the
        // entity type means changing every one of these type arguments together, or the chain will
        // not compile.
        iNetIM.getFriendsList(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<FriendEntity>>handleResult())
                .compose(SchedulerProvider.<List<FriendEntity>>getInstance().<List<FriendEntity>>applySchedulers())
                .subscribe(new Consumer<List<FriendEntity>>() {
                               @Override
                               public void accept(List<FriendEntity> friendsEntities) throws Exception {
                                   //处理请求结果
                                   if (friendsEntities == null || friendsEntities.isEmpty()) {
                                       getFriendsListCallBack.doFailed("数据为空");
                                   } else {
                                       getFriendsListCallBack.doSuccess(friendsEntities);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable itself is discarded. For network or transformer errors the
                        // caller only receives this fixed text.
                        getFriendsListCallBack.doFailed("失败");
                    }
                });
    }

    /**
     * Sends an add-friend request from friend to itemfriend. The first Friend supplies the
     * requester's user code, accid and name, and the second supplies the target's, so swapping the
     * two arguments reverses who adds whom. The response is typed List<Void> and never read. Any
     * emitted element becomes doSuccess with a fixed text, and any error becomes doFailed with a
     * fixed text.
     */
    @Override
    public void addFrend(final Context context, String umsOperUrl, String appId, boolean isShowProgress, Friend friend, Friend itemfriend, final AddFriendCallBack addFriendCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();
        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);
        //拼接特定的参数
        jsonParams.put("user_code", friend.getUser_code());
        jsonParams.put("im_accid", friend.getIm_accid());
        jsonParams.put("user_name", friend.getUser_name());
        // The target's accid goes under im_friend_faccid, while deletefriend sends the same kind
        // of value under im_faccid. Each endpoint gets its own key name, so the two must not be
        // unified blindly.
        jsonParams.put("im_friend_faccid", itemfriend.getIm_accid());
        jsonParams.put("friend_user_code", itemfriend.getUser_code());
        jsonParams.put("friend_user_name", itemfriend.getUser_name());
        // The type field is hard-coded to the string "1" for every add request; callers cannot
        // choose another value through this method.
        jsonParams.put("type", "1");
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.getAddFriend(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> object) throws Exception {
                                   //处理请求结果
                                   addFriendCallBack.doSuccess("加好友成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        addFriendCallBack.doFailed("加好友失败");
                    }
                });
    }

    /**
     * Removes itemfriend from friend's friends. It uses the same two roles as addFrend but sends
     * only user codes and accids, with no names and no type. The outcome goes to a plain
     * BaseCallBack as fixed success or failure texts; the throwable's message is never passed on.
     */
    @Override
    public void deletefriend(Context context, String umsOperUrl, String appId, boolean isShowProgress, Friend friend, Friend itemfriend, final BaseCallBack addFriendCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();
        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);
        //拼接特定的参数
        jsonParams.put("user_code", friend.getUser_code());
        jsonParams.put("im_accid", friend.getIm_accid());
        jsonParams.put("im_faccid", itemfriend.getIm_accid());
        jsonParams.put("friend_user_code", itemfriend.getUser_code());
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.deletefriend(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> object) throws Exception {
                                   //处理请求结果
                                   addFriendCallBack.doSuccess("删除好友成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error, whatever its cause, reaches the caller as this same fixed
                        // text.
                        addFriendCallBack.doFailed("删除好友失败");
                    }
                });
    }

    public void getNewFriendsList(Context context, boolean isShowProgress, Map<String, String> params, final BaseIntnetCallBack<NewFriendsListEntity> newFriendsListEntityBaseIntnetCallBack) {
        //初始化参数
        this.params.clear();
        jsonParams.clear();
        extraParams.clear();
        this.params.put("ums_appId", "YOUR_FRIEND_APP_ID");
        this.params.put("ums_operUrl", "/ilink-small-function/ly/smallfunction/queryFriendApplyList");
        //拼接查询条件
        jsonParams.put("userCode", UserData.getInstance().getUserCode(context));
        // c and p are copied as given. If the caller's map lacks either one, its null value is
        // dropped by Gson and the request carries only the other keys. A null map throws
        // NullPointerException here.
        jsonParams.put("c", params.get("c"));
        jsonParams.put("p", params.get("p"));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        this.params.put("json", json);
        this.params.put("extra", extra);
        //执行访问网络请求

        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.getNewFriendsList(this.params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<NewFriendsListEntity>>handleResult())
                .compose(SchedulerProvider.<List<NewFriendsListEntity>>getInstance().<List<NewFriendsListEntity>>applySchedulers())
                .subscribe(new Consumer<List<NewFriendsListEntity>>() {
                               @Override
                               public void accept(List<NewFriendsListEntity> newFriendsListEntities) throws Exception {

                                   // No null or empty check happens on this path, so the callback
                                   // must handle an empty page itself.
                                   newFriendsListEntityBaseIntnetCallBack.doSuccessData(newFriendsListEntities);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        newFriendsListEntityBaseIntnetCallBack.doFailed("删除好友失败");
                    }
                });
    }

    /**
     * Creates a meeting from the caller's name, status, type, lock flag, initiator identity,
     * extend text and participants string. Numeric arguments become decimal strings because
     * jsonParams holds only strings; an initiatorUId of 1234567890123 is sent as the JSON string
     * "1234567890123", not as a number. participants and extend are sent exactly as the caller
     * formatted them, each as one string value. The created entities reach doSuccessData as a
     * list.
     */
    @Override
    public void craeteMeeting(Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingName, int meetingStatus, final int meetingType,
                              String initiatorUserCode, String initiatorAccid, long initiatorUId, int lockFlag, String extend, String participants, BaseIntnetCallBack<CreateMeetingEntity> callBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_name", meetingName);
        // String.valueOf on an int or long never yields null, so these numeric keys are always
        // present. Null String arguments nearby are dropped by Gson instead.
        jsonParams.put("meeting_status", String.valueOf(meetingStatus));
        jsonParams.put("meeting_type", String.valueOf(meetingType));
        jsonParams.put("lock_flag", String.valueOf(lockFlag));
        jsonParams.put("initiator_user_code", initiatorUserCode);
        jsonParams.put("initiator_accid", initiatorAccid);
        jsonParams.put("initiator_uid", String.valueOf(initiatorUId));
        jsonParams.put("extend", extend);
        jsonParams.put("participants", participants);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.createMeeting(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<CreateMeetingEntity>>handleResult())
                .compose(SchedulerProvider.<List<CreateMeetingEntity>>getInstance().<List<CreateMeetingEntity>>applySchedulers())
                .subscribe(new Consumer<List<CreateMeetingEntity>>() {
                               @Override
                               public void accept(List<CreateMeetingEntity> list) throws Exception {
                                   //处理请求结果
                                   callBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage can return null for exceptions built without a message, so
                        // doFailed may receive null here and in every other method that forwards
                        // it.
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Adds participants to an existing meeting by id; the caller's accId goes under acc_id. The
     * reply is typed List<Void> and not inspected. Any successful emission becomes doSuccess with
     * a fixed text, so the caller learns nothing about which members were actually added.
     */
    @Override
    public void addMembersForMeeting(Context context, String umsOperUrl, String appId, boolean isShowProgress,
                                     String meetingId, String participants, String accId, BaseIntnetCallBack<Void> callBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        // The participants string is passed through unchanged. Its format is whatever the caller
        // and the server agree on; nothing here parses or validates it.
        jsonParams.put("participants", participants);
        jsonParams.put("acc_id", accId);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.addMembersForMeeting(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   callBack.doSuccess("成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Changes the status of one meeting by id. The log line runs before the request is built and
     * sent, so it records what was attempted, not what the server accepted. The outcome is a fixed
     * success text or the throwable's message.
     */
    @Override
    public void updateMeetingRoomState(Context context, String umsOperUrl, String appId, boolean isShowProgress,
                                       final int meetingStatus, String meetingId, BaseIntnetCallBack<Void> callBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        jsonParams.put("meeting_status", String.valueOf(meetingStatus));
        // Labels and values are joined with no separator between them. Meeting 42 with status 1
        // logs as meeting_id42--meeting_status1.
        Log.i("updateMeeting", "meeting_id" + meetingId + "--meeting_status" + meetingStatus);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.updateMeetingRoomState(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   callBack.doSuccess("成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Updates one participant's state in a meeting: the uid, mute flag, video flag and a status
     * string. The uid and the two int flags are turned into strings, and the status string is sent
     * as given, so a null status is dropped from json. The result is reported as a fixed success
     * text or the throwable's message.
     */
    @Override
    public void updatePaticipantsState(Context context, String umsOperUrl, String appId, boolean isShowProgress,
                                       String meetingId, long uId, String userStatus, int silenceFlag, int videoFlag, BaseIntnetCallBack<Void> callBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        jsonParams.put("u_id", String.valueOf(uId));
        jsonParams.put("silence_flag", String.valueOf(silenceFlag));
        jsonParams.put("video_flag", String.valueOf(videoFlag));
        jsonParams.put("user_status", userStatus);
        // Only the id, uid and status are logged; the two flags never appear in the log. Meeting
        // 42, uid 7 and status in log as meeting_id42--u_id:7--user_status:in.
        Log.i("jsonParams:", "meeting_id" + meetingId + "--u_id:" + uId + "--user_status:" + userStatus);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.updatePaticipantsState(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   callBack.doSuccess("成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches past meetings for a user, matched against a keyword. Only user_code and key_word go
     * into the request. A null keyWord is left out by Gson, so the body then carries user_code
     * alone. The returned meetings reach doSuccessData unchanged.
     */
    @Override
    public void queryHistoryMeetingList(Context context, String umsOperUrl, String appId, boolean isShowProgress,
                                        String userCode, String isOnline, String keyWord, BaseIntnetCallBack<QueryMeetingEntity> callBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("user_code", userCode);
        jsonParams.put("key_word", keyWord);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.queryHistoryMeeting(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<QueryMeetingEntity>>handleResult())
                .compose(SchedulerProvider.<List<QueryMeetingEntity>>getInstance().<List<QueryMeetingEntity>>applySchedulers())
                .subscribe(new Consumer<List<QueryMeetingEntity>>() {
                               @Override
                               public void accept(List<QueryMeetingEntity> list) throws Exception {
                                   //处理请求结果
                                   callBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Looks up the participants of one meeting. meeting_id is the only field sent, and the
     * resulting list goes to doSuccessData as received, with no filtering or emptiness check.
     */
    @Override
    public void queryPaticipantsInfo(Context context, String umsOperUrl, String appId, boolean isShowProgress,
                                     String meetingId, BaseIntnetCallBack<QueryPaticipantsInfoEntity> callBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.queryPaticipantsInfos(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<QueryPaticipantsInfoEntity>>handleResult())
                .compose(SchedulerProvider.<List<QueryPaticipantsInfoEntity>>getInstance().<List<QueryPaticipantsInfoEntity>>applySchedulers())
                .subscribe(new Consumer<List<QueryPaticipantsInfoEntity>>() {
                               @Override
                               public void accept(List<QueryPaticipantsInfoEntity> list) throws Exception {
                                   //处理请求结果
                                   callBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Deletes one meeting from a user's history. The meeting id comes from the caller, but the
     * user code is read from UserData, so the request is made for whichever user UserData reports
     * for this context. Success is a fixed text.
     */
    @Override
    public void deleteMeetingHis(Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        // This value comes from UserData at call time, not from an argument, so a caller cannot
        // choose the user through this method.
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.deleteMeetingHis(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccess("成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Sets one participant's mute, video and moderator flags. Unlike updatePaticipantsState, the
     * flags arrive as strings and are sent untouched, so a null flag is left out of json instead
     * of being sent as a value. Only uId is converted, from long to its decimal text.
     */
    @Override
    public void updatePersonalStatus(Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId, long uId,
                                     String silenceFlag, String videoFlag, String moderatorFlag, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        jsonParams.put("u_id", String.valueOf(uId));
        jsonParams.put("silence_flag", silenceFlag);
        jsonParams.put("video_flag", videoFlag);
        jsonParams.put("moderator_flag", moderatorFlag);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.updatePersonalStatus(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccess("成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Applies one mute flag to the whole meeting rather than to a single participant. The int flag
     * becomes its decimal string, for example 1 becomes "1". The reply is reduced to a fixed
     * success text.
     */
    @Override
    public void updateSilenceAllStatus(Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId, int allSilenceFlag,
                                       BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        jsonParams.put("all_silence_flag", String.valueOf(allSilenceFlag));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.updateSilenceAllStatus(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccess("成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Looks a meeting up by its IM meeting id, sent under im_meeting_id rather than the meeting_id
     * key used by most meeting calls. The detailed participant entities come back as a list to
     * doSuccessData.
     */
    @Override
    public void getMeetingByKey(Context context, String umsOperUrl, String appId, boolean isShowProgress, String imMeetingId,
                                BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("im_meeting_id", imMeetingId);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.getMeetingByKey(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<QueryAllPaticipantsDetailInfoEntity>>handleResult())
                .compose(SchedulerProvider.<List<QueryAllPaticipantsDetailInfoEntity>>getInstance().<List<QueryAllPaticipantsDetailInfoEntity>>applySchedulers())
                .subscribe(new Consumer<List<QueryAllPaticipantsDetailInfoEntity>>() {
                               @Override
                               public void accept(List<QueryAllPaticipantsDetailInfoEntity> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Sets the lock flag of one meeting. It sends the meeting id and the flag as a decimal string,
     * and reports a fixed success text or the throwable's message.
     */
    @Override
    public void updateLockStatus(Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId, int lockFlag,
                                 BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        // String.valueOf on the int flag cannot be null, so lock_flag is present in every request
        // even when meetingId is null and dropped.
        jsonParams.put("lock_flag", String.valueOf(lockFlag));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.updateLockStatus(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccess("成功");
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches meetings for a user through the online-meeting endpoint the caller names. The
     * request body holds only user_code. Results reach doSuccessData as received.
     */
    @Override
    public void getOnlineMeeting(Context context, String umsOperUrl, String appId, boolean isShowProgress, String userCode, int isOnline,
                                 BaseIntnetCallBack<QueryMeetingEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("user_code", userCode);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.getOnlineMeeting(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<QueryMeetingEntity>>handleResult())
                .compose(SchedulerProvider.<List<QueryMeetingEntity>>getInstance().<List<QueryMeetingEntity>>applySchedulers())
                .subscribe(new Consumer<List<QueryMeetingEntity>>() {
                               @Override
                               public void accept(List<QueryMeetingEntity> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks for the state of a meeting's members by meeting id. The reply is typed as a list of
     * MeetingMemberInfo and passed through without change.
     */
    @Override
    public void getMeetingStatus(Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId,
                                 BaseIntnetCallBack<MeetingMemberInfo> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.getMeetingStatus(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<MeetingMemberInfo>>handleResult())
                .compose(SchedulerProvider.<List<MeetingMemberInfo>>getInstance().<List<MeetingMemberInfo>>applySchedulers())
                .subscribe(new Consumer<List<MeetingMemberInfo>>() {
                               @Override
                               public void accept(List<MeetingMemberInfo> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Checks the in-meeting state for a meeting id together with the signed-in user's code from
     * UserData. Like deleteMeetingHis, it cannot be pointed at a different user by argument.
     */
    @Override
    public void checkIInMeetingState(Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId, BaseIntnetCallBack<IInMeetingStateEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.checkIInMeetingState(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<IInMeetingStateEntity>>handleResult())
                .compose(SchedulerProvider.<List<IInMeetingStateEntity>>getInstance().<List<IInMeetingStateEntity>>applySchedulers())
                .subscribe(new Consumer<List<IInMeetingStateEntity>>() {
                               @Override
                               public void accept(List<IInMeetingStateEntity> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Checks a meeting room by its IM meeting id for the current user. The uid is read from
     * UserData and turned into text with String.valueOf, whatever type UserData returns. The state
     * entities come back as a list.
     */
    @Override
    public void checkMeetingRoomByIMMeetingId(Context context, String umsOperUrl, String appId, boolean isShowProgress, String imMeetingId, BaseIntnetCallBack<IInMeetingStateEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("im_meeting_id", imMeetingId);
        // String.valueOf never returns null, so u_id is always sent, even if im_meeting_id is null
        // and dropped.
        jsonParams.put("u_id", String.valueOf(UserData.getInstance().getuID(context)));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.checkMeetingRoomByIMMeetingId(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<IInMeetingStateEntity>>handleResult())
                .compose(SchedulerProvider.<List<IInMeetingStateEntity>>getInstance().<List<IInMeetingStateEntity>>applySchedulers())
                .subscribe(new Consumer<List<IInMeetingStateEntity>>() {
                               @Override
                               public void accept(List<IInMeetingStateEntity> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Hands the moderator role to another participant. moderatorUid is already a String here and
     * is sent untouched. Unlike most List<Void> calls, success goes to doSuccessData with the
     * received list instead of doSuccess with a fixed text.
     */
    @Override
    public void resetModerator(Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId, String moderatorUid, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        jsonParams.put("moderator_uid", moderatorUid);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.resetModerator(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches employee details for one uid. The single long goes under the plural key u_ids as one
     * decimal string, so uid 42 is sent as "42". The reply is a list of EmployeeModel passed
     * straight to doSuccessData.
     */
    @Override
    public void getUserInfoByUid(Context context, String umsOperUrl, String appId, boolean isShowProgress, long uId,
                                 BaseIntnetCallBack<EmployeeModel> getEmployeeInfoCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("u_ids", String.valueOf(uId));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.getUserInfoByUid(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<EmployeeModel>>handleResult())
                .compose(SchedulerProvider.<List<EmployeeModel>>getInstance().<List<EmployeeModel>>applySchedulers())
                .subscribe(new Consumer<List<EmployeeModel>>() {
                               @Override
                               public void accept(List<EmployeeModel> list) throws Exception {
                                   //处理请求结果
                                   getEmployeeInfoCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getEmployeeInfoCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a call request for a meeting: the meeting id, the caller's accid and name, and the
     * accid being called. context is declared final so the anonymous success consumer can read the
     * callback_success string resource from it when the reply arrives.
     */
    @Override
    public void repeatedCall(final Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId, String fromAccId,
                             String fromUserName, String toAccId, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        jsonParams.put("from_acc_id", fromAccId);
        jsonParams.put("from_user_name", fromUserName);
        jsonParams.put("to_acc_id", toAccId);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.repeatedCall(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccess(context.getString(R.string.callback_success));
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Removes a member from a meeting. The request names the acting accid under oper_accid and the
     * removed accid under remove_accid, so swapping the two arguments swaps who removes whom.
     * Success is the callback_success resource text.
     */
    @Override
    public void removeMember(final Context context, String umsOperUrl, String appId, boolean isShowProgress, String meetingId, String operAccid, String removeAccid,
                             BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", meetingId);
        jsonParams.put("oper_accid", operAccid);
        jsonParams.put("remove_accid", removeAccid);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.removeMember(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccess(context.getString(R.string.callback_success));
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Records a read receipt for a group message. The raw Map carries the group accid, message id,
     * receipt accid and reply content. Each value is cast to String, so a non-String value such as
     * a Long throws ClassCastException on the calling thread before any request is built. A
     * missing key yields null, which Gson leaves out.
     */
    @Override
    public void addMsgReceiveStatus(final Context context, String umsOperUrl, String appId, boolean isShowProgress, Map map,
                                    BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("im_group_id", (String) map.get("im_group_id"));  //群组accid
        jsonParams.put("im_msg_id", (String) map.get("im_msg_id"));  //消息ID
        jsonParams.put("im_acc_id", (String) map.get("im_acc_id"));  //回调accid
        jsonParams.put("replay_content", (String) map.get("replay_content"));  //回条内容
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.addMsgReceiveStatus(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccess(context.getString(R.string.callback_success));
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Takes back a read receipt. The body is built from the same four map keys with the same
     * String casts as addMsgReceiveStatus, so the two stay interchangeable at the call site and
     * differ only in the INetIM method and the caller's operation path.
     */
    @Override
    public void revokeMsgReceiveStatus(final Context context, String umsOperUrl, String appId, boolean isShowProgress, Map map,
                                       BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("im_group_id", (String) map.get("im_group_id"));  //群组accid
        jsonParams.put("im_msg_id", (String) map.get("im_msg_id"));  //消息ID
        jsonParams.put("im_acc_id", (String) map.get("im_acc_id"));  //回调accid
        jsonParams.put("replay_content", (String) map.get("replay_content"));  //回条内容
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.revokeMsgReceiveStatus(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccess(context.getString(R.string.callback_success));
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Syncs receipt status for a group message since a given time. The map must hold
     * last_sync_time as a String: a Long timestamp would fail the cast with ClassCastException,
     * whereas reportingUserStatus stringifies its values. The receipt data comes back as a list.
     */
    @Override
    public void syncMsgReceiveStatusInfo(Context context, String umsOperUrl, String appId, boolean isShowProgress, Map map,
                                         BaseIntnetCallBack<MsgReceiveInfoData> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("im_group_id", (String) map.get("im_group_id"));  //群组accid
        jsonParams.put("im_msg_id", (String) map.get("im_msg_id"));  //消息ID
        jsonParams.put("last_sync_time", (String) map.get("last_sync_time"));  //外部时间戳
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.syncMsgReceiveStatusInfo(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<MsgReceiveInfoData>>handleResult())
                .compose(SchedulerProvider.<List<MsgReceiveInfoData>>getInstance().<List<MsgReceiveInfoData>>applySchedulers())
                .subscribe(new Consumer<List<MsgReceiveInfoData>>() {
                               @Override
                               public void accept(List<MsgReceiveInfoData> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Reports a status event about another user in a meeting. meeting_id is cast to String, but
     * the other three values go through String.valueOf, so an Integer report_type 2 becomes "2". A
     * missing object_uid becomes the four-letter text "null", which Gson keeps, while a missing
     * meeting_id becomes a null value that Gson drops.
     */
    @Override
    public void reportingUserStatus(Context context, String umsOperUrl, String appId, boolean isShowProgress, Map map, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("meeting_id", (String) map.get("meeting_id"));  //会议id
        // String.valueOf(Object) accepts any value type here, so callers may put numbers or
        // strings into the map for these three keys.
        jsonParams.put("object_uid", String.valueOf(map.get("object_uid")));  //被上报对象uid
        jsonParams.put("report_type", String.valueOf(map.get("report_type")));  //上报类型
        jsonParams.put("report_action", String.valueOf(map.get("report_action")));  //上报内容
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.reportingUserStatus(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds a body of user_code and meeting_id, both taken from the caller's map with String
     * casts, and sends it under the caller's app id and operation path. Success passes the
     * List<Void> payload to doSuccessData.
     */
    @Override
    public void switchingDeviceJoinMeeting(Context context, String umsOperUrl, String appId, boolean isShowProgress, Map map,
                                           BaseIntnetCallBack<Void> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", appId);
        params.put("ums_operUrl", umsOperUrl);

        //拼接特定的参数
        jsonParams.put("user_code", (String) map.get("user_code"));
        jsonParams.put("meeting_id", (String) map.get("meeting_id"));  //会议id
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.reportingUserStatus(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<Void>>handleResult())
                .compose(SchedulerProvider.<List<Void>>getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                               @Override
                               public void accept(List<Void> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Joins a scheduled meeting using a fixed app id and path. p_id and im_meeting_id come from
     * the map, while the user code and uid come from UserData, so the join is made for the
     * signed-in user. The IM meeting id entities come back as a list.
     */
    @Override
    public void joinAppointmentMeeting(Context context, boolean isShowProgress, Map map, BaseIntnetCallBack<ImMeetingId> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", "YOUR_IM_APP_ID");
        params.put("ums_operUrl", "/ilink-im/meeting/v2/joinAppointmentMeeting");

        //拼接特定的参数
        jsonParams.put("p_id", (String) map.get("p_id"));
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("u_id", String.valueOf(UserData.getInstance().getuID(context)));
        jsonParams.put("im_meeting_id", (String) map.get("im_meeting_id"));
        // The null check matters because String.valueOf on a null Object yields the text "null",
        // which Gson would send. Skipping the put leaves schedule_date out entirely. A present
        // value of any type is turned into its string form.
        if (map.get("schedule_date") != null) {
            jsonParams.put("schedule_date", String.valueOf(map.get("schedule_date")));
        }
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.joinAppointmentMeeting(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<ImMeetingId>>handleResult())
                .compose(SchedulerProvider.<List<ImMeetingId>>getInstance().<List<ImMeetingId>>applySchedulers())
                .subscribe(new Consumer<List<ImMeetingId>>() {
                               @Override
                               public void accept(List<ImMeetingId> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Shares a scheduled meeting, found by p_id, with another user. share_type and
     * share_to_user_code come from the map, and the sharer is the UserData user. The share
     * entities come back as a list. The app id and path are fixed.
     */
    @Override
    public void shareAppointmentMeeting(Context context, boolean isShowProgress, Map map, BaseIntnetCallBack<ShareMeetingEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", "YOUR_IM_APP_ID");
        params.put("ums_operUrl", "/ilink-im/meeting/v2/shareAppointmentMeeting");

        //拼接特定的参数
        jsonParams.put("share_type", (String) map.get("share_type"));
        jsonParams.put("p_id", (String) map.get("p_id"));
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("share_to_user_code", (String) map.get("share_to_user_code"));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.shareAppointmentMeeting(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<ShareMeetingEntity>>handleResult())
                .compose(SchedulerProvider.<List<ShareMeetingEntity>>getInstance().<List<ShareMeetingEntity>>applySchedulers())
                .subscribe(new Consumer<List<ShareMeetingEntity>>() {
                               @Override
                               public void accept(List<ShareMeetingEntity> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Shares a meeting that is in progress. It is the same as shareAppointmentMeeting except that
     * the meeting is named by meeting_id instead of p_id, and it uses its own fixed path.
     */
    @Override
    public void shareOnlineMeeting(Context context, boolean isShowProgress, Map map, BaseIntnetCallBack<ShareMeetingEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", "YOUR_IM_APP_ID");
        params.put("ums_operUrl", "/ilink-im/meeting/v2/shareOnlineMeeting");

        //拼接特定的参数
        jsonParams.put("share_type", (String) map.get("share_type"));
        jsonParams.put("meeting_id", (String) map.get("meeting_id"));
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("share_to_user_code", (String) map.get("share_to_user_code"));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.shareOnlineMeeting(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<ShareMeetingEntity>>handleResult())
                .compose(SchedulerProvider.<List<ShareMeetingEntity>>getInstance().<List<ShareMeetingEntity>>applySchedulers())
                .subscribe(new Consumer<List<ShareMeetingEntity>>() {
                               @Override
                               public void accept(List<ShareMeetingEntity> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Lists group robots from a fixed app id and path. No operation fields are put, so json is the
     * empty object {}.
     */
    @Override
    public void queryGroupRobotList(Context context, boolean isShowProgress, BaseIntnetCallBack<TeamRobotEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", "YOUR_ROBOT_APP_ID");
        params.put("ums_operUrl", "/ilink-manage-immessage/ly/manageimmessage/queryGroupRobotList");

        // Even with no operation fields, the extra map is still generated, so only extra varies
        // between calls of this method.
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.queryGroupRobotList(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<TeamRobotEntity>>handleResult())
                .compose(SchedulerProvider.<List<TeamRobotEntity>>getInstance().<List<TeamRobotEntity>>applySchedulers())
                .subscribe(new Consumer<List<TeamRobotEntity>>() {
                               @Override
                               public void accept(List<TeamRobotEntity> list) throws Exception {
                                   //处理请求结果
                                   if (list != null && list.size() > 0) {
                                       baseIntnetCallBack.doSuccessData(list);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Creates an IM group tied to a business id. The group name, operating accid, business id,
     * members string and app key all come from the map as String casts, so any non-String value
     * throws before sending. The created group entities come back as a list.
     */
    @Override
    public void createImGroupByBusinessId(Context context, boolean isShowProgress, Map map, BaseIntnetCallBack<IMGroupEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", "YOUR_IM_APP_ID");
        params.put("ums_operUrl", "/ilink-im/createImGroupByBusinessId");

        //拼接特定的参数
        jsonParams.put("im_group_name", (String) map.get("im_group_name"));
        jsonParams.put("oper_accid", (String) map.get("oper_accid"));
        jsonParams.put("business_id", (String) map.get("business_id"));
        // group_members is one string taken as is. Any list format inside it is up to the caller;
        // nothing here splits or checks it.
        jsonParams.put("group_members", (String) map.get("group_members"));
        jsonParams.put("app_key", (String) map.get("app_key"));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.createImGroupByBusinessId(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<IMGroupEntity>>handleResult())
                .compose(SchedulerProvider.<List<IMGroupEntity>>getInstance().<List<IMGroupEntity>>applySchedulers())
                .subscribe(new Consumer<List<IMGroupEntity>>() {
                               @Override
                               public void accept(List<IMGroupEntity> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Joins the IM group tied to a business id. It sends the business id, the app key and the
     * joining accid from the map, and returns the group entities as a list. A key absent from the
     * map is dropped by Gson rather than sent as null.
     */
    @Override
    public void joinImGroupByBusinessId(Context context, boolean isShowProgress, Map map, BaseIntnetCallBack<IMGroupEntity> baseIntnetCallBack) {
        //初始化参数
        params.clear();
        jsonParams.clear();
        extraParams.clear();

        params.put("ums_appId", "YOUR_IM_APP_ID");
        params.put("ums_operUrl", "/ilink-im/joinImGroupByBusinessId");

        //拼接特定的参数
        jsonParams.put("business_id", (String) map.get("business_id"));
        jsonParams.put("app_key", (String) map.get("app_key"));
        jsonParams.put("oper_accid", (String) map.get("oper_accid"));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        //转json、拼接
        String json = new Gson().toJson(jsonParams);
        String extra = new Gson().toJson(extraParams);
        params.put("json", json);
        params.put("extra", extra);
        //执行访问网络请求
        INetIM iNetIM = NetAbilityService.getInstance().getService(INetIM.class);
        iNetIM.joinImGroupByBusinessId(params)
                .compose(new ResponseTransformer(context, isShowProgress).<List<IMGroupEntity>>handleResult())
                .compose(SchedulerProvider.<List<IMGroupEntity>>getInstance().<List<IMGroupEntity>>applySchedulers())
                .subscribe(new Consumer<List<IMGroupEntity>>() {
                               @Override
                               public void accept(List<IMGroupEntity> list) throws Exception {
                                   //处理请求结果
                                   baseIntnetCallBack.doSuccessData(list);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's message is forwarded as is, so it may be null.
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }
}
