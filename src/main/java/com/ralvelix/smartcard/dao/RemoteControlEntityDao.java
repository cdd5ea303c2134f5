/*
 * Maps RemoteControlEntity objects to and from rows of the REMOTE_CONTROL_ENTITY table through the
 * greenDAO AbstractDao base class. The Properties ordinals, the column order in createTable, the
 * 1-based parameter indexes in both bindValues overloads and the cursor offsets in the readEntity
 * methods all describe the same 31 columns in the same order. A change to one of them needs the
 * same change in all the others. The deep-loading methods build a SELECT that LEFT JOINs
 * CAR_BRAND_ENTITY on D_BRAND_ID. They read the joined brand columns through the session's
 * CarBrandEntityDao, so they need the two-argument constructor.
 */
package com.ralvelix.smartcard.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity;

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
     * The table name also appears as a literal inside createTable, dropTable and getSelectDeep, so
     * renaming the table means editing each of those strings as well as this constant.
     */
    public static final String TABLENAME = "REMOTE_CONTROL_ENTITY";

    /**
     * Properties of entity RemoteControlEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. It is the cursor offset used in
         * readEntity and one less than the parameter index used in bindValues. The true flag marks
         * Id as the primary key, which is a String rather than a numeric row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DName = new Property(1, String.class, "dName", false, "D_NAME");
        public final static Property DRate = new Property(2, String.class, "dRate", false, "D_RATE");
        public final static Property DBrandId = new Property(3, String.class, "dBrandId", false, "D_BRAND_ID");
        public final static Property DMachineType = new Property(4, String.class, "dMachineType", false, "D_MACHINE_TYPE");
        public final static Property DUpdateTime = new Property(5, String.class, "dUpdateTime", false, "D_UPDATE_TIME");
        /**
         * Properties typed int.class map to INTEGER NOT NULL columns. Those columns are bound with
         * bindLong and read with getInt without any null check, unlike the String columns.
         */
        public final static Property DFlag = new Property(6, int.class, "dFlag", false, "D_FLAG");
        public final static Property DDes = new Property(7, String.class, "dDes", false, "D_DES");
        public final static Property DImgurl = new Property(8, String.class, "dImgurl", false, "D_IMGURL");
        public final static Property DMode = new Property(9, String.class, "dMode", false, "D_MODE");
        public final static Property DChip = new Property(10, String.class, "dChip", false, "D_CHIP");
        public final static Property VideoUrl = new Property(11, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Fccid = new Property(12, String.class, "fccid", false, "FCCID");
        public final static Property Key0 = new Property(13, String.class, "key0", false, "KEY0");
        public final static Property Key1 = new Property(14, String.class, "key1", false, "KEY1");
        public final static Property Key2 = new Property(15, String.class, "key2", false, "KEY2");
        public final static Property DYear = new Property(16, String.class, "dYear", false, "D_YEAR");
        public final static Property DType = new Property(17, int.class, "dType", false, "D_TYPE");
        public final static Property IsNew = new Property(18, int.class, "isNew", false, "IS_NEW");
        public final static Property DesImgs = new Property(19, String.class, "desImgs", false, "DES_IMGS");
        public final static Property FileUuid = new Property(20, String.class, "fileUuid", false, "FILE_UUID");
        public final static Property CalcStrs = new Property(21, String.class, "calcStrs", false, "CALC_STRS");
        public final static Property UserFeedback = new Property(22, int.class, "userFeedback", false, "USER_FEEDBACK");
        public final static Property UserReward = new Property(23, int.class, "userReward", false, "USER_REWARD");
        public final static Property Remark = new Property(24, String.class, "remark", false, "REMARK");
        public final static Property TestState = new Property(25, int.class, "testState", false, "TEST_STATE");
        public final static Property LogType = new Property(26, int.class, "logType", false, "LOG_TYPE");
        public final static Property DiyStr = new Property(27, String.class, "diyStr", false, "DIY_STR");
        public final static Property LogRemark = new Property(28, String.class, "logRemark", false, "LOG_REMARK");
        public final static Property DevType = new Property(29, int.class, "devType", false, "DEV_TYPE");
        public final static Property EditFlag = new Property(30, int.class, "editFlag", false, "EDIT_FLAG");
    }

    /**
     * Stays null when the one-argument constructor is used. getSelectDeep and loadCurrentDeep call
     * methods on it, so the deep queries need a DAO built with a session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session. Plain loads still work, but the deep-loading methods below
     * cannot, because they reach the brand DAO through daoSession.
     */
    public RemoteControlEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so it can hand it to each attached entity and reach
     * the CarBrandEntityDao for joined loads.
     */
    public RemoteControlEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Property ordinal order. ID is a TEXT primary key that must not
        // be null. Every int-backed field is INTEGER NOT NULL, and every String-backed field is a
        // nullable TEXT column.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_CONTROL_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"D_NAME\" TEXT," + // 1: dName
                "\"D_RATE\" TEXT," + // 2: dRate
                "\"D_BRAND_ID\" TEXT," + // 3: dBrandId
                "\"D_MACHINE_TYPE\" TEXT," + // 4: dMachineType
                "\"D_UPDATE_TIME\" TEXT," + // 5: dUpdateTime
                "\"D_FLAG\" INTEGER NOT NULL ," + // 6: dFlag
                "\"D_DES\" TEXT," + // 7: dDes
                "\"D_IMGURL\" TEXT," + // 8: dImgurl
                "\"D_MODE\" TEXT," + // 9: dMode
                "\"D_CHIP\" TEXT," + // 10: dChip
                "\"VIDEO_URL\" TEXT," + // 11: videoUrl
                "\"FCCID\" TEXT," + // 12: fccid
                "\"KEY0\" TEXT," + // 13: key0
                "\"KEY1\" TEXT," + // 14: key1
                "\"KEY2\" TEXT," + // 15: key2
                "\"D_YEAR\" TEXT," + // 16: dYear
                "\"D_TYPE\" INTEGER NOT NULL ," + // 17: dType
                "\"IS_NEW\" INTEGER NOT NULL ," + // 18: isNew
                "\"DES_IMGS\" TEXT," + // 19: desImgs
                "\"FILE_UUID\" TEXT," + // 20: fileUuid
                "\"CALC_STRS\" TEXT," + // 21: calcStrs
                "\"USER_FEEDBACK\" INTEGER NOT NULL ," + // 22: userFeedback
                "\"USER_REWARD\" INTEGER NOT NULL ," + // 23: userReward
                "\"REMARK\" TEXT," + // 24: remark
                "\"TEST_STATE\" INTEGER NOT NULL ," + // 25: testState
                "\"LOG_TYPE\" INTEGER NOT NULL ," + // 26: logType
                "\"DIY_STR\" TEXT," + // 27: diyStr
                "\"LOG_REMARK\" TEXT," + // 28: logRemark
                "\"DEV_TYPE\" INTEGER NOT NULL ," + // 29: devType
                "\"EDIT_FLAG\" INTEGER NOT NULL );"); // 30: editFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error. With
        // ifExists true it is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_CONTROL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteControlEntity entity) {
        // Statements are reused across entities, and null Strings below are skipped rather than
        // bound. Without this clear, a skipped index would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so each field binds at its ordinal plus one, for
            // example id ordinal 0 at index 1 and dName ordinal 1 at index 2. A null id leaves ID
            // unbound, which the NOT NULL primary key rejects on insert.
            stmt.bindString(1, id);
        }
 
        String dName = entity.getDName();
        if (dName != null) {
            stmt.bindString(2, dName);
        }
 
        String dRate = entity.getDRate();
        if (dRate != null) {
            stmt.bindString(3, dRate);
        }
 
        String dBrandId = entity.getDBrandId();
        if (dBrandId != null) {
            stmt.bindString(4, dBrandId);
        }
 
        String dMachineType = entity.getDMachineType();
        if (dMachineType != null) {
            stmt.bindString(5, dMachineType);
        }
 
        String dUpdateTime = entity.getDUpdateTime();
        if (dUpdateTime != null) {
            stmt.bindString(6, dUpdateTime);
        }
        // Primitive int fields are widened to long and always bound, because their columns are NOT
        // NULL and have no null state to skip.
        stmt.bindLong(7, entity.getDFlag());
 
        String dDes = entity.getDDes();
        if (dDes != null) {
            stmt.bindString(8, dDes);
        }
 
        String dImgurl = entity.getDImgurl();
        if (dImgurl != null) {
            stmt.bindString(9, dImgurl);
        }
 
        String dMode = entity.getDMode();
        if (dMode != null) {
            stmt.bindString(10, dMode);
        }
 
        String dChip = entity.getDChip();
        if (dChip != null) {
            stmt.bindString(11, dChip);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(12, videoUrl);
        }
 
        String fccid = entity.getFccid();
        if (fccid != null) {
            stmt.bindString(13, fccid);
        }
 
        String key0 = entity.getKey0();
        if (key0 != null) {
            stmt.bindString(14, key0);
        }
 
        String key1 = entity.getKey1();
        if (key1 != null) {
            stmt.bindString(15, key1);
        }
 
        String key2 = entity.getKey2();
        if (key2 != null) {
            stmt.bindString(16, key2);
        }
 
        String dYear = entity.getDYear();
        if (dYear != null) {
            stmt.bindString(17, dYear);
        }
        // dType and isNew have ordinals 17 and 18, so they bind at indexes 18 and 19. This keeps
        // the ordinal-plus-one rule used throughout the method.
        stmt.bindLong(18, entity.getDType());
        stmt.bindLong(19, entity.getIsNew());
 
        String desImgs = entity.getDesImgs();
        if (desImgs != null) {
            stmt.bindString(20, desImgs);
        }
 
        String fileUuid = entity.getFileUuid();
        if (fileUuid != null) {
            stmt.bindString(21, fileUuid);
        }
 
        String calcStrs = entity.getCalcStrs();
        if (calcStrs != null) {
            stmt.bindString(22, calcStrs);
        }
        // userFeedback and userReward, ordinals 22 and 23, bind at 23 and 24.
        stmt.bindLong(23, entity.getUserFeedback());
        stmt.bindLong(24, entity.getUserReward());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
        stmt.bindLong(26, entity.getTestState());
        stmt.bindLong(27, entity.getLogType());
 
        String diyStr = entity.getDiyStr();
        if (diyStr != null) {
            stmt.bindString(28, diyStr);
        }
 
        String logRemark = entity.getLogRemark();
        if (logRemark != null) {
            stmt.bindString(29, logRemark);
        }
        stmt.bindLong(30, entity.getDevType());
        // editFlag is ordinal 30 and therefore the last parameter, 31. It matches the column count
        // in createTable.
        stmt.bindLong(31, entity.getEditFlag());
    }

    /**
     * Same bindings as the DatabaseStatement overload but for Android's SQLiteStatement. Both
     * overloads must bind identical indexes, or inserts would differ depending on which statement
     * type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteControlEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String dName = entity.getDName();
        if (dName != null) {
            stmt.bindString(2, dName);
        }
 
        String dRate = entity.getDRate();
        if (dRate != null) {
            stmt.bindString(3, dRate);
        }
 
        String dBrandId = entity.getDBrandId();
        if (dBrandId != null) {
            stmt.bindString(4, dBrandId);
        }
 
        String dMachineType = entity.getDMachineType();
        if (dMachineType != null) {
            stmt.bindString(5, dMachineType);
        }
 
        String dUpdateTime = entity.getDUpdateTime();
        if (dUpdateTime != null) {
            stmt.bindString(6, dUpdateTime);
        }
        stmt.bindLong(7, entity.getDFlag());
 
        String dDes = entity.getDDes();
        if (dDes != null) {
            stmt.bindString(8, dDes);
        }
 
        String dImgurl = entity.getDImgurl();
        if (dImgurl != null) {
            stmt.bindString(9, dImgurl);
        }
 
        String dMode = entity.getDMode();
        if (dMode != null) {
            stmt.bindString(10, dMode);
        }
 
        String dChip = entity.getDChip();
        if (dChip != null) {
            stmt.bindString(11, dChip);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(12, videoUrl);
        }
 
        String fccid = entity.getFccid();
        if (fccid != null) {
            stmt.bindString(13, fccid);
        }
 
        String key0 = entity.getKey0();
        if (key0 != null) {
            stmt.bindString(14, key0);
        }
 
        String key1 = entity.getKey1();
        if (key1 != null) {
            stmt.bindString(15, key1);
        }
 
        String key2 = entity.getKey2();
        if (key2 != null) {
            stmt.bindString(16, key2);
        }
 
        String dYear = entity.getDYear();
        if (dYear != null) {
            stmt.bindString(17, dYear);
        }
        stmt.bindLong(18, entity.getDType());
        stmt.bindLong(19, entity.getIsNew());
 
        String desImgs = entity.getDesImgs();
        if (desImgs != null) {
            stmt.bindString(20, desImgs);
        }
 
        String fileUuid = entity.getFileUuid();
        if (fileUuid != null) {
            stmt.bindString(21, fileUuid);
        }
 
        String calcStrs = entity.getCalcStrs();
        if (calcStrs != null) {
            stmt.bindString(22, calcStrs);
        }
        stmt.bindLong(23, entity.getUserFeedback());
        stmt.bindLong(24, entity.getUserReward());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
        stmt.bindLong(26, entity.getTestState());
        stmt.bindLong(27, entity.getLogType());
 
        String diyStr = entity.getDiyStr();
        if (diyStr != null) {
            stmt.bindString(28, diyStr);
        }
 
        String logRemark = entity.getLogRemark();
        if (logRemark != null) {
            stmt.bindString(29, logRemark);
        }
        stmt.bindLong(30, entity.getDevType());
        stmt.bindLong(31, entity.getEditFlag());
    }

    @Override
    protected final void attachEntity(RemoteControlEntity entity) {
        // Lets the base class do its own attach handling first, then gives the entity this DAO's
        // session. The session is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the cursor
        // row, so offset + 0 is the ID column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemoteControlEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, starting at offset. String columns become null when
        // SQL NULL, and int columns are read directly since they are declared NOT NULL. The
        // constructor argument order must follow the Property ordinals exactly.
        RemoteControlEntity entity = new RemoteControlEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dRate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dBrandId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dMachineType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dUpdateTime
            cursor.getInt(offset + 6), // dFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dDes
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dImgurl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dMode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dChip
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videoUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fccid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // key0
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // key1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // key2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dYear
            cursor.getInt(offset + 17), // dType
            cursor.getInt(offset + 18), // isNew
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // desImgs
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // fileUuid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // calcStrs
            cursor.getInt(offset + 22), // userFeedback
            cursor.getInt(offset + 23), // userReward
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // remark
            cursor.getInt(offset + 25), // testState
            cursor.getInt(offset + 26), // logType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // diyStr
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // logRemark
            cursor.getInt(offset + 29), // devType
            cursor.getInt(offset + 30) // editFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemoteControlEntity entity, int offset) {
        // Refills an existing entity in place from the same column layout rather than allocating a
        // new one. Every field is overwritten, including setting Strings to null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDRate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDBrandId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDMachineType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDFlag(cursor.getInt(offset + 6));
        entity.setDDes(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDImgurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDMode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDChip(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFccid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setKey0(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setKey1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setKey2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDYear(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDType(cursor.getInt(offset + 17));
        entity.setIsNew(cursor.getInt(offset + 18));
        entity.setDesImgs(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFileUuid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCalcStrs(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserFeedback(cursor.getInt(offset + 22));
        entity.setUserReward(cursor.getInt(offset + 23));
        entity.setRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTestState(cursor.getInt(offset + 25));
        entity.setLogType(cursor.getInt(offset + 26));
        entity.setDiyStr(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLogRemark(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDevType(cursor.getInt(offset + 29));
        entity.setEditFlag(cursor.getInt(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RemoteControlEntity entity, long rowId) {
        // The key is the caller-supplied String id, not SQLite's rowid, so rowId is ignored and
        // the id already on the entity is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RemoteControlEntity entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemoteControlEntity entity) {
        // Unlike getKey, this reads the id from the entity directly, so the entity must not be
        // null. An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true reports that rows of this type can be updated in place through the base
        // class.
        return true;
    }
    
    /**
     * Cached text of the joined SELECT, built on first use by getSelectDeep and reused afterwards.
     * It depends only on the column lists, so rebuilding it always yields the same string.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces "SELECT T.<own columns>,T0.<brand columns> FROM REMOTE_CONTROL_ENTITY T
            // LEFT JOIN CAR_BRAND_ENTITY T0 ON T.D_BRAND_ID=T0.ID ". The LEFT JOIN keeps remote
            // rows whose brand id has no match. The trailing space lets callers append a WHERE
            // clause directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCarBrandEntityDao().getAllColumns());
            builder.append(" FROM REMOTE_CONTROL_ENTITY T");
            builder.append(" LEFT JOIN CAR_BRAND_ENTITY T0 ON T.\"D_BRAND_ID\"=T0.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected RemoteControlEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // This entity's columns come first in the joined row, so it is read at offset 0.
        RemoteControlEntity entity = loadCurrent(cursor, 0, lock);
        // The brand columns start right after this entity's 31 columns. For example, the brand's
        // first column sits at cursor index 31.
        int offset = getAllColumns().length;

        // The brand entity is read by its own DAO from the trailing columns and stored on this
        // entity. This is why the SELECT must list T columns before T0 columns.
        entity.setBrand(loadCurrentOther(daoSession.getCarBrandEntityDao(), cursor, offset));

        return entity;    
    }

    /**
     * Loads one entity plus its brand by primary key, or returns null for a null key.
     * assertSinglePk makes the base class check that the table has exactly one key column before
     * the WHERE clause is built from it.
     */
    public RemoteControlEntity loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a condition that compares T's primary key column with a ? parameter, so the key
        // value is bound rather than spliced into the SQL.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The Long key is passed as its decimal text. For example, 42 becomes "42", which is
        // compared against the TEXT ID column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row throws IllegalStateException reporting the row
            // count. Exactly one row is read with the identity-scope lock requested.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new RemoteControlEntity objects. */
    public List<RemoteControlEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The list is pre-sized to the row count. An empty cursor returns an empty list without
        // touching the identity scope.
        int count = cursor.getCount();
        List<RemoteControlEntity> list = new ArrayList<RemoteControlEntity>(count);
        
        if (cursor.moveToFirst()) {
            // When an identity scope exists, it is locked once for the whole batch and given room
            // for count entries. Each row is then loaded with lock false, since the lock is
            // already held.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws partway
                // through the batch.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor and closes the cursor afterwards. loadAllDeepFromCursor itself
     * leaves closing to its caller.
     */
    protected List<RemoteControlEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<RemoteControlEntity> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the cached SELECT, so it must start with its own
        // keyword, such as "WHERE T.\"D_BRAND_ID\"=?" with "7" in selectionArg. Columns should be
        // qualified with T or T0, because both tables have an ID column.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
