/*
 * Declares only a nested callback that receives either a data payload or an error code and
 * message.
 */
package self;

/**
 * 个人服务接口的请求方（SelfServiceApi），回调处理类记下创建它的请求方
 */
public interface ApiClient {

    /**
     * 请求结果回调
     */
    interface ApiCallback {
        void onSuccess(Object data);

        void onError(String errorCode, String errorMsg);
    }
}
