/*
 * Binds a greenDAO manager to the SearchResultModel DAO and exposes string codes for search result
 * types, matching the numbered categories in the comment above them. The codes are plain public
 * static strings that callers compare against or filter by.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.SearchResultModel;

import org.greenrobot.greendao.AbstractDao;

public class SearchResultDbManager extends AbstractDatabaseManager<SearchResultModel,String>{
    /*类型 1：通讯录
2：日程
3：群组群聊
4：会议*/
    public static String SEARCH_TYPE_ALL = "";
    public static String SEARCH_TYPE_CONTACT = "1";
    public static String SEARCH_TYPE_SCHEDULE = "2";
    public static String SEARCH_TYPE_GROUP_TEAM = "3";
    public static String SEARCH_TYPE_MEETING = "4";

    @Override
    protected AbstractDao<SearchResultModel, String> getAbstractDao() {
        return daoSession.getSearchResultModelDao();
    }
}
