/*
 * A greenDAO mapping between VisitedItems entities and the VISITED_ITEMS table, which has a
 * nullable Long key, a long VERB_ID and seven boolean flags stored as INTEGER 0/1. createTable and
 * dropTable run the DDL. bindValues writes an entity into a prepared statement, and
 * readEntity/readKey read one back from a cursor at a column offset. updateKeyAfterInsert copies
 * the new row id into the entity. Each property ordinal must equal its cursor offset and be one
 * less than its bind index, so the column order has to stay the same in all four places.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VISITED_ITEMS".
 */
public class VisitedItemsDao extends AbstractDao<VisitedItems, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "VISITED_ITEMS";

    /**
     * Properties of entity VisitedItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. Ordinal 0 is the cursor offset used by readKey and
         * readEntity, and bind index 1 in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VerbId = new Property(1, long.class, "VerbId", false, "VERB_ID");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0.
         */
        public final static Property Verb = new Property(2, boolean.class, "Verb", false, "VERB");
        public final static Property Read = new Property(3, boolean.class, "Read", false, "READ");
        /**
         * SELECT is an SQL keyword; createTable quotes every column name, which lets SQLite accept
         * it as a column.
         */
        public final static Property Select = new Property(4, boolean.class, "Select", false, "SELECT");
        public final static Property Expand = new Property(5, boolean.class, "Expand", false, "EXPAND");
        public final static Property Reread = new Property(6, boolean.class, "Reread", false, "REREAD");
        public final static Property Recall = new Property(7, boolean.class, "Recall", false, "RECALL");
        public final static Property Compose = new Property(8, boolean.class, "Compose", false, "COMPOSE");
    }


    public VisitedItemsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant hands the DaoSession to AbstractDao along with the config.
     */
    public VisitedItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing; with false,
        // execSQL throws if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the key an alias of the SQLite rowid, so a row inserted
        // with a NULL id gets a fresh rowid, which updateKeyAfterInsert then receives.
        db.execSQL("CREATE TABLE " + constraint + "\"VISITED_ITEMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERB_ID\" INTEGER NOT NULL ," + // 1: VerbId
                "\"VERB\" INTEGER NOT NULL ," + // 2: Verb
                "\"READ\" INTEGER NOT NULL ," + // 3: Read
                "\"SELECT\" INTEGER NOT NULL ," + // 4: Select
                "\"EXPAND\" INTEGER NOT NULL ," + // 5: Expand
                "\"REREAD\" INTEGER NOT NULL ," + // 6: Reread
                "\"RECALL\" INTEGER NOT NULL ," + // 7: Recall
                "\"COMPOSE\" INTEGER NOT NULL );"); // 8: Compose
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISITED_ITEMS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VisitedItems entity) {
        // The statement is reused for many entities, so old bindings are cleared first; otherwise
        // a null id would leave the previous entity's id bound at index 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVerbId());
        // Booleans are bound as 1L or 0L, e.g. getVerb() true binds 1 at index 3.
        stmt.bindLong(3, entity.getVerb() ? 1L: 0L);
        stmt.bindLong(4, entity.getRead() ? 1L: 0L);
        stmt.bindLong(5, entity.getSelect() ? 1L: 0L);
        stmt.bindLong(6, entity.getExpand() ? 1L: 0L);
        stmt.bindLong(7, entity.getReread() ? 1L: 0L);
        stmt.bindLong(8, entity.getRecall() ? 1L: 0L);
        stmt.bindLong(9, entity.getCompose() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VisitedItems readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinal order. Flags are read with getShort(...) != 0,
        // so any nonzero stored value reads as true.
        VisitedItems entity = new VisitedItems( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // VerbId
            cursor.getShort(offset + 2) != 0, // Verb
            cursor.getShort(offset + 3) != 0, // Read
            cursor.getShort(offset + 4) != 0, // Select
            cursor.getShort(offset + 5) != 0, // Expand
            cursor.getShort(offset + 6) != 0, // Reread
            cursor.getShort(offset + 7) != 0, // Recall
            cursor.getShort(offset + 8) != 0 // Compose
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VisitedItems entity, int offset) {
        // In-place variant of readEntity that overwrites an existing entity's fields from the same
        // column offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVerbId(cursor.getLong(offset + 1));
        entity.setVerb(cursor.getShort(offset + 2) != 0);
        entity.setRead(cursor.getShort(offset + 3) != 0);
        entity.setSelect(cursor.getShort(offset + 4) != 0);
        entity.setExpand(cursor.getShort(offset + 5) != 0);
        entity.setReread(cursor.getShort(offset + 6) != 0);
        entity.setRecall(cursor.getShort(offset + 7) != 0);
        entity.setCompose(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VisitedItems entity, long rowId) {
        // The row id returned by the insert becomes the entity's key, so later updates and deletes
        // by key hit that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VisitedItems entity) {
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
        // Returning true lets AbstractDao update existing rows by key.
        return true;
    }
    
}
