/*
 * Starts one FileDownloader task that saves url to the absolute path of targetFile. The task's
 * events are forwarded to a FileDownloadImp: progress as (total, so far) bytes, then either
 * success or an error message. Pending, paused and warn events are dropped, so the caller hears
 * nothing for them. The task is created, configured and started in a single chain, so there is no
 * handle for pausing it later.
 */
package android.dawnpro.com.filedowloadlibrary.fileselectlibrary.downloadfile;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 文件下载: downloads url into targetFile through FileDownloader (set up by the app's
 * DownloadService) and reports to the FileDownloadImp on the main thread.
 */
public class FileDownUtil {

    public static void downloadFile(String url, File targetFile, FileDownloadImp imp) {
        FileDownloader.getImpl().create(url)
                .setPath(targetFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The argument order is flipped compared with the listener: total comes
                        // first, then bytes so far. Both int values widen to long.
                        imp.downloadProgress(totalBytes, soFarBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // completed fires once the file is fully written at the path set above.
                        imp.downloadSuccess();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // String.valueOf turns a null message into the text "null", so
                        // downloadError always gets a non-null string.
                        imp.downloadError(String.valueOf(e.getMessage()));
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }
}
