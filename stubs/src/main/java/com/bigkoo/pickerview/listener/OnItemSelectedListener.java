// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), not served: told the index a WheelView settled on.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
