/*
 * Retrofit interface for POST calls whose relative path is supplied at call time. encoded = true
 * keeps slashes in that path unescaped. One method returns the plain response envelope, the other
 * the encrypted payload wrapper.
 */
package auth;

import com.garvotor.epassbase.bean.BaseResponse;
import com.garvotor.epassbase.bean.EncrypteData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit网络请求接口定义。
 */
public interface AuthApi {

    @POST("{url}")
    Observable<BaseResponse<Object>> postRequest(
            @Path(value = "url", encoded = true) String url,
            @Body Object params
    );

    @POST("{url}")
    Observable<EncrypteData> postEncryptedRequest(
            @Path(value = "url", encoded = true) String url,
            @Body Object encryptedParams
    );
}
