/*
 * Maps SessionInfo objects to rows of the SESSION_INFO table for greenDAO's AbstractDao, which
 * calls bindValues when writing and readKey or readEntity when loading. Column order is shared by
 * the Properties indexes, the 1-based statement bind positions (index plus one) and the cursor
 * offsets (offset plus index), so adding or moving a column means changing all of these and
 * createTable together. Booleans are stored as INTEGER 0 or 1. Boxed fields map to nullable
 * columns and primitive fields map to NOT NULL columns. Entities handled by a DAO built with a
 * session get that session attached.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SESSION_INFO".
*/
public class SessionInfoDao extends AbstractDao<SessionInfo, Long> {

    public static final String TABLENAME = "SESSION_INFO";

    /**
     * Properties of entity SessionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column position, the Java type, the entity property name,
         * whether it is the primary key, and the column name; the position must match the bind and
         * cursor order below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrialId = new Property(1, Long.class, "TrialId", false, "TRIAL_ID");
        public final static Property LevelId = new Property(2, Long.class, "LevelId", false, "LEVEL_ID");
        public final static Property Answered = new Property(3, boolean.class, "Answered", false, "ANSWERED");
        public final static Property Correct = new Property(4, boolean.class, "Correct", false, "CORRECT");
        public final static Property HintClicked = new Property(5, boolean.class, "HintClicked", false, "HINT_CLICKED");
        public final static Property WrongAnswers = new Property(6, int.class, "WrongAnswers", false, "WRONG_ANSWERS");
        public final static Property ImagesCount = new Property(7, Integer.class, "ImagesCount", false, "IMAGES_COUNT");
        public final static Property HintTextVisible = new Property(8, boolean.class, "HintTextVisible", false, "HINT_TEXT_VISIBLE");
        public final static Property TaskTextHighlighted = new Property(9, boolean.class, "TaskTextHighlighted", false, "TASK_TEXT_HIGHLIGHTED");
        public final static Property RepeatRequested = new Property(10, boolean.class, "RepeatRequested", false, "REPEAT_REQUESTED");
    }

    /**
     * Stays null when the one-argument constructor is used, and in that case attachEntity hands
     * null to each entity.
     */
    private DaoSession daoSession;


    public SessionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SessionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns the row id when an insert leaves it NULL;
        // only the boxed TrialId, LevelId and ImagesCount columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRIAL_ID\" INTEGER," + // 1: TrialId
                "\"LEVEL_ID\" INTEGER," + // 2: LevelId
                "\"ANSWERED\" INTEGER NOT NULL ," + // 3: Answered
                "\"CORRECT\" INTEGER NOT NULL ," + // 4: Correct
                "\"HINT_CLICKED\" INTEGER NOT NULL ," + // 5: HintClicked
                "\"WRONG_ANSWERS\" INTEGER NOT NULL ," + // 6: WrongAnswers
                "\"IMAGES_COUNT\" INTEGER," + // 7: ImagesCount
                "\"HINT_TEXT_VISIBLE\" INTEGER NOT NULL ," + // 8: HintTextVisible
                "\"TASK_TEXT_HIGHLIGHTED\" INTEGER NOT NULL ," + // 9: TaskTextHighlighted
                "\"REPEAT_REQUESTED\" INTEGER NOT NULL );"); // 10: RepeatRequested
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SessionInfo entity) {
        // Clearing first makes every position skipped below for a null value bind as SQL NULL,
        // instead of keeping a value from the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL, letting SQLite pick the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long TrialId = entity.getTrialId();
        if (TrialId != null) {
            stmt.bindLong(2, TrialId);
        }
 
        Long LevelId = entity.getLevelId();
        if (LevelId != null) {
            stmt.bindLong(3, LevelId);
        }
        // Booleans become 1 or 0; for example, Answered true binds 1 at position 4, and readEntity
        // turns that back into true through getShort(...) != 0.
        stmt.bindLong(4, entity.getAnswered() ? 1L: 0L);
        stmt.bindLong(5, entity.getCorrect() ? 1L: 0L);
        stmt.bindLong(6, entity.getHintClicked() ? 1L: 0L);
        stmt.bindLong(7, entity.getWrongAnswers());
 
        Integer ImagesCount = entity.getImagesCount();
        if (ImagesCount != null) {
            stmt.bindLong(8, ImagesCount);
        }
        stmt.bindLong(9, entity.getHintTextVisible() ? 1L: 0L);
        stmt.bindLong(10, entity.getTaskTextHighlighted() ? 1L: 0L);
        stmt.bindLong(11, entity.getRepeatRequested() ? 1L: 0L);
    }

    @Override
    protected void attachEntity(SessionInfo entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the entity carries this DAO's
        // session once it is loaded or inserted.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is 0 for a plain
        // select of this table; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SessionInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL becomes null rather than 0,
        // while NOT NULL columns are read directly.
        SessionInfo entity = new SessionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // TrialId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // LevelId
            cursor.getShort(offset + 3) != 0, // Answered
            cursor.getShort(offset + 4) != 0, // Correct
            cursor.getShort(offset + 5) != 0, // HintClicked
            cursor.getInt(offset + 6), // WrongAnswers
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ImagesCount
            cursor.getShort(offset + 8) != 0, // HintTextVisible
            cursor.getShort(offset + 9) != 0, // TaskTextHighlighted
            cursor.getShort(offset + 10) != 0 // RepeatRequested
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionInfo entity, int offset) {
        // Overwrites every field of an existing object with the row at offset, in the same column
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrialId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLevelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAnswered(cursor.getShort(offset + 3) != 0);
        entity.setCorrect(cursor.getShort(offset + 4) != 0);
        entity.setHintClicked(cursor.getShort(offset + 5) != 0);
        entity.setWrongAnswers(cursor.getInt(offset + 6));
        entity.setImagesCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHintTextVisible(cursor.getShort(offset + 8) != 0);
        entity.setTaskTextHighlighted(cursor.getShort(offset + 9) != 0);
        entity.setRepeatRequested(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SessionInfo entity, long rowId) {
        // Copies the row id that SQLite returned for the insert into the entity, so later updates
        // and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SessionInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that existing SessionInfo objects may be refreshed
        // in place through the three-argument readEntity.
        return true;
    }
    
}
