/*
 * Request body made of a device id and a list of samples; each DatasBean wraps one image string
 * and serializes as an object with a data key.
 */
package com.garvotor.epassself.bean;

import java.util.List;

/**
 * 添加人脸数据的请求体：每个样本一张 Base64 图片
 */
public class AddFaceData {
    public String deviceId;
    public List<DatasBean> datas;

    public AddFaceData(String deviceId, List<DatasBean> datas) {
        this.deviceId = deviceId;
        this.datas = datas;
    }

    public static class DatasBean {
        public String data;

        public DatasBean(String data) {
            this.data = data;
        }
    }
}
