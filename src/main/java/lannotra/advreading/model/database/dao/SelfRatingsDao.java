/*
 * Maps SelfRatings entities to the three-column SELF_RATINGS table through greenDAO's AbstractDao:
 * the key, the owning result id and the rating. bindValues and both readEntity forms share the
 * column order fixed by Properties, and an insert copies the assigned row id back into the entity.
 * Unlike the other DAOs, it keeps no session field and does not override attachEntity, which
 * matches SelfRatings having no session methods. _queryResults_SelfRatingsList serves
 * Results.getSelfRatingsList by returning the ratings whose RESULT_ID equals a given result id.
 */
package lannotra.advreading.model.database.dao;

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
 * DAO for table "SELF_RATINGS".
*/
public class SelfRatingsDao extends AbstractDao<SelfRatings, Long> {

    public static final String TABLENAME = "SELF_RATINGS";

    /**
     * Properties of entity SelfRatings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset + n and to statement parameter n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResultId = new Property(1, Long.class, "ResultId", false, "RESULT_ID");
        public final static Property Rating = new Property(2, Integer.class, "Rating", false, "RATING");
    }

    /**
     * Query built on first use and shared across threads; each call works on its own thread copy.
     */
    private Query<SelfRatings> results_SelfRatingsListQuery;

    public SelfRatingsDao(DaoConfig config) {
        super(config);
    }
    
    public SelfRatingsDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed only to the base class, and no field here keeps it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the SQLite row id, so an unset id is filled in on
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SELF_RATINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RESULT_ID\" INTEGER," + // 1: ResultId
                "\"RATING\" INTEGER);"); // 2: Rating
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELF_RATINGS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SelfRatings entity) {
        // Cleared because the statement is reused, so that a null ResultId or Rating goes in as
        // NULL rather than as the last bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long ResultId = entity.getResultId();
        if (ResultId != null) {
            stmt.bindLong(2, ResultId);
        }
 
        Integer Rating = entity.getRating();
        if (Rating != null) {
            stmt.bindLong(3, Rating);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SelfRatings readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields instead of the 0 that getLong and getInt would return.
        SelfRatings entity = new SelfRatings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ResultId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // Rating
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SelfRatings entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResultId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRating(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SelfRatings entity, long rowId) {
        // Writes the assigned row id back. For example, a rating built with the two-argument
        // constructor gains its id here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SelfRatings entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Internal query to resolve the "selfRatingsList" to-many relationship of Results.
     */
    public List<SelfRatings> _queryResults_SelfRatingsList(Long resultId) {
        // Only the first call builds the query, and eq(null) reserves parameter 0 for the result
        // id.
        synchronized (this) {
            if (results_SelfRatingsListQuery == null) {
                QueryBuilder<SelfRatings> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ResultId.eq(null));
                results_SelfRatingsListQuery = queryBuilder.build();
            }
        }
        Query<SelfRatings> query = results_SelfRatingsListQuery.forCurrentThread();
        // Binds the result id, which Results passes from its own id.
        query.setParameter(0, resultId);
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, marking these entities as updatable for the base DAO.
        return true;
    }
    
}
