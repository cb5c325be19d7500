/*
 * Robolectric test of SelectedReceiveActivity, the participant list opened from the schedule form
 * reached through the home "日程" tab. It first adds 李四 through the selector2 picker and returns the
 * list to the form. It then reopens the list, unticks him, confirms and checks the result. Result
 * code 201 is expected, with both contacts in row order and only his selected flag cleared.
 */
package com.netease.nim.uikit.business.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedReceiveActivity;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.eltario.android.im.ImTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 选择接收人（日程表单的参与人）：列出带来的人并打勾，点一行取消勾选，完成时带回名单；"添加"打开选人页，选回的人随之带回
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedReceiveActivityTest {
    /**
     * Harness created fresh for each test and stopped after it.
     */
    private ImTestSupport s;

    @Before
    public void logIn() throws Exception {
        s = new ImTestSupport();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void untickedPersonComesBackUnselected() throws Exception {
        // The schedule tab's fragment view holds the button that opens a new schedule form.
        ImTestSupport.tab(s.home, "日程").getView().findViewById(com.eltario.base.ilink.R.id.rl_add_schedule).performClick();
        ScheduleActivity form = s.next(ScheduleActivity.class);
        form.findViewById(com.eltario.base.ilink.R.id.rl_joinperson).performClick();
        SelectedReceiveActivity first = s.next(SelectedReceiveActivity.class);

        // 添加 (the list holds me): 李四 ticked among the picker's friends; the list takes him and closes
        first.findViewById(R.id.rl_selector).performClick();
        ContactSelectActivity picker = s.next(ContactSelectActivity.class);
        ImTestSupport.pickFriend(picker, "李四");
        ImTestSupport.answer(first, picker);
        // Results go back one step at a time, from picker to list and from list to form; this way
        // the form holds 李四 when the list is reopened.
        ImTestSupport.answer(form, first);

        form.findViewById(com.eltario.base.ilink.R.id.rl_joinperson).performClick();
        SelectedReceiveActivity activity = s.next(SelectedReceiveActivity.class);
        RecyclerView list = ImTestSupport.laidOut(activity.findViewById(R.id.contact_recyclerview_persion));
        // Two rows: the signed-in user and 李四.
        assertEquals(2, list.getAdapter().getItemCount());
        // Row order is not fixed by the test, so 李四's position is taken from whichever row shows
        // his name: 0 if the first row does, otherwise 1.
        int lisi = ImTestSupport.shows(list.findViewHolderForAdapterPosition(0).itemView, "李四") ? 0 : 1;
        // Clicking a row toggles its tick off.
        list.findViewHolderForAdapterPosition(lisi).itemView.performClick();
        activity.findViewById(com.eltario.baseabilitysdk.R.id.tv_titlebar_right).performClick();
        ImTestSupport.idle();
        // Confirming finishes the list with result code 201.
        assertEquals(201, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<Contact> back = (List<Contact>) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_DATA");
        assertEquals("lisi", back.get(lisi).getIm_accid());
        assertFalse(back.get(lisi).isSelected());
        // The returned list keeps the rows' order, so 1 - lisi indexes the other person; e.g. lisi
        // = 1 gives index 0, which stays selected.
        assertTrue(back.get(1 - lisi).isSelected());
    }
}
