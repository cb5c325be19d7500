/*
 * Sends user activity records to a remote service and logs the outcome. Both methods follow the
 * same order. First they call initService2 with the smart URL from AppData, so that getService2
 * builds against that address. Then they call an IRecordUserClickEvent endpoint. The result is
 * passed through ResponseTransformer and then SchedulerProvider's schedulers, and both outcomes
 * are logged under one tag. Neither method returns the subscription, so a caller cannot cancel a
 * request once it has started.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.RecordUserClickEventServiceImpl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.RecordUserClickEventService.IRecordUserClickEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.TracePointCallBack;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class RecordUserClickEventServiceImpl {

    /**
     * Posts the three given values plus an "extra" entry to recorkUserClickEvent. Only log output
     * reports success or failure; the caller gets no result and no callback.
     */
    public static  void RecordUserClickEvent(Context context, String operate_service, String event_type, String event_code){

        // params holds the flat string fields that are sent. map is filled separately and is sent
        // only as one JSON string inside params.
        HashMap<String,String> params=new HashMap<>();
        HashMap<String,String> map =new HashMap<>() ;

        params.put("operate_service", operate_service);
        params.put("event_type", event_type);
        params.put("event_code", event_code);

        // This must run before the toJson call on the next step. If generateExtraJson adds
        // nothing, Gson turns the empty HashMap into "{}", so "extra" is "{}".
        NetAbilityService.getInstance().generateExtraJson(context,map);

        params.put("extra",new Gson().toJson(map));


        // This is repeated on every call, before getService2, so the service is built against
        // whatever getSmart_url returns at that moment.
        NetAbilityService.getInstance().initService2(AppData.getInstance().getSmart_url(context));
        NetAbilityService.getInstance().getService2(IRecordUserClickEvent.class)
                .recorkUserClickEvent(params).
                compose(new ResponseTransformer<>(context, false).handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Log.i("RECORDUSERCLICKEVNET",o.toString());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("RECORDUSERCLICKEVNET",throwable.toString());
                    }
                });
    }


    /**
     * Sends the caller's params map as given to the log endpoint and reports the outcome through
     * callBack. Both branches call callBack, so it must not be null.
     */
    public static  void tracePoint(Context context, HashMap<String,String> params,final TracePointCallBack callBack){

        HashMap<String,String> map =new HashMap<>() ;

        NetAbilityService.getInstance().generateExtraJson(context,map);


        NetAbilityService.getInstance().initService2(AppData.getInstance().getSmart_url(context));
        NetAbilityService.getInstance().getService2(IRecordUserClickEvent.class)
                .log(params).
                compose(new ResponseTransformer<>(context, false).handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Log.i("RECORDUSERCLICKEVNET",o.toString());
                        // success is called only after the response has passed
                        // ResponseTransformer's handleResult.
                        callBack.success();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("RECORDUSERCLICKEVNET",throwable.toString());
                        // fail receives throwable.toString(), which carries the exception class
                        // name ahead of its message.
                        callBack.fail(throwable.toString());
                    }
                });
    }




}
