/*
 * Lets the banner library load each slide through Glide, applying one RequestOptions instance to
 * every image it shows.
 */
package com.eltario.baseabilitysdk.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用 Glide 加载每张图片
 */
public class GlideImageLoader extends ImageLoader {
    private final RequestOptions mRequestOptions;

    /**
     * Only the request options are kept.
     */
    public GlideImageLoader(Context context, RequestOptions requestOptions) {
        mRequestOptions = requestOptions;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is passed to Glide unchanged, so it may be any model Glide can load, such as a
        // URL string or a resource id.
        Glide.with(context).load(path).apply(mRequestOptions).into(imageView);
    }
}
