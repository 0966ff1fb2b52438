/*
 * Stores and loads Type records in the TYPE table through greenDAO's AbstractDao, which calls
 * these overrides to bind a Type to a statement and to build or refill one from a cursor row. The
 * five columns keep one order everywhere: Property ordinals, CREATE TABLE, bind indexes (ordinal
 * plus one) and cursor offsets, with _id first. Every non-key column is TEXT. An insert with a
 * null id gets its id from SQLite, which updateKeyAfterInsert writes back into the entity.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Type entities to the TYPE table, keyed by id. CATEGORY has the same name as in SPELL,
 * because SessionUtil queries it through SpellDao's column name.
 */
public class TypeDao extends AbstractDao<Type, Long> {

    public static final String TABLENAME = "TYPE";

    /**
     * Properties of entity Type.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is ordinal 0 and the only primary key, so readKey reads offset + 0 and bindValues
         * binds the id at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "Category", false, "CATEGORY");
        public final static Property Sentence = new Property(2, String.class, "Sentence", false, "SENTENCE");
        public final static Property Alternates = new Property(3, String.class, "Alternates", false, "ALTERNATES");
        public final static Property OriginalCategory = new Property(4, String.class, "OriginalCategory", false, "ORIGINAL_CATEGORY");
    }

    public TypeDao(DaoConfig config) {
        super(config);
    }
    
    public TypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes the call a no-op if TYPE exists; false makes SQLite fail in that
        // case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the row id, assigned by SQLite when a row is inserted with
        // it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: Category
                "\"SENTENCE\" TEXT," + // 2: Sentence
                "\"ALTERNATES\" TEXT," + // 3: Alternates
                "\"ORIGINAL_CATEGORY\" TEXT);"); // 4: OriginalCategory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite fails when TYPE is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Type entity) {
        // A null field is left unbound, so it is stored as NULL.
        stmt.clearBindings();
 
        // Bindings were cleared above so that a reused statement does not carry a value from the
        // previous entity into a column that is null now.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(2, Category);
        }
 
        String Sentence = entity.getSentence();
        if (Sentence != null) {
            stmt.bindString(3, Sentence);
        }
 
        // ALTERNATES is ordinal 3, so it binds at index 4.
        String Alternates = entity.getAlternates();
        if (Alternates != null) {
            stmt.bindString(4, Alternates);
        }
 
        String OriginalCategory = entity.getOriginalCategory();
        if (OriginalCategory != null) {
            stmt.bindString(5, OriginalCategory);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Type readEntity(Cursor cursor, int offset) {
        // Builds a new Type from the row in column order, mapping NULL columns to null fields.
        Type entity = new Type( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Sentence
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Alternates
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // OriginalCategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Type entity, int offset) {
        // Refills an existing instance, overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSentence(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlternates(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginalCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Type entity, long rowId) {
        // Stores SQLite's assigned row id in the entity so it matches its row for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Type entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true, since Type has the setters that updateKeyAfterInsert and the filling readEntity
        // call.
        return true;
    }
    
}
