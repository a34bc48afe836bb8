/*
 * Ties together the ten DAOs of schema version 2. Static createAllTables and dropAllTables run
 * each DAO's table SQL, and the constructor registers every DAO class so a config exists for it.
 * newSession hands those configs to a DaoSession. SchemaOpenHelper builds the tables when Android
 * creates the database file. A DAO must appear in all three lists, or its table or its config is
 * missing.
 */
package com.smart.mirrorer.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class SchemaDaoMaster extends AbstractDaoMaster {
    /**
     * Raised from 1 when tables were added; MirrorerOpenHelper.onUpgrade keeps the stored rows.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChangYongYuInfoDao.createTable(db, ifNotExists);
        ChatRoomInfoDao.createTable(db, ifNotExists);
        DynamicBaseInfoDao.createTable(db, ifNotExists);
        DynamicForMyDao.createTable(db, ifNotExists);
        DynamicForMyFocusDao.createTable(db, ifNotExists);
        ConversationInfoDao.createTable(db, ifNotExists);
        PayAndPraiseMsgInfoDao.createTable(db, ifNotExists);
        SMessageDao.createTable(db, ifNotExists);
        SNoticeDao.createTable(db, ifNotExists);
        SystemMsgInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, the first missing table throws, and the tables after it in the list
        // are not dropped.
        ChangYongYuInfoDao.dropTable(db, ifExists);
        ChatRoomInfoDao.dropTable(db, ifExists);
        DynamicBaseInfoDao.dropTable(db, ifExists);
        DynamicForMyDao.dropTable(db, ifExists);
        DynamicForMyFocusDao.dropTable(db, ifExists);
        ConversationInfoDao.dropTable(db, ifExists);
        PayAndPraiseMsgInfoDao.dropTable(db, ifExists);
        SMessageDao.dropTable(db, ifExists);
        SNoticeDao.dropTable(db, ifExists);
        SystemMsgInfoDao.dropTable(db, ifExists);
    }

    public SchemaDaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, so both constructors end
        // in the same setup.
        this(new StandardDatabase(db));
    }

    public SchemaDaoMaster(Database db) {
        // Stores db and the schema version; each registerDaoClass then adds a DaoConfig to
        // daoConfigMap, which new sessions read.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChangYongYuInfoDao.class);
        registerDaoClass(ChatRoomInfoDao.class);
        registerDaoClass(DynamicBaseInfoDao.class);
        registerDaoClass(DynamicForMyDao.class);
        registerDaoClass(DynamicForMyFocusDao.class);
        registerDaoClass(ConversationInfoDao.class);
        registerDaoClass(PayAndPraiseMsgInfoDao.class);
        registerDaoClass(SMessageDao.class);
        registerDaoClass(SNoticeDao.class);
        registerDaoClass(SystemMsgInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick the scope, for example IdentityScopeType.None to skip caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Same as newSession(): a session with its own identity scope.
     */
    public DaoSession createSession() {
        return newSession();
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            // Android compares this version with the one stored in the file to choose between
            // onCreate and onUpgrade; onUpgrade is left to subclasses.
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough because onCreate runs only on a newly created, empty database.
            createAllTables(db, false);
        }
    }

}
