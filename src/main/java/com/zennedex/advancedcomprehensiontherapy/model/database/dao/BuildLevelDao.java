/*
 * Maps BuildLevel objects to rows of the BUILD_LEVEL table through greenDAO's AbstractDao, keyed
 * by the Long id stored in "_id". Each Properties ordinal fixes a field's column position. That
 * position ties together the CREATE TABLE column order, the bind indexes in bindValues and the
 * cursor offsets in both readEntity methods, so all four must change together. A cached query,
 * localized per thread, lists the rows whose LevelId matches a given parent id.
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

public class BuildLevelDao extends AbstractDao<BuildLevel, Long> {

    public static final String TABLENAME = "BUILD_LEVEL";
    /**
     * Built lazily on first use and then reused; it is checked and assigned inside
     * synchronized(this), so only one thread builds it.
     */
    private Query<BuildLevel> levelNamesBuild_BuildLevelListQuery;

    /**
     * Properties of entity BuildLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column "_id". Each ordinal N is read at cursor offset+N and
         * bound at statement index N+1, e.g. Trial, ordinal 6, is bound at 7 and read at offset+6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sentence = new Property(1, String.class, "Sentence", false, "SENTENCE");
        public final static Property Picture = new Property(2, String.class, "Picture", false, "PICTURE");
        public final static Property ExtraSubject = new Property(3, String.class, "ExtraSubject", false, "EXTRA_SUBJECT");
        public final static Property ExtraVerb = new Property(4, String.class, "ExtraVerb", false, "EXTRA_VERB");
        public final static Property ExtraObjective = new Property(5, String.class, "ExtraObjective", false, "EXTRA_OBJECTIVE");
        public final static Property Trial = new Property(6, Boolean.class, "Trial", false, "TRIAL");
        public final static Property LevelNumber = new Property(7, Integer.class, "LevelNumber", false, "LEVEL_NUMBER");
        public final static Property LevelId = new Property(8, Long.class, "LevelId", false, "LEVEL_ID");
    }


    public BuildLevelDao(DaoConfig config) {
        super(config);
    }

    public BuildLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // where the table already exists does nothing instead of raising an SQL error. The column
        // order here must match the Properties ordinals.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUILD_LEVEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SENTENCE\" TEXT," + // 1: Sentence
                "\"PICTURE\" TEXT," + // 2: Picture
                "\"EXTRA_SUBJECT\" TEXT," + // 3: ExtraSubject
                "\"EXTRA_VERB\" TEXT," + // 4: ExtraVerb
                "\"EXTRA_OBJECTIVE\" TEXT," + // 5: ExtraObjective
                "\"TRIAL\" INTEGER," + // 6: Trial
                "\"LEVEL_NUMBER\" INTEGER," + // 7: LevelNumber
                "\"LEVEL_ID\" INTEGER);"); // 8: LevelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUILD_LEVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BuildLevel entity) {
        // Null fields skip their bind call. Clearing first makes them bind as SQL NULL rather than
        // keep a value left on the statement by an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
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

        String ExtraSubject = entity.getExtraSubject();
        if (ExtraSubject != null) {
            stmt.bindString(4, ExtraSubject);
        }

        String ExtraVerb = entity.getExtraVerb();
        if (ExtraVerb != null) {
            stmt.bindString(5, ExtraVerb);
        }

        String ExtraObjective = entity.getExtraObjective();
        if (ExtraObjective != null) {
            stmt.bindString(6, ExtraObjective);
        }

        Boolean Trial = entity.getTrial();
        if (Trial != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns
            // any non-zero value back into true.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BuildLevel readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before reading because the Cursor getters return primitives,
        // which cannot express null. The offset lets this entity's columns start after other
        // columns in the same row.
        BuildLevel entity = new BuildLevel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Sentence
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Picture
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ExtraSubject
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ExtraVerb
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ExtraObjective
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // Trial
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // LevelNumber
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // LevelId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuildLevel entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping, so references
        // already held to the entity see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSentence(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExtraSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtraVerb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtraObjective(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrial(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLevelNumber(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLevelId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BuildLevel entity, long rowId) {
        // The id column is INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the insert's
        // rowid becomes the new key and is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BuildLevel entity) {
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

    /** Internal query to resolve the "levelNamesBuildList" to-many relationship of LevelNamesBuild. */
    public List<BuildLevel> _queryLevelNamesBuild_BuildLevelList(Long LevelId) {
        // Built once with a null placeholder for LevelId. Each call takes the calling thread's
        // copy through forCurrentThread and sets parameter 0, so threads do not overwrite each
        // other's parameter. Passing 3 lists every BuildLevel whose LevelId is 3; passing null
        // matches no rows, since SQL equality with NULL is never true.
        synchronized (this) {
            if (levelNamesBuild_BuildLevelListQuery == null) {
                QueryBuilder<BuildLevel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LevelId.eq(null));
                levelNamesBuild_BuildLevelListQuery = queryBuilder.build();
            }
        }
        Query<BuildLevel> query = levelNamesBuild_BuildLevelListQuery.forCurrentThread();
        query.setParameter(0, LevelId);
        return query.list();
    }

}
