/*
 * Maps CurrentSession objects to rows of the CURRENT_SESSION table for the greenDAO base class.
 * The table has eight nullable columns: an integer key plus three long and four integer values.
 * createTable and dropTable add and remove the table. bindValues writes an entity into a prepared
 * insert or update statement. readKey and the two readEntity methods turn a cursor row back into a
 * key or entity, and updateKeyAfterInsert copies the new row id into the entity. A column's
 * position in Properties, the CREATE statement, the bind index (position plus one) and the cursor
 * offset must all agree.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CURRENT_SESSION".
*/
public class CurrentSessionDao extends AbstractDao<CurrentSession, Long> {

    public static final String TABLENAME = "CURRENT_SESSION";

    /**
     * Properties of entity CurrentSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes "_id" the key column; each ordinal here equals
         * the cursor offset read below and is one less than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Start = new Property(1, Long.class, "Start", false, "START");
        public final static Property ActiveTime = new Property(2, Long.class, "ActiveTime", false, "ACTIVE_TIME");
        public final static Property Stop = new Property(3, Long.class, "Stop", false, "STOP");
        /**
         * The four score columns are Integer in the entity, written with bindLong and read back
         * with getInt.
         */
        public final static Property RightScore = new Property(4, Integer.class, "RightScore", false, "RIGHT_SCORE");
        public final static Property WrongScore = new Property(5, Integer.class, "WrongScore", false, "WRONG_SCORE");
        public final static Property HintRightScore = new Property(6, Integer.class, "HintRightScore", false, "HINT_RIGHT_SCORE");
        public final static Property RepeatScore = new Property(7, Integer.class, "RepeatScore", false, "REPEAT_SCORE");
    };


    public CurrentSessionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing itself so the DAO belongs to that session.
     */
    public CurrentSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as is; with false, as
        // DaoMaster.OpenHelper.onCreate passes, an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite makes it the rowid and assigns the next id when
        // an insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START\" INTEGER," + // 1: Start
                "\"ACTIVE_TIME\" INTEGER," + // 2: ActiveTime
                "\"STOP\" INTEGER," + // 3: Stop
                "\"RIGHT_SCORE\" INTEGER," + // 4: RightScore
                "\"WRONG_SCORE\" INTEGER," + // 5: WrongScore
                "\"HINT_RIGHT_SCORE\" INTEGER," + // 6: HintRightScore
                "\"REPEAT_SCORE\" INTEGER);"); // 7: RepeatScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_SESSION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CurrentSession entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field
        // then stays unbound and is stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite picks the key.
            stmt.bindLong(1, id);
        }
 
        Long Start = entity.getStart();
        if (Start != null) {
            stmt.bindLong(2, Start);
        }
 
        Long ActiveTime = entity.getActiveTime();
        if (ActiveTime != null) {
            stmt.bindLong(3, ActiveTime);
        }
 
        Long Stop = entity.getStop();
        if (Stop != null) {
            stmt.bindLong(4, Stop);
        }
 
        Integer RightScore = entity.getRightScore();
        if (RightScore != null) {
            // The Integer unboxes and widens to long for bindLong; a null score skips this and is
            // stored as NULL.
            stmt.bindLong(5, RightScore);
        }
 
        Integer WrongScore = entity.getWrongScore();
        if (WrongScore != null) {
            stmt.bindLong(6, WrongScore);
        }
 
        Integer HintRightScore = entity.getHintRightScore();
        if (HintRightScore != null) {
            stmt.bindLong(7, HintRightScore);
        }
 
        Integer RepeatScore = entity.getRepeatScore();
        if (RepeatScore != null) {
            stmt.bindLong(8, RepeatScore);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start after other columns in the same row; the key
        // sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CurrentSession readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong and getInt return 0 for NULL.
        // For example, a row whose STOP is NULL yields getStop() == null rather than 0.
        CurrentSession entity = new CurrentSession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Start
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ActiveTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // Stop
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // RightScore
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // WrongScore
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // HintRightScore
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // RepeatScore
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrentSession entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActiveTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStop(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRightScore(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWrongScore(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHintRightScore(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRepeatScore(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected Long updateKeyAfterInsert(CurrentSession entity, long rowId) {
        // The rowId from the insert is the new "_id", because that column is the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CurrentSession entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this table.
        return true;
    }
    
}
