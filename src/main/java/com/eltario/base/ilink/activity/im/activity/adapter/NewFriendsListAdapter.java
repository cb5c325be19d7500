/*
 * Binds friend-request entries to rows that show the avatar, user name and trimmed request
 * message, and switches the action area on getIsAgree: 1 shows the agree button, while 2 and 3
 * show a result label instead. Taps on the agree button go to the ActionLisenter registered
 * through setActionLisenter, which receives that row's entry. Only the first constructor stores a
 * Context, and that context is what the avatar loader is given.
 */
package com.eltario.base.ilink.activity.im.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.NewFriendEntity;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

/**
 * 新的朋友
 */

public class NewFriendsListAdapter extends BaseQuickAdapter<NewFriendEntity, BaseViewHolder> {
    private Context context;
    /**
     * Read when the agree button is tapped, not when the row is bound, so it may be registered
     * after the list is first shown.
     */
    private ActionLisenter actionLisenter;

    public NewFriendsListAdapter(int layoutResId, @Nullable List<NewFriendEntity> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }

    public NewFriendsListAdapter(int layoutResId, @Nullable List<NewFriendEntity> data) {
        super(layoutResId, data);
    }

    public NewFriendsListAdapter(@Nullable List<NewFriendEntity> data) {
        super(data);
    }

    public NewFriendsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewFriendEntity item) {
        // Any exception stops the rest of this row's binding, so the status views and the click
        // listener keep whatever a recycled row left there.
        try {
            //加载头像
            HeadPortraitUtils.setTextHeadPortraitAndDefault(context, item.getUserImgUrl(), item.getUserName(), ((ImageView) helper.getView(R.id.from_account_head_image)), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
            //用户名
            ((TextView) helper.getView(R.id.from_account_text)).setText(item.getUserName());
            //验证消息
            ((TextView) helper.getView(R.id.content_text)).setText(item.getMsg() == null ? "" : item.getMsg().trim());

            switch (item.getIsAgree()) {
                // State 1 means no decision yet, so only the agree button is visible and the
                // result label is hidden.
                case 1://未操作
                    helper.getView(R.id.agree).setVisibility(View.VISIBLE);
                    helper.getView(R.id.operator_result).setVisibility(View.GONE);
                    break;
                // The visibility, colour and text of the result label are all set here so that a
                // recycled row that last showed the rejected state doesn't keep its colour or
                // text.
                case 2://同意
                    helper.getView(R.id.agree).setVisibility(View.GONE);
                    helper.getView(R.id.operator_result).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.operator_result)).setTextColor(Color.parseColor("#A5A8AD"));
                    helper.setText(R.id.operator_result, "已同意");
                    break;
                // Mirrors the agreed branch with a different colour and label, again resetting all
                // three properties of the result label.
                case 3://拒绝
                    helper.getView(R.id.agree).setVisibility(View.GONE);
                    helper.getView(R.id.operator_result).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.operator_result)).setTextColor(Color.parseColor("#E64C4C"));
                    helper.setText(R.id.operator_result, "已拒绝");
                    break;
            }

            //接受邀请
            helper.getView(R.id.agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionLisenter.agree(item);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the agree button; it receives the exact entry bound to the tapped row.
     */
    public static interface ActionLisenter {
        void agree(NewFriendEntity item);
    }

    public ActionLisenter getActionLisenter() {
        return actionLisenter;
    }

    public void setActionLisenter(ActionLisenter actionLisenter) {
        this.actionLisenter = actionLisenter;
    }
}
