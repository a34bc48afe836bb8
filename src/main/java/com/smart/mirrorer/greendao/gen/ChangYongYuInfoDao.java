/*
 * Maps ChangYongYuInfo entities to a two-column SQLite table through greenDAO: an auto-increment
 * Long id key and a nullable text content. bindValues writes an entity's fields into a statement
 * by position, readEntity builds or refills an entity from a cursor row starting at a column
 * offset, and updateKeyAfterInsert copies SQLite's new row id back into the entity. The column
 * order in Properties, createTable, bindValues and readEntity must stay the same.
 */
package com.smart.mirrorer.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.smart.mirrorer.greendao.entry.changyongyu.ChangYongYuInfo;

/** 
 * DAO for table "CHANG_YONG_YU_INFO".
*/
public class ChangYongYuInfoDao extends AbstractDao<ChangYongYuInfo, Long> {

    public static final String TABLENAME = "CHANG_YONG_YU_INFO";

    /**
     * Properties of entity ChangYongYuInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 places content at cursor offset + 1 and at statement parameter 2, since SQL
         * parameters count from 1.
         */
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public ChangYongYuInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChangYongYuInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this adds IF NOT EXISTS, so a second call on an existing table
        // does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANG_YONG_YU_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANG_YONG_YU_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChangYongYuInfo entity) {
        // Cleared first because null fields are skipped, not bound: after clearing, a skipped
        // parameter is NULL instead of a value from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next
            // AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChangYongYuInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChangYongYuInfo readEntity(Cursor cursor, int offset) {
        ChangYongYuInfo entity = new ChangYongYuInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChangYongYuInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChangYongYuInfo entity, long rowId) {
        // SQLite's new row id, e.g. 7, is written into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChangYongYuInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChangYongYuInfo entity) {
        // Requires a non-null entity; only getKey tolerates null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
