package com.eltario.baseabilitysdk.web.plugins.modle;

import org.json.JSONArray;

/**
 * WebBase showFunction 发给 WebPageActivityEx 的事件：底部菜单项 {name, id, visibility, img_url}
 */
public class FunctionArray {
    private JSONArray array;

    public FunctionArray(JSONArray array) {
        this.array = array;
    }

    public JSONArray getArray() {
        return array;
    }
}
