/*
 * Maps QuestionResults objects to the QUESTION_RESULTS table through greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into an insert or update
 * statement by position, and readKey and readEntity turn a cursor row back into an entity. Each
 * column's position must match in four places: in Properties, in the CREATE TABLE order, in the
 * bind index (position + 1) and in the cursor offset. A column that is added or moved therefore
 * has to change all four together. After an insert, the generated row id is copied back into the
 * entity. _queryResults_QuestionResultsList compiles a query for the rows of one result id once,
 * then reuses it.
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
 * DAO for table "QUESTION_RESULTS".
*/
public class QuestionResultsDao extends AbstractDao<QuestionResults, Long> {

    public static final String TABLENAME = "QUESTION_RESULTS";

    /**
     * Properties of entity QuestionResults.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, and it matches the cursor offset and the bind
         * index minus one. Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "QuestionId", false, "QUESTION_ID");
        public final static Property ResultId = new Property(2, Long.class, "ResultId", false, "RESULT_ID");
        public final static Property FoilText = new Property(3, String.class, "FoilText", false, "FOIL_TEXT");
        public final static Property Target = new Property(4, Boolean.class, "Target", false, "TARGET");
        public final static Property Foil1State = new Property(5, Integer.class, "Foil1State", false, "FOIL1_STATE");
        public final static Property FileName = new Property(6, String.class, "FileName", false, "FILE_NAME");
    }

    /**
     * Null until _queryResults_QuestionResultsList first runs. After that, the same compiled query
     * is reused on every call.
     */
    private Query<QuestionResults> results_QuestionResultsListQuery;

    public QuestionResultsDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionResultsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing on a database that already has the table,
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid, so SQLite fills it in when it is left NULL.
        // No column is NOT NULL, so any other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_RESULTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: QuestionId
                "\"RESULT_ID\" INTEGER," + // 2: ResultId
                "\"FOIL_TEXT\" TEXT," + // 3: FoilText
                "\"TARGET\" INTEGER," + // 4: Target
                "\"FOIL1_STATE\" INTEGER," + // 5: Foil1State
                "\"FILE_NAME\" TEXT);"); // 6: FileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_RESULTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionResults entity) {
        // The statement is reused between entities, so without this step a null field would keep
        // the previous entity's value. A cleared parameter is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so it is stored as NULL and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long QuestionId = entity.getQuestionId();
        if (QuestionId != null) {
            stmt.bindLong(2, QuestionId);
        }
 
        Long ResultId = entity.getResultId();
        if (ResultId != null) {
            stmt.bindLong(3, ResultId);
        }
 
        String FoilText = entity.getFoilText();
        if (FoilText != null) {
            stmt.bindString(4, FoilText);
        }
 
        Boolean Target = entity.getTarget();
        if (Target != null) {
            // TARGET holds 1 for true and 0 for false; readEntity turns any nonzero value back
            // into true.
            stmt.bindLong(5, Target ? 1L: 0L);
        }
 
        Integer Foil1State = entity.getFoil1State();
        if (Foil1State != null) {
            stmt.bindLong(6, Foil1State);
        }
 
        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(7, FileName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index at which this entity's columns begin in the cursor; the key is the
        // first of the seven.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionResults readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL comes back as null instead of a
        // number. Target becomes true for any nonzero value: a stored 1 gives true and a 0 gives
        // false.
        QuestionResults entity = new QuestionResults( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // QuestionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ResultId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FoilText
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // Target
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Foil1State
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // FileName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionResults entity, int offset) {
        // Same column mapping as the constructor form above, but it overwrites the fields of an
        // existing object instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setResultId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFoilText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTarget(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setFoil1State(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionResults entity, long rowId) {
        // Without this, the entity would keep a null id after insert, and a later update or delete
        // could not find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionResults entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Internal query to resolve the "questionResultsList" to-many relationship of Results.
     */
    public List<QuestionResults> _queryResults_QuestionResultsList(Long resultId) {
        // The lock makes sure only one thread builds and stores the shared query; later calls find
        // it already set.
        synchronized (this) {
            if (results_QuestionResultsListQuery == null) {
                QueryBuilder<QuestionResults> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is filled in with the real
                // result id on every call.
                queryBuilder.where(Properties.ResultId.eq(null));
                results_QuestionResultsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // does not disturb another thread using the same query.
        Query<QuestionResults> query = results_QuestionResultsListQuery.forCurrentThread();
        query.setParameter(0, resultId);
        // Returns every row whose RESULT_ID equals resultId; if none match, the list is empty.
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO write changes to existing entities back with update.
        return true;
    }
    
}
