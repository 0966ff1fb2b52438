/*
 * Maps InputCreate objects to and from the INPUT_CREATE SQLite table for greenDAO's AbstractDao
 * base class. The static createTable and dropTable build and remove the table. bindValues writes
 * an entity's fields into a statement, readEntity and readKey turn a cursor row back into an
 * entity or key, and updateKeyAfterInsert stores the new row id on the entity. All of these share
 * one column order, given by the ordinals in Properties: column n is read at cursor position
 * offset + n and bound at statement index n + 1.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INPUT_CREATE".
 */
public class InputCreateDao extends AbstractDao<InputCreate, Long> {

    /**
     * Table name, the same as the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "INPUT_CREATE";

    /**
     * Properties of entity InputCreate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, property name, primary-key flag and column
         * name, and the ordinal must match the column order in createTable, bindValues and
         * readEntity. For example, Who has ordinal 3, so it is bound at index 4 and read from
         * cursor position offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Visited = new Property(1, Boolean.class, "Visited", false, "VISITED");
        public final static Property VerbId = new Property(2, Long.class, "VerbId", false, "VERB_ID");
        public final static Property Who = new Property(3, String.class, "Who", false, "WHO");
        public final static Property What = new Property(4, String.class, "What", false, "WHAT");
        public final static Property WhoRat = new Property(5, String.class, "WhoRat", false, "WHO_RAT");
        public final static Property WhatRat = new Property(6, String.class, "WhatRat", false, "WHAT_RAT");
        public final static Property ReadRat = new Property(7, String.class, "ReadRat", false, "READ_RAT");
        public final static Property Selected = new Property(8, Boolean.class, "Selected", false, "SELECTED");
        public final static Property Where = new Property(9, String.class, "Where", false, "WHERE");
        public final static Property Why = new Property(10, String.class, "Why", false, "WHY");
        public final static Property When = new Property(11, String.class, "When", false, "WHEN");
        public final static Property WhereRat = new Property(12, String.class, "WhereRat", false, "WHERE_RAT");
        public final static Property WhyRat = new Property(13, String.class, "WhyRat", false, "WHY_RAT");
        public final static Property WhenRat = new Property(14, String.class, "WhenRat", false, "WHEN_RAT");
        public final static Property RereadRat = new Property(15, String.class, "RereadRat", false, "REREAD_RAT");
        public final static Property Verb = new Property(16, String.class, "Verb", false, "VERB");
        /**
         * Declared as primitive boolean.class, which matches the NOT NULL columns and the reads in
         * readEntity that have no null check.
         */
        public final static Property IsWhoMultipleChoice = new Property(17, boolean.class, "isWhoMultipleChoice", false, "IS_WHO_MULTIPLE_CHOICE");
        public final static Property IsWhatMultipleChoice = new Property(18, boolean.class, "isWhatMultipleChoice", false, "IS_WHAT_MULTIPLE_CHOICE");
    }

    public InputCreateDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form passes the owning DaoSession on to AbstractDao as well as the config.
     */
    public InputCreateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table leaves it
        // alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column names are quoted because several of them, such as WHERE and WHEN, are SQL
        // keywords that would break the statement if left bare. _id INTEGER PRIMARY KEY makes the
        // key an alias of the SQLite row id, so inserting a NULL id gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"INPUT_CREATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VISITED\" INTEGER," + // 1: Visited
                "\"VERB_ID\" INTEGER," + // 2: VerbId
                "\"WHO\" TEXT," + // 3: Who
                "\"WHAT\" TEXT," + // 4: What
                "\"WHO_RAT\" TEXT," + // 5: WhoRat
                "\"WHAT_RAT\" TEXT," + // 6: WhatRat
                "\"READ_RAT\" TEXT," + // 7: ReadRat
                "\"SELECTED\" INTEGER," + // 8: Selected
                "\"WHERE\" TEXT," + // 9: Where
                "\"WHY\" TEXT," + // 10: Why
                "\"WHEN\" TEXT," + // 11: When
                "\"WHERE_RAT\" TEXT," + // 12: WhereRat
                "\"WHY_RAT\" TEXT," + // 13: WhyRat
                "\"WHEN_RAT\" TEXT," + // 14: WhenRat
                "\"REREAD_RAT\" TEXT," + // 15: RereadRat
                "\"VERB\" TEXT," + // 16: Verb
                "\"IS_WHO_MULTIPLE_CHOICE\" INTEGER NOT NULL ," + // 17: isWhoMultipleChoice
                "\"IS_WHAT_MULTIPLE_CHOICE\" INTEGER NOT NULL );"); // 18: isWhatMultipleChoice
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists lets this run where the table is absent without an error; any stored rows are
        // lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INPUT_CREATE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, InputCreate entity) {
        // The compiled statement may be reused across entities. Null fields below are skipped
        // rather than bound, so clearing first makes each skipped index NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so SQLite assigns the row id, and updateKeyAfterInsert
        // then copies it back onto the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean Visited = entity.getVisited();
        if (Visited != null) {
            // Booleans are stored as 1 or 0; a null Boolean leaves the column NULL, which keeps
            // the three states apart.
            stmt.bindLong(2, Visited ? 1L: 0L);
        }

        Long VerbId = entity.getVerbId();
        if (VerbId != null) {
            stmt.bindLong(3, VerbId);
        }

        String Who = entity.getWho();
        if (Who != null) {
            stmt.bindString(4, Who);
        }

        String What = entity.getWhat();
        if (What != null) {
            stmt.bindString(5, What);
        }

        String WhoRat = entity.getWhoRat();
        if (WhoRat != null) {
            stmt.bindString(6, WhoRat);
        }

        String WhatRat = entity.getWhatRat();
        if (WhatRat != null) {
            stmt.bindString(7, WhatRat);
        }

        String ReadRat = entity.getReadRat();
        if (ReadRat != null) {
            stmt.bindString(8, ReadRat);
        }

        Boolean Selected = entity.getSelected();
        if (Selected != null) {
            stmt.bindLong(9, Selected ? 1L: 0L);
        }

        String Where = entity.getWhere();
        if (Where != null) {
            stmt.bindString(10, Where);
        }

        String Why = entity.getWhy();
        if (Why != null) {
            stmt.bindString(11, Why);
        }

        String When = entity.getWhen();
        if (When != null) {
            stmt.bindString(12, When);
        }

        String WhereRat = entity.getWhereRat();
        if (WhereRat != null) {
            stmt.bindString(13, WhereRat);
        }

        String WhyRat = entity.getWhyRat();
        if (WhyRat != null) {
            stmt.bindString(14, WhyRat);
        }

        String WhenRat = entity.getWhenRat();
        if (WhenRat != null) {
            stmt.bindString(15, WhenRat);
        }

        String RereadRat = entity.getRereadRat();
        if (RereadRat != null) {
            stmt.bindString(16, RereadRat);
        }

        String Verb = entity.getVerb();
        if (Verb != null) {
            stmt.bindString(17, Verb);
        }
        // The primitive flags are always bound because their columns are NOT NULL: true becomes 1
        // and false becomes 0.
        stmt.bindLong(18, entity.getIsWhoMultipleChoice() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsWhatMultipleChoice() ? 1L: 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and gives null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public InputCreate readEntity(Cursor cursor, int offset) {
        // Values are passed to the constructor in its parameter order. Each nullable column is
        // checked with isNull first, so NULL becomes null rather than 0 or false. Boolean columns
        // read true for any nonzero value, so 1 gives true and 0 gives false. offset is the cursor
        // position of this table's first column, which lets the columns start later in a wider
        // row.
        InputCreate entity = new InputCreate( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // Visited
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // VerbId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Who
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // What
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // WhoRat
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // WhatRat
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ReadRat
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // Selected
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Where
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Why
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // When
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // WhereRat
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // WhyRat
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // WhenRat
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RereadRat
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Verb
                cursor.getShort(offset + 17) != 0, // isWhoMultipleChoice
                cursor.getShort(offset + 18) != 0 // isWhatMultipleChoice
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, InputCreate entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same positions and
        // null rules as the readEntity that builds a new object, so an object held elsewhere is
        // refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVisited(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setVerbId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWho(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWhat(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWhoRat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWhatRat(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadRat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSelected(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setWhere(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWhy(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWhen(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWhereRat(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWhyRat(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWhenRat(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRereadRat(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVerb(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // No isNull check here because these two columns are NOT NULL, so a value is always
        // present.
        entity.setIsWhoMultipleChoice(cursor.getShort(offset + 17) != 0);
        entity.setIsWhatMultipleChoice(cursor.getShort(offset + 18) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(InputCreate entity, long rowId) {
        // Stores the row id that SQLite produced for the insert on the entity, so later updates
        // and deletes through getKey reach the same row. For example, an entity inserted with a
        // null id that became row 5 then returns 5 from getId.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(InputCreate entity) {
        // Gives null for a null entity, and for one that has not been inserted since its id is
        // still null.
        if(entity != null) {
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
        // Returning true lets the base class update stored rows from changed entities.
        return true;
    }

}
