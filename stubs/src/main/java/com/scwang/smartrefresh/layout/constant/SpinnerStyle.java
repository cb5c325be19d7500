// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served in the v1 package:
// how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
