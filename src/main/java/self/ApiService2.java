/*
 * Retrofit service with two POST calls to a caller-given path, left unescaped by encoded = true;
 * one expects a BaseResponse envelope, the other encrypted data.
 */
package self;

import com.garvotor.epassbase.bean.BaseResponse;
import com.garvotor.epassbase.bean.EncrypteData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService2 {
    @POST("{url}")
    Observable<BaseResponse<Object>> postBaseResponse(@Path(value = "url", encoded = true) String url, @Body Object data);


    @POST("{url}")
    Observable<EncrypteData> postEncrypted(@Path(value = "url", encoded = true) String url, @Body Object data);
}
