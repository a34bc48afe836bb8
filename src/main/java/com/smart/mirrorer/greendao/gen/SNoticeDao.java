/*
 * Saves SNotice entities, each an id plus a Gson JsonObject, as rows of the SNOTICE table for
 * greenDAO's AbstractDao. Writes pass the JsonObject through SNoticeConverter into the CONTENT
 * text column, and reads parse it back. After an insert the new row id is copied into the entity.
 * Its layout matches SMessageDao's, but it owns a separate table and converter type.
 */
package com.smart.mirrorer.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.google.gson.JsonObject;
import com.smart.mirrorer.greendao.entry.msg.SNotice;
import com.smart.mirrorer.greendao.entry.msg.SNoticeConverter;

/** 
 * DAO for table "SNOTICE".
*/
public class SNoticeDao extends AbstractDao<SNotice, Long> {

    public static final String TABLENAME = "SNOTICE";

    /**
     * Properties of entity SNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String here is the stored JSON text, not the JsonObject type of the entity field.
         */
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    /**
     * Only non-null values reach it: null content stays unbound, and NULL columns bypass it on
     * read.
     */
    private final SNoticeConverter contentConverter = new SNoticeConverter();

    public SNoticeDao(DaoConfig config) {
        super(config);
    }
    
    public SNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without ifNotExists, calling this on a database that already has the table throws an SQL
        // error.
        db.execSQL("CREATE TABLE " + constraint + "\"SNOTICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SNotice entity) {
        // Reused statements keep their old bindings, so clearing makes a null field write NULL
        // rather than the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound id means SQL NULL, for which SQLite generates a new row id.
            stmt.bindLong(1, id);
        }

        JsonObject content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, contentConverter.convertToDatabaseValue(content));
        }
    }

    /**
     * Twin of the DatabaseStatement overload for direct SQLiteStatement use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SNotice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        JsonObject content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, contentConverter.convertToDatabaseValue(content));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SNotice readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start; with offset 0, id is column 0 and content
        // is column 1.
        SNotice entity = new SNotice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : contentConverter.convertToEntityProperty(cursor.getString(offset + 1)) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SNotice entity, int offset) {
        // Updates the given instance in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : contentConverter.convertToEntityProperty(cursor.getString(offset + 1)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SNotice entity, long rowId) {
        // For example, inserting with a null id may yield row id 12, which becomes the entity's id
        // and is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SNotice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SNotice entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
