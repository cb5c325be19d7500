/*
 * Binds each announcement row: author avatar and name, update time and message text. For manager
 * and owner team types it also offers an edit/delete menu. Tapping the row's right icon opens a
 * bottom menu. Edit launches the create/edit screen with the group and announcement ids. Delete
 * first asks for confirmation, then calls the server. On success it removes the item from the list
 * shared with the owning activity and redraws.
 */
package com.eltario.android.im.team.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.android.im.R;
import com.eltario.android.im.team.activity.CreateOrEditTeamAnnounceActivity;
import com.eltario.android.im.team.activity.TeamAnnounceDetailActivity;
import com.eltario.baseabilitysdk.entity.notice.AnnounceBaseModel;
import com.eltario.baseabilitysdk.entity.notice.AnnounceModel;
import com.eltario.baseabilitysdk.net.CommonSubscriber;
import com.eltario.baseabilitysdk.net.api.Api;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TeamAnnounceAdapter extends BaseQuickAdapter<AnnounceModel, BaseViewHolder> {

    private Context mContext;
    /**
     * The same list passed to super, so removing from it here changes the rows the base adapter
     * shows.
     */
    private List<AnnounceModel> datas;
    /**
     * Fixed at construction; decides whether the row menu icon is shown.
     */
    private int currentTeamType;

    public TeamAnnounceAdapter(Context mContext, int layoutResId, List<AnnounceModel> data, int currentTeamType) {
        super(layoutResId, data);
        this.datas = data;
        this.mContext = mContext;
        this.currentTeamType = currentTeamType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnnounceModel item) {
        HeadPortraitUtils.setTextHeadPortrait(mContext, item.getImgUrl(), item.getUserName(), (CustomImgeView) helper.getView(R.id.iv_head));
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getUserName());
        ((TextView) helper.getView(R.id.tv_remark)).setText("更新于：" + item.getUpdateTime());
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getMessage());

        // Only team types 2 and 1 get the edit/delete menu
        if (currentTeamType == TeamAnnounceDetailActivity.TEAM_MANAGE || currentTeamType == TeamAnnounceDetailActivity.TEAM_OWNER) {
            helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_right).setVisibility(View.GONE);
        }
        // Set on every bind, even when the icon is hidden, so a recycled row's listener always
        // captures the item it currently shows.
        helper.getView(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These assignments change static settings that every dialog built afterwards
                // uses, not only this menu.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;

                // The cast throws ClassCastException at click time if the adapter's context is not
                // an AppCompatActivity.
                BottomMenu.build((AppCompatActivity) mContext).setTitle("更多操作").setMenuTextList(new String[]{"修改公告", "删除公告"})
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // The index follows the order of the menu texts: 0 edits and 1
                                // deletes; any other index does nothing.
                                switch (index) {
                                    case 0:
                                        CreateOrEditTeamAnnounceActivity.start(mContext, item.getGroupId(), item.getId());
                                        break;
                                    case 1:
                                        // Deletion only starts from the confirm button; cancelling
                                        // leaves everything as it was.
                                        DialogComponent.setDialogCustomDouble(mContext, "是否确定删除该篇公告?", "取消", "确定",
                                                new DialogComponent.CallBackDoubleButton() {
                                                    @Override
                                                    public void doConfirm() {
                                                        deleteAnnounce(item);
                                                    }

                                                    @Override
                                                    public void doCancel() {

                                                    }
                                                });
                                        break;
                                }

                            }
                        }).setShowCancelButton(true).show();
            }
        });
    }

    /**
     * Sends the delete request on the io scheduler and handles the reply on the main thread. The
     * local list is only touched after a success code.
     */
    private void deleteAnnounce(AnnounceModel item) {
        Api.getDefault(1).deleteGroupAnnouncement(item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnnounceBaseModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AnnounceBaseModel baseMessageModel) {
                        super.onNext(baseMessageModel);
                        // On code 0 the first element equal to item is removed from the shared
                        // list and all rows are redrawn; the list is not fetched again. A non-zero
                        // code changes nothing and shows no toast.
                        if (baseMessageModel.getCode() == 0) {
                            datas.remove(item);
                            notifyDataSetChanged();
                            ToastComponent.info(mContext, "删除成功");
                        }
                    }
                });
    }
}
