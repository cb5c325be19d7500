/*
 * Holds one shared constant key, "type", for passing a type value.
 */
package com.netease.nim.uikit.business.contact.selector2.constant;

/**
 * 常量池
 *
 */

public interface Extras {

    String EXTRA_TYPE = "type";

}
