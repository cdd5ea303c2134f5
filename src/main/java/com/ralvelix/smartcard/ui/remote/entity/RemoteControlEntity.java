/*
 * A data holder for one remote-control record that can be passed between Android components as a
 * Parcel and, once attached to a DaoSession, can delete, refresh or update itself and lazily load
 * its linked CarBrandEntity. The writeToParcel method and the Parcel constructor must list fields
 * in the same order, because the Parcel carries no field names. The daoSession, myDao and
 * brand__resolvedKey fields are transient and are not parceled, so an instance rebuilt from a
 * Parcel or made by a constructor stays detached until __setDaoSession is called.
 */
package com.ralvelix.smartcard.ui.remote.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvelix.smartcard.dao.DaoSession;
import com.ralvelix.smartcard.dao.RemoteControlEntityDao;

import org.greenrobot.greendao.DaoException;

/**
 * Implements Parcelable so whole records, including the nested brand, can be placed in Intents or
 * Bundles; every persistent field has a getter and setter pair, and some fields have two spellings
 * of them.
 */
public class RemoteControlEntity implements Parcelable {
    private String id;

    private String dName;
    private String dRate ;
    /**
     * Foreign key for the brand relation: getBrand passes it to the brand DAO's load, and setBrand
     * overwrites it with the new brand's id.
     */
    private String dBrandId;
    private String dMachineType;
    private String dUpdateTime;
    private int dFlag;
    private String dDes;
    private String dImgurl;
    private String dMode;
    private String dChip;
    private String videoUrl; //视频链接
    private String fccid;
    private String key0;
    private String key1;
    private String key2;
    private String dYear;
    private int dType;  //遥控器类型

    private int isNew;

    private String desImgs;
    private String fileUuid;
    private String calcStrs;
    private int userFeedback;
    private int userReward;
    private String remark;
    private int testState;
    private int logType;
    private String diyStr;
    private String logRemark;
    private int devType;//设备类型

    private int editFlag;//编辑flag

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }



    public String getFccid() {
        return fccid;
    }

    public void setFccid(String fccid) {
        this.fccid = fccid;
    }

    public String getKey0() {
        return key0;
    }

    public void setKey0(String key0) {
        this.key0 = key0;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getdMode() {
        return dMode;
    }

    public void setdMode(String dMode) {
        this.dMode = dMode;
    }

    public String getdChip() {
        return dChip;
    }

    public void setdChip(String dChip) {
        this.dChip = dChip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The lower-case getters and setters such as getdName and the capitalised ones such as
     * getDName read and write the same fields, so a change made through one spelling is seen
     * through the other.
     */
    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getdRate() {
        return dRate;
    }

    public void setdRate(String dRate) {
        this.dRate = dRate;
    }

    public String getdBrandId() {
        return dBrandId;
    }

    public void setdBrandId(String dBrandId) {
        this.dBrandId = dBrandId;
    }

    public String getdMachineType() {
        return dMachineType;
    }

    public void setdMachineType(String dMachineType) {
        this.dMachineType = dMachineType;
    }

    public String getdUpdateTime() {
        return dUpdateTime;
    }

    public void setdUpdateTime(String dUpdateTime) {
        this.dUpdateTime = dUpdateTime;
    }

    public int getdFlag() {
        return dFlag;
    }

    public void setdFlag(int dFlag) {
        this.dFlag = dFlag;
    }

    public String getdDes() {
        return dDes;
    }

    public void setdDes(String dDes) {
        this.dDes = dDes;
    }


    public String getdImgurl() {
        return dImgurl;
    }

    public void setdImgurl(String dImgurl) {
        this.dImgurl = dImgurl;
    }

    public String getdYear() {
        return dYear;
    }

    public void setdYear(String dYear) {
        this.dYear = dYear;
    }

    public String getDName() {
        return dName;
    }

    public void setDName(String dName) {
        this.dName = dName;
    }

    public String getDRate() {
        return dRate;
    }

    public void setDRate(String dRate) {
        this.dRate = dRate;
    }

    public String getDBrandId() {
        return dBrandId;
    }

    public void setDBrandId(String dBrandId) {
        this.dBrandId = dBrandId;
    }

    public String getDMachineType() {
        return dMachineType;
    }

    public void setDMachineType(String dMachineType) {
        this.dMachineType = dMachineType;
    }

    public String getDUpdateTime() {
        return dUpdateTime;
    }

    public void setDUpdateTime(String dUpdateTime) {
        this.dUpdateTime = dUpdateTime;
    }

    public int getDFlag() {
        return dFlag;
    }

    public void setDFlag(int dFlag) {
        this.dFlag = dFlag;
    }

    public String getDDes() {
        return dDes;
    }

    public void setDDes(String dDes) {
        this.dDes = dDes;
    }

    public String getDImgurl() {
        return dImgurl;
    }

    public void setDImgurl(String dImgurl) {
        this.dImgurl = dImgurl;
    }

    public String getDYear() {
        return dYear;
    }

    public void setDYear(String dYear) {
        this.dYear = dYear;
    }

    public String getDMode() {
        return dMode;
    }

    public void setDMode(String dMode) {
        this.dMode = dMode;
    }

    public String getDChip() {
        return dChip;
    }

    public void setDChip(String dChip) {
        this.dChip = dChip;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getDType() {
        return dType;
    }

    public void setDType(int dType) {
        this.dType = dType;
    }

    public String getDesImgs() {
        return desImgs;
    }

    public void setDesImgs(String desImgs) {
        this.desImgs = desImgs;
    }

    public String getFileUuid() {
        return fileUuid;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }

    public String getCalcStrs() {
        return calcStrs;
    }

    public void setCalcStrs(String calcStrs) {
        this.calcStrs = calcStrs;
    }

    /**
     * Assigns all 31 plain data fields in the same order as the Parcel layout; brand and the DAO
     * fields stay null, so the entity starts detached.
     */
    public RemoteControlEntity(String id, String dName, String dRate,
            String dBrandId, String dMachineType, String dUpdateTime, int dFlag,
            String dDes, String dImgurl, String dMode, String dChip,
            String videoUrl, String fccid, String key0, String key1, String key2,
            String dYear, int dType, int isNew, String desImgs, String fileUuid,
            String calcStrs, int userFeedback, int userReward, String remark,
            int testState, int logType, String diyStr, String logRemark,
            int devType, int editFlag) {
        this.id = id;
        this.dName = dName;
        this.dRate = dRate;
        this.dBrandId = dBrandId;
        this.dMachineType = dMachineType;
        this.dUpdateTime = dUpdateTime;
        this.dFlag = dFlag;
        this.dDes = dDes;
        this.dImgurl = dImgurl;
        this.dMode = dMode;
        this.dChip = dChip;
        this.videoUrl = videoUrl;
        this.fccid = fccid;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.dYear = dYear;
        this.dType = dType;
        this.isNew = isNew;
        this.desImgs = desImgs;
        this.fileUuid = fileUuid;
        this.calcStrs = calcStrs;
        this.userFeedback = userFeedback;
        this.userReward = userReward;
        this.remark = remark;
        this.testState = testState;
        this.logType = logType;
        this.diyStr = diyStr;
        this.logRemark = logRemark;
        this.devType = devType;
        this.editFlag = editFlag;
    }

    /**
     * Leaves every String null and every int 0; callers fill the fields through the setters.
     */
    public RemoteControlEntity() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, matching readString to
     * writeString and readInt to writeInt; a new field must be added at the same position in both
     * methods or every later value shifts.
     */
    protected RemoteControlEntity(Parcel in) {
        id = in.readString();
        dName = in.readString();
        dRate = in.readString();
        dBrandId = in.readString();
        dMachineType = in.readString();
        dUpdateTime = in.readString();
        dFlag = in.readInt();
        dDes = in.readString();
        dImgurl = in.readString();
        dMode = in.readString();
        dChip = in.readString();
        videoUrl = in.readString();
        fccid = in.readString();
        key0 = in.readString();
        key1 = in.readString();
        key2 = in.readString();
        dYear = in.readString();
        dType = in.readInt();
        isNew = in.readInt();
        desImgs = in.readString();
        fileUuid = in.readString();
        calcStrs = in.readString();
        userFeedback = in.readInt();
        userReward = in.readInt();
        remark = in.readString();
        testState = in.readInt();
        logType = in.readInt();
        diyStr = in.readString();
        logRemark = in.readString();
        devType = in.readInt();
        editFlag = in.readInt();
        // The brand comes last and is rebuilt with CarBrandEntity's class loader.
        // brand__resolvedKey is not restored, so the first getBrand call on this copy still goes
        // to the DAO and throws if no session is attached.
        brand = in.readParcelable(CarBrandEntity.class.getClassLoader());
    }

    /**
     * Static CREATOR that the Parcelable framework looks up to rebuild instances and arrays of
     * this type.
     */
    public static final Creator<RemoteControlEntity> CREATOR = new Creator<RemoteControlEntity>() {
        @Override
        public RemoteControlEntity createFromParcel(Parcel in) {
            return new RemoteControlEntity(in);
        }

        @Override
        public RemoteControlEntity[] newArray(int size) {
            return new RemoteControlEntity[size];
        }
    };

    public int getUserFeedback() {
        return userFeedback;
    }

    public void setUserFeedback(int userFeedback) {
        this.userFeedback = userFeedback;
    }

    public int getUserReward() {
        return userReward;
    }

    public void setUserReward(int userReward) {
        this.userReward = userReward;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTestState() {
        return testState;
    }

    public void setTestState(int testState) {
        this.testState = testState;
    }

    public int getLogType() {
        return logType;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public String getLogRemark() {
        return logRemark;
    }

    public void setLogRemark(String logRemark) {
        this.logRemark = logRemark;
    }

    public String getDiyStr() {
        return diyStr;
    }

    public void setDiyStr(String diyStr) {
        this.diyStr = diyStr;
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads back; keep both lists
        // aligned.
        dest.writeString(id);
        dest.writeString(dName);
        dest.writeString(dRate);
        dest.writeString(dBrandId);
        dest.writeString(dMachineType);
        dest.writeString(dUpdateTime);
        dest.writeInt(dFlag);
        dest.writeString(dDes);
        dest.writeString(dImgurl);
        dest.writeString(dMode);
        dest.writeString(dChip);
        dest.writeString(videoUrl);
        dest.writeString(fccid);
        dest.writeString(key0);
        dest.writeString(key1);
        dest.writeString(key2);
        dest.writeString(dYear);
        dest.writeInt(dType);
        dest.writeInt(isNew);
        dest.writeString(desImgs);
        dest.writeString(fileUuid);
        dest.writeString(calcStrs);
        dest.writeInt(userFeedback);
        dest.writeInt(userReward);
        dest.writeString(remark);
        dest.writeInt(testState);
        dest.writeInt(logType);
        dest.writeString(diyStr);
        dest.writeString(logRemark);
        dest.writeInt(devType);
        dest.writeInt(editFlag);
        // The nested brand goes in with the same flags, and Parcel.writeParcelable also accepts a
        // null brand.
        dest.writeParcelable(brand, flags);
    }

    /** To-one relationship, resolved on first access. */
    private transient String brand__resolvedKey;

    /**
     * Cached related brand; it can be out of date relative to dBrandId until getBrand checks the
     * key again.
     */
    private CarBrandEntity brand;

    /** called by internal mechanisms, do not call yourself. */
    public CarBrandEntity getBrand() {
        // For example, after setBrand(b) where b has id k, dBrandId and brand__resolvedKey hold
        // the same reference k, so getBrand returns b without a query. After setDBrandId with
        // another String object, the references differ and the brand is loaded again.
        String __key = this.dBrandId;
        if (brand__resolvedKey == null || brand__resolvedKey != __key) {
            // Copied into a local variable so the null check and the load use the same session.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, and the lock only covers the paired assignment, so
            // brand and brand__resolvedKey are always updated together.
            CarBrandEntity brandNew = daoSession.getCarBrandEntityDao().load(__key);
            synchronized (this) {
                brand = brandNew;
                brand__resolvedKey = __key;
            }
        }
        return brand;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setBrand(CarBrandEntity brand) {
        synchronized (this) {
            this.brand = brand;
            // Keeps the foreign key in step with the object; passing null clears dBrandId.
            dBrandId = brand == null ? null : brand.getId();
            // Marking the key as resolved lets the next getBrand return this brand without a
            // query, as long as dBrandId has not been replaced.
            brand__resolvedKey = dBrandId;
        }
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RemoteControlEntityDao myDao;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session, which covers objects
        // from either constructor or from a Parcel; refresh and update below share this guard.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Deletes the row for this entity through the DAO.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this entity's fields from the database through the DAO.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes this entity's current field values to the database through the DAO.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both fields are set from one argument, so passing null detaches the entity, and delete,
        // refresh, update and any brand reload then throw DaoException.
        this.daoSession = daoSession;
        // The entity keeps this session's RemoteControlEntityDao for its own delete, refresh and
        // update calls.
        myDao = daoSession != null ? daoSession.getRemoteControlEntityDao() : null;
    }
}
