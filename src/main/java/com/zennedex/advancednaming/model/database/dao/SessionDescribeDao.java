/*
 * Maps SessionDescribe objects to the SESSION_DESCRIBE table for greenDAO's AbstractDao, which
 * calls these hooks while inserting, updating and loading. Apart from the key, every column is
 * nullable TEXT, so each of the six strings is handled the same way in both directions: it is
 * skipped when binding if null, and turned back into null when the cursor reports NULL. Property
 * ordinals, CREATE TABLE order, bind indices (ordinal plus one) and cursor offsets must stay
 * aligned, and inserting a column in the middle shifts every later index in all four places.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SESSION_DESCRIBE".
*/
public class SessionDescribeDao extends AbstractDao<SessionDescribe, Long> {

    public static final String TABLENAME = "SESSION_DESCRIBE";

    /**
     * Properties of entity SessionDescribe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0; because it is declared INTEGER PRIMARY KEY, _id is SQLite's
         * row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "Image", false, "IMAGE");
        public final static Property Hint = new Property(2, String.class, "Hint", false, "HINT");
        public final static Property Audio = new Property(3, String.class, "Audio", false, "AUDIO");
        public final static Property Answer = new Property(4, String.class, "Answer", false, "ANSWER");
        public final static Property Rating = new Property(5, String.class, "Rating", false, "RATING");
        /**
         * This is the last ordinal, 6, so it binds at index 7 and reads from offset + 6.
         */
        public final static Property CatName = new Property(6, String.class, "CatName", false, "CAT_NAME");
    } ;


    public SessionDescribeDao(DaoConfig config) {
        super(config);
    }
    
    public SessionDescribeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id carries a NOT NULL constraint, so any string field may be stored
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_DESCRIBE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGE\" TEXT," + // 1: Image
                "\"HINT\" TEXT," + // 2: Hint
                "\"AUDIO\" TEXT," + // 3: Audio
                "\"ANSWER\" TEXT," + // 4: Answer
                "\"RATING\" TEXT," + // 5: Rating
                "\"CAT_NAME\" TEXT);"); // 6: CatName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_DESCRIBE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SessionDescribe entity) {
        // The statement is cleared first so that fields skipped below as null are bound as NULL
        // rather than keeping a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Example: with Image null and Hint non-null, index 2 stays NULL and Hint binds at 3.
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String Hint = entity.getHint();
        if (Hint != null) {
            stmt.bindString(3, Hint);
        }
 
        String Audio = entity.getAudio();
        if (Audio != null) {
            stmt.bindString(4, Audio);
        }
 
        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(5, Answer);
        }
 
        String Rating = entity.getRating();
        if (Rating != null) {
            stmt.bindString(6, Rating);
        }
 
        String CatName = entity.getCatName();
        if (CatName != null) {
            stmt.bindString(7, CatName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first of this entity's columns, and returns null for SQL
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SessionDescribe readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that a stored NULL becomes a null field; the
        // arguments follow constructor order, which equals column order.
        SessionDescribe entity = new SessionDescribe( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Hint
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Audio
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Answer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Rating
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // CatName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionDescribe entity, int offset) {
        // Uses the same mapping as above, but writes into an existing instance instead of a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHint(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudio(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRating(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCatName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SessionDescribe entity, long rowId) {
        // Keeps the in-memory object's key in step with the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SessionDescribe entity) {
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
        return true;
    }
    
}
