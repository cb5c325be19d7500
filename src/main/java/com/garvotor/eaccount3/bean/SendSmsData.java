/*
 * Request body that names the phone number and a contentType string for the SMS to send.
 */
package com.garvotor.eaccount3.bean;

/**
 * /epass-api/api/login/sendSMS 的请求体
 */
public class SendSmsData {
    public String phone;
    public String contentType;

    public SendSmsData(String phone, String contentType) {
        this.phone = phone;
        this.contentType = contentType;
    }
}
