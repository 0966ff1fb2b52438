/*
 * Maps FollowLevel objects to rows of the FOLLOW_LEVEL SQLite table through greenDAO's
 * AbstractDao, which calls the overrides below to move twelve fields between entities and
 * statements or cursors. Writes go through bindValues and reads through the readEntity pair, with
 * the column ordinal fixing both the bind index and the cursor offset. Besides this per-row
 * mapping, the DAO keeps one lazily built query that lists every level whose LEVEL_ID equals a
 * given value. That query serves the "LevelNamesFollow_FollowLevelList" to-many relationship of
 * LevelNamesFollow.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "FOLLOW_LEVEL".
*/
public class FollowLevelDao extends AbstractDao<FollowLevel, Long> {

    /**
     * Table name held as a constant; the SQL in createTable and dropTable repeats it literally, so
     * all three must change together.
     */
    public static final String TABLENAME = "FOLLOW_LEVEL";

    /**
     * Properties of entity FollowLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 11 fix each field's column position; the cursor offsets, the bind indexes
         * (ordinal + 1) and the CREATE TABLE order all depend on them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "Type", false, "TYPE");
        public final static Property Answers = new Property(2, Integer.class, "Answers", false, "ANSWERS");
        public final static Property FieldSize = new Property(3, Integer.class, "FieldSize", false, "FIELD_SIZE");
        public final static Property TargetGroup = new Property(4, String.class, "TargetGroup", false, "TARGET_GROUP");
        public final static Property Instruction = new Property(5, String.class, "Instruction", false, "INSTRUCTION");
        public final static Property OrderOfAnswers = new Property(6, String.class, "OrderOfAnswers", false, "ORDER_OF_ANSWERS");
        public final static Property TrialsPerLevel = new Property(7, Integer.class, "TrialsPerLevel", false, "TRIALS_PER_LEVEL");
        /**
         * Colorblind and Trial are Boolean fields stored as INTEGER 1 or 0.
         */
        public final static Property Colorblind = new Property(8, Boolean.class, "Colorblind", false, "COLORBLIND");
        public final static Property Trial = new Property(9, Boolean.class, "Trial", false, "TRIAL");
        public final static Property LevelNumber = new Property(10, Integer.class, "LevelNumber", false, "LEVEL_NUMBER");
        /**
         * LevelId is the column the relationship query filters on, which links a level to its
         * owner.
         */
        public final static Property LevelId = new Property(11, Long.class, "LevelId", false, "LEVEL_ID");
    }

    /**
     * Cached compiled query, built on first use by _queryLevelNamesFollow_FollowLevelList and
     * shared by every later call on this DAO.
     */
    private Query<FollowLevel> levelNamesFollow_FollowLevelListQuery;

    public FollowLevelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor attaches the DAO to a DaoSession; the one-argument form leaves none
     * attached.
     */
    public FollowLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and a row inserted with a
        // null id gets a generated number.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_LEVEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: Type
                "\"ANSWERS\" INTEGER," + // 2: Answers
                "\"FIELD_SIZE\" INTEGER," + // 3: FieldSize
                "\"TARGET_GROUP\" TEXT," + // 4: TargetGroup
                "\"INSTRUCTION\" TEXT," + // 5: Instruction
                "\"ORDER_OF_ANSWERS\" TEXT," + // 6: OrderOfAnswers
                "\"TRIALS_PER_LEVEL\" INTEGER," + // 7: TrialsPerLevel
                "\"COLORBLIND\" INTEGER," + // 8: Colorblind
                "\"TRIAL\" INTEGER," + // 9: Trial
                "\"LEVEL_NUMBER\" INTEGER," + // 10: LevelNumber
                "\"LEVEL_ID\" INTEGER);"); // 11: LevelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_LEVEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FollowLevel entity) {
        // Clearing is required because the statement is reused; without it any null field would
        // carry over the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(2, Type);
        }
 
        Integer Answers = entity.getAnswers();
        if (Answers != null) {
            // The Integer is widened to long for binding, and its bind index is ordinal 2 + 1 = 3.
            stmt.bindLong(3, Answers);
        }
 
        Integer FieldSize = entity.getFieldSize();
        if (FieldSize != null) {
            stmt.bindLong(4, FieldSize);
        }
 
        String TargetGroup = entity.getTargetGroup();
        if (TargetGroup != null) {
            stmt.bindString(5, TargetGroup);
        }
 
        String Instruction = entity.getInstruction();
        if (Instruction != null) {
            stmt.bindString(6, Instruction);
        }
 
        String OrderOfAnswers = entity.getOrderOfAnswers();
        if (OrderOfAnswers != null) {
            stmt.bindString(7, OrderOfAnswers);
        }
 
        Integer TrialsPerLevel = entity.getTrialsPerLevel();
        if (TrialsPerLevel != null) {
            stmt.bindLong(8, TrialsPerLevel);
        }
 
        Boolean Colorblind = entity.getColorblind();
        if (Colorblind != null) {
            // The Boolean is encoded as 1 for true and 0 for false, and a null value is left
            // unbound so it is stored as NULL.
            stmt.bindLong(9, Colorblind ? 1L: 0L);
        }
 
        Boolean Trial = entity.getTrial();
        if (Trial != null) {
            stmt.bindLong(10, Trial ? 1L: 0L);
        }
 
        Integer LevelNumber = entity.getLevelNumber();
        if (LevelNumber != null) {
            stmt.bindLong(11, LevelNumber);
        }
 
        Long LevelId = entity.getLevelId();
        if (LevelId != null) {
            // LevelId, ordinal 11, is the last parameter at index 12; if it is left null, the row
            // can never match the relationship query.
            stmt.bindLong(12, LevelId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, which begins at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowLevel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that NULL maps to null rather than 0 or false. The
        // Boolean columns read true for any non-zero value, so a stored 1 becomes true and 0
        // becomes false.
        FollowLevel entity = new FollowLevel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Answers
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // FieldSize
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TargetGroup
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Instruction
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OrderOfAnswers
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // TrialsPerLevel
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // Colorblind
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // Trial
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // LevelNumber
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // LevelId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowLevel entity, int offset) {
        // Fills an existing entity with the same column mapping as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnswers(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFieldSize(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTargetGroup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInstruction(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderOfAnswers(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTrialsPerLevel(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setColorblind(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setTrial(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setLevelNumber(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLevelId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FollowLevel entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity so later updates and deletes
        // address the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FollowLevel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Internal query to resolve the "LevelNamesFollow_FollowLevelList" to-many relationship of LevelNamesFollow. */
    public List<FollowLevel> _queryLevelNamesFollow_FollowLevelList(Long LevelId) {
        // Locking on the DAO ensures that only one thread builds and stores the cached query, even
        // if several threads make their first call together.
        synchronized (this) {
            if (levelNamesFollow_FollowLevelListQuery == null) {
                QueryBuilder<FollowLevel> queryBuilder = queryBuilder();
                // The null is only a placeholder for the single parameter; each call fills it in
                // through setParameter.
                queryBuilder.where(Properties.LevelId.eq(null));
                levelNamesFollow_FollowLevelListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting its parameter
        // does not disturb other threads using the shared cached query.
        Query<FollowLevel> query = levelNamesFollow_FollowLevelListQuery.forCurrentThread();
        // Parameter 0 is the one placeholder, the value in the LevelId condition; for example,
        // passing 7 lists the levels whose LEVEL_ID is 7.
        query.setParameter(0, LevelId);
        // Runs the query and returns every matching level, or an empty list when none match.
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the framework to run UPDATE statements against this table.
        return true;
    }
    
}
