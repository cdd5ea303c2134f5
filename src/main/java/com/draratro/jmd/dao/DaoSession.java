/*
 * Gives one unit of work its own set of DAOs over a shared database. The constructor takes the
 * per-DAO configs built by DaoMaster, clones each so this session carries its own entity cache of
 * the requested identity-scope type, builds one DAO per table on its clone with this session as
 * owner, and registers each DAO under its entity class. Callers then reach a table either through
 * the base session's generic entity methods or through the typed getters.
 */
package com.draratro.jmd.dao;

import com.draratro.jmd.bean.BluetoothDeviceDetail;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.ChipTypeEntity;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.bean.CourseCatalogEntity;
import com.draratro.jmd.bean.CourseEntity;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.bean.SobotHistoryMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Private copies of the master's configs; the identity scope set on them belongs to this
     * session only, so entities cached here are not shared with other sessions.
     */
    private final DaoConfig bluetoothDeviceDetailDaoConfig;
    private final DaoConfig carBrandEntityDaoConfig;
    private final DaoConfig chipTypeEntityDaoConfig;
    private final DaoConfig contancsEntityDaoConfig;
    private final DaoConfig courseCatalogEntityDaoConfig;
    private final DaoConfig courseEntityDaoConfig;
    private final DaoConfig remoteControlEntityDaoConfig;
    private final DaoConfig sobotHistoryMessageDaoConfig;

    /**
     * One DAO per table, each bound to the matching config above and fixed for the session's
     * lifetime.
     */
    private final BluetoothDeviceDetailDao bluetoothDeviceDetailDao;
    private final CarBrandEntityDao carBrandEntityDao;
    private final ChipTypeEntityDao chipTypeEntityDao;
    private final ContancsEntityDao contancsEntityDao;
    private final CourseCatalogEntityDao courseCatalogEntityDao;
    private final CourseEntityDao courseEntityDao;
    private final RemoteControlEntityDao remoteControlEntityDao;
    private final SobotHistoryMessageDao sobotHistoryMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Every DAO class must already be registered in the master, since a missing entry makes
        // get return null and the clone call throw. Cloning leaves the master's config untouched,
        // so later sessions start without this session's cache.
        bluetoothDeviceDetailDaoConfig = daoConfigMap.get(BluetoothDeviceDetailDao.class).clone();
        // With IdentityScopeType.None no cache is kept and each load builds a fresh object; with
        // Session, repeated loads of one key return the same instance.
        bluetoothDeviceDetailDaoConfig.initIdentityScope(type);

        carBrandEntityDaoConfig = daoConfigMap.get(CarBrandEntityDao.class).clone();
        carBrandEntityDaoConfig.initIdentityScope(type);

        chipTypeEntityDaoConfig = daoConfigMap.get(ChipTypeEntityDao.class).clone();
        chipTypeEntityDaoConfig.initIdentityScope(type);

        contancsEntityDaoConfig = daoConfigMap.get(ContancsEntityDao.class).clone();
        contancsEntityDaoConfig.initIdentityScope(type);

        courseCatalogEntityDaoConfig = daoConfigMap.get(CourseCatalogEntityDao.class).clone();
        courseCatalogEntityDaoConfig.initIdentityScope(type);

        courseEntityDaoConfig = daoConfigMap.get(CourseEntityDao.class).clone();
        courseEntityDaoConfig.initIdentityScope(type);

        remoteControlEntityDaoConfig = daoConfigMap.get(RemoteControlEntityDao.class).clone();
        remoteControlEntityDaoConfig.initIdentityScope(type);

        sobotHistoryMessageDaoConfig = daoConfigMap.get(SobotHistoryMessageDao.class).clone();
        sobotHistoryMessageDaoConfig.initIdentityScope(type);

        // The configs must be fully set up before this point because each DAO takes its identity
        // scope from the config it is given.
        bluetoothDeviceDetailDao = new BluetoothDeviceDetailDao(bluetoothDeviceDetailDaoConfig, this);
        carBrandEntityDao = new CarBrandEntityDao(carBrandEntityDaoConfig, this);
        chipTypeEntityDao = new ChipTypeEntityDao(chipTypeEntityDaoConfig, this);
        contancsEntityDao = new ContancsEntityDao(contancsEntityDaoConfig, this);
        courseCatalogEntityDao = new CourseCatalogEntityDao(courseCatalogEntityDaoConfig, this);
        courseEntityDao = new CourseEntityDao(courseEntityDaoConfig, this);
        remoteControlEntityDao = new RemoteControlEntityDao(remoteControlEntityDaoConfig, this);
        sobotHistoryMessageDao = new SobotHistoryMessageDao(sobotHistoryMessageDaoConfig, this);

        // Maps each entity class to its DAO, so calls such as insert(entity) on the session pick
        // the DAO from the object's class; an entity class not listed here is rejected by those
        // calls.
        registerDao(BluetoothDeviceDetail.class, bluetoothDeviceDetailDao);
        registerDao(CarBrandEntity.class, carBrandEntityDao);
        registerDao(ChipTypeEntity.class, chipTypeEntityDao);
        registerDao(ContancsEntity.class, contancsEntityDao);
        registerDao(CourseCatalogEntity.class, courseCatalogEntityDao);
        registerDao(CourseEntity.class, courseEntityDao);
        registerDao(RemoteControlEntity.class, remoteControlEntityDao);
        registerDao(SobotHistoryMessage.class, sobotHistoryMessageDao);
    }

    /**
     * The getters return the DAOs built in the constructor, so repeated calls give the same object
     * for the life of this session.
     */
    public BluetoothDeviceDetailDao getBluetoothDeviceDetailDao() {
        return bluetoothDeviceDetailDao;
    }

    public CarBrandEntityDao getCarBrandEntityDao() {
        return carBrandEntityDao;
    }

    public ChipTypeEntityDao getChipTypeEntityDao() {
        return chipTypeEntityDao;
    }

    public ContancsEntityDao getContancsEntityDao() {
        return contancsEntityDao;
    }

    public CourseCatalogEntityDao getCourseCatalogEntityDao() {
        return courseCatalogEntityDao;
    }

    public CourseEntityDao getCourseEntityDao() {
        return courseEntityDao;
    }

    public RemoteControlEntityDao getRemoteControlEntityDao() {
        return remoteControlEntityDao;
    }

    public SobotHistoryMessageDao getSobotHistoryMessageDao() {
        return sobotHistoryMessageDao;
    }

}
