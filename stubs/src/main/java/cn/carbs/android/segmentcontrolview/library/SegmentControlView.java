// Stand-in for SegmentControlView (cn.carbs.android.segmentcontrolview), not served: a row of
// equal segments, the selected one filled. The texts come from android:entries (a string array)
// or else from the page titles of the ViewPager it is tied to. A tap or setSelectedIndex selects a
// segment and tells OnSegmentChangedListener (a tap also turns the pager); turning the pager selects its segment.
package cn.carbs.android.segmentcontrolview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SegmentControlView extends View {

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int newSelectedIndex);
    }

    /**
     * The fill, frame and text colours are fixed to this blue and white in this stub, whereas the
     * library takes its colours from the attributes of its layout.
     */
    private static final int COLOR = Color.rgb(0x21, 0x96, 0xF3);
    private String[] texts = new String[0];
    private int selectedIndex;
    private ViewPager viewPager;
    private OnSegmentChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Only android:entries is read here, so the texts, selected index and colours that the
        // library's own attributes set in a layout are ignored in this stub.
        int entries = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
        if (entries != 0) {
            texts = getResources().getStringArray(entries);
        }
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        select(selectedIndex);
        if (listener != null) {
            listener.onSegmentChanged(selectedIndex);
        }
    }

    private void select(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (texts.length == 0 && adapter != null) {
            texts = new String[adapter.getCount()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(adapter.getPageTitle(i));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        float width = getWidth() / (float) texts.length;
        float baseline = (getHeight() + paint.getTextSize()) / 2 - paint.descent() / 2;
        for (int i = 0; i < texts.length; i++) {
            paint.setColor(COLOR);
            paint.setStyle(i == selectedIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawRect(width * i, 0, width * (i + 1), getHeight(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selectedIndex ? Color.WHITE : COLOR);
            canvas.drawText(texts[i], width * i + width / 2, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && texts.length > 0) {
            int index = Math.max(0, Math.min(texts.length - 1, (int) (event.getX() / (getWidth() / (float) texts.length))));
            if (index != selectedIndex) {
                select(index);
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                if (listener != null) {
                    listener.onSegmentChanged(index);
                }
            }
        }
        return true;
    }
}
