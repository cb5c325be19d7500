/*
 * Downloads a batch of H5 apps and installs each one that finishes. startDownloadMulti asks the
 * DOWNLOAD ability to fetch all the models, and its finish callback hands the finished positions
 * to a background executor. For each position the singleton's shared fields (current model, zip
 * path, unzip dir) are set, and then unZip reads them. unZip checks the zip's MD5, empties and
 * refills the app folder, adds global_lib from assets, deletes the zip, saves a database row,
 * marks the model installed and posts H5AppDbSaveByCodeEvent. startDownloadMulti must run first,
 * because it sets the context and abilities that unZip uses.
 */
package com.eltario.base.ilink.workbench.core;

import android.content.Context;
import android.util.Log;

import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.base.ilink.workbench.event.H5AppDbSaveByCodeEvent;
import com.eltario.base.ilink.workbench.fragment.SmallAppFragment;
import com.eltario.baseabilitysdk.ability.baseability.DownloadAbility;
import com.eltario.baseabilitysdk.ability.baseability.FileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.DownloadService.DownloadService;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModelListForDownloadEntity;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.fileutils.ZipUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MultH5AppDownloadModule {
    private static MultH5AppDownloadModule multH5AppDownloadModule;
    /**
     * Static, so every batch from every caller queues on the same worker thread, which fills and
     * reads the per-app fields below.
     */
    private static final ExecutorService UNZIP_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * This field and the three path fields describe the app currently being installed. They are
     * overwritten for each tag, so unZip must run right after they are set.
     */
    private H5AppModel mH5AppModel;
    private String mZipPath;
    private String mFilePath;
    private String mUnZipDir;

    private FileAbility mFileAbility;
    private DownloadAbility downloadAbility;
    private Context mContext;

    private DebugH5AppDbManager debugH5AppDbManager;
    private ReleaseH5AppDbManager releaseH5AppDbManager;

    /**
     * Lazily creates the shared instance. The null check is repeated inside the lock so that two
     * threads racing past the first check still create only one instance.
     */
    public static MultH5AppDownloadModule getInstance() {
        if (multH5AppDownloadModule == null) {
            synchronized (MultH5AppDownloadModule.class) {
                if (multH5AppDownloadModule == null) {
                    multH5AppDownloadModule = new MultH5AppDownloadModule();
                }
            }
        }
        return multH5AppDownloadModule;
    }

    public H5AppModel getmH5App() {
        return mH5AppModel;
    }

    public void setmH5App(H5AppModel mH5App) {
        this.mH5AppModel = mH5App;
    }

    /**
     * Only one of the two managers is created here. saveFileToDb creates the other one if its
     * environment check picks it.
     */
    public MultH5AppDownloadModule() {
        if(AppData.getInstance().getEnv_typeB(mContext)){
            releaseH5AppDbManager=new ReleaseH5AppDbManager();
        }
        else{
            debugH5AppDbManager=new DebugH5AppDbManager();
        }
    }


    /**
     * Copies the current model into an H5AppInfo, leaving two fields as empty strings. It then
     * inserts that row into the database that getEnv_typeB picks at call time, using the mContext
     * set by startDownloadMulti.
     */
    private void saveFileToDb() {

        H5AppInfo info = new H5AppInfo(mH5AppModel.getApp_id(), mH5AppModel.getApp_name(), mH5AppModel.getApp_code(),
                mH5AppModel.getApp_type(), mH5AppModel.getApp_icon_path(), mH5AppModel.getApp_plist(),
                mH5AppModel.getVer_code(), mH5AppModel.getVer_name(), mH5AppModel.getApp_path(), "",
                mH5AppModel.getMd5_str(), mH5AppModel.getVer_desc(), mH5AppModel.getVer_type(),
                mH5AppModel.getUser_code(), "", mH5AppModel.getSmall_app_icon_path(), mH5AppModel.getIs_mos_app());


        if(AppData.getInstance().getEnv_typeB(mContext)) {
            if(releaseH5AppDbManager==null) releaseH5AppDbManager=new ReleaseH5AppDbManager();
            releaseH5AppDbManager.insert(Trans.transf2R(info));
        }
        else{
            if(debugH5AppDbManager==null) debugH5AppDbManager=new DebugH5AppDbManager();
            debugH5AppDbManager.insert(Trans.transf2D(info));
        }
    }



    //下载文件
    public void startDownloadMulti(Context context, final List<H5AppModel> models){
        mContext=context;
        // Both abilities are fetched again on every call; unZip relies on mFileAbility being set
        // here.
        downloadAbility= (DownloadAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DOWNLOAD);
        mFileAbility= (FileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.FILE);

        downloadAbility.downloadMuiltyFiles(models,context
                ,new DownloadService.CallBackMultiH5Download(){

                    @Override
                    public void doFinish(final List<Integer> tags) {
                        // Unzipping runs on one shared single-thread executor, so the tags are
                        // processed one after another, in list order, and batches never overlap.
                        UNZIP_EXECUTOR.execute(new Runnable() {
                            @Override
                            public void run() {



                                // Tags are positions into models, and a null or empty list
                                // installs nothing. Example: tags [2, 0] install models.get(2) and
                                // then models.get(0).
                                if(tags!=null&&tags.size()>0) {
                                    for (Integer position : tags) {
                                        mH5AppModel=models.get(position);
                                        Log.i("IIIII","IIIII1");
                                        if(mH5AppModel!=null) {
                                            // Example: app code "abc" and version code "12" give
                                            // H5APP_DOWNLOAD_PATH + "abc12.zip" and the unzip dir
                                            // H5APP_UNZIP_PATH + "abc". This is the same zip name
                                            // H5AppDownloadModule writes for apps that are not
                                            // type "3".
                                            mZipPath = String.format("%s%s%s.zip", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, mH5AppModel.getApp_code(), mH5AppModel.getVer_code());
                                            mFilePath = String.format("%s%s%sindex.html", IAppDefaultConfig.H5APP_UNZIP_PATH, mH5AppModel.getApp_code(), File.separator);
                                            mUnZipDir = String.format("%s%s", IAppDefaultConfig.H5APP_UNZIP_PATH, mH5AppModel.getApp_code());
                                            unZip();
                                        }
                                    }
                                }
                            }
                        });


                    }
                });

    }


    /**
     * Delegates to the FILE ability, which compares the model's md5 string against the zip at
     * mZipPath.
     */
    private boolean checkFileMD5(){
        if(mFileAbility.checkMD5(mH5AppModel.getMd5_str(), mZipPath))
            return true;
        return false;
    }


    //校验 解压 更新数据库 更新界面
    private void unZip() {

        // On an MD5 mismatch the zip is deleted and SmallAppFragment.APP_LAUNCH_LOCK is cleared.
        // On a match where the folder delete or the unzip fails, the zip stays and nothing is
        // posted.
        if(checkFileMD5()) {
            // Clearing the old folder first keeps files from a previous version from staying next
            // to the new ones. Because of the &&, the unzip is skipped if that delete fails.
            if(FileUtils.deleteDir(mUnZipDir)&&mFileAbility.unZip(mZipPath, mUnZipDir)) {
                try {
                    File gloFile = new File(mUnZipDir, "global_lib.zip");
                    File gloFolder = new File(mUnZipDir, "global_lib");
                    // global_lib.zip is copied from assets and unzipped into the same app folder.
                    // If the copy or that unzip fails, installation still continues and the app is
                    // saved as installed.
                    boolean gloResult = FileUtils.copyAssetsFile(mContext, "global_lib.zip", new File(mUnZipDir, "global_lib.zip"), true);
                    boolean result = false;
                    if (gloResult) {
                        result = ZipUtils.unZip("global_lib", gloFile.getAbsolutePath(), mUnZipDir);
                        if (result) {
                            //删除压缩包
                            gloFile.delete();
                        }
                    }

                    // Same path as mZipPath, rebuilt from the model.
                    FileUtils.deleteFile(String.format("%s%s%s.zip", IAppDefaultConfig.H5APP_DOWNLOAD_PATH, mH5AppModel.getApp_code(), mH5AppModel.getVer_code()));
                    //更新数据库
                    saveFileToDb();

                    // The database row is written before the download list entry is updated and
                    // before the UI event is posted.
                    mH5AppModel.setIfInstalled(true);
                    H5AppModelListForDownloadEntity.getInstance().upData(mH5AppModel);
                    Log.i("IIIII","zip--"+mH5AppModel.getApp_code());
                    //更新ui
                    RxBus.getInstance().post(new H5AppDbSaveByCodeEvent(mH5AppModel.getApp_code()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        else{
            SmallAppFragment.APP_LAUNCH_LOCK=false;
            FileUtils.deleteFile(mZipPath);
        }
    }




    public String getmZipPath() {
        return mZipPath;
    }

    public void setmZipPath(String mZipPath) {
        this.mZipPath = mZipPath;
    }
}
