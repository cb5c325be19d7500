// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), not served in this package: which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_BAR, FLAG_SHOW_BAR
}
