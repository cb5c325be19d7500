/*
 * Wraps a PopupWindow whose vertical LinearLayout is rebuilt from mMenuItems each time reFresh
 * runs, and showAsDropDown always runs it first. The configuration setters return this for
 * chaining; the icon and divider flags take effect only at the next rebuild. Showing the menu can
 * dim the host activity window to 0.7 alpha, and the popup's own dismiss listener sets it back to
 * 1 before calling the optional DismissListener. A row tap reports the row index to
 * OnMenuItemClickListener and then dismisses, which runs that same restore path.
 */
package com.eltario.baseabilitysdk.view.bubble;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角弹出菜单（PopupWindow）：按菜单项列表生成各行，点击回调位置后关闭；
 * type 区分使用场景（0 消息页加号菜单、1 会议网络质量、2 切换租户，选中的租户文字高亮）
 */
public class TopRightMenu {
    /**
     * An Activity is required rather than a plain Context because setBackgroundAlpha changes its
     * window attributes.
     */
    private final Activity mContext;
    private final int mType;
    private final PopupWindow mPopupWindow;
    private final LinearLayout mContentView;
    /**
     * The items are copied into this list, so later changes to the caller's list do not alter the
     * rows, though the MenuItem objects themselves are shared.
     */
    private final List<MenuItem> mMenuItems = new ArrayList<>();
    /**
     * These three flags are read only when rows are built or the menu is shown.
     */
    private boolean showIcon = true;
    private boolean showDivider = true;
    private boolean dimBackground = true;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private DismissListener mDismissListener;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public TopRightMenu(Activity context, int type) {
        mContext = context;
        mType = type;
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setContentView(mContentView);
        // Focusable plus outside-touchable makes a tap outside the popup dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty ColorDrawable gives the window a background so those outside touches are
        // handled.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha is reset even when dimBackground was false, which leaves an undimmed
                // window at 1.
                setBackgroundAlpha(1f);
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * The height is in pixels and goes straight to the PopupWindow.
     */
    public TopRightMenu setHeight(int height) {
        mPopupWindow.setHeight(height);
        return this;
    }

    public TopRightMenu setWidth(int width) {
        mPopupWindow.setWidth(width);
        return this;
    }

    public TopRightMenu showIcon(boolean show) {
        showIcon = show;
        return this;
    }

    public TopRightMenu showDivider(boolean show) {
        showDivider = show;
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        // An animation style of 0 shows and hides the popup with no animation.
        mPopupWindow.setAnimationStyle(need ? android.R.style.Animation_Dialog : 0);
        return this;
    }

    /**
     * 设置菜单项（替换之前的项）
     */
    public TopRightMenu addMenuList(List<MenuItem> items) {
        // The rows are not rebuilt here; the new items appear at the next reFresh or
        // showAsDropDown.
        mMenuItems.clear();
        mMenuItems.addAll(items);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
        return this;
    }

    /**
     * This setter returns void, so it cannot be chained like the others.
     */
    public void setDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        // The rows are rebuilt before showing, so edits made through getMenuItemByID or
        // addMenuList since the last show become visible.
        reFresh();
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        if (dimBackground) {
            // The host window is dimmed after the popup appears, and onDismiss undoes it.
            setBackgroundAlpha(0.7f);
        }
        return this;
    }

    /**
     * Scans in list order and returns the first item whose id equals the argument, or null. The
     * argument must not be null, because equals is called on it. The returned object is the live
     * item, so a setText on it shows after the next reFresh.
     */
    public MenuItem getMenuItemByID(String id) {
        for (MenuItem item : mMenuItems) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 按当前菜单项重新生成各行
     */
    public void reFresh() {
        // Old rows are removed first so that repeated calls do not stack duplicate rows.
        mContentView.removeAllViews();
        int padding = SizeUtils.dp2px(mContext, 12);
        for (int i = 0; i < mMenuItems.size(); i++) {
            MenuItem item = mMenuItems.get(i);
            // A divider goes before every row except the first, so three items give two 1px lines.
            if (showDivider && i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(mContext.getResources().getColor(R.color.color_separator));
                mContentView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            if (showIcon) {
                ImageView icon = new ImageView(mContext);
                // An empty or null URL falls back to the drawable resource id; otherwise Glide
                // loads the URL into the icon.
                if (TextUtils.isEmpty(item.getIconUrl())) {
                    icon.setImageResource(item.getIcon());
                } else {
                    Glide.with(mContext).load(item.getIconUrl()).into(icon);
                }
                // The icon is a fixed 24dp square.
                row.addView(icon, new LinearLayout.LayoutParams(SizeUtils.dp2px(mContext, 24), SizeUtils.dp2px(mContext, 24)));
            }
            TextView text = new TextView(mContext);
            text.setText(item.getText());
            text.setPadding(padding, 0, 0, 0);
            // The blue text color applies only when the menu type is 2 and the item is selected;
            // every other case uses the dark text color.
            text.setTextColor(mContext.getResources().getColor(mType == 2 && item.isSelected()
                    ? R.color.theme_blue : R.color.color_text_black_2B2B2B));
            row.addView(text);
            // The loop index is copied to a final local so the click listener reports this row's
            // position.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(position);
                    }
                    // Dismissing after the callback triggers the popup's dismiss listener, which
                    // restores the window alpha.
                    mPopupWindow.dismiss();
                }
            });
            mContentView.addView(row);
        }
    }

    /**
     * Changes the alpha of the whole host activity window; 0.7 dims everything behind the popup.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }
}
