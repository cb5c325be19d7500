/*
 * Sends message and to-do requests to a remote service and reports the outcome to the rest of the
 * app as RxBus events, not as return values. Each method builds the same two-level request: an
 * outer string map names the target through ums_appId and ums_operUrl, and it carries the body and
 * the extra fields as JSON strings. Every body includes the current user's code from UserData. The
 * call is made through the INetLogin service, then passes through ResponseTransformer.handleResult
 * and SchedulerProvider.applySchedulers before the success and failure consumers post events.
 * getMessage2 chains into getMsgReadState2, so its read-state request starts only after a message
 * fetch has succeeded.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.MessageServiceImpl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.LoginService.netinterface.INetLogin;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.event.message.ContentMessageBean;
import com.eltario.baseabilitysdk.event.message.MessageEvent;
import com.eltario.baseabilitysdk.event.message.MessageStateEvent;
import com.eltario.baseabilitysdk.event.message.TodoNumListEvent;
import com.eltario.baseabilitysdk.event.message.TodoNumModel;
import com.eltario.baseabilitysdk.event.message.TodoNumMoreModel;
import com.eltario.baseabilitysdk.utils.RxBus;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class MessageServiceImpl {
    /**
     * Eagerly created single instance; the private constructor keeps callers on getInstance. The
     * object holds no fields of its own, so each call builds fresh maps and shares only the
     * singletons it calls into.
     */
    private static MessageServiceImpl messageServiceImpl = new MessageServiceImpl();
    private MessageServiceImpl() {

    }

    public static MessageServiceImpl getInstance() {
        return messageServiceImpl;
    }

    /**
     * Fetches the current user's messages and posts a MessageEvent. On success the event carries
     * the list and true; on failure it carries the throwable's message and false. start_time is
     * sent empty and msg_num is fixed at 10.
     */
    public void getMessage(final Context context, final String umsOperUrl, final String umsAppId,final String appId, boolean isShowLoadingDialog) {

        final HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> jsonParams = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();

        params.put("ums_appId", umsAppId);
        params.put("ums_operUrl", umsOperUrl);

        jsonParams.put("app_id", appId);
        // The user code is read each time a request is built, so a change of user applies from the
        // next call on.
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("push_platform", IAppDefaultConfig.getInstance().getAPP_CODE());
        jsonParams.put("start_time", "");
        jsonParams.put("msg_num", 10);
        // extra is handed to generateExtraJson before it is serialized, so whatever that call puts
        // into the map ends up in the extra string.
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        // The body travels as a JSON string inside the string map, e.g. json ->
        // {"msg_num":10,...}. Gson writes a HashMap in its iteration order, not in the order the
        // keys were put.
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetLogin.class)
                .getMessage(params)
                .compose(new ResponseTransformer<List<ContentMessageBean>>(context, isShowLoadingDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ContentMessageBean>>() {
                    @Override
                    public void accept(List<ContentMessageBean> authUserEntityList) throws Exception {
                        // A null list posts nothing, so subscribers then receive neither a success
                        // nor a failure event for this call.
                        if (authUserEntityList == null) return;
                        RxBus.getInstance().postSticky(new MessageEvent(authUserEntityList, true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure event carries throwable.getMessage(), which is null for
                        // exceptions created without a message.
                        RxBus.getInstance().postSticky(new MessageEvent(throwable.getMessage(), false));
                    }
                });

    }

    /**
     * Performs the same message fetch as getMessage, with two differences. On success it also
     * calls getMsgReadState2 with the second group of parameters. On failure it posts a fixed
     * prompt asking the user to check the network instead of the throwable's message. A failed or
     * null fetch therefore produces no MessageStateEvent.
     */
    public void getMessage2(final Context context, final String umsOperUrl, final String umsAppId,final String appId, boolean isShowLoadingDialog,
                           final String getMsgReadState_openUrl, final String getMsgReadState_ums_appId,final String getMsgReadState_app_id,
                            final boolean getMsgReadState_isShowLoadingDialog) {

        final HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> jsonParams = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();

        params.put("ums_appId", umsAppId);
        params.put("ums_operUrl", umsOperUrl);

        jsonParams.put("app_id", appId);
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("start_time", "");
        jsonParams.put("msg_num", 10);
        jsonParams.put("push_platform", IAppDefaultConfig.getInstance().getAPP_CODE());

        NetAbilityService.getInstance().generateExtraJson(context, extra);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetLogin.class)
                .getMessage(params)
                .compose(new ResponseTransformer<List<ContentMessageBean>>(context, isShowLoadingDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ContentMessageBean>>() {
                    @Override
                    public void accept(List<ContentMessageBean> authUserEntityList) throws Exception {
                        if (authUserEntityList == null) return;
                        RxBus.getInstance().postSticky(new MessageEvent(authUserEntityList, true));
                        // Runs inside the success callback after the MessageEvent is posted, so
                        // the two requests happen one after the other, never in parallel.
                        getMsgReadState2(context,getMsgReadState_openUrl,getMsgReadState_ums_appId,getMsgReadState_app_id,getMsgReadState_isShowLoadingDialog);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().postSticky(new MessageEvent("请检查网络!", false));
                    }
                });

    }

    /**
     * Sends a request whose body holds only app_id, user_code and push_platform, with no msg_id.
     * It reports only success or failure, as a MessageStateEvent, and the list it receives is not
     * passed on.
     */
    public void getMsgReadState2(final Context context, final String openUrl, final String umsAppId, final String appId, boolean isShowLoadingDialog) {
        final HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> jsonParams = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();

        params.put("ums_appId", umsAppId);
        params.put("ums_operUrl", openUrl);

        jsonParams.put("app_id", appId);
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("push_platform",IAppDefaultConfig.getInstance().getAPP_CODE());

        NetAbilityService.getInstance().generateExtraJson(context, extra);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetLogin.class)
                .getMessage(params)
                .compose(new ResponseTransformer<List<ContentMessageBean>>(context, isShowLoadingDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ContentMessageBean>>() {
                    @Override
                    public void accept(List<ContentMessageBean> authUserEntityList) throws Exception {
                        // Any successful response counts, including an empty or null list.
                        RxBus.getInstance().postSticky(new MessageStateEvent(true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure is logged before the event is posted. The log text joins the
                        // message and the full throwable, e.g.
                        // null!!!!java.net.SocketTimeoutException when the exception has no
                        // message.
                        Log.i("MessageStateEvent",throwable.getMessage() + "!!!!" + throwable.toString());
                        RxBus.getInstance().postSticky(new MessageStateEvent(false));
                    }
                });
    }

    /**
     * Like getMsgReadState2, but adds msg_id to the body, so the request concerns a single
     * message. Both methods post the same MessageStateEvent type, so a subscriber cannot tell from
     * the event which request finished. Under Gson's default settings, a null msg_id is left out
     * of the JSON rather than sent as null.
     */
    public void getMsgReadState(final Context context, final String umsOperUrl, final String umsAppId,final String appId, String msg_id, boolean isShowLoadingDialog) {
        final HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> jsonParams = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();

        params.put("ums_appId", umsAppId);
        params.put("ums_operUrl", umsOperUrl);

        jsonParams.put("app_id", appId);
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("push_platform",IAppDefaultConfig.getInstance().getAPP_CODE());
        jsonParams.put("msg_id",msg_id);

        NetAbilityService.getInstance().generateExtraJson(context, extra);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetLogin.class)
                .getMessage(params)
                .compose(new ResponseTransformer<List<ContentMessageBean>>(context, isShowLoadingDialog).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ContentMessageBean>>() {
                    @Override
                    public void accept(List<ContentMessageBean> authUserEntityList) throws Exception {
                        RxBus.getInstance().postSticky(new MessageStateEvent(true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("MessageStateEvent",throwable.getMessage() + "!!!!" + throwable.toString());
                        RxBus.getInstance().postSticky(new MessageStateEvent(false));
                    }
                });
    }

    /**
     * Requests the to-do count for the current user through getTodoNum. Unlike the other methods,
     * its push_platform is a fixed literal instead of the configured app code. It also passes
     * false to ResponseTransformer rather than a caller-supplied flag.
     */
    public void getTodoNoticeNum(final Context context, final String umsOperUrl, final String umsAppId,  boolean b) {
        final HashMap<String, String> params = new HashMap<>();

        HashMap<String, Object> jsonParams = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();

        params.put("ums_appId", umsAppId);
        params.put("ums_operUrl", umsOperUrl);

        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("push_platform","DFBaseApp");

        NetAbilityService.getInstance().generateExtraJson(context, extra);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetLogin.class)
                .getTodoNum(params)
                .compose(new ResponseTransformer<List<TodoNumModel>>(context, false).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<TodoNumModel>>() {
                    @Override
                    public void accept(List<TodoNumModel> authUserEntityList) throws Exception {
                        if (authUserEntityList.isEmpty()) return;

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Loads one page of to-do notices. pageIndex is passed through unchanged, so the caller
     * decides whether counting starts at 0 or 1. pagesize is fixed at 10 and read_flag is sent
     * empty.
     */
    public void getTodoNoticeList(final Context context, final String umsOperUrl, final String umsAppId,int pageIndex, boolean isShowLoading) {

        final HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> jsonParams = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();

        params.put("ums_appId", umsAppId);
        params.put("ums_operUrl", umsOperUrl);
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("push_platform",IAppDefaultConfig.getInstance().getAPP_CODE());
        jsonParams.put("pageindex",pageIndex);
        jsonParams.put("pagesize",10);
        jsonParams.put("read_flag", "");

        NetAbilityService.getInstance().generateExtraJson(context, extra);

        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extra));

        NetAbilityService.getInstance()
                .getService(INetLogin.class)
                .getTodoNoticeList(params)
                .compose(new ResponseTransformer<List<TodoNumMoreModel>>(context, isShowLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<TodoNumMoreModel>>() {
                    @Override
                    public void accept(List<TodoNumMoreModel> authUserEntityList) throws Exception {
                        if (authUserEntityList == null || authUserEntityList.isEmpty()) return;
                        RxBus.getInstance().postSticky(new TodoNumListEvent(true,"成功", authUserEntityList.get(0).getData()));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure event carries the throwable's message and a null payload, so
                        // subscribers must check the success flag before reading the list.
                        RxBus.getInstance().postSticky(new TodoNumListEvent(false, throwable.getMessage(), null));
                    }
                });

    }

}
