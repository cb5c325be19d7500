/*
 * Base list adapter for team members, together with the item model it shows. TeamMemberItem keeps
 * fixed identity fields from the constructor. It also holds mutable display state for sort
 * letters, an index header and two selection flags.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.widget.BaseAdapter;

/**
 * 群成员列表的适配器及其数据项
 */
public abstract class TeamMemberAdapter extends BaseAdapter {

    /**
     * Only NORMAL exists, so every item carries the same tag.
     */
    public enum TeamMemberItemTag {
        NORMAL
    }

    public static class TeamMemberItem {
        private final TeamMemberItemTag tag;
        private final String tid;
        private final String account;
        private final String desc;
        private final String name;
        /**
         * index, sortLetters and the boolean flags start null or false and change only through the
         * setters below.
         */
        private String index;
        private String sortLetters;
        private boolean selected;
        /**
         * Kept apart from selected; the two flags are set independently.
         */
        private boolean compeletetySelected;
        private boolean showIndexTitle;

        public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc, String name) {
            this.tag = tag;
            this.tid = tid;
            this.account = account;
            this.desc = desc;
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setShowIndexTitle(boolean showIndexTitle) {
            this.showIndexTitle = showIndexTitle;
        }

        public boolean isShowIndexTitle() {
            return showIndexTitle;
        }

        public boolean isCompeletetySelected() {
            return compeletetySelected;
        }

        public void setCompeletetySelected(boolean compeletetySelected) {
            this.compeletetySelected = compeletetySelected;
        }
    }
}
