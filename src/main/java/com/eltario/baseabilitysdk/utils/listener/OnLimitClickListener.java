/*
 * Callback run by OnLimitClickHelper for each click it lets through.
 */
package com.eltario.baseabilitysdk.utils.listener;

import android.view.View;

public interface OnLimitClickListener {

    void onClick(View v);
}
