// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served in the v1 package:
// a header that shows a line of text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        setText("\u4e0b\u62c9\u5237\u65b0");
    }

    @Override
    public View getView() {
        return this;
    }
}
