package android.dawnpro.com.filedowloadlibrary.fileselectlibrary.downloadfile;

/**
 * Reports a FileDownUtil download: progress in bytes, then success or an error message.
 */
public interface FileDownloadImp {
    void downloadSuccess();

    void downloadError(String err);

    void downloadProgress(long total, long currentProgress);
}
