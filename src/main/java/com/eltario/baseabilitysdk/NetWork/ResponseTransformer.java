/*
 * Unwraps server responses for one request and, when asked, shows a loading dialog while the
 * request runs. The constructor shows the dialog, schedules a 5-second timer that closes it and
 * subscribes to RxBus for DismissLoadingDialogEvent, which can close it sooner. handleResult
 * returns a transformer whose two inner functions post that event as a sticky event, so the dialog
 * closes when a response or an error arrives. A zero code lets the result through. Any other code
 * becomes an ApiException, with its message taken from AppData's error list, from a built-in table
 * or from the server. The inner functions share mContext, while the dialog code shares
 * mShowLoading and mLoadingDialog.
 */
package com.eltario.baseabilitysdk.NetWork;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.net.NetWorkUtils;
import com.eltario.baseabilitysdk.net.error.NetResponseErrCodeMsg;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ResponseTransformer<T> {

    /**
     * Replaces the server message in the final ApiException whenever NetWorkUtils reports no
     * connection.
     */
    public static final String noNetWork = "当前无网络";
    /**
     * Created only when showLoading is true and the context is non-null, so it stays null
     * otherwise; the dismiss paths check mShowLoading or null before touching it.
     */
    private LoadingDialog mLoadingDialog;
    private boolean mShowLoading;
    private Context mContext;

    /**
     * Passing showLoading false or a null context skips the dialog, timer and bus subscription
     * entirely, and the instance then only carries mContext for handleResult.
     */
    public ResponseTransformer(Context context, boolean showLoading) {
        this.mContext = context;
        this.mShowLoading = showLoading;
        if (mShowLoading == true && context != null) {
            mLoadingDialog = new LoadingDialog(context, R.style.CustomDialog);

            // The context must be an Activity when loading is shown, because the cast and
            // getWindowManager below depend on it.
            final Activity activity = (Activity) context;
            if (!activity.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }


            Window dialogWindow = mLoadingDialog.getWindow();
            WindowManager m = activity.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Sizes the dialog to 95% of the display width, e.g. a 1080 px wide display gives 1026
            // px (the int cast truncates 1026.0).
            p.width = (int) (d.getWidth() * 0.95);
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);


            Timer timer = new Timer();

            TimerTask task = new TimerTask() {

                @Override

                public void run() {
                    // Rechecks the activity and dialog state at fire time, because within the 5
                    // seconds the activity may have finished or the bus event may already have
                    // closed the dialog.
                    if (mShowLoading && !activity.isFinishing() && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog.cancel();
                    }
                }

            };

            //5秒后自动关闭加载框
            timer.schedule(task, 1000 * 5);

            // Hooks the early-dismiss path, so the dialog closes as soon as handleResult's
            // functions post their event rather than waiting for the timer.
            onEventReceiveMethod(context);
        }
    }

    public void onEventReceiveMethod(final Context context) {
        // Only AppCompatActivity contexts subscribe; for any other Activity the 5-second timer is
        // the only thing that closes the dialog.
        if (context instanceof AppCompatActivity) {
            RxBus.getInstance().toObservable((AppCompatActivity) context, BaseEvent.class)
                    .subscribe(new Consumer<BaseEvent>() {
                        @Override
                        public void accept(BaseEvent event) throws Exception {
                            if (event instanceof DismissLoadingDialogEvent) {
                                DismissLoadingDialogEvent dismissLoadingDialogEvent = (DismissLoadingDialogEvent) event;
                                // Clears the stored sticky event once it has been handled here.
                                RxBus.getInstance().removeStickyEvent(DismissLoadingDialogEvent.class);
                                // Only events with success true dismiss; both posting sites in
                                // this class post true, so a response and an error each close the
                                // dialog.
                                if (dismissLoadingDialogEvent.isSuccess()) {
                                    if (context != null && !((AppCompatActivity) context).isFinishing() && mShowLoading) {
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                            mLoadingDialog.cancel();
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }


    //统一处理
    public ObservableTransformer<NetResponse<?>, T> handleResult() {

        return new ObservableTransformer<NetResponse<?>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<NetResponse<?>> upstream) {
                // onErrorResumeNext comes before flatMap, so only upstream failures such as
                // connection or parse errors reach ErrorResumeFunction, while ApiExceptions raised
                // by ResponseFunction pass downstream unchanged.
                return upstream.onErrorResumeNext(new ErrorResumeFunction())
                        .flatMap(new ResponseFunction());
            }
        };
    }

    /**
     * 这里主要处理服务器返回失败的情况
     * 包括网络请求连接都没有发起的情况
     */
    private class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends NetResponse<T>>> {
        @Override
        public ObservableSource<? extends NetResponse<T>> apply(Throwable e) throws Exception {
            // Posts the dismiss event before converting the error, so the dialog closes even when
            // the request never produced a response.
            RxBus.getInstance().postSticky(new DismissLoadingDialogEvent(true));
            // CustomException.handleException receives the stored context.
            return Observable.error(CustomException.handleException(e, mContext));
        }
    }


    /**
     * 这里主要处理业务相关返回信息，
     * 首层处理
     */
    private class ResponseFunction<T> implements Function<NetResponse<T>, ObservableSource<List<T>>> {
        @Override
        public ObservableSource<List<T>> apply(NetResponse<T> tNetResponse) throws Exception {
            // Posted for every response, success or failure, before the code is checked.
            RxBus.getInstance().postSticky(new DismissLoadingDialogEvent(true));
            String code = tNetResponse.getCode();
            String msg = tNetResponse.getMessage();
            String error_msg = null;
            int errorCode = 0;


            // The string code "0" means success. A null or non-numeric code makes Integer.valueOf
            // throw NumberFormatException, which flatMap delivers as an error.
            if (Integer.valueOf(code) == 0) {
                return Observable.just(tNetResponse.getResult()); //返回一个包含指定元素的Observable  进行事件发射
            } else {
                // The lookup uses the separate error_code field, not code, so error_code decides
                // which message is chosen even when code is non-zero.
                errorCode = tNetResponse.getError_code();
                error_msg = tNetResponse.getMessage();
                Log.i("error_msg",String.valueOf(error_msg));
                // When AppData supplies a list, the first entry whose code equals errorCode
                // provides the message. If no entry matches, control falls through to the generic
                // error below, and the built-in table is never consulted.
                if (AppData.getInstance().getErrCodeMsgMap(mContext) != null) {
                    List<NetResponseErrCodeMsg> list = AppData.getInstance().getErrCodeMsgMap(mContext);
                    for (NetResponseErrCodeMsg netErrMsg :list){
                        if (errorCode == netErrMsg.getCode()) {
                            return Observable.error(new ApiException(tNetResponse.getError_code(), netErrMsg.getMsg()));
                        }
                    }
                } else {
                    // Used only when AppData has no list: for example, error_code 4001 yields
                    // ApiException(4001, session-timeout text); codes outside 4000–4008 break out
                    // to the generic error.
                    switch (errorCode) {
                        case 4000:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "服务内部错误"));
                        case 4001:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "会话超时"));
                        case 4002:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "UIM统一认证失败"));
                        case 4003:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "用户名或密码不正确"));
                        case 4004:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "密码错误超过限定次数"));
                        case 4005:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "该用户未注册当前设备,且不是超级设备"));
                        case 4006:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "输入的邮箱账号和系统保存的不一致"));
                        case 4007:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "该账号绑定设备数已达到上限"));
                        case 4008:
                            return Observable.error(new ApiException(tNetResponse.getError_code(), "暂无当前应用权限，请联系管理员"));
                        default:
                            break;
                    }
                }


            }

            // Being offline overrides the server message, so unmatched failures carry noNetWork
            // instead.
            if (!NetWorkUtils.isNetConnected(mContext)) {
                error_msg = noNetWork;
            }
            // The fallback for unmatched codes, carrying error_code and either the server message
            // or noNetWork.
            return Observable.error(new ApiException(tNetResponse.getError_code(), error_msg));
        }

    }
}
