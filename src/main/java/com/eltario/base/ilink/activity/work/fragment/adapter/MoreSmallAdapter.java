/*
 * Binds each H5AppModel into a list cell showing its icon, name, a state badge, an unread count
 * and a progress ring. For the badge, it fetches the locally stored record for the app's id from
 * the release or the debug database, chosen by the AppData environment flag, and compares that
 * record's version with the item's version. An item whose app code is "MORE" is drawn as a fixed
 * entry with the "more" icon, a transparent badge and no count.
 */
package com.eltario.base.ilink.activity.work.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;

import java.util.List;

public class MoreSmallAdapter extends BaseQuickAdapter<H5AppModel, BaseViewHolder> {
    private Context mContext;

    /**
     * One database manager per environment, both created with the adapter; convert picks one per
     * bind.
     */
    private final ReleaseH5AppDbManager releaseH5AppDbManager;
    private final DebugH5AppDbManager debugH5AppDbManager;
    public MoreSmallAdapter(Context context, int layoutResId, @Nullable List<H5AppModel> data) {
        super(layoutResId, data);
        this.mContext = context;
        releaseH5AppDbManager = new ReleaseH5AppDbManager();
        debugH5AppDbManager = new DebugH5AppDbManager();
    }

    @Override
    protected void convert(BaseViewHolder holder, H5AppModel item) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default_app)
                .error(R.drawable.img_default_app);
        Glide.with(mContext).load(item.getApp_icon_path()).apply(requestOptions).into((ImageView) holder.getView(R.id.iv_h5app_applist_item_appicon));
        String appName = item.getApp_name();
        holder.setText(R.id.tv_h5app_applist_item_appname, item.getApp_name());
        // The state badge is hidden for these two app names only, but its colour is still set
        // further down.
        if (appName.equals("重大活动") || appName.equals("公文管理")) {
            holder.setVisible(R.id.state, false);
        } else {
            holder.setVisible(R.id.state, true);
        }
        H5AppInfo appInfo ;
        // The flag picks the release database, otherwise the debug one; the converted H5AppInfo is
        // null when there is no stored record for this app id.
        if (AppData.getInstance().getEnv_typeB(mContext)) {
            appInfo = Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(item.getApp_id()));
        } else {
            appInfo = Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(item.getApp_id()));
        }
        if (item.getApp_name().equals("管理驾驶舱")) {
            String s = "s";
            Log.i("s0", s);
        }
        if (!"MORE".equals(item.getApp_code())) {
            if (appInfo == null ) {
                // A green badge marks an app with no local record.
                holder.setImageDrawable(R.id.state, new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_text_green_32CD32)));
            } else if (Integer.parseInt(appInfo.getVer_code()) < Integer.parseInt(item.getVer_code())){
                holder.setImageDrawable(R.id.state, new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_text_red_E10601)));
            } else {
                // ColorDrawable(0) is fully transparent, which clears any colour left on a
                // recycled cell.
                holder.setImageDrawable(R.id.state, new ColorDrawable(0));
            }

            // TextUtils.isEmpty covers null as well as "", so a missing count, an empty one or "0"
            // all hide the count view.
            if(TextUtils.isEmpty(item.getCount())|| "0".equals(item.getCount())){
                holder.setVisible(R.id.message_count,false);
            }else {
                holder.setText(R.id.message_count, item.getCount())
                .setVisible(R.id.message_count,true);
            }
            // isShowProgress and currentValue are read straight from the item, so the ring
            // reflects whatever values the item holds at bind time.
            if (item.isShowProgress) {
                holder.setVisible(R.id.dtp_h5app_item_progress,true);
                DonutProgress progress = (DonutProgress) holder.getView(R.id.dtp_h5app_item_progress);
                progress.setDonut_progress(item.currentValue);
            } else {
                holder.setVisible(R.id.dtp_h5app_item_progress,false);
            }
        } else {
            // Every badge, count and icon state is reset explicitly, because cells are reused for
            // other items.
            holder.setImageDrawable(R.id.state, new ColorDrawable(0));
            holder.setVisible(R.id.message_count,false);
            // This load targets the same ImageView as the earlier icon load and replaces it with
            // the local "more" drawable.
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.more)).apply(requestOptions).into((ImageView) holder.getView(R.id.iv_h5app_applist_item_appicon));

        }
    }
}
