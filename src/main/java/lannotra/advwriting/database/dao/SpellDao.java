/*
 * Stores and loads Spell records in the SPELL table through greenDAO's AbstractDao, which calls
 * these overrides to bind an entity to a statement and to build or refill an entity from a cursor
 * row. Every column is TEXT except the INTEGER _id, which comes first, so the key is at position 0
 * and bind index 1. The Property ordinals, the CREATE TABLE order, the bind indexes and the cursor
 * offsets must stay in step. A null id at insert lets SQLite assign one, and updateKeyAfterInsert
 * copies it back into the entity.
 */
package lannotra.advwriting.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Spell entities to the SPELL table, keyed by id. SessionUtil's raw SQL reads CATEGORY
 * and WORD by these column names, also in the TYPE and WRITE tables.
 */
public class SpellDao extends AbstractDao<Spell, Long> {

    /**
     * The SQL in createTable and dropTable spells the name as a literal, so both must change with
     * this constant.
     */
    public static final String TABLENAME = "SPELL";

    /**
     * Properties of entity Spell.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag: _id is the first column, which is why readKey reads
         * offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the column's position: bindValues binds it at ordinal plus one and the
         * read methods read offset plus ordinal, so all three must move together.
         */
        public final static Property Category = new Property(1, String.class, "Category", false, "CATEGORY");
        public final static Property Word = new Property(2, String.class, "Word", false, "WORD");
        public final static Property PhonemicNonwordFoil = new Property(3, String.class, "PhonemicNonwordFoil", false, "PHONEMIC_NONWORD_FOIL");
        public final static Property VisualWordFoil = new Property(4, String.class, "VisualWordFoil", false, "VISUAL_WORD_FOIL");
        public final static Property SemanticFoil = new Property(5, String.class, "SemanticFoil", false, "SEMANTIC_FOIL");
        public final static Property Homophones = new Property(6, String.class, "Homophones", false, "HOMOPHONES");
        public final static Property Sentence = new Property(7, String.class, "Sentence", false, "SENTENCE");
        public final static Property OriginalCategory = new Property(8, String.class, "OriginalCategory", false, "ORIGINAL_CATEGORY");
    }

    public SpellDao(DaoConfig config) {
        super(config);
    }
    
    public SpellDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true turns a repeat call into a no-op; false makes SQLite fail when SPELL
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's row id, so it is filled in automatically when a
        // row is inserted with it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPELL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: Category
                "\"WORD\" TEXT," + // 2: Word
                "\"PHONEMIC_NONWORD_FOIL\" TEXT," + // 3: PhonemicNonwordFoil
                "\"VISUAL_WORD_FOIL\" TEXT," + // 4: VisualWordFoil
                "\"SEMANTIC_FOIL\" TEXT," + // 5: SemanticFoil
                "\"HOMOPHONES\" TEXT," + // 6: Homophones
                "\"SENTENCE\" TEXT," + // 7: Sentence
                "\"ORIGINAL_CATEGORY\" TEXT);"); // 8: OriginalCategory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent SPELL table makes SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPELL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Spell entity) {
        // A null field is left unbound, so it is stored as NULL.
        stmt.clearBindings();
 
        // Bindings are cleared first because the statement may be reused between entities;
        // otherwise a field that is null now would keep the previous entity's value. Binding
        // starts at index 1, the id, since SQLite indexes are 1-based.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String binds at its ordinal plus one; CATEGORY, ordinal 1, goes to index 2.
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(2, Category);
        }
 
        String Word = entity.getWord();
        if (Word != null) {
            stmt.bindString(3, Word);
        }
 
        String PhonemicNonwordFoil = entity.getPhonemicNonwordFoil();
        if (PhonemicNonwordFoil != null) {
            stmt.bindString(4, PhonemicNonwordFoil);
        }
 
        String VisualWordFoil = entity.getVisualWordFoil();
        if (VisualWordFoil != null) {
            stmt.bindString(5, VisualWordFoil);
        }
 
        String SemanticFoil = entity.getSemanticFoil();
        if (SemanticFoil != null) {
            stmt.bindString(6, SemanticFoil);
        }
 
        String Homophones = entity.getHomophones();
        if (Homophones != null) {
            stmt.bindString(7, Homophones);
        }
 
        String Sentence = entity.getSentence();
        if (Sentence != null) {
            stmt.bindString(8, Sentence);
        }
 
        String OriginalCategory = entity.getOriginalCategory();
        if (OriginalCategory != null) {
            stmt.bindString(9, OriginalCategory);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row, so with offset 0 the key is
        // column 0; a NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Spell readEntity(Cursor cursor, int offset) {
        // Creates a new Spell from the row, passing columns to the constructor in table order;
        // NULL columns become null fields.
        Spell entity = new Spell( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Word
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PhonemicNonwordFoil
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // VisualWordFoil
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SemanticFoil
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Homophones
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Sentence
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // OriginalCategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Spell entity, int offset) {
        // Fills an existing instance instead of creating one, overwriting every field, the id
        // included, from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhonemicNonwordFoil(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVisualWordFoil(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSemanticFoil(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHomophones(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSentence(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginalCategory(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Spell entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it into the entity keeps later getKey
        // calls and updates pointed at the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Spell entity) {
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
        // true because Spell has setters for every field, which updateKeyAfterInsert and the
        // filling readEntity use.
        return true;
    }
    
}
