/*
 * Builds the personal-card view by inflating its layout into this vertical LinearLayout and
 * exposing the name, organization, avatar and QR views as public fields for callers to fill.
 */
package com.eltario.base.ilink.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;

/**
 * 个人名片：头像、姓名、单位和名片二维码，整张名片可保存为图片或分享。
 */
public class PersonalCard extends LinearLayout {
    public TextView tvName;
    public TextView tvOrganization;
    public ImageView ivHead;
    public ImageView ivQr;

    public PersonalCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view puts the inflated children inside the card, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_personal_card, this, true);
        tvName = findViewById(R.id.tv_card_name);
        tvOrganization = findViewById(R.id.tv_card_organization);
        ivHead = findViewById(R.id.iv_card_head);
        ivQr = findViewById(R.id.iv_card_qr);
    }
}
