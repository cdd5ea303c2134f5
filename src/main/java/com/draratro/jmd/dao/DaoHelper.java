package com.draratro.jmd.dao;

import android.content.Context;

/**
 * The name the chat detail screens and the older remote lists give the app database: the one
 * jmd.db session that GreenDaoManager opens.
 */
public class DaoHelper {

    private final Context context;

    private DaoHelper(Context context) {
        this.context = context;
    }

    public static DaoHelper getInstance(Context context) {
        return new DaoHelper(context);
    }

    public DaoSession getDaoSession() {
        return GreenDaoManager.getInstance(context).getDaoSession();
    }

    /** RemoteElectronicActivity's name for {@link #getDaoSession()}. */
    public DaoSession getSession() {
        return getDaoSession();
    }
}
