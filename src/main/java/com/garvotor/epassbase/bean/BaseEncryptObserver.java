/*
 * Handles RxJava responses whose payload arrives encrypted inside EncrypteData. onNext decrypts
 * field U with a key read from shared preferences and parses the plain text as BaseResponse. It
 * then routes the result to onSuccess, or passes the code to a.a().a(...) and then calls
 * onCodeError. onSubscribe calls onRequestStart, and both onNext and onError call onRequestEnd
 * first, so subclasses get paired start and end hooks.
 */
package com.garvotor.epassbase.bean;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.widget.Toast;

import base.a;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassbase.util.auth.V2SignUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseEncryptObserver implements Observer<EncrypteData> {

    /**
     * onNext reads the key through it and onFailure's toast uses it; the no-argument constructor
     * leaves it null.
     */
    public Context mContext;

    public BaseEncryptObserver(Context context) {
        this.mContext = context;
    }

    public BaseEncryptObserver() {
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
            // Only these four exception types count as network errors and trigger the toast;
            // exceptions thrown by onFailure are caught here so they do not escape onError.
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
    public void onNext(EncrypteData baseResponse) {
        onRequestEnd();
        // With no stored key, the empty string is passed to decrypt.
        String key = (String) SPUtils.get(mContext, "bambooclound_key_encrypt", "");
        String data = baseResponse.getU();
        String s = V2SignUtil.decrypt(data, key);
        BaseResponse response = JSON.parseObject(s, BaseResponse.class);
        // A null parse result ends onNext silently, with no callback to the subclass.
        if (null == response) {
            return;
        }
        if (response.isSuccess()) {

            try {
                onSuccess(response.getBody());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // Both calls share one try, so if a.a().a(...) throws, onCodeError is skipped.
                a.a().a(mContext, response.getCode(), response);
                onCodeError(response.getCode(), response.getMessage(), response.getBody());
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
        if (errorNetWork) {
            Toast.makeText(mContext, "网络连接出错，请检查后台地址或者本地网络状况", Toast.LENGTH_SHORT).show();
        }
        LogUtil.getInstance().e("请求错误：" + e.getMessage());
    }
}
