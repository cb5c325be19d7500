package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback.ShowPhoneNumCallBack;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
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

/**  通讯录能力
 * @className : ContactAbility
 */
public class ContactAbility implements CapListAbility {

    /**
     * 描述：获取机构-人员列表信息
     *
     * @param primaryKey     tenantCode
     * @param orgId          根据orgId 展开本级信息
     * @param userCode       登录的userCode
     * @param isShowProgress 进度条是否显示
     */
    public void getDeptList(Context context, String primaryKey, String orgId, String deptId, String userCode, boolean isShowProgress, GetDeptListCallBack getDeptListCallBack) {
        // Methods here forward their arguments unchanged, in the same order, to the static
        // ContactService. A result reaches the caller only through a callback parameter, when the
        // method has one.
        ContactService.getDeptList(context, primaryKey, orgId, deptId, userCode, isShowProgress, getDeptListCallBack);
    }

    /**
     * 描述：通过人员Id获取行政（综合、班组）机构信息和业务（内网委案、内网代案）机构信息
     *
     * @param primaryKey     tenantCode
     * @param orgId          从上面人员信息（财务人员中）取
     * @param userCode       获取人员信息的用户
     * @param isShowProgress 观察者 是否显示进度条
     */
    public void getDeptListType(Context context, String primaryKey, String orgId, String deptId, String userCode, int type, boolean isShowProgress, GetDeptListWithPathCallBack getDeptListWithPathCallBack) {
        // type is not checked here; any int is passed straight to the service.
        ContactService.getDeptListType(context, primaryKey, orgId, deptId, userCode, type, isShowProgress, getDeptListWithPathCallBack);
    }

    /**
     * 描述：获取机构-人员列表信息(只显示本级信息)
     *
     * @param primaryKey     tenantCode
     * @param orgId          根据orgId 展开本级信息
     * @param userCode       登录的userCode
     * @param isShowProgress 进度条是否显示
     */
    public void getCurrentDeptList(Context context, String primaryKey, String orgId, String deptId, String userCode, boolean isShowProgress, GetCurrentDeptCallBack getCurrentDeptCallBack) {
        ContactService.getCurrentDeptList(context, primaryKey, orgId, deptId, userCode, isShowProgress, getCurrentDeptCallBack);
    }

    /**
     * 描述：获取人员信息
     *
     * @param primaryKey     tenantCode
     * @param userCode       获取人员信息的用户
     * @param orgId          根据orgId 展开本级信息
     * @param isShowProgress 进度条是否显示
     */
    public void getUserInfoList(Context context, String primaryKey, String orgId, String userCode, boolean isShowProgress) {
        // There is no callback parameter, so nothing is handed back to the caller from this call.
        ContactService.getUserInfoList(context, primaryKey, orgId, userCode, isShowProgress);
    }

    /**
     * 通过人员Code查询缓存用户信息
     *
     * @param context
     * @param userCode
     */
    public void getUserInfoByUserCode(Context context, String userCode, boolean isShowProgress, BaseIntnetCallBack<UsersCacheEntity> iBaseIntnetCallBack) {
        // Unlike most methods here, no primaryKey is sent; the lookup uses userCode alone.
        ContactService.getUserInfoByUserCode(context, userCode, isShowProgress, iBaseIntnetCallBack);
    }

    /**
     * 描述：电话
     *
     * @param primaryKey
     * @param orgId          从上面人员信息（财务人员中）取
     * @param userCode
     * @param isShowProgress 观察者 是否显示进度条
     */
    public void showPhoneNumber(Context context, String primaryKey, String orgId, String deptId, String userCode, boolean isShowProgress, ShowPhoneNumCallBack showPhoneNumCallBack) {
        ContactService.showPhoneNumber(context, primaryKey, orgId, deptId, userCode, isShowProgress, showPhoneNumCallBack);
    }

    /**
     * 功能描述: 记录查看次数
     * @param: context
     * @param: userAuth
     * @param: csid
     * @param: deptInfo
     * @param: dept 是否是部门调用的
     */
    public void recordCommonUser(Context context, String userAuth, String csid, DepartmentModel deptInfo, boolean dept) {
        ContactService.recordCommonUser(context, userAuth, csid, deptInfo, dept);
    }

    /**
     * 描述：查看个人资料
     *
     * @param primaryKey 通讯录主键
     * @param orgId      组织机构主键
     * @param userCode   用户主键
     */
    public void getPersonResume(Context context, String primaryKey, String orgId, String userCode, boolean isShowProgress) {
        // Takes no callback, so the caller gets no result through this method.
        ContactService.getPersonResume(context, primaryKey, orgId, userCode, isShowProgress);
    }

    /**
     * 描述：最近使用过的机构
     *
     * @param primaryKey 通讯录主键
     * @param userCode   用户主键
     */
    public void getNearOrganization(Context context, String primaryKey, String userCode, boolean isShowProgress) {
        // Like getUserInfoList, there is no callback for the result.
        ContactService.getNearOrganization(context, primaryKey, userCode, isShowProgress);
    }

    /**
     * 描述：修改使用过的组织Count
     *
     * @param primaryKey 通讯录主键
     * @param userCode   用户主键
     */
    public void setNearOrganization(Context context, String primaryKey, String userCode, String orgCode, boolean isShowProgress) {
    }

    /**
     * 描述：最近和我联系人
     *
     * @param primaryKey     通讯录主键
     * @param userCode       用户主键
     * @param isShowProgress 观察者 是否显示进度条
     */
    public void getNearPersion(Context context, String primaryKey, String userCode, boolean isShowProgress) {
        // No callback is taken; the caller receives nothing from this call.
        ContactService.getNearPersion(context, primaryKey, userCode, isShowProgress);
    }

    /**
     * 描述：通过人员Id获取行政（综合、班组）机构信息和业务（内网委案、内网代案）机构信息
     *
     * @param primaryKey tenantCode
     * @param orgId      从上面人员信息（财务人员中）取
     * @param userCode   获取人员信息的用户
     */
    public void checkPersion(Context context, String primaryKey, String orgId, String userCode, boolean isShowProgress) {
        // No callback is taken here either.
        ContactService.checkPersion(context, primaryKey, orgId, userCode, isShowProgress);
    }

    /**
     * 描述：在机构内搜索人员
     *
     * @param primaryKey tenantCode
     * @param orgId      从上面人员信息（财务人员中）取
     * @param userCode   获取人员信息的用户
     */
    public void search(Context context, String primaryKey, String orgId, String userCode, boolean isShowProgress, SearchPersonByOrgCallBack searchPersonByOrgCallBack) {
        // The result comes back only through searchPersonByOrgCallBack.
        ContactService.search(context, primaryKey, orgId, userCode, isShowProgress, searchPersonByOrgCallBack);
    }

    /**
     * 描述：查询人的记录
     *
     * @param primaryKey 通讯录主键
     * @param orgId      组织机构主键
     * @param userCode   用户主键
     */
    public void getPersonRecord(Context context, String primaryKey, String orgId, String userCode, boolean isShowProgress) {
        // No callback is taken; the record is not returned to the caller here.
        ContactService.getPersonRecord(context, primaryKey, orgId, userCode, isShowProgress);
    }

    /**
     * 功能描述: 获取记录
     * @param: context
     * @param: primaryKey
     * @param: code
     * @param: type  0 委案记录
     * @param: type  1 业务案记录
     */
    public void getRecordInfo(Context context, String primaryKey, String code, int type, String orgId, boolean isShowProgress) {
        // Values of type other than the two documented are not rejected here; they are forwarded
        // unchanged.
        ContactService.getRecordInfo(context, primaryKey, code, type, orgId, isShowProgress);
    }

    /**
     * 描述：获取机构人员列表信息
     *
     * @param primaryKey     tenantCode
     * @param userCode       登录的userCode
     * @param isShowProgress 进度条是否显示
     */
    public void getDeptMemberListByOrgIds(Context context, String primaryKey, String userCode, String orgIds, boolean isShowProgress, GetDeptListCallBack getDeptListCallBack) {
        // orgIds is one String passed as is. Any joining of several ids is left to the caller.
        ContactService.getDeptMemberListByOrgIds(context, primaryKey, userCode, orgIds, isShowProgress, getDeptListCallBack);
    }

    /**
     * 描述：获取人员列表及状态
     *
     * @param primaryKey     tenantCode
     * @param userCode       登录的userCode
     * @param isShowProgress 进度条是否显示
     */
    public void getWorkStatusList(Context context, String primaryKey, String userCode, HashMap<String, Object> params, boolean isShowProgress) {
        // The params map is passed by reference, so the service works on the caller's own map.
        ContactService.getWorkStatusList(context, primaryKey, userCode, params, isShowProgress);
    }

    /**
     * 状态修改
     *
     * @param primaryKey     tenantCode
     * @param userCode       登录的userCode
     * @param isShowProgress 进度条是否显示
     */
    public void updateStatusDesc(Context context, String primaryKey, String userCode, HashMap<String, Object> params, boolean isShowProgress, boolean needCache) {
        // needCache is forwarded unchanged; what it controls is decided by ContactService.
        ContactService.updateStatusDesc(context, primaryKey, userCode, params, isShowProgress, needCache);
    }

    /**
     * 功能描述: 根据IM账号获取用户信息
     * @param: accid IM账号
     * @param: isShowProgress
     * @param: baseIntnetCallBack   返回用户信息实体
     * return: {@link EmployeeModel}
     */
    public void getUserInfoByIMId(Context context, String accid, boolean isShowProgress, BaseIntnetCallBack<EmployeeModel> baseIntnetCallBack) {
        // The lookup uses the IM account alone; neither primaryKey nor userCode is sent.
        ContactService.getUserInfoByIMId(context, accid, isShowProgress, baseIntnetCallBack);
    }

    public void getAllContactsUsersByTenantCode(Context context, String primaryKey, String userCode, boolean isShowProgress, BaseIntnetCallBack<SyncContactsUserModel> baseIntnetCallBack) {
        // The whole tenant's contacts, selected by primaryKey, come back as one
        // SyncContactsUserModel through the callback.
        ContactService.getAllContactsUsersByTenantCode(context, primaryKey, userCode, isShowProgress, baseIntnetCallBack);
    }

    /**
     * 描述：通过手机号查询
     *
     * @param primaryKey     tenantCode
     * @param userCode       登录的userCode
     * @param phoneNumber    手机号
     * @param isShowProgress 进度条是否显示
     */
    public void getUserInfoByPhone(Context context, String primaryKey, String userCode, String phoneNumber, boolean isShowProgress, GetUserInfoByPhoneCallBack getUserInfoByPhoneCallBack) {
        ContactService.getUserInfoByPhone(context, primaryKey, userCode, phoneNumber, isShowProgress, getUserInfoByPhoneCallBack);
    }


    /**
     * @param primaryKey     tenantCode
     * @param userCode       登陆人code
     * @param friendUserCode 添加人员code
     * @param orgCode        所在机构
     * @param groupGnodeId   所在群组gnodeid
     * @param addPerMsg      添加描述
     * @param nickName       昵称备注
     * @param displayMobile  显示手机 0：展示手机；
     * @param quick          分组 （1：最近联系人 0：我的好友 2.新的朋友 ）
     * @param phoneNumber    手机号码
     * @param groupNickName  添加群备注{displayName}
     * @param friendName
     * @param isShowProgress
     */
    public void addFriend(Context context, String primaryKey, String userCode, String friendUserCode, String orgCode, String groupGnodeId, String addPerMsg, String nickName, String displayMobile, Integer quick, String phoneNumber, String groupNickName, String friendName, boolean isShowProgress, AddNewFriendCallBack addNewFriendCallBack) {
        // quick is a boxed Integer, so null can reach ContactService. All fifteen arguments keep
        // this method's parameter order.
        ContactService.addFriend(context, primaryKey, userCode, friendUserCode, orgCode, groupGnodeId, addPerMsg, nickName, displayMobile, quick, phoneNumber, groupNickName, friendName, isShowProgress, addNewFriendCallBack);
    }

    /**
     * 功能描述: 生成自定义名片
     *
     * @param: context
     * @param: userCode      人code
     * @param: isShowProgress
     * @param: callBack      传递空，方便  @link {BaseIntentObserver ： onCompleted(T t) } 里面有数据传递进来
     */
    public void customMadeUserCard(Context context, String userCode, boolean isShowProgress, BaseIntnetCallBack callBack) {
        // callBack is a raw BaseIntnetCallBack with no type argument.
        ContactService.customMadeUserCard(context, userCode, isShowProgress, callBack);
    }

    //获取机构信息
    public void getTenantByName(Context context, boolean isShowProgress, String orgName, BaseIntnetCallBack<SearchOrgInfoModel> baseIntnetCallBack) {
        // Argument order differs from most of this class: isShowProgress comes second, before
        // orgName.
        ContactService.getTenantByName(context, isShowProgress, orgName, baseIntnetCallBack);
    }

    //申请加入机构
    public void replyJoinOrg(Context context, boolean isShowProgress, String userCode, String tenantCode, String orgCode, BaseCallBack baseCallBack) {
        // isShowProgress is again second, followed by userCode, tenantCode and orgCode.
        ContactService.replyJoinOrg(context, isShowProgress, userCode, tenantCode, orgCode, baseCallBack);
    }

    //回复加入申请列表
    public void acceptList(Context context, boolean isShowProgress, int pageNo, int pageSize, BaseIntnetCallBack<PagingDataEntity<NewMemberModel>> baseIntnetCallBack) {
        // pageNo and pageSize are forwarded unchanged; zero or negative values are not rejected
        // here.
        ContactService.acceptList(context, isShowProgress, pageNo, pageSize, baseIntnetCallBack);
    }

    //回复加入申请
    public void acceptJoinOrg(Context context, boolean isShowProgress, HashMap<String, String> params, BaseCallBack baseCallBack) {
        // params maps String to String, unlike the Object-valued maps taken by getWorkStatusList
        // and updateStatusDesc.
        ContactService.acceptJoinOrg(context, isShowProgress, params, baseCallBack);
    }

    //清除缓存
    public void clearAcceptRecord(Context context, boolean isShowProgress, String userCode, BaseCallBack baseCallBack) {
        // Only userCode identifies what is cleared; no primaryKey is sent.
        ContactService.clearAcceptRecord(context, isShowProgress, userCode, baseCallBack);
    }


    @Override
    public CapListModel getCapListModel() {
        // Returns null instead of a model, so code collecting capability models must handle a null
        // entry.
        return null;
    }
}
