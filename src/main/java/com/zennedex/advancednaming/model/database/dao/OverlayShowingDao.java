/*
 * Maps OverlayShowing objects to and from the OVERLAY_SHOWING SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the table, and bindValues writes the id and ten
 * flags into a statement. readEntity rebuilds or refreshes an entity from a cursor row, and
 * updateKeyAfterInsert writes the assigned row id back. Every method follows the ordinals in
 * Properties: column n is read at cursor position offset + n and bound at index n + 1.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OVERLAY_SHOWING".
 */
public class OverlayShowingDao extends AbstractDao<OverlayShowing, Long> {

    public static final String TABLENAME = "OVERLAY_SHOWING";

    /**
     * Properties of entity OverlayShowing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals fix the column order. For example, Compare has ordinal 10, so it is bound
         * at index 11 and read at offset + 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Verb = new Property(1, boolean.class, "Verb", false, "VERB");
        public final static Property Read = new Property(2, boolean.class, "Read", false, "READ");
        public final static Property Select = new Property(3, boolean.class, "Select", false, "SELECT");
        public final static Property Expand = new Property(4, boolean.class, "Expand", false, "EXPAND");
        public final static Property Reread = new Property(5, boolean.class, "Reread", false, "REREAD");
        public final static Property Recall = new Property(6, boolean.class, "Recall", false, "RECALL");
        public final static Property Compose = new Property(7, boolean.class, "Compose", false, "COMPOSE");
        public final static Property Generate = new Property(8, boolean.class, "Generate", false, "GENERATE");
        public final static Property Describe = new Property(9, boolean.class, "Describe", false, "DESCRIBE");
        public final static Property Compare = new Property(10, boolean.class, "Compare", false, "COMPARE");
    }

    public OverlayShowingDao(DaoConfig config) {
        super(config);
    }

    public OverlayShowingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quoting matters here because SELECT is an SQL keyword. Every flag column is NOT NULL to
        // match the primitive fields, and _id aliases the SQLite row id, so a NULL id on insert
        // gets a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"OVERLAY_SHOWING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERB\" INTEGER NOT NULL ," + // 1: Verb
                "\"READ\" INTEGER NOT NULL ," + // 2: Read
                "\"SELECT\" INTEGER NOT NULL ," + // 3: Select
                "\"EXPAND\" INTEGER NOT NULL ," + // 4: Expand
                "\"REREAD\" INTEGER NOT NULL ," + // 5: Reread
                "\"RECALL\" INTEGER NOT NULL ," + // 6: Recall
                "\"COMPOSE\" INTEGER NOT NULL ," + // 7: Compose
                "\"GENERATE\" INTEGER NOT NULL ," + // 8: Generate
                "\"DESCRIBE\" INTEGER NOT NULL ," + // 9: Describe
                "\"COMPARE\" INTEGER NOT NULL );"); // 10: Compare
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table and all its rows; ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OVERLAY_SHOWING\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, OverlayShowing entity) {
        // Clearing matters only for the id, the one value that may be skipped. Without it, a
        // reused statement would keep the previous entity's id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each flag is always bound, true as 1 and false as 0.
        stmt.bindLong(2, entity.getVerb() ? 1L: 0L);
        stmt.bindLong(3, entity.getRead() ? 1L: 0L);
        stmt.bindLong(4, entity.getSelect() ? 1L: 0L);
        stmt.bindLong(5, entity.getExpand() ? 1L: 0L);
        stmt.bindLong(6, entity.getReread() ? 1L: 0L);
        stmt.bindLong(7, entity.getRecall() ? 1L: 0L);
        stmt.bindLong(8, entity.getCompose() ? 1L: 0L);
        stmt.bindLong(9, entity.getGenerate() ? 1L: 0L);
        stmt.bindLong(10, entity.getDescribe() ? 1L: 0L);
        stmt.bindLong(11, entity.getCompare() ? 1L: 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public OverlayShowing readEntity(Cursor cursor, int offset) {
        // Only the id is null-checked. The flags need no check because their columns are NOT NULL,
        // and any nonzero value reads as true. Arguments follow the constructor's parameter order.
        OverlayShowing entity = new OverlayShowing( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // Verb
                cursor.getShort(offset + 2) != 0, // Read
                cursor.getShort(offset + 3) != 0, // Select
                cursor.getShort(offset + 4) != 0, // Expand
                cursor.getShort(offset + 5) != 0, // Reread
                cursor.getShort(offset + 6) != 0, // Recall
                cursor.getShort(offset + 7) != 0, // Compose
                cursor.getShort(offset + 8) != 0, // Generate
                cursor.getShort(offset + 9) != 0, // Describe
                cursor.getShort(offset + 10) != 0 // Compare
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, OverlayShowing entity, int offset) {
        // Refills an existing object in place, using the same column positions as the readEntity
        // that builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVerb(cursor.getShort(offset + 1) != 0);
        entity.setRead(cursor.getShort(offset + 2) != 0);
        entity.setSelect(cursor.getShort(offset + 3) != 0);
        entity.setExpand(cursor.getShort(offset + 4) != 0);
        entity.setReread(cursor.getShort(offset + 5) != 0);
        entity.setRecall(cursor.getShort(offset + 6) != 0);
        entity.setCompose(cursor.getShort(offset + 7) != 0);
        entity.setGenerate(cursor.getShort(offset + 8) != 0);
        entity.setDescribe(cursor.getShort(offset + 9) != 0);
        entity.setCompare(cursor.getShort(offset + 10) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(OverlayShowing entity, long rowId) {
        // Copies the row id from the insert onto the entity, so getKey returns it for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(OverlayShowing entity) {
        // Null for a null entity or for one with no id yet.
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
        // true allows stored rows to be updated from entities.
        return true;
    }

}
