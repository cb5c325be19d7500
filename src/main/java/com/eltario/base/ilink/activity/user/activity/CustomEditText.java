/*
 * Edit text that reports paste actions from its context menu to an optional PaseEvent listener,
 * then lets the normal handling run.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CustomEditText extends AppCompatEditText {
    PaseEvent paseEvent;
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        //支持粘贴
        if (id == android.R.id.paste) {
            // The listener is optional; with none set, paste behaves as in a plain edit text.
            if (paseEvent != null) {
                // Runs before super handles the item, so the pasted text is not yet in the field
                // when the listener is called.
                paseEvent.doPasen();
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public PaseEvent getPaseEvent() {
        return paseEvent;
    }

    public void setPaseEvent(PaseEvent paseEvent) {
        this.paseEvent = paseEvent;
    }

    public interface PaseEvent{
        void doPasen();
    }

}
