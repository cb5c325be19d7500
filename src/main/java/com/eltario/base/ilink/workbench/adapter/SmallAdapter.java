/*
 * Binds a grid of H5 app shortcuts. The state indicator is always hidden here. An entry whose app
 * code is "More" shows a fixed icon, and every other entry shows its own icon and name. The app's
 * local record is read from the release or debug store, depending on the environment flag. An
 * unread count badge is shown when the count is a non-empty value other than "0", and a donut
 * progress view appears while the model asks for it.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class SmallAdapter extends BaseQuickAdapter<H5AppModel, BaseViewHolder> {

    private final ReleaseH5AppDbManager releaseH5AppDbManager = new ReleaseH5AppDbManager();
    private final DebugH5AppDbManager debugH5AppDbManager = new DebugH5AppDbManager();

    public SmallAdapter(int layoutResId, @Nullable List<H5AppModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, H5AppModel item) {
        // The state view is hidden on every bind, so no row of this adapter ever shows it.
        helper.setVisible(R.id.state, false);

        final H5AppInfo h5AppInfo;

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default_app)
                .error(R.drawable.img_default_app);
        // Calling equals on the literal "More" lets an app code of null fall through to the normal
        // icon path without an exception.
        if ("More".equals(item.getApp_code())) {
            HeadPortraitUtils.setResouceImag(mContext, R.drawable.icon_work_more_normal, ((ImageView) helper.getView(R.id.iv_h5app_applist_item_appicon)), HeadPortraitUtils.getOptionsCorner24());
        } else {
            HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, item.getApp_icon_path(), item.getApp_name(), (ImageView) helper.getView(R.id.iv_h5app_applist_item_appicon), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
        }

        String appName = item.getApp_name();
        helper.setText(R.id.tv_h5app_applist_item_appname, item.getApp_name());
        if (appName.equals("重大活动")) {

        } else if (appName.equals("公文管理")) {

        } else {

        }

        // getEnv_typeB chooses the store: true reads the release database with transfR2, and false
        // reads the debug database with transfD2. Both use the app id as the key.
        if (AppData.getInstance().getEnv_typeB(mContext)) {
            h5AppInfo = Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(item.getApp_id()));
        }else{
            h5AppInfo = Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(item.getApp_id()));
        }

        if (h5AppInfo != null) {

            int localVersion = Integer.parseInt(h5AppInfo.getVer_code());
            int serverVersion = Integer.parseInt(item.getVer_code());
        }

        // A null, empty or "0" count hides the badge, and "3" shows "3". Only the exact string "0"
        // counts as zero, so "00" would still show a badge.
        if (TextUtils.isEmpty(item.getCount()) || "0".equals(item.getCount())) {
            helper.setVisible(R.id.message_count, false);
        } else {
            helper.setText(R.id.message_count, item.getCount())
                    .setVisible(R.id.message_count, true);
        }
        // isShowProgress and currentValue are read straight from the model's public fields; the
        // view is hidden again when the flag is off, because holders are recycled.
        if (item.isShowProgress) {
            helper.setVisible(R.id.dtp_h5app_item_progress, true);
            //设置进度条的显示
            DonutProgress dtp = helper.getView(R.id.dtp_h5app_item_progress);
            dtp.setDonut_progress(item.currentValue);
        } else {
            helper.setVisible(R.id.dtp_h5app_item_progress, false);
        }
    }
}
