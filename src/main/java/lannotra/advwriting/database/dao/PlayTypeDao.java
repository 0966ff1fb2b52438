/*
 * Maps PlayType objects to rows of the PLAY_TYPE SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id in the _id column. The static methods create and drop the table. bindValues
 * writes the ten fields in column order, and readKey and the readEntity methods read them back by
 * cursor offset. The key is the ninth column, not the first, so the table definition, the bind
 * indices, the cursor offsets and the Properties ordinals all have to stay in step.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table PLAY_TYPE.
*/
public class PlayTypeDao extends AbstractDao<PlayType, Long> {

    public static final String TABLENAME = "PLAY_TYPE";

    public PlayTypeDao(DaoConfig config) {
        super(config);
    }

    public PlayTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is absent; with it, dropping a
        // missing table does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_TYPE\"";
        db.execSQL(sql);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, an existing table and its rows are left unchanged rather than causing
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, it is the SQLite rowid, so a row inserted
        // with no bound id receives the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_TYPE\" (" + //
                "\"GOT_CORRECT\" INTEGER," + // 0: GotCorrect
                "\"HINT_USED\" INTEGER," + // 1: HintUsed
                "\"HINT_VISIBLE\" INTEGER," + // 2: HintVisible
                "\"REPEAT_USED\" INTEGER," + // 3: RepeatUsed
                "\"REPEAT_SLOWLY_USED\" INTEGER," + // 4: RepeatSlowlyUsed
                "\"ACTIVE_TIME\" INTEGER," + // 5: ActiveTime
                "\"PLAY_ID\" INTEGER," + // 6: playId
                "\"CAT_ID\" INTEGER," + // 7: catId
                "\"_id\" INTEGER PRIMARY KEY ," + // 8: id
                "\"CHECK_OVERLAY_SHOWED\" INTEGER);"); // 9: checkOverlayShowed
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayType entity) {
        // The statement is reused, so clearing it makes each null field below stay unbound and be
        // stored as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Boolean GotCorrect = entity.getGotCorrect();
        if (GotCorrect != null) {
            // Booleans are stored as 1 or 0 at the bind index, which is the ordinal plus one;
            // GotCorrect at ordinal 0 goes to parameter 1.
            stmt.bindLong(1, GotCorrect ? 1L: 0L);
        }
 
        Boolean HintUsed = entity.getHintUsed();
        if (HintUsed != null) {
            stmt.bindLong(2, HintUsed ? 1L: 0L);
        }
 
        Boolean HintVisible = entity.getHintVisible();
        if (HintVisible != null) {
            stmt.bindLong(3, HintVisible ? 1L: 0L);
        }
 
        Boolean RepeatUsed = entity.getRepeatUsed();
        if (RepeatUsed != null) {
            stmt.bindLong(4, RepeatUsed ? 1L: 0L);
        }
 
        Boolean RepeatSlowlyUsed = entity.getRepeatSlowlyUsed();
        if (RepeatSlowlyUsed != null) {
            stmt.bindLong(5, RepeatSlowlyUsed ? 1L: 0L);
        }
 
        Long ActiveTime = entity.getActiveTime();
        if (ActiveTime != null) {
            stmt.bindLong(6, ActiveTime);
        }
 
        Long playId = entity.getPlayId();
        if (playId != null) {
            stmt.bindLong(7, playId);
        }
 
        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(8, catId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // The id binds at parameter 9 because it is ordinal 8. Leaving it unbound when it is
            // null lets SQLite assign the key on insert.
            stmt.bindLong(9, id);
        }
 
        Boolean checkOverlayShowed = entity.getCheckOverlayShowed();
        if (checkOverlayShowed != null) {
            stmt.bindLong(10, checkOverlayShowed ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset 8; with offset 0, for example, it is read from cursor column 8.
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public PlayType readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, so SQL NULL becomes a null field. A
        // nonzero short becomes true and 0 becomes false.
        PlayType entity = new PlayType( //
            cursor.isNull(offset + 0) ? null : cursor.getShort(offset + 0) != 0, // GotCorrect
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // HintUsed
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // HintVisible
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // RepeatUsed
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // RepeatSlowlyUsed
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ActiveTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // playId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // catId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // id
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // checkOverlayShowed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayType entity, int offset) {
        // Overwrites every field of the given entity, the id included, using the same offsets as
        // the constructor path.
        entity.setGotCorrect(cursor.isNull(offset + 0) ? null : cursor.getShort(offset + 0) != 0);
        entity.setHintUsed(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setHintVisible(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setRepeatUsed(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setRepeatSlowlyUsed(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setActiveTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPlayId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCatId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCheckOverlayShowed(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlayType entity, long rowId) {
        // Stores the rowid of the new row as the entity's id, so later updates and deletes of that
        // object address the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayType entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update and refresh PlayType rows.
        return true;
    }
    
    /** Properties of entity PlayType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals must match the createTable column positions and the cursor offsets above;
         * only Id, at ordinal 8, is marked as the primary key.
         */
        public final static Property GotCorrect = new Property(0, Boolean.class, "GotCorrect", false, "GOT_CORRECT");
        public final static Property HintUsed = new Property(1, Boolean.class, "HintUsed", false, "HINT_USED");
        public final static Property HintVisible = new Property(2, Boolean.class, "HintVisible", false, "HINT_VISIBLE");
        public final static Property RepeatUsed = new Property(3, Boolean.class, "RepeatUsed", false, "REPEAT_USED");
        public final static Property RepeatSlowlyUsed = new Property(4, Boolean.class, "RepeatSlowlyUsed", false, "REPEAT_SLOWLY_USED");
        public final static Property ActiveTime = new Property(5, Long.class, "ActiveTime", false, "ACTIVE_TIME");
        public final static Property PlayId = new Property(6, Long.class, "playId", false, "PLAY_ID");
        public final static Property CatId = new Property(7, Long.class, "catId", false, "CAT_ID");
        public final static Property Id = new Property(8, Long.class, "id", true, "_id");
        public final static Property CheckOverlayShowed = new Property(9, Boolean.class, "checkOverlayShowed", false, "CHECK_OVERLAY_SHOWED");
    };

}
