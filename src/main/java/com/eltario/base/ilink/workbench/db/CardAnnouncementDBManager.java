/*
 * Keeps announcement data in a local greenDAO table. The save method converts a list of
 * AnnouncementModel items to CardAnnouncementModel rows and inserts them. The read method loads
 * every row and converts them back, and clear deletes all rows. Each call goes through a manager
 * that getInstance builds on the announcement DAO of the inherited daoSession.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.CardAnnouncementModel;
import com.eltario.baseabilitysdk.entity.workbench.AnnouncementModel;
import com.eltario.baseabilitysdk.utils.utl.ModelTranslateUrils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CardAnnouncementDBManager extends AbstractDatabaseManager<CardAnnouncementModel,String> {
    @Override
    protected AbstractDao<CardAnnouncementModel, String> getAbstractDao() {
        return daoSession.getCardAnnouncementModelDao();
    }

    private static CardAnnouncementDBManager cardAnnouncementDBManager;

    /**
     * Builds a new manager on every call and stores it in the static field, so the static field
     * only ever holds the latest instance.
     */
    private static CardAnnouncementDBManager getInstance() {
        cardAnnouncementDBManager = new CardAnnouncementDBManager();
        return cardAnnouncementDBManager;
    }

    public static void clear() {
        getInstance().deleteAll();
    }

    public static boolean saveCardAnnouncementData(List<AnnouncementModel> cardAnnouncementModels) {
        try {
            // The list is converted to the table's entity class before insertion, and any
            // exception from conversion or insert is reported as false.
            return getInstance().insertList(ModelTranslateUrils.modelA2BList(cardAnnouncementModels, CardAnnouncementModel.class));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static List<AnnouncementModel> getCardAnnouncementData() {
        try {
            // Returns null rather than an empty list when loading or conversion throws, so callers
            // must check for null.
            return ModelTranslateUrils.modelA2BList(getInstance().loadAll(), AnnouncementModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
