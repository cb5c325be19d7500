package com.eltario.android.im.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.extension.TodoP2PAttachment;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.json.JSONArray;

public class MsgViewHolderTodoP2P extends MsgViewHolderBase {

    private TextView title_id, process_status;
    private LinearLayout todo_items;
    /**
     * Its empty default makes action() show the toast until a binding supplies an app code.
     */
    private String appCode = "";
    private ImageView status_lable;
    private LinearLayout part_ll;
    private String jumpUrl = "";

    public MsgViewHolderTodoP2P(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.message_item_worknotify;
    }

    @Override
    public void inflateContentView() {
        title_id = (TextView) findViewById(R.id.title_id);
        todo_items = (LinearLayout) findViewById(R.id.todo_items);
        process_status = (TextView) findViewById(R.id.process_status);
        status_lable = (ImageView) findViewById(R.id.status_lable);
        part_ll = (LinearLayout) findViewById(R.id.part_ll);
        todo_items = (LinearLayout) findViewById(R.id.todo_items);
    }

    @Override
    public void onItemClick() {
        action();
    }

    @Override
    public void bindContentView() {
        try {
            if (message.getAttachment() != null) {
                TodoP2PAttachment attachment = (TodoP2PAttachment) message.getAttachment();
                //跳转链接
                appCode = attachment.getAppCode();
                jumpUrl = attachment.getJumpUrl();
                //标题
                title_id.setText(attachment.getCustomMessageResolver().getMsg_title());
                //待办信息项
                todo_items.removeAllViews();
                // The rows were cleared just above so that a reused holder does not pile up rows
                // from earlier messages. Each row is inflated with no parent, so the root
                // attributes of item_todo are dropped and addView applies default LinearLayout
                // params.
                View view_type = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                ((TextView) view_type.findViewById(R.id.item_name)).setText(context.getString(R.string.todo_shenpi_type));
                ((TextView) view_type.findViewById(R.id.item_content)).setText(attachment.getProcessType());
                todo_items.addView(view_type);
                // A user type of 0 selects the first label and any other value selects the second.
                View view_user_name = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                ((TextView) view_user_name.findViewById(R.id.item_name)).setText(attachment.getUserType() == 0 ? "审批人：" : "发起人：");
                ((TextView) view_user_name.findViewById(R.id.item_content)).setText(attachment.getUserName());
                todo_items.addView(view_user_name);
                // The expand field list is a JSON array of objects with conKey and conValue. For
                // example, [{"conKey":"Amount","conValue":"100"}] adds one row labelled "Amount："
                // with content "100". If a key is missing, a JSONException goes to the catch, and
                // the status views are then left unset.
                if (!TextUtils.isEmpty(attachment.getExpandFieldList())) {
                    JSONArray expandFieldList = StringUtils.string2JSONArray(attachment.getExpandFieldList());
                    for (int i = 0; i < expandFieldList.length(); i++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_todo, null);
                        ((TextView) view.findViewById(R.id.item_name)).setText(expandFieldList.getJSONObject(i).getString("conKey") + "：");
                        ((TextView) view.findViewById(R.id.item_content)).setText(expandFieldList.getJSONObject(i).getString("conValue"));
                        todo_items.addView(view);
                    }
                }
                //状态
                process_status.setText(getProcess_status(attachment.getStstusRemark()));
                // One status string drives the text, the colour and the badge. For example, "1"
                // gets its own label, colour #25B86E and no badge, while "4" gets the default
                // label, #25B86E and a badge.
                process_status.setTextColor(getProcess_statusColor(attachment.getStstusRemark()));
                setStatusLable(attachment.getStstusRemark());
                // part_ll is set in both branches, so a reused holder never keeps the visibility
                // from a previous message.
                if ("4".equals(attachment.getStstusRemark()) || "5".equals(attachment.getStstusRemark())) {
                    part_ll.setVisibility(View.GONE);
                } else {
                    part_ll.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // The failure is only printed. The card keeps whatever the steps before the exception
            // had set.
            e.printStackTrace();
        }

    }


    @Override
    protected boolean isRightBackground() {
        return false;
    }

    @Override
    protected boolean isLeftBackground() {
        return false;
    }

    @Override
    protected boolean shouldUnDisplayReceipt() {
        return true;
    }

    /**
     * 查看详情
     */
    public void action() {
        // The jump URL may be empty here. Only the app code decides between navigating and showing
        // the toast.
        if (!TextUtils.isEmpty(appCode)) {
            recommendedForYou(appCode, true, jumpUrl);
        } else {
            ToastComponent.info(context, "暂无信息");
        }

    }

    /**
     * Null or empty, "0", "8" and any unlisted code, including "4" and "5", all return the same
     * details label. Only "1", "2" and "3" have their own labels.
     */
    public String getProcess_status(String processStatus) {
        if (TextUtils.isEmpty(processStatus)) {
            return "查看详情";
        }
        switch (processStatus) {
            case "0":
                return "查看详情";
            case "1":
                return "已同意";
            case "2":
                return "已驳回";
            case "3":
                return "已拒绝";
            case "8":
                return "查看详情";
            default:
                return "查看详情";
        }
    }

    public int getProcess_statusColor(String processStatus) {
        // The default colour is returned for an empty code, for "6" and for unlisted codes, and
        // "2" and "5" return the same value. "1" and "4" share one colour, and so do "0" and "8".
        int color = Color.parseColor("#F0940A");
        if (TextUtils.isEmpty(processStatus)) {
            return color;
        }
        switch (processStatus) {
            case "4":
                return Color.parseColor("#25B86E");
            case "5":
                return Color.parseColor("#F0940A");
            case "0":
                return Color.parseColor("#196EFF");
            case "1":
                return Color.parseColor("#25B86E");
            case "2":
                return Color.parseColor("#F0940A");
            case "3":
                return Color.parseColor("#E64C4C");
            case "6":
                return color;
            case "8":
                return Color.parseColor("#196EFF");
            default:
                return color;
        }
    }

    /**
     * 设置状态图标，状态为 4、5 时显示
     */
    public void setStatusLable(String processStatus) {
        // An empty status hides the badge and returns.
        if (TextUtils.isEmpty(processStatus)) {
            if (status_lable != null) status_lable.setVisibility(View.GONE);
            return;
        }
        // Skips any holder whose layout has no status badge view.
        if (status_lable == null) {
            return;
        }
        // Hiding the badge first means a reused holder that showed a badge for a "4" or "5"
        // message loses it for any other code, because only those two cases make it visible again.
        status_lable.setVisibility(View.GONE);
        switch (processStatus) {
            case "4":
                status_lable.setVisibility(View.VISIBLE);
                status_lable.setImageDrawable(context.getResources().getDrawable(R.mipmap.work_notice_tongguo));
                break;
            case "5":
                status_lable.setVisibility(View.VISIBLE);
                status_lable.setImageDrawable(context.getResources().getDrawable(R.mipmap.work_notice_butongguo));
                break;
            case "6":
                break;
            case "8":
                break;
            case "3":
                break;
            case "0":
                break;
            case "1":
                break;
            case "2":
                break;
            default:
                break;
        }
    }

}
