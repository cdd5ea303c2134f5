package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.BluetoothDeviceDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLUETOOTH_DEVICE_DETAIL": one row per device address, so the remark saved on
 * the device screen replaces the earlier one.
 */
public class BluetoothDeviceDetailDao extends AbstractDao<BluetoothDeviceDetail, String> {

    public static final String TABLENAME = "BLUETOOTH_DEVICE_DETAIL";

    /**
     * Properties of entity BluetoothDeviceDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Rssi = new Property(2, int.class, "rssi", false, "RSSI");
        public final static Property Tv_remark = new Property(3, String.class, "tv_remark", false, "TV_REMARK");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property DnaInfo = new Property(5, String.class, "dnaInfo", false, "DNA_INFO");
        public final static Property HandlybabyCode = new Property(6, String.class, "handlybabyCode", false, "HANDLYBABY_CODE");
        public final static Property DDate = new Property(7, String.class, "dDate", false, "D_DATE");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
    }

    public BluetoothDeviceDetailDao(DaoConfig config) {
        super(config);
    }

    public BluetoothDeviceDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLUETOOTH_DEVICE_DETAIL\" (" + //
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: address
                "\"NAME\" TEXT," + // 1: name
                "\"RSSI\" INTEGER NOT NULL ," + // 2: rssi
                "\"TV_REMARK\" TEXT," + // 3: tv_remark
                "\"USER_ID\" TEXT," + // 4: userId
                "\"DNA_INFO\" TEXT," + // 5: dnaInfo
                "\"HANDLYBABY_CODE\" TEXT," + // 6: handlybabyCode
                "\"D_DATE\" TEXT," + // 7: dDate
                "\"STATUS\" TEXT," + // 8: status
                "\"TIME\" TEXT);"); // 9: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLUETOOTH_DEVICE_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BluetoothDeviceDetail entity) {
        stmt.clearBindings();
        Columns.bindString(stmt, 1, entity.getAddress());
        Columns.bindString(stmt, 2, entity.getName());
        stmt.bindLong(3, entity.getRssi());
        Columns.bindString(stmt, 4, entity.getTv_remark());
        Columns.bindString(stmt, 5, entity.getUserId());
        Columns.bindString(stmt, 6, entity.getDnaInfo());
        Columns.bindString(stmt, 7, entity.getHandlybabyCode());
        Columns.bindString(stmt, 8, entity.getDDate());
        Columns.bindString(stmt, 9, entity.getStatus());
        Columns.bindString(stmt, 10, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BluetoothDeviceDetail entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return Columns.getString(cursor, offset + 0);
    }

    @Override
    public BluetoothDeviceDetail readEntity(Cursor cursor, int offset) {
        BluetoothDeviceDetail entity = new BluetoothDeviceDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BluetoothDeviceDetail entity, int offset) {
        entity.setAddress(Columns.getString(cursor, offset + 0));
        entity.setName(Columns.getString(cursor, offset + 1));
        entity.setRssi(cursor.getInt(offset + 2));
        entity.setTv_remark(Columns.getString(cursor, offset + 3));
        entity.setUserId(Columns.getString(cursor, offset + 4));
        entity.setDnaInfo(Columns.getString(cursor, offset + 5));
        entity.setHandlybabyCode(Columns.getString(cursor, offset + 6));
        entity.setDDate(Columns.getString(cursor, offset + 7));
        entity.setStatus(Columns.getString(cursor, offset + 8));
        entity.setTime(Columns.getString(cursor, offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(BluetoothDeviceDetail entity, long rowId) {
        return entity.getAddress();
    }

    @Override
    public String getKey(BluetoothDeviceDetail entity) {
        return entity != null ? entity.getAddress() : null;
    }

    @Override
    public boolean hasKey(BluetoothDeviceDetail entity) {
        return entity.getAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
