/*
 * Changes what Paste does in the text context menu: when a PasteEvent is set, choosing Paste calls
 * doPaste instead of inserting the clipboard text. Other menu items, and Paste with no handler
 * set, fall through to EditText.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 验证码的一位输入框：粘贴由 PasteEvent 处理
 */
public class CustomEditView2 extends EditText {
    private PasteEvent mPasteEvent;

    public interface PasteEvent {
        void doPaste();
    }

    public CustomEditView2(Context context) {
        super(context);
    }

    public CustomEditView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasteEvent(PasteEvent pasteEvent) {
        mPasteEvent = pasteEvent;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && mPasteEvent != null) {
            mPasteEvent.doPaste();
            // Returning true marks the item as handled, so the default paste never runs.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
