package com.eltario.baseabilitysdk.ability.sdkability;

import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

/**
 * 基础能力接口
 */

public interface CapListAbility {
    /**
     * 基础能力组件
     * name:能力组件名称
     * ver：能力组件版本
     * code:能力组件性Code
     */
    CapListModel getCapListModel();
}
