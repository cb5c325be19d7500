// Stand-in for HappyBubble (com.xujiaji.happybubble), not served: a dialog shown as a bubble next
// to the view that was tapped, below it when there is room and above it otherwise.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    private BubbleLayout bubbleLayout;
    private View content;
    private View clickedView;
    private Auto auto = Auto.AROUND;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int margin;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubbleLayout = new BubbleLayout(context);
    }

    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    /** Keeps the bubble above the soft keyboard. */
    public BubbleDialog softShowUp() {
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setBubbleContentView(View view) {
        this.content = view;
        return this;
    }

    public BubbleDialog addContentView(View view) {
        return setBubbleContentView(view);
    }

    /** Width and height of the bubble (-1 fills the screen width) and its margin from the screen edge. */
    public BubbleDialog setLayout(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        this.margin = margin;
        return this;
    }

    /** Whether touches outside pass through, and whether they close the bubble. */
    public BubbleDialog setThroughEvent(boolean throughEvent, boolean cancelable) {
        Window window = getWindow();
        if (throughEvent && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        if (content != null && content.getParent() == null) {
            bubbleLayout.addView(content);
        }
        if (bubbleLayout.getParent() == null) {
            setContentView(bubbleLayout);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = margin;
            if (clickedView != null) {
                int[] location = new int[2];
                clickedView.getLocationOnScreen(location);
                int screenHeight = Util.getScreenWH(getContext())[1];
                int below = location[1] + clickedView.getHeight();
                // Without a fixed height this guesses a quarter of the screen, where HappyBubble
                // measures the bubble: a view ending at 1700 on a 1920 screen gives 1700 + 480 >
                // 1920, so the bubble goes above.
                int bubbleHeight = height > 0 ? height : screenHeight / 4;
                // Auto.LEFT_AND_RIGHT, which in HappyBubble places the bubble beside the view,
                // here only forces it below.
                boolean roomBelow = below + bubbleHeight <= screenHeight || auto == Auto.LEFT_AND_RIGHT;
                params.y = roomBelow ? below : Math.max(0, location[1] - bubbleHeight);
                if (width > 0) {
                    params.x = Math.max(margin, location[0] + clickedView.getWidth() / 2 - width / 2);
                }
            }
            window.setAttributes(params);
        }
        super.show();
    }
}
