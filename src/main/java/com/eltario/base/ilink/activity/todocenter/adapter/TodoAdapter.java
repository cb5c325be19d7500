/*
 * Binds to-do rows for several lists, with proType deciding which parts and labels each row shows.
 * convert fills in the step line, the icon, the date, the source app and the status label from
 * getProcess_status. It also sets the title, colouring the search key when the row carries one.
 * The row chosen by setPos shows a delete background, a tap on that background hides it, and taps
 * on the delete button go to the base adapter's child click handling.
 */
package com.eltario.base.ilink.activity.todocenter.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.todocenter.activity.TodoSearchActivity;
import com.eltario.base.ilink.activity.todocenter.fragment.PendingFragment;
import com.eltario.base.ilink.activity.todocenter.fragment.ProcessedFragment;
import com.eltario.base.ilink.activity.todocenter.fragment.SentFragment;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class TodoAdapter extends BaseQuickAdapter<TodoResultModel, BaseViewHolder> {
    /**
     * Layout position whose delete background is visible. -1 matches no row, so by default none is
     * shown.
     */
    private int pos = -1;
    /**
     * Reassigned on every bind, so these hold only the views of the row bound last.
     */
    private LinearLayout process_part, step_part, process_desc;
    private int proType;
    /**
     * @param layoutResId The layout resource id of each item.
     * @param mContext
     * @param list
     */
    public TodoAdapter(int layoutResId, Context mContext, List<TodoResultModel> list,int proType) {
        super(layoutResId, list);
        this.mContext = mContext;
        this.proType=proType;
    }
    /**
     * Takes effect on rows bound afterwards. Rows already on screen need a notify call.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setOnItemLongClickListener(BaseQuickAdapter.OnItemLongClickListener itemLongClickListener) {
        super.setOnItemLongClickListener(itemLongClickListener);

    }

    @Override
    protected void convert(BaseViewHolder holder, TodoResultModel todobean) {
        process_part = holder.getView(R.id.process_part);
        step_part = holder.getView(R.id.step_part);
        process_desc = holder.getView(R.id.process_desc);
        // Pending and sent lists show the current step and the remark. Every other type, including
        // PROTYPE_ALL, hides the step part and shows only the remark.
        if (proType== PendingFragment.PROTYPE_PENDING){
            step_part.setVisibility(View.VISIBLE);
            process_desc.setVisibility(View.VISIBLE);
        holder.setText(R.id.current_step, todobean.getCurrentSteps()).setText(R.id.description, todobean.getProRemark());
        }else if (proType==SentFragment.PROTYPE_SENT){
            step_part.setVisibility(View.VISIBLE);
            process_desc.setVisibility(View.VISIBLE);
            holder.setText(R.id.current_step, todobean.getCurrentSteps()).setText(R.id.description, todobean.getProRemark());
        }else {
            step_part.setVisibility(View.GONE);
            process_desc.setVisibility(View.VISIBLE);
            holder.setText(R.id.description, todobean.getProRemark());
        }
        // Rows with no icon address get the built-in default drawable, which also replaces any
        // image left over from a recycled row.
        if (!TextUtils.isEmpty(todobean.getAppIcon())) {
            HeadPortraitUtils.setTextHeadPortrait(mContext, todobean.getAppIcon(), "", holder.getView(R.id.iv_status), HeadPortraitUtils.getOptionsCorner8());
        }else{
            ((ImageView)holder.getView(R.id.iv_status)).setImageDrawable(mContext.getDrawable(R.mipmap.todo_default));
        }
        // The processed list shows when the item was dealt with, and all others show its start
        // time.
        if(proType== ProcessedFragment.PROTYPE_PROCESSED){
            ((TextView) holder.getView(R.id.tv_todo_date)).setText(todobean.getDealTime());
        }else {
            ((TextView) holder.getView(R.id.tv_todo_date)).setText(todobean.getStartTime());
        }
        ((TextView) holder.getView(R.id.tv_from)).setText(todobean.getAppName());
        ((TextView) holder.getView(R.id.tv_title_content)).setText(getProcess_status(todobean.getNodeRemark()));
        if(!TextUtils.isEmpty(todobean.getSearchKey())){
            SpannableStringBuilder builder = new SpannableStringBuilder(todobean.getProcessTitle());
            // Only the first occurrence is coloured, and the match is case-sensitive. Example:
            // title "Leave request" with key "request" gives start 6 and end 13, so characters 6
            // to 12 are coloured.
            int  kstalindex=todobean.getProcessTitle().indexOf(todobean.getSearchKey());
            // the key may not occur in the title
            if (kstalindex >= 0) {
                int  kendnum=kstalindex+todobean.getSearchKey().length();
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.login_button)), kstalindex, kendnum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((TextView) holder.getView(R.id.tv_todo_title)).setText(builder);
        }else {
            ((TextView) holder.getView(R.id.tv_todo_title)).setText(todobean.getProcessTitle());
        }
        // Rows are compared by layout position, so pos must come from the same positions the view
        // holders report.
        if (holder.getLayoutPosition() == pos) {
            holder.getView(R.id.rv_daiban_del_bg).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rv_daiban_del_bg).setVisibility(View.GONE);
        }
        // Tapping the background hides it on this row only. pos is left unchanged, so the
        // background returns the next time this position is bound.
        holder.getView(R.id.rv_daiban_del_bg).setOnClickListener(v -> {
            holder.getView(R.id.rv_daiban_del_bg).setVisibility(View.GONE);
        });
        // Registers the delete button with the base adapter, whose item child click listener
        // receives the tap.
        holder.addOnClickListener(R.id.tv_daiban_del);
    }
    /**
     * 待办事项状态
     *
     * @return
     */
    public String getProcess_status(String node_Remark) {
        // A null or empty code returns the default label 待审批 at once, before proType is checked.
        if (TextUtils.isEmpty(node_Remark))
            return "待审批";
        String process = "待审批";
        // Branches are tried in this order, and the first proType that matches wins. A code not
        // listed in the chosen table, or a proType that matches no branch, keeps the default.
        // Example: a sent item with code "3" gets 不通过, while a processed item with code "0" stays
        // 待审批.
        if(proType==PendingFragment.PROTYPE_PENDING)
        {
            switch (node_Remark) {
                case "8":
                    process = "查看详情";
                    break;
            }
        }
       else if(proType==ProcessedFragment.PROTYPE_PROCESSED)
        {
            switch (node_Remark) {
                case "1":
                    process = "已同意";
                    break;
                case "2":
                    process = "已驳回";
                    break;
                case "3":
                    process = "已拒绝";
                    break;
                case "4":
                    process = "已通过";
                    break;
                case "5":
                    process = "不通过";
                    break;
                case "6":
                    process = "未知状态";
                    break;
                case "8":
                    process = "查看详情";
                    break;
            }
        }
        else if(proType==SentFragment.PROTYPE_SENT)
        {
            // Sent items share labels across codes: 1 and 4 both give 已通过, and 2, 3 and 5 all give
            // 不通过.
            switch (node_Remark) {
                case "0":
                    process = "审批中";
                    break;
                case "1":
                case "4":
                    process = "已通过";
                    break;
                case "2":
                case "3":
                case "5":
                    process = "不通过";
                    break;
                case "6":
                    process = "未知状态";
                    break;
                case "8":
                    process = "查看详情";
                    break;
            }
        }
        else if(proType== TodoSearchActivity.PROTYPE_ALL)
        {
            switch (node_Remark) {
                case "1":
                    process = "已同意";
                    break;
                case "2":
                    process = "已驳回";
                    break;
                case "3":
                    process = "已拒绝";
                    break;
                case "4":
                    process = "已通过";
                    break;
                case "5":
                    process = "不通过";
                    break;
                case "6":
                    process = "未知状态";
                    break;
                case "8":
                    process = "查看详情";
                    break;
            }
        }
        return process;
    }

}
