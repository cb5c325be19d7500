/*
 * Checks that Watermark.show adds one view with a background on top of the activity's content. It
 * also checks that setTextHeadPortrait, given an empty photo value, caches a text avatar keyed by
 * the name's last two characters, and that Worldtoimg renders that text as a 500-pixel-wide
 * bitmap.
 */
package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatermarkAndAvatarTest {

    @Test
    public void watermarkLayerCoversTheScreenAndNamesWithoutPhotoGetTextAvatars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counted first so only the view the watermark adds is measured.
        int before = content.getChildCount();

        Watermark.getInstance().show(activity, "张三 zs001");
        assertEquals(before + 1, content.getChildCount());
        // The watermark is the last child added, drawn above the existing content, and carries a
        // background.
        assertNotNull(content.getChildAt(content.getChildCount() - 1).getBackground());

        HeadPortraitUtils.setTextHeadPortrait(activity, "", "张三丰", new ImageView(activity));
        // "张三丰" is cached under "三丰", its last two characters.
        assertTrue(HeadPortraitUtils.mCacheMap.containsKey("三丰"));
        assertEquals(500, Worldtoimg.getBitmapByWorldB(activity, "三丰").getWidth());
    }
}
