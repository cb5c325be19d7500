// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), not served. There is no
// customer-service server here and the app never calls Unicorn.init, so, as the SDK does when it
// was not initialised, no service screen opens and false is returned.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        return false;
    }
}
