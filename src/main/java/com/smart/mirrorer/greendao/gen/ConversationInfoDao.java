/*
 * Maps ConversationInfo entities to an eleven-column SQLite table keyed by the text column VID,
 * whose value the entity supplies itself rather than SQLite generating it. Besides vid, the six
 * String fields may be stored as NULL, while actionType, sendTime, reservationTime and unreadNum
 * are primitives held in NOT NULL integer columns. bindValues writes the fields to statement
 * parameters 1 to 11 in Properties order, and readKey and both readEntity methods read the same
 * order back from the cursor starting at the given offset. Adding or moving a column means
 * changing Properties, createTable, both bindValues and both readEntity together.
 */
package com.smart.mirrorer.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;

/** 
 * DAO for table "CONVERSATION_INFO".
*/
public class ConversationInfoDao extends AbstractDao<ConversationInfo, String> {

    public static final String TABLENAME = "CONVERSATION_INFO";

    /**
     * Properties of entity ConversationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each constant carries the column ordinal, Java type, field name, key flag and column
         * name; the ordinal is the cursor index after offset, e.g. unreadNumProperty at 10 is read
         * from offset + 10 and bound as parameter 11.
         */
        public final static Property vidProperty = new Property(0, String.class, "vid", true, "VID");
        public final static Property uidProperty = new Property(1, String.class, "uid", false, "UID");
        public final static Property actionTypeProperty = new Property(2, int.class, "actionType", false, "ACTION_TYPE");
        public final static Property nicknameProperty = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property contentProperty = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property sendTimeProperty = new Property(5, long.class, "sendTime", false, "SEND_TIME");
        public final static Property headIconUidProperty = new Property(6, String.class, "headIconUid", false, "HEAD_ICON_UID");
        public final static Property askerIdProperty = new Property(7, String.class, "askerId", false, "ASKER_ID");
        public final static Property answerIdProperty = new Property(8, String.class, "answerId", false, "ANSWER_ID");
        public final static Property reservationTimeProperty = new Property(9, long.class, "reservationTime", false, "RESERVATION_TIME");
        public final static Property unreadNumProperty = new Property(10, int.class, "unreadNum", false, "UNREAD_NUM");
    }

    public ConversationInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row with a null vid and a plain
        // insert of a vid that is already stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_INFO\" (" + //
                "\"VID\" TEXT PRIMARY KEY NOT NULL ," + // 0: vid
                "\"UID\" TEXT ," + // 1: uid
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 2: actionType
                "\"NICKNAME\" TEXT ," + // 3: nickname
                "\"CONTENT\" TEXT ," + // 4: content
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 5: sendTime
                "\"HEAD_ICON_UID\" TEXT ," + // 6: headIconUid
                "\"ASKER_ID\" TEXT ," + // 7: askerId
                "\"ANSWER_ID\" TEXT ," + // 8: answerId
                "\"RESERVATION_TIME\" INTEGER NOT NULL ," + // 9: reservationTime
                "\"UNREAD_NUM\" INTEGER NOT NULL);"); // 10: unreadNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationInfo entity) {
        // Cleared first so every skipped null String leaves its parameter NULL rather than a value
        // bound for an earlier entity.
        stmt.clearBindings();

        String vid = entity.getVid();
        if (vid != null) {
            // A null vid is left unbound, i.e. NULL, which the NOT NULL key column refuses.
            stmt.bindString(1, vid);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // Primitive fields cannot be null, so they are bound every time, matching their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getActionType());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getSendTime());

        String headIconUid = entity.getHeadIconUid();
        if (headIconUid != null) {
            stmt.bindString(7, headIconUid);
        }

        String askerId = entity.getAskerId();
        if (askerId != null) {
            stmt.bindString(8, askerId);
        }

        String answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindString(9, answerId);
        }
        stmt.bindLong(10, entity.getReservationTime());
        // unreadNum, an int, widens to long for bindLong; parameter 11 is the last of the eleven.
        stmt.bindLong(11, entity.getUnreadNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationInfo entity) {
        // Same bindings as the DatabaseStatement version, for the raw SQLiteStatement path; the
        // two must change together.
        stmt.clearBindings();

        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(1, vid);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // actionType goes to parameter 3, between the uid and nickname strings, following
        // Properties order.
        stmt.bindLong(3, entity.getActionType());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getSendTime());

        String headIconUid = entity.getHeadIconUid();
        if (headIconUid != null) {
            stmt.bindString(7, headIconUid);
        }

        String askerId = entity.getAskerId();
        if (askerId != null) {
            stmt.bindString(8, askerId);
        }

        String answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindString(9, answerId);
        }
        // sendTime and reservationTime are bound as the longs the entity holds; nothing here
        // converts or checks their units.
        stmt.bindLong(10, entity.getReservationTime());
        stmt.bindLong(11, entity.getUnreadNum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text VID at offset + 0; a NULL cell gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ConversationInfo readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read directly with getInt and getLong, without an isNull check,
        // since the schema never stores NULL in them.
        ConversationInfo entity = new ConversationInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // vid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.getInt(offset + 2), // actionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getLong(offset + 5), // sendTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headIconUid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // askerId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // answerId
            cursor.getLong(offset + 9), // reservationTime
            cursor.getInt(offset + 10) // unreadNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConversationInfo entity, int offset) {
        // Overwrites every field of the given entity from the same column order, the key included.
        entity.setVid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionType(cursor.getInt(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendTime(cursor.getLong(offset + 5));
        entity.setHeadIconUid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAskerId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAnswerId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReservationTime(cursor.getLong(offset + 9));
        entity.setUnreadNum(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ConversationInfo entity, long rowId) {
        // rowId is not used: the key is the vid the entity already holds, so nothing is written
        // back and that vid is returned, unlike tables with a generated id.
        return entity.getVid();
    }
    
    @Override
    public String getKey(ConversationInfo entity) {
        if(entity != null) {
            return entity.getVid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationInfo entity) {
        // A null vid counts as no key; the entity itself must not be null here.
        return entity.getVid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
