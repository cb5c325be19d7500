/*
 * Builds Android Toast objects from an inflated custom layout whose text color, background color,
 * text size, padding and corner radius come from static style fields. The nested Config copies
 * those statics when it is created, its setters change only that copy, and apply writes every
 * field back, so a style set through Config reaches only toasts built after apply. custom returns
 * the toast without showing it, and the caller must call show. When the system-style flag is set,
 * custom skips the layout and returns the platform toast as made.
 */
package me.pelnelor.common.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.dialog.R;

public class CustomToast {

    /**
     * Shared style read by every custom call; after class load only Config.apply and Config.reset
     * assign these statics.
     */
    @ColorInt private static int TEXT_COLOR = Color.parseColor("#FFFFFF");

    @ColorInt private static int TOAST_COLOR = Color.parseColor("#FF000000");

    /**
     * custom applies this in sp, while the padding and radius below are dp values converted by
     * dip2px.
     */
    private static int TEXT_SIZE = 15;

    private static int TOAST_PADDING = 12;

    private static int TOAST_RADIUS = 8;

    /**
     * When true, custom returns the plain platform toast and does none of its own styling.
     */
    private static boolean IS_SYSTEM_STYLE = false;

    private CustomToast() {
        // avoid direct instantiation.
    }

    /**
     * margin is a fraction of screen height used as the y offset, a toastColor of 0 means use
     * TOAST_COLOR, and shouldTint doubles as the show-icon flag.
     */
    @SuppressLint("ShowToast")
    @CheckResult
    public static Toast custom(@NonNull Context context, @NonNull CharSequence message, int gravity,
                               int duration, Drawable icon, boolean shouldTint, int toastColor, float margin) {

        // Created first so the system-style shortcut below can return it untouched, with the
        // platform's own look.
        Toast currentToast = Toast.makeText(context.getApplicationContext(), message, duration);

        // On this path gravity, icon, color and margin are all ignored, so a null icon with
        // shouldTint true does not throw.
        if (IS_SYSTEM_STYLE) return currentToast;

        // inflate the layout for the toast
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint({"InflateParams"}) View toastLayout = inflater.inflate(R.layout.toast_layout, null);
        ImageView toastIcon = (ImageView) toastLayout.findViewById(R.id.toast_icon);
        TextView toastTextView = (TextView) toastLayout.findViewById(R.id.toast_text);

        // Without the tint flag the icon view is removed from the layout, so any icon passed in is
        // not shown.
        if (shouldTint) {
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }

            // This is the same reference as icon, so the color filter is set on the caller's
            // Drawable object itself.
            Drawable tintedIcon = icon;
            // SRC_IN keeps the icon's alpha shape but paints it in the text color.
            tintedIcon.setColorFilter(TEXT_COLOR, PorterDuff.Mode.SRC_IN);
            toastIcon.setImageDrawable(tintedIcon);
        } else {
            toastIcon.setVisibility(View.GONE);
        }

        // set padding for the whole toast layout
        int padding =  dip2px(TOAST_PADDING);
        // Example: 12 dp at density 2.0 gives 24 px on every side.
        toastLayout.setPadding(padding,padding,padding,padding);

        // set toast text
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        toastTextView.setText(message);
        toastTextView.setTextColor(TEXT_COLOR);

        GradientDrawable toastBackground = new GradientDrawable();
        toastBackground.setShape(GradientDrawable.RECTANGLE);
        // 0 is the fully transparent color int, but here it means use the default, so transparent
        // cannot be requested through this argument.
        int color = (toastColor == 0) ? TOAST_COLOR : toastColor;
        toastBackground.setColor(color);
        // The radius is rounded to whole pixels by dip2px before it becomes a float, e.g. 8 dp at
        // density 3.0 gives 24.5, truncated to 24.
        float rectRadius = dip2px(TOAST_RADIUS);
        toastBackground.setCornerRadius(rectRadius);
        toastLayout.setBackground(toastBackground);

        // set custom layout
        currentToast.setView(toastLayout);

        // set the gravity
        currentToast.setGravity(gravity, 0, 0);

        // at the bottom without a margin, keep a default margin of 5% of the screen height
        if (gravity == Gravity.BOTTOM && margin == 0f) margin = 0.05f;

        // The second setGravity replaces the first and adds a y offset; on a 1920 px tall display
        // a 0.05 margin gives 96 px.
        if (margin != 0f)
            currentToast.setGravity(gravity, 0, (int) (context.getResources().getDisplayMetrics().heightPixels * margin));

        return currentToast;
    }


    /**
     * dp to pixel
     */
    private static int dip2px(float dpValue) {
        // Density comes from the system resources, not from any context, and adding 0.5 before
        // truncation rounds to the nearest pixel, e.g. 12 dp at 2.625 is 31.5 + 0.5 = 32.
        final float densityDpi = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * densityDpi + 0.5f);
    }



    /**
     * Each instance starts as a copy of the current statics; its setters change only that copy,
     * and nothing reaches toasts until apply.
     */
    public static class Config {

        @ColorInt
        private int TEXT_COLOR = CustomToast.TEXT_COLOR;

        @ColorInt
        private int TOAST_COLOR = CustomToast.TOAST_COLOR;

        private int TEXT_SIZE = CustomToast.TEXT_SIZE;

        private int TOAST_PADDING = CustomToast.TOAST_PADDING;

        private int TOAST_RADIUS = CustomToast.TOAST_RADIUS;

        private boolean IS_SYSTEM_STYLE = CustomToast.IS_SYSTEM_STYLE;

        private Config() {
        }

        /**
         * Returns a new Config on every call, never a shared one, so chains started separately do
         * not see each other's settings.
         */
        @SuppressWarnings("WeakerAccess")
        @CheckResult
        static Config getInstance() {
            return new Config();
        }

        /**
         * Restores the initial defaults directly on CustomToast, bypassing any Config; a Config
         * created earlier and applied later writes its own copy back.
         */
        public static void reset() {
            CustomToast.TEXT_COLOR = Color.parseColor("#FFFFFF");
            CustomToast.TOAST_COLOR = Color.parseColor("#FF000000");
            CustomToast.TEXT_SIZE = 15;
            CustomToast.IS_SYSTEM_STYLE = false;
            CustomToast.TOAST_RADIUS = 8;
            CustomToast.TOAST_PADDING = 12;
        }

        @CheckResult
        Config setToastColor(@ColorInt int color) {
            this.TOAST_COLOR = color;
            return this;
        }

        @CheckResult
        Config setTextColor(@ColorInt int color) {
            this.TEXT_COLOR = color;
            return this;
        }

        /**
         * custom uses this value as sp.
         */
        @CheckResult
        Config setTextSize(int sizeDp) {
            this.TEXT_SIZE = sizeDp;
            return this;
        }

        Config setToastPadding(int padding) {
            this.TOAST_PADDING = padding;
            return this;
        }

        Config setToastRadius(int radius) {
            this.TOAST_RADIUS = radius;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        Config setSystemStyle(boolean systemStyle) {
            this.IS_SYSTEM_STYLE = systemStyle;
            return this;
        }

        /**
         * Writes all six fields, including ones never set on this Config, so their copied values
         * overwrite any statics changed since this Config was created.
         */
        void apply() {
            // apply this config to CustomToast
            CustomToast.TEXT_COLOR = this.TEXT_COLOR;
            CustomToast.TOAST_COLOR = this.TOAST_COLOR;
            CustomToast.TEXT_SIZE = this.TEXT_SIZE;
            CustomToast.IS_SYSTEM_STYLE = this.IS_SYSTEM_STYLE;
            CustomToast.TOAST_PADDING = this.TOAST_PADDING;
            CustomToast.TOAST_RADIUS = this.TOAST_RADIUS;
        }
    }
}
