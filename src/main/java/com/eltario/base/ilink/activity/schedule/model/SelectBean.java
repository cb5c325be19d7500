package com.eltario.base.ilink.activity.schedule.model;

import java.util.List;

/**
 * 滚轮选项 {"ret":0,"msg":"","datas":[{"ID":"0","categoryName":"1","state":"1"}]}
 */
public class SelectBean {
    private int ret;
    private List<DatasBean> datas;

    public int getRet() {
        return ret;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
