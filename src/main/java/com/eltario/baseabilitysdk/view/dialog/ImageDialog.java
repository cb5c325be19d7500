/*
 * Shows an image from a resource id, with an OK label and outside taps that both close the dialog.
 * The layout is inflated in onCreate, so it is built when the dialog is first shown, not in the
 * constructor.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltario.baseabilitysdk.R;

public class ImageDialog extends Dialog {
    int imgObj;
    Context mContext;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public ImageDialog(Context context, int imgObj) {
        super(context);
        this.mContext = context;
        this.imgObj = imgObj;
    }

    /**
     * 加载透出图片
     */
    public void init() {

        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_imgdialog, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // A y of 40 offsets the window vertically from its gravity position, x stays at 0, and
        // onWindowAttributesChanged applies the changed attributes.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.x = 0;
        params.y = 40;
        this.onWindowAttributesChanged(params);
        ImageView imageView = view.findViewById(R.id.image_iv);
        // Glide loads imgObj as a drawable resource id into the image view.
        Glide.with(mContext).load(imgObj).into(imageView);
        TextView textView = view.findViewById(R.id.tv_ok);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
}
