package com.ralvelix.smartcard.dao;

import static org.junit.Assert.assertEquals;

import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity;
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The module's smart.db, opened the way MyApplication opens it. */
@RunWith(RobolectricTestRunner.class)
public class SmartDaoSessionTest {

    private DaoSession open() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "smart.db", null);
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

    /** The key list stores a downloaded remote, then finds its brand by the remote's dBrandId. */
    @Test
    public void storedRemoteFindsItsBrand() {
        DaoSession session = open();
        session.getCarBrandEntityDao().insertOrReplace(new CarBrandEntity(1, 1, "7", "Audi", null, "100", "Audi", "audi.png"));
        RemoteControlEntity remote = new RemoteControlEntity();
        remote.setId("r1");
        remote.setDName("A6 433");
        remote.setDBrandId("7");
        session.getRemoteControlEntityDao().insertOrReplace(remote);

        CarBrandEntity brand = session.getCarBrandEntityDao().queryBuilder()
                .where(CarBrandEntityDao.Properties.Id.eq(remote.getDBrandId())).unique();
        assertEquals("audi.png", brand.getDBrandImg());

        RemoteControlEntity read = open().getRemoteControlEntityDao().load("r1");
        assertEquals("A6 433", read.getDName());
        assertEquals("Audi", read.getBrand().getDName());
    }
}
