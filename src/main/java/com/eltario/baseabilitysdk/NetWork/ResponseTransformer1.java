/*
 * A static variant of response unwrapping that needs no context and has no loading dialog or RxBus
 * events. Upstream failures go through CustomException.handleException with a null context. The
 * string code "0" emits the result, and any other code becomes an ApiException with that numeric
 * code and the server message.
 */
package com.eltario.baseabilitysdk.NetWork;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.List;

public class ResponseTransformer1 {

    //统一处理
    public static  <T> ObservableTransformer<NetResponse<T>, List<T>> handleResult() {

        return new ObservableTransformer<NetResponse<T>, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(Observable<NetResponse<T>> upstream) {
                // Error conversion comes first, so ApiExceptions from ResponseFunction are not
                // passed back through CustomException.
                return upstream.onErrorResumeNext(new ErrorResumeFunction())
                        .flatMap(new ResponseFunction());
            }
        };
    }


    /**
     * 这里主要处理服务器返回失败的情况
     * 包括网络请求连接都没有发起的情况
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends NetResponse<T>>> {
        @Override
        public ObservableSource<? extends NetResponse<T>> apply(Throwable e) throws Exception {
            return Observable.error(CustomException.handleException(e, null));
        }
    }


    /**
     * 这里主要处理业务相关返回信息，
     * 首层处理
     */
    private static class ResponseFunction<T> implements Function<NetResponse<T>, ObservableSource<List<T>>> {
        @Override
        public ObservableSource<List<T>> apply(NetResponse<T> tNetResponse) throws Exception {
            //code is a server defined code,so I make it Integer
            String code = tNetResponse.getCode();
            // A null or non-numeric code throws NumberFormatException here, which flatMap turns
            // into an error.
            if (Integer.valueOf(code) == 0) {
                return Observable.just(tNetResponse.getResult()); //返回一个包含指定元素的Observable  进行事件发射
            } else {
                // Unlike ResponseTransformer, the exception carries code itself rather than
                // error_code and uses the server message directly, with no lookup table.
                return Observable.error(new ApiException(Integer.valueOf(code), tNetResponse.getMessage()));  //返回一个异常信息的Observable 进行错误传递
            }
        }

    }
}
