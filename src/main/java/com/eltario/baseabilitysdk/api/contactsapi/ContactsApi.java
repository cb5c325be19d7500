/*
 * Static entry point that records a department model as a common user through the contact ability
 * taken from the gateway.
 */
package com.eltario.baseabilitysdk.api.contactsapi;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

public class ContactsApi {

    public static void initRecordCommodUser(Context context, DepartmentModel model) {
        ContactAbility userAccountAbility = AbilityGateWay.getInstance()
                .getAbility(AbilityAbscractModuleConstants.CONTACT);
        // Passes a fixed endpoint path, a fixed identifier string, the caller's model and a false
        // flag; no callback is given, so the caller learns nothing of the outcome.
        userAccountAbility.recordCommonUser(context,
                "/ilink-address-book/recordCommonUser",
                "DD74F408961466C2F2EA563A77885215",
                model,
                false);
    }

}
