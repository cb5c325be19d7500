/*
 * Sorts a list of RecentContact in place, newest first, by comparing their getTime values.
 */
package com.eltario.base.ilink.activity.message.views;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表按照时间排序
 *
 */

public class MessageSort {

    //根据时间排序
    public static void sortMessageList(List<RecentContact> data) {
        if (data == null) {
            return;
        }

        // A larger time sorts earlier and equal times return 0. Because Collections.sort is
        // stable, contacts with equal times keep their original relative order.
        Comparator comp = new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact o1, RecentContact o2) {
                if (o1.getTime() > o2.getTime()) {
                    return -1;
                } else if (o1.getTime() < o2.getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        // A null list returns early and an empty list is left untouched.
        if (data != null && data.size() > 0) {
            Collections.sort(data, comp);
        }
    }
}
