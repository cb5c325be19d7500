/*
 * Fetches the announcement list through the INetAnnouncement service and hands the unwrapped
 * result to a GetAnnouncementListCallBack after ResponseTransformer and SchedulerProvider have
 * processed the response. The params map is sent exactly as the caller built it; unlike the
 * workbench service, nothing such as the user code or extra JSON is added here.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.WorkBenchServiceImpl;

import android.content.Context;

import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.WorkBench.netinterface.INetAnnouncement;
import com.eltario.baseabilitysdk.entity.workbench.AnnouncementModel;
import com.eltario.baseabilitysdk.event.WorkBenchEvent.GetAnnouncementListCallBack;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class AnnouncementServiceImpl {
    /**
     * Eagerly created shared instance returned by getInstance; the class keeps no other state.
     */
    private static AnnouncementServiceImpl announcementServiceImpl = new AnnouncementServiceImpl();

    public static AnnouncementServiceImpl getInstance() {
        return announcementServiceImpl;
    }

    /**
     * 获取公告 列表
     *
     * @param context            上下文
     * @param params             请求参数
     * @param isShowError        是否显示错误
     * @param getAnnouncementListCallBack 回调
     */
    public void getAnnouncementList(final Context context, final HashMap<String, String> params, final boolean isShowError,
                             final GetAnnouncementListCallBack getAnnouncementListCallBack) {
        // A failure reaches doFailed with its message; ResponseTransformer may also show it,
        // depending on isShowError. On success the list is passed on unchanged, even when empty.
        NetAbilityService.getInstance().getService(INetAnnouncement.class).getAnnouncementList(params)
                .compose(new ResponseTransformer(context, isShowError).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<AnnouncementModel>>() {
                    @Override
                    public void accept(final List<AnnouncementModel> list) throws Exception {
                        // The callback receives the List that ResponseTransformer produced, passed
                        // straight through.
                        getAnnouncementListCallBack.doSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can be null for exceptions created without a message, so
                        // doFailed may receive null.
                        getAnnouncementListCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

}
