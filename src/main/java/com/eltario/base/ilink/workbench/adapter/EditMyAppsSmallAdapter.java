/*
 * Binds a flat list of the user's H5 apps on an edit screen. Each row shows the app icon, the app
 * name and a delete icon, and tapping the delete icon passes that row's model to the
 * Remove2AllApps callback. After binding, each row looks up the app's locally stored record by app
 * id. It reads the release store or the debug store, depending on the environment flag in AppData.
 * The callback must be set with setRemove2AllApps before a row is tapped.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class EditMyAppsSmallAdapter extends BaseQuickAdapter<H5AppModel, BaseViewHolder> {
    private Context mContext;

    private final ReleaseH5AppDbManager releaseH5AppDbManager = new ReleaseH5AppDbManager();
    private final DebugH5AppDbManager debugH5AppDbManager = new DebugH5AppDbManager();

    /**
     * Read at click time rather than at bind time, so it can be replaced after rows are already
     * showing.
     */
    private Remove2AllApps remove2AllApps;
    public EditMyAppsSmallAdapter(Context context,int contentResourceId,
                                  @Nullable List<H5AppModel> list) {
        super(contentResourceId, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final H5AppModel item) {
        final H5AppInfo h5AppInfo;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default_app)
                .error(R.drawable.img_default_app);
        ImageView imageView = (ImageView) helper.getView(R.id.edit_iv);
        // The delete icon is set on every bind because recycled holders may come from any row.
        Drawable drawableDel = mContext.getResources().getDrawable(R.mipmap.icon_module_del);
        imageView.setImageDrawable(drawableDel);

        //用来显示应用头像图片的文字
        HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, item.getApp_icon_path(),item.getApp_name(),(ImageView) helper.getView(R.id.iv_h5app_applist_item_appicon), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);

        (helper.getView(R.id.edit_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final and captured per bind, so the callback gets the model of the row
                // that was actually tapped.
                remove2AllApps.remove2AllApps(item);
            }
        });

        String appName = item.getApp_name();
        helper.setText(R.id.tv_h5app_applist_item_appname, item.getApp_name());


        // getEnv_typeB chooses the store: true queries the release database and converts the
        // record with transfR2, while false queries the debug database with transfD2. Both look up
        // the record by the app's id.
        if (AppData.getInstance().getEnv_typeB(mContext)) {
            h5AppInfo = Trans.transfR2(releaseH5AppDbManager.selectByPrimaryKey(item.getApp_id()));
        } else {
            h5AppInfo = Trans.transfD2(debugH5AppDbManager.selectByPrimaryKey(item.getApp_id()));
        }
    }

    public Remove2AllApps getRemove2AllApps() {
        return remove2AllApps;
    }

    public void setRemove2AllApps(Remove2AllApps remove2AllApps) {
        this.remove2AllApps = remove2AllApps;
    }

    /**
     * Callback through which the adapter reports which app the user chose to remove; the adapter
     * does not change its own data.
     */
    public interface Remove2AllApps {
        void remove2AllApps(H5AppModel h5AppInfo);
    }
}
