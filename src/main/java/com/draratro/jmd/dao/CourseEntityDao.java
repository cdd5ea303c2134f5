package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.CourseEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_ENTITY": the courses, each under the catalog whose id is its dCatalogId.
 */
public class CourseEntityDao extends AbstractDao<CourseEntity, String> {

    public static final String TABLENAME = "COURSE_ENTITY";

    /**
     * Properties of entity CourseEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DFlag = new Property(0, int.class, "dFlag", false, "D_FLAG");
        public final static Property DName = new Property(1, String.class, "dName", false, "D_NAME");
        public final static Property DCatalogId = new Property(2, String.class, "dCatalogId", false, "D_CATALOG_ID");
        public final static Property Id = new Property(3, String.class, "id", true, "ID");
        public final static Property DUpdateTime = new Property(4, long.class, "dUpdateTime", false, "D_UPDATE_TIME");
        public final static Property DClassId = new Property(5, String.class, "dClassId", false, "D_CLASS_ID");
        public final static Property DDes = new Property(6, String.class, "dDes", false, "D_DES");
    }

    public CourseEntityDao(DaoConfig config) {
        super(config);
    }

    public CourseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_ENTITY\" (" + //
                "\"D_FLAG\" INTEGER NOT NULL ," + // 0: dFlag
                "\"D_NAME\" TEXT," + // 1: dName
                "\"D_CATALOG_ID\" TEXT," + // 2: dCatalogId
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 3: id
                "\"D_UPDATE_TIME\" INTEGER NOT NULL ," + // 4: dUpdateTime
                "\"D_CLASS_ID\" TEXT," + // 5: dClassId
                "\"D_DES\" TEXT);"); // 6: dDes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDFlag());
        Columns.bindString(stmt, 2, entity.getDName());
        Columns.bindString(stmt, 3, entity.getDCatalogId());
        Columns.bindString(stmt, 4, entity.getId());
        stmt.bindLong(5, entity.getDUpdateTime());
        Columns.bindString(stmt, 6, entity.getDClassId());
        Columns.bindString(stmt, 7, entity.getDDes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return Columns.getString(cursor, offset + 3);
    }

    @Override
    public CourseEntity readEntity(Cursor cursor, int offset) {
        return new CourseEntity( //
                cursor.getInt(offset + 0), // dFlag
                Columns.getString(cursor, offset + 1), // dName
                Columns.getString(cursor, offset + 2), // dCatalogId
                Columns.getString(cursor, offset + 3), // id
                cursor.getLong(offset + 4), // dUpdateTime
                Columns.getString(cursor, offset + 5), // dClassId
                Columns.getString(cursor, offset + 6) // dDes
        );
    }

    @Override
    public void readEntity(Cursor cursor, CourseEntity entity, int offset) {
        entity.setDFlag(cursor.getInt(offset + 0));
        entity.setDName(Columns.getString(cursor, offset + 1));
        entity.setDCatalogId(Columns.getString(cursor, offset + 2));
        entity.setId(Columns.getString(cursor, offset + 3));
        entity.setDUpdateTime(cursor.getLong(offset + 4));
        entity.setDClassId(Columns.getString(cursor, offset + 5));
        entity.setDDes(Columns.getString(cursor, offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(CourseEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(CourseEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CourseEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
