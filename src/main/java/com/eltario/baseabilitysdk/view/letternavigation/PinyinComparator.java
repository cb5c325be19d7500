/*
 * Orders SortModel entries by their sort-letter strings, with "@" forced to the front and "#"
 * forced to the back.
 */
package com.eltario.baseabilitysdk.view.letternavigation;

import java.util.Comparator;

/**
 * 用来对汉字转拼音之后的字符进行排序。注意A要在最上面，#在最下面
 *
 */
public class PinyinComparator implements Comparator<SortModel> {

    /**
     * Equal strings return 0 before the special cases are tested. If o1 is "@" or o2 is "#", the
     * result is -1, so "@" vs "#" gives -1. Otherwise the natural String order applies, so "A" vs
     * "C" gives a negative value.
     */
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
