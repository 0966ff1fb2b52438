/*
 * Translates between SemanticTest objects and rows of the SEMANTIC_TEST table for the greenDAO
 * base class, which calls these hooks when it inserts, loads and updates entities. The table has a
 * key plus three nullable text columns. One positional order links the Properties ordinals, the
 * createTable columns, the bind indexes and the cursor offsets. Writing goes through bindValues;
 * reading goes through readKey for the key alone or one of the two readEntity methods for the
 * whole row.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEMANTIC_TEST".
 */
public class SemanticTestDao extends AbstractDao<SemanticTest, Long> {

    public static final String TABLENAME = "SEMANTIC_TEST";

    /**
     * Properties of entity SemanticTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set; the others map to plain TEXT columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subcategory = new Property(1, String.class, "Subcategory", false, "SUBCATEGORY");
        public final static Property PrimaryCategory = new Property(2, String.class, "PrimaryCategory", false, "PRIMARY_CATEGORY");
        public final static Property EmailCategory = new Property(3, String.class, "EmailCategory", false, "EMAIL_CATEGORY");
    }

    public SemanticTestDao(DaoConfig config) {
        super(config);
    }

    public SemanticTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert with no id bound gets the
        // next key.
        db.execSQL("CREATE TABLE " + constraint + "\"SEMANTIC_TEST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SUBCATEGORY\" TEXT," + // 1: Subcategory
                "\"PRIMARY_CATEGORY\" TEXT," + // 2: PrimaryCategory
                "\"EMAIL_CATEGORY\" TEXT);"); // 3: EmailCategory
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEMANTIC_TEST\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SemanticTest entity) {
        // Without this, a field skipped because it is null would keep the value bound for the
        // previous entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Subcategory = entity.getSubcategory();
        if (Subcategory != null) {
            stmt.bindString(2, Subcategory);
        }

        String PrimaryCategory = entity.getPrimaryCategory();
        if (PrimaryCategory != null) {
            stmt.bindString(3, PrimaryCategory);
        }

        String EmailCategory = entity.getEmailCategory();
        if (EmailCategory != null) {
            stmt.bindString(4, EmailCategory);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SemanticTest readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a NULL becomes a null field rather than whatever the
        // cursor getter would return for it.
        SemanticTest entity = new SemanticTest( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) //
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SemanticTest entity, int offset) {
        // Overwrites all four fields of the given instance, setting a field to null where the row
        // holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubcategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrimaryCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmailCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(SemanticTest entity, long rowId) {
        // Puts the assigned rowid on the entity so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SemanticTest entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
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
        return true;
    }

}
