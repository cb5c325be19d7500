/*
 * Logs in once per test and takes the home screen's side panel. From there it clicks through to
 * the work-status dialog, the my-info page with its OKR list, the company page and the portrait
 * screen. Views that are filled from server replies are waited on, and the uploaded portrait is
 * checked in the server's users table. myInfo() is the shared path from the panel to the info
 * page, and three tests start from it.
 */
package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.home.slide.CompanyInfoActivity;
import com.eltario.base.ilink.activity.home.slide.HeadImgActivity;
import com.eltario.base.ilink.activity.home.slide.MyInfoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's side panel and the screens it opens: work status, my info with the OKR list,
 * company info, a new portrait.
 */
@RunWith(RobolectricTestRunner.class)
public class SidePanelTest {
    private StartTestSupport start;
    /**
     * The side panel of the home screen logged in during setUp. Its views stay live for the whole
     * test.
     */
    private View panel;

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
        panel = ContactsUserTestSupport.sidePanel(start.logIn());
    }

    @After
    public void tearDown() {
        start.stop();
    }

    @Test
    public void pickedWorkStatusShowsInThePanel() throws Exception {
        panel.findViewById(R.id.state_ll).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.ll_root);
        // The status rows are added once the list arrives, so the scan runs only after at least
        // one row exists.
        StartTestSupport.waitUntil(() -> rows.getChildCount() > 0);
        View meeting = null;
        // Scans every row for the label matching the wanted status, and the last match wins. If
        // there is no match, meeting stays null and the click below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("会议中".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_status_content)).getText().toString())) {
                meeting = rows.getChildAt(i);
            }
        }
        meeting.findViewById(R.id.ll_work_status).performClick();
        // The panel's status label takes the picked value. The test waits because the label
        // updates after the click returns.
        StartTestSupport.waitUntil(() -> "会议中".equals(((TextView) panel.findViewById(R.id.tv_user_state)).getText().toString()));
    }

    /** My info page, opened from the panel's name row. */
    private MyInfoActivity myInfo() throws Exception {
        panel.findViewById(R.id.ll_user_info).performClick();
        return start.next(MyInfoActivity.class);
    }

    @Test
    public void myInfoListsMyOkrTargets() throws Exception {
        MyInfoActivity info = myInfo();
        // The name comes from the logged-in user's record.
        assertEquals("张三", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView okr = info.findViewById(R.id.rv_okr_target);
        // The list fills after loading, and exactly one OKR target is expected.
        StartTestSupport.waitUntil(() -> okr.getAdapter().getItemCount() == 1);
        // Exactly 720 wide and at most 800 high gives the list a real size so it binds row 0.
        // Without measure and layout, the holder lookup returns null.
        okr.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        okr.layout(0, 0, 720, okr.getMeasuredHeight());
        View row = okr.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("完成迁移", ((TextView) row.findViewById(R.id.tv_okr_target_name)).getText().toString());
        // Progress is shown as a percent string.
        assertEquals("50%", ((TextView) row.findViewById(R.id.tv_okr_target_progress)).getText().toString());
    }

    @Test
    public void companyInfoShowsTheUsersRecord() throws Exception {
        myInfo().findViewById(R.id.ll_company).performClick();
        CompanyInfoActivity company = start.next(CompanyInfoActivity.class);
        // Only the company name is waited for. The other fields are read right after it, so they
        // are expected to be filled by the same load.
        StartTestSupport.waitUntil(() -> "示例公司".equals(((TextView) company.findViewById(R.id.company_name)).getText().toString()));
        assertEquals("zhangsan@example.com", ((TextView) company.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("研发部", ((TextView) company.findViewById(R.id.tv_dept)).getText().toString());
        assertEquals("A-101", ((TextView) company.findViewById(R.id.tv_workposition)).getText().toString());
    }

    @Test
    public void newPortraitIsUploadedAndThePortraitScreenCloses() throws Exception {
        myInfo().findViewById(R.id.my_head).performClick();
        HeadImgActivity portrait = start.next(HeadImgActivity.class);
        portrait.findViewById(R.id.tv_change_headimg).performClick();
        // Confirming the choice dialog starts the system image picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // the system's image picker answers with the photo
        Intent pick = shadowOf(portrait).getNextStartedActivityForResult().intent;
        File photo = new File(start.app.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 PNG written to the cache directory serves as the picked photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker request with the file's Uri, as if the user had chosen it.
        shadowOf(portrait).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The portrait screen finishes after the upload, so finishing is the cue to check the
        // server.
        StartTestSupport.waitUntil(portrait::isFinishing);
        // The user's record then holds a non-empty image path.
        assertFalse(start.server.store.find("users", "user_code", "zhangsan").get("user_img_path").getAsString().isEmpty());
    }
}
