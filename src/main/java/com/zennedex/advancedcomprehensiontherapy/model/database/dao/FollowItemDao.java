/*
 * Maps FollowItem objects to rows of the FOLLOW_ITEM SQLite table through greenDAO's AbstractDao,
 * which calls the overrides below to move data between entities and statements or cursors.
 * bindValues writes fields into a prepared statement by 1-based bind index, and the two readEntity
 * methods read them back by 0-based cursor column. The order of the Properties ordinals, the
 * CREATE TABLE columns, the bind indexes and the cursor offsets must stay in step.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FOLLOW_ITEM".
*/
public class FollowItemDao extends AbstractDao<FollowItem, Long> {

    /**
     * Table name held as a constant; the SQL in createTable and dropTable spells the same name out
     * literally, so a rename must change all three.
     */
    public static final String TABLENAME = "FOLLOW_ITEM";

    /**
     * Properties of entity FollowItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, 0 to 6 here, matching the column
         * order in createTable; Id is the only primary key and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Color = new Property(2, String.class, "Color", false, "COLOR");
        public final static Property Size = new Property(3, String.class, "Size", false, "SIZE");
        public final static Property Shading = new Property(4, String.class, "Shading", false, "SHADING");
        /**
         * Shape is the only Boolean column: it is stored as INTEGER 1 or 0 and turned back into a
         * Boolean on read.
         */
        public final static Property Shape = new Property(5, Boolean.class, "Shape", false, "SHAPE");
        public final static Property Picture = new Property(6, String.class, "Picture", false, "PICTURE");
    }


    public FollowItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Use this constructor when the DAO belongs to a DaoSession; the other one leaves no session
     * attached.
     */
    public FollowItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is INTEGER PRIMARY KEY, it aliases SQLite's rowid, so a row inserted with
        // a null id is given a number that updateKeyAfterInsert then copies onto the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: Name
                "\"COLOR\" TEXT," + // 2: Color
                "\"SIZE\" TEXT," + // 3: Size
                "\"SHADING\" TEXT," + // 4: Shading
                "\"SHAPE\" INTEGER," + // 5: Shape
                "\"PICTURE\" TEXT);"); // 6: Picture
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FollowItem entity) {
        // The statement is reused between inserts, so bindings are cleared first; otherwise a null
        // field would keep the previous entity's value rather than being stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index = column ordinal + 1, because SQLite bind parameters count from 1; for
            // example Picture, ordinal 6, binds at index 7.
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Color = entity.getColor();
        if (Color != null) {
            stmt.bindString(3, Color);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(4, Size);
        }
 
        String Shading = entity.getShading();
        if (Shading != null) {
            stmt.bindString(5, Shading);
        }
 
        Boolean Shape = entity.getShape();
        if (Shape != null) {
            // true is stored as 1 and false as 0; a null Shape stays unbound and is stored as
            // NULL.
            stmt.bindLong(6, Shape ? 1L: 0L);
        }
 
        String Picture = entity.getPicture();
        if (Picture != null) {
            stmt.bindString(7, Picture);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset rather than
        // at column 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowItem readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that NULL comes back as null instead of 0 or
        // false; Shape becomes true for any non-zero value, so a stored 1 reads as true and 0 as
        // false.
        FollowItem entity = new FollowItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Color
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Size
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Shading
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // Shape
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // Picture
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowItem entity, int offset) {
        // Same mapping as the method above, but it overwrites the fields of an existing entity
        // instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShading(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShape(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setPicture(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FollowItem entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so that later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FollowItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the framework to run UPDATE statements for this table.
        return true;
    }
    
}
