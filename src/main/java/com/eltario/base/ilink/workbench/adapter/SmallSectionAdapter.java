/*
 * Binds a sectioned grid of H5 apps. Headers show the section title, with a divider on every
 * header except one at the top of the list. Content rows show the icon and name, and a state dot
 * whose colour comes from comparing the locally stored app record with the model. The local record
 * comes from the release or debug store, depending on the environment flag. The rows also show an
 * unread count badge and a donut progress view.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.core.H5AppSection;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class SmallSectionAdapter extends BaseSectionQuickAdapter<H5AppSection, BaseViewHolder> {

    private final ReleaseH5AppDbManager releaseH5AppDbManager = new ReleaseH5AppDbManager();
    private final DebugH5AppDbManager debugH5AppDbManager = new DebugH5AppDbManager();

    public SmallSectionAdapter(int contentResourceId, int headIdResourceId, List<H5AppSection> list) {
        super(contentResourceId, headIdResourceId, list);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, H5AppSection item) {
        helper.setText(R.id.tv_head, item.header);
        // mData is the base adapter's list, so a header at index 0 hides item_end and any later
        // header shows it.
        if (mData.indexOf(item) != 0) {
            helper.itemView.findViewById(R.id.item_end).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.item_end).setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, H5AppSection item) {
        final H5AppInfo h5AppInfo;
        final H5AppModel h5AppModel = item.t;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default_app)
                .error(R.drawable.img_default_app);
        HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, h5AppModel.getApp_icon_path(),h5AppModel.getApp_name(), (ImageView) helper.getView(R.id.iv_h5app_applist_item_appicon), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);

        String appName = h5AppModel.getApp_name();
        helper.setText(R.id.tv_h5app_applist_item_appname, h5AppModel.getApp_name());

        // The state dot is hidden for the three app names listed here and shown for every other
        // name. Switching on a String throws NullPointerException if the name is null.
        switch (appName) {
            case "重大活动":
                helper.setVisible(R.id.state, false);
                break;
            case "公文管理":
                helper.setVisible(R.id.state, false);
                break;
            case "考勤打卡":
                helper.setVisible(R.id.state, false);
                break;
            default:
                helper.setVisible(R.id.state, true);
                break;
        }

        // getEnv_typeB true reads the release database with transfR2, and false reads the debug
        // database with transfD2, both keyed by the app id.
        if (AppData.getInstance().getEnv_typeB(mContext)) {
            h5AppInfo = Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(h5AppModel.getApp_id()));
        } else {
            h5AppInfo = Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(h5AppModel.getApp_id()));
        }

        // When the store has no record for this app, the state dot is painted green.
        if (h5AppInfo == null) {
            //没有获取到APP应用信息，说明该应用没有下载
            helper.setImageDrawable(R.id.state, new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_text_green_32CD32)));
        } else {
            // Both version codes are parsed as ints, and a non-numeric value throws
            // NumberFormatException.
            int localVersion = Integer.parseInt(h5AppInfo.getVer_code());
            int serverVersion = Integer.parseInt(h5AppModel.getVer_code());

            // A local version of 3 against a server version of 5 paints the dot red. Equal
            // versions, or a local version of 6 against a server version of 5, make it
            // transparent.
            if (localVersion < serverVersion) {
                helper.setImageDrawable(R.id.state, new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_text_red_E10601)));
            } else {
                helper.setImageDrawable(R.id.state, new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // A null, empty or "0" count hides the badge, and any other string, such as "12", is shown
        // as is.
        if (TextUtils.isEmpty(h5AppModel.getCount()) || "0".equals(h5AppModel.getCount())) {
            helper.setVisible(R.id.message_count, false);
        } else {
            helper.setText(R.id.message_count, h5AppModel.getCount())
                    .setVisible(R.id.message_count, true);
        }
        // The progress view's visibility is set on every bind, because holders are recycled and
        // may still show an earlier row's progress.
        if (h5AppModel.isShowProgress) {
            helper.setVisible(R.id.dtp_h5app_item_progress, true);
            //设置进度条的显示
            DonutProgress dtp = helper.getView(R.id.dtp_h5app_item_progress);
            dtp.setDonut_progress(h5AppModel.currentValue);
        } else {
            helper.setVisible(R.id.dtp_h5app_item_progress, false);
        }
    }
}
