/*
 * Callback contract for loading announcements: on success the implementation receives the list of
 * AnnouncementModel items, and any other methods come from BaseCallBack.
 */
package com.eltario.baseabilitysdk.event.WorkBenchEvent;

import com.eltario.baseabilitysdk.entity.workbench.AnnouncementModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

import java.util.List;

/**
 * 描述：获取公告回调接口
 *
 */

public interface GetAnnouncementListCallBack extends BaseCallBack {
    void doSuccess(List<AnnouncementModel> data);
}
