/*
 * Checks that QToast, once initialised with the application, shows a custom view with the given
 * text, no icon, and centre gravity.
 */
package me.pelnelor.common.toast;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QToastTest {

    @Test
    public void showsStyledTextAtCentre() {
        // init comes before show, since show takes no context.
        QToast.init(RuntimeEnvironment.getApplication());
        QToast.show("保存成功");
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("保存成功", ((TextView) view.findViewById(R.id.toast_text)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.toast_icon).getVisibility());
        assertEquals(QToast.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
