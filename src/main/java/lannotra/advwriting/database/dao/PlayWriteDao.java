/*
 * Stores and loads PlayWrite records in the PLAY_WRITE SQLite table through greenDAO's
 * AbstractDao, which calls the overrides here to turn an entity into statement bindings and a
 * cursor row back into an entity. One column order ties the pieces together: the Property
 * ordinals, the CREATE TABLE column list, the 1-based bind indexes (ordinal plus one) and the
 * cursor offsets must all agree, with _id in the last slot (ordinal 8, bind index 9). Three
 * Boolean fields are kept as INTEGER 1 or 0. Inserting with a null id lets SQLite choose the row
 * id, which updateKeyAfterInsert then writes back into the entity.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps PlayWrite entities to the PLAY_WRITE table, keyed by id. Column order follows the PlayWrite
 * constructor, so the key is the last column.
 */
public class PlayWriteDao extends AbstractDao<PlayWrite, Long> {

    /**
     * The SQL in createTable and dropTable spells this name as a quoted literal, so those strings
     * must change together with this constant.
     */
    public static final String TABLENAME = "PLAY_WRITE";

    /**
     * Properties of entity PlayWrite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position in a row; bindValues binds at
         * position plus one and the read methods use offset plus position, so reordering here
         * without matching those breaks every read and write.
         */
        public final static Property Rating = new Property(0, Integer.class, "Rating", false, "RATING");
        public final static Property InputText = new Property(1, String.class, "InputText", false, "INPUT_TEXT");
        public final static Property SubmitUsed = new Property(2, Boolean.class, "SubmitUsed", false, "SUBMIT_USED");
        public final static Property TextHintUsed = new Property(3, Boolean.class, "TextHintUsed", false, "TEXT_HINT_USED");
        public final static Property SoundHintUsed = new Property(4, Boolean.class, "SoundHintUsed", false, "SOUND_HINT_USED");
        public final static Property ActiveTime = new Property(5, Long.class, "ActiveTime", false, "ACTIVE_TIME");
        public final static Property CatId = new Property(6, Long.class, "catId", false, "CAT_ID");
        public final static Property PlayId = new Property(7, Long.class, "playId", false, "PLAY_ID");
        /**
         * Only this property is flagged as the primary key, and its column is "_id"; because it
         * sits at position 8, readKey reads offset + 8 instead of offset + 0 as the other DAOs do.
         */
        public final static Property Id = new Property(8, Long.class, "id", true, "_id");
    }

    public PlayWriteDao(DaoConfig config) {
        super(config);
    }
    
    public PlayWriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing; with false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so a row inserted with no
        // bound id gets a new unique id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_WRITE\" (" + //
                "\"RATING\" INTEGER," + // 0: Rating
                "\"INPUT_TEXT\" TEXT," + // 1: InputText
                "\"SUBMIT_USED\" INTEGER," + // 2: SubmitUsed
                "\"TEXT_HINT_USED\" INTEGER," + // 3: TextHintUsed
                "\"SOUND_HINT_USED\" INTEGER," + // 4: SoundHintUsed
                "\"ACTIVE_TIME\" INTEGER," + // 5: ActiveTime
                "\"CAT_ID\" INTEGER," + // 6: catId
                "\"PLAY_ID\" INTEGER," + // 7: playId
                "\"_id\" INTEGER PRIMARY KEY);"); // 8: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_WRITE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlayWrite entity) {
        // A null field is left unbound, so it is stored as NULL.
        stmt.clearBindings();
 
        // The statement may be reused for several entities, so clearing first stops a field that
        // is null now from keeping the previous entity's value. Indexes are 1-based, so RATING at
        // ordinal 0 binds at index 1; the Integer is unboxed and widened to long.
        Integer Rating = entity.getRating();
        if (Rating != null) {
            stmt.bindLong(1, Rating);
        }
 
        String InputText = entity.getInputText();
        if (InputText != null) {
            stmt.bindString(2, InputText);
        }
 
        Boolean SubmitUsed = entity.getSubmitUsed();
        if (SubmitUsed != null) {
            // true binds 1 and false binds 0, and readEntity turns any nonzero value back into
            // true; the two hint flags below use the same mapping at indexes 4 and 5.
            stmt.bindLong(3, SubmitUsed ? 1L: 0L);
        }
 
        Boolean TextHintUsed = entity.getTextHintUsed();
        if (TextHintUsed != null) {
            stmt.bindLong(4, TextHintUsed ? 1L: 0L);
        }
 
        Boolean SoundHintUsed = entity.getSoundHintUsed();
        if (SoundHintUsed != null) {
            stmt.bindLong(5, SoundHintUsed ? 1L: 0L);
        }
 
        Long ActiveTime = entity.getActiveTime();
        if (ActiveTime != null) {
            stmt.bindLong(6, ActiveTime);
        }
 
        Long catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(7, catId);
        }
 
        Long playId = entity.getPlayId();
        if (playId != null) {
            stmt.bindLong(8, playId);
        }
 
        // The key binds last, at index 9, because _id is the ninth column; a null id stays
        // unbound, so SQLite assigns one on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(9, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, nonzero when other
        // columns come first; with offset 0 the key is read from column 8, and a NULL there gives
        // null.
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public PlayWrite readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing every column to the constructor in table order; a NULL
        // column becomes a null field rather than 0 or false.
        PlayWrite entity = new PlayWrite( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // Rating
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // InputText
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // SubmitUsed
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // TextHintUsed
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // SoundHintUsed
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ActiveTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // catId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // playId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayWrite entity, int offset) {
        // Overwrites every field of an existing instance from the row, the id included, instead of
        // creating a new one.
        entity.setRating(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setInputText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubmitUsed(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTextHintUsed(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setSoundHintUsed(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setActiveTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCatId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPlayId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlayWrite entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it makes the entity match its row,
        // e.g. an entity inserted with a null id into a table whose highest id is 4 usually gets
        // 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayWrite entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true because PlayWrite has setters, which updateKeyAfterInsert and the filling
        // readEntity rely on.
        return true;
    }
    
}
