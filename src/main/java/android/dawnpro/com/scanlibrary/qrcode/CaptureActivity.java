package android.dawnpro.com.scanlibrary.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.eltario.base.ilink.R;

/**
 * 二维码扫描页面. Stand-in: scanning needs the camera, a device that is not rebuilt here. The
 * screen only says so and returns no result (RESULT_CANCELED), so callers get no "barCode".
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.scan_no_camera);
        setContentView(textView);
        setResult(RESULT_CANCELED);
    }
}
