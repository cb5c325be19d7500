/*
 * Checks the shared base activity and base fragment. The activity test covers a visible title bar
 * with the set text, the child layout inflated into fl_rootview, a sticky RxBus event reaching
 * onNextNew, and the back button finishing the screen. The fragment test checks that the fragment
 * shows its own title bar. The two static subclasses supply the abstract layout and init hooks,
 * using the loading layout as content.
 */
package com.eltario.baseabilitysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DPBaseActivityTest {

    /**
     * Minimal concrete screen. ALLOW_GOBACK is assigned before super.onCreate so the flag is
     * already set while the base class runs its creation steps. The title is set afterwards.
     */
    public static class TitledActivity extends DPBaseActivity {
        /**
         * Holds only the event whose message matches, so other BaseEvents reaching the screen
         * leave it null.
         */
        BaseEvent received;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ALLOW_GOBACK = true;
            super.onCreate(savedInstanceState);
            setTitleBarText("通讯录");
        }

        @Override
        protected int getLayoutId() {
            return R.layout.loading;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void onNextNew(BaseEvent baseEvent) {
            // Filters on the message text because other sticky BaseEvents may still be stored on
            // the shared bus.
            if ("posted before the screen opened".equals(baseEvent.getmMsg())) {
                received = baseEvent;
            }
        }
    }

    public static class TitledFragment extends DPBaseFragment {
        {
            // Assigned in an instance initializer, so both flags are set at construction, before
            // the fragment's lifecycle creates its views.
            ALLOW_TITLEBAR_SHOW = true;
            setTopMargin = false;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.loading;
        }

        @Override
        protected void initView() {
            setTitleBarText("工作台");
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
        }
    }

    @Test
    public void screenShowsTitleChildLayoutAndStickyEventThenGoesBack() throws Exception {
        BaseEvent sticky = new BaseEvent(true, "posted before the screen opened");
        // Posted before the activity exists, so only sticky delivery can bring it to onNextNew.
        RxBus.getInstance().postSticky(sticky);

        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        // Polls up to 200 times at 10 ms each (about two seconds), draining the main looper each
        // round, and stops as soon as the event has arrived, because delivery may not happen
        // synchronously during setup.
        for (int i = 0; i < 200 && activity.received == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Removes the sticky BaseEvent so it does not reach screens built by later tests.
        RxBus.getInstance().removeStickyEvent(BaseEvent.class);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_titlebar).getVisibility());
        assertEquals("通讯录", ((TextView) activity.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.fl_rootview)).getChildCount() > 0);
        assertEquals(sticky, activity.received);

        // With ALLOW_GOBACK set, clicking the back button must finish the activity.
        activity.findViewById(R.id.ibtn_titlebar_goback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentShownInActivityHasItsOwnTitleBar() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        TitledFragment fragment = new TitledFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null straight
        // afterwards.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_rootview, fragment).commitNow();

        View view = fragment.getView();
        assertNotNull(view);
        assertEquals("工作台", ((TextView) view.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_titlebar).getVisibility());
    }
}
