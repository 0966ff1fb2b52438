/*
 * Maps SingleOutput objects to the SINGLE_OUTPUT table for greenDAO's AbstractDao, which calls
 * these hooks while inserting, updating and loading. Ten columns are nullable and pass through as
 * SQL NULL when empty, while the last two are booleans kept as NOT NULL INTEGER 0 or 1. Every
 * column has one position shared by its Property ordinal, the CREATE TABLE text, the bind index
 * (ordinal plus one) and the cursor offset, so adding or moving a column means editing all of them
 * together. The key is the nullable id, filled in after insert from SQLite's row id.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SINGLE_OUTPUT".
*/
public class SingleOutputDao extends AbstractDao<SingleOutput, Long> {

    public static final String TABLENAME = "SINGLE_OUTPUT";

    /**
     * Properties of entity SingleOutput.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0; because it is declared INTEGER PRIMARY KEY, _id aliases
         * SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This is a boxed Long, so VERB_ID may be NULL, and the column declares no foreign key.
         */
        public final static Property VerbId = new Property(1, Long.class, "VerbId", false, "VERB_ID");
        public final static Property Recall = new Property(2, String.class, "Recall", false, "RECALL");
        public final static Property RecallRat = new Property(3, String.class, "RecallRat", false, "RECALL_RAT");
        public final static Property Compose1 = new Property(4, String.class, "Compose1", false, "COMPOSE1");
        public final static Property Compose2 = new Property(5, String.class, "Compose2", false, "COMPOSE2");
        public final static Property Compose3 = new Property(6, String.class, "Compose3", false, "COMPOSE3");
        /**
         * The Rat columns sit after all three Compose columns rather than beside them, so
         * Compose1Rat is ordinal 7, not 5.
         */
        public final static Property Compose1Rat = new Property(7, String.class, "Compose1Rat", false, "COMPOSE1_RAT");
        public final static Property Compose2Rat = new Property(8, String.class, "Compose2Rat", false, "COMPOSE2_RAT");
        public final static Property Compose3Rat = new Property(9, String.class, "Compose3Rat", false, "COMPOSE3_RAT");
        /**
         * A boolean.class property is stored in an INTEGER column as 0 or 1.
         */
        public final static Property HintUsed = new Property(10, boolean.class, "HintUsed", false, "HINT_USED");
        public final static Property RecallHintShowing = new Property(11, boolean.class, "RecallHintShowing", false, "RECALL_HINT_SHOWING");
    } ;


    public SingleOutputDao(DaoConfig config) {
        super(config);
    }
    
    public SingleOutputDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only HINT_USED and RECALL_HINT_SHOWING are NOT NULL, matching the entity's only two
        // primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_OUTPUT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERB_ID\" INTEGER," + // 1: VerbId
                "\"RECALL\" TEXT," + // 2: Recall
                "\"RECALL_RAT\" TEXT," + // 3: RecallRat
                "\"COMPOSE1\" TEXT," + // 4: Compose1
                "\"COMPOSE2\" TEXT," + // 5: Compose2
                "\"COMPOSE3\" TEXT," + // 6: Compose3
                "\"COMPOSE1_RAT\" TEXT," + // 7: Compose1Rat
                "\"COMPOSE2_RAT\" TEXT," + // 8: Compose2Rat
                "\"COMPOSE3_RAT\" TEXT," + // 9: Compose3Rat
                "\"HINT_USED\" INTEGER NOT NULL ," + // 10: HintUsed
                "\"RECALL_HINT_SHOWING\" INTEGER NOT NULL );"); // 11: RecallHintShowing
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_OUTPUT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SingleOutput entity) {
        // The statement is cleared first because a reused statement would otherwise keep an
        // earlier entity's value at any index that is skipped below for a null field.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long VerbId = entity.getVerbId();
        if (VerbId != null) {
            stmt.bindLong(2, VerbId);
        }
 
        String Recall = entity.getRecall();
        if (Recall != null) {
            stmt.bindString(3, Recall);
        }
 
        String RecallRat = entity.getRecallRat();
        if (RecallRat != null) {
            stmt.bindString(4, RecallRat);
        }
 
        String Compose1 = entity.getCompose1();
        if (Compose1 != null) {
            stmt.bindString(5, Compose1);
        }
 
        String Compose2 = entity.getCompose2();
        if (Compose2 != null) {
            stmt.bindString(6, Compose2);
        }
 
        String Compose3 = entity.getCompose3();
        if (Compose3 != null) {
            stmt.bindString(7, Compose3);
        }
 
        // Worked index: Compose1Rat is ordinal 7 and binds at 8, and Compose3Rat is ordinal 9 and
        // binds at 10.
        String Compose1Rat = entity.getCompose1Rat();
        if (Compose1Rat != null) {
            stmt.bindString(8, Compose1Rat);
        }
 
        String Compose2Rat = entity.getCompose2Rat();
        if (Compose2Rat != null) {
            stmt.bindString(9, Compose2Rat);
        }
 
        String Compose3Rat = entity.getCompose3Rat();
        if (Compose3Rat != null) {
            stmt.bindString(10, Compose3Rat);
        }
        // The booleans are always bound, true as 1 and false as 0, because their columns reject
        // NULL.
        stmt.bindLong(11, entity.getHintUsed() ? 1L: 0L);
        stmt.bindLong(12, entity.getRecallHintShowing() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first of this entity's columns starting at offset; SQL NULL
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SingleOutput readEntity(Cursor cursor, int offset) {
        // Builds a new entity with its arguments in column order; each nullable column is checked
        // with isNull first, so NULL maps to null for every boxed or String field.
        SingleOutput entity = new SingleOutput( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // VerbId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Recall
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // RecallRat
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Compose1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Compose2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Compose3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Compose1Rat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Compose2Rat
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Compose3Rat
            cursor.getShort(offset + 10) != 0, // HintUsed
            cursor.getShort(offset + 11) != 0 // RecallHintShowing
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SingleOutput entity, int offset) {
        // Uses the same column mapping as the constructor form, but writes into an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVerbId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRecall(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecallRat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompose1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompose2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompose3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompose1Rat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompose2Rat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompose3Rat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false; no isNull
        // check is needed because the column is NOT NULL.
        entity.setHintUsed(cursor.getShort(offset + 10) != 0);
        entity.setRecallHintShowing(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SingleOutput entity, long rowId) {
        // Copies the new row id into the entity so that it holds the same key as the stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SingleOutput entity) {
        // A null entity yields a null key rather than an exception.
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
