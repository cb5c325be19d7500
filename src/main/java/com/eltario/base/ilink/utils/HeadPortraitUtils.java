/*
 * Shows an avatar in an ImageView with Glide. A non-empty URL is loaded as is. Otherwise the image
 * is generated by Worldtoimg from the name's last two characters, or from "--" when the name is
 * null, empty or one character long.
 */
package com.eltario.base.ilink.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltario.baseabilitysdk.utils.Worldtoimg;

public class HeadPortraitUtils {

    public static void setTextHeadPortrait(Context context,String imgurl,String name, ImageView ivHeadPortrait){
        if(TextUtils.isEmpty(imgurl)){
            String username = "--";
            if(name!=null&&!TextUtils.isEmpty(name)){
                if(name.length()>1){
                    // Example: "Alice" has length 5, so substring(3, 5) yields "ce".
                    username = name.substring(name.length() - 2, name.length());
                }
            }

            Glide.with(context)
                    .load(Worldtoimg.getBitmapByWorld(context,username))
                    .into(ivHeadPortrait);
        }else {
            Glide.with(context)
                    .load(imgurl)
                    .into(ivHeadPortrait);
        }
    }
}
