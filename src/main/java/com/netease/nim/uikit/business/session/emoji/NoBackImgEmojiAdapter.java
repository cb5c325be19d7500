/*
 * Supplies grid cells for an emoji page: one image per displayable emoji plus one extra cell, each
 * cell drawn by EmojiManager from its position.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.netease.nim.uikit.R;

/**
 * 不带背景的表情图片轮播适配器
 */

public class NoBackImgEmojiAdapter extends BaseAdapter {

    private Context context;

    public NoBackImgEmojiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The extra position, index getDisplayCount(), is also passed to
        // EmojiManager.getDisplayDrawable, which supplies what that cell shows.
        return EmojiManager.getDisplayCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * A new cell is inflated on every call and convertView is not reused; getItem returns null, so
     * callers identify cells by position.
     */
    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.nim_emoji_item, null);
        ImageView image = (ImageView) v.findViewById(R.id.imgEmoji);
        EmojiManager.getDisplayCount();
        image.setBackgroundDrawable(EmojiManager.getDisplayDrawable(context, position));

        return v;
    }
}
