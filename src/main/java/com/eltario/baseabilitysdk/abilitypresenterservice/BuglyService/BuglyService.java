/*
 * Sets up Bugly crash reporting so that only the app's main process uploads crash reports.
 * initCrashBugly gets the current process name from getProcessName, compares it with the package
 * name, and passes the result to CrashReport.initCrashReport inside a UserStrategy. The eager
 * singleton keeps no state.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.BuglyService;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BuglyService {
    /**
     * Created once when the class loads, and the private constructor makes getInstance the only
     * way to reach it.
     */
    private final static  BuglyService buglyService =new BuglyService();
    private BuglyService(){ }

    public static BuglyService getInstance() {
        return buglyService;
    }

    /**
     *
     *
     * @param application   application
     * @param appId 注册时申请的APPID
     * @param isDebug       true代表App处于调试阶段，false代表App发布阶段
     */
    public void initCrashBugly(Application application, String appId, final boolean isDebug){
        String packageName = application.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        // A process whose name differs from the package name, such as one named "pkg:push", does
        // not upload. If the name could not be read (null), uploading is turned on.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(application, appId, isDebug, strategy);

    }
    /**
     * Reads the first line of /proc/<pid>/cmdline. Returns null when the file cannot be opened or
     * read, or when it is empty, because readLine then returns null.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" +
                    "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim removes any leading or trailing character at or below a space, which
                // includes the NUL separators that cmdline ends its arguments with.
                processName = processName.trim();
            }
            return processName;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;

    }

}
