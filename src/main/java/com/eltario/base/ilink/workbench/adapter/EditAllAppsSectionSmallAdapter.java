/*
 * Binds a sectioned list of H5 apps for an edit screen, where the user picks apps to add. Header
 * rows show the section title, plus a divider view on every header except one at the very top of
 * the list. Content rows show the app's icon and name, and an add icon. Tapping the add icon hands
 * that row's H5AppModel to the Add2MyApps callback. The callback must be set through setAdd2MyApps
 * before any row is tapped, because the click handler calls it directly.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.core.H5AppSection;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class EditAllAppsSectionSmallAdapter extends BaseSectionQuickAdapter<H5AppSection, BaseViewHolder> {

    /**
     * Holds the Context given to the constructor, used to load the add icon and the app icon.
     */
    private Context mContext;
    /**
     * Refers to the same list object that the constructor passes to the base adapter, so
     * convertHead looks up positions in the list the adapter was built with.
     */
    private List<H5AppSection> mData;

    private final ReleaseH5AppDbManager releaseH5AppDbManager = new ReleaseH5AppDbManager();
    private final DebugH5AppDbManager debugH5AppDbManager = new DebugH5AppDbManager();

    private Add2MyApps add2MyApps;

    public EditAllAppsSectionSmallAdapter(Context context, int contentResourceId, int headIdResourceId, List<H5AppSection> list) {
        super(contentResourceId, headIdResourceId, list);
        this.mContext = context;
        this.mData = list;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, H5AppSection item) {
        helper.setText(R.id.tv_head, item.header);
        // indexOf finds this header's position in the whole list, headers and apps together. A
        // header at index 0 hides item_end, while a header at index 5 shows it, so only the top
        // section loses its divider.
        if (mData.indexOf(item) != 0) {
            helper.itemView.findViewById(R.id.item_end).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.item_end).setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final H5AppSection item) {
        // For content rows the section entity carries the app model in its t field; header rows
        // are bound by convertHead instead.
        final H5AppModel h5AppInfo = item.t;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default_app)
                .error(R.drawable.img_default_app);
        HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, h5AppInfo.getApp_icon_path(),h5AppInfo.getApp_name(),(ImageView) helper.getView(R.id.iv_h5app_applist_item_appicon), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);

        ImageView toAdd = (ImageView) helper.getView(R.id.edit_iv);
        // The add icon is set again on every bind, because holders are recycled between rows.
        Drawable drawableAdd = mContext.getResources().getDrawable(R.mipmap.icon_module_add);
        toAdd.setImageDrawable(drawableAdd);
        // A new listener is made on each bind so that it captures this row's model and not the
        // model of the row the holder showed before.
        toAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add2MyApps.add2MyApps(h5AppInfo);
            }
        });

        String appName = h5AppInfo.getApp_name();
        helper.setText(R.id.tv_h5app_applist_item_appname, h5AppInfo.getApp_name());
    }

    public Add2MyApps getAdd2MyApps() {
        return add2MyApps;
    }

    public void setAdd2MyApps(Add2MyApps add2MyApps) {
        this.add2MyApps = add2MyApps;
    }

    /**
     * Callback through which the adapter reports which app the user chose to add, without changing
     * its own list.
     */
    public interface Add2MyApps {
        void add2MyApps(H5AppModel h5AppInfo);
    }
}
