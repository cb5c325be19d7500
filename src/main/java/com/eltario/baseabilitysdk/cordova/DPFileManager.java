/*
 * Cordova plugin that lets web code register a file already on the device, open a registered file
 * in an external viewer app, and ask for the stored status of files by id. execute routes each
 * action name to one handler. Each handler reads its input from the first element of the argument
 * array and replies through the callback with a Gson-serialized result object carrying a numeric
 * code and message. Registered files are kept in a database reached through FileService and keyed
 * by the caller's fileid, and open_file looks up the records that save_file inserts. All three
 * handlers need the activity captured in initialize.
 */
package com.eltario.baseabilitysdk.cordova;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.cordova.cordovaEntity.TaskDetail_DocmentEntity;
import com.eltario.baseabilitysdk.cordova.cordovaEntity.db.FileService;
import com.eltario.baseabilitysdk.web.plugins.modle.FileStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DPFileManager extends CordovaPlugin {

    private static final String ACTION_SAVE_FILE = "save_file";// 保存文件
    private static final String ACTION_OPEN_FILE = "open_file";// 打开文件
    private static final String ACTION_GET_FILE_STATUS = "get_file_status";// 文件状态

    /**
     * Activity captured in initialize and null until then. Each handler passes it to FileService,
     * and openFile also uses it to start the viewer activity.
     */
    private Context mContext;

    /**
     * Extensions that seveFile accepts, matched without regard to case. openFile launches a viewer
     * only for these same extensions.
     */
    private static final Set<String> FILE_TYPES = new HashSet<String>();

    static {
        FILE_TYPES.add("jpg");
        FILE_TYPES.add("gif");
        FILE_TYPES.add("png");
        FILE_TYPES.add("jpeg");
        FILE_TYPES.add("bmp");
        FILE_TYPES.add("doc");
        FILE_TYPES.add("docx");
        FILE_TYPES.add("xls");
        FILE_TYPES.add("xlsx");
        FILE_TYPES.add("ppt");
        FILE_TYPES.add("pptx");
        FILE_TYPES.add("pdf");
    }

    /**
     * Cordova calls this before any execute, so mContext is set by the time a handler runs.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mContext = cordova.getActivity();
    }

    /**
     * Returns true for the three known actions as soon as the handler has run, because each
     * handler reports its outcome through callbackContext. Any other action name is passed on to
     * the base CordovaPlugin implementation.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (ACTION_SAVE_FILE.equals(action)) {
            seveFile(args, callbackContext);
            return true;
        } else if (ACTION_OPEN_FILE.equals(action)) {
            openFile(args, callbackContext);
            return true;
        } else if (ACTION_GET_FILE_STATUS.equals(action)) {
            getFileStatus(args, callbackContext);
            return true;
        }
        return super.execute(action, args, callbackContext);
    }

    /**
     * Registers a file that already exists on the device. args[0] must be an object with fileid,
     * filename and fileurl. The path comes from fileurl and the type from the text after the last
     * dot in filename. Replies -1001 when no regular file exists at the path, -1002 when the type
     * is not in FILE_TYPES, -1 when a key is missing, and 0 after one record is inserted.
     */
    @SuppressWarnings("static-access")
    private void seveFile(JSONArray args, CallbackContext callbackContext) {
        ResultEntity resultEntity = new ResultEntity();
        Gson gson = new Gson();
        try {
            JSONObject jsonObject1 = args.getJSONObject(0);
            String fileId = jsonObject1.getString("fileid");
            String fileName = jsonObject1.getString("filename");
            String fileUrl = jsonObject1.getString("fileurl");
            // convert from string to uri
            Uri uri = Uri.parse(fileUrl);
            String filePath = uri.getPath();
            // Takes the text after the last dot, so "plan.v2.PDF" gives "PDF". With no dot,
            // lastIndexOf returns -1, the index becomes 0 and the whole name is taken, so "readme"
            // fails the type check below.
            String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
            File file = new File(filePath);
            // 不存在
            if (!file.exists() || file.isDirectory()) {
                resultEntity.setCode(-1001);
                // -1001 文件不存在
                resultEntity.setMessage("文件不存在 filePath：" + file.getAbsolutePath());
                callbackContext.error(new JSONObject(gson.toJson(resultEntity)));
                return;
            }
            boolean isSave = false;
            for (String ft : FILE_TYPES) {
                // The match ignores case, so "PDF" is accepted. set_FileType lowercases the type
                // before it is stored, and openFile's exact comparisons depend on that.
                if (ft.equalsIgnoreCase(fileType)) {
                    isSave = true;
                    TaskDetail_DocmentEntity contentEntity = new TaskDetail_DocmentEntity();
                    contentEntity.set_ContentId(fileId);
                    contentEntity.set_FileName(fileName);
                    contentEntity.set_FileSavePath(filePath);
                    contentEntity.set_FileType(fileType);
                    // Status 1 marks the file as present locally, and set_Statu attaches the
                    // matching label.
                    contentEntity.set_Statu(1);
                    // The size is stored as the string of file.length() and then parsed back to an
                    // int. A file longer than Integer.MAX_VALUE bytes makes parseInt throw
                    // NumberFormatException, which the JSONException handler below does not catch.
                    contentEntity.set_filesize(String.valueOf(file.length()));
                    contentEntity.set_DownFileSize(Integer.parseInt(contentEntity.get_filesize()));
                    contentEntity.set_md5("");

                    FileService fileService = new FileService(mContext);
                    fileService.insert(contentEntity);
                    // Stops after the first matching extension, so each call inserts at most one
                    // record.
                    break;
                }
            }
            // 不支持
            if (!isSave) {
                // -1002 文件类型不支持
                resultEntity.setCode(-1002);
                resultEntity.setMessage("当前系统不支持 文件类型：" + fileType);
                callbackContext.error(new JSONObject(gson.toJson(resultEntity)));
                return;
            }

            resultEntity.setCode(0);
            resultEntity.setMessage("");
            callbackContext.success(new JSONObject(gson.toJson(resultEntity)));
        } catch (JSONException e) {
            resultEntity.setCode(-1);
            resultEntity.setMessage(e.getMessage());
            try {
                callbackContext.error(new JSONObject(gson.toJson(resultEntity)));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Opens a previously registered file by fileid in whatever app handles its MIME type. Replies
     * -1003 when no record matches, and -1 when args[0] or fileid is missing. Replies -1001 after
     * calling fileService.delete with the id when the saved path no longer holds a regular file.
     * Otherwise it replies 0 once the matching branch has started its viewer.
     */
    @SuppressWarnings("static-access")
    private void openFile(JSONArray args, CallbackContext callbackContext) {
        ResultEntity resultEntity = new ResultEntity();
        Gson gson = new Gson();
        try {
            JSONObject jsonObject1 = args.getJSONObject(0);
            String fileId = jsonObject1.getString("fileid");
            FileService fileService = new FileService(mContext);
            List<TaskDetail_DocmentEntity> contentEntityList = fileService.getData(fileId);
            resultEntity.setCode(0);
            resultEntity.setMessage("");
            if (0 == contentEntityList.size()) {
                // -1003 本地数据库中没有匹配数据
                resultEntity.setCode(-1003);
                resultEntity.setMessage("本地数据库中没有匹配数据");
                callbackContext.error(new JSONObject(gson.toJson(resultEntity)));
                return;
            }

            // When several records share the fileid, only the first one returned is used.
            TaskDetail_DocmentEntity contentEntity = contentEntityList.get(0);
            String filePath = contentEntity.get_FileSavePath();

            File file = new File(filePath);
            // 不存在
            if (!file.exists() || file.isDirectory()) {
                // -1001 文件不存在
                fileService.delete(fileId);
                resultEntity.setCode(-1001);
                resultEntity.setMessage("文件不存在 filePath：" + file.getAbsolutePath());
                callbackContext.error(new JSONObject(gson.toJson(resultEntity)));
                return;
            }

            //判断文件格式  图片
            String fileType = contentEntity.get_FileType();
            Intent intent;
            if (fileType.equals("jpg") ||
                    fileType.equals("gif") ||
                    fileType.equals("png") ||
                    fileType.equals("jpeg") ||
                    fileType.equals("bmp")) {
                intent = getImageFileIntent(mContext, filePath);
                mContext.startActivity(intent);
            } else if (fileType.equals("doc") || fileType.equals("docx")) {//word
                intent = getWordFileIntent(mContext, filePath);
                mContext.startActivity(intent);
            } else if (fileType.equals("xls") || fileType.equals("xlsx")) {//excel
                intent = getExcelFileIntent(mContext, filePath);
                mContext.startActivity(intent);
            } else if (fileType.equals("ppt") || fileType.equals("pptx")) {//ppt
                intent = getPptFileIntent(mContext, filePath);
                mContext.startActivity(intent);
            } else if (fileType.toLowerCase().equals("pdf")) {//pdf
                intent = getPdfFileIntent(mContext, filePath);
                mContext.startActivity(intent);
            }
            // A stored type outside the five groups above starts no activity but still reaches
            // this success reply with code 0.
            callbackContext.success(new JSONObject(gson.toJson(resultEntity)));
        } catch (JSONException e) {
            resultEntity.setCode(-1);
            resultEntity.setMessage(e.getMessage());
            try {
                callbackContext.error(new JSONObject(gson.toJson(resultEntity)));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reports a status for each id in the array passed as args[0], where each element is an object
     * with fileid. The status value comes from FileService.updateFileStatus for that id. The reply
     * holds code 0 and the list in input order, and an empty array yields an empty list. A missing
     * key ends the whole call with code -1 and no partial list.
     */
    private void getFileStatus(JSONArray args, CallbackContext callbackContext) {
        Gson gson = new Gson();
        Result result = new Result();
        try {
            JSONArray jsonObjects = args.getJSONArray(0);
            List<FileStatus> fileStatusList = new ArrayList<FileStatus>();
            FileService fileService = new FileService(mContext);
            for (int i = 0; i < jsonObjects.length(); i++) {
                JSONObject jsonObject = jsonObjects.getJSONObject(i);
                String fileId = jsonObject.getString("fileid");
                FileStatus fileStatus = new FileStatus();
                fileStatus.setFileId(fileId);
                fileStatus.setStatus(fileService.updateFileStatus(fileStatus.getFileId()));
                fileStatusList.add(fileStatus);
            }

            result.setMessage("");
            result.setData(fileStatusList);

            callbackContext.success(new JSONObject(gson.toJson(result)));
        } catch (JSONException e) {
            result.setCode(-1);
            result.setMessage(e.getMessage());
            try {
                callbackContext.error(new JSONObject(gson.toJson(result)));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    //android获取一个用于打开图片文件的intent
    public static Intent getImageFileIntent(Context context, String param) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(intent.CATEGORY_DEFAULT);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(param);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        return intent;
    }

    //android获取一个用于打开Word文件的intent
    public static Intent getWordFileIntent(Context context, String param) {
        // Same URI handling as getImageFileIntent. The single type application/msword is sent for
        // both doc and docx.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(intent.CATEGORY_DEFAULT);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(param);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/msword");
        return intent;
    }

    //android获取一个用于打开Excel文件的intent
    public static Intent getExcelFileIntent(Context context, String param) {
        // Same URI handling as getImageFileIntent. application/vnd.ms-excel is sent for both xls
        // and xlsx.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(intent.CATEGORY_DEFAULT);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(param);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        return intent;
    }

    //android获取一个用于打开PPT文件的intent
    public static Intent getPptFileIntent(Context context, String param) {
        // Same URI handling as getImageFileIntent. application/vnd.ms-powerpoint is sent for both
        // ppt and pptx.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(intent.CATEGORY_DEFAULT);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(param);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        return intent;
    }

    //android获取一个用于打开PDF文件的intent
    public static Intent getPdfFileIntent(Context context, String param) {
        // Same URI handling as getImageFileIntent. openFile routes pdf here regardless of case.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(intent.CATEGORY_DEFAULT);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(param);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * 返回结果
     */
    private class Result {
        /**
         * Gson serializes this into the get_file_status reply. code defaults to 0, so a successful
         * call never has to set it, and data holds one FileStatus per requested id.
         */
        private int code = 0;
        private String message;
        private List<FileStatus> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<FileStatus> getData() {
            return data;
        }

        public void setData(List<FileStatus> data) {
            this.data = data;
        }
    }

}
