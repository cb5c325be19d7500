/*
 * Downloads an image through Glide into its disk cache without any view and records the cached
 * file's absolute path in SPUtils under img_id, so later code can find the file by that key.
 */
package com.eltario.baseabilitysdk.utils.imgs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import java.io.File;

public class SaveImgToLocalUtils {
    public static void saveImg2Local(final Context context,final String img_id,String imageUrl){
        Glide.with(context)
                .downloadOnly()
                .load(imageUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide finish its normal handling; a failed download
                        // stores nothing in SPUtils.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        String path = resource.getAbsolutePath();
                        Log.i("SaveImgToLocalUtils","path:"+path);
                        SPUtils.getInstance(context).put(img_id, path);
                        return false;
                    }
                }).preload();
    }
}
