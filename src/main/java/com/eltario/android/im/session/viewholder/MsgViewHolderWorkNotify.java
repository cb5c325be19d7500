package com.eltario.android.im.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.WorkNotifyAttachment;
import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoIMMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoWrokNotifyMsgEntity;
import com.eltario.baseabilitysdk.entity.todo.ExpendingNowModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.business.session.module.list.imBHelper.IMBMessageRemoteHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 工作通知-cell
 */

public class MsgViewHolderWorkNotify extends MsgViewHolderBase implements View.OnClickListener {
    /**
     * This container is emptied and refilled with one row per detail on every bind, so a recycled
     * cell does not keep the rows of its previous message.
     */
    private LinearLayout todo_items;
    private TextView title_type;
    private TextView title_id;
    /**
     * Shows the text and color chosen by getProcess_status and getProcess_statusColor, and is
     * cleared when binding throws.
     */
    private TextView process_status;
    /**
     * Stamp image that setStatusLable shows only for statuses "4" and "5".
     */
    private ImageView status_lable;
    /**
     * Hidden for statuses "4" and "5" and shown for every other status.
     */
    private LinearLayout part_ll;
    /**
     * Accept and refuse bar, shown only when the quick-action conditions in bindContentView hold;
     * the single action view is then hidden instead.
     */
    private LinearLayout action_bar;
    private TextView action_accept;
    private TextView action_refuse;
    /**
     * Single tap target that, like content_part, opens the app through action().
     */
    private RelativeLayout action;
    private RelativeLayout content_part;
    /**
     * Both start empty and are overwritten by each successful bind from the chosen source. With no
     * attachment they keep the values of the cell's previous message. An empty appCode makes
     * action() show a toast instead of opening anything.
     */
    private String appCode = "";
    private String jumpUrl = "";

    public MsgViewHolderWorkNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.message_item_worknotify;
    }

    @Override
    public void inflateContentView() {
        // The four clickable views are wired to this holder here rather than in bindContentView,
        // so onClick dispatches by view id.
        title_type = (TextView) findViewById(R.id.title_type);
        title_id = (TextView) findViewById(R.id.title_id);
        process_status = (TextView) findViewById(R.id.process_status);
        status_lable = (ImageView) findViewById(R.id.status_lable);
        part_ll = (LinearLayout) findViewById(R.id.part_ll);
        todo_items = (LinearLayout) findViewById(R.id.todo_items);
        action = (RelativeLayout) findViewById(R.id.action);
        action_bar = (LinearLayout) findViewById(R.id.action_bar);
        content_part = (RelativeLayout) findViewById(R.id.content_part);
        action_accept = (TextView) findViewById(R.id.action_accept);
        action_refuse = (TextView) findViewById(R.id.action_refuse);
        action_accept.setOnClickListener(this);
        action_refuse.setOnClickListener(this);

        content_part.setOnClickListener(this);
        action.setOnClickListener(this);
    }

    /**
     * The record and attachment from the last bind. The confirm handler in setStatusAction reads
     * them when the user confirms, so they must describe the message currently shown. The record
     * may be null, which the code checks before use.
     */
    TodoWrokNotifyMsgEntity todoWrokNotifyMsgEntity;
    WorkNotifyAttachment workNotifyAttachment;

    @Override
    public void bindContentView() {
        // Any exception during binding, such as malformed expand-field JSON or a null field, lands
        // in the catch below. Rows already added stay on screen.
        try {
            if (message.getAttachment() != null) {
                workNotifyAttachment = (WorkNotifyAttachment) message.getAttachment();
                // The record is loaded before getExpendingNowInfo runs, so the lookup callback
                // captures this message's record and not the previous one.
                todoWrokNotifyMsgEntity = TodoIMMsgDBManager.getTodoIMMsgByMsgId(message.getUuid());
                getExpendingNowInfo();
                // The card is hidden behind a tenant-switch hint only when the attachment names a
                // tenant that is neither the current tenant nor contained in its refTenantCode. An
                // empty tenant code always shows the card.
                if (!workNotifyAttachment.getTenantCode().equals("")
                        && !workNotifyAttachment.getTenantCode().equals(UserData.getInstance().getCurrentTanentCode(context))
                        && !workNotifyAttachment.getRefTenantCode().contains(UserData.getInstance().getCurrentTanentCode(context))) {
                    view.findViewById(R.id.tv_todo_switch_tenant).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_todo_switch_tenant)).setText(String.format(context.getString(R.string.todohelper_tenantcode), 1));
                    view.findViewById(R.id.ll_work_notified_card).setVisibility(View.GONE);
                } else {//工作通知
                    view.findViewById(R.id.tv_todo_switch_tenant).setVisibility(View.GONE);
                    view.findViewById(R.id.ll_work_notified_card).setVisibility(View.VISIBLE);
                    if (todoWrokNotifyMsgEntity != null && todoWrokNotifyMsgEntity.getMsgTityle() != null) {//IM消息
                        // A non-zero isCc gives the approval title with no suffix. Zero gives the
                        // carbon-copy title and appends "cc'd to you, please note" to the message
                        // title.
                        title_type.setText(todoWrokNotifyMsgEntity.getIsCc() != 0 ? "审批" : "抄送");
                        appCode = todoWrokNotifyMsgEntity.getAppCode();
                        jumpUrl = todoWrokNotifyMsgEntity.getJumpUrl();
                        title_id.setText(todoWrokNotifyMsgEntity.getMsgTityle() + (todoWrokNotifyMsgEntity.getIsCc() != 0 ? "" : ("，抄送给你，请知晓")));
                        todo_items.removeAllViews();
                        // This local view shadows the cell's root view field used above, so from
                        // here on view means the row just inflated from item_todo.
                        View view = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                        ((TextView) view.findViewById(R.id.item_name)).setText(context.getString(R.string.todo_shenpi_type));
                        ((TextView) view.findViewById(R.id.item_content)).setText(todoWrokNotifyMsgEntity.getProcessType());
                        todo_items.addView(view);
                        // The second row names the person: initiator when userType is non-zero,
                        // approver when it is zero.
                        view = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                        ((TextView) view.findViewById(R.id.item_name)).setText(todoWrokNotifyMsgEntity.getUserType() != 0 ? "发起人：" : "审批人：");
                        ((TextView) view.findViewById(R.id.item_content)).setText(todoWrokNotifyMsgEntity.getUserName());
                        todo_items.addView(view);
                        // The stored list is a JSON string in which each element needs conKey and
                        // conValue. For example {"conKey":"Amount","conValue":"300"} becomes a row
                        // "Amount：" / "300". A string that is not an array, or an element missing
                        // either key, throws and ends the bind in the catch.
                        if (todoWrokNotifyMsgEntity.getExpandFieldList() != null && todoWrokNotifyMsgEntity.getExpandFieldList().length() > 0) {
                            JSONArray array = new JSONArray(todoWrokNotifyMsgEntity.getExpandFieldList());
                            for (int i = 0; i < array.length(); i++) {
                                View view2 = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                                ((TextView) view2.findViewById(R.id.item_name)).setText(array.getJSONObject(i).getString("conKey") + "：");
                                ((TextView) view2.findViewById(R.id.item_content)).setText(array.getJSONObject(i).getString("conValue"));
                                todo_items.addView(view2);
                            }
                        }
                        // Status handling applies only with a non-zero isCc. Carbon-copy messages
                        // always use status "00", which reads 查看详情 ("view details") in blue with
                        // no action bar.
                        if (todoWrokNotifyMsgEntity.getIsCc() != 0) {
                            JSONArray authority = StringUtils.string2JSONArray(todoWrokNotifyMsgEntity.getAuthority());
                            // Quick approve and refuse need all four conditions: userType 1,
                            // status "0", isQuickly 1 and at least one authority entry. A null
                            // parsed authority fails the check before its length is read.
                            if (todoWrokNotifyMsgEntity.getUserType() == 1
                                    && todoWrokNotifyMsgEntity.getStatusRemark().equals("0")
                                    && todoWrokNotifyMsgEntity.getIsQuickly() == 1
                                    && authority != null && authority.length() != 0) {
                                // In this branch exactly one of action and action_bar is visible.
                                action.setVisibility(View.GONE);
                                setActionBar(authority);
                                action_bar.setVisibility(View.VISIBLE);
                                process_status.setText(getProcess_status(todoWrokNotifyMsgEntity.getStatusRemark()));
                            } else {
                                action.setVisibility(View.VISIBLE);
                                action_bar.setVisibility(View.GONE);
                                // When the user is the approver side (userType 0) and the node is
                                // still pending ("0"), the text names who is awaited, "waiting for
                                // <name> to approve", instead of the generic pending label.
                                if (todoWrokNotifyMsgEntity.getUserType() == 0 && todoWrokNotifyMsgEntity.getStatusRemark().equals("0")) {
                                    process_status.setText("等待" + todoWrokNotifyMsgEntity.getUserName() + "审批");
                                } else {
                                    process_status.setText(getProcess_status(todoWrokNotifyMsgEntity.getStatusRemark()));
                                }
                            }
                            // The color follows the raw status even when the text above is the
                            // waiting message; for "0" that is the orange default.
                            process_status.setTextColor(getProcess_statusColor(todoWrokNotifyMsgEntity.getStatusRemark()));
                        } else {
                            // Only the bar is hidden here; the visibility of action stays as the
                            // previous bind set it.
                            action_bar.setVisibility(View.GONE);
                            process_status.setText(getProcess_status("00"));
                            process_status.setTextColor(getProcess_statusColor("00"));
                        }
                        setStatusLable(todoWrokNotifyMsgEntity.getStatusRemark());
                        // The finished outcomes "4" (passed) and "5" (not passed) hide part_ll,
                        // and setStatusLable shows a stamp instead.
                        if ("4".equals(todoWrokNotifyMsgEntity.getStatusRemark()) || "5".equals(todoWrokNotifyMsgEntity.getStatusRemark())) {
                            part_ll.setVisibility(View.GONE);
                        } else {
                            part_ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // This branch mirrors the stored-record branch step for step, reading the
                        // same fields from the attachment instead.
                        title_type.setText(workNotifyAttachment.getIsCc() != 0 ? "审批" : "抄送");
                        appCode = workNotifyAttachment.getAppCode();
                        jumpUrl = workNotifyAttachment.getJumpUrl();
                        title_id.setText(workNotifyAttachment.getCustomMessageResolver().getMsg_title() + (workNotifyAttachment.getIsCc() != 0 ? "" : ("，抄送给你，请知晓")));
                        todo_items.removeAllViews();
                        View view = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                        ((TextView) view.findViewById(R.id.item_name)).setText(context.getString(R.string.todo_shenpi_type));
                        ((TextView) view.findViewById(R.id.item_content)).setText(workNotifyAttachment.getProcessType());
                        todo_items.addView(view);
                        view = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                        ((TextView) view.findViewById(R.id.item_name)).setText(workNotifyAttachment.getUserType() != 0 ? "发起人：" : "审批人：");
                        ((TextView) view.findViewById(R.id.item_content)).setText(workNotifyAttachment.getUserName());
                        todo_items.addView(view);
                        // The expand-field string is parsed with StringUtils here rather than new
                        // JSONArray, and a null parse result skips the detail rows instead of
                        // throwing.
                        if (workNotifyAttachment.getExpandFieldList() != null && StringUtils.string2JSONArray(workNotifyAttachment.getExpandFieldList()) != null) {
                            JSONArray array = StringUtils.string2JSONArray(workNotifyAttachment.getExpandFieldList());
                            for (int i = 0; i < array.length(); i++) {
                                View view2 = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                                ((TextView) view2.findViewById(R.id.item_name)).setText(array.getJSONObject(i).getString("conKey") + "：");
                                ((TextView) view2.findViewById(R.id.item_content)).setText(array.getJSONObject(i).getString("conValue"));
                                todo_items.addView(view2);
                            }
                        }
                        if (workNotifyAttachment.getIsCc() != 0) {
                            if (workNotifyAttachment.getUserType() == 1
                                    && workNotifyAttachment.getStstusRemark().equals("0")
                                    && workNotifyAttachment.getIsQuickly() == 1
                                    && workNotifyAttachment.getAuthority().length() != 0) {
                                action.setVisibility(View.GONE);
                                action_bar.setVisibility(View.VISIBLE);
                                setActionBar(workNotifyAttachment.getAuthorityJSON());
                                process_status.setText(getProcess_status(workNotifyAttachment.getStstusRemark()));
                            } else {
                                action.setVisibility(View.VISIBLE);
                                action_bar.setVisibility(View.GONE);
                                if (workNotifyAttachment.getUserType() == 0 && workNotifyAttachment.getStstusRemark().equals("0")) {
                                    process_status.setText("等待" + workNotifyAttachment.getUserName() + "审批");
                                } else {
                                    process_status.setText(getProcess_status(workNotifyAttachment.getStstusRemark()));
                                }
                            }
                            process_status.setTextColor(getProcess_statusColor(workNotifyAttachment.getStstusRemark()));
                        } else {
                            action_bar.setVisibility(View.GONE);
                            process_status.setText(getProcess_status("00"));
                            process_status.setTextColor(getProcess_statusColor("00"));
                        }
                        setStatusLable(workNotifyAttachment.getStstusRemark());
                        if ("4".equals(workNotifyAttachment.getStstusRemark()) || "5".equals(workNotifyAttachment.getStstusRemark())) {
                            part_ll.setVisibility(View.GONE);
                        } else {
                            part_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // On failure the quick-action bar is hidden and the status text cleared, so a
            // half-bound cell offers no approve or refuse buttons.
            e.printStackTrace();
            action_bar.setVisibility(View.GONE);
            process_status.setText("");
        }
    }

    @Override
    protected boolean isLeftBackground() {
        // Both side-background hooks of the base holder return false for this card.
        return false;
    }

    @Override
    protected boolean isRightBackground() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both the content area and the action view open the app. The accept and refuse buttons
        // pass 1 and 0 as the decision flag.
        if (v.getId() == R.id.content_part || v.getId() == R.id.action) {
            action();
        } else if (v.getId() == R.id.action_accept) {
            setStatusAction(1);
        } else if (v.getId() == R.id.action_refuse) {
            setStatusAction(0);
        }
    }

    /**
     * Opens the app linked to the last bound message by passing appCode, true and jumpUrl to
     * recommendedForYou. With no app code it only shows the toast "no information yet".
     */
    public void action() {
        if (TextUtils.isEmpty(appCode)) {
            ToastComponent.info(context, "暂无信息");
        } else {
            recommendedForYou(appCode, true, jumpUrl);
        }

    }

    /**
     * Asks "agree?" for status 1 and "refuse?" otherwise. Nothing is sent unless the user
     * confirms.
     */
    public void setStatusAction(final int status) {
        String title = status == 1 ? "是否同意？" : "是否拒绝？";
        DialogComponent.setDialogCustomDouble(context, title, context.getString(R.string.cancel), context.getString(R.string.ok), new DialogComponent.CallBackDoubleButton() {
            @Override
            public void doConfirm() {
                // The request carries the same five keys from either source, with flag holding the
                // decision; for example, status 1 gives flag "1".
                HashMap<String, String> map = new HashMap<String, String>();
                // As in binding, the stored entity is used only when it holds the message (a title).
                if (todoWrokNotifyMsgEntity != null && todoWrokNotifyMsgEntity.getMsgTityle() != null) {
                    map.put("appId", todoWrokNotifyMsgEntity.getAppId());
                    map.put("externalSysUniCode", todoWrokNotifyMsgEntity.getExternalSysUniCode());
                    map.put("processNodeId", todoWrokNotifyMsgEntity.getProcessNodeId());
                    map.put("flag", String.valueOf(status));
                    map.put("processType", todoWrokNotifyMsgEntity.getProcessType());
                } else {
                    map.put("appId", workNotifyAttachment.getAppId());
                    map.put("externalSysUniCode", workNotifyAttachment.getExternalSysUniCode());
                    map.put("processNodeId", workNotifyAttachment.getProcessNodeId());
                    map.put("flag", String.valueOf(status));
                    map.put("processType", workNotifyAttachment.getProcessType());
                }
                // No card state is changed in this handler; the buttons stay until the card is
                // bound with a new status.
                IMBMessageRemoteHelper.rapidProcessing(context, map);
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * Sets button labels from authority entries, using dealRemark as the text: dealType 0 labels
     * refuse and dealType 1 labels accept. Other types are ignored, and a later entry of the same
     * type overwrites an earlier one. A malformed entry stops the loop and keeps the labels
     * already set.
     */
    public void setActionBar(JSONArray authority) {
        if (authority != null) {
            try {
                for (int i = 0; i < authority.length(); i++) {
                    if (authority.getJSONObject(i).getInt("dealType") == 0) {
                        action_refuse.setText(authority.getJSONObject(i).getString("dealRemark"));
                    } else if (authority.getJSONObject(i).getInt("dealType") == 1) {
                        action_accept.setText(authority.getJSONObject(i).getString("dealRemark"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a status code to display text. Empty or unlisted codes, including the pending "0", give
     * 待审批 ("awaiting approval"). For example, "2" gives 已驳回 (rejected), and "-1", set when the
     * lookup returns nothing, gives 已取消 (cancelled).
     */
    public String getProcess_status(String status) {
        String name = "待审批";
        if (TextUtils.isEmpty(status)) return name;

        switch (status) {
            case "8":
                name = "查看详情";
                break;
            case "00":
                name = "查看详情";
                break;
            case "-1":
                name = "已取消";
                break;
            case "1":
                name = "已同意";
                break;
            case "2":
                name = "已驳回";
                break;
            case "3":
                name = "已拒绝";
                break;
            case "4":
                name = "已通过";
                break;
            case "5":
                name = "不通过";
                break;
            case "6":
                name = "未知状态";
                break;
            case "10":
                name = "已处理";
                break;
        }
        return name;
    }

    /**
     * Parallel to getProcess_status, the same codes pick a color, and empty or unlisted codes fall
     * back to the default orange. For example, "1", "4" and "10" give green, "3" gives red, and
     * "8" and "00" give blue.
     */
    public int getProcess_statusColor(String status) {
        int color = Color.parseColor("#F0940A");
        if (TextUtils.isEmpty(status)) return color;

        switch (status) {
            case "8":
                color = Color.parseColor("#196EFF");
                break;
            case "00":
                color = Color.parseColor("#196EFF");
                break;
            case "-1":
                color = Color.parseColor("#F0940A");
                break;
            case "1":
                color = Color.parseColor("#25B86E");
                break;
            case "2":
                color = Color.parseColor("#F0940A");
                break;
            case "3":
                color = Color.parseColor("#E64C4C");
                break;
            case "4":
                color = Color.parseColor("#25B86E");
                break;
            case "5":
                color = Color.parseColor("#F0940A");
                break;
            case "6":
                color = Color.parseColor("#F0940A");
                break;
            case "10":
                color = Color.parseColor("#25B86E");
                break;
        }
        return color;
    }

    /**
     * An empty status returns before the label is hidden, so its visibility stays as the last bind
     * left it; a null image view is skipped too.
     */
    public void setStatusLable(String status) {
        if (TextUtils.isEmpty(status)) return;
        if (status_lable == null) return;
        // Hiding first means every status other than "4" and "5" ends with no stamp on a recycled
        // cell.
        status_lable.setVisibility(View.GONE);
        switch (status) {
            case "4": //已通过
                status_lable.setVisibility(View.VISIBLE);
                status_lable.setImageDrawable(context.getResources().getDrawable(R.mipmap.work_notice_tongguo));
                break;
            case "5": //未通过
                status_lable.setVisibility(View.VISIBLE);
                status_lable.setImageDrawable(context.getResources().getDrawable(R.mipmap.work_notice_butongguo));
                break;
        }
    }

    @Override
    public void onItemClick() {
    }

    /*
      获取自己参与节点的操作信息
     */
    private void getExpendingNowInfo() {
        // The status lookup runs only for version "2" messages with a non-zero isCc. Other
        // messages keep their stored status.
        // The callback works on the entity and attachment bound when the lookup started.
        final TodoWrokNotifyMsgEntity todoWrokNotifyMsgEntity = this.todoWrokNotifyMsgEntity;
        final WorkNotifyAttachment workNotifyAttachment = this.workNotifyAttachment;
        if (workNotifyAttachment.getVersion().equals("2") && workNotifyAttachment.getIsCc() != 0)
            ((TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER)).getExpendingNowInfo(context, workNotifyAttachment.getAppId(), workNotifyAttachment.getExternalSysUniCode(), workNotifyAttachment.getUserType(), false, new BaseIntnetCallBack<ExpendingNowModel>() {
                @Override
                public void doFailed(String error) {

                }

                @Override
                public void doSuccessData(List<ExpendingNowModel> list) {
                    // Only the first model is used: its node remark becomes the status and its
                    // mobile link becomes the jump URL.
                    if (list != null && list.size() > 0) {
                        ExpendingNowModel expendingNowModel = list.get(0);
                        if (todoWrokNotifyMsgEntity != null && todoWrokNotifyMsgEntity.getMsgTityle() != null) {
                            // Both values are written, and the record saved, only when either one
                            // differs, which avoids a database write on every bind.
                            if (!todoWrokNotifyMsgEntity.getStatusRemark().equals(expendingNowModel.getNodeRemark())
                                    || !todoWrokNotifyMsgEntity.getJumpUrl().equals(expendingNowModel.getMobileLink())) {
                                todoWrokNotifyMsgEntity.setStatusRemark(expendingNowModel.getNodeRemark());
                                todoWrokNotifyMsgEntity.setJumpUrl(expendingNowModel.getMobileLink());
                                TodoIMMsgDBManager.getInstance().update(todoWrokNotifyMsgEntity);
                            }
                        } else {
                            if (!workNotifyAttachment.getStatusRemark().equals(expendingNowModel.getNodeRemark())
                                    || !workNotifyAttachment.getJumpUrl().equals(expendingNowModel.getMobileLink())) {
                                // The attachment is changed in memory only; nothing here persists
                                // it.
                                workNotifyAttachment.setStatusRemark(expendingNowModel.getNodeRemark());
                                workNotifyAttachment.setJumpUrl(expendingNowModel.getMobileLink());
                            }
                        }
                    }else {
                        // An empty result marks the message "-1", which getProcess_status shows as
                        // 已取消 (cancelled). The stored record is saved, while the attachment is
                        // only changed in memory.
                        if (todoWrokNotifyMsgEntity != null && todoWrokNotifyMsgEntity.getMsgTityle() != null) {
                            todoWrokNotifyMsgEntity.setStatusRemark("-1");
                            TodoIMMsgDBManager.getInstance().update(todoWrokNotifyMsgEntity);
                        } else {
                            workNotifyAttachment.setStatusRemark("-1");
                        }
                    }
                }

                @Override
                public void doSuccess(String success) {

                }
            });
    }
}
