/*
 * Stores H5 app records in a greenDAO table and maps them to and from H5AppModel. addH5AppList
 * inserts or replaces whole H5App lists through a fresh manager from getInstance. translateH5App
 * builds a table row from a model by passing its getters to the H5App constructor in position.
 * translateH5AppModel builds a model from a row field by field and marks it as installed.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.H5App;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class H5AppDbManager extends AbstractDatabaseManager<H5App,String>  {
    private static H5AppDbManager h5AppDbManager;
    /**
     * Public, unlike most sibling managers; every call constructs a new manager and stores it in
     * the static field.
     */
    public static H5AppDbManager getInstance(){
        h5AppDbManager = new H5AppDbManager();
        return h5AppDbManager;
    }
    @Override
    protected AbstractDao<H5App, String> getAbstractDao() {
        return daoSession.getH5AppDao();
    }

    public static boolean addH5AppList(List<H5App> h5AppList){
        // Uses insert-or-replace, so rows whose key already exists are overwritten instead of
        // added a second time.
        return getInstance().insertOrReplaceList(h5AppList);
    }

    public static H5App translateH5App(H5AppModel h5AppModel){
        // The arguments are positional, so their order must match the H5App constructor exactly;
        // reordering them would silently store values in the wrong columns. The icon path getter
        // is passed in two positions.
        return new H5App(h5AppModel.getApp_id(),h5AppModel.getApp_name(),h5AppModel.getApp_code(),
                h5AppModel.getApp_type(),h5AppModel.getApp_icon_path(),h5AppModel.getApp_sort(),h5AppModel.getIdentifier()
                ,h5AppModel.getPackage_name(),h5AppModel.getStart_page(),h5AppModel.getApp_plist(),h5AppModel.getVer_code(),
                h5AppModel.getVer_name(),h5AppModel.getApp_path(),h5AppModel.getMd5_str(),h5AppModel.getVer_desc(),
                h5AppModel.getVer_type(),h5AppModel.getVer_id(),h5AppModel.getUser_code(),h5AppModel.getCreate_time(),
                h5AppModel.getApp_icon_path(),h5AppModel.getTransfer_type(),h5AppModel.getCookiekey(),h5AppModel.getDomainname(),
                h5AppModel.getCount(),h5AppModel.getTodoNum(),h5AppModel.getEnable_nav_bar(),h5AppModel.getCategory_name(),
                h5AppModel.getMyapp_sort_num(),h5AppModel.getIs_myapp(),h5AppModel.getJump_type(),h5AppModel.getJump_url());
    }
    public static H5AppModel translateH5AppModel(H5App h5App){
        // Maps a stored row back to a view model. Some target fields are filled from differently
        // named source fields.
        H5AppModel result = new H5AppModel();
        result.setUser_code(h5App.getUser_code());
        result.setApp_id(h5App.getApp_id());
        result.setApp_code(h5App.getApp_code());
        result.setApp_name(h5App.getApp_name());
        // The app description is taken from the version description, so both fields below end up
        // with the same text.
        result.setApp_desc(h5App.getVer_desc());//描述
        result.setApp_plist(h5App.getApp_plist());
        result.setApp_type(h5App.getApp_type());
        result.setApp_sort(h5App.getApp_sort());
        result.setIdentifier(h5App.getIdentifier());
        result.setPackage_name(h5App.getPackage_name());
        result.setStart_page(h5App.getStart_page());
        result.setVer_code(h5App.getVer_code());
        result.setVer_name(h5App.getVer_name());
        result.setVer_desc(h5App.getVer_desc());//描述
        result.setVer_type(h5App.getVer_type());
        result.setVer_id(h5App.getVer_id());
        // The model's app path comes from the row's version path.
        result.setApp_path(h5App.getVer_path());
        result.setMd5_str(h5App.getMd5_str());
        // Both the normal and the small icon path receive the single stored icon value.
        result.setApp_icon_path(h5App.getApp_icon());
        result.setSmall_app_icon_path(h5App.getApp_icon());
        result.setCreate_time(h5App.getCreate_time());
        result.setTransfer_type(h5App.getTransfer_type());
        result.setCookiekey(h5App.getCookiekey());
        result.setDomainname(h5App.getDomainname());
        result.setCount(h5App.getCount());
        result.setTodoNum(h5App.getTodoNum());
        result.setEnable_nav_bar(h5App.getEnable_nav_bar());
        result.setCategory_name(h5App.getCategory_name());
        result.setMyapp_sort_num(h5App.getMyapp_sort_num());
        result.setIs_myapp(h5App.getIs_myapp());
        // Every model produced here is flagged as installed, whatever the row holds.
        result.setIfInstalled(true);
        return result;
    }
}
