/*
 * Shares one DaoSession across every manager subclass and wraps common greenDAO operations on
 * whichever DAO the subclass returns from getAbstractDao. initOpenHelper fills both static fields,
 * so it must run before any subclass relies on daoSession. Write operations catch every exception
 * and report it as false, while the three read methods let exceptions through to the caller.
 */
package com.eltario.baseabilitysdk.core.datebase.core;

import android.content.Context;

import com.eltario.baseabilitysdk.core.datebase.autogenerate.DaoMaster;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.DaoSession;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理器基类：initOpenHelper 打开数据库（MyOpenHelper 升级时保留数据），
 * 子类通过 getAbstractDao 指定所操作的表，这里提供通用的增删改查。
 */
public abstract class AbstractDatabaseManager<M, K> {

    /**
     * These are static, so one helper and one session serve all subclasses. Calling initOpenHelper
     * again replaces both for every manager.
     */
    private static MyOpenHelper mHelper;
    protected static DaoSession daoSession;

    /**
     * 打开数据库，在 Application 启动时调用一次
     */
    public static void initOpenHelper(Context context) {
        mHelper = new MyOpenHelper(context, IAppDefaultConfig.DB_NAME);
        // getWritableDb opens the database, creating or upgrading it through the helper, before
        // the session is built on it.
        daoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    /**
     * 子类返回所操作表的 DAO
     */
    protected abstract AbstractDao<M, K> getAbstractDao();

    public boolean insert(M m) {
        try {
            // A plain insert fails on a duplicate primary key, and this method reports that as
            // false. insertOrReplace overwrites the existing row instead.
            getAbstractDao().insert(m);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean insertOrReplace(M m) {
        try {
            getAbstractDao().insertOrReplace(m);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean insertList(List<M> list) {
        try {
            // insertInTx runs the whole list in one transaction, so one bad row makes the call
            // return false with none of the list stored.
            getAbstractDao().insertInTx(list);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean insertOrReplaceList(List<M> list) {
        try {
            getAbstractDao().insertOrReplaceInTx(list);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean update(M m) {
        try {
            getAbstractDao().update(m);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean delete(M m) {
        try {
            getAbstractDao().delete(m);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteByKey(K key) {
        try {
            getAbstractDao().deleteByKey(key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            getAbstractDao().deleteAll();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public M selectByPrimaryKey(K key) {
        // Returns null when no row has this key. Unlike the write methods, database errors
        // propagate to the caller.
        return getAbstractDao().load(key);
    }

    public List<M> loadAll() {
        return getAbstractDao().loadAll();
    }

    public QueryBuilder<M> getQueryBuilder() {
        return getAbstractDao().queryBuilder();
    }
}
