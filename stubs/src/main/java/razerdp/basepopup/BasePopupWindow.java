// Stand-in for BasePopup 2.x (razerdp.basepopup), not served: a popup whose content the subclass
// builds in onCreateContentView() (called while constructing, after the data is kept), shown in
// the middle of the activity's window and closed by a tap outside or dismiss().
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context context;
    private final Object data;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this(context, null);
    }

    public BasePopupWindow(Context context, Object data) {
        this.context = context;
        this.data = data;
        popupWindow = new PopupWindow(onCreateContentView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public Context getContext() {
        return context;
    }

    /** The object given to the constructor. */
    public Object getData() {
        return data;
    }

    /** The real library can blur what lies behind the popup; here nothing behind it changes. */
    public void setBlurBackgroundEnable(boolean blurBackgroundEnable) {
    }

    /** Whether the content lets its children draw past their bounds (false) or clips them. */
    public void setClipChildren(boolean clipChildren) {
        View content = popupWindow.getContentView();
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).setClipChildren(clipChildren);
        }
    }

    public void showPopupWindow() {
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
