/*
 * An empty public class that declares no fields or methods.
 */
package com.eltario.base.ilink.activity.uniapp;

public class UNIIIIITexxt {
}
