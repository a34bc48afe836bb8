/*
 * Opens the app's greenDAO database in a file with a fixed name, and overrides onUpgrade to hand
 * seven DAO classes to MigrationHelper whenever the schema version changes.
 */
package com.smart.mirrorer.greendao;

import android.content.Context;

import com.smart.mirrorer.greendao.gen.ChangYongYuInfoDao;
import com.smart.mirrorer.greendao.gen.ChatRoomInfoDao;
import com.smart.mirrorer.greendao.gen.ConversationInfoDao;
import com.smart.mirrorer.greendao.gen.DynamicBaseInfoDao;
import com.smart.mirrorer.greendao.gen.DynamicForMyFocusDao;
import com.smart.mirrorer.greendao.gen.PayAndPraiseMsgInfoDao;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;
import com.smart.mirrorer.greendao.gen.SystemMsgInfoDao;

import org.greenrobot.greendao.database.Database;

public class MirrorerOpenHelper extends SchemaDaoMaster.SchemaOpenHelper {
    /**
     * Changing this name makes the helper open a different, new file, and data in the old file is
     * not carried over.
     */
    public static final String DB_NAME = "mirrorer.db";

    public MirrorerOpenHelper(Context context) {
        super(context, DB_NAME, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The version numbers are ignored, so every upgrade runs the same migration, and a table
        // whose DAO is not in this list is not passed to migrate.
        MigrationHelper.getInstance().migrate(db,
                ChangYongYuInfoDao.class,
                ChatRoomInfoDao.class,
                DynamicBaseInfoDao.class,
                DynamicForMyFocusDao.class,
                ConversationInfoDao.class,
                PayAndPraiseMsgInfoDao.class,
                SystemMsgInfoDao.class
        );
    }
}
