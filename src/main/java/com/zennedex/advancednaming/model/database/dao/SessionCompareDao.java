/*
 * Maps SessionCompare entities to the SESSION_COMPARE SQLite table for greenDAO's AbstractDao. One
 * column order governs the Properties ordinals, the CREATE TABLE statement, the 1-based bind
 * indexes in bindValues and the cursor offsets in both readEntity methods. AbstractDao builds its
 * insert and select statements in that order, so a new column must go in the same place in all
 * four. The two int columns are NOT NULL: they are always bound and always read directly. The key
 * and the text columns may be NULL, so they are skipped on write and read back as null. After an
 * insert, updateKeyAfterInsert copies the rowid SQLite assigned into the entity's id.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SESSION_COMPARE".
 */
public class SessionCompareDao extends AbstractDao<SessionCompare, Long> {

    public static final String TABLENAME = "SESSION_COMPARE";

    /**
     * Properties of entity SessionCompare.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key. Because _id is INTEGER PRIMARY KEY, SQLite treats
         * it as the rowid and assigns one when the bound value is NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Image1 = new Property(1, String.class, "Image1", false, "IMAGE1");
        public final static Property Image2 = new Property(2, String.class, "Image2", false, "IMAGE2");
        public final static Property Word1 = new Property(3, String.class, "Word1", false, "WORD1");
        public final static Property Word2 = new Property(4, String.class, "Word2", false, "WORD2");
        public final static Property CatName = new Property(5, String.class, "CatName", false, "CAT_NAME");
        /**
         * Typed int, not Integer, to match the NOT NULL column. bindValues always binds it, and
         * readEntity reads it with no null check.
         */
        public final static Property HintState = new Property(6, int.class, "HintState", false, "HINT_STATE");
        public final static Property Title = new Property(7, String.class, "Title", false, "TITLE");
        public final static Property Rating = new Property(8, String.class, "Rating", false, "RATING");
        /**
         * Last ordinal, 9. In bindValues its bind index is the ordinal plus one, which gives 10.
         */
        public final static Property HintEmail = new Property(9, int.class, "HintEmail", false, "HINT_EMAIL");
    }

    public SessionCompareDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form gives AbstractDao a reference back to the owning DaoSession.
     */
    public SessionCompareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "SESSION_COMPARE"
        // (...), which does nothing when the table already exists. With false, SQLite reports an
        // error if the table is there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_COMPARE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGE1\" TEXT," + // 1: Image1
                "\"IMAGE2\" TEXT," + // 2: Image2
                "\"WORD1\" TEXT," + // 3: Word1
                "\"WORD2\" TEXT," + // 4: Word2
                "\"CAT_NAME\" TEXT," + // 5: CatName
                "\"HINT_STATE\" INTEGER NOT NULL," + // 6: HintState
                "\"TITLE\" TEXT," + // 7: Title
                "\"RATING\" TEXT," + // 8: Rating
                "\"HINT_EMAIL\" INTEGER NOT NULL );"); // 9: HintEmail
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_COMPARE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SessionCompare entity) {
        // The compiled statement is reused from entity to entity, and null fields are skipped
        // instead of bound. Clearing first therefore makes every unbound parameter NULL. Without
        // it, a null Title would keep the previous entity's title.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite picks the rowid. A set id is written
        // exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Image1 = entity.getImage1();
        if (Image1 != null) {
            stmt.bindString(2, Image1);
        }

        String Image2 = entity.getImage2();
        if (Image2 != null) {
            stmt.bindString(3, Image2);
        }

        String Word1 = entity.getWord1();
        if (Word1 != null) {
            stmt.bindString(4, Word1);
        }

        String Word2 = entity.getWord2();
        if (Word2 != null) {
            stmt.bindString(5, Word2);
        }

        String CatName = entity.getCatName();
        if (CatName != null) {
            stmt.bindString(6, CatName);
        }

        // Bound every time, at index 7 for ordinal 6, because HINT_STATE is NOT NULL; a value of 0
        // is written as 0.
        stmt.bindLong(7, entity.getHintState());

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(8, Title);
        }

        String Rating = entity.getRating();
        if (Rating != null) {
            stmt.bindString(9, Rating);
        }

        // Like HINT_STATE, this NOT NULL column is always bound, here at index 10.
        stmt.bindLong(10, entity.getHintEmail());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. It is 0 for a plain load
        // and larger when these columns follow another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SessionCompare readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Columns 6 and 9 use getInt with no isNull check because
        // their columns are NOT NULL.
        SessionCompare entity = new SessionCompare( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.getInt(offset + 9) //
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SessionCompare entity, int offset) {
        // Refills an existing instance with the same offsets as the constructing readEntity, so
        // the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWord1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWord2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCatName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHintState(cursor.getInt(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRating(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHintEmail(cursor.getInt(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(SessionCompare entity, long rowId) {
        // rowId is the rowid of the new row, and since _id is INTEGER PRIMARY KEY it is also the
        // key. For example, an entity inserted with a null id into an empty table gets 1, and
        // getId then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SessionCompare entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true; every column has a setter, and the three-argument readEntity relies on
        // those setters.
        return true;
    }

}
