/*
 * Maps PlaySession objects to and from the PLAY_SESSION table on top of greenDAO's AbstractDao.
 * createTable and dropTable build and remove the table, bindValues fills an insert or update
 * statement, readKey and the two readEntity methods turn a cursor row back into a key or object,
 * and updateKeyAfterInsert writes the new row id into the object. The column positions 0 to 3 in
 * Properties, the CREATE TABLE column list, the bind indices 1 to 4 and the cursor offsets 0 to 3
 * must stay in the same order.
 */
package lannotra.advreading.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps PlaySession entities to PLAY_SESSION. The key is the first column, so it
 * is bound at parameter 1 and read at offset + 0.
 */
public class PlaySessionDao extends AbstractDao<PlaySession, Long> {

    public static final String TABLENAME = "PLAY_SESSION";

    /**
     * Properties of entity PlaySession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeginTimeStamp = new Property(1, long.class, "BeginTimeStamp", false, "BEGIN_TIME_STAMP");
        public final static Property EndDateTimestamp = new Property(2, long.class, "EndDateTimestamp", false, "END_DATE_TIMESTAMP");
        public final static Property ActiveTime = new Property(3, Long.class, "ActiveTime", false, "ACTIVE_TIME");
    }


    public PlaySessionDao(DaoConfig config) {
        super(config);
    }
    
    public PlaySessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BEGIN_TIME_STAMP\" INTEGER NOT NULL ," + // 1: BeginTimeStamp
                "\"END_DATE_TIMESTAMP\" INTEGER NOT NULL ," + // 2: EndDateTimestamp
                "\"ACTIVE_TIME\" INTEGER);"); // 3: ActiveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_SESSION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlaySession entity) {
        // Clearing first makes a skipped parameter bind as NULL rather than keep a value bound
        // earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next row id for the INTEGER
        // PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBeginTimeStamp());
        stmt.bindLong(3, entity.getEndDateTimestamp());
 
        // Only ActiveTime may be null; the two timestamps are primitives and are bound on every
        // call.
        Long ActiveTime = entity.getActiveTime();
        if (ActiveTime != null) {
            stmt.bindLong(4, ActiveTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offsets are relative to the first column of this entity, so the same code works when its
        // columns start later in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlaySession readEntity(Cursor cursor, int offset) {
        PlaySession entity = new PlaySession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // BeginTimeStamp
            cursor.getLong(offset + 2), // EndDateTimestamp
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ActiveTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlaySession entity, int offset) {
        // Overwrites every field of an existing object, in the same column order as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeginTimeStamp(cursor.getLong(offset + 1));
        entity.setEndDateTimestamp(cursor.getLong(offset + 2));
        entity.setActiveTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlaySession entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so an object inserted with a null id
        // carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlaySession entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this entity.
        return true;
    }
    
}
