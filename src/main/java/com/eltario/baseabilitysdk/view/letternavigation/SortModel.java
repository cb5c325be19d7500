/*
 * Plain holder for a display name and the letter key that groups it; both fields start null and
 * change only through the setters.
 */
package com.eltario.baseabilitysdk.view.letternavigation;

/**
 * 按首字母排序的列表项：名称与其首字母（"@"排最前，"#"排最后）
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
