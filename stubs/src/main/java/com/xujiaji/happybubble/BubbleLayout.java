// Stand-in for HappyBubble (com.xujiaji.happybubble), not served: the bubble's rounded body that
// holds the content.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final GradientDrawable body = new GradientDrawable();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        body.setCornerRadius(Util.dpToPx(context, 8));
        body.setColor(0xFFFFFFFF);
        // Draws no arrow here, unlike HappyBubble, whose bubble points an arrow at its anchor.
        setBackground(body);
        int padding = Util.dpToPx(context, 8);
        setPadding(padding, padding, padding, padding);
    }

    public void setBubbleColor(int color) {
        body.setColor(color);
    }
}
