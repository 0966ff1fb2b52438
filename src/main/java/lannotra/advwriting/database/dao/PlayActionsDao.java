/*
 * Converts PlayActions entities to and from the PLAY_ACTIONS table, using an id key, an integer
 * PLAY_ID, a text ACTION and an integer ACTION_TYPE. Schema helpers, statement binding and cursor
 * reading all share one column order, from offset 0 for _id to offset 3 for ACTION_TYPE. Nothing
 * is bound for a null field, and each read maps SQL NULL back to a Java null.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps PlayActions entities to the PLAY_ACTIONS table, keyed by id.
 */
public class PlayActionsDao extends AbstractDao<PlayActions, Long> {

    public static final String TABLENAME = "PLAY_ACTIONS";

    /**
     * Properties of entity PlayActions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as a plain INTEGER column; the table definition declares no foreign-key
         * constraint on it.
         */
        public final static Property Play_id = new Property(1, Long.class, "Play_id", false, "PLAY_ID");
        public final static Property Action = new Property(2, String.class, "Action", false, "ACTION");
        public final static Property ActionType = new Property(3, Integer.class, "ActionType", false, "ACTION_TYPE");
    }

    public PlayActionsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this class stores no copy of it and does not
     * override attachEntity.
     */
    public PlayActionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order fixes offsets 0 to 3; _id as INTEGER PRIMARY KEY aliases the rowid, so
        // inserts without an id get one generated.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_ACTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PLAY_ID\" INTEGER," + // 1: Play_id
                "\"ACTION\" TEXT," + // 2: Action
                "\"ACTION_TYPE\" INTEGER);"); // 3: ActionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_ACTIONS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlayActions entity) {
        // A null field is left unbound, so it is stored as NULL.
        stmt.clearBindings();
 
        // Bind indexes run from 1 to 4, each one more than the property ordinal, and any null
        // field is left unbound so that it stays NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long Play_id = entity.getPlay_id();
        if (Play_id != null) {
            stmt.bindLong(2, Play_id);
        }
 
        String Action = entity.getAction();
        if (Action != null) {
            stmt.bindString(3, Action);
        }
 
        // The Integer is widened to long for bindLong and is read back with getInt, so the values
        // it holds come back unchanged.
        Integer ActionType = entity.getActionType();
        if (ActionType != null) {
            stmt.bindLong(4, ActionType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null; offset shifts the column read when this table's columns do not
        // start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlayActions readEntity(Cursor cursor, int offset) {
        // The arguments follow the four-argument PlayActions constructor in column order, and each
        // isNull check keeps SQL NULL as null.
        PlayActions entity = new PlayActions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Play_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Action
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // ActionType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayActions entity, int offset) {
        // Overwrites all four fields of the existing entity, so any NULL column clears the old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlay_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActionType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlayActions entity, long rowId) {
        // The generated rowid becomes the entity's id, giving the in-memory object the key of the
        // row just written.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayActions entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class update PLAY_ACTIONS rows in place by their id.
        return true;
    }
    
}
