/*
 * Does the same job as H5AppModelListEntity for its own static list, which is separate from that
 * class's list. Only the lookup rule differs.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel;

import java.util.ArrayList;
import java.util.List;

public class H5AppModelListForDownloadEntity {
    public static List<H5AppModel> data = new ArrayList<>();


    private static H5AppModelListForDownloadEntity h5AppModelListEntity;

    public static H5AppModelListForDownloadEntity getInstance() {

        if (h5AppModelListEntity == null) {
            // Locks on H5AppModelListEntity.class, the same monitor the other holder uses, so
            // first-time creation of either singleton can briefly wait on the other.
            synchronized (H5AppModelListEntity.class) {
                if (h5AppModelListEntity == null) {
                    h5AppModelListEntity = new H5AppModelListForDownloadEntity();
                }
            }
        }
        return h5AppModelListEntity;

    }

    public List<H5AppModel> getData() {
        return data;
    }

    public void setData(List<H5AppModel> data) {
        this.data = data;
    }

    public void clearData() {
        data.clear();
    }

    public void upData(H5AppModel h5AppModel) {
        if (data != null) {

            for (int i = 0; i < data.size(); i++) {

                H5AppModel h5AppModel1 = data.get(i);
                String app_code = h5AppModel.getApp_code();

                if (app_code.equals(h5AppModel1.getApp_code())) {
                    h5AppModel1.setIfInstalled(h5AppModel.ifInstalled);

                }
            }
            // Reassigns the static field to itself; the entries were already modified in place by
            // the loop.
            this.data = data;
        }
    }

    /**
     * Returns true if any entry with this code is installed, not just the first one. For entries
     * "A"(false) then "A"(true), this returns true, while H5AppModelListEntity returns false for
     * the same list.
     */
    public boolean getH5AppModelEntity(String app_code) {
        if (data != null) {

            for (H5AppModel h5AppModel : data) {
                if (app_code.equals(h5AppModel.getApp_code())) {
                    if(h5AppModel.isIfInstalled()){
                        return true;
                    }
                }
            }

        }

        return false;
    }







}
