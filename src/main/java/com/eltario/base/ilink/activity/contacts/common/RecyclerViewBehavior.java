/*
 * Shifts the RecyclerView it is attached to so it sits directly below any TextView in the same
 * CoordinatorLayout, following that view as it moves. CoordinatorLayout calls layoutDependsOn to
 * find the dependency, then onDependentViewChanged whenever it changes.
 */
package com.eltario.base.ilink.activity.contacts.common;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    public RecyclerViewBehavior() {
    }

    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        return dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        // This is the dependency's visible bottom edge. For example, height 120 with translationY
        // -50 gives 70; once the view is moved fully out of view the sum goes negative and is
        // clamped to 0, so the list never moves above the top.
        float y = dependency.getHeight() + dependency.getTranslationY();
        if (y < 0) {
            y = 0;
        }
        child.setY(y);
        return true;
    }
}
