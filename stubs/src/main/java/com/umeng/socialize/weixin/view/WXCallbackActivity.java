// Stand-in for the Umeng share SDK (com.umeng.socialize), not served. No share client (WeChat,
// e-mail...) exists here: the screen WeChat calls back into; with no WeChat it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
