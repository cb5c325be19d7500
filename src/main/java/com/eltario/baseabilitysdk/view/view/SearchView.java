/*
 * Single-line text field for the search bar, with the platform's stock search string preset as its
 * hint.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索标题栏中的搜索输入框
 */
public class SearchView extends EditText {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHint(android.R.string.search_go);
    }
}
