/*
 * Stores workbench cards per user in a greenDAO table and converts between stored WorkCardModel
 * rows and MyCardModel view objects. Reads filter by the current user's code from UserData, so
 * callers pass a Context to resolve it. Writes stamp that same user code onto each row before
 * insert-or-replace. translateWorkCard and translateWorkCardShow do the field mapping in both
 * directions. Every static method works through a manager that getInstance creates fresh on each
 * call.
 */
package com.eltario.base.ilink.workbench.db;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.WorkCardModelDao;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.WorkCardModel;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class WorkCardDBManager extends AbstractDatabaseManager<WorkCardModel, String> {
    @Override
    protected AbstractDao<WorkCardModel, String> getAbstractDao() {
        return daoSession.getWorkCardModelDao();
    }

    /**
     * Each call returns a new manager and replaces the static field with it.
     */
    public static WorkCardDBManager getInstance() {
        workCardDBManager = new WorkCardDBManager();
        return workCardDBManager;
    }

    private static WorkCardDBManager workCardDBManager;

    /**
     * 清除
     */
    public static void clear() {
        getInstance().deleteAll();
    }

    /**
     * 获取数据
     *
     * @param context
     * @return
     */
    public static List<WorkCardModel> getWorkCardList(Context context) {
        // Only rows stamped with the current user's code are returned, so cards saved under
        // another account stay hidden.
        return getInstance().getQueryBuilder()
                .where(WorkCardModelDao.Properties.UserCode.eq(UserData.getInstance().getUserCode(context))).list();
    }

    /**
     * Loads the current user's cards and converts each to a MyCardModel, returning an empty list
     * rather than null when no rows match.
     */
    public static List<MyCardModel> getWorkCardViewList(Context context) {
        List<MyCardModel> cardModelViewList = new ArrayList<>();
        List<WorkCardModel> cardModelList = new ArrayList<>();
        // Same user filter as getWorkCardList; the list created above is replaced by the query
        // result.
        cardModelList = getInstance().getQueryBuilder()
                .where(WorkCardModelDao.Properties.UserCode.eq(UserData.getInstance().getUserCode(context))).list();
        if (cardModelList != null && cardModelList.size() > 0) {
            for (WorkCardModel cardModel : cardModelList) {
                cardModelViewList.add(translateWorkCardShow(context, cardModel));
            }
        }
        return cardModelViewList;
    }

    /**
     * 新增tab卡片数据
     *
     * @param workCards
     * @return
     */
    public static boolean addWorkCardList(List<WorkCardModel> workCards) {
        // Insert-or-replace means a card whose key is already stored is overwritten rather than
        // duplicated.
        return getInstance().insertOrReplaceList(workCards);
    }

    /**
     * 新增tab
     *
     * @param context
     * @param myCardModelList
     * @return
     */
    public static boolean addWorkCardViewList(Context context, List<MyCardModel> myCardModelList) {
        // Converts view models to rows, stamping each with the current user's code, and stores
        // them.
        List<WorkCardModel> workCardModelList = new ArrayList<>();
        if (myCardModelList != null && myCardModelList.size() > 0) {
            for (MyCardModel myCardModel : myCardModelList) {
                workCardModelList.add(translateWorkCard(context, myCardModel));
            }
        }
        // Returns false without touching the database when the input is null or empty.
        if (workCardModelList.size() > 0) {
            return getInstance().insertOrReplaceList(workCardModelList);
        }
        return false;
    }

    /**
     * 转换数据
     *
     * @param context
     * @param model
     */
    public static WorkCardModel translateWorkCard(Context context, MyCardModel model) {
        // The boolean enabled flag becomes 1 or 0, and sortNum is turned into text, so sortNum 3
        // is stored as "3". The user code comes from UserData for this context.
        WorkCardModel workCardModel = null;
        try {
            workCardModel = new WorkCardModel(model.getCardId(), model.getCardName(), model.getCardCode(), model.getAppID(),
                    model.getCardDesc(), model.getCardExtData(), model.getIsEnable() ? 1 : 0,
                    model.getDefaultSort(), model.getSortNum() + "", model.getImgUrl(),
                    model.getCreateTime(), model.getCreateCode(), UserData.getInstance().getUserCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if construction throws, because the variable keeps its initial value.
        return workCardModel;
    }

    /**
     * 转模型
     *
     * @param context
     * @param workCardModel
     * @return
     */
    public static MyCardModel translateWorkCardShow(Context context, WorkCardModel workCardModel) {
        // The reverse mapping; sortNum is again appended to an empty string, and no user code is
        // passed because the view model takes none.
        MyCardModel myCardModel = null;
        try {
            myCardModel = new MyCardModel(workCardModel.getCardId(), workCardModel.getCardName(), workCardModel.getCardCode(),
                    workCardModel.getAppID(), workCardModel.getCardDesc(), workCardModel.getCardExtData(),
                    workCardModel.getIsEnable(), workCardModel.getDefaultSort(), workCardModel.getSortNum() + "",
                    workCardModel.getImgUrl(), workCardModel.getCreateTime(), workCardModel.getCreateCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when construction fails, as in translateWorkCard.
        return myCardModel;
    }

    /**
     * Returns the first card whose code matches for the current user, or null when there is none.
     */
    public static WorkCardModel getWorkCard(Context context, String cardCode) {
        List<WorkCardModel> cardModelList = new ArrayList<>();
        // Chained where clauses in greenDAO are combined with AND, so both the card code and the
        // user code must match.
        cardModelList = getInstance().getQueryBuilder().where(WorkCardModelDao.Properties.CardCode.eq(cardCode))
                .where(WorkCardModelDao.Properties.UserCode.eq(UserData.getInstance().getUserCode(context))).list();
        if (cardModelList == null || cardModelList.isEmpty()) {
            return null;
        } else {
            return cardModelList.get(0);
        }
    }
}
