/*
 * Declares three private String fields and no methods, so code outside this class reaches them
 * only through reflection.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

import java.io.Serializable;

/**
 * <br>加入的企业列表 Model---------------------------------------
 * <br>
 **/
public class OrgJoinModel implements Serializable {
    private String companyName;//公司名称
    private String tenantCode;//公司code
    private String orgImgUrl;//图片URL
}
