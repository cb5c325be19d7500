/*
 * Holds string constants for business message types and for the action types that ask for local
 * data to be refreshed. It also has a helper that lists the refresh actions tied to business data.
 */
package com.eltario.baseabilitysdk.db.dbmanager.immessage;

import java.util.ArrayList;
import java.util.List;

public class IMBMessageType {

    public class IMBMessageActionType{
        //更新推荐拜访的数据
        public static final String update_appointment_schedule = "update_appointment_schedule";
        //更新排程待办拜访的数据
        public static final String update_pending_realtime = "update_pending_realtime";
        //更新欢迎页图片
        public static final String update_wellcome_pic = "update_wellcome_pic";
    }

    public static final String schedule = "schedule";

    public static final String appointment_schedule = "appointment_schedule";

    public static final String pending_realtime = "pending_realtime";


    /**
     * Builds a new list on each call, so callers may change it freely. It holds only the two
     * schedule-related update actions and leaves out the welcome picture action.
     */
    public static List<String> getIMBMessageActionTypeListWithBusiness() {
        List<String> actionTypeListWithBusiness = new ArrayList<>();
        actionTypeListWithBusiness.add(IMBMessageActionType.update_appointment_schedule);
        actionTypeListWithBusiness.add(IMBMessageActionType.update_pending_realtime);
        return actionTypeListWithBusiness;
    }


}
