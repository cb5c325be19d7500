// Stand-in for FRDialog (cn.jake.share.frdialog), not served: a dialog built from a layout, with
// texts and click handlers set on its views by id, shown at the bottom and full width if asked.
package cn.jake.share.frdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class FRDialog extends Dialog {

    /** A tap on a view of the dialog; returning true closes the dialog. */
    public interface FRDialogClickListener {
        boolean onDialogClick(View view);
    }

    private FRDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        protected final Context context;
        private int layoutId;
        private boolean fromBottom;
        private boolean fullWidth;
        private int heightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        protected final SparseArray<FRDialogClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setFromBottom() {
            fromBottom = true;
            return this;
        }

        public Builder setFullWidth() {
            fullWidth = true;
            return this;
        }

        /** Height in dp. */
        public Builder setHeight(int heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public FRDialog show() {
            final FRDialog dialog = new FRDialog(context);
            View content = LayoutInflater.from(context).inflate(layoutId, null);
            for (int i = 0; i < texts.size(); i++) {
                ((TextView) content.findViewById(texts.keyAt(i))).setText(texts.valueAt(i));
            }
            for (int i = 0; i < listeners.size(); i++) {
                final FRDialogClickListener listener = listeners.valueAt(i);
                content.findViewById(listeners.keyAt(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener.onDialogClick(v)) {
                            dialog.dismiss();
                        }
                    }
                });
            }
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(fromBottom ? Gravity.BOTTOM : Gravity.CENTER);
                int height = heightDp > 0 ? Math.round(heightDp * context.getResources().getDisplayMetrics().density) : heightDp;
                window.setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, height);
            }
            dialog.show();
            return dialog;
        }
    }

    public static class CommonBuilder extends Builder {
        public CommonBuilder(Context context) {
            super(context);
        }

        public CommonBuilder setOnClickListener(int viewId, FRDialogClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }
    }
}
