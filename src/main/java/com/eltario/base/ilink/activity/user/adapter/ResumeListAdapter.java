/*
 * Shows resume entries as rows of start date, end date and content, turning HTML line breaks in
 * the content into real newlines before display.
 */
package com.eltario.base.ilink.activity.user.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ResumeInfoModel;

import java.util.List;

public class ResumeListAdapter extends BaseQuickAdapter<ResumeInfoModel,BaseViewHolder> {

    public ResumeListAdapter(int layoutResId, @Nullable List<ResumeInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeInfoModel item) {
        ((TextView)helper.getView(R.id.startdate_tv)).setText(item.getStartDate());
        ((TextView)helper.getView(R.id.enddate_tv)).setText(item.getEndDate());
        String s = item.getResumeContent();
        // Only the exact form "<br />" is replaced; "<br>" or "<br/>" stay as text. The content
        // must be non-null because contains is called on it.
        if (s.contains("<br />")){
            s = s.replace("<br />","\n");
        }
        ((TextView)helper.getView(R.id.resumedetail_tv)).setText(s);
    }
}
