/*
 * Robolectric test of the global search, opened from the message tab on a fresh login. A keyword
 * fills the contacts section of the search screen's first fragment, the all page. The list is
 * measured and laid out by hand so its row views exist. Tapping a person opens their chat, and
 * clearing the keyword shows that person as a history chip. Tapping the card icon twice opens the
 * person's page each time while the test server's common_users count for lisi climbs. The contacts
 * tab's recent departments and recent people screens then list his department and show him as
 * active and a manager.
 */
package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.contacts.activity.NearContactPersionActivity;
import com.eltario.base.ilink.activity.contacts.activity.NearOrganizationActivity;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.home.activity.HomeSearchActivity;
import com.eltario.base.ilink.activity.home.fragment.MsgAllFragment;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The global search (from the message, contacts and meeting screens): a keyword fills the "all"
 * page, a picked person opens the chat titled with the name and comes back as a history chip.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    private StartTestSupport start;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
        home = start.logIn();
    }

    @After
    public void tearDown() throws Exception {
        start.stop();
    }

    @Test
    public void keywordFindsAPersonWhoComesBackInTheHistory() throws Exception {
        StartTestSupport.tab(home, "消息").getView().findViewById(R.id.search_view).performClick();
        HomeSearchActivity search = start.next(HomeSearchActivity.class);
        EditText keyword = (EditText) ((ViewGroup) search.findViewById(R.id.search_view_custom)).getChildAt(0);
        keyword.setText("李");

        // The first fragment of the search screen is the all page.
        MsgAllFragment all = (MsgAllFragment) search.getSupportFragmentManager().getFragments().get(0);
        View page = all.getView();
        // The contacts section becomes visible once results arrive.
        StartTestSupport.waitUntil(() -> page.findViewById(R.id.ll_contact).getVisibility() == View.VISIBLE);
        RecyclerView people = page.findViewById(R.id.rv_contact);
        // A width of exactly 720 and a height of at most 2000 let the list lay out its rows;
        // without a layout, findViewHolderForAdapterPosition has no holder to return.
        people.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        people.layout(0, 0, 720, people.getMeasuredHeight());
        // Position 1 holds lisi's row in this result list.
        View row = people.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李四(示例公司)", ((TextView) row.findViewById(R.id.item_persion_name_tv)).getText().toString());
        row.performClick();
        // the chat is titled with the person's name, not the account
        MessageActivity chat = start.next(MessageActivity.class);
        assertEquals("李四", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());

        // An empty keyword shows the history instead of results.
        keyword.setText("");
        ViewGroup history = search.findViewById(R.id.flowlayout);
        // There is exactly one chip, the person picked above, stored under the name.
        assertEquals(1, history.getChildCount());
        assertEquals("李四", ((TextView) history.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // the card beside the name opens the person's page: each visit counts, and their department becomes a recent one
        keyword.setText("李");
        // Waits for results to fill again after the keyword is typed a second time.
        StartTestSupport.waitUntil(() -> people.getAdapter().getItemCount() > 1);
        for (int visits = 1; visits <= 2; visits++) {
            // Layout runs on each pass so a holder is bound at position 1.
            people.layout(0, 0, 720, people.getMeasuredHeight());
            people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_card).performClick();
            // getNextStartedActivity removes the intent it returns, so the second pass sees only
            // its own start.
            assertEquals(UserInfoActivity.class.getName(), shadowOf(start.app).getNextStartedActivity().getComponent().getClassName());
            // An effectively final copy for the lambda; the server's num for lisi must reach 1,
            // then 2.
            int count = visits;
            StartTestSupport.waitUntil(() -> start.server.store.find("common_users", "code", "lisi") != null
                    && start.server.store.find("common_users", "code", "lisi").get("num").getAsInt() == count);
        }
        View contacts = StartTestSupport.tab(home, "联系人").getView();
        contacts.findViewById(R.id.near_organization_ll).performClick();
        NearOrganizationActivity recent = start.next(NearOrganizationActivity.class);
        // Recent departments now include lisi's department, 市场部.
        StartTestSupport.waitUntil(() -> ContactsUserTestSupport.shows(recent, "市场部"));

        // he is a recent person as he is: active, and a manager
        contacts.findViewById(R.id.near_contactpersion_ll).performClick();
        NearContactPersionActivity persons = start.next(NearContactPersionActivity.class);
        StartTestSupport.waitUntil(() -> StartTestSupport.shows(persons, "李四"));
        // lisi is not marked as not activated, and is marked as a manager.
        assertFalse(StartTestSupport.shows(persons, "未激活"));
        assertTrue(StartTestSupport.shows(persons, "管理员"));
    }
}
