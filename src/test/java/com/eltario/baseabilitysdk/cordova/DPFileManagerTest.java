/*
 * Opens the approval app page from the workbench and calls the DPFileManager Cordova plugin
 * straight through the page's native bridge. Each reply is read from the last JavaScript the
 * WebView evaluated. Test files are written to the activity's files directory and registered by id
 * with save_file. get_file_status and open_file then look them up by that id. The assertions read
 * the success flag and numeric code in each reply.
 */
package com.eltario.baseabilitysdk.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.eltario.base.ilink.workbench.WorkbenchTestSupport;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;

import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** 工作台打开的应用页通过 DPFileManager 登记本地文件（t_filedown）并查询状态 */
@RunWith(RobolectricTestRunner.class)
public class DPFileManagerTest {

    private WorkbenchTestSupport s;
    private WebView webView;
    /**
     * The opened activity's files directory; every file the tests write lives here.
     */
    private File dir;

    @Before
    public void openPage() throws Exception {
        s = new WorkbenchTestSupport();
        WebPageActivityEx activity = s.openApp("审批");
        webView = WorkbenchTestSupport.web(activity);
        dir = activity.getFilesDir();
    }

    @After
    public void stop() {
        s.stop();
    }

    private String pageCall(String action, String args) {
        // The Cordova bridge is the _cordovaNative JavaScript interface, so exec can be called
        // without page script. Idling the main looper lets the plugin's reply, a
        // cordova.callbackFromNative call with callback id "cb" and a success flag, be evaluated
        // before it is read.
        CordovaWebView bridge = (CordovaWebView) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        bridge.exec("DPFileManager", action, "cb", args);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private String saveFile(String id, File file) {
        return pageCall("save_file", "[{\"fileid\":\"" + id + "\",\"filename\":\"" + file.getName()
                + "\",\"fileurl\":\"file://" + file.getAbsolutePath() + "\"}]");
    }

    /**
     * Writes a small UTF-8 file so save_file finds a real file of the given name and extension.
     */
    private File write(String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("content".getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void savedFileIsReportedAsDownloaded() throws Exception {
        String reply = saveFile("F1", write("report.pdf"));
        // A saved existing file is answered with success and code 0.
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,") && reply.contains("\"code\":0"));

        // get_file_status takes a nested array of ids: saved F1 reports status 1 and never-saved
        // F2 reports status 0.
        reply = pageCall("get_file_status", "[[{\"fileid\":\"F1\"},{\"fileid\":\"F2\"}]]");
        assertTrue(reply, reply.contains("{\"fileId\":\"F1\",\"status\":1}"));
        assertTrue(reply, reply.contains("{\"fileId\":\"F2\",\"status\":0}"));
    }

    @Test
    public void missingOrUnsupportedFilesAreRefused() throws Exception {
        // A path that was never written is refused with code -1001.
        String reply = saveFile("F3", new File(dir, "gone.pdf"));
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",false,") && reply.contains("\"code\":-1001"));

        reply = saveFile("F4", write("setup.exe"));
        // An .exe file that exists is still refused, with code -1002, and it is not registered, so
        // its status stays 0.
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",false,") && reply.contains("\"code\":-1002"));
        assertTrue(pageCall("get_file_status", "[[{\"fileid\":\"F4\"}]]").contains("\"status\":0"));
    }

    @Test
    public void savedFileOpensInAViewerOfItsType() throws Exception {
        saveFile("F5", write("budget.xlsx"));
        String reply = pageCall("open_file", "[{\"fileid\":\"F5\"}]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,") && reply.contains("\"code\":0"));
        // open_file starts an ACTION_VIEW activity whose MIME type, application/vnd.ms-excel,
        // matches the saved .xlsx file.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/vnd.ms-excel", viewer.getType());

        // An id that was never saved is refused with code -1003.
        reply = pageCall("open_file", "[{\"fileid\":\"F6\"}]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",false,") && reply.contains("\"code\":-1003"));
    }
}
