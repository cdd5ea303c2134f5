package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.CarBrandEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAR_BRAND_ENTITY". The screens also read it with "select *" by position, so the
 * column order here is theirs: dType, dFlag, id, dName, dParentId, dUpdateTime, dNameEn, dBrandImg.
 */
public class CarBrandEntityDao extends AbstractDao<CarBrandEntity, String> {

    public static final String TABLENAME = "CAR_BRAND_ENTITY";

    /**
     * Properties of entity CarBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements FormerNames {
        public final static Property DType = new Property(0, int.class, "dType", false, "D_TYPE");
        public final static Property DFlag = new Property(1, int.class, "dFlag", false, "D_FLAG");
        public final static Property Id = new Property(2, String.class, "id", true, "ID");
        public final static Property DName = new Property(3, String.class, "dName", false, "D_NAME");
        public final static Property DParentId = new Property(4, String.class, "dParentId", false, "D_PARENT_ID");
        public final static Property DUpdateTime = new Property(5, String.class, "dUpdateTime", false, "D_UPDATE_TIME");
        public final static Property DNameEn = new Property(6, String.class, "dNameEn", false, "D_NAME_EN");
        public final static Property DBrandImg = new Property(7, String.class, "dBrandImg", false, "D_BRAND_IMG");
    }

    /**
     * The names the older offline lists (RemoteCarDoorListActivity, RemoteElectronicActivity) query
     * the same columns by: their status is the flag the newer lists test. The query builder takes
     * only the Properties objects themselves, and DaoConfig reads only the fields Properties
     * declares, so these add no column.
     */
    interface FormerNames {
        Property DStatus = Properties.DFlag;
        Property dUpdateTime = Properties.DUpdateTime;
    }

    public CarBrandEntityDao(DaoConfig config) {
        super(config);
    }

    public CarBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_BRAND_ENTITY\" (" + //
                "\"D_TYPE\" INTEGER NOT NULL ," + // 0: dType
                "\"D_FLAG\" INTEGER NOT NULL ," + // 1: dFlag
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: id
                "\"D_NAME\" TEXT," + // 3: dName
                "\"D_PARENT_ID\" TEXT," + // 4: dParentId
                "\"D_UPDATE_TIME\" TEXT," + // 5: dUpdateTime
                "\"D_NAME_EN\" TEXT," + // 6: dNameEn
                "\"D_BRAND_IMG\" TEXT);"); // 7: dBrandImg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarBrandEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDType());
        stmt.bindLong(2, entity.getDFlag());
        Columns.bindString(stmt, 3, entity.getId());
        Columns.bindString(stmt, 4, entity.getDName());
        Columns.bindString(stmt, 5, entity.getDParentId());
        Columns.bindString(stmt, 6, entity.getDUpdateTime());
        Columns.bindString(stmt, 7, entity.getDNameEn());
        Columns.bindString(stmt, 8, entity.getDBrandImg());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarBrandEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return Columns.getString(cursor, offset + 2);
    }

    @Override
    public CarBrandEntity readEntity(Cursor cursor, int offset) {
        CarBrandEntity entity = new CarBrandEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CarBrandEntity entity, int offset) {
        entity.setDType(cursor.getInt(offset + 0));
        entity.setDFlag(cursor.getInt(offset + 1));
        entity.setId(Columns.getString(cursor, offset + 2));
        entity.setDName(Columns.getString(cursor, offset + 3));
        entity.setDParentId(Columns.getString(cursor, offset + 4));
        entity.setDUpdateTime(Columns.getString(cursor, offset + 5));
        entity.setDNameEn(Columns.getString(cursor, offset + 6));
        entity.setDBrandImg(Columns.getString(cursor, offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(CarBrandEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(CarBrandEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CarBrandEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
