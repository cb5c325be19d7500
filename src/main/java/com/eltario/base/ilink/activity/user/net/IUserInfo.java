package com.eltario.base.ilink.activity.user.net;

import com.eltario.base.ilink.activity.user.model.UserInfoModel;
import com.eltario.baseabilitysdk.NetWork.NetResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IUserInfo {
    /**
     * Retrofit sends the string map as the POST body to ums/invoke and returns a Call that yields
     * the user profile wrapped in NetResponse.
     */
    @POST("ums/invoke")
    Call<NetResponse<UserInfoModel>> getUserInfo(@Body Map<String, String> hmap);
}
