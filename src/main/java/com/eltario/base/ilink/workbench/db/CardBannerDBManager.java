/*
 * Keeps banner data in a local greenDAO table, using the same pattern as the other card managers.
 * BannerModel lists are converted to CardBannerModel rows on save and converted back on read.
 * Clear deletes every row. All work goes through a manager that getInstance creates on the banner
 * DAO of the inherited daoSession.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.CardBannerModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.utils.utl.ModelTranslateUrils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CardBannerDBManager extends AbstractDatabaseManager<CardBannerModel,String> {
    @Override
    protected AbstractDao<CardBannerModel, String> getAbstractDao() {
        return daoSession.getCardBannerModelDao();
    }

    private static CardBannerDBManager cardBannerDBManager;

    /**
     * Returns a newly built manager each time and overwrites the static field with it.
     */
    private static CardBannerDBManager getInstance() {
        cardBannerDBManager = new CardBannerDBManager();
        return cardBannerDBManager;
    }

    public static void clear() {
        getInstance().deleteAll();
    }

    public static boolean saveCardBannerData(List<BannerModel> cardBannerModels) {
        try {
            // A failure during conversion or insertion is printed and turned into false, never
            // thrown to the caller.
            return getInstance().insertList(ModelTranslateUrils.modelA2BList(cardBannerModels, CardBannerModel.class));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static List<BannerModel> getCardBannersData() {
        try {
            // Converts all stored rows back to BannerModel; null signals a failure, which callers
            // must tell apart from an empty result.
            return ModelTranslateUrils.modelA2BList(getInstance().loadAll(), BannerModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
