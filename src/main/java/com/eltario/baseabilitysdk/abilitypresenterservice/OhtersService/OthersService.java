/*
 * Contract for several unrelated requests: live-stream info, group join requests and approvals,
 * and a personal OKR query. Each takes a Context and an isDialogShow flag, and each reports back
 * only through a BaseIntnetCallBack typed to its result.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.OhtersService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model.OKRselfModel;
import com.eltario.baseabilitysdk.entity.imentity.GroupPermissionEntity;
import com.eltario.baseabilitysdk.entity.others.ZhiBoEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

public interface OthersService {
    void getZhiBoInfo(Context context, boolean isDialogShow, BaseIntnetCallBack<ZhiBoEntity> baseIntnetCallBack);

    /**
     * GroupPermissionEntity is both the request input and the result type of the list query.
     */
    void queryIntoGroupPermitList(Context context, boolean isDialogShow, GroupPermissionEntity entity, BaseIntnetCallBack<GroupPermissionEntity> baseIntnetCallBack);
    void apply2Team(Context context, boolean isDialogShow, GroupPermissionEntity entity, BaseIntnetCallBack<Void> baseIntnetCallBack);
    void agree2JoinTeam(Context context, boolean isDialogShow, GroupPermissionEntity entity, BaseIntnetCallBack<Void> baseIntnetCallBack);
    void refuse2JoinTeam(Context context, boolean isDialogShow, GroupPermissionEntity entity, BaseIntnetCallBack<Void> baseIntnetCallBack);
    /**
     * Unlike the group methods, this takes tenantId, userId and employeeId as separate strings
     * instead of an entity.
     */
    void oneselfOKR(Context context,String tenantId, String userId, boolean isDialogShow, String employeeId, BaseIntnetCallBack<OKRselfModel> baseIntnetCallBack);
}
