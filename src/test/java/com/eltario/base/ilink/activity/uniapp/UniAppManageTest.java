/*
 * Checks how the workbench code launches a uni-app package. A readable wgt archive starts with no
 * toast and no failure event. A path to a missing file shows the release-failure toast and posts
 * exactly one failure event on the bus. A second test checks the first log line under the unimp
 * tag after the application starts.
 */
package com.eltario.base.ilink.activity.uniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.event.UNIappLaunchFailEvent;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** 工作台启动 uni-app 小程序：先释放 wgt 包，释放失败时提示并通知工作台 */
@RunWith(RobolectricTestRunner.class)
public class UniAppManageTest {

    @Test
    public void launchFailsWhenThePackageCannotBeReleased() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> events = new ArrayList<>();
        // Subscribes before any launch, so the event count after each call can be compared.
        RxBus.getInstance().tObservable(UNIappLaunchFailEvent.class).subscribe(events::add);

        File wgt = new File(context.getFilesDir(), "__UNI__demo.wgt");
        // A one-entry zip holding an empty manifest serves as a package that can be released.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(wgt))) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write("{}".getBytes("UTF-8"));
        }
        UniAppManage.startNotInnerAppletApp(context, wgt.getPath(), "__UNI__demo", "/pages/login/login?userCode=04293");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, events.size());

        // The no-parameter variant is given a path to a file that was never written, so the
        // release must fail.
        UniAppManage.startNotInnerAppletAppNotParam(context, new File(context.getFilesDir(), "missing.wgt").getPath(), "__UNI__missing");
        assertEquals(context.getString(R.string.toast_release_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.size());
    }

    @Test
    public void theApplicationSetsUpTheSdkAtStart() {
        RuntimeEnvironment.getApplication();
        assertEquals("onInitFinished----false", ShadowLog.getLogsForTag("unimp").get(0).msg);
    }
}
