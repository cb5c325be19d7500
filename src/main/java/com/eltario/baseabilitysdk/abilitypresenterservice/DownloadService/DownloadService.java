/*
 * Wraps the FileDownloader library in an eagerly created singleton. init plugs in an OkHttp-based
 * connection, download starts a single file with retries, and the static downloadMuiltyFiles
 * fetches a list of H5 app zips one after another. In a batch, each app's code and version form
 * its target file name, and one shared listener counts tasks as they end. Once every task has
 * either completed or failed, the caller's doFinish receives the indices of the ones that
 * completed.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.DownloadService;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 描述：下载服务
 */
public class DownloadService {
    /**
     * 饿汉单例模式
     */
    private static final DownloadService downloadService = new DownloadService();

    private DownloadService() {
    }

    public static DownloadService getInstance() {
        return downloadService;
    }

    /**
     * Call this from Application startup before download is used; setupOnApplicationOnCreate
     * registers the OkHttp connection creator, so every later task connects through a client with
     * a 20-second connect timeout.
     */
    public void init(Application context) {
        //自定义连接
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        FileDownloader.setupOnApplicationOnCreate(context)
                .connectionCreator(new OkHttp3Connection.Creator(builder));
    }
    /**
     * Progress callbacks arrive at most once every 1000 ms, and a failed transfer is retried up to
     * 5 times; when setSyncCallback is true, the library calls the listener directly on its
     * download thread.
     */
    public void download(String url,String path,boolean setSyncCallback,FileDownloadListener downloadListener){
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(downloadListener)
                .setSyncCallback(setSyncCallback)
                    .setCallbackProgressMinInterval(1000)
                .setAutoRetryTimes(5)
                .start();
    }

    /**
     * Returns without starting anything if the list is null or empty, or if any app_code or
     * ver_code contains a slash or backslash; in that case no app is downloaded, including those
     * that already passed the check.
     */
    public static void downloadMuiltyFiles(List<H5AppModel> h5AppModelList, Context context, CallBackMultiH5Download callBackMultiH5Download){
        List<String> h5TaskDownloads = new ArrayList<>();
        List<String> h5UrlDownloads = new ArrayList<>();
        final List<Integer> tags = new ArrayList<>();
        if (h5AppModelList==null||h5AppModelList.size()==0){
            return;
        }

        H5AppModel h5AppModel = new H5AppModel();
        for (int i=0;i<h5AppModelList.size();i++){
            h5AppModel = h5AppModelList.get(i);
            if (!isPlainName(h5AppModel.getApp_code()) || !isPlainName(h5AppModel.getVer_code())) {
                return;
            }
            // The H5APP_DOWNLOAD_PATH prefix is joined to code and version with no separator, so
            // app_code "mail" and ver_code "12" give the prefix followed by "mail12.zip".
            h5TaskDownloads.add(String.format("%s%s%s.zip",IAppDefaultConfig.H5APP_DOWNLOAD_PATH,h5AppModel.getApp_code(),h5AppModel.getVer_code())) ;
            h5UrlDownloads.add(h5AppModel.getApp_path());
        }
        if (h5UrlDownloads.size()==0||(h5UrlDownloads.size()!=h5TaskDownloads.size())){
            return;
        }

        List<String> downUrls = new ArrayList<>();
        List<String> downLoadPaths = new ArrayList<>();
        int num = 0;
        // Pairs each target path with the URL at the same index, so position i in downUrls,
        // downLoadPaths and the input list always refers to the same app.
        for (String targetPath:h5TaskDownloads){
            File file = new File(targetPath);
            downUrls.add(h5UrlDownloads.get(num));
            downLoadPaths.add(targetPath);
            num++;
        }
        if (downLoadPaths.size()==0){
            return;
        }

        // Initializes FileDownloader with the given context before any task is created through
        // getImpl.
        FileDownloader.setup(context);
        //最终结束的个数
        final int[] remaining = {downUrls.size()};

        // One listener shared by the queue set and every task; only completed and error act.
        // remaining is a one-element array so the anonymous class can decrement it. With three
        // apps it starts at 3; after two completions and one error it reaches 0, and doFinish gets
        // the two completed indices.
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }
            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

            }
            @Override
            protected void completed(BaseDownloadTask task) {
                // Completed and error both lower the count, so doFinish fires once every task has
                // ended; tags holds only the completed ones.
                remaining[0]--;
                // The tag is the Integer index set when the task was built, so each entry in tags
                // points back to a position in the input list.
                String taskTag = task.getTag().toString();
                tags.add(Integer.valueOf(taskTag));
                Log.i("IIIII","compeleteed"+task.getTargetFilePath());
                // doFinish is called by whichever of completed or error brings the count to zero,
                // so the batch ends only after every task has reported.
                if (remaining[0]<=0){
                    callBackMultiH5Download.doFinish(tags);
                }
            }
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                remaining[0]--;
                // A failed task lowers the count but adds no tag, so doFinish receives an empty
                // list if every download fails.
                if (remaining[0]<=0){
                    callBackMultiH5Download.doFinish(tags);
                }
            }
            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i=0;i<downUrls.size();i++){
            Log.i("IIIII", downLoadPaths.get(i));
            // setTag(i) stores the index that completed later reads back; the listener is set on
            // each task as well as on the queue set.
            tasks.add(FileDownloader.getImpl().create(downUrls.get(i))
                    .setPath(downLoadPaths.get(i))
                    .setTag(i)
                    .setListener(downloadListener));

        }


        queueSet.disableCallbackProgressTimes(); // 队列任务只关心每个任务是否完成, 不需要每个任务都回调`FileDownloadListener#progress`

        // 所有任务在下载失败的时候都自动重试一次
        queueSet.setAutoRetryTimes(1);

        // 串行执行该任务队列
         queueSet.downloadSequentially(tasks);
        // Nothing downloads until start; each task begins only after the previous one ends, and a
        // failed task is retried once before error is called.
        queueSet.start();
    }

    private static boolean isPlainName(String part) {
        // A null part counts as plain, and String.format renders it as the text null; only a
        // forward or back slash rejects a part, which keeps the built file name from adding
        // directory levels to the download path.
        return part == null || (part.indexOf('/') < 0 && part.indexOf('\\') < 0);
    }

    public interface DownloadCallBack {
        void onProgress(int progress, int total);
        void onNumProgress(int nnum, int total, int progress, int total2);
        void onCompleted(String devPath);
        void onFail(String msg);
    }

    /**
     * Receives, in completion order, the indices of the tasks that completed; failed tasks are
     * left out.
     */
    public interface CallBackMultiH5Download {
        void doFinish(List<Integer> tags);
    }
}
