/*
 * Maps Passages entities to the PASSAGES table through greenDAO's AbstractDao. One column order
 * ties together the Properties ordinals, the CREATE TABLE statement, the bind indexes (ordinal
 * plus one) in bindValues and the cursor offsets in both readEntity methods. Every column but _id
 * is nullable. bindValues leaves null fields unbound after clearing the reused statement, and both
 * readers check isNull before reading. The two Boolean fields are stored in INTEGER columns as 1
 * or 0 and read back as nonzero-is-true. An insert with a null id takes SQLite's rowid as its key.
 */
package lannotra.advreading.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PASSAGES".
*/
public class PassagesDao extends AbstractDao<Passages, Long> {

    public static final String TABLENAME = "PASSAGES";

    /**
     * Properties of entity Passages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is INTEGER PRIMARY KEY, so it is SQLite's rowid and is filled in automatically when
         * bound as NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property FileName = new Property(2, String.class, "FileName", false, "FILE_NAME");
        public final static Property Level = new Property(3, Integer.class, "Level", false, "LEVEL");
        /**
         * Declared Boolean, but the LITE column is INTEGER; the conversion to and from 1 or 0
         * happens in bindValues and readEntity.
         */
        public final static Property Lite = new Property(4, Boolean.class, "Lite", false, "LITE");
        public final static Property Selected = new Property(5, Boolean.class, "Selected", false, "SELECTED");
        /**
         * The CREATE TABLE statement puts no constraint on this column; it is a plain nullable
         * INTEGER.
         */
        public final static Property CategoryId = new Property(6, Long.class, "CategoryId", false, "CATEGORY_ID");
        public final static Property WordsCount = new Property(7, Integer.class, "WordsCount", false, "WORDS_COUNT");
    }

    public PassagesDao(DaoConfig config) {
        super(config);
    }
    
    public PassagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True gives CREATE TABLE IF NOT EXISTS, a no-op on an existing table. False makes SQLite
        // report an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PASSAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: Name
                "\"FILE_NAME\" TEXT," + // 2: FileName
                "\"LEVEL\" INTEGER," + // 3: Level
                "\"LITE\" INTEGER," + // 4: Lite
                "\"SELECTED\" INTEGER," + // 5: Selected
                "\"CATEGORY_ID\" INTEGER," + // 6: CategoryId
                "\"WORDS_COUNT\" INTEGER);"); // 7: WordsCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSAGES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Passages entity) {
        // The statement is reused across inserts, and null fields are skipped below. Clearing
        // first makes them NULL instead of leaving the previous entity's values bound.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid, which
        // updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(3, FileName);
        }
 
        // The Integer is unboxed and widened to long for bindLong, at index 4 for ordinal 3.
        Integer Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(4, Level);
        }
 
        Boolean Lite = entity.getLite();
        if (Lite != null) {
            // True binds 1 and false binds 0. A null Lite is not bound, so the cell is NULL.
            stmt.bindLong(5, Lite ? 1L: 0L);
        }
 
        Boolean Selected = entity.getSelected();
        if (Selected != null) {
            stmt.bindLong(6, Selected ? 1L: 0L);
        }
 
        Long CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(7, CategoryId);
        }
 
        Integer WordsCount = entity.getWordsCount();
        if (WordsCount != null) {
            // Last bind, index 8 for ordinal 7.
            stmt.bindLong(8, WordsCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; it is 0 for a plain load
        // and larger in joins.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Passages readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. For the two flag columns a stored 1 gives true, 0 gives
        // false and NULL gives null.
        Passages entity = new Passages( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FileName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Level
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // Lite
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // Selected
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // CategoryId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // WordsCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Passages entity, int offset) {
        // Refills an existing instance with the same offsets and conversions as the constructing
        // readEntity; the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // getShort(...) != 0 turns any nonzero value into true. The isNull check runs first so
        // that NULL stays null instead of becoming false.
        entity.setLite(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setSelected(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCategoryId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWordsCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Passages entity, long rowId) {
        // rowId is the new row's rowid and equals _id. An entity inserted with a null id into an
        // empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Passages entity) {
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
        // Returns true; every column has a setter, and the three-argument readEntity relies on
        // those setters.
        return true;
    }
    
}
