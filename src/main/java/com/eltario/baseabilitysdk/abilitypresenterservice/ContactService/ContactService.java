/*
 * Static entry points for contact and organization operations: department and member lists, user
 * lookups, personal records, phone numbers, work status, friends and join-organization requests.
 * Every method passes its arguments unchanged and in the same order to the ContactServiceImpl
 * singleton and returns nothing, so any result must come back through a callback argument or by
 * some other route of the implementation. The class holds no state, so nothing here requires the
 * calls to happen in a particular order.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.ContactService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.ContactServiceImpl;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback.ShowPhoneNumCallBack;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.NewMemberModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.PagingDataEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.SearchOrgInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SyncContactsUserModel;
import com.eltario.baseabilitysdk.event.ContactEvent.AddNewFriendCallBack;
import com.eltario.baseabilitysdk.event.ContactEvent.GetUserInfoByPhoneCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.GetCurrentDeptCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListWithPathCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.HashMap;

/**
 * 数据服务能力
 */

public class ContactService {
    /**
     * 获取指定父组织下人员信息列表
     *
     * @param inVaild 是否允许缓存本地连接读取
     * @param callBack 回调方法
     */
    public static void getDeptList(Context context, String baseUrl, String tenantCode, String userCode, String isRefsh,boolean inVaild, GetDeptListCallBack callBack){
        // The refresh flag is a String here, as it is in getDeptListType, getUserInfoList,
        // getPersonResume, getCurrentDeptList and showPhoneNumber, while every other method takes
        // a boolean. Callers must follow each signature rather than assume one convention.
        ContactServiceImpl.getInstance().getDeptList(context,baseUrl, tenantCode, userCode,isRefsh, inVaild, callBack);
    }
    /**
     * 获取指定父组织下部门信息列表
     *
     * @param inVaild 是否允许缓存本地连接读取
     * @param callBack 回调方法
     */
    public static void getDeptListType(Context context, String baseUrl, String tenantCode, String userCode,
                                       String isRefsh, int type, boolean inVaild, GetDeptListWithPathCallBack callBack){
        // type is an int that is passed through without any range check, so every value reaches
        // the implementation unfiltered.
        ContactServiceImpl.getInstance().getDeptListType(context,baseUrl, tenantCode, userCode,isRefsh,type, inVaild, callBack);
    }

    /**
     * 获取当前组织为"用户编码" 下某人员详细信息
     *
     * @param inVaild 是否允许缓存本地连接读取
     */
    public static void getUserInfoList(Context context, String baseUrl, String tenantCode, String isRefsh, boolean inVaild){
        // There is neither a callback nor a return value, so nothing in this signature tells the
        // caller whether the call worked. The same holds for the other callback-free methods
        // below.
        ContactServiceImpl.getInstance().getUserInfoList(context,baseUrl, tenantCode,isRefsh, inVaild);
    }
    /**
     * 获取用户基本信息接口
     *
     * @param userCode 取用户编码
     * @param inVaild  是否允许缓存读取,true:不允许，否则允许
     * @param baseIntnetCallBack 回调方法
     */
        public static void getUserInfoByUserCode(Context context, String userCode, boolean inVaild, BaseIntnetCallBack<UsersCacheEntity> baseIntnetCallBack){
        // The callback type, UsersCacheEntity, is the same payload type that
        // INetContact.getUserInfoByUserCode declares.
        ContactServiceImpl.getInstance().getUserInfoByUserCode(context,userCode, inVaild, baseIntnetCallBack);
    }

    /**
     * 获取当前用户详细信息
     *
     * @param userCode 传递用户编码，用户查询当前登录用户
     */
 
    public static void getPersonResume(Context context,String fmIID, String userCode, String isrrefsh, boolean inVaild){
        // Neither fmIID nor userCode is checked for null or empty at this layer.
        ContactServiceImpl.getInstance().getPersonResume(context,fmIID,userCode,isrrefsh, inVaild);
    }

    /**
     * 获取附近的组织
     *
     * @param userCode 用户编码
     */
  
    public static void getNearOrganization(Context context,String fmIID, String userCode, boolean isrrefsh ){
        ContactServiceImpl.getInstance().getNearOrganization(context,fmIID, userCode, isrrefsh);
    }

    /**
     * 获取附近的人员
     *
     * @param userCode 用户编码
     */
 
    public static void getNearPersion(Context context,String fmIID, String userCode, boolean isrrefsh ){
        ContactServiceImpl.getInstance().getNearPersion(context,fmIID, userCode, isrrefsh);
    }

    /**
     * 人员登录检查
     */
  
    public static void checkPersion(Context context, String fmIID, String userCode, String mobileToken, boolean isrrefsh){
        // mobileToken goes to the implementation untouched; this facade neither checks it nor
        // stores it.
        ContactServiceImpl.getInstance().checkPersion(context,fmIID, userCode, mobileToken, isrrefsh);
    }

    /**
     * 保存常用住联系人
     *
     * @param personCode 保存联系人用户编码
     */
  
    public static void recordCommonUser(Context context, String fmIID, String personCode, DepartmentModel parentCodes, boolean isrrefsh){
        // parentCodes is a whole DepartmentModel, not a code string, so the caller must pass the
        // model object it already holds.
        ContactServiceImpl.getInstance().recordCommonUser(context, fmIID, personCode, parentCodes, isrrefsh);
    }

    /**
     * 获取个人档案
     *
     * @param userCode 用户编码
     * @param isrrefsh 是否允许缓存本地连接读取
     */
    public static void getPersonRecord(Context context, String fmIID, String userCode, String key,boolean isrrefsh){
        ContactServiceImpl.getInstance().getPersonRecord(context,fmIID, userCode, key, isrrefsh);
    }

    /**
     * key 为请求参数，inVaild为是否允许缓存本地连接读取
     * @param managementCode 人员工号
     */
    public static void getRecordInfo(Context context,String fmIID,String managementCode, int mode, String msg, boolean inVaild){
        // mode and msg are passed on unchanged, and this layer gives mode no meaning of its own.
        ContactServiceImpl.getInstance().getRecordInfo(context, fmIID,managementCode, mode, msg,inVaild);
    }

    /**
     * 获取当前组织下第页数据
     *
     * @param inVaild 是否允许缓存本地连接读取
     * @param callBack 回调方法
     */
 
    public static void getCurrentDeptList(Context context, String fmIID, String userCode, String isrrefsh, String orgCode,boolean inVaild, GetCurrentDeptCallBack callBack){
        // userCode, isrrefsh and orgCode are three Strings in a row, so putting them in the wrong
        // order still compiles. The order has to be kept by hand.
        ContactServiceImpl.getInstance().getCurrentDeptList(context,fmIID, userCode, isrrefsh, orgCode,inVaild, callBack);
    }

    /**
     * 组织下搜索
     *
     * @param callBack 回调函数
     */
    public static void search(Context context,String fmIID,String userCode, String orgCode, boolean inVaild, SearchPersonByOrgCallBack callBack){
        // userCode and orgCode are adjacent Strings, so the compiler cannot catch them being
        // swapped.
        ContactServiceImpl.getInstance().search(context,fmIID, userCode, orgCode,inVaild, callBack);
    }

    /**
     * 查看手机号码
     */
 
    public static void showPhoneNumber(Context context, String fmIID, String userCode, String isrrefsh, String mobileToken,boolean inVaild, ShowPhoneNumCallBack callBack){
        // isrrefsh and mobileToken are adjacent Strings, so swapping them compiles without
        // warning.
        ContactServiceImpl.getInstance().showPhoneNumber(context,fmIID, userCode, isrrefsh, mobileToken,inVaild,callBack);
    }

    /**
     * 获取组织下人员集合
     *
     * @param orgCode 当前用户的orgCode
     * @param callBack 回调函数
     */
 
    public static void getDeptMemberListByOrgIds(Context context,String fmIID,String orgCode,String userCode,boolean isrrefsh,GetDeptListCallBack callBack){
        // orgCode comes before userCode here, which is the reverse of search and
        // getCurrentDeptList. Since both are Strings, a caller copying those signatures would swap
        // them silently.
        ContactServiceImpl.getInstance().getDeptMemberListByOrgIds(context,fmIID,orgCode,userCode,isrrefsh,callBack);
    }

    /**
     * 定制用户名片
     *
     * @param userCode 当前用户的编码
     */
    public static void customMadeUserCard(Context context, String userCode, boolean isrefsh, BaseIntnetCallBack callBack){
        // The BaseIntnetCallBack here is raw, so the compiler does not check the callback's
        // payload type.
        ContactServiceImpl.getInstance().customMadeUserCard( context,  userCode, isrefsh,  callBack);

    }

    /**
     * 获取工作状态列表
     *
     * @param param1 参数表,key 为请求参数
     * @param inVaild 是否允许缓存本地连接读取
     */
    public static void getWorkStatusList(Context context,String fmIID,String userCode,HashMap<String, Object> param1, boolean inVaild){
        // The HashMap is handed on by reference and is not copied at this layer.
        ContactServiceImpl.getInstance().getWorkStatusList( context,fmIID, userCode, param1, inVaild);
    }
    /**
     * 更新状态描述
     *
     * @param param 新的状态描述内容
     */

    public static void updateStatusDesc(Context context,String fmIID,String userCode,HashMap<String, Object> param,boolean isrefsh,boolean inVaild){
        // isrefsh and inVaild are adjacent booleans, so swapping them compiles silently.
        ContactServiceImpl.getInstance().updateStatusDesc( context,fmIID, userCode,param,isrefsh,inVaild);
    }

    /**
     * 通过IM id获取用户信息
     *
     * @param imId IM id
     * @param callBack 回调函数
     */
    public static void getUserInfoByIMId(Context context, String imId, boolean isrrefsh, BaseIntnetCallBack<EmployeeModel> callBack){
        // The callback is typed to EmployeeModel, the same payload type that
        // INetContact.getUserInfoByIMId declares.
        ContactServiceImpl.getInstance().getUserInfoByIMId(context,imId, isrrefsh, callBack);
    }
    /**
     * 同步用户信息整个包圈标准读取
     *
     * @param tenantCode 租户编码
     * @param userCode 用户编码
     * @param isrefsh   是否需要加载中
     * @param baseIntnetCallBack 回调函数
     */
    public static void getAllContactsUsersByTenantCode(Context context, String tenantCode, String userCode, boolean isrefsh, BaseIntnetCallBack<SyncContactsUserModel> baseIntnetCallBack){
        // The callback receives SyncContactsUserModel, the payload type that
        // INetContact.syncContactsUsers declares.
        ContactServiceImpl.getInstance().getAllContactsUsersByTenantCode(context,tenantCode,userCode,isrefsh,baseIntnetCallBack);
    }

    /**
     * 根据手机号查询用户接口
     *
     * @param params
     * @param UserCode 组织编码
     * @param inVaild   是否允许加载本地数据
     */
    public static void getUserInfoByPhone(Context context, String fmIID, String UserCode, String params, boolean inVaild, GetUserInfoByPhoneCallBack callBack){
        // The lookup value arrives as the String params, not as a map. fmIID, UserCode and params
        // are three adjacent Strings whose order the compiler cannot check.
        ContactServiceImpl.getInstance().getUserInfoByPhone(context,fmIID,UserCode,params,inVaild,callBack);
    }

    public static void addFriend(Context context, String fmIID, String userCode, String friendCode, String userName, String userPic, String tenantCode, String tenantName, String tenantPict, Integer type, String friendName, String friendPic, String isupdate, boolean inVaild, AddNewFriendCallBack callBack){
        // Fifteen arguments, eleven of them Strings, are passed on by position. type is a boxed
        // Integer, so a null can be passed and will reach the implementation.
        ContactServiceImpl.getInstance().addFriend(context, fmIID,userCode,friendCode, userName, userPic, tenantCode, tenantName, tenantPict, type, friendName, friendPic, isupdate,inVaild,callBack);
    }
    /**
     * 异步缓存用户数据到本地
     * @param tenantCode        组织编码
     * @param userCode          用户编码
     * @param lastModifyTime    最后本地修改时间
     * @param baseCallBack      返回结果
     */
    public static void sendMutualData(Context context, boolean inVaild,String tenantCode, String userCode, String lastModifyTime, BaseCallBack baseCallBack){
        // lastModifyTime is a String and is not parsed or checked here. From this method to the
        // end of the class, inVaild comes second in the argument list instead of near the end.
        ContactServiceImpl.getInstance().sendMutualData(context, inVaild,tenantCode, userCode, lastModifyTime,baseCallBack);
    }
    /**
     * There is no callback and no return value. The boolean, named intnet here, sits where the
     * neighbouring methods put inVaild.
     */
    public static void topThirtyByUser(Context context, boolean intnet){
        ContactServiceImpl.getInstance().topThirtyByUser(context,intnet);
    }
    public static void getTenantByName(Context context,boolean inVaild,String tenantName,BaseIntnetCallBack<SearchOrgInfoModel> callBack){
        ContactServiceImpl.getInstance().getTenantByName(context,inVaild, tenantName, callBack);
    }
    /**
     * baseUrl, tenantCode and result are three adjacent Strings passed by position.
     */
    public static void replyJoinOrg(Context context,boolean inVaild,String baseUrl,String tenantCode, String result,BaseCallBack callBack){
        ContactServiceImpl.getInstance().replyJoinOrg(context,inVaild, baseUrl, tenantCode,result,callBack);
    }

    /**
     * pageSize and pageCount are not bounds-checked here, so zero or negative values reach the
     * implementation unchanged.
     */
    public static void acceptList(Context context,boolean inVaild,int pageSize,int pageCount,BaseIntnetCallBack<PagingDataEntity<NewMemberModel>> baseIntnetCallBack){
        ContactServiceImpl.getInstance().acceptList(context,inVaild,pageSize,pageCount,baseIntnetCallBack);
    }
    /**
     * 接收加入组织的入伍申请
     * @param params  参数项：userCode、tenantCode、result
     */
    public static void acceptJoinOrg(Context context,boolean inVaild,HashMap<String,String> params,BaseCallBack baseCallBack){
        // The map is passed on as given, so a missing key is not detected at this layer.
        ContactServiceImpl.getInstance().acceptJoinOrg(context,inVaild,params,baseCallBack);
    }
    /**
     * 清空通讯录接收加入组织成员接口
     * @param userCode 用户编码
     */
    public static void clearAcceptRecord(Context context,boolean inVaild,String userCode,BaseCallBack baseCallBack){
        // Results come back through BaseCallBack instead of a typed BaseIntnetCallBack.
        ContactServiceImpl.getInstance().clearAcceptRecord(context, inVaild,userCode, baseCallBack);
    }
}
