// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), not served: the look of the
// service screen; the defaults apply.
package com.qiyukf.unicorn.api;

public class UICustomization {
}
