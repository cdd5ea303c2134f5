/*
 * Maps RemoteEditEntity objects to rows of the REMOTE_EDIT_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the string id. createTable and dropTable manage the schema. The two
 * bindValues methods copy an entity's fourteen fields into a prepared statement for writes, and
 * the readEntity methods copy a cursor row back into a new or existing entity. All of these share
 * one column order, id first and key4RemoteData last. The Properties ordinals, the CREATE TABLE
 * column list, the 1-based bind positions and the 0-based cursor offsets all follow it, so a new
 * column must be added at the same position in each.
 */
package com.ralvelix.smartcard.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvelix.smartcard.data.RemoteEditEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMOTE_EDIT_ENTITY".
*/
public class RemoteEditEntityDao extends AbstractDao<RemoteEditEntity, String> {

    /**
     * Must match the quoted table name hard-coded in createTable and dropTable.
     */
    public static final String TABLENAME = "REMOTE_EDIT_ENTITY";

    /**
     * Properties of entity RemoteEditEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset used in
         * readEntity and is one less than the bind position in bindValues; only Id passes true,
         * marking it as the primary key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Rate = new Property(1, String.class, "rate", false, "RATE");
        public final static Property RateType = new Property(2, String.class, "rateType", false, "RATE_TYPE");
        public final static Property Maikuan = new Property(3, String.class, "maikuan", false, "MAIKUAN");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property ChipType = new Property(5, String.class, "chipType", false, "CHIP_TYPE");
        public final static Property Key1Value = new Property(6, String.class, "key1Value", false, "KEY1_VALUE");
        public final static Property Key2Value = new Property(7, String.class, "key2Value", false, "KEY2_VALUE");
        public final static Property Key3Value = new Property(8, String.class, "key3Value", false, "KEY3_VALUE");
        public final static Property Key4Value = new Property(9, String.class, "key4Value", false, "KEY4_VALUE");
        public final static Property Key1RemoteData = new Property(10, String.class, "key1RemoteData", false, "KEY1_REMOTE_DATA");
        public final static Property Key2RemoteData = new Property(11, String.class, "key2RemoteData", false, "KEY2_REMOTE_DATA");
        public final static Property Key3RemoteData = new Property(12, String.class, "key3RemoteData", false, "KEY3_REMOTE_DATA");
        public final static Property Key4RemoteData = new Property(13, String.class, "key4RemoteData", false, "KEY4_REMOTE_DATA");
    }


    /**
     * Builds the DAO from its configuration alone; the second constructor also hands a DaoSession
     * to the base class.
     */
    public RemoteEditEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RemoteEditEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid: with ifNotExists true the statement starts
        // CREATE TABLE IF NOT EXISTS "REMOTE_EDIT_ENTITY", and with false it is a plain CREATE
        // TABLE that fails if the table already exists. ID is the only NOT NULL column; every
        // other column is nullable TEXT.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_EDIT_ENTITY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"RATE\" TEXT," + // 1: rate
                "\"RATE_TYPE\" TEXT," + // 2: rateType
                "\"MAIKUAN\" TEXT," + // 3: maikuan
                "\"TIME\" TEXT," + // 4: time
                "\"CHIP_TYPE\" TEXT," + // 5: chipType
                "\"KEY1_VALUE\" TEXT," + // 6: key1Value
                "\"KEY2_VALUE\" TEXT," + // 7: key2Value
                "\"KEY3_VALUE\" TEXT," + // 8: key3Value
                "\"KEY4_VALUE\" TEXT," + // 9: key4Value
                "\"KEY1_REMOTE_DATA\" TEXT," + // 10: key1RemoteData
                "\"KEY2_REMOTE_DATA\" TEXT," + // 11: key2RemoteData
                "\"KEY3_REMOTE_DATA\" TEXT," + // 12: key3RemoteData
                "\"KEY4_REMOTE_DATA\" TEXT);"); // 13: key4RemoteData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_EDIT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 1-based parameters of an insert or update statement in column order, id at 1
     * through key4RemoteData at 14. clearBindings comes first because a null field is skipped
     * rather than bound, and a statement reused for several entities would otherwise keep the
     * previous entity's value in that slot instead of NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteEditEntity entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, that is NULL, which the NOT NULL primary key on ID
        // rejects on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(2, rate);
        }
 
        String rateType = entity.getRateType();
        if (rateType != null) {
            stmt.bindString(3, rateType);
        }
 
        String maikuan = entity.getMaikuan();
        if (maikuan != null) {
            stmt.bindString(4, maikuan);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String chipType = entity.getChipType();
        if (chipType != null) {
            stmt.bindString(6, chipType);
        }
 
        String key1Value = entity.getKey1Value();
        if (key1Value != null) {
            stmt.bindString(7, key1Value);
        }
 
        String key2Value = entity.getKey2Value();
        if (key2Value != null) {
            stmt.bindString(8, key2Value);
        }
 
        String key3Value = entity.getKey3Value();
        if (key3Value != null) {
            stmt.bindString(9, key3Value);
        }
 
        String key4Value = entity.getKey4Value();
        if (key4Value != null) {
            stmt.bindString(10, key4Value);
        }
 
        String key1RemoteData = entity.getKey1RemoteData();
        if (key1RemoteData != null) {
            stmt.bindString(11, key1RemoteData);
        }
 
        String key2RemoteData = entity.getKey2RemoteData();
        if (key2RemoteData != null) {
            stmt.bindString(12, key2RemoteData);
        }
 
        String key3RemoteData = entity.getKey3RemoteData();
        if (key3RemoteData != null) {
            stmt.bindString(13, key3RemoteData);
        }
 
        String key4RemoteData = entity.getKey4RemoteData();
        if (key4RemoteData != null) {
            stmt.bindString(14, key4RemoteData);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement version above, but on the platform
     * SQLiteStatement; the two must keep identical positions, or writes through the two paths
     * would put values in different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteEditEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(2, rate);
        }
 
        String rateType = entity.getRateType();
        if (rateType != null) {
            stmt.bindString(3, rateType);
        }
 
        String maikuan = entity.getMaikuan();
        if (maikuan != null) {
            stmt.bindString(4, maikuan);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String chipType = entity.getChipType();
        if (chipType != null) {
            stmt.bindString(6, chipType);
        }
 
        String key1Value = entity.getKey1Value();
        if (key1Value != null) {
            stmt.bindString(7, key1Value);
        }
 
        String key2Value = entity.getKey2Value();
        if (key2Value != null) {
            stmt.bindString(8, key2Value);
        }
 
        String key3Value = entity.getKey3Value();
        if (key3Value != null) {
            stmt.bindString(9, key3Value);
        }
 
        String key4Value = entity.getKey4Value();
        if (key4Value != null) {
            stmt.bindString(10, key4Value);
        }
 
        String key1RemoteData = entity.getKey1RemoteData();
        if (key1RemoteData != null) {
            stmt.bindString(11, key1RemoteData);
        }
 
        String key2RemoteData = entity.getKey2RemoteData();
        if (key2RemoteData != null) {
            stmt.bindString(12, key2RemoteData);
        }
 
        String key3RemoteData = entity.getKey3RemoteData();
        if (key3RemoteData != null) {
            stmt.bindString(13, key3RemoteData);
        }
 
        String key4RemoteData = entity.getKey4RemoteData();
        if (key4RemoteData != null) {
            stmt.bindString(14, key4RemoteData);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key, the first of this entity's columns; offset is where those
        // columns start in the cursor row, and a NULL cell yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemoteEditEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before getString, so a NULL cell becomes a null
        // field; the arguments follow the constructor's parameter order, which is the table's
        // order. Offset lets the entity's columns start partway through a wider row: with offset
        // 3, id is read from column 3 and key4RemoteData from column 16.
        RemoteEditEntity entity = new RemoteEditEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rateType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // maikuan
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chipType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // key1Value
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // key2Value
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // key3Value
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // key4Value
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // key1RemoteData
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // key2RemoteData
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // key3RemoteData
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // key4RemoteData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemoteEditEntity entity, int offset) {
        // Overwrites every field of an existing entity in place from the same columns as the other
        // readEntity, setting a field back to null where its cell is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRateType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaikuan(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChipType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKey1Value(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKey2Value(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKey3Value(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setKey4Value(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setKey1RemoteData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setKey2RemoteData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setKey3RemoteData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setKey4RemoteData(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RemoteEditEntity entity, long rowId) {
        // The key is the entity's own string id, so the SQLite rowId from the insert is ignored
        // and the id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RemoteEditEntity entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RemoteEditEntity entity) {
        // Dereferences entity, so it must not be null; an entity whose id is still null counts as
        // having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, so the base class treats stored rows of this type as modifiable.
        return true;
    }
    
}
