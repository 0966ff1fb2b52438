/*
 * Maps WordsInfo objects to the WORDS_INFO table for greenDAO's AbstractDao, binding fields to
 * 1-based statement positions and reading them back from cursor offsets in the same order as
 * Properties. All columns except _id and WORD are nullable, so each boxed field is bound only when
 * non-null and is read through an isNull check. It also serves each session's word list:
 * _querySessionInfo_WordsInfoList returns the rows whose SESSION_ID equals a given key, using one
 * cached query that each thread copies before binding its parameter.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "WORDS_INFO".
*/
public class WordsInfoDao extends AbstractDao<WordsInfo, Long> {

    public static final String TABLENAME = "WORDS_INFO";

    /**
     * Properties of entity WordsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 5 must stay in step with the columns in createTable, with the bind
         * positions (position plus one) and with the cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Word = new Property(1, String.class, "Word", false, "WORD");
        public final static Property SentencePosition = new Property(2, Integer.class, "SentencePosition", false, "SENTENCE_POSITION");
        public final static Property KeyboardPosition = new Property(3, Integer.class, "KeyboardPosition", false, "KEYBOARD_POSITION");
        public final static Property Fixed = new Property(4, Boolean.class, "Fixed", false, "FIXED");
        public final static Property SessionId = new Property(5, Long.class, "SessionId", false, "SESSION_ID");
    };

    /**
     * Built on first use and then reused; it is created only while holding this DAO's lock.
     */
    private Query<WordsInfo> sessionInfo_WordsInfoListQuery;

    public WordsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WordsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only WORD is NOT NULL apart from the key; FIXED is a nullable INTEGER, so a word can be
        // stored as fixed (1), not fixed (0) or unset (NULL).
        db.execSQL("CREATE TABLE " + constraint + "\"WORDS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORD\" TEXT NOT NULL ," + // 1: Word
                "\"SENTENCE_POSITION\" INTEGER," + // 2: SentencePosition
                "\"KEYBOARD_POSITION\" INTEGER," + // 3: KeyboardPosition
                "\"FIXED\" INTEGER," + // 4: Fixed
                "\"SESSION_ID\" INTEGER);"); // 5: SessionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORDS_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WordsInfo entity) {
        // Clearing resets every position to NULL, so a null field skipped below is written as NULL
        // rather than as the value left from the last bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, matching the NOT NULL WORD column.
        stmt.bindString(2, entity.getWord());
 
        Integer SentencePosition = entity.getSentencePosition();
        if (SentencePosition != null) {
            stmt.bindLong(3, SentencePosition);
        }
 
        Integer KeyboardPosition = entity.getKeyboardPosition();
        if (KeyboardPosition != null) {
            stmt.bindLong(4, KeyboardPosition);
        }
 
        Boolean Fixed = entity.getFixed();
        if (Fixed != null) {
            // Fixed true binds 1 and false binds 0; null leaves position 5 NULL.
            stmt.bindLong(5, Fixed ? 1L: 0L);
        }
 
        Long SessionId = entity.getSessionId();
        if (SessionId != null) {
            stmt.bindLong(6, SessionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordsInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first; for example, a NULL FIXED becomes a
        // null Boolean, while a stored 0 becomes false.
        WordsInfo entity = new WordsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // Word
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // SentencePosition
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // KeyboardPosition
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // Fixed
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // SessionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordsInfo entity, int offset) {
        // Refills an existing object from the row at offset, using the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.getString(offset + 1));
        entity.setSentencePosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setKeyboardPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFixed(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setSessionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WordsInfo entity, long rowId) {
        // Stores the row id from the insert in the entity so it can be updated or deleted by key
        // later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordsInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Internal query to resolve the "WordsInfoList" to-many relationship of SessionInfo. */
    public List<WordsInfo> _querySessionInfo_WordsInfoList(Long SessionId) {
        // The lock makes concurrent first calls build the query only once; the eq(null) value is a
        // placeholder that setParameter replaces on each call.
        synchronized (this) {
            if (sessionInfo_WordsInfoListQuery == null) {
                QueryBuilder<WordsInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SessionId.eq(null));
                sessionInfo_WordsInfoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter does not disturb other threads using the shared query; for example, SessionId
        // 7 lists every WORDS_INFO row whose SESSION_ID is 7.
        Query<WordsInfo> query = sessionInfo_WordsInfoListQuery.forCurrentThread();
        query.setParameter(0, SessionId);
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing WordsInfo objects in place through
        // the three-argument readEntity.
        return true;
    }
    
}
