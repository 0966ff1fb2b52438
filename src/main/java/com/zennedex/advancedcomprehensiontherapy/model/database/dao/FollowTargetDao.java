/*
 * Maps FollowTarget objects to the FOLLOW_TARGET table for the greenDAO AbstractDao base class,
 * and answers the to-many lookup that FollowTrialInfo.getFollowTargetList uses to load the targets
 * of one trial by TRIAL_ID. Columns are ordered id, params, info, picture, trial id, and that
 * order must match across Properties, the CREATE TABLE list, bindValues and readEntity. The one
 * piece of instance state is a cached query, built once and then reused by every thread.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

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
 * DAO for table "FOLLOW_TARGET".
*/
public class FollowTargetDao extends AbstractDao<FollowTarget, Long> {

    public static final String TABLENAME = "FOLLOW_TARGET";

    /**
     * Properties of entity FollowTarget.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetParams = new Property(1, String.class, "TargetParams", false, "TARGET_PARAMS");
        public final static Property TargetInfo = new Property(2, String.class, "TargetInfo", false, "TARGET_INFO");
        public final static Property Picture = new Property(3, String.class, "Picture", false, "PICTURE");
        /**
         * TrialId holds the owning trial's id and is the column the relation query filters on.
         */
        public final static Property TrialId = new Property(4, Long.class, "TrialId", false, "TRIAL_ID");
    }

    /**
     * Built lazily on the first relation lookup and reused afterwards; only the parameter value
     * changes between calls.
     */
    private Query<FollowTarget> followTrialInfo_FollowTargetListQuery;

    public FollowTargetDao(DaoConfig config) {
        super(config);
    }
    
    public FollowTargetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TRIAL_ID is a plain INTEGER column, so SQLite neither checks it against a trial row nor
        // indexes it.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_TARGET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TARGET_PARAMS\" TEXT," + // 1: TargetParams
                "\"TARGET_INFO\" TEXT," + // 2: TargetInfo
                "\"PICTURE\" TEXT," + // 3: Picture
                "\"TRIAL_ID\" INTEGER" + // 4: TrialId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_TARGET\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FollowTarget entity) {
        // Clearing first keeps values bound on an earlier call from leaking into fields that are
        // null this time; null fields stay NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are 1-based, so each field binds at its Properties ordinal plus
            // one; TrialId, ordinal 4, binds at 5.
            stmt.bindLong(1, id);
        }
 
        String TargetParams = entity.getTargetParams();
        if (TargetParams != null) {
            stmt.bindString(2, TargetParams);
        }
 
        String TargetInfo = entity.getTargetInfo();
        if (TargetInfo != null) {
            stmt.bindString(3, TargetInfo);
        }
 
        String Picture = entity.getPicture();
        if (Picture != null) {
            stmt.bindString(4, Picture);
        }
 
        Long TrialId = entity.getTrialId();
        if (TrialId != null) {
            stmt.bindLong(5, TrialId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowTarget readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, with NULL kept as null; the arguments follow the
        // five-argument constructor's order.
        FollowTarget entity = new FollowTarget( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TargetParams
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TargetInfo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Picture
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // TrialId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowTarget entity, int offset) {
        // Fills an existing object in place, with the same offsets as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetParams(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicture(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrialId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FollowTarget entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so targets built by the array
        // constructor carry their key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FollowTarget entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Internal query to resolve the "followTargetList" to-many relationship of FollowTrialInfo. */
    public List<FollowTarget> _queryFollowTrialInfo_FollowTargetList(Long TrialId) {
        // Locking only the lazy build makes sure two threads calling at once cannot both build and
        // store a query.
        synchronized (this) {
            if (followTrialInfo_FollowTargetListQuery == null) {
                QueryBuilder<FollowTarget> queryBuilder = queryBuilder();
                // eq(null) only creates the TRIAL_ID parameter slot; the actual value is set per
                // call below.
                queryBuilder.where(Properties.TrialId.eq(null));
                followTrialInfo_FollowTargetListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query, so setting the
        // parameter here cannot change what another thread's call is running.
        Query<FollowTarget> query = followTrialInfo_FollowTargetListQuery.forCurrentThread();
        query.setParameter(0, TrialId);
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write the inserted row id back through
        // updateKeyAfterInsert.
        return true;
    }
    
}
