/*
 * Checks that a language saved with changeLanguage is applied to the context that
 * attachBaseContext returns, and that saving empty language and country makes attachBaseContext
 * return the same context unchanged.
 */
package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiLanguageUtilTest {

    @Test
    public void chosenLanguageIsAppliedAtNextAttachUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();

        MultiLanguageUtil.changeLanguage(context, "zh", "CN");
        Context chinese = MultiLanguageUtil.attachBaseContext(context);
        // After saving "zh"/"CN", the attached context's locale reports language zh and country
        // CN, and isSameWithSetting agrees with the saved choice.
        assertEquals("zh", MultiLanguageUtil.getAppLocale(chinese).getLanguage());
        assertEquals("CN", MultiLanguageUtil.getAppLocale(chinese).getCountry());
        assertTrue(MultiLanguageUtil.isSameWithSetting(chinese));

        // Empty values clear the choice, so the next attach leaves the context unwrapped.
        MultiLanguageUtil.changeLanguage(context, "", "");
        assertSame(context, MultiLanguageUtil.attachBaseContext(context));
    }
}
