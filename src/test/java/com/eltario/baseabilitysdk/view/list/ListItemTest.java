/*
 * Builds a ListItem from a Robolectric AttributeSet that holds its custom name, value and
 * separator-visibility attributes. It then checks that the tv_name, tv_value and v_separator
 * children reflect those attributes, and that setTvValue replaces the value text.
 */
package com.eltario.baseabilitysdk.view.list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListItemTest {

    @Test
    public void rowTakesNameValueAndSeparatorFromItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructor reads the attributes directly, so no layout XML is needed.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.listitem_name, "部门")
                .addAttribute(R.attr.listitem_value, "研发部")
                .addAttribute(R.attr.listitem_separator_visible, String.valueOf(View.GONE))
                .build();

        ListItem item = new ListItem(activity, attrs);

        assertEquals("部门", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("研发部", ((TextView) item.findViewById(R.id.tv_value)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.v_separator).getVisibility());
        // setTvValue must overwrite the text that came from the attribute ("研发部" becomes "市场部").
        item.setTvValue("市场部");
        assertEquals("市场部", ((TextView) item.findViewById(R.id.tv_value)).getText().toString());
    }
}
