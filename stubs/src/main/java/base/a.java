package base;

import android.content.Context;

import com.garvotor.epassbase.log.LogUtil;

/**
 * Stand-in for the obfuscated outside singleton `base.a` that the ePass observers hand every failed
 * response to (a.a().a(context, code, response)) before onCodeError. Its own work is unknown; this one
 * only logs the code, and the observers' onCodeError does the handling.
 */
public class a {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void a(Context context, String code, Object response) {
        LogUtil.getInstance().d("响应错误码：" + code);
    }
}
