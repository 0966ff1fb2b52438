/*
 * Maps CompareOrder objects to and from the five-column COMPARE_ORDER table for greenDAO's
 * AbstractDao. bindValues writes an entity's fields into a statement, readKey and the readEntity
 * pair read a row back from a cursor at a caller-given offset, and updateKeyAfterInsert stores the
 * id SQLite generated. attachEntity passes this DAO's session to each entity, which
 * CompareOrder.getCategoryCompareList needs before it can load children. Booleans go in as INTEGER
 * 1 or 0 and null fields as SQL NULL.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMPARE_ORDER".
 */
public class CompareOrderDao extends AbstractDao<CompareOrder, Long> {

    public static final String TABLENAME = "COMPARE_ORDER";

    /**
     * Properties of entity CompareOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor offset and as the bind index minus one, e.g. CatType
         * is ordinal 4, read at offset+4 and bound at index 5; changing one without the others
         * shifts every column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatName = new Property(1, String.class, "CatName", false, "CAT_NAME");
        public final static Property Selected = new Property(2, Boolean.class, "Selected", false, "SELECTED");
        public final static Property Lite = new Property(3, Boolean.class, "Lite", false, "LITE");
        public final static Property CatType = new Property(4, String.class, "CatType", false, "CAT_TYPE");
    }

    /**
     * Null when the one-argument constructor is used, in which case attached entities also get no
     * session.
     */
    private DaoSession daoSession;

    public CompareOrderDao(DaoConfig config) {
        super(config);
    }

    public CompareOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the row id and fills it in when it is
        // inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPARE_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CAT_NAME\" TEXT," + // 1: CatName
                "\"SELECTED\" INTEGER," + // 2: Selected
                "\"LITE\" INTEGER," + // 3: Lite
                "\"CAT_TYPE\" TEXT);"); // 4: CatType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPARE_ORDER\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompareOrder entity) {
        // Clearing first matters when the statement is reused: a column skipped below for a null
        // field would otherwise keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String CatName = entity.getCatName();
        if (CatName != null) {
            stmt.bindString(2, CatName);
        }

        Boolean Selected = entity.getSelected();
        if (Selected != null) {
            // true is stored as 1 and false as 0; a null Boolean stays unbound and is stored as
            // NULL.
            stmt.bindLong(3, Selected ? 1L : 0L);
        }

        Boolean Lite = entity.getLite();
        if (Lite != null) {
            stmt.bindLong(4, Lite ? 1L : 0L);
        }

        String CatType = entity.getCatType();
        if (CatType != null) {
            stmt.bindString(5, CatType);
        }
    }

    @Override
    protected void attachEntity(CompareOrder entity) {
        super.attachEntity(entity);
        // Without this the entity has no session, and getCategoryCompareList throws a DaoException
        // on its first call.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CompareOrder readEntity(Cursor cursor, int offset) {
        // A stored 0 reads back as false and any other number as true, so a row written outside
        // this DAO with 5 in SELECTED still loads as true.
        CompareOrder entity = new CompareOrder( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0,
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) //
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CompareOrder entity, int offset) {
        // Fills an existing object in place with the same offsets and conversions as the method
        // above, leaving any cached categoryCompareList untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSelected(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setLite(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCatType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(CompareOrder entity, long rowId) {
        // rowId is the key SQLite assigned, so afterwards the entity's id matches its row and
        // getKey returns it.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CompareOrder entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
