/*
 * Stores PayAndPraiseMsgInfo entities in PAY_AND_PRAISE_MSG_INFO through greenDAO's AbstractDao.
 * The base class calls bindValues to write rows, readEntity and readKey to read them back, and
 * updateKeyAfterInsert after an insert. The SystemOrPayAndPraiseMsgInfoDataBean payload becomes
 * TEXT through SystemOrPayAndPraiseConverter, the same converter type SystemMsgInfoDao uses for
 * its own table. Columns run id, type, data, time, and ordinals, offsets and bind indices follow
 * that order.
 */
package com.smart.mirrorer.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.smart.mirrorer.greendao.entry.msg.PayAndPraiseMsgInfo;
import com.smart.mirrorer.greendao.entry.msg.SystemOrPayAndPraiseConverter;
import com.smart.mirrorer.greendao.entry.msg.SystemOrPayAndPraiseMsgInfoDataBean;

/** 
 * DAO for table "PAY_AND_PRAISE_MSG_INFO".
*/
public class PayAndPraiseMsgInfoDao extends AbstractDao<PayAndPraiseMsgInfo, Long> {

    public static final String TABLENAME = "PAY_AND_PRAISE_MSG_INFO";

    /**
     * Properties of entity PayAndPraiseMsgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n means cursor offset + n and bind index n + 1; for example, Time is ordinal 3,
         * read at offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        /**
         * String type because the converter's text is what the DATA column stores.
         */
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }

    /**
     * Called only with non-null input in both directions: a null bean stays a NULL column, and a
     * NULL column stays a null bean.
     */
    private final SystemOrPayAndPraiseConverter dataConverter = new SystemOrPayAndPraiseConverter();

    public PayAndPraiseMsgInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PayAndPraiseMsgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is NOT NULL and has no default, so every insert must bind index 4, which bindValues
        // does on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_AND_PRAISE_MSG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT ," + // 1: type
                "\"DATA\" TEXT ," + // 2: data
                "\"TIME\" INTEGER NOT NULL);"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_AND_PRAISE_MSG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayAndPraiseMsgInfo entity) {
        // Clearing first keeps a null type or data from inheriting the previous entity's binding
        // on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving id unbound lets SQLite pick the row id; AUTOINCREMENT keeps it from reusing ids
        // of deleted rows.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        SystemOrPayAndPraiseMsgInfoDataBean data = entity.getData();
        if (data != null) {
            stmt.bindString(3, dataConverter.convertToDatabaseValue(data));
        }
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Mirror of the DatabaseStatement overload for the raw SQLiteStatement path; the two must stay
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PayAndPraiseMsgInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        SystemOrPayAndPraiseMsgInfoDataBean data = entity.getData();
        if (data != null) {
            stmt.bindString(3, dataConverter.convertToDatabaseValue(data));
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PayAndPraiseMsgInfo readEntity(Cursor cursor, int offset) {
        // Offset lets a cursor carry other columns first; with offset 4, type is column 5 and time
        // is column 7.
        PayAndPraiseMsgInfo entity = new PayAndPraiseMsgInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 2)), // data
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayAndPraiseMsgInfo entity, int offset) {
        // Refills an existing object in place, setting null wherever a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PayAndPraiseMsgInfo entity, long rowId) {
        // Copies the generated id into the entity so that later update or delete calls can find
        // its row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PayAndPraiseMsgInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayAndPraiseMsgInfo entity) {
        // Needs a non-null entity, since it calls getId() without the null check that getKey
        // makes.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
