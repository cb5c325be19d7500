/*
 * Runs the attendance network calls, all in the same way. Each method builds a ResponseTransformer
 * from the context and hasShow flag and gets the INetClockIn Retrofit service from
 * NetAbilityService. It then applies the transformer's handleResult and then the shared
 * schedulers, and subscribes with two consumers: one forwards the resulting list to the typed
 * callback, the other reports failure. All methods share one eager singleton and keep no state
 * between calls, so they can be called in any order.
 */
package com.lorrirex.ilink.attendance.abilitypresenterserviceimpl;

import android.content.Context;

import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.entity.clockin.ClockInRecordModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.lorrirex.ilink.attendance.abilitypresenterservice.netinterface.INetClockIn;
import com.lorrirex.ilink.attendance.callback.GetClockInInfoCallBack;
import com.lorrirex.ilink.attendance.callback.GetClockinRecordCallBack;
import com.lorrirex.ilink.attendance.callback.GetDetailCallBack;
import com.lorrirex.ilink.attendance.callback.GetPersonalDayCallBack;
import com.lorrirex.ilink.attendance.callback.GetPersonalSummaryCallBack;
import com.lorrirex.ilink.attendance.entity.ClockinDetailModel;
import com.lorrirex.ilink.attendance.entity.ClockinInfoModel;
import com.lorrirex.ilink.attendance.entity.PersonalDayModel;
import com.lorrirex.ilink.attendance.entity.PersonalSummaryModel;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class AttendanceImpl {

    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static AttendanceImpl attendanceImpl = new AttendanceImpl();

    public static AttendanceImpl getInstance() {
        return attendanceImpl;
    }

    /**
     * handleResult must turn the NetResponse into a List of ClockinInfoModel, since the success
     * consumer is typed that way. The schedulers are composed after it, so both callbacks run on
     * the scheduler that applySchedulers sets for observation.
     */
    public void getClockinInfo(Context context, HashMap<String, String> params, boolean hasShow
            , final GetClockInInfoCallBack callBack) {
        // A new transformer per call carries this call's own context and hasShow, so one request's
        // flag never affects another.
        ResponseTransformer responseTransformer = new ResponseTransformer(context, hasShow);
        NetAbilityService.getInstance().getService(INetClockIn.class).getClockinInfo(params)
                .compose(responseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ClockinInfoModel>>() {
                    @Override
                    public void accept(List<ClockinInfoModel> clockinInfoModels) throws Exception {
                        callBack.doSuccess(clockinInfoModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error is reduced to the fixed text "fail" and the throwable is not
                        // passed on. This covers transport errors, errors raised in handleResult,
                        // and an exception thrown inside doSuccess, which RxJava routes to this
                        // consumer.
                        callBack.doFailed("fail");
                    }
                });
    }

    public void clockIn(Context context, HashMap<String, String> params, boolean hasShow, final BaseCallBack callBack) {
        ResponseTransformer responseTransformer = new ResponseTransformer(context, hasShow);
        NetAbilityService.getInstance().getService(INetClockIn.class).clockIn(params)
                .compose(responseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> clockinInfoModels) throws Exception {
                        // The list of Void is ignored; success is signalled with the literal
                        // "success", which OutSideClockInActivity compares with equals before
                        // showing its toast.
                        callBack.doSuccess("success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This path reports "failed", not the "fail" used by the other methods, so
                        // callers matching on the text must treat them separately.
                        callBack.doFailed("failed");
                    }
                });
    }


    public void personalSummary(Context context, HashMap<String, String> params, boolean hasShow, final GetPersonalSummaryCallBack callBack) {
        ResponseTransformer responseTransformer = new ResponseTransformer(context, hasShow);
        NetAbilityService.getInstance().getService(INetClockIn.class).personalSummary(params)
                .compose(responseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<PersonalSummaryModel>>() {
                    @Override
                    public void accept(List<PersonalSummaryModel> clockinInfoModels) throws Exception {
                        // The summary list goes to the callback exactly as handleResult produced
                        // it, with no filtering or sorting here.
                        callBack.doSuccess(clockinInfoModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed("fail");
                    }
                });
    }


    public void personalDay(Context context, HashMap<String, String> params, boolean hasShow, final GetPersonalDayCallBack callBack) {
        ResponseTransformer responseTransformer = new ResponseTransformer(context, hasShow);
        NetAbilityService.getInstance().getService(INetClockIn.class).personalDay(params)
                .compose(responseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<PersonalDayModel>>() {
                    @Override
                    public void accept(List<PersonalDayModel> clockinInfoModels) throws Exception {
                        // Day details follow the same compose order as the other queries; only the
                        // request method and model type differ.
                        callBack.doSuccess(clockinInfoModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.doFailed("fail");
                    }
                });
    }


    public void getstatis(Context context, HashMap<String, String> params, boolean hasShow, final GetClockinRecordCallBack callBack) {
        ResponseTransformer responseTransformer = new ResponseTransformer(context, hasShow);
        // Its model type, ClockInRecordModel, comes from the base SDK package rather than this
        // module's entity package.
        NetAbilityService.getInstance().getService(INetClockIn.class).getstatis(params)
                .compose(responseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ClockInRecordModel>>() {
                    @Override
                    public void accept(List<ClockInRecordModel> clockinInfoModels) throws Exception {
                        callBack.doSuccess(clockinInfoModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Passes the throwable's own message, which is null when the throwable was
                        // built without one, so doFailed here must accept null.
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }


    public void renderstatisdetail(Context context, HashMap<String, String> params, boolean hasShow, final GetDetailCallBack callBack) {
        ResponseTransformer responseTransformer = new ResponseTransformer(context, hasShow);
        NetAbilityService.getInstance().getService(INetClockIn.class).renderstatisdetail(params)
                .compose(responseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<ClockinDetailModel>>() {
                    @Override
                    public void accept(List<ClockinDetailModel> clockinInfoModels) throws Exception {
                        callBack.doSuccess(clockinInfoModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in the other query methods, the error detail of the detail request is
                        // dropped in favour of "fail".
                        callBack.doFailed("fail");
                    }
                });
    }
}
