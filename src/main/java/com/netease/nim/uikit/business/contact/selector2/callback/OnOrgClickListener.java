/*
 * Callback fired when an organization item is clicked, receiving its data and selected state.
 */
package com.netease.nim.uikit.business.contact.selector2.callback;

import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;

/**
 * 组织架构item点击回调
 */
public interface OnOrgClickListener {
    void onClick(OrgInfoModel orgData, boolean isSelected);
}
