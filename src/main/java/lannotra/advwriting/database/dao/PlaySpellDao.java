/*
 * Maps PlaySpell objects to rows of the PLAY_SPELL SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id kept in the _id column. The static createTable and dropTable methods build
 * and remove the table. bindValues writes an entity's fourteen fields into insert or update
 * statements, and readKey and the two readEntity methods read them back from a cursor. All of
 * these depend on one shared column order, the same one the Properties ordinals declare, so a
 * column that is added or moved must be changed in every one of these places together.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table PLAY_SPELL.
*/
public class PlaySpellDao extends AbstractDao<PlaySpell, Long> {

    /**
     * The same name is written out again inside the SQL of dropTable and createTable, so a rename
     * has to change all three strings.
     */
    public static final String TABLENAME = "PLAY_SPELL";

    public PlaySpellDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session variant passes the DaoSession on to AbstractDao along with the configuration;
     * the other constructor passes only the configuration.
     */
    public PlaySpellDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is absent; with it, a missing
        // table is simply a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_SPELL\"";
        db.execSQL(sql);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, an existing table and its rows are left as they are instead of causing
        // an error, even if that table's columns differ from the ones listed here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions that readKey and readEntity use.
        // Because _id is an INTEGER PRIMARY KEY it is the SQLite rowid, so an insert with no bound
        // id gets the next rowid automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_SPELL\" (" + //
                "\"GOT_CORRECT\" INTEGER," + // 0: GotCorrect
                "\"SENTENCE_HINT_USED\" INTEGER," + // 1: SentenceHintUsed
                "\"CHOICES_HINT_USED\" INTEGER," + // 2: ChoicesHintUsed
                "\"CHOICES_GOT_CORRECT\" INTEGER," + // 3: ChoicesGotCorrect
                "\"REPEAT_USED\" INTEGER," + // 4: RepeatUsed
                "\"ACTIVE_TIME\" INTEGER," + // 5: ActiveTime
                "\"_id\" INTEGER PRIMARY KEY ," + // 6: id
                "\"TARGET_POSITION\" INTEGER," + // 7: TargetPosition
                "\"FOILS\" TEXT," + // 8: Foils
                "\"PLAY_ID\" INTEGER," + // 9: playId
                "\"LAST_USED_CUE\" INTEGER," + // 10: lastUsedCue
                "\"USED_FOILS\" TEXT," + // 11: usedFoils
                "\"CAT_ID\" INTEGER," + // 12: catId
                "\"CHECK_OVERLAY_SHOWED\" INTEGER);"); // 13: checkOverlayShowed
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlaySpell entity) {
        // Clearing first matters because the statement is reused. Any field skipped below as null
        // stays unbound, and SQLite stores an unbound parameter as NULL rather than a value left
        // over from the previous entity.
        stmt.clearBindings();
 
        Boolean GotCorrect = entity.getGotCorrect();
        if (GotCorrect != null) {
            // Booleans are written as 1 or 0. Each bind index is the column ordinal plus one, so
            // GotCorrect at ordinal 0 binds to parameter 1.
            stmt.bindLong(1, GotCorrect ? 1L: 0L);
        }
 
        Boolean SentenceHintUsed = entity.getSentenceHintUsed();
        if (SentenceHintUsed != null) {
            stmt.bindLong(2, SentenceHintUsed ? 1L: 0L);
        }
 
        Boolean ChoicesHintUsed = entity.getChoicesHintUsed();
        if (ChoicesHintUsed != null) {
            stmt.bindLong(3, ChoicesHintUsed ? 1L: 0L);
        }
 
        Boolean ChoicesGotCorrect = entity.getChoicesGotCorrect();
        if (ChoicesGotCorrect != null) {
            stmt.bindLong(4, ChoicesGotCorrect ? 1L: 0L);
        }
 
        Boolean RepeatUsed = entity.getRepeatUsed();
        if (RepeatUsed != null) {
            stmt.bindLong(5, RepeatUsed ? 1L: 0L);
        }
 
        Long ActiveTime = entity.getActiveTime();
        if (ActiveTime != null) {
            // Time is bound as a long with no conversion; readEntity reads it back with getLong.
            stmt.bindLong(6, ActiveTime);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the primary key unbound, so SQLite picks a rowid on insert, and
            // updateKeyAfterInsert then stores that rowid in the entity.
            stmt.bindLong(7, id);
        }
 
        Integer TargetPosition = entity.getTargetPosition();
        if (TargetPosition != null) {
            // Integer values are widened to long for binding; readEntity narrows them back with
            // getInt.
            stmt.bindLong(8, TargetPosition);
        }
 
        String Foils = entity.getFoils();
        if (Foils != null) {
            // Strings are bound as text unchanged, so an empty string is stored as itself and
            // stays distinct from NULL.
            stmt.bindString(9, Foils);
        }
 
        Long playId = entity.getPlayId();
        if (playId != null) {
            stmt.bindLong(10, playId);
        }
 
        Integer lastUsedCue = entity.getLastUsedCue();
        if (lastUsedCue != null) {
            stmt.bindLong(11, lastUsedCue);
        }
 
        String usedFoils = entity.getUsedFoils();
        if (usedFoils != null) {
            stmt.bindString(12, usedFoils);
        }
 
        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(13, catId);
        }
 
        Boolean checkOverlayShowed = entity.getCheckOverlayShowed();
        if (checkOverlayShowed != null) {
            stmt.bindLong(14, checkOverlayShowed ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset 6 because id is the seventh column in createTable, not the
        // first. With offset 0, for example, the key comes from cursor column 6.
        return cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public PlaySpell readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset. Each column is checked with isNull
        // first, so SQL NULL becomes a null field rather than 0 or false. A boolean column reads
        // as true for any nonzero value, so a stored 2 gives true.
        PlaySpell entity = new PlaySpell( //
            cursor.isNull(offset + 0) ? null : cursor.getShort(offset + 0) != 0, // GotCorrect
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // SentenceHintUsed
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // ChoicesHintUsed
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // ChoicesGotCorrect
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // RepeatUsed
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ActiveTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // id
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // TargetPosition
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Foils
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // playId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // lastUsedCue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // usedFoils
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // catId
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // checkOverlayShowed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlaySpell entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor
        // path. Every field is overwritten, the id included, and a field becomes null where its
        // column is NULL.
        entity.setGotCorrect(cursor.isNull(offset + 0) ? null : cursor.getShort(offset + 0) != 0);
        entity.setSentenceHintUsed(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setChoicesHintUsed(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setChoicesGotCorrect(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setRepeatUsed(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setActiveTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTargetPosition(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFoils(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLastUsedCue(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUsedFoils(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCatId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCheckOverlayShowed(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlaySpell entity, long rowId) {
        // The rowid from the insert becomes the entity's id, so later updates and deletes of the
        // same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlaySpell entity) {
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
        // Returning true lets AbstractDao run updates and refreshes on PlaySpell rows.
        return true;
    }
    
    /** Properties of entity PlaySpell.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinals must equal the column positions in createTable and the cursor
         * offsets used above, and only Id is flagged as the primary key.
         */
        public final static Property GotCorrect = new Property(0, Boolean.class, "GotCorrect", false, "GOT_CORRECT");
        public final static Property SentenceHintUsed = new Property(1, Boolean.class, "SentenceHintUsed", false, "SENTENCE_HINT_USED");
        public final static Property ChoicesHintUsed = new Property(2, Boolean.class, "ChoicesHintUsed", false, "CHOICES_HINT_USED");
        public final static Property ChoicesGotCorrect = new Property(3, Boolean.class, "ChoicesGotCorrect", false, "CHOICES_GOT_CORRECT");
        public final static Property RepeatUsed = new Property(4, Boolean.class, "RepeatUsed", false, "REPEAT_USED");
        public final static Property ActiveTime = new Property(5, Long.class, "ActiveTime", false, "ACTIVE_TIME");
        public final static Property Id = new Property(6, Long.class, "id", true, "_id");
        public final static Property TargetPosition = new Property(7, Integer.class, "TargetPosition", false, "TARGET_POSITION");
        public final static Property Foils = new Property(8, String.class, "Foils", false, "FOILS");
        public final static Property PlayId = new Property(9, Long.class, "playId", false, "PLAY_ID");
        public final static Property LastUsedCue = new Property(10, Integer.class, "lastUsedCue", false, "LAST_USED_CUE");
        public final static Property UsedFoils = new Property(11, String.class, "usedFoils", false, "USED_FOILS");
        public final static Property CatId = new Property(12, Long.class, "catId", false, "CAT_ID");
        public final static Property CheckOverlayShowed = new Property(13, Boolean.class, "checkOverlayShowed", false, "CHECK_OVERLAY_SHOWED");
    };


}
