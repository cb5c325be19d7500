/*
 * Maps WorkCardModel objects to the WORK_CARD_MODEL SQLite table through greenDAO's AbstractDao,
 * keyed by the String card id. Each of the thirteen fields has one ordinal, shared by Properties,
 * the column order in createTable, the parameter index in both bindValues overloads (ordinal + 1)
 * and the cursor column in readEntity (offset + ordinal). A change to any one of these must be
 * mirrored in all of them. Every field is nullable text except isEnable, an int kept in a NOT NULL
 * INTEGER column that is always bound and always read. Some property names differ from their
 * column names, so filters should use the Properties constants rather than guessed column names.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.WorkCardModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WorkCardModelDao extends AbstractDao<WorkCardModel, String> {
    /**
     * Table name handed to the base class. createTable and dropTable repeat the literal name
     * instead of reading this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "WORK_CARD_MODEL";

    /**
     * Property and column names do not always match: imgUrl is stored in card_img_url, createCode
     * in creator and appID in app_id. IsEnable is the only non-String property, and CardId is the
     * only one flagged as the key.
     */
    public static class Properties {
        public final static Property CardId = new Property(0, String.class, "cardId", true, "card_id");
        public final static Property CardName = new Property(1, String.class, "cardName", false, "card_name");
        public final static Property CardCode = new Property(2, String.class, "cardCode", false, "card_code");
        public final static Property AppID = new Property(3, String.class, "appID", false, "app_id");
        public final static Property CardDesc = new Property(4, String.class, "cardDesc", false, "card_desc");
        public final static Property CardExtData = new Property(5, String.class, "cardExtData", false, "card_ext_data");
        public final static Property IsEnable = new Property(6, int.class, "isEnable", false, "is_enable");
        public final static Property DefaultSort = new Property(7, String.class, "defaultSort", false, "default_sort");
        public final static Property SortNum = new Property(8, String.class, "sortNum", false, "sort_num");
        public final static Property ImgUrl = new Property(9, String.class, "imgUrl", false, "card_img_url");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "create_time");
        public final static Property CreateCode = new Property(11, String.class, "createCode", false, "creator");
        public final static Property UserCode = new Property(12, String.class, "userCode", false, "user_code");
    }


    /**
     * Both constructors only pass the config, and the session if given, to AbstractDao. No
     * per-instance state is added here.
     */
    public WorkCardModelDao(DaoConfig config) {
        super(config);
    }

    public WorkCardModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a second run on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // card_id and is_enable are the only NOT NULL columns. is_enable has no DEFAULT, so every
        // insert must supply it, and bindValues binds it unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_CARD_MODEL\" (" +
                "\"card_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: cardId
                "\"card_name\" TEXT," + // 1: cardName
                "\"card_code\" TEXT," + // 2: cardCode
                "\"app_id\" TEXT," + // 3: appID
                "\"card_desc\" TEXT," + // 4: cardDesc
                "\"card_ext_data\" TEXT," + // 5: cardExtData
                "\"is_enable\" INTEGER NOT NULL ," + // 6: isEnable
                "\"default_sort\" TEXT," + // 7: defaultSort
                "\"sort_num\" TEXT," + // 8: sortNum
                "\"card_img_url\" TEXT," + // 9: imgUrl
                "\"create_time\" TEXT," + // 10: createTime
                "\"creator\" TEXT," + // 11: createCode
                "\"user_code\" TEXT);"); // 12: userCode
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS, which tolerates a missing table. With false,
        // SQLite reports an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_CARD_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO statement for an insert or update. Parameter indexes are ordinal + 1, so
     * cardId goes to 1 and userCode, ordinal 12, goes to 13.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkCardModel entity) {
        // Clearing first means each skipped null field is written as NULL rather than as a value
        // left over from a previous entity.
        stmt.clearBindings();

        String cardId = entity.getCardId();
        // A null cardId stays unbound and becomes NULL, which the NOT NULL primary key rejects on
        // insert.
        if (cardId != null) {
            stmt.bindString(1, cardId);
        }

        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(2, cardName);
        }

        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }

        String appID = entity.getAppID();
        if (appID != null) {
            stmt.bindString(4, appID);
        }

        String cardDesc = entity.getCardDesc();
        if (cardDesc != null) {
            stmt.bindString(5, cardDesc);
        }

        String cardExtData = entity.getCardExtData();
        if (cardExtData != null) {
            stmt.bindString(6, cardExtData);
        }
        // getIsEnable returns an int, so there is no null case. The value is always bound, widened
        // to long, which satisfies the NOT NULL column.
        stmt.bindLong(7, entity.getIsEnable());

        String defaultSort = entity.getDefaultSort();
        if (defaultSort != null) {
            stmt.bindString(8, defaultSort);
        }

        String sortNum = entity.getSortNum();
        if (sortNum != null) {
            stmt.bindString(9, sortNum);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(10, imgUrl);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }

        String createCode = entity.getCreateCode();
        if (createCode != null) {
            stmt.bindString(12, createCode);
        }

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(13, userCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. Both
     * overloads must keep identical fields and indexes, including the unconditional bindLong at 7.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkCardModel entity) {
        stmt.clearBindings();

        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(1, cardId);
        }

        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(2, cardName);
        }

        String cardCode = entity.getCardCode();
        if (cardCode != null) {
            stmt.bindString(3, cardCode);
        }

        String appID = entity.getAppID();
        if (appID != null) {
            stmt.bindString(4, appID);
        }

        String cardDesc = entity.getCardDesc();
        if (cardDesc != null) {
            stmt.bindString(5, cardDesc);
        }

        String cardExtData = entity.getCardExtData();
        if (cardExtData != null) {
            stmt.bindString(6, cardExtData);
        }
        stmt.bindLong(7, entity.getIsEnable());

        String defaultSort = entity.getDefaultSort();
        if (defaultSort != null) {
            stmt.bindString(8, defaultSort);
        }

        String sortNum = entity.getSortNum();
        if (sortNum != null) {
            stmt.bindString(9, sortNum);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(10, imgUrl);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }

        String createCode = entity.getCreateCode();
        if (createCode != null) {
            stmt.bindString(12, createCode);
        }

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(13, userCode);
        }
    }

    /**
     * Reads only the key from the first of this table's columns at offset, returning null for a
     * NULL cell, without building the entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public WorkCardModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 13-argument constructor in Properties order. Column 6 is
        // read with getInt and no NULL check, relying on is_enable being NOT NULL. With offset 0,
        // imgUrl comes from column 9, card_img_url.
        WorkCardModel entity = new WorkCardModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cardId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appID
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cardDesc
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardExtData
                cursor.getInt(offset + 6), // isEnable
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // defaultSort
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sortNum
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imgUrl
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createCode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // userCode
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, WorkCardModel entity, int offset) {
        // Overwrites every field of an existing instance from the row, nulls included, so nothing
        // from its earlier state remains after a refresh.
        entity.setCardId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCardName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCardDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardExtData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read without a NULL check, as in the other readEntity overload; it relies on the NOT
        // NULL column.
        entity.setIsEnable(cursor.getInt(offset + 6));
        entity.setDefaultSort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSortNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImgUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    /**
     * The key is the card id the caller set, not SQLite's rowid. rowId is ignored and the entity's
     * own id is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(WorkCardModel entity, long rowId) {
        return entity.getCardId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(WorkCardModel entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getCardId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads from entity directly, so a non-null entity is required. The answer
     * depends only on whether cardId is null.
     */
    @Override
    public boolean hasKey(WorkCardModel entity) {
        return entity.getCardId() != null;
    }

    /**
     * Fixed at true. The entity provides the setters that the in-place readEntity overload calls
     * for every field.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
