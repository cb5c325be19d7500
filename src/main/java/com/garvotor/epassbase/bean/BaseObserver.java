/*
 * Handles RxJava responses that arrive as BaseResponse<T>, with no decryption step. It follows the
 * same lifecycle as the encrypted variant: onSubscribe calls onRequestStart, and onNext and
 * onError each call onRequestEnd before routing. Successful responses go to onSuccess, while error
 * codes go to a.a().a(...) and then to onCodeError.
 */
package com.garvotor.epassbase.bean;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.widget.Toast;

import base.a;

import com.garvotor.epassbase.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    /**
     * Used for the network-error toast and the a.a().a(...) call; the no-argument constructor
     * leaves it null.
     */
    public Context mContext;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        onRequestEnd();
        try {
            // These four exception types mark a network failure; anything else reaches onFailure
            // with false and is only logged.
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                onFailure(e, true);
            } else {
                onFailure(e, false);

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        onRequestEnd();
        // Every response is logged through toString at error level before the success check.
        LogUtil.getInstance().e("获取数据：" + baseResponse.toString());
        if (baseResponse.isSuccess()) {
            try {
                // Exceptions from onSuccess are caught and printed, so a failing callback does not
                // reach this observer's onError.
                onSuccess(baseResponse.getBody());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // If a.a().a(...) throws, onCodeError is skipped, since both calls share one try.
                a.a().a(mContext, baseResponse.getCode(), baseResponse);
                onCodeError(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getBody());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRequestStart() {
    }

    public void onRequestEnd() {
    }

    public abstract void onSuccess(Object data);

    public abstract void onCodeError(String code, String message, Object data);

    public void onFailure(Throwable e, boolean errorNetWork) {
        // With a null mContext, Toast.makeText throws on a network error; onError's catch then
        // prints that exception.
        e.printStackTrace();
        if (errorNetWork) {
            Toast.makeText(mContext, "网络连接出错，请检查后台地址或者本地网络状况", Toast.LENGTH_SHORT).show();
        }
        LogUtil.getInstance().e("请求错误：" + e.getMessage());
    }
}
