/*
 * Callbacks for one network request; onSuccess receives both the response wrapper and its result,
 * typed as a list of lists of T.
 */
package com.eltario.baseabilitysdk.net;

import com.eltario.baseabilitysdk.NetWork.NetResponse;

import java.util.List;

public interface ResponseResult<T> {

    /**
     * 请求结束
     */

    void onCompleted();

    /**
     * 请求失败
     */

    void onError();

    /**
     * 请求成功
     */

    void onSuccess(NetResponse<List<T>> response, List<List<T>> resultList);
}
