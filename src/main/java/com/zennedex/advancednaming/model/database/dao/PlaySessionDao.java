/*
 * Maps PlaySession objects to rows of the SESSION table by supplying the hooks that greenDAO's
 * AbstractDao calls while inserting, updating and loading. Each column keeps one position that is
 * shared by Properties, the CREATE TABLE text, the 1-based bind index and the cursor offset, so
 * changing a column means changing all four together. The nullable id is the key: if it is left
 * null on insert, SQLite assigns a row id, and updateKeyAfterInsert copies that id back into the
 * entity.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SESSION".
*/
public class PlaySessionDao extends AbstractDao<PlaySession, Long> {

    public static final String TABLENAME = "SESSION";

    /**
     * Properties of entity PlaySession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and flagged as the primary key; _id becomes SQLite's row id alias because it
         * is declared INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeginTimeStamp = new Property(1, long.class, "BeginTimeStamp", false, "BEGIN_TIME_STAMP");
        public final static Property EndDateTimestamp = new Property(2, long.class, "EndDateTimestamp", false, "END_DATE_TIMESTAMP");
        /**
         * This is a boxed Long, unlike the two primitive timestamps, so ACTIVE_TIME can be NULL
         * and reads back as null.
         */
        public final static Property ActiveTime = new Property(3, Long.class, "ActiveTime", false, "ACTIVE_TIME");
    } ;


    public PlaySessionDao(DaoConfig config) {
        super(config);
    }
    
    public PlaySessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both timestamp columns are NOT NULL, matching their primitive long fields, which always
        // have a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BEGIN_TIME_STAMP\" INTEGER NOT NULL ," + // 1: BeginTimeStamp
                "\"END_DATE_TIMESTAMP\" INTEGER NOT NULL ," + // 2: EndDateTimestamp
                "\"ACTIVE_TIME\" INTEGER);"); // 3: ActiveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlaySession entity) {
        // A statement may be reused across entities. Clearing it first makes any parameter skipped
        // below, such as a null ActiveTime, go in as NULL instead of carrying the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the ordinal plus one: BeginTimeStamp, ordinal 1, binds at 2.
        stmt.bindLong(2, entity.getBeginTimeStamp());
        stmt.bindLong(3, entity.getEndDateTimestamp());
 
        Long ActiveTime = entity.getActiveTime();
        if (ActiveTime != null) {
            stmt.bindLong(4, ActiveTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read from offset onward, so this entity's columns can sit after other
        // columns in a wider row; with offset 0 the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlaySession readEntity(Cursor cursor, int offset) {
        // The timestamps are read without a null check because their columns are NOT NULL, while
        // id and ActiveTime turn SQL NULL into null.
        PlaySession entity = new PlaySession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // BeginTimeStamp
            cursor.getLong(offset + 2), // EndDateTimestamp
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ActiveTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlaySession entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeginTimeStamp(cursor.getLong(offset + 1));
        entity.setEndDateTimestamp(cursor.getLong(offset + 2));
        entity.setActiveTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlaySession entity, long rowId) {
        // rowId equals _id here because _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlaySession entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
