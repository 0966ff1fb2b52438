/*
 * Converts Match entities to and from rows of the SQLite MATCH table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity into a
 * prepared statement, and the two readEntity methods turn a cursor row back into fields. One
 * column order is kept by the Properties ordinals, the CREATE TABLE column list, the bind indexes
 * (each ordinal plus one) and the cursor offsets, so a column added or moved must change in all
 * four places. The session given to the two-argument constructor is kept so that attachEntity can
 * hand it to each entity the base class attaches.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Match entities to the MATCH table, keyed by id. The foil generators' raw SQL names
 * the columns "GROUP" and "SOUND_CLASS1..3", quoted as here.
 */
public class MatchDao extends AbstractDao<Match, Long> {

    /**
     * The same name appears quoted in the createTable and dropTable SQL, as do all the column
     * names.
     */
    public static final String TABLENAME = "MATCH";

    /**
     * Properties of entity Match.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the key column: bindValues binds it at
         * index 1, and readKey and readEntity read it at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Group = new Property(1, String.class, "Group", false, "GROUP");
        public final static Property Category = new Property(2, String.class, "Category", false, "CATEGORY");
        public final static Property Letter = new Property(3, String.class, "Letter", false, "LETTER");
        public final static Property SoundFile = new Property(4, String.class, "SoundFile", false, "SOUND_FILE");
        public final static Property SoundClass1 = new Property(5, String.class, "SoundClass1", false, "SOUND_CLASS1");
        public final static Property SoundClass2 = new Property(6, String.class, "SoundClass2", false, "SOUND_CLASS2");
        public final static Property SoundClass3 = new Property(7, String.class, "SoundClass3", false, "SOUND_CLASS3");
        public final static Property NameClass = new Property(8, String.class, "NameClass", false, "NAME_CLASS");
        public final static Property UcVisualClass = new Property(9, String.class, "UcVisualClass", false, "UC_VISUAL_CLASS");
        public final static Property LcVisualClass = new Property(10, String.class, "LcVisualClass", false, "LC_VISUAL_CLASS");
        public final static Property Keyword = new Property(11, String.class, "Keyword", false, "KEYWORD");
        public final static Property ImageFile = new Property(12, String.class, "ImageFile", false, "IMAGE_FILE");
        public final static Property KeywordSoundFile = new Property(13, String.class, "KeywordSoundFile", false, "KEYWORD_SOUND_FILE");
        /**
         * Lite is the only Boolean property and has the last ordinal, 14, so bindValues binds it
         * at index 15 and readEntity reads it at offset + 14.
         */
        public final static Property Lite = new Property(14, Boolean.class, "Lite", false, "LITE");
    }

    /**
     * Null when the one-argument constructor was used, and attachEntity then passes that null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * No session is kept here, so entities attached through this instance get a null session.
     */
    public MatchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps it for attachEntity.
     */
    public MatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing MATCH table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets: _id is 0 and LITE is 14. Because _id is an
        // INTEGER PRIMARY KEY it aliases the SQLite rowid, so an insert that leaves it NULL gets a
        // generated id.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"GROUP\" TEXT," + // 1: Group
                "\"CATEGORY\" TEXT," + // 2: Category
                "\"LETTER\" TEXT," + // 3: Letter
                "\"SOUND_FILE\" TEXT," + // 4: SoundFile
                "\"SOUND_CLASS1\" TEXT," + // 5: SoundClass1
                "\"SOUND_CLASS2\" TEXT," + // 6: SoundClass2
                "\"SOUND_CLASS3\" TEXT," + // 7: SoundClass3
                "\"NAME_CLASS\" TEXT," + // 8: NameClass
                "\"UC_VISUAL_CLASS\" TEXT," + // 9: UcVisualClass
                "\"LC_VISUAL_CLASS\" TEXT," + // 10: LcVisualClass
                "\"KEYWORD\" TEXT," + // 11: Keyword
                "\"IMAGE_FILE\" TEXT," + // 12: ImageFile
                "\"KEYWORD_SOUND_FILE\" TEXT," + // 13: KeywordSoundFile
                "\"LITE\" INTEGER);"); // 14: Lite
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws an SQLException if MATCH does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Match entity) {
        // A null field is left unbound, so it is stored as NULL.
        stmt.clearBindings();
 
        // SQLite bind indexes start at 1, so each field binds at its property ordinal plus one,
        // from id at 1 to Lite at 15. A null id leaves _id NULL so that SQLite picks the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Group = entity.getGroup();
        if (Group != null) {
            stmt.bindString(2, Group);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(3, Category);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        String SoundFile = entity.getSoundFile();
        if (SoundFile != null) {
            stmt.bindString(5, SoundFile);
        }
 
        String SoundClass1 = entity.getSoundClass1();
        if (SoundClass1 != null) {
            stmt.bindString(6, SoundClass1);
        }
 
        String SoundClass2 = entity.getSoundClass2();
        if (SoundClass2 != null) {
            stmt.bindString(7, SoundClass2);
        }
 
        String SoundClass3 = entity.getSoundClass3();
        if (SoundClass3 != null) {
            stmt.bindString(8, SoundClass3);
        }
 
        String NameClass = entity.getNameClass();
        if (NameClass != null) {
            stmt.bindString(9, NameClass);
        }
 
        String UcVisualClass = entity.getUcVisualClass();
        if (UcVisualClass != null) {
            stmt.bindString(10, UcVisualClass);
        }
 
        String LcVisualClass = entity.getLcVisualClass();
        if (LcVisualClass != null) {
            stmt.bindString(11, LcVisualClass);
        }
 
        String Keyword = entity.getKeyword();
        if (Keyword != null) {
            stmt.bindString(12, Keyword);
        }
 
        String ImageFile = entity.getImageFile();
        if (ImageFile != null) {
            stmt.bindString(13, ImageFile);
        }
 
        String KeywordSoundFile = entity.getKeywordSoundFile();
        if (KeywordSoundFile != null) {
            stmt.bindString(14, KeywordSoundFile);
        }
 
        // The Boolean is stored as 1 for true and 0 for false. When it is null nothing is bound,
        // so the column holds NULL and reads back as null, not as false.
        Boolean Lite = entity.getLite();
        if (Lite != null) {
            stmt.bindLong(15, Lite ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(Match entity) {
        super.attachEntity(entity);
        // Gives the entity its session, so its relations and active operations work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this DAO read its columns from a cursor where they do not begin at
        // column 0. A NULL _id gives a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Match readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order of createTable. Each isNull check maps SQL NULL to
        // a Java null, and Lite reads true for any nonzero value, so a stored 2 also gives true.
        Match entity = new Match( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Group
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SoundFile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SoundClass1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SoundClass2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SoundClass3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // NameClass
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // UcVisualClass
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LcVisualClass
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Keyword
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ImageFile
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // KeywordSoundFile
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // Lite
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Match entity, int offset) {
        // Fills an existing entity in place, with the same offsets and null handling as the
        // readEntity that builds a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSoundFile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSoundClass1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSoundClass2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSoundClass3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNameClass(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUcVisualClass(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLcVisualClass(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setKeyword(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImageFile(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setKeywordSoundFile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // NULL gives null, 0 gives false, and any other stored integer gives true.
        entity.setLite(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Match entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id, so the in-memory object and its row
        // now share the key that getKey returns.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Match entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that Match rows may be updated in place by their key.
        return true;
    }
    
}
