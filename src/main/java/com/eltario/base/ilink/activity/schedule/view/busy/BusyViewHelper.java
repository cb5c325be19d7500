/*
 * Holds pixel sizes for the busy-box row and checks which contacts' busy intervals overlap a
 * chosen time range. The constants are converted from dp once, when the class loads, using the
 * system display metrics rather than any activity's. getConflictNames builds on
 * getConflictIndexes, which builds on isIntersect.
 */
package com.eltario.base.ilink.activity.schedule.view.busy;

import android.content.res.Resources;
import android.util.TypedValue;

import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.ArrayList;
import java.util.List;

public class BusyViewHelper {

    /**
     * On a display with density 3.0 these come to 165, 168 and 12 px.
     */
    public final static float timeAllWidth = dp2Px(55);
    public final static float minBusyBoxWidth = dp2Px(56);
    public final static float boxesHorizontalMargin = dp2Px(4);

    public static float dp2Px(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    public static float getScreenWidthPx(){
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
    public static float getScreenHeightPx(){
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float sp2Px(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Each inner list holds one contact's busy intervals as {start, end}. A contact's index is
     * added at most once, at its first overlapping interval, and indexes come out in ascending
     * order. Example: lists [[540,600]] and [[600,660],[700,720]] checked against 600 to 700 give
     * [1].
     */
    public static List<Integer> getConflictIndexes(List<List<int[]>> busyListList, int start, int end) {
        List<Integer> conflictIndex = new ArrayList<>();
        for (int i = 0, busyListListSize = busyListList.size(); i < busyListListSize; i++) {
            List<int[]> busies = busyListList.get(i);
            for (int[] ints : busies) {
                if (isIntersect(ints[0], ints[1], start, end)) {
                    conflictIndex.add(i);
                    break;
                }
            }
        }
        return conflictIndex;
    }

    public static String[] getConflictNames(List<Contact> contactDataList, List<List<int[]>> busyListList, int selectedStart, int selectedEnd) {
        // Returns an empty array when either list is null or their sizes differ, since indexes
        // would then not map to contacts.
        if (contactDataList == null || busyListList == null || contactDataList.size() != busyListList.size()) {
            return new String[0];
        }
        List<Integer> conflictIndexes = BusyViewHelper.getConflictIndexes(busyListList, selectedStart, selectedEnd);
        String[] result = new String[conflictIndexes.size()];
        for (int i = 0, conflictIndexesSize = conflictIndexes.size(); i < conflictIndexesSize; i++) {
            Integer conflictIndex = conflictIndexes.get(i);
            result[i] = contactDataList.get(conflictIndex).getName();
        }
        return result;
    }


    public static boolean isIntersect(int s1, int e1, int s2, int e2) {
        // Strict comparisons mean ranges that only touch do not overlap: 540 to 600 against 600 to
        // 700 gives false.
        return e1 > s2 && s1 < e2;
    }
}
