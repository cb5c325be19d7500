/*
 * A stateless singleton whose methods each look up one child by id in a row view and apply one
 * setting. Nothing is cached, so every call repeats findViewById.
 */
package com.lorrirex.ilink.attendance.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表行的控件设置工具（ExpandableAdapter 用），按 id 在行视图中查找控件。
 */
public class ViewHolder {
    /**
     * Created eagerly; since it holds no fields, one instance serves every caller.
     */
    private static final ViewHolder INSTANCE = new ViewHolder();

    public static ViewHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The id must point to a TextView; a missing id gives a NullPointerException, and any other
     * view type gives a ClassCastException.
     */
    public void setText(View convertView, int id, String text) {
        ((TextView) convertView.findViewById(id)).setText(text);
    }

    public void setTextColor(View convertView, int id, int color) {
        ((TextView) convertView.findViewById(id)).setTextColor(color);
    }

    public void setImage(View convertView, int id, Drawable drawable) {
        ((ImageView) convertView.findViewById(id)).setImageDrawable(drawable);
    }

    /**
     * Replaces any listener already on that child.
     */
    public void setOnclickListener(View convertView, int id, View.OnClickListener listener) {
        convertView.findViewById(id).setOnClickListener(listener);
    }

    public void setVisibility(View convertView, int id, int visibility) {
        convertView.findViewById(id).setVisibility(visibility);
    }
}
