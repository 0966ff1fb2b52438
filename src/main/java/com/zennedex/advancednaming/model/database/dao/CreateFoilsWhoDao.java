/*
 * Maps CreateFoilsWho objects to the two-column CREATE_FOILS_WHO table through greenDAO's
 * AbstractDao. The static methods create or drop the table, and bindValues writes an entity into a
 * prepared insert or update statement. The read methods turn cursor rows back into entities. All
 * of them share one column layout: the property with ordinal n is read from cursor column offset+n
 * and bound at statement index n+1.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CREATE_FOILS_WHO".
*/
public class CreateFoilsWhoDao extends AbstractDao<CreateFoilsWho, Long> {

    public static final String TABLENAME = "CREATE_FOILS_WHO";

    /**
     * Properties of entity CreateFoilsWho.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id maps to the column _id, declared INTEGER PRIMARY KEY, so SQLite treats it as an
         * alias of the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Who = new Property(1, String.class, "Who", false, "WHO");
    }


    public CreateFoilsWhoDao(DaoConfig config) {
        super(config);
    }
    
    public CreateFoilsWhoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CREATE_FOILS_WHO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WHO\" TEXT);"); // 1: Who
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREATE_FOILS_WHO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CreateFoilsWho entity) {
        // Clearing first means a null field is bound as SQL NULL rather than keeping the previous
        // entity's value. On insert, a null id then lets SQLite choose a new rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Who = entity.getWho();
        if (Who != null) {
            stmt.bindString(2, Who);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor. It is nonzero when the
        // row comes from a query that puts other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CreateFoilsWho readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the Properties ordinals, so id is read at offset+0 and
        // Who at offset+1.
        CreateFoilsWho entity = new CreateFoilsWho(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // Who
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CreateFoilsWho entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWho(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CreateFoilsWho entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity, so an entity inserted with a null
        // id ends up holding its stored key. For example, the first row inserted into an empty
        // table gets rowid 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CreateFoilsWho entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update and delete rows of this table through the
        // entity's key.
        return true;
    }
    
}
