/*
 * Maps CreateFoilsWhat objects to the two-column CREATE_FOILS_WHAT table for greenDAO's
 * AbstractDao. bindValues writes id and WHAT into a statement, readKey and the readEntity pair
 * read them back from a cursor at a caller-given offset, and updateKeyAfterInsert stores the id
 * SQLite generated. It keeps no session reference and does not override attachEntity, since the
 * entity has no relations to resolve.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CREATE_FOILS_WHAT".
 */
public class CreateFoilsWhatDao extends AbstractDao<CreateFoilsWhat, Long> {

    public static final String TABLENAME = "CREATE_FOILS_WHAT";

    /**
     * Properties of entity CreateFoilsWhat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property What = new Property(1, String.class, "What", false, "WHAT");
    }

    public CreateFoilsWhatDao(DaoConfig config) {
        super(config);
    }

    public CreateFoilsWhatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, SQLite raises an error when the table already exists; with true
        // the statement does nothing in that case.
        db.execSQL("CREATE TABLE " + constraint + "\"CREATE_FOILS_WHAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WHAT\" TEXT);"); // 1: What
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREATE_FOILS_WHAT\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CreateFoilsWhat entity) {
        // Resets parameters from any earlier use of the statement, so a null What is written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound for a null id lets SQLite pick the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String What = entity.getWhat();
        if (What != null) {
            stmt.bindString(2, What);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CreateFoilsWhat readEntity(Cursor cursor, int offset) {
        // Both columns are nullable, so each is checked with isNull before reading.
        CreateFoilsWhat entity = new CreateFoilsWhat( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CreateFoilsWhat entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWhat(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(CreateFoilsWhat entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CreateFoilsWhat entity) {
        // Gives null both for a null entity and for one whose id has not been set by an insert.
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
