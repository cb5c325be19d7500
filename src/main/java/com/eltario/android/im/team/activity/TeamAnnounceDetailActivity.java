/*
 * Shows one team announcement (author avatar, name, update time and text) and, for owners and
 * managers, a menu to edit or delete it. The ids arrive through ARouter injection in initView or
 * through the EXTRA_ keys used by start(), which initData reads. Every onResume reloads the
 * announcement from the server, so the page shows changes saved in the edit screen when the user
 * returns. Edit opens CreateOrEditTeamAnnounceActivity with the record's team and announcement
 * ids, and delete calls the server and closes the page on success.
 */
package com.eltario.android.im.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.entity.notice.AnnounceBaseModel;
import com.eltario.baseabilitysdk.entity.notice.AnnounceListModel;
import com.eltario.baseabilitysdk.entity.notice.AnnounceModel;
import com.eltario.baseabilitysdk.net.CommonSubscriber;
import com.eltario.baseabilitysdk.net.api.Api;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Doc 群公告详情
 */
@Route(path = "/im/team/activity/TeamAnnounceDetailActivity")
public class TeamAnnounceDetailActivity extends DPBaseActivity {

    /**
     * Values of currentTeamType that show the more-actions button.
     */
    public static final int TEAM_OWNER = 1;
    /**
     * Any other currentTeamType, including the default 0, hides the more-actions button.
     */
    public static final int TEAM_MANAGE = 2;
    /**
     * These keys differ from the router keys "announceId" and "teamType", so start() launches and
     * router launches carry their ids under different names.
     */
    private static final String EXTRA_AID = "EXTRA_AID";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    @Autowired(name = "announceId")
    public String announceId;
    @Autowired(name = "teamType")
    public int currentTeamType = 0;

    private CustomImgeView iv_head;
    private ImageView iv_right;
    private TextView tv_name;
    private TextView tv_remark;
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set here from a string resource.
        setTitleBarText(getResources().getString(R.string.team_annourcement));
    }

    /**
     * 启动群公告
     *
     * @param context
     */
    public static void start(Context context, String annourcementId, int currentTeamType) {
        Intent intent = new Intent();
        intent.setClass(context, TeamAnnounceDetailActivity.class);
        intent.putExtra(EXTRA_AID, annourcementId);
        intent.putExtra(EXTRA_TYPE, currentTeamType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_announce_detail;
    }

    @Override
    protected void initView() {
        // Fills announceId and currentTeamType from the router extras before any query uses them.
        ARouter.getInstance().inject(this);
        iv_head = findViewById(R.id.iv_head);
        iv_right = findViewById(R.id.iv_right);
        tv_name = findViewById(R.id.tv_name);
        tv_remark = findViewById(R.id.tv_remark);
        tv_content = findViewById(R.id.tv_content);
        // Lets long announcement text scroll inside the TextView.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra(EXTRA_AID)){
            announceId = getIntent().getStringExtra(EXTRA_AID);
        }
        if (getIntent().hasExtra(EXTRA_TYPE)){
            // Overwrites the type only when the start() extra is present; a missing value falls
            // back to 0.
            currentTeamType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from the edit screen shows the
        // updated text.
        queryGroupAnnouncement();
    }

    private void queryGroupAnnouncement() {
        // The loading dialog is hidden in onComplete or onError.
        DialogComponent.showCircleLoading(this);
        // Same lookup by id as the edit screen, with "" for the other three parameters.
        Api.getDefault(1)
                .queryGroupAnnouncementList(
                        announceId,
                        "",
                        "",
                        ""
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnnounceListModel>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogComponent.hideCircleLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogComponent.hideCircleLoading();
                    }

                    @Override
                    public void onNext(AnnounceListModel sessionAllModel) {
                        super.onNext(sessionAllModel);
                        // A reply with a non-zero code leaves the page blank with no message to
                        // the user.
                        if(sessionAllModel.getCode().intValue() == 0){
                            // Null or empty data opens a dialog saying the announcement does not
                            // exist or was deleted; confirming it closes the page.
                            if(sessionAllModel.getData() == null || sessionAllModel.getData().size() == 0){
                                DialogComponent.setDialogCustomSingle(TeamAnnounceDetailActivity.this, "该公告不存在或已被删除",
                                        getString(R.string.iknow), new DialogComponent.CallBackSingleButton() {
                                            @Override
                                            public void doConfirmSignle() {
                                                finish();
                                            }
                                        });
                            }else {
                                // Only the first record is shown, even if the reply holds more.
                                AnnounceModel item = sessionAllModel.getData().get(0);
                                HeadPortraitUtils.setTextHeadPortrait(getActivity(), item.getImgUrl(),
                                        item.getUserName(), iv_head);
                                tv_name.setText(item.getUserName());
                                // Prefixes the update time with "更新于：" ("updated at:").
                                tv_remark.setText("更新于：" + item.getUpdateTime());
                                tv_content.setText(item.getMessage());

                                // For example, a type of 2 shows the button and a type of 0 hides
                                // it.
                                if(currentTeamType!=TEAM_MANAGE&&currentTeamType!=TEAM_OWNER){
                                    iv_right.setVisibility(View.GONE);
                                }else{
                                    iv_right.setVisibility(View.VISIBLE);
                                }
                                // The listener is set again on each load, so the menu always acts
                                // on the latest record held in item.
                                iv_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // These assignments change static DialogSettings fields,
                                        // which carry over to dialogs built later anywhere in the
                                        // app.
                                        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;        //主题风格
                                        DialogSettings.theme = DialogSettings.THEME.LIGHT;            //浅色主题
                                        BottomMenu.build(getActivity())
                                                .setTitle("更多操作")
                                                .setMenuTextList(new String[]{"修改公告", "删除公告"})
                                                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                                    @Override
                                                    public void onClick(String text, int index) {
                                                        // Indices follow setMenuTextList: 0 is "修改公告" (edit)
                                                        // and 1 is "删除公告" (delete).
                                                        switch (index) {
                                                            case 1:
                                                                //删除
                                                                DialogComponent.setDialogCustomDouble(getActivity(),
                                                                        "是否确定删除该篇公告?", "取消", "确定",
                                                                        new DialogComponent.CallBackDoubleButton() {
                                                                            @Override
                                                                            public void doConfirm() {
                                                                                // Deletion runs only after the user confirms;
                                                                                // cancelling does nothing.
                                                                                deleteAnnounce(item);
                                                                            }

                                                                            @Override
                                                                            public void doCancel() {
                                                                            }
                                                                        });
                                                                break;
                                                            case 0:
                                                                //修改公告
                                                                CreateOrEditTeamAnnounceActivity.start(getActivity(), item.getGroupId(), item.getId());
                                                                break;
                                                        }
                                                    }
                                                })
                                                .setShowCancelButton(true)
                                                .show();
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /**
     * 删除公告
     *
     * @param item
     */
    private void deleteAnnounce(AnnounceModel item) {

        // Deletes by the record's id with no loading dialog; only a code-0 reply shows "删除成功" and
        // closes the page, and other replies or errors leave it open without a message.
        Api.getDefault(1)
                .deleteGroupAnnouncement(
                        item.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnnounceBaseModel>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AnnounceBaseModel sessionAllModel) {
                        super.onNext(sessionAllModel);
                        if (sessionAllModel.getCode().intValue() == 0) {
                            ToastComponent.info(getActivity(), "删除成功");
                            finish();
                        }
                    }
                });
    }


    /**
     * Left empty because every click handler here is attached once the announcement has loaded.
     */
    @Override
    protected void initListener() {
    }
}
