/*
 * Renders a list of devices. The row whose IMEI equals this phone's Android ID gets a "my phone"
 * marker. The OS string picks a phone or a computer icon, and the row shows the manufacturer plus
 * OS and version. The context given at construction is used both for the ID lookup and to load the
 * drawables.
 */
package com.eltario.base.ilink.activity.user.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.DeviceModel;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceModel,BaseViewHolder> {

    private Context mContext;

    public DeviceListAdapter(int layoutResId, @Nullable List<DeviceModel> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceModel item) {
        // getImei() must be non-null because equals is called on it. The marker is set visible or
        // gone on every bind, so a recycled row does not keep a stale marker.
        if(item.getImei().equals(DeviceBaseInfoService.getInstance().getAndroidId(mContext))){
            helper.getView(R.id.myphone).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.myphone).setVisibility(View.GONE);
        }
        // Only the exact lowercase strings "ios" and "android" get the phone icon; any other
        // value, including "iOS", gets the computer icon.
        if(item.getOs().equals("ios") || item.getOs().equals("android")){
            ((ImageView)helper.getView(R.id.icon_item)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_equipment_phone));
        }else{
            ((ImageView)helper.getView(R.id.icon_item)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_equipment_computer));
        }
        // The label "系统型号：" (system model) is followed by the OS and its version with no
        // separator, so "android" and "9" show as "android9".
        helper.setText(R.id.equipment_name,item.getManufacturer())
        .setText(R.id.desc,"系统型号："+item.getOs()+item.getOs_version());
    }
}
