/*
 * Applies hand-written schema changes in onUpgrade instead of dropping tables, so existing rows
 * survive an app update. Each statement goes through an instrumentation helper when the database
 * object is an Android SQLiteDatabase, and runs directly on the greenDAO Database otherwise.
 */
package com.draratro.jmd.dao;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.database.Database;

/**
 * 进行数据库版本的更新，保证app升级时数据库的数据不丢失
 */
@NBSInstrumented
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {


    protected MySQLiteOpenHelper() {
        super(null, null, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.d("flag", "-----调用了");

        // Databases at version 10 or older get the chip type table and two new columns in one
        // transaction; for example an upgrade from 9 runs all three statements, while one from 11
        // runs none.
        if (oldVersion <= 10) {
            db.beginTransaction();
            if ((Object) db instanceof SQLiteDatabase) {
                // IF NOT EXISTS lets this step pass on a file that already has the table, while
                // the ALTER statements below carry no such guard.
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS  \"CHIP_TYPE_ENTITY\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"UPDATE_TIME\" INTEGER NOT NULL ,\"PARENT_ID\" TEXT,\"FLAG\" INTEGER NOT NULL ,\"NUMBER\" INTEGER NOT NULL );");
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS  \"CHIP_TYPE_ENTITY\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"UPDATE_TIME\" INTEGER NOT NULL ,\"PARENT_ID\" TEXT,\"FLAG\" INTEGER NOT NULL ,\"NUMBER\" INTEGER NOT NULL );");
            }
            if ((Object) db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE CAR_BRAND_ENTITY  ADD  D_BRAND_IMG varchar(255)");
            } else {
                db.execSQL("ALTER TABLE CAR_BRAND_ENTITY  ADD  D_BRAND_IMG varchar(255)");
            }
            if ((Object) db instanceof SQLiteDatabase) {
                // The default of 1 fills the new column for rows that already exist.
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE REMOTE_CONTROL_ENTITY  ADD  D_IS_PASS INTEGER default 1");
            } else {
                db.execSQL("ALTER TABLE REMOTE_CONTROL_ENTITY  ADD  D_IS_PASS INTEGER default 1");
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        // Runs only when the target version is exactly 16, whatever oldVersion is; a failing
        // statement, such as adding a column that already exists, is caught and printed rather
        // than thrown to the caller.
        if (newVersion == 16) {
            try {
                db.beginTransaction();
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE CAR_BRAND_ENTITY  ADD  D_NAME_EN varchar(255)");
                } else {
                    db.execSQL("ALTER TABLE CAR_BRAND_ENTITY  ADD  D_NAME_EN varchar(255)");
                }
                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
