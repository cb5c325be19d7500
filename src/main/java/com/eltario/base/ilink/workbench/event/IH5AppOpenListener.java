/*
 * Single-method callback interface; its open method takes no arguments and returns nothing to the
 * caller.
 */
package com.eltario.base.ilink.workbench.event;

public interface IH5AppOpenListener {
    public void open();
}
