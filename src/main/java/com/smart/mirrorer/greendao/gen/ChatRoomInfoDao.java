/*
 * Maps ChatRoomInfo entities, through greenDAO's AbstractDao, to a table whose only column is an
 * auto-increment Long key, so every row carries nothing but its id. bindValues binds that id when
 * set, readKey and readEntity read it back from the cursor at the given offset, and
 * updateKeyAfterInsert stores the id SQLite assigned.
 */
package com.smart.mirrorer.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.smart.mirrorer.greendao.entry.chatroom.ChatRoomInfo;

/** 
 * DAO for table "CHAT_ROOM_INFO".
*/
public class ChatRoomInfoDao extends AbstractDao<ChatRoomInfo, Long> {

    public static final String TABLENAME = "CHAT_ROOM_INFO";

    /**
     * Properties of entity ChatRoomInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ChatRoomInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChatRoomInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so it is SQLite's row id; AUTOINCREMENT keeps the ids of
        // deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_ROOM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_ROOM_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRoomInfo entity) {
        // Cleared first so that a null id leaves parameter 1 NULL, letting SQLite pick the id on
        // insert, rather than keeping a value from an earlier use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRoomInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds the key; a NULL cell becomes null, never 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatRoomInfo readEntity(Cursor cursor, int offset) {
        ChatRoomInfo entity = new ChatRoomInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatRoomInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatRoomInfo entity, long rowId) {
        // The inserted row's id is written into the entity, so later updates and deletes of the
        // same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatRoomInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatRoomInfo entity) {
        // A null id counts as having no key; the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
