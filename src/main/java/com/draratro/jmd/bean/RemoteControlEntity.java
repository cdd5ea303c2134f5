/*
 * Holds one remote control record as a greenDAO entity: descriptive strings, integer modes and
 * flags, a list of file entries, and links to two CarBrandEntity rows keyed by dModelId and
 * dBrandId. The same object is passed between Android components as a Parcelable, where
 * writeToParcel and the Parcel constructor must keep one field order. Once __setDaoSession has
 * attached it, getModel and getBrand load the linked rows lazily through the session and cache
 * them against the key they were loaded for, and delete, refresh and update forward to the
 * entity's own DAO. The session fields are transient and are not parcelled, so a copy rebuilt from
 * a Parcel starts detached.
 */
package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.jmd.dao.CarBrandEntityDao;
import com.draratro.jmd.dao.DaoSession;
import com.draratro.jmd.dao.RemoteControlEntityDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 遥控器实体
 * 数据库-开卡数据
 */
public class RemoteControlEntity implements Parcelable {

    public static final int KD = 0;
    public static final int JMD = 1;
    public static final int DOOR = 2;

    /**
     * id : 130c36a8939ee37e4f16ececd99eee42
     * dName : GS28-3-1-WST
     * dRate : 3G
     * dModelId : 7b09fa9c99f1d4d1d18859d458e8bdf5
     * dBrandId : 345bb12c7c2001e003f2fef685a0be2d
     * dMachineType : X201
     * dUpdateTime : 2018081611235
     * dFlag : 1
     * dDes : 适用车型：ABC  ABC类型：001汉语008 CHIP-FACTORY：432
     * dImgurl : /uploads/201809/fd6a2e8e1d71b0baafbb39fa5bc2b4b1.jpg
     * dYear : 2018
     * dMode : FK-K11-B
     * dChip : PCF7964-W05
     * dFileUrl : [{"startAddress":"600","url":"/uploads/201808/8cf8a02392f7a43137814b307f828bd0.hex"},{"startAddress":"620","url":"/uploads/201808/183c4f3f7bb139be5ed9e97424f4ae93.hex"}]
     */
    private String id;
    private String dName;
    private String dRate;
    private String dModelId;
    private String dBrandId;
    private String dMachineType;
    private String dUpdateTime;
    private int dFlag;
    private String dDes;
    private String dImgurl;
    private String dYear;
    private String dMode;
    private String dChip;
    /**
     * Package-private, unlike the other fields; holds the file entries as parsed objects, each a
     * start address and URL pair, and is parcelled as a typed list rather than as text.
     */
    List<RemoteFileEntity> rj_dFileUrl;
    private int dLinkMode;//连接模式 0 广播扫描 1 全拨码直连
    private int dDistinguish;//区分总成为0 1  如果是总成就会变成 01##
    private String dNameEn;//英文名称
    private String dDesEn;//英文备注
    private int noteRecord;//备注记录01-50条
    private int dIsPass;//是否需要密码

    /**
     * Cached linked rows, filled by getModel and getBrand or by setModel and setBrand; they are
     * parcelled, but the resolved keys that make the cache count as valid are not.
     */
    private CarBrandEntity model;
    private CarBrandEntity brand;

    private String videoUrl;
    private String fccid;
    private String key0;
    private String key1;
    private String key2;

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

    /**
     * These lowercase-d accessors and the capital-D ones further down read and write the same
     * fields, so either naming form reaches one value.
     */
    public int getdIsPass() {
        return dIsPass;
    }

    public void setdIsPass(int dIsPass) {
        this.dIsPass = dIsPass;
    }


    /**
     * Leaves every String, list and linked row null, every int 0, and the entity detached until
     * __setDaoSession is called.
     */
    public RemoteControlEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including dNameEn right after
     * dName and dIsPass right after dFlag; adding or moving a field on one side only shifts every
     * later read. The resolved keys and session stay null here, so the copy is detached.
     */
    protected RemoteControlEntity(Parcel in) {
        id = in.readString();
        dName = in.readString();
        dNameEn = in.readString();
        dRate = in.readString();
        dModelId = in.readString();
        dBrandId = in.readString();
        dMachineType = in.readString();
        dUpdateTime = in.readString();
        dFlag = in.readInt();
        dIsPass = in.readInt();
        dDes = in.readString();
        dDesEn = in.readString();
        dImgurl = in.readString();
        dMode = in.readString();
        dChip = in.readString();
        // Rebuilds the list through RemoteFileEntity.CREATOR, the counterpart of writeTypedList on
        // the writing side.
        rj_dFileUrl = in.createTypedArrayList(RemoteFileEntity.CREATOR);
        dYear = in.readString();
        dLinkMode = in.readInt();
        dDistinguish = in.readInt();
        noteRecord = in.readInt();
        // The class loader of CarBrandEntity is passed so the Parcel can find the class when it
        // recreates the nested model and brand objects.
        model = in.readParcelable(CarBrandEntity.class.getClassLoader());
        brand = in.readParcelable(CarBrandEntity.class.getClassLoader());
        videoUrl = in.readString();
        fccid = in.readString();
        key0 = in.readString();
        key1 = in.readString();
        key2 = in.readString();
    }

    public String getdNameEn() {
        return dNameEn;
    }

    public void setdNameEn(String dNameEn) {
        this.dNameEn = dNameEn;
    }

    public String getdDesEn() {
        return dDesEn;
    }

    public void setdDesEn(String dDesEn) {
        this.dDesEn = dDesEn;
    }

    public int getdLinkMode() {
        return dLinkMode;
    }

    public void setdLinkMode(int dLinkMode) {
        this.dLinkMode = dLinkMode;
    }

    public int getdDistinguish() {
        return dDistinguish;
    }

    public void setdDistinguish(int dDistinguish) {
        this.dDistinguish = dDistinguish;
    }

    public int getNoteRecord() {
        return noteRecord;
    }

    public void setNoteRecord(int noteRecord) {
        this.noteRecord = noteRecord;
    }

    /**
     * Sets every persisted column but leaves model, brand and the session unset; the linked rows
     * come later from dModelId and dBrandId on first access. The argument order differs from both
     * the field order and the Parcel layout, so positional calls must follow this signature.
     */
    public RemoteControlEntity(String id, String dName, String dNameEn, String dRate, String dModelId,
                               String dBrandId, String dMachineType, String dUpdateTime, int dFlag, String dDes,
                               String dDesEn, String dImgurl, String dMode, String dChip, String videoUrl,
                               String fccid, String key0, String key1, String key2,
                               List<RemoteFileEntity> rj_dFileUrl, String dYear, int dLinkMode, int dDistinguish,
                               int noteRecord, int dIsPass) {
        this.id = id;
        this.dName = dName;
        this.dNameEn = dNameEn;
        this.dRate = dRate;
        this.dModelId = dModelId;
        this.dBrandId = dBrandId;
        this.dMachineType = dMachineType;
        this.dUpdateTime = dUpdateTime;
        this.dFlag = dFlag;
        this.dDes = dDes;
        this.dDesEn = dDesEn;
        this.dImgurl = dImgurl;
        this.dMode = dMode;
        this.dChip = dChip;
        this.videoUrl = videoUrl;
        this.fccid = fccid;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.rj_dFileUrl = rj_dFileUrl;
        this.dYear = dYear;
        this.dLinkMode = dLinkMode;
        this.dDistinguish = dDistinguish;
        this.noteRecord = noteRecord;
        this.dIsPass = dIsPass;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dName);
        dest.writeString(dNameEn);
        dest.writeString(dRate);
        dest.writeString(dModelId);
        dest.writeString(dBrandId);
        dest.writeString(dMachineType);
        dest.writeString(dUpdateTime);
        dest.writeInt(dFlag);
        dest.writeInt(dIsPass);
        dest.writeString(dDes);
        dest.writeString(dDesEn);
        dest.writeString(dImgurl);
        dest.writeString(dMode);
        dest.writeString(dChip);
        dest.writeTypedList(rj_dFileUrl);
        dest.writeString(dYear);
        dest.writeInt(dLinkMode);
        dest.writeInt(dDistinguish);
        dest.writeInt(noteRecord);
        // Writes whatever model and brand are cached right now, without calling getModel or
        // getBrand, so a link that was never resolved is not loaded first.
        dest.writeParcelable(model, flags);
        dest.writeParcelable(brand, flags);
        dest.writeString(videoUrl);
        dest.writeString(fccid);
        dest.writeString(key0);
        dest.writeString(key1);
        dest.writeString(key2);
    }

    /**
     * Android looks this static field up by name to rebuild instances; createFromParcel delegates
     * to the Parcel constructor and newArray only allocates an empty typed array.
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

    /**
     * Returns the held list itself, so changes made to it show up in this entity and in anything
     * later parcelled from it.
     */
    public List<RemoteFileEntity> getRj_dFileUrl() {
        return rj_dFileUrl;
    }

    public void setRj_dFileUrl(List<RemoteFileEntity> rj_dFileUrl) {
        this.rj_dFileUrl = rj_dFileUrl;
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


    public String getdModelId() {
        return dModelId;
    }

    public void setdModelId(String dModelId) {
        this.dModelId = dModelId;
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

    /**
     * Capital-D accessors from here on reach the same fields as the lowercase ones above, so a
     * behaviour change made in one form needs the same change in the other.
     */
    public String getDName() {
        return this.dName;
    }

    public void setDName(String dName) {
        this.dName = dName;
    }

    public String getDRate() {
        return this.dRate;
    }

    public void setDRate(String dRate) {
        this.dRate = dRate;
    }

    public String getDModelId() {
        return this.dModelId;
    }

    public void setDModelId(String dModelId) {
        this.dModelId = dModelId;
    }

    public String getDBrandId() {
        return this.dBrandId;
    }

    public void setDBrandId(String dBrandId) {
        this.dBrandId = dBrandId;
    }

    public String getDMachineType() {
        return this.dMachineType;
    }

    public void setDMachineType(String dMachineType) {
        this.dMachineType = dMachineType;
    }

    public String getDUpdateTime() {
        return this.dUpdateTime;
    }

    public void setDUpdateTime(String dUpdateTime) {
        this.dUpdateTime = dUpdateTime;
    }

    public int getDFlag() {
        return this.dFlag;
    }

    public void setDFlag(int dFlag) {
        this.dFlag = dFlag;
    }

    public String getDDes() {
        return this.dDes;
    }

    public void setDDes(String dDes) {
        this.dDes = dDes;
    }

    public String getDImgurl() {
        return this.dImgurl;
    }

    public void setDImgurl(String dImgurl) {
        this.dImgurl = dImgurl;
    }

    public String getDYear() {
        return this.dYear;
    }

    public void setDYear(String dYear) {
        this.dYear = dYear;
    }

    public String getDMode() {
        return this.dMode;
    }

    public void setDMode(String dMode) {
        this.dMode = dMode;
    }

    public String getDChip() {
        return this.dChip;
    }

    public void setDChip(String dChip) {
        this.dChip = dChip;
    }

    public int getDLinkMode() {
        return this.dLinkMode;
    }

    public void setDLinkMode(int dLinkMode) {
        this.dLinkMode = dLinkMode;
    }

    public int getDDistinguish() {
        return this.dDistinguish;
    }

    public void setDDistinguish(int dDistinguish) {
        this.dDistinguish = dDistinguish;
    }

    public String getDNameEn() {
        return this.dNameEn;
    }

    public void setDNameEn(String dNameEn) {
        this.dNameEn = dNameEn;
    }

    public String getDDesEn() {
        return this.dDesEn;
    }

    public void setDDesEn(String dDesEn) {
        this.dDesEn = dDesEn;
    }

    /**
     * Key the cached model was last loaded or set for; null means nothing has been resolved yet.
     * Being transient, it is neither stored nor parcelled.
     */
    private transient String model__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    public CarBrandEntity getModel() {
        // The cache is reused only when the resolved key is the same String reference as dModelId,
        // because != compares references. After setdModelId replaces key a with key b, the next
        // call loads the row for b; a first call on a detached copy throws, even if model came
        // through the Parcel.
        String __key = this.dModelId;
        if (model__resolvedKey == null || model__resolvedKey != __key) {
            // A local copy lets the null check and the DAO lookup see the same session.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CarBrandEntityDao targetDao = daoSession.getCarBrandEntityDao();
            // The load runs outside the lock; only the two field writes are synchronized, so model
            // and its key always change together.
            CarBrandEntity modelNew = targetDao.load(__key);
            synchronized (this) {
                model = modelNew;
                model__resolvedKey = __key;
            }
        }
        return model;
    }

    /**
     * To-one relationship, returned entity is not updated.
     */
    public void setModel(CarBrandEntity model) {
        // Keeps dModelId and the cache in step: a null model clears the key, otherwise the key
        // becomes the model's id and counts as resolved, so getModel returns this object without a
        // database read.
        synchronized (this) {
            this.model = model;
            dModelId = model == null ? null : model.getId();
            model__resolvedKey = dModelId;
        }
    }

    private transient String brand__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    public CarBrandEntity getBrand() {
        // Same lazy load as getModel, keyed by dBrandId and guarded by brand__resolvedKey with the
        // same reference comparison.
        String __key = this.dBrandId;
        if (brand__resolvedKey == null || brand__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CarBrandEntityDao targetDao = daoSession.getCarBrandEntityDao();
            CarBrandEntity brandNew = targetDao.load(__key);
            synchronized (this) {
                brand = brandNew;
                brand__resolvedKey = __key;
            }
        }
        return brand;
    }

    /**
     * To-one relationship, returned entity is not updated.
     */
    public void setBrand(CarBrandEntity brand) {
        // Mirrors setModel for the brand link, so setting a brand also rewrites dBrandId.
        synchronized (this) {
            this.brand = brand;
            dBrandId = brand == null ? null : brand.getId();
            brand__resolvedKey = dBrandId;
        }
    }

    /**
     * DAO for this entity type, set together with daoSession by __setDaoSession; while it is null,
     * delete, refresh and update throw DaoException instead of touching the database.
     */
    private transient RemoteControlEntityDao myDao;

    private transient DaoSession daoSession;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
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
        // Overwrites this object's fields with the values stored in its row.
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
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: the session and myDao both become null.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRemoteControlEntityDao() : null;
    }


    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getDIsPass() {
        return this.dIsPass;
    }

    /**
     * Unboxes the argument, so a null Integer throws NullPointerException.
     */
    public void setDIsPass(Integer dIsPass) {
        this.dIsPass = dIsPass;
    }

    /**
     * Overload for plain ints; a call with an int argument picks this one without boxing.
     */
    public void setDIsPass(int dIsPass) {
        this.dIsPass = dIsPass;
    }
}
