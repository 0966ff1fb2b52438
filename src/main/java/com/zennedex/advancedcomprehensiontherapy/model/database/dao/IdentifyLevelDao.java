/*
 * Maps IdentifyLevel objects to and from rows of a nine-column SQLite table through greenDAO's
 * AbstractDao, with Properties, createTable, bindValues and both readEntity methods sharing one
 * column order. Besides the insert, load and update hooks, it answers the to-many lookup of
 * identify levels by LevelId. It builds that query once and reuses it across calls and threads. It
 * keeps no session and does not override attachEntity, and IdentifyLevel has no relations of its
 * own to load.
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
 * DAO for table "IDENTIFY_LEVEL", keyed by the Long "_id" column.
 */
public class IdentifyLevelDao extends AbstractDao<IdentifyLevel, Long> {

    public static final String TABLENAME = "IDENTIFY_LEVEL";
    /**
     * Cached query for _queryLevelNamesIdentify_IdentifyLevelList; it is created lazily under the
     * DAO's lock and never rebuilt.
     */
    private Query<IdentifyLevel> levelNamesIdentify_IdentifyLevelListQuery;

    /**
     * Properties of entity IdentifyLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position used by createTable and readEntity, and the bind
         * index is ordinal + 1; for example, FoilDifferent has ordinal 5, bind index 6 and is read
         * at offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sentence = new Property(1, String.class, "Sentence", false, "SENTENCE");
        public final static Property Picture = new Property(2, String.class, "Picture", false, "PICTURE");
        public final static Property FoilSame1 = new Property(3, String.class, "FoilSame1", false, "FOIL_SAME1");
        public final static Property FoilSame2 = new Property(4, String.class, "FoilSame2", false, "FOIL_SAME2");
        public final static Property FoilDifferent = new Property(5, String.class, "FoilDifferent", false, "FOIL_DIFFERENT");
        /**
         * Trial is a nullable Boolean here: null is left unbound and stored as NULL, while true
         * and false become 1 and 0.
         */
        public final static Property Trial = new Property(6, Boolean.class, "Trial", false, "TRIAL");
        public final static Property LevelNumber = new Property(7, Integer.class, "LevelNumber", false, "LEVEL_NUMBER");
        public final static Property LevelId = new Property(8, Long.class, "LevelId", false, "LEVEL_ID");
    }


    public IdentifyLevelDao(DaoConfig config) {
        super(config);
    }

    public IdentifyLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IDENTIFY_LEVEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SENTENCE\" TEXT," + // 1: Sentence
                "\"PICTURE\" TEXT," + // 2: Picture
                "\"FOIL_SAME1\" TEXT," + // 3: FoilSame1
                "\"FOIL_SAME2\" TEXT," + // 4: FoilSame2
                "\"FOIL_DIFFERENT\" TEXT," + // 5: FoilDifferent
                "\"TRIAL\" INTEGER," + // 6: Trial
                "\"LEVEL_NUMBER\" INTEGER," + // 7: LevelNumber
                "\"LEVEL_ID\" INTEGER);"); // 8: LevelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IDENTIFY_LEVEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IdentifyLevel entity) {
        // Cleared first so a field that is null for this entity is written as NULL instead of
        // keeping the previous entity's value on the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound _id stays NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Sentence = entity.getSentence();
        if (Sentence != null) {
            stmt.bindString(2, Sentence);
        }

        String Picture = entity.getPicture();
        if (Picture != null) {
            stmt.bindString(3, Picture);
        }

        String FoilSame1 = entity.getFoilSame1();
        if (FoilSame1 != null) {
            stmt.bindString(4, FoilSame1);
        }

        String FoilSame2 = entity.getFoilSame2();
        if (FoilSame2 != null) {
            stmt.bindString(5, FoilSame2);
        }

        String FoilDifferent = entity.getFoilDifferent();
        if (FoilDifferent != null) {
            stmt.bindString(6, FoilDifferent);
        }

        Boolean Trial = entity.getTrial();
        if (Trial != null) {
            stmt.bindLong(7, Trial ? 1L: 0L);
        }

        Integer LevelNumber = entity.getLevelNumber();
        if (LevelNumber != null) {
            stmt.bindLong(8, LevelNumber);
        }

        Long LevelId = entity.getLevelId();
        if (LevelId != null) {
            stmt.bindLong(9, LevelId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public IdentifyLevel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL gives null rather than 0, false or an
        // empty string; for Trial, any non-zero value reads as true.
        IdentifyLevel entity = new IdentifyLevel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Sentence
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Picture
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FoilSame1
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FoilSame2
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FoilDifferent
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // Trial
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // LevelNumber
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // LevelId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IdentifyLevel entity, int offset) {
        // Same mapping as the constructor path, written into an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSentence(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFoilSame1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFoilSame2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFoilDifferent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrial(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLevelNumber(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLevelId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(IdentifyLevel entity, long rowId) {
        // Stores the id SQLite gave the new row so later updates and deletes find it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(IdentifyLevel entity) {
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

    /** Internal query to resolve the "identifyLevelList" to-many relationship of LevelNamesIdentify. */
    public List<IdentifyLevel> _queryLevelNamesIdentify_IdentifyLevelList(Long LevelId) {
        // Only creation is synchronized; once the field is set, callers go straight to
        // forCurrentThread.
        synchronized (this) {
            if (levelNamesIdentify_IdentifyLevelListQuery == null) {
                QueryBuilder<IdentifyLevel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LevelId.eq(null));
                levelNamesIdentify_IdentifyLevelListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by the calling thread, so setting the parameter here
        // does not change a query that another thread is running.
        Query<IdentifyLevel> query = levelNamesIdentify_IdentifyLevelListQuery.forCurrentThread();
        // Parameter 0 sets the value compared with LEVEL_ID, the only where condition.
        query.setParameter(0, LevelId);
        // Runs the query and loads every matching row into a list; a LevelId that matches no row
        // gives an empty list.
        return query.list();
    }

}
