/*
 * Maps CategoryCreate objects to the CATEGORY_CREATE SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into a
 * prepared statement, and readKey and the two readEntity methods turn a cursor row back into an
 * entity. All of these depend on the same column order, set by the Properties indices. An insert
 * hands the new row id back to the entity through updateKeyAfterInsert, and a lazily built query,
 * run per thread, lists the rows for one CAT_ID.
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
 * DAO for table "CATEGORY_CREATE".
 */
public class CategoryCreateDao extends AbstractDao<CategoryCreate, Long> {

    public static final String TABLENAME = "CATEGORY_CREATE";

    /**
     * Properties of entity CategoryCreate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CatId sits at index 1, so it is bound at position 2 and read at offset + 1, before all
         * the text columns.
         */
        public final static Property CatId = new Property(1, long.class, "CatId", false, "CAT_ID");
        public final static Property Verb = new Property(2, String.class, "Verb", false, "VERB");
        public final static Property Tenses = new Property(3, String.class, "Tenses", false, "TENSES");
        /**
         * The three CorrectWho and three CorrectWhat columns at indices 4 to 9 are independent
         * nullable text columns; nothing here requires any of them to be set.
         */
        public final static Property CorrectWho1 = new Property(4, String.class, "CorrectWho1", false, "CORRECT_WHO1");
        public final static Property CorrectWho2 = new Property(5, String.class, "CorrectWho2", false, "CORRECT_WHO2");
        public final static Property CorrectWho3 = new Property(6, String.class, "CorrectWho3", false, "CORRECT_WHO3");
        public final static Property CorrectWhat1 = new Property(7, String.class, "CorrectWhat1", false, "CORRECT_WHAT1");
        public final static Property CorrectWhat2 = new Property(8, String.class, "CorrectWhat2", false, "CORRECT_WHAT2");
        public final static Property CorrectWhat3 = new Property(9, String.class, "CorrectWhat3", false, "CORRECT_WHAT3");
    }

    /**
     * Created once on the first call of the list query and reused afterwards; callers run it
     * through a per-thread copy.
     */
    private Query<CategoryCreate> categoryCreateOrder_CategoryCreateListQuery;

    public CategoryCreateDao(DaoConfig config) {
        super(config);
    }

    public CategoryCreateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept and no error is raised; with false,
        // execSQL throws when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_CREATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CAT_ID\" INTEGER NOT NULL ," + // 1: CatId
                "\"VERB\" TEXT," + // 2: Verb
                "\"TENSES\" TEXT," + // 3: Tenses
                "\"CORRECT_WHO1\" TEXT," + // 4: CorrectWho1
                "\"CORRECT_WHO2\" TEXT," + // 5: CorrectWho2
                "\"CORRECT_WHO3\" TEXT," + // 6: CorrectWho3
                "\"CORRECT_WHAT1\" TEXT," + // 7: CorrectWhat1
                "\"CORRECT_WHAT2\" TEXT," + // 8: CorrectWhat2
                "\"CORRECT_WHAT3\" TEXT);"); // 9: CorrectWhat3
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_CREATE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryCreate entity) {
        // The prepared statement is reused, so old bindings are cleared first; each null field
        // skipped below is then written as SQL NULL rather than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the primary key unbound when id is null makes SQLite generate the row id, which
        // updateKeyAfterInsert stores back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because CatId is a primitive long; an unset value is stored
        // as 0.
        stmt.bindLong(2, entity.getCatId());

        String Verb = entity.getVerb();
        if (Verb != null) {
            stmt.bindString(3, Verb);
        }

        String Tenses = entity.getTenses();
        if (Tenses != null) {
            stmt.bindString(4, Tenses);
        }

        String CorrectWho1 = entity.getCorrectWho1();
        if (CorrectWho1 != null) {
            stmt.bindString(5, CorrectWho1);
        }

        String CorrectWho2 = entity.getCorrectWho2();
        if (CorrectWho2 != null) {
            stmt.bindString(6, CorrectWho2);
        }

        String CorrectWho3 = entity.getCorrectWho3();
        if (CorrectWho3 != null) {
            stmt.bindString(7, CorrectWho3);
        }

        String CorrectWhat1 = entity.getCorrectWhat1();
        if (CorrectWhat1 != null) {
            stmt.bindString(8, CorrectWhat1);
        }

        String CorrectWhat2 = entity.getCorrectWhat2();
        if (CorrectWhat2 != null) {
            stmt.bindString(9, CorrectWhat2);
        }

        String CorrectWhat3 = entity.getCorrectWhat3();
        if (CorrectWhat3 != null) {
            stmt.bindString(10, CorrectWhat3);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CategoryCreate readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so that SQL NULL becomes a Java null; CatId at
        // offset + 1 is read directly because the column is NOT NULL.
        CategoryCreate entity = new CategoryCreate( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // CatId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Verb
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Tenses
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CorrectWho1
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CorrectWho2
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CorrectWho3
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CorrectWhat1
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CorrectWhat2
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // CorrectWhat3
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CategoryCreate entity, int offset) {
        // Same mapping as the constructor version, applied to an existing object so its fields are
        // refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatId(cursor.getLong(offset + 1));
        entity.setVerb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTenses(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCorrectWho1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCorrectWho2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCorrectWho3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCorrectWhat1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCorrectWhat2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCorrectWhat3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(CategoryCreate entity, long rowId) {
        // After this call the entity carries the id SQLite assigned, so a later update or delete
        // finds the right row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CategoryCreate entity) {
        // A null entity and an entity that has not been inserted both yield null.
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
    
    /** Internal query for the entries whose CatId matches the given id. */
    public List<CategoryCreate> _queryCategoryCreateOrder_CategoryCreateList(long Id) {
        // The lock only protects the one-time build of the shared query; the query runs after the
        // lock is released.
        synchronized (this) {
            if (categoryCreateOrder_CategoryCreateListQuery == null) {
                QueryBuilder<CategoryCreate> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CatId.eq(null));
                categoryCreateOrder_CategoryCreateListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance, so setting parameter 0 to Id cannot disturb another
        // thread's run. For example, Id = 3 lists every row whose CAT_ID is 3, or an empty list if
        // none exist.
        Query<CategoryCreate> query = categoryCreateOrder_CategoryCreateListQuery.forCurrentThread();
        query.setParameter(0, Id);
        return query.list();
    }

}
