package com.netease.nim.uikit.business.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.baseabilitysdk.BaseApplication;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedReceiveActivity;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择接收人：列出带来的人并打勾，点一行取消勾选，完成时带回名单；"添加"打开选人页并禁选已选的人
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelectedReceiveActivityTest {

    private static Contact person(String accid, String name) {
        Contact contact = new Contact();
        contact.setIm_accid(accid);
        contact.setName(name);
        contact.setSelected(true);
        return contact;
    }

    @Test
    public void untickedPersonComesBackUnselected() {
        NimUIKit.init(RuntimeEnvironment.getApplication());
        List<Contact> people = new ArrayList<>();
        people.add(person("bob", "鲍勃"));
        people.add(person("carol", "卡罗尔"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectedReceiveActivity.start(host, people, false, 7);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        SelectedReceiveActivity activity = Robolectric.buildActivity(SelectedReceiveActivity.class, started.intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.contact_recyclerview_persion);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.rl_selector).performClick();
        assertEquals(ContactSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(com.eltario.baseabilitysdk.R.id.tv_titlebar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(201, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<Contact> back = (List<Contact>) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_DATA");
        assertEquals("bob", back.get(0).getIm_accid());
        assertFalse(back.get(0).isSelected());
        assertTrue(back.get(1).isSelected());
    }
}
