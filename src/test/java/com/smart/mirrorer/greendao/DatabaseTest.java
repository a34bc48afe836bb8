/*
 * The first test writes one row through each of four DAOs, including entities with JSON and
 * nested-object fields, clears the session caches and reloads the rows to check their values
 * survive the database. The second builds a database one schema version behind that holds only the
 * phrases table and one row. It then opens that file through MirrorerOpenHelper so the upgrade
 * runs, and checks that the row remains and that the message tables exist and are empty.
 */
package com.smart.mirrorer.greendao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.greendao.entry.changyongyu.ChangYongYuInfo;
import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;
import com.smart.mirrorer.greendao.entry.msg.SMessage;
import com.smart.mirrorer.greendao.entry.msg.SystemMsgInfo;
import com.smart.mirrorer.greendao.entry.msg.SystemOrPayAndPraiseMsgInfoDataBean;
import com.smart.mirrorer.greendao.gen.ChangYongYuInfoDao;
import com.smart.mirrorer.greendao.gen.DaoSession;
import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's local records on the real SQLite, and the schema upgrade that keeps them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void recordsAreStoredAndReadBack() {
        DaoSession session = MyApp.getInstance().getDaoSession();
        JsonObject body = new JsonObject();
        body.addProperty("text", "hello");
        // A null id lets the database assign one; insert returns the new row id, which is used to
        // load the row back.
        long msgId = session.getSMessageDao().insert(new SMessage(null, body));
        session.getConversationInfoDao().insert(new ConversationInfo("v1", "7", 2, "ann", "hello", 1000L,
                "7", "7", "8", 2000L, 3));
        SystemOrPayAndPraiseMsgInfoDataBean data = new SystemOrPayAndPraiseMsgInfoDataBean();
        data.setNickName("ann");
        data.setMsg("verified");
        long sysId = session.getSystemMsgInfoDao().insert(new SystemMsgInfo(null, "28", data, 3000L));
        session.getChangYongYuInfoDao().insert(new ChangYongYuInfo(null, "on my way"));
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            dao.detachAll(); // read back from the database, not the session's cache
        }

        assertEquals("hello", session.getSMessageDao().load(msgId).getContent().get("text").getAsString());
        ConversationInfo c = session.getConversationInfoDao().load("v1");
        assertEquals(3, c.getUnreadNum());
        assertEquals(2000L, c.getReservationTime());
        assertEquals("8", c.getAnswerId());
        SystemMsgInfo s = session.getSystemMsgInfoDao().load(sysId);
        assertEquals("verified", s.getData().getMsg());
        assertEquals(3000L, s.getTime());
        assertEquals("on my way", session.getChangYongYuInfoDao().queryBuilder()
                .where(ChangYongYuInfoDao.Properties.Content.eq("on my way")).unique().getContent());
    }

    @Test
    public void upgradeKeepsRowsAndAddsNewTables() {
        MyApp app = MyApp.getInstance();
        // Deleting first makes sure the helper opens only the old-format file built below.
        app.deleteDatabase(MirrorerOpenHelper.DB_NAME);
        SQLiteDatabase old = app.openOrCreateDatabase(MirrorerOpenHelper.DB_NAME, 0, null);
        // false makes the create statement omit IF NOT EXISTS, which is fine on the freshly
        // deleted file.
        ChangYongYuInfoDao.createTable(new StandardDatabase(old), false);
        old.execSQL("INSERT INTO CHANG_YONG_YU_INFO (CONTENT) VALUES (?)", new Object[]{"kept"});
        // Setting the stored version one below the schema version makes the open helper take its
        // upgrade path when it opens the file.
        old.setVersion(SchemaDaoMaster.SCHEMA_VERSION - 1);
        // Closed so the helper opens the file anew and sees the stored version.
        old.close();

        DaoSession session = new SchemaDaoMaster(new MirrorerOpenHelper(app).getWritableDb()).newSession();
        assertEquals("kept", session.getChangYongYuInfoDao().loadAll().get(0).getContent());
        // A count of 0 rather than an exception shows the upgrade created the missing tables.
        assertEquals(0, session.getSMessageDao().count());
        assertEquals(0, session.getSystemMsgInfoDao().count());
    }
}
