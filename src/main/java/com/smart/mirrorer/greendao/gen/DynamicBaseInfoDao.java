/*
 * Maps DynamicBaseInfo entities to a five-column SQLite table through greenDAO: an auto-increment
 * Long id key, nullable text code and type, a DATA text column and a NOT NULL integer time. The
 * data field is an UnlockedAndPraiseInfo object that the DAO's DynamicConverter turns into a
 * String when binding and back into an object when reading; null data is stored as NULL and never
 * passed to the converter. Column order in Properties, createTable, both bindValues and both
 * readEntity methods must agree, since each uses fixed positions.
 */
package com.smart.mirrorer.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.smart.mirrorer.greendao.entry.dynamic.DynamicBaseInfo;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicConverter;
import com.smart.mirrorer.greendao.entry.dynamic.UnlockedAndPraiseInfo;

/** 
 * DAO for table "DYNAMIC_BASE_INFO".
*/
public class DynamicBaseInfoDao extends AbstractDao<DynamicBaseInfo, Long> {

    public static final String TABLENAME = "DYNAMIC_BASE_INFO";

    /**
     * Properties of entity DynamicBaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        /**
         * Typed String.class because DATA holds the converter's string, not the entity's
         * UnlockedAndPraiseInfo object.
         */
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }

    /**
     * Final, so one converter is created with the DAO and shared by both bindValues and both
     * readEntity methods.
     */
    private final DynamicConverter dataConverter = new DynamicConverter();

    public DynamicBaseInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DynamicBaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TIME is NOT NULL; code, type and data may all be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_BASE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" TEXT ," + // 1: code
                "\"TYPE\" TEXT ," + // 2: type
                "\"DATA\" TEXT ," + // 3: data
                "\"TIME\" INTEGER NOT NULL);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_BASE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicBaseInfo entity) {
        // Cleared first so null code, type or data leave their parameters NULL rather than values
        // from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        UnlockedAndPraiseInfo data = entity.getData();
        if (data != null) {
            // Data is converted only when non-null; the converter's String result goes to
            // parameter 4.
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
        // time is a primitive long and always bound, matching the NOT NULL TIME column.
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicBaseInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        UnlockedAndPraiseInfo data = entity.getData();
        if (data != null) {
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DynamicBaseInfo readEntity(Cursor cursor, int offset) {
        // A NULL DATA cell gives null data without calling the converter; any other string is
        // handed to convertToEntityProperty and its result becomes the data.
        DynamicBaseInfo entity = new DynamicBaseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)), // data
            cursor.getLong(offset + 4) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DynamicBaseInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same null rule for data when refilling an existing entity.
        entity.setData(cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setTime(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DynamicBaseInfo entity, long rowId) {
        // The row id SQLite assigned, e.g. 12, is stored into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DynamicBaseInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DynamicBaseInfo entity) {
        // A null id counts as no key; the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
