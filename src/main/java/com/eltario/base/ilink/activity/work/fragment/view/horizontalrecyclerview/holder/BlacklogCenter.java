/*
 * Holds the views of one cell in the to-do centre's paged strip, looking up the icon, name and
 * count views once when the holder is created.
 */
package com.eltario.base.ilink.activity.work.fragment.view.horizontalrecyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.base.ilink.R;

/**
 * 待办中心分页条的一格：应用图标、名称、待办数
 */
public class BlacklogCenter extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;
    public TextView message_count;

    public BlacklogCenter(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_h5app_applist_item_appicon);
        textView = itemView.findViewById(R.id.tv_h5app_applist_item_appname);
        message_count = itemView.findViewById(R.id.message_count);
    }
}
