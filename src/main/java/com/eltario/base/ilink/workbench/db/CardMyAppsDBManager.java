/*
 * Keeps the user's card app list in a local greenDAO table. H5AppModel items are converted to
 * CardMyAppsModel rows on save and back to H5AppModel on read. Clear removes every row. Each
 * static method gets a fresh manager from getInstance, which is bound to the CardMyAppsModel DAO
 * of the inherited daoSession.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.CardMyAppsModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.utils.utl.ModelTranslateUrils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CardMyAppsDBManager extends AbstractDatabaseManager<CardMyAppsModel,String> {
    @Override
    protected AbstractDao<CardMyAppsModel, String> getAbstractDao() {
        return daoSession.getCardMyAppsModelDao();
    }

    private static CardMyAppsDBManager cardMyAppsDBManager;

    /**
     * Creates a new manager per call, so the static field holds only the most recently built one.
     */
    private static CardMyAppsDBManager getInstance() {
        cardMyAppsDBManager = new CardMyAppsDBManager();
        return cardMyAppsDBManager;
    }

    public static void clear() {
        getInstance().deleteAll();
    }

    public static boolean saveCardMyApps(List<H5AppModel> cardAnnouncementModels) {
        try {
            // Although the parameter is named for announcements, it carries H5AppModel items; they
            // are converted to CardMyAppsModel before insertion, and any exception yields false.
            return getInstance().insertList(ModelTranslateUrils.modelA2BList(cardAnnouncementModels, CardMyAppsModel.class));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static List<H5AppModel> getCardMyAppsData() {
        try {
            // Loads every stored row and converts it to H5AppModel, or returns null if anything
            // throws.
            return ModelTranslateUrils.modelA2BList(getInstance().loadAll(), H5AppModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
