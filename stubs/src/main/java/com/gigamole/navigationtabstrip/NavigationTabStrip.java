// Stand-in for NavigationTabStrip (com.gigamole.navigationtabstrip), not served: a row of tab
// titles with a line under the selected one, kept in step with a ViewPager both ways. The titles
// come from setTitles, android:entries (a string array) or else the pager's page titles.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {

    private String[] titles = new String[0];
    private ViewPager viewPager;
    private int selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size, line weight and the colours in onDraw are fixed here, while the library
        // takes them from its nts_* attributes, which this stub never reads.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        int entries = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
        if (entries != 0) {
            titles = getResources().getStringArray(entries);
        }
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        // A pager without an adapter is accepted here, while the library throws
        // IllegalStateException for it.
        if (titles.length == 0 && viewPager.getAdapter() != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            titles = new String[adapter.getCount()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = String.valueOf(adapter.getPageTitle(i));
            }
        }
        selected = index;
        viewPager.setCurrentItem(index);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) {
            return;
        }
        float width = getWidth() / (float) titles.length;
        float baseline = (getHeight() + paint.getTextSize()) / 2 - paint.descent() / 2;
        for (int i = 0; i < titles.length; i++) {
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(titles[i], width * i + width / 2, baseline, paint);
        }
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        // The line jumps straight to the selected tab, where the library animates it there.
        canvas.drawLine(width * selected, getHeight() - paint.getStrokeWidth() / 2,
                width * (selected + 1), getHeight() - paint.getStrokeWidth() / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && titles.length > 0) {
            int index = Math.min(titles.length - 1, (int) (event.getX() / (getWidth() / (float) titles.length)));
            selected = index;
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
            invalidate();
        }
        return true;
    }
}
