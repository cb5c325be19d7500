/*
 * Groups unrelated operations, such as personal OKR lookup, team-join applications and approvals,
 * group permission queries and the ZhiBo info fetch. Each one builds a new OthersServiceImpl and
 * forwards its arguments unchanged, and results arrive only through the BaseIntnetCallBack passed
 * in. No method except getCapListModel returns a value, and the class keeps no state between
 * calls.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.OthersServiceImpl;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model.OKRselfModel;
import com.eltario.baseabilitysdk.entity.imentity.GroupPermissionEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.entity.others.ZhiBoEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

public class OthersAbility implements CapListAbility {
    private String name = "others";
    private String ver = "1000";
    private String code = "Others";

    public OthersAbility() {
    }

    /**
     * okrId is passed straight on, and the result arrives as an OKRselfModel.
     */
    public void oneselfOKR(Context context, String phoneNum, String deviceid, boolean is_return, String okrId, BaseIntnetCallBack<OKRselfModel> callBack) {
        new OthersServiceImpl().oneselfOKR(context,phoneNum,deviceid,is_return,okrId,callBack);

    }

    /**
     * apply2Team, agree2JoinTeam and refuse2JoinTeam all take one GroupPermissionEntity and a Void
     * callback, so the entity alone carries the request data.
     */
    public void apply2Team(Context context, boolean isRetrun, GroupPermissionEntity myMap, BaseIntnetCallBack<Void> ResultCallBack){
          new OthersServiceImpl().apply2Team( context, isRetrun, myMap, ResultCallBack);
    }
    public void agree2JoinTeam(Context context, boolean isRetrun, GroupPermissionEntity myMap, BaseIntnetCallBack<Void> ResultCallBack){
          new OthersServiceImpl().agree2JoinTeam( context, isRetrun, myMap, ResultCallBack);
    }
    public void refuse2JoinTeam(Context context, boolean isRetrun, GroupPermissionEntity myMap, BaseIntnetCallBack<Void> ResultCallBack){
          new OthersServiceImpl().refuse2JoinTeam( context, isRetrun, myMap, ResultCallBack);
    }
    /**
     * The same entity type serves as both the query input and the delivered result.
     */
    public void queryIntoGroupPermitList(Context context, boolean isRetrun, GroupPermissionEntity myMap, BaseIntnetCallBack<GroupPermissionEntity> ResultCallBack){
          new OthersServiceImpl().queryIntoGroupPermitList( context, isRetrun, myMap, ResultCallBack);
    }

    public void getZhiBoInfo( Context mContext, boolean isReturn, BaseIntnetCallBack<ZhiBoEntity> callback) {
        new OthersServiceImpl().getZhiBoInfo(mContext,isReturn,callback);
    }


    /**
     * Unlike the other abilities, this one does not build a model from its fields. It returns
     * null, so callers that collect capability models get null for it.
     */
    @Override
    public CapListModel getCapListModel() {
        return null;

    }
}
