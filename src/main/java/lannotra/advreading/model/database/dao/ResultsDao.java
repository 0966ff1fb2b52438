/*
 * Maps Results entities to the RESULTS table through greenDAO's AbstractDao. Four Boolean flags
 * are stored as integer 0 or 1, and the counts and ids as integers. bindValues writes the nine
 * fields as statement parameters, while readKey and both readEntity forms read them back from a
 * cursor in the column order set by Properties and createTable. Entities this DAO attaches receive
 * the DAO session, which Results uses for its delete, update, refresh and to-many lookups.
 * _queryPassages_ResultsList selects the results stored for one passage id, using a query built
 * once and copied for each thread.
 */
package lannotra.advreading.model.database.dao;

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
 * DAO for table "RESULTS".
*/
public class ResultsDao extends AbstractDao<Results, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "RESULTS";

    /**
     * Properties of entity Results.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset + n and statement parameter n + 1. The Boolean
         * properties are stored in INTEGER columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UsedAudio = new Property(1, Boolean.class, "UsedAudio", false, "USED_AUDIO");
        public final static Property LookedBack = new Property(2, Boolean.class, "LookedBack", false, "LOOKED_BACK");
        public final static Property InEmail = new Property(3, Boolean.class, "InEmail", false, "IN_EMAIL");
        public final static Property Scrolled = new Property(4, Boolean.class, "Scrolled", false, "SCROLLED");
        public final static Property CorrectWithHint = new Property(5, Integer.class, "CorrectWithHint", false, "CORRECT_WITH_HINT");
        public final static Property PassageId = new Property(6, Long.class, "PassageId", false, "PASSAGE_ID");
        public final static Property QuestionsRight = new Property(7, Integer.class, "QuestionsRight", false, "QUESTIONS_RIGHT");
        public final static Property QuestionsWrong = new Property(8, Integer.class, "QuestionsWrong", false, "QUESTIONS_WRONG");
    }

    /**
     * Built on the first call of _queryPassages_ResultsList and reused afterward.
     */
    private Query<Results> passages_ResultsListQuery;
    /**
     * Null when the one-argument constructor is used. Results entities attached then have no
     * session, so their relation getters throw DaoException, and so do delete, update and refresh.
     */
    private DaoSession daoSession;

    public ResultsDao(DaoConfig config) {
        super(config);
    }
    
    public ResultsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The Boolean columns are declared INTEGER because SQLite has no separate boolean type.
        // _id as INTEGER PRIMARY KEY aliases the row id, so an insert with no id gets one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"RESULTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USED_AUDIO\" INTEGER," + // 1: UsedAudio
                "\"LOOKED_BACK\" INTEGER," + // 2: LookedBack
                "\"IN_EMAIL\" INTEGER," + // 3: InEmail
                "\"SCROLLED\" INTEGER," + // 4: Scrolled
                "\"CORRECT_WITH_HINT\" INTEGER," + // 5: CorrectWithHint
                "\"PASSAGE_ID\" INTEGER," + // 6: PassageId
                "\"QUESTIONS_RIGHT\" INTEGER," + // 7: QuestionsRight
                "\"QUESTIONS_WRONG\" INTEGER);"); // 8: QuestionsWrong
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Results entity) {
        // The reset is needed because the statement is reused; otherwise a null field would
        // inherit the previous entity's binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean UsedAudio = entity.getUsedAudio();
        if (UsedAudio != null) {
            // true binds 1 and false binds 0. A null flag stays unbound and is stored as NULL, so
            // the column keeps three states.
            stmt.bindLong(2, UsedAudio ? 1L: 0L);
        }
 
        Boolean LookedBack = entity.getLookedBack();
        if (LookedBack != null) {
            stmt.bindLong(3, LookedBack ? 1L: 0L);
        }
 
        Boolean InEmail = entity.getInEmail();
        if (InEmail != null) {
            stmt.bindLong(4, InEmail ? 1L: 0L);
        }
 
        Boolean Scrolled = entity.getScrolled();
        if (Scrolled != null) {
            stmt.bindLong(5, Scrolled ? 1L: 0L);
        }
 
        Integer CorrectWithHint = entity.getCorrectWithHint();
        if (CorrectWithHint != null) {
            // Integer counts widen to long for binding. A null count is stored as NULL, not 0.
            stmt.bindLong(6, CorrectWithHint);
        }
 
        Long PassageId = entity.getPassageId();
        if (PassageId != null) {
            stmt.bindLong(7, PassageId);
        }
 
        Integer QuestionsRight = entity.getQuestionsRight();
        if (QuestionsRight != null) {
            stmt.bindLong(8, QuestionsRight);
        }
 
        Integer QuestionsWrong = entity.getQuestionsWrong();
        if (QuestionsWrong != null) {
            stmt.bindLong(9, QuestionsWrong);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Results entity) {
        super.attachEntity(entity);
        // Sets the session and, through Results.__setDaoSession, the entity's own DAO reference.
        // Without this, the entity's delete, update, refresh and relation getters throw
        // DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Results readEntity(Cursor cursor, int offset) {
        // Flags are decoded as getShort != 0, so any nonzero stored value reads as true: 1 gives
        // true and 0 gives false. NULL is checked first and gives null rather than false.
        Results entity = new Results( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // UsedAudio
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // LookedBack
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // InEmail
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // Scrolled
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // CorrectWithHint
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // PassageId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // QuestionsRight
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // QuestionsWrong
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Results entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same decoding as the constructor form, applied to an existing instance so that a refresh
        // keeps the caller's object.
        entity.setUsedAudio(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setLookedBack(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setInEmail(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setScrolled(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCorrectWithHint(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPassageId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setQuestionsRight(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setQuestionsWrong(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Results entity, long rowId) {
        // Copies the row id SQLite assigned into the entity. A Results inserted with a null id can
        // then use its relation getters straight away, since they query by that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Results entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Internal query to resolve the "resultsList" to-many relationship of Passages.
     */
    public List<Results> _queryPassages_ResultsList(Long passageId) {
        // Synchronizing on the DAO means only one thread builds the shared query. eq(null) is a
        // placeholder parameter filled on each call.
        synchronized (this) {
            if (passages_ResultsListQuery == null) {
                QueryBuilder<Results> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PassageId.eq(null));
                passages_ResultsListQuery = queryBuilder.build();
            }
        }
        // A per-thread copy lets each caller set parameter 0 to its own passage id without racing
        // other threads.
        Query<Results> query = passages_ResultsListQuery.forCurrentThread();
        query.setParameter(0, passageId);
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, marking these entities as updatable for the base DAO.
        return true;
    }
    
}
