/*
 * Single-field text editor, opened for a result, that edits either a schedule description or an
 * address. startForResult passes the kind and the current text. initData uses the kind to pick the
 * title and hint, and a description is limited to 100 characters. Tapping done returns the kind
 * and the field's text with RESULT_OK, so one caller's result handler can tell the two kinds
 * apart.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

public class ScheduleEditActivity extends DPBaseActivity {

    private EditText editText;

    private static final String TAG = "ScheduleEditActivity";
    private String text;
    /**
     * Falls back to TYPE_DESC (0) when the Intent has no KEY_INTENT_TYPE.
     */
    private int type;
    public static final int TYPE_DESC = 0;
    public static final int TYPE_ADDRESS = 1;
    public static final String KEY_INTENT_TYPE = "KEY_INTENT_TYPE";//请求类型
    public static final String KEY_INTENT_TEXT = "KEY_INTENT_TEXT";//原始数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_edit;
    }

    @Override
    protected void initView() {
        setExtendButtonText(getString(R.string.done));
        editText = findViewById(R.id.et_schedule_info);

    }

    @Override
    protected void initListener() {
        // Returns the text even when it is empty or unchanged, and echoes the type back with it.
        onExtendTextClick(v ->{
            text  = editText.getText().toString();
            Intent intent = new Intent();
            intent.putExtra(KEY_INTENT_TYPE,type);
            intent.putExtra(KEY_INTENT_TEXT,text);
            setResult(Activity.RESULT_OK,intent);
            finish();
            Log.d(TAG, "initListener: "+text.length());
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra(KEY_INTENT_TYPE,0);
        text = getIntent().getStringExtra(KEY_INTENT_TEXT);
        if (type == TYPE_DESC){
            setTitleBarText("编辑描述");
            editText.setHint("输入日程或会议描述（最多100字符）");
            // Only descriptions get a length limit; addresses are unlimited.
            editText.setFilters(new InputFilter[]{new LengthFilter(100,this)});
        }else if (type == TYPE_ADDRESS){
            setTitleBarText("地点");
            editText.setHint("输入日程地点");
        }
        // Prefills the field only when the text holds a character other than a plain space. A text
        // of spaces alone leaves the hint visible.
        if (text!=null&&!(text.replace(" ","")).equals("")){
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
    }
    public static void startForResult(Activity activity, int type,String text,int resquesCode){
        Intent intent = new Intent(activity,ScheduleEditActivity.class);
        intent.putExtra(KEY_INTENT_TYPE,type);
        intent.putExtra(KEY_INTENT_TEXT,text);
        activity.startActivityForResult(intent,resquesCode);
    }

    /**
     * Input filter that caps the field length like Android's own LengthFilter, but also shows a
     * toast when the field is already full.
     */
    private static class LengthFilter implements InputFilter {

        private final int mMax;
        private final Context context;

        public LengthFilter(int max, Context context) {
            mMax = max;
            this.context = context;
        }

        public int getMax() {
            return mMax;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left once the replaced range is removed. With a limit of 100, 98 characters
            // present and 5 pasted, keep is 2, so only 2 are accepted.
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0)
            {
                Toast.makeText(context,"字数不能超过" + mMax, Toast.LENGTH_SHORT).show();
                // Returning "" rejects the whole insertion.
                return "";
            }
            else if(keep >= end - start)
            {
                // Returning null accepts the source unchanged.
                return null;
            }
            else
            {
                // Turns the allowed count into an end index within source.
                keep += start;
                // 不截断代理对
                if (Character.isHighSurrogate(source.charAt(keep - 1)))
                {
                    --keep;
                    if(keep == start)
                    {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

}
