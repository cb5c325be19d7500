/*
 * Sends requests for a user's OKR goals, for applying to join a group, for agreeing to or refusing
 * such an application, for listing those applications, and for live-stream info, and hands each
 * result to a caller-supplied callback. Every request method follows the same order: clear the
 * three shared maps, fill them, serialise the body and extra maps into the "json" and "extra"
 * entries of the outer map, then call the matching INetOther endpoint. The response goes through
 * ResponseTransformer and the scheduler transformer before it is subscribed. The three maps are
 * instance fields, so every call on one instance reuses them.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl;

import android.content.Context;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.OhtersService.OthersService;
import com.eltario.baseabilitysdk.abilitypresenterservice.OhtersService.netinterface.INetOther;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model.OKRselfModel;
import com.eltario.baseabilitysdk.entity.imentity.GroupPermissionEntity;
import com.eltario.baseabilitysdk.entity.others.ZhiBoEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class OthersServiceImpl implements OthersService {

    /**
     * Outer form map sent to the endpoint. It carries the app id, the operation path and the two
     * serialised JSON strings. clear() empties it, together with the two maps below, at the start
     * of each request method.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Request body fields. They are serialised with Gson into the "json" entry of params.
     */
    HashMap<String, String> jsonParams = new HashMap<>();
    /**
     * Filled in place by NetAbilityService.generateExtraJson and serialised into the "extra" entry
     * of params.
     */
    HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Unlike the group methods, the app id and operation path come from the caller rather than
     * being fixed. The only body field is uid.
     */
    @Override
    public void oneselfOKR(Context context, String operUrl, String appId, final boolean showLoading, String uid, final BaseIntnetCallBack<OKRselfModel> baseIntnetCallBack) {
        clear();
        params.put("ums_appId", appId);
        params.put("ums_operUrl", operUrl);
        jsonParams.put("uid", uid);
        // This must run before the "extra" entry is built on the line below it. Gson serialises
        // the map's contents at that moment, so entries added afterwards would not be sent.
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        // The call passes the form map to the service. The result then goes through the response
        // transformer, created with showLoading, and then through the scheduler transformer. Only
        // after both is it subscribed with a success consumer and an error consumer.
        NetAbilityService.getInstance().getService(INetOther.class).oneselfOKR(params)
                .compose(new ResponseTransformer(context, showLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<OKRselfModel>>() {

                    @Override
                    public void accept(List<OKRselfModel> list) throws Exception {
                        // The whole decoded list goes to the callback unchanged, whether it holds
                        // zero, one or many models.
                        baseIntnetCallBack.doSuccessData(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is not passed on. The callback always receives the same
                        // fixed message for any error in the chain.
                        baseIntnetCallBack.doFailed("失败");
                    }
                });
    }

    /**
     * Emptying the maps keeps keys from an earlier request out of the next one. For example, after
     * agree2JoinTeam the body holds "isAgree"; without this clear, a following apply2Team would
     * send it too.
     */
    public void clear() {
        params.clear();
        jsonParams.clear();
        extraParams.clear();
    }


    @Override
    public void apply2Team(Context context, boolean showLoading, GroupPermissionEntity entity, final BaseIntnetCallBack<Void> baseIntnetCallBack) {
        // clear() runs before the null check, so the maps are emptied even when the method then
        // returns. A null entity returns at once, without any request and without calling the
        // callback.
        clear();
        if (entity == null) return;
        // The app id and the operation path are fixed here. They are not taken from the caller.
        params.put("ums_appId", "YOUR_GROUP_APP_ID");
        params.put("ums_operUrl", "/ilink-group-announcement/ly/intogrouppermit/applyForIntoGroup");
        jsonParams.put("groupId", entity.getGroupId());
        jsonParams.put("inviterAccId", entity.getInviterAccId());
        jsonParams.put("inviteredAccIds", entity.getInviteredAccIds());
        jsonParams.put("managerAccId", entity.getManagerAccId());
        jsonParams.put("groupName", entity.getGroupName());
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        // The service method name is spelled appply2Team, as declared on INetOther.
        NetAbilityService.getInstance().getService(INetOther.class).appply2Team(params)
                .compose(new ResponseTransformer(context, showLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {

                    @Override
                    public void accept(List<Void> list) throws Exception {
                        baseIntnetCallBack.doSuccessData(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed("失败");
                    }
                });
    }

    /**
     * Sends the same fields as apply2Team, plus the record id and messageId, with isAgree set to
     * "1".
     */
    @Override
    public void agree2JoinTeam(Context context, boolean showLoading, GroupPermissionEntity entity, final BaseIntnetCallBack<Void> baseIntnetCallBack) {
        clear();
        if (entity == null) return;
        params.put("ums_appId", "YOUR_GROUP_APP_ID");
        params.put("ums_operUrl", "/ilink-group-announcement/ly/intogrouppermit/agreeIntoGroup");

        jsonParams.put("id", entity.getId());
        jsonParams.put("groupId", entity.getGroupId());
        jsonParams.put("inviterAccId", entity.getInviterAccId());
        jsonParams.put("inviteredAccIds", entity.getInviteredAccIds());
        jsonParams.put("managerAccId", entity.getManagerAccId());
        jsonParams.put("messageId", entity.getMessageId());
        jsonParams.put("groupName", entity.getGroupName());
        // "1" marks an agreement. refuse2JoinTeam sends "2" to the same kind of endpoint.
        jsonParams.put("isAgree", "1");
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetOther.class).agree2Team(params)
                .compose(new ResponseTransformer(context, showLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {

                    @Override
                    public void accept(List<Void> list) throws Exception {
                        baseIntnetCallBack.doSuccessData(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed("失败");
                    }
                });
    }

    /**
     * Differs from agree2JoinTeam only in the operation path, the added reason field and isAgree
     * "2".
     */
    @Override
    public void refuse2JoinTeam(Context context, boolean showLoading, GroupPermissionEntity entity, final BaseIntnetCallBack<Void> baseIntnetCallBack) {
        clear();
        if (entity == null) return;
        params.put("ums_appId", "YOUR_GROUP_APP_ID");
        params.put("ums_operUrl", "/ilink-group-announcement/ly/intogrouppermit/refuseIntoGroup");
        jsonParams.put("id", entity.getId());
        jsonParams.put("groupId", entity.getGroupId());
        jsonParams.put("inviterAccId", entity.getInviterAccId());
        jsonParams.put("inviteredAccIds", entity.getInviteredAccIds());
        jsonParams.put("managerAccId", entity.getManagerAccId());
        jsonParams.put("messageId", entity.getMessageId());
        jsonParams.put("groupName", entity.getGroupName());
        // The reason field is sent only by this method.
        jsonParams.put("reason", entity.getReason());
        jsonParams.put("isAgree", "2");
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetOther.class).refuse2Team(params)
                .compose(new ResponseTransformer(context, showLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {

                    @Override
                    public void accept(List<Void> list) throws Exception {
                        baseIntnetCallBack.doSuccessData(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed("失败");
                    }
                });
    }


    /**
     * The entity is checked only for null; none of its fields are sent. The body holds just the
     * logged-in IM account, read from UserData. The callback parameter is not final, yet the
     * anonymous consumers can still use it because it is never reassigned.
     */
    @Override
    public void queryIntoGroupPermitList(Context context, boolean showLoading, GroupPermissionEntity entity, BaseIntnetCallBack<GroupPermissionEntity> baseIntnetCallBack) {
        clear();
        if (entity == null) return;
        params.put("ums_appId", "YOUR_GROUP_APP_ID");
        params.put("ums_operUrl", "/ilink-group-announcement/ly/intogrouppermit/queryIntoGroupPermitList");
        jsonParams.put("loginAccId", UserData.getInstance().getIMAccount(context));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetOther.class).queryIntoGroupPermitList(params)
                .compose(new ResponseTransformer(context, showLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<GroupPermissionEntity>>() {

                    @Override
                    public void accept(List<GroupPermissionEntity> list) throws Exception {
                        baseIntnetCallBack.doSuccessData(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed("失败");
                    }
                });

    }

    /**
     * Takes no entity, so there is no early return. The tenant code and user code are both read
     * from UserData with the given context.
     */
    @Override
    public void getZhiBoInfo(Context context, boolean showLoading, final BaseIntnetCallBack<ZhiBoEntity> baseIntnetCallBack) {
        clear();
        params.put("ums_appId", "YOUR_LIVESTREAM_APP_ID");
        params.put("ums_operUrl", "/ilink-3rdparty/livestream/query");
        jsonParams.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        NetAbilityService.getInstance().getService(INetOther.class).getZhiBoInfo(params)
                .compose(new ResponseTransformer(context, showLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ZhiBoEntity>>() {

                    @Override
                    public void accept(List<ZhiBoEntity> list) throws Exception {
                        baseIntnetCallBack.doSuccessData(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed("失败");
                    }
                });
    }
}
