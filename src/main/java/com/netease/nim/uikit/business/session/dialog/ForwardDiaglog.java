/*
 * Shows a centred confirmation dialog before forwarding chat messages. It states whether messages
 * go one by one or merged, shows the message count, shows the target or targets, and takes an
 * optional remark. Only one dialog is kept, in the static bottomDialog; a call made while it is
 * open reuses it and swaps in new content. Targets are looked up as teams through the NIM
 * TeamService or as users through UsersInfoCache, depending on type. Confirm passes the trimmed
 * remark to doConfirm and cancel calls doCancel; each first dismisses the dialog and clears the
 * static, so the next call builds a fresh dialog.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.dialog.DensityUtil;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.netease.nim.uikit.business.session.adapter.MuliForwardAdapter;
import com.netease.nim.uikit.business.session.adapter.MultiViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class ForwardDiaglog {
    /**
     * Created on first use and set back to null when it is dismissed, so the next call after it
     * closes builds a new dialog.
     */
    public static Dialog bottomDialog;

    /**
     * Builds and shows the dialog, then returns at once; the user's choice arrives later through
     * callBackDoubleButton. isOneByOne only picks the tag text and size is only the number
     * printed, while accids and type decide which target view is filled.
     */
    public static void setDialogForward(Context context, boolean isOneByOne, int type, int size, List<String> accids, String cancelText, String confirmText, final DialogComponent.CallBackDoubleMultiButton callBackDoubleButton) {
        // If the last dialog is still open, it is reused, and setContentView below
        // replaces its content.
        if (bottomDialog == null) {
            bottomDialog = new Dialog(context, R.style.BottomDialog);
            bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The identity check keeps a dismiss callback from an earlier dialog from
                    // clearing a newer dialog that has since been stored in bottomDialog.
                    if (bottomDialog == dialog) {
                        bottomDialog = null;
                    }
                }
            });
        }

        // Inflated with no parent, so the view has no layout params until setContentView attaches
        // it to the window; that is why the params are read only after setContentView, where
        // before they would be null.
        View contentView = LayoutInflater.from(context).inflate(com.netease.nim.uikit.R.layout.dialog_forward, null);
        View recyclerView_layout = contentView.findViewById(com.netease.nim.uikit.R.id.recyclerview_layout);
        View single_layout = contentView.findViewById(com.netease.nim.uikit.R.id.single_layout);
        final EditText et_double_input = (EditText) contentView.findViewById(com.netease.nim.uikit.R.id.et_double_input);
        et_double_input.setHint("备注");
        RecyclerView recyclerView = (RecyclerView) recyclerView_layout.findViewById(com.netease.nim.uikit.R.id.recyclerview);
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Leaves 32dp on each side of the screen; on a 1080px-wide screen at density 3 this gives
        // 1080 - 192 = 888px.
        layoutParams1.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 64f);
        layoutParams1.bottomMargin = DensityUtil.dp2px(context, 8f);
        contentView.setLayoutParams(layoutParams1);
        // Only taps outside are ignored; the back key can still cancel the dialog, and then the
        // dismiss listener clears bottomDialog but neither callback runs.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog is visible before the count, button texts and avatars are filled in below.
        bottomDialog.show();

        String yiaoye = "";
        if (isOneByOne)
            yiaoye = "[逐条转发]";
        else yiaoye = "[合并转发]";

        TextView tv_content = (TextView) contentView.findViewById(com.netease.nim.uikit.R.id.tv_content);
        // The tag becomes part of the format string; for example, isOneByOne true and size 3 give
        // "[逐条转发]共3条信息".
        tv_content.setText(String.format(yiaoye + "共%s条信息", size));
        ((TextView) contentView.findViewById(com.netease.nim.uikit.R.id.tv_cancel)).setText(cancelText);
        ((TextView) contentView.findViewById(com.netease.nim.uikit.R.id.tv_confirm)).setText(confirmText);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bottomDialog is cleared before the callback runs, so the callback can open a new
                // dialog through this method without getting the closing one back.
                bottomDialog.dismiss();
                bottomDialog = null;
                callBackDoubleButton.doConfirm(et_double_input.getText().toString().trim());
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                bottomDialog = null;
                callBackDoubleButton.doCancel();
            }
        });

        // type: 0 = single chat accounts, 1 = team ids
        if (accids != null && accids.size() > 0) {
            try {
                // Exactly one target shows a single avatar and name. A team or user that cannot be
                // found shows an empty icon and "--". A type other than 0 or 1 leaves the single
                // layout with whatever the layout file holds.
                if (accids.size() == 1) {
                    recyclerView_layout.setVisibility(View.GONE);
                    single_layout.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(accids.get(0));

                        HeadPortraitUtils.setTextHeadPortraitAndDefault(context, team != null ? team.getIcon() : "", team != null ? team.getName() : "--", (ImageView) single_layout.findViewById(com.netease.nim.uikit.R.id.headprotrait), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
                        ((TextView) single_layout.findViewById(com.netease.nim.uikit.R.id.name)).setText(team != null ? team.getName() : "--");
                    } else if (type == 0) {
                        UsersCacheEntity usersCacheEntity = UsersInfoCache.getUserCacheEntityByAccid(context, accids.get(0));
                        HeadPortraitUtils.setTextHeadPortraitAndDefault(context, usersCacheEntity != null ? usersCacheEntity.getUser_img() : "", usersCacheEntity != null ? usersCacheEntity.getUser_name() : "--", (ImageView) single_layout.findViewById(com.netease.nim.uikit.R.id.headprotrait), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
                        ((TextView) single_layout.findViewById(com.netease.nim.uikit.R.id.name)).setText(usersCacheEntity != null ? usersCacheEntity.getUser_name() : "--");
                    }
                } else {
                    // With several targets only a horizontal row of avatars is shown. Targets
                    // whose lookup returns null are skipped, so the row can be shorter than
                    // accids, or empty when every lookup fails or type is neither 0 nor 1.
                    recyclerView_layout.setVisibility(View.VISIBLE);
                    single_layout.setVisibility(View.GONE);
                    List<MultiViewHolder> asList = new ArrayList<MultiViewHolder>();
                    if (type == 1) {
                        for (String accid : accids) {
                            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(accid);
                            if (team != null)
                                asList.add(new MultiViewHolder(team.getIcon()));
                        }
                    } else if (type == 0) {
                        for (String accid : accids) {
                            UsersCacheEntity usersCacheEntity = UsersInfoCache.getUserCacheEntityByAccid(context, accid);
                            if (usersCacheEntity != null)
                                asList.add(new MultiViewHolder(usersCacheEntity.getUser_img()));
                        }
                    }

                    MuliForwardAdapter muliForwardAdapter = new MuliForwardAdapter(context, com.netease.nim.uikit.R.layout.headprotrait, asList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(muliForwardAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
