/*
 * Generic request callback that receives the raw JSON on success, a parsed list of T, or an error
 * message.
 */
package com.eltario.baseabilitysdk.requestcenter;

import java.util.List;

public interface BaseIntnetCallBack<T> {

    //请求成功(原始json)
    void doSuccess(String json) ;

    //返回成功数据(实体集合数据)
    void doSuccessData(List<T> data);

    //请求失败
    void doFailed(String error);

}
