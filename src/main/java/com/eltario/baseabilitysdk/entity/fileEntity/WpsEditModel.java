/*
 * Wraps the result of a WPS online-edit request as a list of entries, each with an edit url and a
 * message.
 */
package com.eltario.baseabilitysdk.entity.fileEntity;

import java.util.List;

/**
 * WPS 在线编辑结果
 */
public class WpsEditModel {
    /**
     * There is no setter, so this list stays null unless a parser fills the field directly.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String url;//编辑地址
        private String msg;

        public String getUrl() {
            return url;
        }

        public String getMsg() {
            return msg;
        }
    }
}
