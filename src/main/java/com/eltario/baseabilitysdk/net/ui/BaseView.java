/*
 * Lets a view react to a failed request and show its message.
 */
package com.eltario.baseabilitysdk.net.ui;

public interface BaseView {
    void stateError();

    void showErrorMsg(String msg);
}
