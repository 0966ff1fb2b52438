/*
 * Maps CategoryCompare objects to the CATEGORY_COMPARE SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable manage the schema, bindValues copies an entity
 * into an insert or update statement, and readKey and readEntity rebuild entities from cursor
 * rows. All of them rely on the one column order that the Properties indices give. After an insert
 * the generated row id is written back into the entity, and a query built once and run per thread
 * returns the rows whose CAT_ID equals a given id.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "CATEGORY_COMPARE".
 */
public class CategoryCompareDao extends AbstractDao<CategoryCompare, Long> {

    public static final String TABLENAME = "CATEGORY_COMPARE";

    /**
     * Properties of entity CategoryCompare.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: cursor reads use offset plus that
         * index and statement binds use that index plus one, so reordering these entries or the
         * CREATE TABLE columns breaks both paths.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Photo1 = new Property(1, String.class, "Photo1", false, "PHOTO1");
        public final static Property Word1 = new Property(2, String.class, "Word1", false, "WORD1");
        public final static Property Photo2 = new Property(3, String.class, "Photo2", false, "PHOTO2");
        public final static Property Word2 = new Property(4, String.class, "Word2", false, "WORD2");
        public final static Property OriginalCategory = new Property(5, String.class, "OriginalCategory", false, "ORIGINAL_CATEGORY");
        public final static Property Title = new Property(6, String.class, "Title", false, "TITLE");
        public final static Property CatId = new Property(7, long.class, "CatId", false, "CAT_ID");
    }

    /**
     * Built on first use inside the synchronized block and then shared; each call runs it through
     * a per-thread copy.
     */
    private Query<CategoryCompare> compareOrder_CategoryCompareListQuery;

    public CategoryCompareDao(DaoConfig config) {
        super(config);
    }

    public CategoryCompareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone, so a repeated call does not fail;
        // with false, execSQL throws if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_COMPARE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PHOTO1\" TEXT," + // 1: Photo1
                "\"WORD1\" TEXT," + // 2: Word1
                "\"PHOTO2\" TEXT," + // 3: Photo2
                "\"WORD2\" TEXT," + // 4: Word2
                "\"ORIGINAL_CATEGORY\" TEXT," + // 5: OriginalCategory
                "\"TITLE\" TEXT," + // 6: Title
                "\"CAT_ID\" INTEGER NOT NULL );"); // 7: CatId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_COMPARE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryCompare entity) {
        // The statement is reused across entities, so the previous entity's bindings are cleared
        // first; any field skipped below because it is null then goes in as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY unbound, so SQLite assigns the next row id,
        // which updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Photo1 = entity.getPhoto1();
        if (Photo1 != null) {
            stmt.bindString(2, Photo1);
        }
 
        String Word1 = entity.getWord1();
        if (Word1 != null) {
            stmt.bindString(3, Word1);
        }
 
        String Photo2 = entity.getPhoto2();
        if (Photo2 != null) {
            stmt.bindString(4, Photo2);
        }
 
        String Word2 = entity.getWord2();
        if (Word2 != null) {
            stmt.bindString(5, Word2);
        }
 
        String OriginalCategory = entity.getOriginalCategory();
        if (OriginalCategory != null) {
            stmt.bindString(6, OriginalCategory);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(7, Title);
        }
        // CatId is a primitive long and is bound unconditionally; an entity whose CatId was never
        // set is stored with 0.
        stmt.bindLong(8, entity.getCatId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryCompare readEntity(Cursor cursor, int offset) {
        // CatId at offset + 7 is read without a null check because the column is declared NOT
        // NULL.
        CategoryCompare entity = new CategoryCompare( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Photo1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Word1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Photo2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Word2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // OriginalCategory
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Title
            cursor.getLong(offset + 7) // CatId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryCompare entity, int offset) {
        // Uses the same column mapping as the constructor-based readEntity, but overwrites an
        // existing object's fields instead of allocating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoto1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWord1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWord2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginalCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCatId(cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CategoryCompare entity, long rowId) {
        // Keeps the object and the row in step: after this, getKey returns the row id SQLite
        // assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryCompare entity) {
        // Returns null both for a null entity and for one whose id has not yet been assigned by an
        // insert.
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
    
    /** Internal query for the entries whose CatId matches the given id. */
    public List<CategoryCompare> _queryCompareOrder_CategoryCompareList(long Id) {
        // The lock guards only the one-time build of the shared query; running it happens outside
        // the lock.
        synchronized (this) {
            if (compareOrder_CategoryCompareListQuery == null) {
                QueryBuilder<CategoryCompare> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CatId.eq(null));
                compareOrder_CategoryCompareListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting parameter 0 here
        // cannot change a query another thread is running. For example, Id = 5 returns every row
        // with CAT_ID = 5, or an empty list when none match.
        Query<CategoryCompare> query = compareOrder_CategoryCompareListQuery.forCurrentThread();
        query.setParameter(0, Id);
        return query.list();
    }

}
