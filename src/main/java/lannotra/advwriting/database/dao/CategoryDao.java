/*
 * Maps Category objects to and from the CATEGORY table for greenDAO's AbstractDao. The Properties
 * ordinals, the column list in createTable, the bind positions in bindValues and the cursor
 * offsets in readEntity all follow one fixed order, id first and Selected last, so a column change
 * must touch each of them. Writes go through bindValues and reads through the two readEntity
 * forms. After an insert, updateKeyAfterInsert copies the row id into the entity. Booleans are
 * stored as INTEGER 1 or 0, and nulls stay SQL NULL.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that equals the cursor offset and is one less than the
         * bind position. true marks id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatName = new Property(1, String.class, "CatName", false, "CAT_NAME");
        public final static Property EmailName = new Property(2, String.class, "EmailName", false, "EMAIL_NAME");
        public final static Property Example = new Property(3, String.class, "Example", false, "EXAMPLE");
        public final static Property Type = new Property(4, Integer.class, "Type", false, "TYPE");
        public final static Property Lite = new Property(5, Boolean.class, "Lite", false, "LITE");
        public final static Property Selected = new Property(6, Boolean.class, "Selected", false, "SELECTED");
    };

    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CATEGORY" (...),
        // so calling it again on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CAT_NAME\" TEXT," + // 1: CatName
                "\"EMAIL_NAME\" TEXT," + // 2: EmailName
                "\"EXAMPLE\" TEXT," + // 3: Example
                "\"TYPE\" INTEGER," + // 4: Type
                "\"LITE\" INTEGER," + // 5: Lite
                "\"SELECTED\" INTEGER);"); // 6: Selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // The statement can be reused, so without this a value bound for a previous entity would
        // stay at a position this entity leaves null. Cleared parameters are bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions start at 1. A null id is left unbound so the INTEGER PRIMARY KEY
            // column receives a row id chosen by SQLite.
            stmt.bindLong(1, id);
        }
 
        String CatName = entity.getCatName();
        if (CatName != null) {
            stmt.bindString(2, CatName);
        }
 
        String EmailName = entity.getEmailName();
        if (EmailName != null) {
            stmt.bindString(3, EmailName);
        }
 
        String Example = entity.getExample();
        if (Example != null) {
            stmt.bindString(4, Example);
        }
 
        Integer Type = entity.getType();
        if (Type != null) {
            stmt.bindLong(5, Type);
        }
 
        Boolean Lite = entity.getLite();
        if (Lite != null) {
            // For example, Lite true binds 1 and false binds 0; readEntity turns any non-zero
            // value back into true.
            stmt.bindLong(6, Lite ? 1L: 0L);
        }
 
        Boolean Selected = entity.getSelected();
        if (Selected != null) {
            stmt.bindLong(7, Selected ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Columns are read in the order the Category constructor takes them. A NULL column yields
        // null, and for Lite and Selected a stored 0 gives false while any other value gives true.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CatName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EmailName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Example
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // Type
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // Lite
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // Selected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Fills an existing instance in place, setting a field to null whenever its column is NULL
        // rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmailName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExample(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLite(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSelected(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // With _id declared INTEGER PRIMARY KEY, the rowId from the insert equals the stored _id,
        // so the entity now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        // A null entity yields a null key instead of an exception.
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
