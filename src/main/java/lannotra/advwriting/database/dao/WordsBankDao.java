/*
 * Stores and loads WordsBank records in the three-column WORDS_BANK table through greenDAO's
 * AbstractDao, which calls these overrides to bind an entity and to read one from a cursor row.
 * _id, CAT_ID and WORD keep that order in the Property ordinals, the CREATE TABLE, the bind
 * indexes (1 to 3) and the cursor offsets (0 to 2). An insert with a null id is given one by
 * SQLite, which updateKeyAfterInsert copies back.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps WordsBank entities to the WORDS_BANK table, keyed by id. CAT_ID points at WRITE._id.
 */
public class WordsBankDao extends AbstractDao<WordsBank, Long> {

    public static final String TABLENAME = "WORDS_BANK";

    /**
     * Properties of entity WordsBank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CAT_ID is a plain INTEGER column; createTable gives it no foreign-key clause.
         */
        public final static Property CatId = new Property(1, Long.class, "CatId", false, "CAT_ID");
        public final static Property Word = new Property(2, String.class, "Word", false, "WORD");
    }

    public WordsBankDao(DaoConfig config) {
        super(config);
    }
    
    public WordsBankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise SQLite fails if
        // WORDS_BANK already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the row id, filled in by SQLite when the insert leaves it
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WORDS_BANK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CAT_ID\" INTEGER," + // 1: CatId
                "\"WORD\" TEXT);"); // 2: Word
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORDS_BANK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WordsBank entity) {
        // A null field is left unbound, so it is stored as NULL.
        stmt.clearBindings();
 
        // The cleared statement starts empty, so a null id, CatId or Word is written as NULL and
        // not as a value left from an earlier entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long CatId = entity.getCatId();
        if (CatId != null) {
            stmt.bindLong(2, CatId);
        }
 
        String Word = entity.getWord();
        if (Word != null) {
            stmt.bindString(3, Word);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first of this entity's columns, read at offset + 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordsBank readEntity(Cursor cursor, int offset) {
        // New instance from the row in column order; NULL columns become null fields.
        WordsBank entity = new WordsBank( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CatId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Word
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordsBank entity, int offset) {
        // Refills an existing instance, overwriting all three fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WordsBank entity, long rowId) {
        // Copies SQLite's assigned row id into the entity so later updates find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordsBank entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true because WordsBank has the setters that updateKeyAfterInsert and the filling
        // readEntity call.
        return true;
    }
    
}
