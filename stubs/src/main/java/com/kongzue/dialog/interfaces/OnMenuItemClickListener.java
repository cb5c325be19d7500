// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served:
// a tap on a bottom menu entry, with its text and index.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
