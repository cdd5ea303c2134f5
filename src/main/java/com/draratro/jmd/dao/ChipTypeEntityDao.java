package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.ChipTypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHIP_TYPE_ENTITY", laid out as MySQLiteOpenHelper creates it on upgrade.
 */
public class ChipTypeEntityDao extends AbstractDao<ChipTypeEntity, String> {

    public static final String TABLENAME = "CHIP_TYPE_ENTITY";

    /**
     * Properties of entity ChipTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
        public final static Property Flag = new Property(4, int.class, "flag", false, "FLAG");
        public final static Property Number = new Property(5, int.class, "number", false, "NUMBER");
    }

    public ChipTypeEntityDao(DaoConfig config) {
        super(config);
    }

    public ChipTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHIP_TYPE_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"PARENT_ID\" TEXT," + // 3: parentId
                "\"FLAG\" INTEGER NOT NULL ," + // 4: flag
                "\"NUMBER\" INTEGER NOT NULL );"); // 5: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHIP_TYPE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChipTypeEntity entity) {
        stmt.clearBindings();
        Columns.bindString(stmt, 1, entity.getId());
        Columns.bindString(stmt, 2, entity.getName());
        stmt.bindLong(3, entity.getUpdateTime());
        Columns.bindString(stmt, 4, entity.getParentId());
        stmt.bindLong(5, entity.getFlag());
        stmt.bindLong(6, entity.getNumber());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChipTypeEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return Columns.getString(cursor, offset + 0);
    }

    @Override
    public ChipTypeEntity readEntity(Cursor cursor, int offset) {
        return new ChipTypeEntity( //
                Columns.getString(cursor, offset + 0), // id
                Columns.getString(cursor, offset + 1), // name
                cursor.getLong(offset + 2), // updateTime
                Columns.getString(cursor, offset + 3), // parentId
                cursor.getInt(offset + 4), // flag
                cursor.getInt(offset + 5) // number
        );
    }

    @Override
    public void readEntity(Cursor cursor, ChipTypeEntity entity, int offset) {
        entity.setId(Columns.getString(cursor, offset + 0));
        entity.setName(Columns.getString(cursor, offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setParentId(Columns.getString(cursor, offset + 3));
        entity.setFlag(cursor.getInt(offset + 4));
        entity.setNumber(cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(ChipTypeEntity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(ChipTypeEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChipTypeEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
