/*
 * Runtime-retained method annotation whose value is a request code; MPermission calls the marked
 * method when every requested permission is held.
 */
package com.eltario.ilink.avchatkit.common.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记权限请求结果的处理方法，值为请求码（见 MPermission）。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnMPermissionGranted {
    int value();
}
