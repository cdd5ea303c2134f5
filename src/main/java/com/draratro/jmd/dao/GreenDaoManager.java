/*
 * Keeps one process-wide database access point for the file jmd.db. getInstance creates the
 * manager once under a class lock; the constructor creates the DevOpenHelper and eagerly builds
 * the DaoMaster and first DaoSession, and later getters return those cached objects.
 */
package com.draratro.jmd.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库管理类（单例）
 */

public class GreenDaoManager {
    private Context context;
    private static GreenDaoManager instance = null;
    private DaoSession daoSession;
    private DaoMaster daoMaster;

    private DaoMaster.DevOpenHelper devOpenHelper;

    public GreenDaoManager(Context context) {
        this.context = context;
        if (instance == null) {
            // A null cursor factory means default cursors; because this is a DevOpenHelper, a
            // schema version change drops every table.
            devOpenHelper = new DaoMaster.DevOpenHelper(context, "jmd.db", null);
            getDaoMaster();
            getDaoSession();
        }
    }

    public static GreenDaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取DaoSession(GreenDao的方法)
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (GreenDaoManager.class) {
                daoSession = getDaoMaster().newSession();
            }
        }
        return daoSession;
    }


    /**
     * 获取数据库对象
     */
    public SQLiteDatabase getDatabase() {
        if (devOpenHelper == null) {
            instance = getInstance(context);
        }
        // The first call opens or creates the file, which is when onCreate or onUpgrade runs.
        return devOpenHelper.getWritableDatabase();
    }

    /**
     * 获取DaoMaster(GreenDao的方法)
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            synchronized (GreenDaoManager.class) {
                if (daoMaster == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two masters.
                    daoMaster = new DaoMaster(getDatabase());
                }
            }
        }
        return daoMaster;
    }

}
