/*
 * Static entry points for workbench cards. The announcement request is handed to the announcement
 * ability fetched from the AbilityGateWay singleton, and the results come back through the
 * supplied callback.
 */
package com.eltario.base.ilink.workbench.core;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.AnnouncementAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.event.WorkBenchEvent.GetAnnouncementListCallBack;

import java.util.HashMap;

public class CardsAction {

    public static void onClockIn(){}
    public static void getAnnouncementList(Context context, HashMap<String, String> urlMap, boolean isFirst, GetAnnouncementListCallBack callBack){
        // The lookup result is cast to AnnouncementAbility; a null result would make the next line
        // throw NullPointerException.
        AnnouncementAbility ability = (AnnouncementAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ANNOUNCEMENT);
        ability.getAnnouncementList(context, urlMap, isFirst, callBack);
    }
}
