/*
 * Stores RemoteControlEntity objects in the REMOTE_CONTROL_ENTITY SQLite table for greenDAO and
 * reads them back, keyed by the string ID column. The bindValues methods write the 25 fields into
 * numbered statement slots, and the readEntity methods read them from cursor positions. The file
 * list goes through RemoteFileConvert in both directions. The column order in Properties,
 * createTable, bindValues and readEntity has to match at every position. Deep queries join
 * CAR_BRAND_ENTITY twice and fill the entity's model and brand. They use the DAO session and a
 * cached SELECT string.
 */
package com.draratro.jmd.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.bean.RemoteFileConvert;
import com.draratro.jmd.bean.RemoteFileEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "REMOTE_CONTROL_ENTITY".
*/
public class RemoteControlEntityDao extends AbstractDao<RemoteControlEntity, String> {

    /**
     * Table name as quoted in the SQL built by createTable, dropTable and getSelectDeep.
     */
    public static final String TABLENAME = "REMOTE_CONTROL_ENTITY";

    /**
     * Properties of entity RemoteControlEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties implements FormerNames {
        /**
         * The first Property argument is the column's 0-based position in cursor rows, and the
         * statement slot is that position plus one. Id is the only property flagged as primary
         * key, so greenDAO treats this as a single-column String key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DName = new Property(1, String.class, "dName", false, "D_NAME");
        public final static Property DNameEn = new Property(2, String.class, "dNameEn", false, "D_NAME_EN");
        public final static Property DRate = new Property(3, String.class, "dRate", false, "D_RATE");
        public final static Property DModelId = new Property(4, String.class, "dModelId", false, "D_MODEL_ID");
        public final static Property DBrandId = new Property(5, String.class, "dBrandId", false, "D_BRAND_ID");
        public final static Property DMachineType = new Property(6, String.class, "dMachineType", false, "D_MACHINE_TYPE");
        public final static Property DUpdateTime = new Property(7, String.class, "dUpdateTime", false, "D_UPDATE_TIME");
        /**
         * The int properties (DFlag, DLinkMode, DDistinguish, NoteRecord, DIsPass) map to NOT NULL
         * INTEGER columns and are always bound, never skipped as null.
         */
        public final static Property DFlag = new Property(8, int.class, "dFlag", false, "D_FLAG");
        public final static Property DDes = new Property(9, String.class, "dDes", false, "D_DES");
        public final static Property DDesEn = new Property(10, String.class, "dDesEn", false, "D_DES_EN");
        public final static Property DImgurl = new Property(11, String.class, "dImgurl", false, "D_IMGURL");
        public final static Property DMode = new Property(12, String.class, "dMode", false, "D_MODE");
        public final static Property DChip = new Property(13, String.class, "dChip", false, "D_CHIP");
        public final static Property VideoUrl = new Property(14, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Fccid = new Property(15, String.class, "fccid", false, "FCCID");
        public final static Property Key0 = new Property(16, String.class, "key0", false, "KEY0");
        public final static Property Key1 = new Property(17, String.class, "key1", false, "KEY1");
        public final static Property Key2 = new Property(18, String.class, "key2", false, "KEY2");
        /**
         * The Java type of this column is a List of RemoteFileEntity, but it is declared String
         * because the database holds the text form produced by RemoteFileConvert.
         */
        public final static Property Rj_dFileUrl = new Property(19, String.class, "rj_dFileUrl", false, "RJ_D_FILE_URL");
        public final static Property DYear = new Property(20, String.class, "dYear", false, "D_YEAR");
        public final static Property DLinkMode = new Property(21, int.class, "dLinkMode", false, "D_LINK_MODE");
        public final static Property DDistinguish = new Property(22, int.class, "dDistinguish", false, "D_DISTINGUISH");
        public final static Property NoteRecord = new Property(23, int.class, "noteRecord", false, "NOTE_RECORD");
        public final static Property DIsPass = new Property(24, int.class, "dIsPass", false, "D_IS_PASS");
    }

    /**
     * The names the older offline lists (RemoteDoorCarModelActivity, RemoteElectronicActivity,
     * RemoteEleModelActivity) query these columns by. Their status and "enabled" get the rule the
     * newer lists apply to the flag (admins: not 0, others: 1), type 3 is the electronic remote that
     * the newer lists mark with dDistinguish 3, and their sort order is the name, as in the newer
     * lists. The query builder takes only the Properties objects themselves, and DaoConfig reads
     * only the fields Properties declares, so these add no column.
     */
    interface FormerNames {
        /**
         * Properties implements this interface, so Properties.DStatus or Properties.type resolve
         * to the very same Property object as DFlag or DDistinguish. A condition built on either
         * name targets the same column.
         */
        Property DStatus = Properties.DFlag;
        Property enabled = Properties.DFlag;
        Property DType = Properties.DDistinguish;
        Property type = Properties.DDistinguish;
        Property DSort = Properties.DName;
        Property dBrandId = Properties.DBrandId;
        Property dUpdateTime = Properties.DUpdateTime;
    }

    /**
     * One converter instance is used for every row, both when binding the file list as text and
     * when parsing the text back into a list.
     */
    private final RemoteFileConvert rj_dFileUrlConverter = new RemoteFileConvert();
    /**
     * Set only by the two-argument constructor. attachEntity and the deep-loading methods read it
     * to reach the session and CarBrandEntityDao.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by getSelectDeep and reused for every later deep query.
     */
    private String selectDeep;

    /**
     * This constructor leaves daoSession null, so the deep queries and attachEntity rely on the
     * two-argument form.
     */
    public RemoteControlEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RemoteControlEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in Properties order. Only ID and the five int-backed columns are NOT
        // NULL; every other TEXT column accepts NULL, which is what bindValues leaves for null
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_CONTROL_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"D_NAME\" TEXT," + // 1: dName
                "\"D_NAME_EN\" TEXT," + // 2: dNameEn
                "\"D_RATE\" TEXT," + // 3: dRate
                "\"D_MODEL_ID\" TEXT," + // 4: dModelId
                "\"D_BRAND_ID\" TEXT," + // 5: dBrandId
                "\"D_MACHINE_TYPE\" TEXT," + // 6: dMachineType
                "\"D_UPDATE_TIME\" TEXT," + // 7: dUpdateTime
                "\"D_FLAG\" INTEGER NOT NULL ," + // 8: dFlag
                "\"D_DES\" TEXT," + // 9: dDes
                "\"D_DES_EN\" TEXT," + // 10: dDesEn
                "\"D_IMGURL\" TEXT," + // 11: dImgurl
                "\"D_MODE\" TEXT," + // 12: dMode
                "\"D_CHIP\" TEXT," + // 13: dChip
                "\"VIDEO_URL\" TEXT," + // 14: videoUrl
                "\"FCCID\" TEXT," + // 15: fccid
                "\"KEY0\" TEXT," + // 16: key0
                "\"KEY1\" TEXT," + // 17: key1
                "\"KEY2\" TEXT," + // 18: key2
                "\"RJ_D_FILE_URL\" TEXT," + // 19: rj_dFileUrl
                "\"D_YEAR\" TEXT," + // 20: dYear
                "\"D_LINK_MODE\" INTEGER NOT NULL ," + // 21: dLinkMode
                "\"D_DISTINGUISH\" INTEGER NOT NULL ," + // 22: dDistinguish
                "\"NOTE_RECORD\" INTEGER NOT NULL ," + // 23: noteRecord
                "\"D_IS_PASS\" INTEGER NOT NULL );"); // 24: dIsPass
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_CONTROL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteControlEntity entity) {
        // The statement is reused between entities, so old values are cleared first. Without this,
        // a field that is null now would keep the previous entity's bound value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Slots are 1-based, so the value at Property position 0 goes to slot 1. A null id is left
        // unbound and so stays NULL.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String dName = entity.getDName();
        if (dName != null) {
            stmt.bindString(2, dName);
        }
 
        String dNameEn = entity.getDNameEn();
        if (dNameEn != null) {
            stmt.bindString(3, dNameEn);
        }
 
        String dRate = entity.getDRate();
        if (dRate != null) {
            stmt.bindString(4, dRate);
        }
 
        String dModelId = entity.getDModelId();
        if (dModelId != null) {
            stmt.bindString(5, dModelId);
        }
 
        String dBrandId = entity.getDBrandId();
        if (dBrandId != null) {
            stmt.bindString(6, dBrandId);
        }
 
        String dMachineType = entity.getDMachineType();
        if (dMachineType != null) {
            stmt.bindString(7, dMachineType);
        }
 
        String dUpdateTime = entity.getDUpdateTime();
        if (dUpdateTime != null) {
            stmt.bindString(8, dUpdateTime);
        }
        // A primitive int cannot be null and is bound as a long without a check. For example,
        // dFlag 1 is stored as INTEGER 1 in slot 9.
        stmt.bindLong(9, entity.getDFlag());
 
        String dDes = entity.getDDes();
        if (dDes != null) {
            stmt.bindString(10, dDes);
        }
 
        String dDesEn = entity.getDDesEn();
        if (dDesEn != null) {
            stmt.bindString(11, dDesEn);
        }
 
        String dImgurl = entity.getDImgurl();
        if (dImgurl != null) {
            stmt.bindString(12, dImgurl);
        }
 
        String dMode = entity.getDMode();
        if (dMode != null) {
            stmt.bindString(13, dMode);
        }
 
        String dChip = entity.getDChip();
        if (dChip != null) {
            stmt.bindString(14, dChip);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(15, videoUrl);
        }
 
        String fccid = entity.getFccid();
        if (fccid != null) {
            stmt.bindString(16, fccid);
        }
 
        String key0 = entity.getKey0();
        if (key0 != null) {
            stmt.bindString(17, key0);
        }
 
        String key1 = entity.getKey1();
        if (key1 != null) {
            stmt.bindString(18, key1);
        }
 
        String key2 = entity.getKey2();
        if (key2 != null) {
            stmt.bindString(19, key2);
        }
 
        // The list is turned into one string before binding. A null list leaves slot 20 NULL, and
        // readEntity turns that back into null without calling the converter.
        List<RemoteFileEntity> rj_dFileUrl = entity.getRj_dFileUrl();
        if (rj_dFileUrl != null) {
            stmt.bindString(20, rj_dFileUrlConverter.convertToDatabaseValue(rj_dFileUrl));
        }
 
        String dYear = entity.getDYear();
        if (dYear != null) {
            stmt.bindString(21, dYear);
        }
        // These last four int fields fill slots 22 to 25, matching positions 21 to 24 in
        // Properties.
        stmt.bindLong(22, entity.getDLinkMode());
        stmt.bindLong(23, entity.getDDistinguish());
        stmt.bindLong(24, entity.getNoteRecord());
        stmt.bindLong(25, entity.getDIsPass());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteControlEntity entity) {
        // Same slot layout as the DatabaseStatement overload, for the Android SQLiteStatement
        // type. The two must be kept identical when a column changes.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String dName = entity.getDName();
        if (dName != null) {
            stmt.bindString(2, dName);
        }
 
        String dNameEn = entity.getDNameEn();
        if (dNameEn != null) {
            stmt.bindString(3, dNameEn);
        }
 
        String dRate = entity.getDRate();
        if (dRate != null) {
            stmt.bindString(4, dRate);
        }
 
        String dModelId = entity.getDModelId();
        if (dModelId != null) {
            stmt.bindString(5, dModelId);
        }
 
        String dBrandId = entity.getDBrandId();
        if (dBrandId != null) {
            stmt.bindString(6, dBrandId);
        }
 
        String dMachineType = entity.getDMachineType();
        if (dMachineType != null) {
            stmt.bindString(7, dMachineType);
        }
 
        String dUpdateTime = entity.getDUpdateTime();
        if (dUpdateTime != null) {
            stmt.bindString(8, dUpdateTime);
        }
        stmt.bindLong(9, entity.getDFlag());
 
        String dDes = entity.getDDes();
        if (dDes != null) {
            stmt.bindString(10, dDes);
        }
 
        String dDesEn = entity.getDDesEn();
        if (dDesEn != null) {
            stmt.bindString(11, dDesEn);
        }
 
        String dImgurl = entity.getDImgurl();
        if (dImgurl != null) {
            stmt.bindString(12, dImgurl);
        }
 
        String dMode = entity.getDMode();
        if (dMode != null) {
            stmt.bindString(13, dMode);
        }
 
        String dChip = entity.getDChip();
        if (dChip != null) {
            stmt.bindString(14, dChip);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(15, videoUrl);
        }
 
        String fccid = entity.getFccid();
        if (fccid != null) {
            stmt.bindString(16, fccid);
        }
 
        String key0 = entity.getKey0();
        if (key0 != null) {
            stmt.bindString(17, key0);
        }
 
        String key1 = entity.getKey1();
        if (key1 != null) {
            stmt.bindString(18, key1);
        }
 
        String key2 = entity.getKey2();
        if (key2 != null) {
            stmt.bindString(19, key2);
        }
 
        List<RemoteFileEntity> rj_dFileUrl = entity.getRj_dFileUrl();
        if (rj_dFileUrl != null) {
            stmt.bindString(20, rj_dFileUrlConverter.convertToDatabaseValue(rj_dFileUrl));
        }
 
        String dYear = entity.getDYear();
        if (dYear != null) {
            stmt.bindString(21, dYear);
        }
        stmt.bindLong(22, entity.getDLinkMode());
        stmt.bindLong(23, entity.getDDistinguish());
        stmt.bindLong(24, entity.getNoteRecord());
        stmt.bindLong(25, entity.getDIsPass());
    }

    @Override
    protected final void attachEntity(RemoteControlEntity entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base class has handled it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column ID at the row's offset. For a plain query offset is 0; in a join it is
        // where this table's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemoteControlEntity readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset plus the column's Properties position, in the order the
        // entity constructor takes them. Int columns use getInt with no null check because the
        // table declares them NOT NULL.
        RemoteControlEntity entity = new RemoteControlEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dNameEn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dRate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dModelId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dBrandId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dMachineType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dUpdateTime
            cursor.getInt(offset + 8), // dFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dDes
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dDesEn
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dImgurl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dMode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dChip
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fccid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // key0
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // key1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // key2
            cursor.isNull(offset + 19) ? null : rj_dFileUrlConverter.convertToEntityProperty(cursor.getString(offset + 19)), // rj_dFileUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // dYear
            cursor.getInt(offset + 21), // dLinkMode
            cursor.getInt(offset + 22), // dDistinguish
            cursor.getInt(offset + 23), // noteRecord
            cursor.getInt(offset + 24) // dIsPass
        );
        // Always a new object; the overload below fills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemoteControlEntity entity, int offset) {
        // Overwrites every field of the given entity from the same cursor positions, including
        // setting text fields back to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDNameEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDRate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDModelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDBrandId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDMachineType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // dFlag comes straight from getInt, unlike the text fields, which are null-checked first.
        entity.setDFlag(cursor.getInt(offset + 8));
        entity.setDDes(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDDesEn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDImgurl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDMode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDChip(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFccid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setKey0(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setKey1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setKey2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Column 19 holds the converter's text form, which is parsed back into a list here. A NULL
        // column gives a null list.
        entity.setRj_dFileUrl(cursor.isNull(offset + 19) ? null : rj_dFileUrlConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setDYear(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDLinkMode(cursor.getInt(offset + 21));
        entity.setDDistinguish(cursor.getInt(offset + 22));
        entity.setNoteRecord(cursor.getInt(offset + 23));
        entity.setDIsPass(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RemoteControlEntity entity, long rowId) {
        // The key is the id the caller set before inserting, not SQLite's row id, so rowId is
        // ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RemoteControlEntity entity) {
        // A null entity has no key, so null is returned.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO reuse and refresh an already-loaded entity instead of treating it as
        // read-only.
        return true;
    }

    @Override
    public boolean hasKey(RemoteControlEntity entity) {
        // Only a non-null id counts as having a key.
        return entity.getId() != null;
    }

    protected String getSelectDeep() {
	    // Built once per DAO instance. The text depends only on the fixed column lists, so caching
	    // it is safe.
	    if (selectDeep == null) {
	        StringBuilder builder = new StringBuilder("SELECT ");
	        // The main table's columns come first with alias T, so loadCurrentDeep can read them
	        // at offset 0.
	        SqlUtils.appendColumns(builder, "T", getAllColumns());
	        builder.append(',');
	        // The first join block (T0) is read back as the model and is matched through
	        // D_MODEL_ID.
	        SqlUtils.appendColumns(builder, "T0", daoSession.getCarBrandEntityDao().getAllColumns());
	        builder.append(',');
	        // The second block (T1) uses the same brand DAO's columns again, this time matched
	        // through D_BRAND_ID for the brand.
	        SqlUtils.appendColumns(builder, "T1", daoSession.getCarBrandEntityDao().getAllColumns());
	        // The LEFT JOINs keep a remote row even when no brand row matches; the joined columns
	        // are then NULL.
	        builder.append(" FROM REMOTE_CONTROL_ENTITY T");
	        builder.append(" LEFT JOIN CAR_BRAND_ENTITY T0 ON T.\"D_MODEL_ID\"=T0.\"ID\"");
	        builder.append(" LEFT JOIN CAR_BRAND_ENTITY T1 ON T.\"D_BRAND_ID\"=T1.\"ID\"");
	        // The trailing space lets callers append a clause such as WHERE directly.
	        builder.append(' ');
	        selectDeep = builder.toString();
	    }
	    return selectDeep;
    }
    
    protected RemoteControlEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's columns at offset 0, as placed first by getSelectDeep.
        RemoteControlEntity entity = loadCurrent(cursor, 0, lock);
        // The joined columns begin right after this table's 25 columns, so the first join block
        // starts at index 25.
        int offset = getAllColumns().length;

        // Reads the T0 block as the model relation.
        entity.setModel(loadCurrentOther(daoSession.getCarBrandEntityDao(), cursor, offset));
        // Skips past the T0 block. If CarBrandEntityDao had n columns, T1 would start at 25 + n.
        offset += daoSession.getCarBrandEntityDao().getAllColumns().length;

        // Reads the T1 block as the brand relation, in the same order as the SELECT.
        entity.setBrand(loadCurrentOther(daoSession.getCarBrandEntityDao(), cursor, offset));

        return entity;    
    }

    public RemoteControlEntity loadDeep(Long key) {
        // Throws unless the table has exactly one primary-key column; ID satisfies that.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal text, so 42L is compared to ID as "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result gives null rather than an exception.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // Reached when the first row is not the last one, meaning more than one row
                // matched the key.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The cursor is closed in finally even when reading throws.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
        
    /** Reads all available rows from the given cursor and returns a list of new RemoteControlEntity objects. */
    public List<RemoteControlEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front, so an empty cursor returns an empty list.
        int count = cursor.getCount();
        List<RemoteControlEntity> list = new ArrayList<RemoteControlEntity>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked for the whole loop, and space for count entries is
            // reserved. Entities are read with lock false because the lock is already held, and
            // finally releases it even if a row fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<RemoteControlEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<RemoteControlEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the cached SELECT and joins, so it must start
        // with its own keyword (for example WHERE T."D_BRAND_ID"=?). The columns must be qualified
        // with T, T0 or T1, and the cursor is closed once all rows are read.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
