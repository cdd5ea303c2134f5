/*
 * Maps CarBrandEntity objects to rows of the CAR_BRAND_ENTITY SQLite table for greenDAO, keyed by
 * the string ID column. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's fields into a statement in column order. readKey and the two readEntity
 * methods read those columns back from a cursor row that starts at a given offset. Column
 * positions in Properties, the CREATE TABLE text, the bind indexes and the cursor offsets must
 * stay in step, or every field shifts into the wrong column.
 */
package com.ralvelix.smartcard.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CAR_BRAND_ENTITY".
*/
public class CarBrandEntityDao extends AbstractDao<CarBrandEntity, String> {

    public static final String TABLENAME = "CAR_BRAND_ENTITY";

    /**
     * Properties of entity CarBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset from the row start, and its bind index is the
         * ordinal plus one because statement parameters are 1-based, so dType binds at 1 and id at
         * 3.
         */
        public final static Property DType = new Property(0, int.class, "dType", false, "D_TYPE");
        public final static Property DFlag = new Property(1, int.class, "dFlag", false, "D_FLAG");
        /**
         * The only property marked as primary key, matching ID TEXT PRIMARY KEY in createTable.
         */
        public final static Property Id = new Property(2, String.class, "id", true, "ID");
        public final static Property DName = new Property(3, String.class, "dName", false, "D_NAME");
        public final static Property DParentId = new Property(4, String.class, "dParentId", false, "D_PARENT_ID");
        public final static Property DUpdateTime = new Property(5, String.class, "dUpdateTime", false, "D_UPDATE_TIME");
        public final static Property DNameEn = new Property(6, String.class, "dNameEn", false, "D_NAME_EN");
        public final static Property DBrandImg = new Property(7, String.class, "dBrandImg", false, "D_BRAND_IMG");
    }


    public CarBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CarBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // D_TYPE and D_FLAG are NOT NULL and are always bound from int getters. ID is NOT NULL
        // too, so inserting an entity whose id is null fails, because bindValues leaves that
        // parameter NULL.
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
        // IF EXISTS makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarBrandEntity entity) {
        // clearBindings sets every parameter to NULL first, so a null field skipped below cannot
        // keep a value bound earlier on the same statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDType());
        stmt.bindLong(2, entity.getDFlag());
 
        String id = entity.getId();
        // A null id is simply not bound and stays NULL after clearBindings; the same holds for
        // each text field below.
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String dName = entity.getDName();
        if (dName != null) {
            stmt.bindString(4, dName);
        }
 
        String dParentId = entity.getDParentId();
        if (dParentId != null) {
            stmt.bindString(5, dParentId);
        }
 
        String dUpdateTime = entity.getDUpdateTime();
        if (dUpdateTime != null) {
            stmt.bindString(6, dUpdateTime);
        }
 
        String dNameEn = entity.getDNameEn();
        if (dNameEn != null) {
            stmt.bindString(7, dNameEn);
        }
 
        String dBrandImg = entity.getDBrandImg();
        if (dBrandImg != null) {
            stmt.bindString(8, dBrandImg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarBrandEntity entity) {
        // Same bindings as the DatabaseStatement overload, applied to a raw SQLiteStatement, so
        // the two must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDType());
        stmt.bindLong(2, entity.getDFlag());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String dName = entity.getDName();
        if (dName != null) {
            stmt.bindString(4, dName);
        }
 
        String dParentId = entity.getDParentId();
        if (dParentId != null) {
            stmt.bindString(5, dParentId);
        }
 
        String dUpdateTime = entity.getDUpdateTime();
        if (dUpdateTime != null) {
            stmt.bindString(6, dUpdateTime);
        }
 
        String dNameEn = entity.getDNameEn();
        if (dNameEn != null) {
            stmt.bindString(7, dNameEn);
        }
 
        String dBrandImg = entity.getDBrandImg();
        if (dBrandImg != null) {
            stmt.bindString(8, dBrandImg);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 2 of the row, so with offset 3 it is read from cursor column 5. An SQL
        // NULL yields a null key.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public CarBrandEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order. Text columns are checked with isNull first so that an
        // SQL NULL becomes a Java null.
        CarBrandEntity entity = new CarBrandEntity( //
            cursor.getInt(offset + 0), // dType
            cursor.getInt(offset + 1), // dFlag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dParentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dUpdateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dNameEn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // dBrandImg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarBrandEntity entity, int offset) {
        // Refills an existing entity in place, so it must read exactly the offsets that the
        // constructing readEntity uses.
        entity.setDType(cursor.getInt(offset + 0));
        entity.setDFlag(cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDParentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDNameEn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDBrandImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CarBrandEntity entity, long rowId) {
        // The key is the entity's own id and rowId is not used, so the id must be set before the
        // insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CarBrandEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CarBrandEntity entity) {
        // Unlike getKey, this dereferences entity directly, so entity must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
