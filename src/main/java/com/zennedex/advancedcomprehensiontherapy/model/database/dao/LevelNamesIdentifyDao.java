/*
 * Maps LevelNamesIdentify entities to and from the five-column LEVEL_NAMES_IDENTIFY SQLite table
 * for greenDAO's AbstractDao. Each column's index in Properties must match its position in
 * createTable, its bind position in bindValues (index plus one) and its cursor offset in both
 * readEntity methods. Entities attached through attachEntity receive the session, which they need
 * in order to load their IdentifyLevel rows. Trial and Selected are stored as INTEGER 1 or 0, read
 * back as "not zero", and kept null when the column is NULL.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LEVEL_NAMES_IDENTIFY", keyed by the Long "_id" column.
 */
public class LevelNamesIdentifyDao extends AbstractDao<LevelNamesIdentify, Long> {

    /**
     * The table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "LEVEL_NAMES_IDENTIFY";

    /**
     * Properties of entity LevelNamesIdentify.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the "_id" key, and indexes 1 to 4 follow column order. A new column needs a
         * matching entry in createTable, bindValues and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LevelNumber = new Property(1, String.class, "LevelNumber", false, "LEVEL_NUMBER");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Trial = new Property(3, Boolean.class, "Trial", false, "TRIAL");
        public final static Property Selected = new Property(4, Boolean.class, "Selected", false, "SELECTED");
    }

    /**
     * Stored only so attachEntity can pass it on. It is null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;


    public LevelNamesIdentifyDao(DaoConfig config) {
        super(config);
    }

    public LevelNamesIdentifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the CREATE a no-op on an existing table, so repeated calls do not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the SQLite row id, so an insert without an id gets one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"LEVEL_NAMES_IDENTIFY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LEVEL_NUMBER\" TEXT," + // 1: LevelNumber
                "\"NAME\" TEXT," + // 2: Name
                "\"TRIAL\" INTEGER," + // 3: Trial
                "\"SELECTED\" INTEGER);"); // 4: Selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEVEL_NAMES_IDENTIFY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LevelNamesIdentify entity) {
        // A field that is null skips its bind. Clearing first makes that parameter NULL rather
        // than whatever the previous entity bound there.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters start at 1, so property index 0 binds at position 1, and so on up
            // to Selected at 5.
            stmt.bindLong(1, id);
        }

        String LevelNumber = entity.getLevelNumber();
        if (LevelNumber != null) {
            stmt.bindString(2, LevelNumber);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }

        Boolean Trial = entity.getTrial();
        if (Trial != null) {
            // Stores true as 1 and false as 0, which the readers turn back with getShort(...) !=
            // 0.
            stmt.bindLong(4, Trial ? 1L: 0L);
        }

        Boolean Selected = entity.getSelected();
        if (Selected != null) {
            stmt.bindLong(5, Selected ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(LevelNamesIdentify entity) {
        super.attachEntity(entity);
        // Lets the entity load its relations through the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the start of this entity's columns within the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LevelNamesIdentify readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 4 follow the Properties indexes. A NULL Trial or Selected stays null, and
        // any non-zero integer reads as true.
        LevelNamesIdentify entity = new LevelNamesIdentify( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // LevelNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // Trial
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // Selected
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LevelNamesIdentify entity, int offset) {
        // Refills an existing instance in place, replacing all five fields. A field whose column
        // is NULL becomes null, and the cached relation list is not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrial(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setSelected(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LevelNamesIdentify entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so a later update or delete can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LevelNamesIdentify entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true allows AbstractDao to update existing rows of this entity.
        return true;
    }

}
