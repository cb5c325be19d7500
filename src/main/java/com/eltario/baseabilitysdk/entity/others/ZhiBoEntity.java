/*
 * A live-stream entry holding a display name and a url, both changeable.
 */
package com.eltario.baseabilitysdk.entity.others;

/**
 * 直播入口
 */
public class ZhiBoEntity {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
