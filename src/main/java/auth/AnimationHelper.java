/*
 * Scales a view by its X and Y axes to mark a press. With grow true it shrinks from full size to
 * 0.9 over 300 ms; otherwise it restores from 0.9 to full size.
 */
package auth;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 缩放动画辅助类：按下时缩小、释放时还原。
 */
public class AnimationHelper {

    public static void animateScalePulse(View view, boolean grow) {
        if (grow) {
            // Each call starts two separate animators from a fixed start value, so a repeated call
            // restarts the scale from that value rather than from the current one.
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f).setDuration(300).start();
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f).setDuration(300).start();
        } else {
            ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f).setDuration(300).start();
            ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f).setDuration(300).start();
        }
    }
}
