// Stand-in for CalendarView 3.x (com.haibin.calendarview), not served: a week bar over a month
// grid (or, shrunk by CalendarLayout, the selected day's week). Tapping a day selects it unless
// the intercept listener refuses it; a horizontal swipe turns the month (or week). Schemed days
// carry a dot in their scheme colour. Each change is told to the listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout weekBar;
    private final LinearLayout grid;
    private final GestureDetector gestureDetector;
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private boolean monthView = true;

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnCalendarInterceptListener interceptListener;

    /**
     * Styled attributes in attrs are not read, so XML colours, sizes, week start or date range
     * take no effect; with no range, onCalendarOutOfRange is never called here, while the library
     * reports picks outside its min and max dates through it.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = new LinearLayout(context);
        for (String name : WEEK) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // Pages turn only on a fling and all at once, rather than following the finger as
                // the library's swiping month pages do.
                turn(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        render();
    }

    // ---- dates ----

    private static Calendar of(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    private static java.util.Calendar toJava(Calendar day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return c;
    }

    private static Calendar today() {
        return of(java.util.Calendar.getInstance());
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static boolean same(Calendar a, Calendar b) {
        return a.toString().equals(b.toString());
    }

    /** The seven days, Sunday first, of the week holding the given day. */
    private static List<Calendar> weekOf(Calendar day) {
        java.util.Calendar c = toJava(day);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(of(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    // ---- drawing ----

    private void render() {
        grid.removeAllViews();
        List<List<Calendar>> weeks = new ArrayList<>();
        if (monthView) {
            Calendar day = date(shownYear, shownMonth, 1);
            do {
                List<Calendar> week = weekOf(day);
                weeks.add(week);
                java.util.Calendar next = toJava(week.get(6));
                next.add(java.util.Calendar.DAY_OF_MONTH, 1);
                day = of(next);
            } while (day.getMonth() == shownMonth);
        } else {
            weeks.add(weekOf(selected));
        }
        Calendar today = today();
        for (List<Calendar> week : weeks) {
            LinearLayout row = new LinearLayout(getContext());
            for (final Calendar day : week) {
                row.addView(cell(day, today), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            grid.addView(row);
        }
    }

    private TextView cell(final Calendar day, Calendar today) {
        TextView cell = new TextView(getContext());
        cell.setText(String.valueOf(day.getDay()));
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        boolean usable = (!monthView || day.getMonth() == shownMonth) && !intercepted(day);
        cell.setTextColor(usable ? Color.BLACK : Color.LTGRAY);
        if (same(day, today)) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (same(day, selected)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0x332196F3);
            cell.setBackground(circle);
        }
        Calendar scheme = schemes.get(day.toString());
        if (scheme != null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(scheme.getSchemeColor());
            dot.setSize(10, 10);
            cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot);
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click(day);
            }
        });
        return cell;
    }

    private boolean intercepted(Calendar day) {
        return interceptListener != null && interceptListener.onCalendarIntercept(day);
    }

    // ---- changes ----

    private void click(Calendar day) {
        if (intercepted(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        select(day, true);
    }

    /** Selects the day, shows its month (or week) and tells the listeners what changed. */
    private void select(Calendar day, boolean isClick) {
        Calendar scheme = schemes.get(day.toString());
        if (scheme != null) {
            day.setScheme(scheme.getScheme());
            day.setSchemeColor(scheme.getSchemeColor());
        }
        List<Calendar> oldWeek = weekOf(selected);
        selected = day;
        int oldYear = shownYear;
        int oldMonth = shownMonth;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        render();
        if (!monthView && !same(oldWeek.get(0), weekOf(day).get(0)) && weekChangeListener != null) {
            weekChangeListener.onWeekChange(weekOf(day));
        }
        if ((oldYear != shownYear || oldMonth != shownMonth) && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (oldYear != shownYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    /** One page on: the next (1) or previous (-1) month, or week in week view. */
    private void turn(int direction) {
        java.util.Calendar c = toJava(selected);
        if (monthView) {
            c.set(shownYear, shownMonth - 1, 1);
            c.add(java.util.Calendar.MONTH, direction);
            Calendar today = today();
            Calendar first = of(c);
            select(first.getYear() == today.getYear() && first.getMonth() == today.getMonth() ? today : first, false);
        } else {
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
            select(of(c), false);
        }
    }

    /** Month view (true) or week view (false), as CalendarLayout expands or shrinks. */
    void setMonthView(boolean monthView) {
        if (this.monthView == monthView) {
            return;
        }
        this.monthView = monthView;
        render();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(monthView);
        }
    }

    boolean isMonthView() {
        return monthView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // ---- what the screens call ----

    public void setWeekBackground(int backgroundRes, int textColor) {
        weekBar.setBackgroundResource(backgroundRes);
        for (int i = 0; i < weekBar.getChildCount(); i++) {
            ((TextView) weekBar.getChildAt(i)).setTextColor(textColor);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        render();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public void scrollToCurrent() {
        select(today(), false);
    }

    /**
     * smoothScroll is ignored and the view jumps straight there; the library animates the page
     * turn when it is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        select(date(year, month, day), false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /**
     * The listener is dropped and never called, as this stub has no year view; the library tells
     * it when its year view opens or closes.
     */
    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        render();
    }
}
