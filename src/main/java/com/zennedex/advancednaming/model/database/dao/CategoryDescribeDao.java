/*
 * Maps CategoryDescribe entities to and from the CATEGORY_DESCRIBE SQLite table for greenDAO's
 * AbstractDao. The table has five columns, and CAT_ID is declared NOT NULL. Each column's index in
 * Properties must line up with its position in createTable, its bind position in bindValues (index
 * plus one) and its cursor offset in both readEntity methods. UseHints is stored as INTEGER 1 or 0
 * and read back as "not zero", with NULL kept as null.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY_DESCRIBE".
 */
public class CategoryDescribeDao extends AbstractDao<CategoryDescribe, Long> {

    /**
     * The table name used in the SQL below.
     */
    public static final String TABLENAME = "CATEGORY_DESCRIBE";

    /**
     * Properties of entity CategoryDescribe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the "_id" key, and indexes 1 to 4 follow column order. Changing a column
         * means updating the CREATE statement, the binds and both readers together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cue = new Property(1, String.class, "Cue", false, "CUE");
        public final static Property CueAudio = new Property(2, String.class, "CueAudio", false, "CUE_AUDIO");
        public final static Property UseHints = new Property(3, Boolean.class, "UseHints", false, "USE_HINTS");
        /**
         * Typed long.class, not Long.class, to match the NOT NULL column, which has no null case
         * to represent.
         */
        public final static Property CatId = new Property(4, long.class, "CatId", false, "CAT_ID");
    }

    public CategoryDescribeDao(DaoConfig config) {
        super(config);
    }

    public CategoryDescribeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns the CREATE into a no-op when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY aliases the SQLite row id. Because CAT_ID is NOT NULL, every
        // insert must bind position 5.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_DESCRIBE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUE\" TEXT," + // 1: Cue
                "\"CUE_AUDIO\" TEXT," + // 2: CueAudio
                "\"USE_HINTS\" INTEGER," + // 3: UseHints
                "\"CAT_ID\" INTEGER NOT NULL );"); // 4: CatId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_DESCRIBE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryDescribe entity) {
        // Clearing stops a value left from the previous entity staying bound where this entity's
        // field is null and its bind is skipped.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters start at 1, so each property binds at its index plus one.
            stmt.bindLong(1, id);
        }

        String Cue = entity.getCue();
        if (Cue != null) {
            stmt.bindString(2, Cue);
        }

        String CueAudio = entity.getCueAudio();
        if (CueAudio != null) {
            stmt.bindString(3, CueAudio);
        }

        Boolean UseHints = entity.getUseHints();
        if (UseHints != null) {
            // true is stored as 1 and false as 0, which matches the getShort(...) != 0 read.
            stmt.bindLong(4, UseHints ? 1L : 0L);
        }

        // Bound with no null check, unlike the other fields, because the column is NOT NULL and
        // the property is typed long.
        stmt.bindLong(5, entity.getCatId());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at offset, where this entity's columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CategoryDescribe readEntity(Cursor cursor, int offset) {
        // Reads offsets 0 to 3 with null checks, in Properties order: id, Cue, CueAudio, UseHints.
        // CatId at offset 4 is read directly, since the column cannot hold NULL.
        CategoryDescribe entity = new CategoryDescribe( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
                cursor.getLong(offset + 4) //
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CategoryDescribe entity, int offset) {
        // Refills an existing instance in place, replacing all five fields from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCueAudio(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUseHints(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCatId(cursor.getLong(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(CategoryDescribe entity, long rowId) {
        // Writes the SQLite row id into the entity, so it has its key right after the insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CategoryDescribe entity) {
        // A null entity yields a null key rather than a NullPointerException.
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
        // true lets AbstractDao update existing CATEGORY_DESCRIBE rows.
        return true;
    }

}
