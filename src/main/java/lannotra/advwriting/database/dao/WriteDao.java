/*
 * Stores and loads Write records in the WRITE table through greenDAO's AbstractDao, which calls
 * these overrides to bind a Write to a statement and to build or refill one from a cursor row. The
 * seven columns keep one order in the Property ordinals, the CREATE TABLE, the 1-based bind
 * indexes and the cursor offsets, with the INTEGER _id first and every other column TEXT. An
 * insert with a null id leaves _id unbound so SQLite assigns it, and updateKeyAfterInsert writes
 * that id back into the entity.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Write entities to the WRITE table, keyed by id. CATEGORY has the same name as in SPELL,
 * because SessionUtil queries it through SpellDao's column name.
 */
public class WriteDao extends AbstractDao<Write, Long> {

    /**
     * The SQL in createTable and dropTable spells the name as a literal, so both must change with
     * this constant.
     */
    public static final String TABLENAME = "WRITE";

    /**
     * Properties of entity Write.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is ordinal 0 and the only primary key, which is why readKey reads offset + 0 and the
         * id binds at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the column's position; the bind index is ordinal plus one and the cursor
         * column is offset plus ordinal, so a reorder must be made in all three places.
         */
        public final static Property Category = new Property(1, String.class, "Category", false, "CATEGORY");
        public final static Property WrittenPrompt = new Property(2, String.class, "WrittenPrompt", false, "WRITTEN_PROMPT");
        public final static Property AudioPrompt = new Property(3, String.class, "AudioPrompt", false, "AUDIO_PROMPT");
        public final static Property AmazonVoiceID = new Property(4, String.class, "AmazonVoiceID", false, "AMAZON_VOICE_ID");
        public final static Property WordsInBank = new Property(5, String.class, "WordsInBank", false, "WORDS_IN_BANK");
        public final static Property OriginalCategory = new Property(6, String.class, "OriginalCategory", false, "ORIGINAL_CATEGORY");
    }

    public WriteDao(DaoConfig config) {
        super(config);
    }
    
    public WriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes a repeat call a no-op; false makes SQLite fail when WRITE already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's row id, so a row inserted with it NULL gets a
        // fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"WRITE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: Category
                "\"WRITTEN_PROMPT\" TEXT," + // 2: WrittenPrompt
                "\"AUDIO_PROMPT\" TEXT," + // 3: AudioPrompt
                "\"AMAZON_VOICE_ID\" TEXT," + // 4: AmazonVoiceID
                "\"WORDS_IN_BANK\" TEXT," + // 5: WordsInBank
                "\"ORIGINAL_CATEGORY\" TEXT);"); // 6: OriginalCategory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent WRITE table makes SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRITE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Write entity) {
        // A null field is left unbound, so it is stored as NULL.
        stmt.clearBindings();
 
        // Bindings were cleared above because the statement may be reused; without that, a field
        // that is null now would keep the previous entity's value instead of becoming NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(2, Category);
        }
 
        String WrittenPrompt = entity.getWrittenPrompt();
        if (WrittenPrompt != null) {
            stmt.bindString(3, WrittenPrompt);
        }
 
        String AudioPrompt = entity.getAudioPrompt();
        if (AudioPrompt != null) {
            stmt.bindString(4, AudioPrompt);
        }
 
        String AmazonVoiceID = entity.getAmazonVoiceID();
        if (AmazonVoiceID != null) {
            stmt.bindString(5, AmazonVoiceID);
        }
 
        // WORDS_IN_BANK, ordinal 5, binds at index 6; like every non-key column it is stored as
        // TEXT.
        String WordsInBank = entity.getWordsInBank();
        if (WordsInBank != null) {
            stmt.bindString(6, WordsInBank);
        }
 
        String OriginalCategory = entity.getOriginalCategory();
        if (OriginalCategory != null) {
            stmt.bindString(7, OriginalCategory);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 0 the key is column
        // 0, and a NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Write readEntity(Cursor cursor, int offset) {
        // Builds a new Write from the row, passing columns to the constructor in table order; NULL
        // columns become null fields.
        Write entity = new Write( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // WrittenPrompt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AudioPrompt
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AmazonVoiceID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // WordsInBank
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // OriginalCategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Write entity, int offset) {
        // Refills an existing instance instead of creating one, overwriting every field, the id
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWrittenPrompt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudioPrompt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmazonVoiceID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWordsInBank(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOriginalCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Write entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it keeps later getKey calls, updates
        // and deletes pointed at the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Write entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true because Write has setters for every field, which updateKeyAfterInsert and the
        // filling readEntity use.
        return true;
    }
    
}
