/*
 * Request body made of a device id and a list of samples; each DatasBean gives a formatType next
 * to the voice data string.
 */
package com.garvotor.epassself.bean;

import java.util.List;

/**
 * 添加语音数据的请求体：每个样本一段 Base64 语音及其格式
 */
public class AddVoiceData {
    public String deviceId;
    public List<DatasBean> datas;

    public AddVoiceData(String deviceId, List<DatasBean> datas) {
        this.deviceId = deviceId;
        this.datas = datas;
    }

    public static class DatasBean {
        public String formatType;
        public String data;

        public DatasBean(String formatType, String data) {
            this.formatType = formatType;
            this.data = data;
        }
    }
}
