/*
 * Maps FollowTrialInfo objects to and from rows of a six-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * reused insert or update statement, and the two readEntity methods build or refill an entity from
 * a cursor, all in the column order of Properties. After an insert, updateKeyAfterInsert copies
 * the new row id back, and attachEntity gives each attached entity this DAO's session.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FOLLOW_TRIAL_INFO", keyed by the Long "_id" column.
 */
public class FollowTrialInfoDao extends AbstractDao<FollowTrialInfo, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, so renaming the table
     * means changing all three strings.
     */
    public static final String TABLENAME = "FOLLOW_TRIAL_INFO";

    /**
     * Properties of entity FollowTrialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset in
         * readEntity, and its bind index is one more; for example, Description has ordinal 2, is
         * bound at index 3 and is read from offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FollowLevelInfoId = new Property(1, Long.class, "FollowLevelInfoId", false, "FOLLOW_LEVEL_INFO_ID");
        public final static Property Description = new Property(2, String.class, "Description", false, "DESCRIPTION");
        /**
         * Condition is a primitive boolean in a NOT NULL column, so it has no null state: it is
         * always bound as 1 or 0 and read back without an isNull check.
         */
        public final static Property Condition = new Property(3, boolean.class, "Condition", false, "CONDITION");
        public final static Property TargetCount = new Property(4, Integer.class, "TargetCount", false, "TARGET_COUNT");
        public final static Property NextAnswer = new Property(5, Integer.class, "NextAnswer", false, "NEXT_ANSWER");
    }

    /**
     * Set only by the two-argument constructor; a DAO built with the one-argument constructor
     * keeps it null and passes null to every entity it attaches.
     */
    private DaoSession daoSession;


    public FollowTrialInfoDao(DaoConfig config) {
        super(config);
    }

    public FollowTrialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, SQLite fails the statement if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_TRIAL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOLLOW_LEVEL_INFO_ID\" INTEGER," + // 1: FollowLevelInfoId
                "\"DESCRIPTION\" TEXT," + // 2: Description
                "\"CONDITION\" INTEGER NOT NULL ," + // 3: Condition
                "\"TARGET_COUNT\" INTEGER," + // 4: TargetCount
                "\"NEXT_ANSWER\" INTEGER);"); // 5: NextAnswer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_TRIAL_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FollowTrialInfo entity) {
        // Clearing comes first because the statement is reused: a null field is skipped below, and
        // without the clear the previous entity's value would stay bound there instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so on insert SQLite assigns the row id to the INTEGER PRIMARY
        // KEY column, and updateKeyAfterInsert then stores it in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long FollowLevelInfoId = entity.getFollowLevelInfoId();
        if (FollowLevelInfoId != null) {
            stmt.bindLong(2, FollowLevelInfoId);
        }

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }
        stmt.bindLong(4, entity.getCondition() ? 1L: 0L);

        Integer TargetCount = entity.getTargetCount();
        if (TargetCount != null) {
            stmt.bindLong(5, TargetCount);
        }

        Integer NextAnswer = entity.getNextAnswer();
        if (NextAnswer != null) {
            stmt.bindLong(6, NextAnswer);
        }
    }

    @Override
    protected void attachEntity(FollowTrialInfo entity) {
        super.attachEntity(entity);
        // Lets the entity load its relations through the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; _id is the first
        // column, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FollowTrialInfo readEntity(Cursor cursor, int offset) {
        // A NULL in a nullable column yields a null field rather than 0 or an empty string; for
        // Condition, any non-zero value reads as true.
        FollowTrialInfo entity = new FollowTrialInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // FollowLevelInfoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
                cursor.getShort(offset + 3) != 0, // Condition
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // TargetCount
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // NextAnswer
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowTrialInfo entity, int offset) {
        // Refills an existing instance in place with the same mapping as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFollowLevelInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCondition(cursor.getShort(offset + 3) != 0);
        entity.setTargetCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setNextAnswer(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FollowTrialInfo entity, long rowId) {
        // rowId is the id of the row just inserted, so the entity and its key agree afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FollowTrialInfo entity) {
        // A null entity gives a null key instead of an exception.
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
