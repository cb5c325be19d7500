/*
 * Builds a modal privacy-policy dialog whose body text gets clickable links. The constructor
 * inflates the layout, takes the text already in `tv_content`, and marks every 《title》 occurrence
 * of the service agreement and the privacy policy with a colored, underline-free click span that
 * opens `WebPageActivityEx` on the matching page. Callers must call `showPrivacyPolicyDialog` to
 * display it at 4/5 of the screen width and 3/5 of its height. The agree and disagree buttons only
 * forward to optional listeners, and nothing in this class dismisses the dialog.
 */
package com.eltario.base.ilink.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;

import io.dcloud.common.adapter.util.AndroidResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * func: 客户隐私政策协议弹框
 **/
public class PrivacyPolicyDialog extends Dialog {

    /**
     * The context supplies the link color and starts the web page activity.
     */
    private Context mContext;

    TextView tv_agree;

    TextView tv_disagree;

    TextView tv_content;

    /**
     * `checkAutoLink` creates this builder and `setClickableSpan` styles it in place, so it must
     * exist before any span is added.
     */
    SpannableStringBuilder ssb;
    IAgreeOnClickListener iAgreeOnClickListener;
    IDisagreeOnClickListener iDisagreeOnClickListener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void showPrivacyPolicyDialog() {
        // `show()` runs before the window attributes are set, so the sizing below applies to the
        // visible window. On a 1080x1920 screen the dialog becomes 864x1152.
        show();
        Window dialogWindow = this.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.widthPixels * 4 / 5;
        p.height = d.heightPixels * 3 / 5;
        this.getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        //设置背景透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void init() {

        LayoutInflater inflate = this.getLayoutInflater();
        View view = inflate.inflate(R.layout.dialog_privacy_show, null);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        //标题、内容设置
        ((TextView) view.findViewById(R.id.tv_title)).setText("智悦轻舟隐私政策");

        tv_agree = view.findViewById(R.id.tv_agree);
        tv_disagree = view.findViewById(R.id.tv_disagree);
        tv_content = view.findViewById(R.id.tv_content);
        // `checkAutoLink` reads the text the layout already placed in `tv_content`, so this must
        // follow the `findViewById` call above.
        tv_content.setText(checkAutoLink());
        // Without `LinkMovementMethod` the click spans would never receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. The dialog stays open either way
                // unless the listener closes it.
                if (iAgreeOnClickListener != null) {
                    iAgreeOnClickListener.onClick();
                }
            }
        });

        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDisagreeOnClickListener != null) {
                    iDisagreeOnClickListener.onClick();
                }
            }
        });
    }

    //拿到字符串
    //用SpannableStringBuilder为一部分文字设置不同样式,截取你要设置的格式对应文字位置
    //设置不同样式
    private CharSequence checkAutoLink() {
        ssb = new SpannableStringBuilder(tv_content.getText().toString().trim());
        // Each call wraps the title in 《》 and passes the title on as the web page's app code and
        // name.
        setClickableSpan(AndroidResources.getString(R.string.service_agreement), "https://portal.example/pc/Sundries/Agreement.html", "《" + AndroidResources.getString(R.string.service_agreement) + "》");
        setClickableSpan(AndroidResources.getString(R.string.privacy_policy), "https://portal.example/pc/Sundries/Privacy.html", "《" + AndroidResources.getString(R.string.privacy_policy) + "》");
        return ssb;
    }

    //设置不同颜色区域的监听器
    private void setClickableSpan(String title, String url, String span) {
        //提取正则表达式对 span 字段进行搜索并找到匹配该正则表达式的下一个子序列
        final Matcher matcher = Pattern.compile(span).matcher(ssb);
        // Every match is styled. If the text has no match, it is returned unchanged.
        while (matcher.find()) {
            //每找到一次都添加一次点击事件,同时设置一次颜色
            int start = matcher.start();
            int end = matcher.end();
            ClickableSpan span2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startH5App(title, url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //去除超链接的下划线
                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span2, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    public void setDisagreeOnClickListener(IDisagreeOnClickListener listener) {
        iDisagreeOnClickListener = listener;
    }

    public void setAgreeOnCLickListener(IAgreeOnClickListener listener) {
        iAgreeOnClickListener = listener;
    }

    private void startH5App(String appCode, String url) {
        // An empty URL shows a failure toast and opens nothing.
        if (StringUtils.isEmpty(url)) {
            ToastComponent.info(mContext, AndroidResources.getString(R.string.jump_fail));
            return;
        }
        Intent intent = new Intent(mContext, WebPageActivityEx.class);
        // These extras configure `WebPageActivityEx`, and a `showTitle` value of 0 is set for the
        // title bar.
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", appCode);
        intent.putExtra("appname", appCode);
        intent.putExtra("jump_url", url);
        intent.putExtra("showTitle", 0);//是否显示标题栏;
        mContext.startActivity(intent);
    }

    public interface IAgreeOnClickListener {
        void onClick();
    }

    public interface IDisagreeOnClickListener {
        void onClick();
    }
}
