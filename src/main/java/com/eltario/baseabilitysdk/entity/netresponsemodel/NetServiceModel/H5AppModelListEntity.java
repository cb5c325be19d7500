/*
 * Keeps one process-wide list of H5AppModel entries behind a lazily created singleton and tracks
 * each entry's installed flag by app code. The list is static, so getInstance() and any other
 * instance share it. upData writes a flag into matching entries, and getH5AppModelEntity reads one
 * back.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel;

import java.util.ArrayList;
import java.util.List;

public class H5AppModelListEntity {
    /**
     * Static, so setData replaces the list for every instance at once.
     */
    public static List<H5AppModel> data = new ArrayList<>();

    public H5AppModelListEntity() {
    }


    private static H5AppModelListEntity h5AppModelListEntity;

    /**
     * Double-checked creation. The outer test skips the lock once the instance exists. The inner
     * test stops two threads that both saw null from each creating an instance.
     */
    public static H5AppModelListEntity getInstance() {

        if (h5AppModelListEntity == null) {
            synchronized (H5AppModelListEntity.class) {
                if (h5AppModelListEntity == null) {
                    h5AppModelListEntity = new H5AppModelListEntity();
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

    /**
     * Empties the list in place, so a reference taken earlier from getData also becomes empty.
     */
    public void clearData() {
        data.clear();
    }

    /**
     * Copies the argument's ifInstalled onto every entry with the same app code: two entries coded
     * "A" both change. If nothing matches, the list is left untouched.
     */
    public void upData(H5AppModel h5AppModel) {
        if (data != null) {

            for (int i = 0; i < data.size(); i++) {

                H5AppModel h5AppModel1 = data.get(i);
                String app_code = h5AppModel.getApp_code();

                if (app_code.equals(h5AppModel1.getApp_code())) {
                    h5AppModel1.setIfInstalled(h5AppModel.ifInstalled);
                }
            }
        }
    }

    /**
     * Returns the first matching entry's flag, or false when nothing matches or the list is null.
     * A later duplicate marked installed is ignored.
     */
    public boolean getH5AppModelEntity(String app_code) {
        if (data != null) {

            for (H5AppModel h5AppModel1 : data) {
                if (app_code.equals(h5AppModel1.getApp_code())) {
                    return h5AppModel1.isIfInstalled();
                }
            }

        }

        return false;
    }







}
