/*
 * Shows a popup with three request entries (leave, outside work, overtime); a tap closes it and
 * opens an in-app web page for that request. onCreateContentView sets this class as click listener
 * on the three rows, onClick picks a path by view id, and startH5App packs it into an Intent for
 * WebPageActivityEx using the context kept from the constructor.
 */
package com.lorrirex.ilink.attendance.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.lorrirex.ilink.attendance.R;

import razerdp.basepopup.BasePopupWindow;

public class OutsidePopupDialog extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_leave;//请假
    private LinearLayout ll_outside;//外出申请
    private LinearLayout ll_extra_work;//加班


    public OutsidePopupDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public View onCreateContentView() {
        View popup_view = createPopupById(R.layout.popup_outside_dialog);

        ll_leave = (LinearLayout) popup_view.findViewById(R.id.ll_leave);
        ll_outside = (LinearLayout) popup_view.findViewById(R.id.ll_outside);
        ll_extra_work = (LinearLayout) popup_view.findViewById(R.id.ll_extra_work);

        ll_leave.setOnClickListener(this);
        ll_outside.setOnClickListener(this);
        ll_extra_work.setOnClickListener(this);

        return popup_view;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed on every tap, before the page is chosen and launched.
        dismiss();
        String url = "";
        // replace strips each occurrence of the literal ilinkGW from the base address, and each
        // branch below appends its own path.
        String h5Url = "https://h5.example/ilinkGW_sit".replace("ilinkGW", "");

        if (v.getId() == R.id.ll_leave) {
            //假期申请
            url = h5Url + "/askoff/?user_code=@usercode&time_stamp=@time_stamp";
        } else if (v.getId() == R.id.ll_outside) {
            //外出申请
            url = h5Url + "/legWork/?user_code=@usercode&time_stamp=@time_stamp";
        } else if (v.getId() == R.id.ll_extra_work) {
            //加班申请
            url = h5Url + "/extrawork/?user_code=@usercode&time_stamp=@time_stamp";
        }
        // The same fixed app name is passed for all three entries, and the @usercode and
        // @time_stamp placeholders are not replaced here.
        startH5App("\u5916\u51fa\u7533\u8bf7", url);

    }

    private void startH5App(String appName, String url) {
        // mContext must be able to start an activity; the target address travels in jump_url, and
        // appname is also sent as appcode.
        Intent intent = new Intent(mContext, WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", appName);
        intent.putExtra("appname", appName);
        intent.putExtra("jump_url", url);
        intent.putExtra("showTitle", 0);
        mContext.startActivity(intent);
    }
}
