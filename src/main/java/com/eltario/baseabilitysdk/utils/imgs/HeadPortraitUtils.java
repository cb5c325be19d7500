/*
 * Shows avatars in ImageViews with Glide: a non-empty image URL is loaded directly, otherwise a
 * two-character label taken from the name is drawn into a Drawable by Worldtoimg and loaded
 * instead. Label drawables are kept in the static mCacheMap, shared by every method, so each
 * distinct label is drawn once while the map holds it. Shared request options centre-crop, round
 * corners, show teamchatdefault while loading or on error, and cache all data on disk; the
 * getOptionsCorner methods return fresh copies with other radii.
 */
package com.eltario.baseabilitysdk.utils.imgs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.Worldtoimg;

import java.util.HashMap;

public class HeadPortraitUtils {
    /**
     * Used by the two four-argument methods; the overload taking RequestOptions and
     * setTextHeadPortraitAndDefault use other options.
     */
    static RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.teamchatdefault)
            .error(R.mipmap.teamchatdefault)
            .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(24)))
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Keyed by label string with no size limit, so it grows by one entry per distinct label; it is
     * public, so other code can read or clear it.
     */
    public static HashMap<String,Drawable> mCacheMap = new HashMap<>();

    public static void setTextHeadPortrait(Context context, String imgUrl, String name,ImageView imageview) {
        if (TextUtils.isEmpty(imgUrl)) {
            // Null, empty and one-character names all share the "--" label; otherwise the last two
            // characters are used, e.g. "Li Ming" gives "ng".
            String str = "--";
            if (!TextUtils.isEmpty(name) && name.length() > 1) {
                str = name.substring(name.length() - 2, name.length());
            }
            Drawable drawable;
            if(mCacheMap.get(str)!=null){
                drawable = mCacheMap.get(str);
            }else{
                drawable = Worldtoimg.getBitmapByWorld(context,str);
                mCacheMap.put(str,drawable);
            }
            // USER_PORTRAIT_OPTIONS is set as the RequestManager's default options, then options
            // is applied on top, so its settings win where both set the same field.
            Glide.with(context).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS)
                    .load(drawable)
                    .apply(options)
                    .into(imageview);
        } else {
            Glide.with(context).load(imgUrl)
                    .apply(options)
                    .into(imageview);
        }
    }
    public static void setTextHeadTeamPortrait(Context context, String imgUrl, String name, ImageView imageview) {
        if (TextUtils.isEmpty(imgUrl)) {
            String str = "--";
            if (!TextUtils.isEmpty(name) && name.length() > 1) {
                // Team avatars take the first two characters instead, e.g. "Design Team" gives
                // "De"; they share mCacheMap with personal labels, so equal strings reuse one
                // drawable.
                str = name.substring(0, 2);
            }
            Drawable drawable;
            if(mCacheMap.get(str)!=null){
                drawable = mCacheMap.get(str);
            }else{
                drawable = Worldtoimg.getBitmapByWorld(context,str);
                mCacheMap.put(str,drawable);
            }
            Glide.with(context).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS)
                    .load(drawable)
                    .apply(options)
                    .into(imageview);
        } else {
            Glide.with(context).load(imgUrl)
                    .apply(options)
                    .into(imageview);
        }
    }


    /**
     * The options parameter hides the static field, so the caller's options replace the corner-24
     * set in both branches.
     */
    public static void setTextHeadPortrait(Context context, String imgUrl,String name,ImageView imageview, RequestOptions options) {
        if (TextUtils.isEmpty(imgUrl)) {
            String str = "--";
            if (!TextUtils.isEmpty(name) && name.length() > 1) {
                str = name.substring(name.length() - 2, name.length());
            }
            Drawable drawable;
            if(mCacheMap.get(str)!=null){
                drawable = mCacheMap.get(str);
            }else{
                drawable = Worldtoimg.getBitmapByWorld(context,str);
                mCacheMap.put(str,drawable);
            }
            Glide.with(context).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS)
                    .load(drawable)
                    .apply(options)
                    .into(imageview);
        } else {
            Glide.with(context).load(imgUrl).apply(options)
                    .into(imageview);
        }
    }
    public static void setTextHeadPortraitAndDefault(Context context, String imgUrl, String name, ImageView imageview, RequestOptions defaultOptions) {
        // Built fresh on each call with the same settings as the static options field.
        RequestOptions options= new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.teamchatdefault)
                .error(R.mipmap.teamchatdefault)
                .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(24)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (TextUtils.isEmpty(imgUrl)) {
            String str = "--";
            if (!TextUtils.isEmpty(name) && name.length() > 1) {
                str = name.substring(name.length() - 2, name.length());
            }
            Drawable drawable;
            if(mCacheMap.get(str)!=null){
                drawable = mCacheMap.get(str);
            }else{
                drawable = Worldtoimg.getBitmapByWorld(context,str);
                mCacheMap.put(str,drawable);
            }
            // When Worldtoimg returned null, it is called a second time and that result is stored
            // over the null entry.
            if(drawable==null){
                drawable = Worldtoimg.getBitmapByWorld(context,str);
                mCacheMap.put(str,drawable);
            }
            // defaultOptions becomes the RequestManager default here and in the URL branch, with
            // the local corner-24 options applied over it.
            Glide.with(context).applyDefaultRequestOptions(defaultOptions)
                    .load(drawable)
                    .apply(options)
                    .into(imageview);
        } else {
            Glide.with(context).applyDefaultRequestOptions(defaultOptions).load(imgUrl).apply(options)
                    .into(imageview);
        }
    }
    public static void setResouceImag(Context context,int resId,ImageView imageview,RequestOptions requestOptions){
        // The drawable is read through Resources.getDrawable(int), and requestOptions serves both
        // as default and as the applied options.
        Glide.with(context).applyDefaultRequestOptions(requestOptions).load(context.getResources().getDrawable(resId))
                .apply(requestOptions)
                .into(imageview);
    }

    /**
     * Each getter builds a new RequestOptions matching the static one except for the
     * RoundedCorners radius, here 8.
     */
    public static RequestOptions getOptionsCorner8() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.teamchatdefault)
                .error(R.mipmap.teamchatdefault)
                .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(8)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
    /**
     * Same as getOptionsCorner8 with a radius of 16.
     */
    public static RequestOptions getOptionsCorner16() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.teamchatdefault)
                .error(R.mipmap.teamchatdefault)
                .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(16)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
    /**
     * Same settings as the static options field, returned as a separate object.
     */
    public static RequestOptions getOptionsCorner24() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.teamchatdefault)
                .error(R.mipmap.teamchatdefault)
                .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(24)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
