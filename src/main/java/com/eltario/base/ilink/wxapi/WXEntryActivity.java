/*
 * Subclass of WXCallbackActivity that adds nothing; all callback handling is inherited.
 */
package com.eltario.base.ilink.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
