/*
 * Single-method callback that receives the View that was clicked and returns nothing to the
 * caller.
 */
package com.eltario.base.ilink.workbench.event;

import android.view.View;

public interface WorkBenchClickListener {
    void onClick(View v);
}
