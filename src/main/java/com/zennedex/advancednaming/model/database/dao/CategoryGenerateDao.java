/*
 * Maps CategoryGenerate objects to rows of CATEGORY_GENERATE for greenDAO's AbstractDao, and
 * serves the child side of a one-to-many link. _queryGenerateOrder_CategoryGenerateList returns
 * the rows whose CAT_ID equals a given parent id, and GenerateOrder.getCategoryGenerateList
 * reaches it through the session. Writes go through bindValues, reads through readKey and the
 * readEntity pair, and each insert ends with updateKeyAfterInsert storing the new row id. Column
 * order, Property ordinals, cursor offsets and bind indexes must stay aligned.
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
 * DAO for table "CATEGORY_GENERATE".
 */
public class CategoryGenerateDao extends AbstractDao<CategoryGenerate, Long> {

    public static final String TABLENAME = "CATEGORY_GENERATE";

    /**
     * Properties of entity CategoryGenerate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subcategory = new Property(1, String.class, "Subcategory", false, "SUBCATEGORY");
        public final static Property EmailCategory = new Property(2, String.class, "EmailCategory", false, "EMAIL_CATEGORY");
        /**
         * Typed as primitive long, unlike the other columns, which is why it is bound and read
         * below without null checks.
         */
        public final static Property CatId = new Property(3, long.class, "CatId", false, "CAT_ID");
    }

    /**
     * Built on first use and then shared by all callers; each call takes its own per-thread copy
     * before setting the parameter.
     */
    private Query<CategoryGenerate> generateOrder_CategoryGenerateListQuery;

    public CategoryGenerateDao(DaoConfig config) {
        super(config);
    }

    public CategoryGenerateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_GENERATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SUBCATEGORY\" TEXT," + // 1: Subcategory
                "\"EMAIL_CATEGORY\" TEXT," + // 2: EmailCategory
                "\"CAT_ID\" INTEGER NOT NULL );"); // 3: CatId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_GENERATE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryGenerate entity) {
        // Clears values left from an earlier use of the statement, so a null Subcategory or
        // EmailCategory is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Subcategory = entity.getSubcategory();
        if (Subcategory != null) {
            stmt.bindString(2, Subcategory);
        }

        String EmailCategory = entity.getEmailCategory();
        if (EmailCategory != null) {
            stmt.bindString(3, EmailCategory);
        }

        // Always bound, so the NOT NULL constraint on CAT_ID holds; a CatId left at its default of
        // 0 is stored as 0.
        stmt.bindLong(4, entity.getCatId());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CategoryGenerate readEntity(Cursor cursor, int offset) {
        // Offset 3 is read without an isNull check because the column is NOT NULL and the field
        // cannot hold null.
        CategoryGenerate entity = new CategoryGenerate( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3) //
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CategoryGenerate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubcategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmailCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCatId(cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(CategoryGenerate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CategoryGenerate entity) {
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

    /** Internal query to resolve the "categoryGenerateList" to-many relationship of GenerateOrder. */
    public List<CategoryGenerate> _queryGenerateOrder_CategoryGenerateList(long CatId) {
        // Locks on the DAO so that two threads arriving at the same time build the shared query
        // only once.
        synchronized (this) {
            if (generateOrder_CategoryGenerateListQuery == null) {
                QueryBuilder<CategoryGenerate> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real CatId is set on each call below.
                queryBuilder.where(Properties.CatId.eq(null));
                generateOrder_CategoryGenerateListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setParameter here does not
        // change the value another thread is about to run with.
        Query<CategoryGenerate> query = generateOrder_CategoryGenerateListQuery.forCurrentThread();
        query.setParameter(0, CatId);
        // A CatId with no matching rows gives an empty list.
        return query.list();
    }

}
