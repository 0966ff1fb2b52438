/*
 * Maps DescribeData objects to rows of DESCRIBE_DATA for greenDAO's AbstractDao and answers the
 * child-side lookup of a one-to-many link by CAT_ID. bindValues writes an entity into a statement,
 * readKey and the readEntity pair read a row back from a cursor at a caller-given offset, and
 * updateKeyAfterInsert stores the new row id. _queryCategoryDescribeOrder_DescribeDataList builds
 * one filtered query lazily, then reuses it with a per-thread copy and a fresh parameter on each
 * call. Property ordinals, column order, cursor offsets and bind indexes must stay aligned.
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
 * DAO for table "DESCRIBE_DATA".
 */
public class DescribeDataDao extends AbstractDao<DescribeData, Long> {

    public static final String TABLENAME = "DESCRIBE_DATA";

    /**
     * Properties of entity DescribeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageName = new Property(1, String.class, "ImageName", false, "IMAGE_NAME");
        public final static Property Answer = new Property(2, String.class, "Answer", false, "ANSWER");
        public final static Property OriginalCategory = new Property(3, String.class, "OriginalCategory", false, "ORIGINAL_CATEGORY");
        /**
         * The only column typed as primitive long, which is why bindValues and readEntity handle
         * it without null checks.
         */
        public final static Property CatId = new Property(4, long.class, "CatId", false, "CAT_ID");
    }

    /**
     * Null until the first relation lookup builds it; after that it is shared by every caller and
     * thread.
     */
    private Query<DescribeData> categoryDescribeOrder_DescribeDataListQuery;

    public DescribeDataDao(DaoConfig config) {
        super(config);
    }

    public DescribeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Three nullable TEXT columns and a NOT NULL CAT_ID; inserting a row with no CAT_ID value
        // would be rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"DESCRIBE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGE_NAME\" TEXT," + // 1: ImageName
                "\"ANSWER\" TEXT," + // 2: Answer
                "\"ORIGINAL_CATEGORY\" TEXT," + // 3: OriginalCategory
                "\"CAT_ID\" INTEGER NOT NULL );"); // 4: CatId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESCRIBE_DATA\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DescribeData entity) {
        // Clears values from an earlier use of the statement, so a null ImageName, Answer or
        // OriginalCategory becomes NULL rather than a stale string.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ImageName = entity.getImageName();
        if (ImageName != null) {
            stmt.bindString(2, ImageName);
        }

        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(3, Answer);
        }

        String OriginalCategory = entity.getOriginalCategory();
        if (OriginalCategory != null) {
            stmt.bindString(4, OriginalCategory);
        }

        // Always bound, since the field is a primitive; a CatId left at 0 is stored as 0.
        stmt.bindLong(5, entity.getCatId());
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
    public DescribeData readEntity(Cursor cursor, int offset) {
        // Offset 4 is read without an isNull check because CAT_ID is declared NOT NULL and the
        // field cannot hold null.
        DescribeData entity = new DescribeData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getLong(offset + 4) //
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DescribeData entity, int offset) {
        // Refreshes an existing object in place using the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginalCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCatId(cursor.getLong(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(DescribeData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DescribeData entity) {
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

    /** Internal query to resolve the "describeDataList" to-many relationship of CategoryDescribeOrder. */
    public List<DescribeData> _queryCategoryDescribeOrder_DescribeDataList(long CatId) {
        // The lock makes concurrent first calls build the query only once.
        synchronized (this) {
            if (categoryDescribeOrder_DescribeDataListQuery == null) {
                QueryBuilder<DescribeData> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call supplies the real CatId through
                // setParameter below.
                queryBuilder.where(Properties.CatId.eq(null));
                categoryDescribeOrder_DescribeDataListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by this thread, so setting its parameter
        // cannot change another thread's in-flight lookup.
        Query<DescribeData> query = categoryDescribeOrder_DescribeDataListQuery.forCurrentThread();
        query.setParameter(0, CatId);
        // Returns an empty list when no row has this CatId.
        return query.list();
    }

}
