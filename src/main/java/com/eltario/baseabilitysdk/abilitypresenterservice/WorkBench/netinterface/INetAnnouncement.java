/*
 * Retrofit contract for fetching announcements, posted as a map body to the shared "invoke" path
 * and emitted as an RxJava Observable.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.WorkBench.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.entity.workbench.AnnouncementModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface INetAnnouncement {
    /**
     * The path is relative, so the full address depends on the base URL of the Retrofit instance
     * that creates this interface.
     */
    @POST("invoke")
    Observable<NetResponse<AnnouncementModel>> getAnnouncementList(@Body Map<String, String> json);
}
