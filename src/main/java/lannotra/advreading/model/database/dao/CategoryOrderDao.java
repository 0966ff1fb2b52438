/*
 * Maps CategoryOrder entities to the two-column CATEGORY_ORDER table: an INTEGER PRIMARY KEY _id
 * and a nullable CAT_NAME text column. AbstractDao builds and reads its statements in one column
 * order, which the Properties ordinals, the CREATE TABLE statement, the bind indexes (ordinal plus
 * one) and the cursor offsets all follow. A null field is left unbound on write and comes back as
 * null on read. An insert with a null id gets its key from SQLite's rowid through
 * updateKeyAfterInsert.
 */
package lannotra.advreading.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY_ORDER".
*/
public class CategoryOrderDao extends AbstractDao<CategoryOrder, Long> {

    public static final String TABLENAME = "CATEGORY_ORDER";

    /**
     * Properties of entity CategoryOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key. Its bind index in bindValues is 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatName = new Property(1, String.class, "CatName", false, "CAT_NAME");
    }

    public CategoryOrderDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True gives CREATE TABLE IF NOT EXISTS, which does nothing if the table exists.
        // DaoMaster.OpenHelper passes false, because it only runs on a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CAT_NAME\" TEXT);"); // 1: CatName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_ORDER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryOrder entity) {
        // The statement is reused, so bindings are cleared first; a null CatName then binds as
        // NULL instead of the previous row's name.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid as the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String CatName = entity.getCatName();
        if (CatName != null) {
            stmt.bindString(2, CatName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row; it is 0 unless the
        // query joins other tables first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryOrder readEntity(Cursor cursor, int offset) {
        // CAT_NAME is nullable, so a NULL cell gives a null CatName, not an empty string.
        CategoryOrder entity = new CategoryOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // CatName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryOrder entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CategoryOrder entity, long rowId) {
        // Stores the new rowid on the entity, so getId returns the assigned key right after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryOrder entity) {
        // A null entity yields a null key instead of throwing.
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
