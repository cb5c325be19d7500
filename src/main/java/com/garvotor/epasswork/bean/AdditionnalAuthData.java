/*
 * Holds nextAuthType, which JSON parsing fills and the getter reads.
 */
package com.garvotor.epasswork.bean;

/**
 * 需要增强认证时错误数据中的下一个认证类型
 */
public class AdditionnalAuthData {
    public String nextAuthType;

    public String getNextAuthType() {
        return nextAuthType;
    }
}
