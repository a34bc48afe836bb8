package com.smart.mirrorer.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import com.smart.mirrorer.greendao.gen.SchemaDaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades tables to the current schema and keeps their rows: each table is copied to a temp
 * table, dropped, created anew, and the columns both versions share are copied back. A new column
 * that may not be null gets 0 in the copied rows.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + TEMP_SUFFIX;
            // This is read before the drop, and it decides whether rows are saved and later
            // restored.
            boolean existed = tableExists(db, table);
            if (existed) {
                // Removes a temp table left by an interrupted run, so the CREATE below does not
                // fail on the name.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
                db.execSQL("DROP TABLE \"" + table + "\"");
            }
            createTable(db, daoClass);
            if (existed) {
                restore(db, table, temp);
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
        // Tables of the schema that were not migrated, or are new in this version.
        SchemaDaoMaster.createAllTables(db, true);
    }

    /**
     * Example: old columns _id, NAME and new columns _id, NAME, AGE NOT NULL without default give
     * INSERT INTO T (_id,NAME,AGE) SELECT _id,NAME,? FROM T_TEMP, binding 0. Other new columns get
     * NULL or their default.
     */
    private static void restore(Database db, String table, String temp) {
        List<String> oldColumns = new ArrayList<>();
        Cursor c = db.rawQuery("PRAGMA temp.table_info(\"" + temp + "\")", null);
        try {
            while (c.moveToNext()) {
                oldColumns.add(c.getString(c.getColumnIndex("name")));
            }
        } finally {
            c.close();
        }
        List<String> columns = new ArrayList<>();
        List<String> values = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndex("name"));
                boolean notNull = c.getInt(c.getColumnIndex("notnull")) == 1;
                boolean hasDefault = !c.isNull(c.getColumnIndex("dflt_value"));
                // New key columns are skipped, because one 0 in every row would clash.
                boolean pk = c.getInt(c.getColumnIndex("pk")) > 0;
                if (oldColumns.contains(name)) {
                    columns.add("\"" + name + "\"");
                    values.add("\"" + name + "\"");
                } else if (notNull && !hasDefault && !pk) {
                    columns.add("\"" + name + "\"");
                    values.add("?");
                    // Adds one argument per ?, in column order, so the bindings line up.
                    args.add(0);
                }
            }
        } finally {
            c.close();
        }
        // With no columns, the INSERT would be malformed.
        if (columns.isEmpty()) {
            return;
        }
        db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                + TextUtils.join(",", values) + " FROM \"" + temp + "\"", args.toArray());
    }

    private static boolean tableExists(Database db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    /**
     * invoke with a null target needs a static createTable(Database, boolean); any failure becomes
     * IllegalStateException naming the class.
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create table of " + daoClass.getName(), e);
        }
    }
}
