// Stand-in for overscroll-decor (me.everything.android.ui.overscroll), not served in the support
// library form: dragging a RecyclerView past its top or end moves it with the finger at half the
// distance, and it springs back when released.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;

    public static void setUpOverScroll(final RecyclerView recyclerView, final int orientation) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            private float start = Float.NaN;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float position = event.getRawY();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        if (Float.isNaN(start)) {
                            start = position;
                        }
                        float drag = position - start;
                        if (!v.canScrollVertically(drag > 0 ? -1 : 1)) {
                            v.setTranslationY(drag / 2);
                            return true;
                        }
                        start = position;
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        start = Float.NaN;
                        v.animate().translationY(0).start();
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
