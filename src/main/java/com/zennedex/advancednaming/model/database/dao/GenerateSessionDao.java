/*
 * Converts GenerateSession objects to and from rows of the GENERATE_SESSION table for the greenDAO
 * base class. bindValues writes an entity into the insert or update statement by position, readKey
 * pulls the key alone, and the two readEntity methods build a new entity or refill an existing one
 * from a cursor slice that begins at offset. Column position is the shared contract: the
 * Properties ordinal, the createTable column order, the bind index minus one and the cursor index
 * minus offset must all agree. Primitive fields map to NOT NULL columns and are bound and read
 * without null checks; the others may be NULL.
 */
package com.zennedex.advancednaming.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GENERATE_SESSION".
 */
public class GenerateSessionDao extends AbstractDao<GenerateSession, Long> {

    public static final String TABLENAME = "GENERATE_SESSION";

    /**
     * Properties of entity GenerateSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 10 without gaps; readers use them as offsets from the start of the
         * entity's columns in the cursor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "Category", false, "CATEGORY");
        public final static Property Type = new Property(2, String.class, "Type", false, "TYPE");
        /**
         * boolean.class rather than Boolean.class goes with a NOT NULL column; Seen uses
         * Boolean.class and stays nullable.
         */
        public final static Property IsMain = new Property(3, boolean.class, "IsMain", false, "IS_MAIN");
        public final static Property Visited = new Property(4, boolean.class, "Visited", false, "VISITED");
        public final static Property NumberNamed = new Property(5, int.class, "NumberNamed", false, "NUMBER_NAMED");
        public final static Property NumberIncorrect = new Property(6, int.class, "NumberIncorrect", false, "NUMBER_INCORRECT");
        public final static Property NumberRepeated = new Property(7, int.class, "NumberRepeated", false, "NUMBER_REPEATED");
        public final static Property Time = new Property(8, long.class, "Time", false, "TIME");
        public final static Property TimeSaved = new Property(9, long.class, "TimeSaved", false, "TIME_SAVED");
        public final static Property Seen = new Property(10, Boolean.class, "Seen", false, "SEEN");
    }

    public GenerateSessionDao(DaoConfig config) {
        super(config);
    }

    public GenerateSessionDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed only to the base class; this DAO does not override attachEntity.
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GENERATE_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: Category
                "\"TYPE\" TEXT," + // 2: Type
                "\"IS_MAIN\" INTEGER NOT NULL," + // 3: IsMain
                "\"VISITED\" INTEGER NOT NULL," + // 4: Visited
                "\"NUMBER_NAMED\" INTEGER NOT NULL," + // 5: NumberNamed
                "\"NUMBER_INCORRECT\" INTEGER NOT NULL," + // 6: NumberIncorrect
                "\"NUMBER_REPEATED\" INTEGER NOT NULL," + // 7: NumberRepeated
                "\"TIME\" INTEGER NOT NULL," + // 8: Time
                "\"TIME_SAVED\" INTEGER NOT NULL," + // 9: TimeSaved
                "\"SEEN\" INTEGER);"); // 10: Seen
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENERATE_SESSION\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, GenerateSession entity) {
        // Only id, Category, Type and Seen can be skipped below; clearing ensures a skipped one
        // goes in as NULL rather than a value left from the last bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(2, Category);
        }

        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(3, Type);
        }

        // Primitive fields are bound every time, matching their NOT NULL columns; true becomes 1
        // and false 0.
        stmt.bindLong(4, entity.getIsMain() ? 1L : 0L);

        stmt.bindLong(5, entity.getVisited() ? 1L : 0L);

        // int counts are widened to long for binding, so any int value fits.
        stmt.bindLong(6, entity.getNumberNamed());

        stmt.bindLong(7, entity.getNumberIncorrect());

        stmt.bindLong(8, entity.getNumberRepeated());

        stmt.bindLong(9, entity.getTime());

        stmt.bindLong(10, entity.getTimeSaved());

        Boolean Seen = entity.getSeen();
        if (Seen != null) {
            stmt.bindLong(11, Seen ? 1L : 0L);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public GenerateSession readEntity(Cursor cursor, int offset) {
        // Example: with IS_MAIN 1, NUMBER_NAMED 3 and SEEN NULL, the entity gets IsMain true,
        // NumberNamed 3 and Seen null. Primitive columns are read without isNull checks because
        // the table declares them NOT NULL.
        GenerateSession entity = new GenerateSession( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0,
                cursor.getShort(offset + 4) != 0,
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getLong(offset + 8),
                cursor.getLong(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 //
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, GenerateSession entity, int offset) {
        // Sets every field in the same column order as the constructor call above, so an existing
        // instance is overwritten in full.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsMain(cursor.getShort(offset + 3) != 0);
        entity.setVisited(cursor.getShort(offset + 4) != 0);
        entity.setNumberNamed(cursor.getInt(offset + 5));
        entity.setNumberIncorrect(cursor.getInt(offset + 6));
        entity.setNumberRepeated(cursor.getInt(offset + 7));
        entity.setTime(cursor.getLong(offset + 8));
        entity.setTimeSaved(cursor.getLong(offset + 9));
        entity.setSeen(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(GenerateSession entity, long rowId) {
        // Stores the rowid in the entity so that getKey returns it for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(GenerateSession entity) {
        // A null entity gives a null key rather than an exception.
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
        // True lets the base class write into existing instances, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }

}
