/*
 * Maps QuestionState objects to the QUESTION_STATE table through greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity into a statement, and readKey and
 * readEntity rebuild one from a cursor row. Each column keeps one position across Properties, the
 * CREATE TABLE order, the bind index (position + 1) and the cursor offset. The two Boolean fields
 * are stored as the integers 0 and 1. After an insert, the generated row id is copied back into
 * the entity.
 */
package lannotra.advreading.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTION_STATE".
*/
public class QuestionStateDao extends AbstractDao<QuestionState, Long> {

    public static final String TABLENAME = "QUESTION_STATE";

    /**
     * Properties of entity QuestionState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, and it matches the cursor offset and the bind
         * index minus one. Only Id is the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "QuestionId", false, "QUESTION_ID");
        public final static Property Seen = new Property(2, Boolean.class, "Seen", false, "SEEN");
        public final static Property HintPressed = new Property(3, Boolean.class, "HintPressed", false, "HINT_PRESSED");
        public final static Property QuestionNumber = new Property(4, Integer.class, "QuestionNumber", false, "QUESTION_NUMBER");
    }

    public QuestionStateDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid and is assigned by SQLite when NULL. The other
        // four columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_STATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: QuestionId
                "\"SEEN\" INTEGER," + // 2: Seen
                "\"HINT_PRESSED\" INTEGER," + // 3: HintPressed
                "\"QUESTION_NUMBER\" INTEGER);"); // 4: QuestionNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_STATE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionState entity) {
        // The statement is reused, so clearing the bindings stops a null field from keeping the
        // previous entity's value. Cleared parameters are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long QuestionId = entity.getQuestionId();
        if (QuestionId != null) {
            stmt.bindLong(2, QuestionId);
        }
 
        Boolean Seen = entity.getSeen();
        if (Seen != null) {
            // For example, Seen true binds 1 and false binds 0. A null Seen binds nothing, so the
            // column is stored as NULL.
            stmt.bindLong(3, Seen ? 1L: 0L);
        }
 
        Boolean HintPressed = entity.getHintPressed();
        if (HintPressed != null) {
            stmt.bindLong(4, HintPressed ? 1L: 0L);
        }
 
        Integer QuestionNumber = entity.getQuestionNumber();
        if (QuestionNumber != null) {
            stmt.bindLong(5, QuestionNumber);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionState readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL becomes null instead of 0 or false.
        // The flags are read back as true for any nonzero stored value.
        QuestionState entity = new QuestionState( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // QuestionId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // Seen
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // HintPressed
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // QuestionNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionState entity, int offset) {
        // Uses the same column mapping as the constructor form, but refreshes an existing object
        // in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSeen(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setHintPressed(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setQuestionNumber(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionState entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionState entity) {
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
        return true;
    }
    
}
