package com.eltario.baseabilitysdk.utils;

import android.support.v4.content.FileProvider;

/**
 * 图片FileProvider
 */
public class PicFileProvider extends FileProvider {
    
}
