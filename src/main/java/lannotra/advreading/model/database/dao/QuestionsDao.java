/*
 * Maps Questions entities to rows of the QUESTIONS SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity's nine fields into an
 * insert or update statement, and readKey and both readEntity forms rebuild entities from cursor
 * columns in the same order. Column position is the shared contract: Properties ordinal n is
 * cursor column offset + n and statement parameter n + 1. After an insert, the row id SQLite
 * assigns is copied back into the entity. _queryPassages_QuestionsList builds one cached query for
 * the questions of a passage and reuses it on each thread.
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
 * DAO for table "QUESTIONS".
*/
public class QuestionsDao extends AbstractDao<Questions, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "QUESTIONS";

    /**
     * Properties of entity Questions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals fix the column order used by createTable, by bindValues (ordinal + 1) and
         * by readEntity (offset + ordinal), so reordering one without the others misreads columns.
         * Only Id is marked as the primary key, mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PassageId = new Property(1, Long.class, "PassageId", false, "PASSAGE_ID");
        public final static Property Question = new Property(2, String.class, "Question", false, "QUESTION");
        public final static Property Answer = new Property(3, String.class, "Answer", false, "ANSWER");
        public final static Property FoilText = new Property(4, String.class, "FoilText", false, "FOIL_TEXT");
        public final static Property Foil1 = new Property(5, String.class, "Foil1", false, "FOIL1");
        public final static Property Foil2 = new Property(6, String.class, "Foil2", false, "FOIL2");
        public final static Property Foil3 = new Property(7, String.class, "Foil3", false, "FOIL3");
        public final static Property Hint = new Property(8, String.class, "Hint", false, "HINT");
    }

    /**
     * Relationship query that is built on first use and then shared, guarded by synchronizing on
     * this DAO.
     */
    private Query<Questions> passages_QuestionsListQuery;
    /**
     * Stays null when the one-argument constructor is used, so attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    public QuestionsDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row id, so
        // a row inserted with _id left NULL gets the next row id automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PASSAGE_ID\" INTEGER," + // 1: PassageId
                "\"QUESTION\" TEXT," + // 2: Question
                "\"ANSWER\" TEXT," + // 3: Answer
                "\"FOIL_TEXT\" TEXT," + // 4: FoilText
                "\"FOIL1\" TEXT," + // 5: Foil1
                "\"FOIL2\" TEXT," + // 6: Foil2
                "\"FOIL3\" TEXT," + // 7: Foil3
                "\"HINT\" TEXT);"); // 8: Hint
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTIONS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Questions entity) {
        // Clears every parameter first because the statement is reused. Without this, a null field
        // would keep the value bound for the previous entity instead of being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one above each Property ordinal. A null id is left
            // unbound so SQLite assigns the key.
            stmt.bindLong(1, id);
        }
 
        Long PassageId = entity.getPassageId();
        if (PassageId != null) {
            stmt.bindLong(2, PassageId);
        }
 
        String Question = entity.getQuestion();
        if (Question != null) {
            stmt.bindString(3, Question);
        }
 
        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(4, Answer);
        }
 
        String FoilText = entity.getFoilText();
        if (FoilText != null) {
            stmt.bindString(5, FoilText);
        }
 
        String Foil1 = entity.getFoil1();
        if (Foil1 != null) {
            stmt.bindString(6, Foil1);
        }
 
        String Foil2 = entity.getFoil2();
        if (Foil2 != null) {
            stmt.bindString(7, Foil2);
        }
 
        String Foil3 = entity.getFoil3();
        if (Foil3 != null) {
            stmt.bindString(8, Foil3);
        }
 
        String Hint = entity.getHint();
        if (Hint != null) {
            stmt.bindString(9, Hint);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Questions entity) {
        super.attachEntity(entity);
        // Gives the entity the session after the base class has attached it, so lookups made
        // through the entity can reach the other DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, the first column of this entity's block in the
        // cursor; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Questions readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, since getLong would give 0 for a NULL and the
        // difference would be lost. The constructor argument order must match the Properties
        // ordinals.
        Questions entity = new Questions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // PassageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Question
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Answer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FoilText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Foil1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Foil2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Foil3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // Hint
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Questions entity, int offset) {
        // Fills an existing instance in place, using the same column order as the constructor
        // path, so a refresh can reuse the object callers already hold.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQuestion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnswer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFoilText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFoil1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFoil2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFoil3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHint(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Questions entity, long rowId) {
        // rowId is the value SQLite returned for the insert, and writing it into the entity links
        // the object to its row. For example, an entity inserted with a null id and given row 12
        // now reports getId() as 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Questions entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Internal query to resolve the "questionsList" to-many relationship of Passages.
     */
    public List<Questions> _queryPassages_QuestionsList(Long passageId) {
        // The lock covers only the lazy build, so two threads cannot both create the shared query.
        // eq(null) is a placeholder that setParameter fills on each call.
        synchronized (this) {
            if (passages_QuestionsListQuery == null) {
                QueryBuilder<Questions> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PassageId.eq(null));
                passages_QuestionsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting parameter 0 here does
        // not disturb the same query in use on another thread.
        Query<Questions> query = passages_QuestionsListQuery.forCurrentThread();
        query.setParameter(0, passageId);
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, telling the base DAO that these entities may be updated in place.
        return true;
    }
    
}
