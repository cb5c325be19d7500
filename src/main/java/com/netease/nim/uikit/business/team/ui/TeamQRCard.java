/*
 * Compound view that inflates the team QR card layout into itself and exposes the name, head image
 * and QR image views as public fields for callers to fill. All three constructors route through
 * init, so the fields are set whether the view is built in code or from XML.
 */
package com.netease.nim.uikit.business.team.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;

public class TeamQRCard extends LinearLayout {

    public TextView tvTeamName;
    public CustomHeadImageView ivTeamHead;
    public ImageView ivQR;

    public TeamQRCard(Context context) {
        super(context);
        init(context);
    }

    public TeamQRCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TeamQRCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // attachToRoot true adds the inflated layout as children of this LinearLayout, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.card_team_qr,this,true);
        this.tvTeamName = findViewById(R.id.tv_card_team_qr_name);
        this.ivTeamHead = findViewById(R.id.iv_card_team_qr_head);
        this.ivQR = findViewById(R.id.iv_card_team_qr_code);
    }
}
