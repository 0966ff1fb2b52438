/*
 * Maps FollowLiteLevel objects to rows of the FOLLOW_LITE_LEVEL SQLite table for the greenDAO
 * AbstractDao base class, which calls the overrides here when it inserts, loads, updates and
 * refreshes entities. A row holds its key, a level id and number, a target count, and three slots
 * of four text attributes each. Column order is fixed in three places that must agree: the
 * Properties ordinals, the CREATE TABLE list, and the bind and read indexes. The static
 * createTable and dropTable work on a database directly, without a DAO instance.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FOLLOW_LITE_LEVEL".
*/
public class FollowLiteLevelDao extends AbstractDao<FollowLiteLevel, Long> {

    /**
     * Table name the schema SQL below spells out again in quotes; renaming the table means
     * changing those literals too.
     */
    public static final String TABLENAME = "FOLLOW_LITE_LEVEL";

    /**
     * Properties of entity FollowLiteLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; Id is
         * the only property flagged as the key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LevelId = new Property(1, Long.class, "LevelId", false, "LEVEL_ID");
        public final static Property LevelNumber = new Property(2, Integer.class, "LevelNumber", false, "LEVEL_NUMBER");
        public final static Property NumberOfTargets = new Property(3, Integer.class, "NumberOfTargets", false, "NUMBER_OF_TARGETS");
        /**
         * Ordinals 4 to 15 form three slots of four, so slot n (1 to 3) starts at ordinal 4 * n;
         * for example, slot 2 begins with Name2 at ordinal 8.
         */
        public final static Property Name1 = new Property(4, String.class, "Name1", false, "NAME1");
        public final static Property Color1 = new Property(5, String.class, "Color1", false, "COLOR1");
        public final static Property Size1 = new Property(6, String.class, "Size1", false, "SIZE1");
        public final static Property Shading1 = new Property(7, String.class, "Shading1", false, "SHADING1");
        public final static Property Name2 = new Property(8, String.class, "Name2", false, "NAME2");
        public final static Property Color2 = new Property(9, String.class, "Color2", false, "COLOR2");
        public final static Property Size2 = new Property(10, String.class, "Size2", false, "SIZE2");
        public final static Property Shading2 = new Property(11, String.class, "Shading2", false, "SHADING2");
        public final static Property Name3 = new Property(12, String.class, "Name3", false, "NAME3");
        public final static Property Color3 = new Property(13, String.class, "Color3", false, "COLOR3");
        public final static Property Size3 = new Property(14, String.class, "Size3", false, "SIZE3");
        public final static Property Shading3 = new Property(15, String.class, "Shading3", false, "SHADING3");
    }


    /**
     * Builds a DAO without a session, so entities it loads are not linked to one.
     */
    public FollowLiteLevelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passing the session lets the base class hand it to the entities this DAO loads.
     */
    public FollowLiteLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS ", so an
        // existing table is left as it is instead of raising an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the column an alias of SQLite's rowid, so a row inserted
        // with a null id is given the next rowid automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_LITE_LEVEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LEVEL_ID\" INTEGER," + // 1: LevelId
                "\"LEVEL_NUMBER\" INTEGER," + // 2: LevelNumber
                "\"NUMBER_OF_TARGETS\" INTEGER," + // 3: NumberOfTargets
                "\"NAME1\" TEXT," + // 4: Name1
                "\"COLOR1\" TEXT," + // 5: Color1
                "\"SIZE1\" TEXT," + // 6: Size1
                "\"SHADING1\" TEXT," + // 7: Shading1
                "\"NAME2\" TEXT," + // 8: Name2
                "\"COLOR2\" TEXT," + // 9: Color2
                "\"SIZE2\" TEXT," + // 10: Size2
                "\"SHADING2\" TEXT," + // 11: Shading2
                "\"NAME3\" TEXT," + // 12: Name3
                "\"COLOR3\" TEXT," + // 13: Color3
                "\"SIZE3\" TEXT," + // 14: Size3
                "\"SHADING3\" TEXT" + // 15: Shading3
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_LITE_LEVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FollowLiteLevel entity) {
        // Clearing first matters because the statement is reused: any field skipped below for
        // being null must reach SQLite as NULL, not as a value bound on an earlier call.
        stmt.clearBindings();
 
        // Statement indexes are 1-based, so each field binds at its Properties ordinal plus one;
        // Id, ordinal 0, binds at index 1.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound (NULL), which lets SQLite assign the key on
            // insert.
            stmt.bindLong(1, id);
        }
 
        Long LevelId = entity.getLevelId();
        if (LevelId != null) {
            stmt.bindLong(2, LevelId);
        }
 
        // Integer fields are widened to long for bindLong; SQLite stores both the same way in an
        // INTEGER column.
        Integer LevelNumber = entity.getLevelNumber();
        if (LevelNumber != null) {
            stmt.bindLong(3, LevelNumber);
        }
 
        Integer NumberOfTargets = entity.getNumberOfTargets();
        if (NumberOfTargets != null) {
            stmt.bindLong(4, NumberOfTargets);
        }
 
        // Text slots bind at 5 to 16: slot n's name goes at index 4 * n + 1, so Name3 binds at 13
        // and Shading3 at 16.
        String Name1 = entity.getName1();
        if (Name1 != null) {
            stmt.bindString(5, Name1);
        }
 
        String Color1 = entity.getColor1();
        if (Color1 != null) {
            stmt.bindString(6, Color1);
        }
 
        String Size1 = entity.getSize1();
        if (Size1 != null) {
            stmt.bindString(7, Size1);
        }
 
        String Shading1 = entity.getShading1();
        if (Shading1 != null) {
            stmt.bindString(8, Shading1);
        }
 
        String Name2 = entity.getName2();
        if (Name2 != null) {
            stmt.bindString(9, Name2);
        }
 
        String Color2 = entity.getColor2();
        if (Color2 != null) {
            stmt.bindString(10, Color2);
        }
 
        String Size2 = entity.getSize2();
        if (Size2 != null) {
            stmt.bindString(11, Size2);
        }
 
        String Shading2 = entity.getShading2();
        if (Shading2 != null) {
            stmt.bindString(12, Shading2);
        }
 
        String Name3 = entity.getName3();
        if (Name3 != null) {
            stmt.bindString(13, Name3);
        }
 
        String Color3 = entity.getColor3();
        if (Color3 != null) {
            stmt.bindString(14, Color3);
        }
 
        String Size3 = entity.getSize3();
        if (Size3 != null) {
            stmt.bindString(15, Size3);
        }
 
        String Shading3 = entity.getShading3();
        if (Shading3 != null) {
            stmt.bindString(16, Shading3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets the same code read
        // rows whose first columns belong to something else; a NULL _id gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowLiteLevel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull because getLong, getInt and getString would turn NULL
        // into 0 or a null string depending on the type; checking keeps a missing value as null in
        // the entity. The argument order must match the entity's constructor exactly.
        FollowLiteLevel entity = new FollowLiteLevel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // LevelId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // LevelNumber
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // NumberOfTargets
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Color1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Size1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Shading1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Name2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Color2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Size2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Shading2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Name3
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Color3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Size3
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // Shading3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowLiteLevel entity, int offset) {
        // Fills an existing entity in place from the cursor, using the same offsets and null
        // handling as the method above; the base class relies on this when refreshing an entity
        // already in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLevelNumber(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNumberOfTargets(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColor1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShading1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setColor2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSize2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShading2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setName3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setColor3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSize3(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShading3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FollowLiteLevel entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so an object inserted with a null
        // id carries its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FollowLiteLevel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class change these entities after insert, including setting
        // the key through updateKeyAfterInsert.
        return true;
    }
    
}
