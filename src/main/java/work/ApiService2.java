/*
 * Retrofit interface that SessionRequester.sendRequest uses to POST a body to a relative path
 * given by the caller. The reply comes back as an RxJava Observable, either a wrapped BaseResponse
 * or an EncrypteData payload.
 */
package work;

import com.garvotor.epassbase.bean.BaseResponse;
import com.garvotor.epassbase.bean.EncrypteData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService2 {


    /**
     * encoded = true stops Retrofit from percent-escaping the slashes in paths such as
     * "/epass-api/api/jwt/verify".
     */
    @POST("{url}")
    Observable<BaseResponse<Object>> postForResult(@Path(value = "url", encoded = true) String path, @Body Object body);

    @POST("{url}")
    Observable<EncrypteData> postEncrypted(@Path(value = "url", encoded = true) String path, @Body Object body);


}
