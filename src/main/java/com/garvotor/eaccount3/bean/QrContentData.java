/*
 * Response holder with one public field, cont, which JSON parsing fills and getCont reads.
 */
package com.garvotor.eaccount3.bean;

/**
 * 解密后的二维码内容
 */
public class QrContentData {
    public String cont;

    public String getCont() {
        return cont;
    }
}
