/*
 * Lays out overlapping day-schedule entries side by side. One path keeps SCell entries in
 * sCellList: it records which entries overlap a new one in time (top to bottom), then places the
 * new entry in the widest free gap of the 0 to maxRight width, or in the last column. A second
 * path keeps DayCell entries in cellMap: insert stacks each entry one level above those it
 * overlaps, and adjust, called after all inserts, shares maxLevel between overlapping entries.
 * Both paths rely on isIntersect.
 */
package com.eltario.base.ilink.activity.schedule.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p/>树状
 */
public class DayScheduleTree {
    private static final String TAG = "DayScheduleTree";
    List<SCell> sCellList = new ArrayList<>();
    /**
     * Full horizontal width that columns and free gaps are measured against.
     */
    int maxRight = 1000;

    void insert(SCell cell) {
        // Collects ids of existing entries whose time range overlaps the new one, plus the new id,
        // so the set is the whole group that must share the width.
        Set<String> conflictSet = new HashSet<>();
        for (SCell lastSCell : sCellList) {
            if (isIntersect(lastSCell.top, lastSCell.bottom, cell.top, cell.bottom))
                conflictSet.add(lastSCell.id);
        }
        conflictSet.add(cell.id);
        //clear set
        for (String cId : conflictSet) {
            if (cId.equals(cell.id))
                continue;
            for (SCell sCell : sCellList) {
                if (!sCell.id.equals(cId)) continue;

                // The new id is kept in a conflict list only while that list stays a subset of
                // conflictSet; the first list that becomes exactly equal to conflictSet stops the
                // scan.
                for (List<String> selfConflict : sCell.conflictLists) {
                    selfConflict.add(cell.id);
                    if (new HashSet<>(selfConflict).equals(conflictSet)) {
                        break;
                    } else if (!conflictSet.containsAll(selfConflict)) {
                        selfConflict.remove(cell.id);
                    }
                }
                break;
            }
        }
        //find space
        for (List<String> cl : cell.conflictLists) {
            // Only a conflict group of the largest size decides placement, since it sets the
            // narrowest column the cell may get.
            if (cl.size() != cell.maxConflictSize)
                continue;

            List<int[]> spans = new ArrayList<>();
            for (String cId : cl) {
                SCell sCell = findSCell(cId);
                spans.add(new int[]{sCell.left, sCell.right});
            }
            List<int[]> freeSpace = findFreeSpaces(spans, true);
            int[] maxSpan = findMaxFreeSpace(freeSpace);

            // Example with maxConflictSize 3: a gap must be at least 1000 / 3 = 333 wide;
            // otherwise the cell takes the last column, left 1000 * 2 / 3 = 666 and right 1000.
            if (maxSpan[1] - maxSpan[0] >= maxRight / cell.maxConflictSize) {
                cell.left = maxSpan[0];
                cell.right = maxSpan[1];
            } else {
                cell.left = maxRight * (cell.maxConflictSize - 1) / cell.maxConflictSize;
                cell.right = maxRight;

                for (String cId : cl) {
                    int conflictSize = findSCell(cId).maxConflictSize;
                    int ownConflictSize = cell.maxConflictSize;
                }
            }
            // Placement is done from the first matching group only.
            break;
        }
    }

    SCell findSCell(String id) {
        for (SCell sCell : sCellList) {
            if (sCell.id.equals(id))
                return sCell;
        }
        return null;
    }

    /**
     * Returns the widest span of positive width, or {0,0} when there is none.
     */
    int[] findMaxFreeSpace(List<int[]> spans) {
        int[] maxSpace = new int[2];
        for (int[] space : spans) {
            // Only a strictly wider span replaces the current one, so among equal widths the
            // earliest in the list wins.
            if (space[1] - space[0] > maxSpace[1] - maxSpace[0])
                maxSpace = space;
        }
        return maxSpace;
    }

    private List<int[]> findFreeSpaces(List<int[]> spans, boolean mergeFirst) {
        List<int[]> freeSpaces = new ArrayList<>();
        // The list is sorted in place, so the caller's list order changes.
        List<int[]> mergedSpans = mergeFirst ? mergeSpace(spans) : spans;
        if (mergedSpans.size() == 0)
            return freeSpaces;

        // Example: merged spans {100,300} and {500,700} give free gaps {0,100}, {300,500} and
        // {700,1000}.
        Collections.sort(mergedSpans, (lhs, rhs) -> lhs[0] - rhs[0]);
        if (mergedSpans.get(0)[0] > 0) {
            freeSpaces.add(new int[]{0, mergedSpans.get(0)[0]});
        }
        for (int i = 0; i < mergedSpans.size() - 1; i++) {
            if (mergedSpans.get(i + 1)[0] > mergedSpans.get(i)[1]) {
                freeSpaces.add(new int[]{mergedSpans.get(i)[1], mergedSpans.get(i + 1)[0]});
            }
        }
        if (mergedSpans.get(mergedSpans.size() - 1)[1] < maxRight) {
            freeSpaces.add(new int[]{mergedSpans.get(mergedSpans.size() - 1)[1], maxRight});
        }
        return freeSpaces;
    }

    private List<int[]> mergeSpace(List<int[]> spans) {
        List<int[]> mergedSpans = new ArrayList<>();
        if (spans.size() == 0)
            return mergedSpans;

        Collections.sort(spans, (lhs, rhs) -> lhs[0] - rhs[0]);
        for (int[] span : spans) {
            int start = span[0];
            int end = span[1];
            // A span starting exactly where the previous one ends is merged, e.g. {0,200},
            // {200,400}, {600,700} becomes {0,400}, {600,700}.
            if (mergedSpans.size() == 0 || mergedSpans.get(mergedSpans.size() - 1)[1] < start)
                mergedSpans.add(new int[]{start, end});
            else
                mergedSpans.get(mergedSpans.size() - 1)[1] = Math.max(mergedSpans.get(mergedSpans.size() - 1)[1], end);
        }
        return mergedSpans;
    }

    static public class SCell {
        String id;
        int top;
        int bottom;
        int left;
        int right;

        int maxConflictSize;
        /**
         * Groups of mutually overlapping entry ids this cell belongs to.
         */
        Set<List<String>> conflictLists = new HashSet<>();
        Set<String> startConflictSet = new HashSet<>();
        Set<String> endConflictSet = new HashSet<>();
    }


    /**
     * DayCell entries keyed by id; an entry with an existing id replaces the earlier one after the
     * loop has already compared against it.
     */
    public Map<String, DayCell> cellMap = new HashMap<>();

    public void insert(DayCell newCell) {
        for (DayCell cell : cellMap.values()) {
            if (isIntersect(cell.top, cell.bottom, newCell.top, newCell.bottom)) {
                // Example: A at level 0 spans 0 to 60 and B spans 30 to 90, so B gets level 1 and
                // maxLevel 1, A's maxLevel becomes 1 and A's upLevel is set to 1.
                newCell.level = Math.max(cell.level + 1, newCell.level);
                newCell.maxLevel = newCell.level;
                cell.maxLevel = Math.max(cell.maxLevel, newCell.maxLevel);
                // upLevel is set only by the first later entry found to overlap this one.
                if (cell.upLevel == -1) {
                    cell.upLevel = newCell.level;
                }
            }
        }
        cellMap.put(newCell.id, newCell);
    }

    public void adjust() {
        // One pass over all pairs; a cell only takes maxLevel from entries it overlaps directly.
        for (DayCell cell1 : cellMap.values()) {
            for (DayCell cell2 : cellMap.values()) {
                if (!cell1.id.equals(cell2.id)) {
                    if (isIntersect(cell1.top, cell1.bottom, cell2.top, cell2.bottom)) {
                        cell1.maxLevel = Math.max(cell1.maxLevel, cell2.maxLevel);
                    }
                }
            }
        }
    }


    static public class DayCell {
        String id;
        int top;
        int bottom;
        int upLevel = -1;//日程冲突时，上面的日程
        int level;
        int maxLevel;

        public DayCell(String id) {
            this.id = id;
        }
    }

    /**
     * Ranges are half-open, so ranges that only touch, such as 0 to 60 and 60 to 120, do not
     * intersect.
     */
    public static boolean isIntersect(int aTop, int aBottom, int bTop, int bBottom) {
        return aBottom > bTop && aTop < bBottom;
    }
}
