/*
 * Declares a two-action callback where confirm carries a String content and cancel carries
 * nothing.
 */
package me.pelnelor.common.interfaces;

public interface DoubleButtonCallback {
    public void doConfirm(String content);

    public void doCancel();
}
