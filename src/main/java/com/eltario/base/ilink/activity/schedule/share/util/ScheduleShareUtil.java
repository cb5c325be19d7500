/*
 * Stores and reads per-user schedule-share settings through SPUtils, scoping each key by appending
 * the current user code from UserData. A color list is kept as one comma-joined string and can be
 * read back as the raw string, a split array or a resizable list. A boolean flag defaults to true
 * when nothing is stored.
 */
package com.eltario.base.ilink.activity.schedule.share.util;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ScheduleShareUtil {

    /**
     * Falls back to ten "=" entries separated by commas when nothing is stored for this user.
     */
    public static String getColorListStr(Context context) {
        String userCode = UserData.getInstance().getUserCode(context);
        return SPUtils.getInstance(context.getApplicationContext()).getString("KEY_STR_LIST_SCHEDULE_SHARE_SOURCE_COLOR_"
                +userCode,"=,=,=,=,=,=,=,=,=,=");
    }

    /**
     * String.split drops trailing empty strings, so "a,b," gives two elements while "a,,b" keeps
     * an empty middle one.
     */
    public static String[] getColorArr(Context context) {
        return getColorListStr(context).split(",");
    }

    public static List<String> getColorList(Context context) {
        // Copies into an ArrayList because the Arrays.asList view is fixed-size and would reject
        // add or remove.
        return new ArrayList<>(Arrays.asList(getColorArr(context)));
    }

    public static void setColorList(Context context, String listStr) {
        String userCode = UserData.getInstance().getUserCode(context);
        SPUtils.getInstance(context.getApplicationContext()).put("KEY_STR_LIST_SCHEDULE_SHARE_SOURCE_COLOR_"
                +userCode,listStr);
    }

    public static void setColorList(Context context, String[] strings) {
        StringBuilder sb = new StringBuilder();
        for (String source : strings) {
            sb.append(source);
            sb.append(",");
        }
        // Removes the comma after the last element, so at least one element is required; with an
        // empty array the builder is empty and there is no character to delete.
        sb.deleteCharAt(sb.length() -1);
        setColorList(context,sb.toString());
    }
    public static boolean getSelectMine(Context context){
        String userCode = UserData.getInstance().getUserCode(context);
        return SPUtils.getInstance(context.getApplicationContext()).getBoolean("KEY_STATE_MINE_SCHEDULE_SELECT"
                +userCode,true);
    }
    public static void setSelectMine(Context context,boolean selectMine){
        String userCode = UserData.getInstance().getUserCode(context);
        SPUtils.getInstance(context.getApplicationContext()).put("KEY_STATE_MINE_SCHEDULE_SELECT"
                +userCode,selectMine);
    }

    public static void setColorList(Map<Integer,String> scheduleIcons,Context context) {

    }

    public static void setColorList(Context context,Map<String,Integer> scheduleIcons) {

    }
}
