/*
 * Maps ImageState objects to and from rows of a seven-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * reused insert or update statement, the readEntity pair builds or refills an entity from a
 * cursor, and updateKeyAfterInsert copies the new row id back. All of them share the column order
 * of Properties. It keeps no session and resolves no relations.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IMAGE_STATE", keyed by the Long "_id" column.
 */
public class ImageStateDao extends AbstractDao<ImageState, Long> {

    /**
     * Also written out literally in createTable and dropTable, which must stay in step with it.
     */
    public static final String TABLENAME = "IMAGE_STATE";

    /**
     * Properties of entity ImageState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position and cursor offset, and the bind index is ordinal + 1;
         * for example, SessionId has ordinal 6 and bind index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Filename = new Property(1, String.class, "Filename", false, "FILENAME");
        public final static Property Position = new Property(2, Integer.class, "Position", false, "POSITION");
        public final static Property Target = new Property(3, boolean.class, "Target", false, "TARGET");
        public final static Property Clicked = new Property(4, boolean.class, "Clicked", false, "CLICKED");
        public final static Property Index = new Property(5, Integer.class, "Index", false, "INDEX");
        public final static Property SessionId = new Property(6, Long.class, "SessionId", false, "SESSION_ID");
    }


    public ImageStateDao(DaoConfig config) {
        super(config);
    }

    public ImageStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column name is in double quotes, which lets INDEX, an SQL keyword, serve as a
        // column name.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_STATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILENAME\" TEXT," + // 1: Filename
                "\"POSITION\" INTEGER," + // 2: Position
                "\"TARGET\" INTEGER NOT NULL ," + // 3: Target
                "\"CLICKED\" INTEGER NOT NULL ," + // 4: Clicked
                "\"INDEX\" INTEGER," + // 5: Index
                "\"SESSION_ID\" INTEGER);"); // 6: SessionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_STATE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImageState entity) {
        // Clears the previous entity's values, so skipped null fields end up NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Filename = entity.getFilename();
        if (Filename != null) {
            stmt.bindString(2, Filename);
        }

        Integer Position = entity.getPosition();
        if (Position != null) {
            stmt.bindLong(3, Position);
        }
        // Both flags are always bound as 1 or 0 to match their NOT NULL columns.
        stmt.bindLong(4, entity.getTarget() ? 1L: 0L);
        stmt.bindLong(5, entity.getClicked() ? 1L: 0L);

        Integer Index = entity.getIndex();
        if (Index != null) {
            stmt.bindLong(6, Index);
        }

        Long SessionId = entity.getSessionId();
        if (SessionId != null) {
            stmt.bindLong(7, SessionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ImageState readEntity(Cursor cursor, int offset) {
        // Target and Clicked are read without isNull because their columns are NOT NULL; any
        // non-zero value reads as true.
        ImageState entity = new ImageState( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Filename
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Position
                cursor.getShort(offset + 3) != 0, // Target
                cursor.getShort(offset + 4) != 0, // Clicked
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Index
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // SessionId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageState entity, int offset) {
        // Fills an existing instance with the same mapping as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTarget(cursor.getShort(offset + 3) != 0);
        entity.setClicked(cursor.getShort(offset + 4) != 0);
        entity.setIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSessionId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImageState entity, long rowId) {
        // Copies the assigned row id into the entity so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ImageState entity) {
        // A null entity gives a null key.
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
