/*
 * Converts MatchFoils entities to and from the MATCH_FOILS table in the same way MatchDao does for
 * MATCH, with an id key followed by five TEXT columns. createTable and dropTable manage the
 * schema, bindValues writes an entity, and the two readEntity methods rebuild it from a cursor,
 * all using one shared column order. Unlike MatchDao, this class keeps no session of its own and
 * does not override attachEntity.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps MatchFoils entities to the MATCH_FOILS table, keyed by id.
 */
public class MatchFoilsDao extends AbstractDao<MatchFoils, Long> {

    /**
     * Used quoted in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "MATCH_FOILS";

    /**
     * Properties of entity MatchFoils.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset of its column and one less than its bind index, so Id
         * is at offset 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "Category", false, "CATEGORY");
        public final static Property Letter = new Property(2, String.class, "Letter", false, "LETTER");
        public final static Property EasyFoil = new Property(3, String.class, "EasyFoil", false, "EASY_FOIL");
        public final static Property MediumFoil = new Property(4, String.class, "MediumFoil", false, "MEDIUM_FOIL");
        public final static Property HardFoil = new Property(5, String.class, "HardFoil", false, "HARD_FOIL");
    }

    public MatchFoilsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this class stores no copy of it.
     */
    public MatchFoilsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing MATCH_FOILS table is left as it is instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the rowid, and the column order here fixes offsets 0
        // to 5 used by readKey and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_FOILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: Category
                "\"LETTER\" TEXT," + // 2: Letter
                "\"EASY_FOIL\" TEXT," + // 3: EasyFoil
                "\"MEDIUM_FOIL\" TEXT," + // 4: MediumFoil
                "\"HARD_FOIL\" TEXT);"); // 5: HardFoil
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_FOILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MatchFoils entity) {
        // A null field is left unbound, so it is stored as NULL.
        stmt.clearBindings();
 
        // Bindings are cleared first so that no value from an earlier entity remains on the reused
        // statement; a null id leaves _id unbound, and SQLite then assigns a rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(2, Category);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(3, Letter);
        }
 
        String EasyFoil = entity.getEasyFoil();
        if (EasyFoil != null) {
            stmt.bindString(4, EasyFoil);
        }
 
        String MediumFoil = entity.getMediumFoil();
        if (MediumFoil != null) {
            stmt.bindString(5, MediumFoil);
        }
 
        // HardFoil is the last column, so it binds at index 6.
        String HardFoil = entity.getHardFoil();
        if (HardFoil != null) {
            stmt.bindString(6, HardFoil);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key, and offset shifts every read when this table's columns do
        // not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MatchFoils readEntity(Cursor cursor, int offset) {
        // The arguments follow the six-argument MatchFoils constructor, which uses the same order
        // as the table columns.
        MatchFoils entity = new MatchFoils( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Letter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EasyFoil
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MediumFoil
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // HardFoil
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MatchFoils entity, int offset) {
        // Overwrites every field of the given entity, so a field whose column is NULL becomes null
        // rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLetter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEasyFoil(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediumFoil(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHardFoil(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MatchFoils entity, long rowId) {
        // Stores the generated rowid as the entity's id, and that id is the key getKey returns
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MatchFoils entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class update MatchFoils rows in place by their id.
        return true;
    }
    
}
