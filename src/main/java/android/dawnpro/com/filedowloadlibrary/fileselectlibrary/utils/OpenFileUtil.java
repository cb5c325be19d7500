/*
 * Opens a local file in another app with an ACTION_VIEW intent, typed by FileUtils.getMimeType of
 * the path.
 */
package android.dawnpro.com.filedowloadlibrary.fileselectlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;

import java.io.File;

/**
 * 打开文件: hands a local file to the app that views its type.
 */
public class OpenFileUtil {

    public static void openFile(Context context, String filePath) {
        File file = new File(filePath);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets the
        // viewer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, FileUtils.getMimeType(filePath));
        // startActivity throws ActivityNotFoundException when no installed app handles this type.
        context.startActivity(intent);
    }
}
