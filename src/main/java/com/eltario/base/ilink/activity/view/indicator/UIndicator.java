/*
 * Draws one dot per ViewPager page, centred in the view, and fills the current page's dot in blue.
 * attachToViewPager() records the page count and current page, and registers a page listener that
 * updates current and redraws.
 */
package com.eltario.base.ilink.activity.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页底部的页码圆点：每页一个点，当前页的点是实心的，随所依附的 ViewPager 翻页。
 */
public class UIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 3.0, the radius is 12px and the gap between dots is 36px.
        radius = 4 * density;
        gap = 12 * density;
    }

    public void attachToViewPager(ViewPager viewPager) {
        // The count is taken only once, when the view is attached, so pages added to the adapter
        // later are not counted.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The total row width is the dots' diameters plus the gaps: 3 dots at radius 12 and gap 36
        // give 3·24 + 2·36 = 144px, which is centred by starting at (width − 144)/2 + radius.
        float width = count * 2 * radius + (count - 1) * gap;
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        // With a count of 0, nothing is drawn.
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFF3F7BF6 : 0xFFCCCCCC);
            canvas.drawCircle(x + i * (2 * radius + gap), y, radius, paint);
        }
    }
}
