package com.eltario.android.im.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.TodoNumHelperAttachment;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 待办数量助手消息，判断租户
 */
public class MsgViewHolderTodoNumHelper extends MsgViewHolderBase {

    private TextView content;
    private TodoNumHelperAttachment todoHelperAttachment;

    public MsgViewHolderTodoNumHelper(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.message_item_todohelper;
    }

    @Override
    public void inflateContentView() {
        content = (TextView) findViewById(R.id.content);
    }

    @Override
    public void bindContentView() {
        if (message.getAttachment() != null && message.getAttachment() instanceof TodoNumHelperAttachment) {
            todoHelperAttachment = (TodoNumHelperAttachment) message.getAttachment();
            //判断租户是否是当前租户，若是则正常显示，否则提示
            if (todoHelperAttachment.getTenantCode().equals("") || todoHelperAttachment.getTenantCode().equals(UserData.getInstance().getCurrentTanentCode(context))) {
                // For the current tenant, the text is built as prefix resource + pending number +
                // suffix resource, and the action row is shown.
                content.setText(context.getString(R.string.todohelper_pre) + todoHelperAttachment.getPendingNum() + context.getString(R.string.todohelper_after));
                findViewById(R.id.action_ll).setVisibility(View.VISIBLE);
            } else {
                // For another tenant, the pending number goes into the tenant format string and
                // the action row is hidden.
                content.setText(String.format(context.getString(R.string.todohelper_tenantcode), todoHelperAttachment.getPendingNum()));
                findViewById(R.id.action_ll).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
        // Navigation needs a message resolver and a message tenant code that is empty or equals
        // the current tenant code.
        if (todoHelperAttachment != null && todoHelperAttachment.getCustomMessageResolver() != null) {
            //仅当前租户的消息可跳转待办中心
            if ("".equals(todoHelperAttachment.getTenantCode()) || UserData.getInstance().getCurrentTanentCode(context).equals(todoHelperAttachment.getTenantCode())) {
                // The route takes only the path, with no extras, so the to-do center opens without
                // any data from this message.
                ARouter.getInstance().build("/eltario/base/ilink/activity/todocenter/TodoCenterActivity").navigation();
            }
        }
    }


}
