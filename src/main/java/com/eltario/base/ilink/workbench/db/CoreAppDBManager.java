/*
 * Caches core app entries in a local greenDAO table. H5AppModel lists are converted to CoreApp
 * rows on save and back on read. Clear deletes every row. A lookup by app code returns the first
 * matching row as an H5AppModel. Each call uses a manager that getInstance creates on the CoreApp
 * DAO of the inherited daoSession.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.autogenerate.CoreAppDao;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.CoreApp;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.utils.utl.ModelTranslateUrils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CoreAppDBManager extends AbstractDatabaseManager<CoreApp,String> {

    @Override
    protected AbstractDao<CoreApp, String> getAbstractDao() {
        return daoSession.getCoreAppDao();
    }

    private static CoreAppDBManager coreAppDBManager;

    /**
     * Builds a new manager on every call and overwrites the static field with it.
     */
    private static CoreAppDBManager getInstance() {
        coreAppDBManager = new CoreAppDBManager();
        return coreAppDBManager;
    }

    public static void clear() {
        getInstance().deleteAll();
    }

    public static boolean saveAllCoreApps(List<H5AppModel> cardBannerModels) {
        try {
            // Converts the H5AppModel list to CoreApp entities and inserts them, returning false
            // if either step throws.
            return getInstance().insertList(ModelTranslateUrils.modelA2BList(cardBannerModels, CoreApp.class));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static List<H5AppModel> getAllCoreApps() {
        try {
            // Returns null, not an empty list, if loading or conversion fails.
            return ModelTranslateUrils.modelA2BList(getInstance().loadAll(), H5AppModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static H5AppModel getCoreAppByAppCode(String app_code) {
        // Builds a greenDAO query restricted to rows whose App_code equals the argument. The query
        // runs outside the try, so only a conversion failure below is turned into null.
        List<CoreApp> list = getInstance().getQueryBuilder().where(CoreAppDao.Properties.App_code.eq(app_code)).list();
        // With no match, returns null without attempting conversion.
        if (list==null || list.size()==0) return null;
        try {
            // When several rows share the app code, only the first row the query returns is used.
            return ModelTranslateUrils.modelA2B(list.get(0), H5AppModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
