package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.CourseCatalogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_CATALOG_ENTITY": the course catalogs of the tutorial screen.
 */
public class CourseCatalogEntityDao extends AbstractDao<CourseCatalogEntity, String> {

    public static final String TABLENAME = "COURSE_CATALOG_ENTITY";

    /**
     * Properties of entity CourseCatalogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DFlag = new Property(0, int.class, "dFlag", false, "D_FLAG");
        public final static Property DType = new Property(1, int.class, "dType", false, "D_TYPE");
        public final static Property DName = new Property(2, String.class, "dName", false, "D_NAME");
        public final static Property DCatalogId = new Property(3, String.class, "dCatalogId", false, "D_CATALOG_ID");
        public final static Property Id = new Property(4, String.class, "id", true, "ID");
        public final static Property DUpdateTime = new Property(5, long.class, "dUpdateTime", false, "D_UPDATE_TIME");
    }

    public CourseCatalogEntityDao(DaoConfig config) {
        super(config);
    }

    public CourseCatalogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_CATALOG_ENTITY\" (" + //
                "\"D_FLAG\" INTEGER NOT NULL ," + // 0: dFlag
                "\"D_TYPE\" INTEGER NOT NULL ," + // 1: dType
                "\"D_NAME\" TEXT," + // 2: dName
                "\"D_CATALOG_ID\" TEXT," + // 3: dCatalogId
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 4: id
                "\"D_UPDATE_TIME\" INTEGER NOT NULL );"); // 5: dUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_CATALOG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseCatalogEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDFlag());
        stmt.bindLong(2, entity.getDType());
        Columns.bindString(stmt, 3, entity.getDName());
        Columns.bindString(stmt, 4, entity.getDCatalogId());
        Columns.bindString(stmt, 5, entity.getId());
        stmt.bindLong(6, entity.getDUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseCatalogEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return Columns.getString(cursor, offset + 4);
    }

    @Override
    public CourseCatalogEntity readEntity(Cursor cursor, int offset) {
        return new CourseCatalogEntity( //
                cursor.getInt(offset + 0), // dFlag
                cursor.getInt(offset + 1), // dType
                Columns.getString(cursor, offset + 2), // dName
                Columns.getString(cursor, offset + 3), // dCatalogId
                Columns.getString(cursor, offset + 4), // id
                cursor.getLong(offset + 5) // dUpdateTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, CourseCatalogEntity entity, int offset) {
        entity.setDFlag(cursor.getInt(offset + 0));
        entity.setDType(cursor.getInt(offset + 1));
        entity.setDName(Columns.getString(cursor, offset + 2));
        entity.setDCatalogId(Columns.getString(cursor, offset + 3));
        entity.setId(Columns.getString(cursor, offset + 4));
        entity.setDUpdateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(CourseCatalogEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(CourseCatalogEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CourseCatalogEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
