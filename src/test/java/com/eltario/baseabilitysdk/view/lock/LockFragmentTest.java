/*
 * Checks that LockFragment passes its UI events to the hooks a subclass overrides. The
 * change-account link goes to onChildClick, the fingerprint link to onFingerPrintLogin, and
 * pattern-view events to the Consumer that setConsumer returns. PatternFragment appends each hook
 * call to a list in arrival order. The test commits it into a real activity and compares the
 * list's string form with the expected sequence.
 */
package com.eltario.baseabilitysdk.view.lock;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.eltario.baseabilitysdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

@RunWith(RobolectricTestRunner.class)
public class LockFragmentTest {

    /**
     * The subclass is public and static with the implicit no-argument constructor, as the fragment
     * framework needs in order to create it.
     */
    public static class PatternFragment extends LockFragment {
        /**
         * Records hook calls in arrival order, so the final assertion checks both which hooks ran
         * and their sequence.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onFingerPrintLogin() {
            calls.add("fingerprint");
        }

        @Override
        protected void onChildClick() {
            calls.add("change account");
        }

        @Override
        protected int setDefaultUserPortrait() {
            return -1;
        }

        @Override
        protected String setUserPortraitURL() {
            return "";
        }

        @Override
        protected Consumer<PatternLockCompoundEvent> setConsumer() {
            return new Consumer<PatternLockCompoundEvent>() {
                @Override
                public void accept(PatternLockCompoundEvent event) {
                    // The event type is put into the entry, so the assertion can tell a cleared
                    // pattern from other pattern events.
                    calls.add("pattern " + event.getEventType());
                }
            };
        }
    }

    @Test
    public void linksAndPatternEventsReachTheSubclass() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PatternFragment fragment = new PatternFragment();
        // commitNow attaches the fragment synchronously, so getView and mPatternLockView are ready
        // on the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.setHint("请绘制解锁图案");
        fragment.getView().findViewById(R.id.tv_change_account).performClick();
        fragment.getView().findViewById(R.id.fingerprintlogin_tv).performClick();
        // Clearing the pattern makes the lock view emit a compound event of type PATTERN_CLEARED,
        // which must reach the subclass's consumer.
        fragment.mPatternLockView.clearPattern();

        assertEquals("请绘制解锁图案", ((TextView) fragment.getView().findViewById(R.id.tv_hint)).getText().toString());
        // The expected list follows the order of the actions above: change account, then
        // fingerprint, then the cleared pattern.
        assertEquals("[change account, fingerprint, pattern " + PatternLockCompoundEvent.PATTERN_CLEARED + "]", fragment.calls.toString());
    }
}
