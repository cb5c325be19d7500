/*
 * Declares an empty public class with no fields or methods.
 */
package com.eltario.baseabilitysdk.api;

public class api {
}
