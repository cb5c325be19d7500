/*
 * Checks under Robolectric that picking from the gallery and opening the camera each start an
 * activity for result, each under its own request code.
 */
package android.dawnpro.com.piclibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectorUtilTest {

    @Test
    public void galleryAndCameraAnswerUnderTheirRequestCodes() {
        // A bare started Activity is enough, because the test reads only the intents it records as
        // started.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PictureSelectorUtil.pickFromGallery(activity, 1, 1);
        assertEquals(2770, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        PictureSelectorUtil.camera(activity);
        assertEquals(188, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
