/*
 * Maps PlayMatch objects to rows of the PLAY_MATCH SQLite table through greenDAO's AbstractDao.
 * AbstractDao calls bindValues to fill insert and update statements, and readKey or readEntity to
 * turn cursor rows back into objects. The column order is written down four times: the Properties
 * ordinals, the CREATE TABLE text, the bind indices and the cursor offsets. All four must stay in
 * step, and the key sits at position 13 rather than first. After an insert, updateKeyAfterInsert
 * writes the new row id back into the entity, and a lazily built, cached query looks rows up by
 * that id.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PlayMatchDao extends AbstractDao<PlayMatch, Long> {

    public static final String TABLENAME = "PLAY_MATCH";

    /**
     * Properties of entity PlayMatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues; for example, Difficulty is
         * ordinal 6, read at offset + 6 and bound at index 7.
         */
        public final static Property ClickedItems = new Property(0, String.class, "ClickedItems", false, "CLICKED_ITEMS");
        public final static Property GotCorrect = new Property(1, Boolean.class, "GotCorrect", false, "GOT_CORRECT");
        public final static Property HintUsed = new Property(2, Boolean.class, "HintUsed", false, "HINT_USED");
        public final static Property RepeatUsed = new Property(3, Boolean.class, "RepeatUsed", false, "REPEAT_USED");
        public final static Property ImageHintVisible = new Property(4, Boolean.class, "ImageHintVisible", false, "IMAGE_HINT_VISIBLE");
        public final static Property TextHintVisible = new Property(5, Boolean.class, "TextHintVisible", false, "TEXT_HINT_VISIBLE");
        public final static Property Difficulty = new Property(6, Integer.class, "Difficulty", false, "DIFFICULTY");
        public final static Property TextHintUsed = new Property(7, Boolean.class, "TextHintUsed", false, "TEXT_HINT_USED");
        public final static Property SoundHintUsed = new Property(8, Boolean.class, "SoundHintUsed", false, "SOUND_HINT_USED");
        public final static Property ActiveTime = new Property(9, Long.class, "ActiveTime", false, "ACTIVE_TIME");
        public final static Property TargetPosition = new Property(10, Integer.class, "TargetPosition", false, "TARGET_POSITION");
        public final static Property Foils = new Property(11, String.class, "Foils", false, "FOILS");
        public final static Property PlayId = new Property(12, Long.class, "playId", false, "PLAY_ID");
        /**
         * The fourth argument true marks this as the primary key; it maps to the _id column at
         * ordinal 13, which is why readKey reads offset + 13.
         */
        public final static Property Id = new Property(13, Long.class, "id", true, "_id");
        public final static Property LastUsedCue = new Property(14, Integer.class, "lastUsedCue", false, "LAST_USED_CUE");
        public final static Property CatId = new Property(15, Long.class, "catId", false, "CAT_ID");
    }

    /**
     * Cached query shared by all threads; it stays null until the first _queryMatch_PlayMatchList
     * call builds it under the instance lock.
     */
    private Query<PlayMatch> match_PlayMatchListQuery;

    public PlayMatchDao(DaoConfig config) {
        super(config);
    }
    
    public PlayMatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PLAY_MATCH", so
        // running it against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries NOT NULL, so every field may be stored as NULL, matching the nullable
        // wrapper types read back in readEntity; booleans are stored as INTEGER 1 or 0. Because
        // _id is INTEGER PRIMARY KEY, SQLite treats it as the row id and assigns one when a NULL
        // id is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_MATCH\" (" + //
                "\"CLICKED_ITEMS\" TEXT," + // 0: ClickedItems
                "\"GOT_CORRECT\" INTEGER," + // 1: GotCorrect
                "\"HINT_USED\" INTEGER," + // 2: HintUsed
                "\"REPEAT_USED\" INTEGER," + // 3: RepeatUsed
                "\"IMAGE_HINT_VISIBLE\" INTEGER," + // 4: ImageHintVisible
                "\"TEXT_HINT_VISIBLE\" INTEGER," + // 5: TextHintVisible
                "\"DIFFICULTY\" INTEGER," + // 6: Difficulty
                "\"TEXT_HINT_USED\" INTEGER," + // 7: TextHintUsed
                "\"SOUND_HINT_USED\" INTEGER," + // 8: SoundHintUsed
                "\"ACTIVE_TIME\" INTEGER," + // 9: ActiveTime
                "\"TARGET_POSITION\" INTEGER," + // 10: TargetPosition
                "\"FOILS\" TEXT," + // 11: Foils
                "\"PLAY_ID\" INTEGER," + // 12: playId
                "\"_id\" INTEGER PRIMARY KEY, " + // 13: id
                "\"LAST_USED_CUE\" INTEGER," + // 14: lastUsedCue
                "\"CAT_ID\" INTEGER" + // 15: catId
                "  );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_MATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayMatch entity) {
        // The statement is reused across entities, so clearing first makes every parameter skipped
        // below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above each Property ordinal; a null field is simply left
        // unbound and so is stored as NULL.
        String ClickedItems = entity.getClickedItems();
        if (ClickedItems != null) {
            stmt.bindString(1, ClickedItems);
        }
 
        Boolean GotCorrect = entity.getGotCorrect();
        if (GotCorrect != null) {
            // Booleans become 1 or 0; for example, GotCorrect true binds 1 at index 2, and
            // readEntity turns any non-zero value back into true.
            stmt.bindLong(2, GotCorrect ? 1L: 0L);
        }
 
        Boolean HintUsed = entity.getHintUsed();
        if (HintUsed != null) {
            stmt.bindLong(3, HintUsed ? 1L: 0L);
        }
 
        Boolean RepeatUsed = entity.getRepeatUsed();
        if (RepeatUsed != null) {
            stmt.bindLong(4, RepeatUsed ? 1L: 0L);
        }
 
        Boolean ImageHintVisible = entity.getImageHintVisible();
        if (ImageHintVisible != null) {
            stmt.bindLong(5, ImageHintVisible ? 1L: 0L);
        }
 
        Boolean TextHintVisible = entity.getTextHintVisible();
        if (TextHintVisible != null) {
            stmt.bindLong(6, TextHintVisible ? 1L: 0L);
        }
 
        Integer Difficulty = entity.getDifficulty();
        if (Difficulty != null) {
            // The Integer is unboxed and widened to long, since SQLiteStatement only binds
            // integers as long.
            stmt.bindLong(7, Difficulty);
        }
 
        Boolean TextHintUsed = entity.getTextHintUsed();
        if (TextHintUsed != null) {
            stmt.bindLong(8, TextHintUsed ? 1L: 0L);
        }
 
        Boolean SoundHintUsed = entity.getSoundHintUsed();
        if (SoundHintUsed != null) {
            stmt.bindLong(9, SoundHintUsed ? 1L: 0L);
        }
 
        Long ActiveTime = entity.getActiveTime();
        if (ActiveTime != null) {
            stmt.bindLong(10, ActiveTime);
        }
 
        Integer TargetPosition = entity.getTargetPosition();
        if (TargetPosition != null) {
            stmt.bindLong(11, TargetPosition);
        }
 
        String Foils = entity.getFoils();
        if (Foils != null) {
            stmt.bindString(12, Foils);
        }
 
        Long playId = entity.getPlayId();
        if (playId != null) {
            stmt.bindLong(13, playId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 14 unbound, so the row is inserted with a NULL key and SQLite
            // picks the row id, which updateKeyAfterInsert then stores on the entity.
            stmt.bindLong(14, id);
        }
 
        Integer lastUsedCue = entity.getLastUsedCue();
        if (lastUsedCue != null) {
            stmt.bindLong(15, lastUsedCue);
        }
 
        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(16, catId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the fourteenth column, so it is read at offset + 13; a NULL key yields null
        // rather than 0.
        return cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13);
    }    

    /** @inheritdoc */
    @Override
    public PlayMatch readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that NULL becomes a Java null rather than 0
        // or false; boolean columns are read as short and compared with 0. Arguments are passed in
        // column order 0 to 15.
        PlayMatch entity = new PlayMatch( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ClickedItems
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // GotCorrect
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // HintUsed
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // RepeatUsed
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // ImageHintVisible
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // TextHintVisible
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // Difficulty
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // TextHintUsed
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // SoundHintUsed
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // ActiveTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // TargetPosition
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Foils
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // playId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // id
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // lastUsedCue
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // catId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayMatch entity, int offset) {
        // Fills an existing instance in place with the same offsets and null handling as the
        // constructing readEntity; every field is overwritten, the id included.
        entity.setClickedItems(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGotCorrect(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setHintUsed(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setRepeatUsed(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setImageHintVisible(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTextHintVisible(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setDifficulty(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTextHintUsed(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setSoundHintUsed(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setActiveTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTargetPosition(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFoils(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlayId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setLastUsedCue(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCatId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlayMatch entity, long rowId) {
        // rowId is the value SQLite returned for the insert; since _id is INTEGER PRIMARY KEY, it
        // is the row's key, so the entity now carries the id it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayMatch entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that fields such as the id may be set on an existing
        // instance, which updateKeyAfterInsert relies on.
        return true;
    }
    
    /** Internal query to resolve the "match" List, filtered on the id column. */
    public List<PlayMatch> _queryMatch_PlayMatchList(Long id) {
        // Building is locked on this DAO so that concurrent first calls create only one shared
        // query object.
        synchronized (this) {
            if (match_PlayMatchListQuery == null) {
                QueryBuilder<PlayMatch> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real value is set on each call below.
                queryBuilder.where(Properties.Id.eq(null));
                match_PlayMatchListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting its parameter
        // cannot change a query that another thread is running.
        Query<PlayMatch> query = match_PlayMatchListQuery.forCurrentThread();
        query.setParameter(0, id);
        // The filter is on the primary key, so the list holds at most one row; for example, id 5
        // runs WHERE _id = 5 and returns that match or an empty list.
        return query.list();
    }

}
