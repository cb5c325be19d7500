/*
 * Starts an app self-update through the static ApkUpDateService.update and passes along a list of
 * capability descriptors that is rebuilt on every call. The two update overloads differ only in
 * the error-toast flag, and the shorter one always sends false for it.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.ApkUpdateService.ApkUpDateService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * APK自更新
 */

public class ApkUpdateAbility  implements CapListAbility {

    private  String name ="版本升级";
    private  String  ver ="1000";
    private String code = "ApkUpdate";


    public void update(Context context,String primaryKey, boolean isShowProgress, String version, boolean isNeedUpdate, boolean isUnbind, boolean isReg){

        // The forwarded argument order differs from this method's: the capability list goes right
        // after version, and the constant false for the error toast comes before isReg.
        ApkUpDateService.update(context, primaryKey, isShowProgress, version,getCapList(), isNeedUpdate, isUnbind, false, isReg);
    }

    /**
     * 功能描述: 出错后不要弹窗
     * @param: context: 上下文
     * @param: primaryKey: 主键
     * @param: isShowProgress: 是否显示加载框
     * @param: version: 版本号
     * @param: isNeedUpdate: isNeedUpdate
     * @param: isUnbind: 是否解绑  true 代表解绑 （删除云端证书文件，如果为解绑需要跑去请从头开始走初始化流程，注册，登陆）
     * @param: isReg: 是否需要清理底层证书文件并注册  false表示解绑的时候不需要清理底层证书文件的。true 则是注意系统升级完成之后可以重新打开应用时就需要清理底层的证书文件
     * @param: isErrorTooast 出错后是否显示toast
     */
    public void update(Context context, String primaryKey, boolean isShowProgress, String version, boolean isNeedUpdate, boolean isUnbind, boolean isReg, boolean isErrorTooast) {
        // isErrorTooast is placed before isReg in the forwarded call, the reverse of this method's
        // own parameter order.
        ApkUpDateService.update(context, primaryKey, isShowProgress, version,getCapList(), isNeedUpdate, isUnbind, isErrorTooast, isReg);
    }

    /**
     * 获取所有能力列表集合
     */
    private List<CapListModel> getCapList(){
        // The list always holds six entries in this fixed order: update, device, device verify,
        // device register, login, net. Each entry comes from a newly constructed ability, so it
        // carries that class's field initial values, and add accepts whatever getCapListModel
        // returns, including null.
        List<CapListModel> capListModels = new ArrayList<>();
        // A new instance is used instead of this one, but both hold the same constant fields, so
        // the descriptor is identical.
        ApkUpdateAbility apkUpdateAbility = new ApkUpdateAbility();
        capListModels.add(apkUpdateAbility.getCapListModel());

        DeviceAbility deviceAbility = new DeviceAbility();
        capListModels.add(deviceAbility.getCapListModel());

        DeviceVerifyAbility deviceVerifyAbility = new DeviceVerifyAbility();
        capListModels.add(deviceVerifyAbility.getCapListModel());

        DeviceRegisterAbility deviceRegisterAbility = new DeviceRegisterAbility();
        capListModels.add(deviceRegisterAbility.getCapListModel());

        LoginAbility loginAbility = new LoginAbility();
        capListModels.add(loginAbility.getCapListModel());

        NetAbility netAbility = new NetAbility();
        capListModels.add(netAbility.getCapListModel());

        return capListModels;
    }

    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }
}
