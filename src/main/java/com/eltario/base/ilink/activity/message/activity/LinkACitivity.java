package com.eltario.base.ilink.activity.message.activity;

import com.eltario.baseabilitysdk.ui.Activity.DPBaseWebActivity;

/**
 * 消息里的链接（handle_type 为 link）：打开 extra "url" 指向的网页。
 */
public class LinkACitivity extends DPBaseWebActivity {
}
