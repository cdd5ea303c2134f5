/*
 * Holds the schema version and the set of table DAO classes for the greenDAO database, and hands
 * out sessions. The static create and drop helpers run each table DAO's DDL in turn against one
 * Database, and the constructors register the same eight DAO classes so the base class keeps one
 * config per table, which newSession passes on to each DaoSession. OpenHelper builds all tables on
 * first open, while DevOpenHelper answers an upgrade by dropping and rebuilding them, losing
 * stored rows.
 */
package com.draratro.jmd.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 17): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper compares this with the version stored in the database file to decide whether
     * onCreate or onUpgrade runs; with DevOpenHelper, raising it wipes every table on the next
     * open.
     */
    public static final int SCHEMA_VERSION = 17;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each CREATE TABLE is skipped for a table already present; with
        // false an existing table makes the statement fail.
        BluetoothDeviceDetailDao.createTable(db, ifNotExists);
        CarBrandEntityDao.createTable(db, ifNotExists);
        ChipTypeEntityDao.createTable(db, ifNotExists);
        ContancsEntityDao.createTable(db, ifNotExists);
        CourseCatalogEntityDao.createTable(db, ifNotExists);
        CourseEntityDao.createTable(db, ifNotExists);
        RemoteControlEntityDao.createTable(db, ifNotExists);
        SobotHistoryMessageDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        BluetoothDeviceDetailDao.dropTable(db, ifExists);
        CarBrandEntityDao.dropTable(db, ifExists);
        ChipTypeEntityDao.dropTable(db, ifExists);
        ContancsEntityDao.dropTable(db, ifExists);
        CourseCatalogEntityDao.dropTable(db, ifExists);
        CourseEntityDao.dropTable(db, ifExists);
        RemoteControlEntityDao.dropTable(db, ifExists);
        SobotHistoryMessageDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call reads that DAO's table layout into a config kept in
        // daoConfigMap, which newSession later hands to the session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BluetoothDeviceDetailDao.class);
        registerDaoClass(CarBrandEntityDao.class);
        registerDaoClass(ChipTypeEntityDao.class);
        registerDaoClass(ContancsEntityDao.class);
        registerDaoClass(CourseCatalogEntityDao.class);
        registerDaoClass(CourseEntityDao.class);
        registerDaoClass(RemoteControlEntityDao.class);
        registerDaoClass(SobotHistoryMessageDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a per-session identity scope, so loading the same key twice in one session
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here because onCreate only runs on a database file that has
            // no schema yet.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true tolerates tables absent from the old schema, and the
            // drop must come before onCreate, whose CREATE TABLE statements fail on existing
            // tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
