/*
 * Formats announcements for a scrolling marquee, with two text lines per item. The first line puts
 * the class type name in square brackets before the title. The second line joins the department
 * name and the publish time with a space. Any exception while binding is printed and the item is
 * skipped.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.workbench.AnnouncementModel;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

public class NoticeNotificationAdapter extends CommonAdapter<AnnouncementModel> {




    public NoticeNotificationAdapter(Context context, int layoutid, List<AnnouncementModel> datas) {
        super(context, layoutid, datas);

    }

    @Override
    protected void convert(ViewHolder holder, AnnouncementModel item, int position) {
        // With a class type name of "News" and a title of "Closure", the first line reads
        // "[News]Closure", with no space after the bracket.
        try{
            ((TextView)holder.getView(R.id.content_tv)).setText("["+item.getClass_type_name()+"]"+item.getTitle());
            ((TextView)holder.getView(R.id.placeandtime_tv)).setText(item.getDept_name()+" "+item.getPublish_time());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
