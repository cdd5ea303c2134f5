package com.ralvelix.smartcard.dao;

import com.draratro.jmd.bean.CourseCatalogEntity;
import com.ralvelix.smartcard.data.RemoteEditEntity;
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity;
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity;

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

    private final DaoConfig carBrandEntityDaoConfig;
    private final DaoConfig courseCatalogEntityDaoConfig;
    private final DaoConfig remoteControlEntityDaoConfig;
    private final DaoConfig remoteEditEntityDaoConfig;

    private final CarBrandEntityDao carBrandEntityDao;
    private final CourseCatalogEntityDao courseCatalogEntityDao;
    private final RemoteControlEntityDao remoteControlEntityDao;
    private final RemoteEditEntityDao remoteEditEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        carBrandEntityDaoConfig = daoConfigMap.get(CarBrandEntityDao.class).clone();
        carBrandEntityDaoConfig.initIdentityScope(type);

        courseCatalogEntityDaoConfig = daoConfigMap.get(CourseCatalogEntityDao.class).clone();
        courseCatalogEntityDaoConfig.initIdentityScope(type);

        remoteControlEntityDaoConfig = daoConfigMap.get(RemoteControlEntityDao.class).clone();
        remoteControlEntityDaoConfig.initIdentityScope(type);

        remoteEditEntityDaoConfig = daoConfigMap.get(RemoteEditEntityDao.class).clone();
        remoteEditEntityDaoConfig.initIdentityScope(type);

        carBrandEntityDao = new CarBrandEntityDao(carBrandEntityDaoConfig, this);
        courseCatalogEntityDao = new CourseCatalogEntityDao(courseCatalogEntityDaoConfig, this);
        remoteControlEntityDao = new RemoteControlEntityDao(remoteControlEntityDaoConfig, this);
        remoteEditEntityDao = new RemoteEditEntityDao(remoteEditEntityDaoConfig, this);

        registerDao(CarBrandEntity.class, carBrandEntityDao);
        registerDao(CourseCatalogEntity.class, courseCatalogEntityDao);
        registerDao(RemoteControlEntity.class, remoteControlEntityDao);
        registerDao(RemoteEditEntity.class, remoteEditEntityDao);
    }

    public CarBrandEntityDao getCarBrandEntityDao() {
        return carBrandEntityDao;
    }

    public CourseCatalogEntityDao getCourseCatalogEntityDao() {
        return courseCatalogEntityDao;
    }

    public RemoteControlEntityDao getRemoteControlEntityDao() {
        return remoteControlEntityDao;
    }

    public RemoteEditEntityDao getRemoteEditEntityDao() {
        return remoteEditEntityDao;
    }

}
