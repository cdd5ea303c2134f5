package com.draratro.jmd.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draratro.jmd.bean.BluetoothDeviceDetail;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.ChipTypeEntity;
import com.draratro.jmd.bean.RemoteControlEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The app's jmd.db, opened with the helper GreenDaoManager uses and read as the screens read it. */
@RunWith(RobolectricTestRunner.class)
public class JmdDaoSessionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private DaoSession open() {
        return new DaoMaster(new DaoMaster.DevOpenHelper(context, "jmd.db", null).getWritableDb()).newSession();
    }

    private static RemoteControlEntity remote(String id, String name, String brandId, String modelId, int flag) {
        RemoteControlEntity remote = new RemoteControlEntity();
        remote.setId(id);
        remote.setDName(name);
        remote.setDBrandId(brandId);
        remote.setDModelId(modelId);
        remote.setDFlag(flag);
        return remote;
    }

    /**
     * The remote library lists a brand's enabled remotes by name, and its models with the model
     * list's SQL, which reads the brand columns by position.
     */
    @Test
    public void remoteLibraryListsABrandsEnabledRemotes() {
        DaoSession session = open();
        session.getCarBrandEntityDao().insertOrReplaceInTx(Arrays.asList(
                new CarBrandEntity(1, 1, "7", "Audi", null, "100", "Audi", "audi.png"),
                new CarBrandEntity(2, 1, "70", "A6", "7", "100", "A6", null)));
        session.getRemoteControlEntityDao().insertOrReplaceInTx(Arrays.asList(
                remote("r1", "B 433", "7", "70", 1), remote("r2", "C 315", "7", "70", 0),
                remote("r3", "D 868", "8", "80", 1), remote("r4", "A 433", "7", "70", 1)));

        List<RemoteControlEntity> remotes = open().getRemoteControlEntityDao().queryBuilder()
                .where(RemoteControlEntityDao.Properties.DBrandId.eq("7"), RemoteControlEntityDao.Properties.DFlag.eq(1),
                        RemoteControlEntityDao.Properties.DDistinguish.eq(0))
                .orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName).list();
        assertEquals("r4", remotes.get(0).getId());
        assertEquals("r1", remotes.get(1).getId());
        assertEquals(2, remotes.size());
        assertEquals("audi.png", remotes.get(0).getBrand().getDBrandImg());

        Cursor models = session.getDatabase().rawQuery("select * from CAR_BRAND_ENTITY where ID in(select D_MODEL_ID from REMOTE_CONTROL_ENTITY where D_DISTINGUISH =0 and D_FLAG=1 and D_BRAND_ID=? group by D_MODEL_ID) and D_NAME is not null", new String[]{"7"});
        assertEquals(1, models.getCount());
        models.moveToFirst();
        assertEquals("70", models.getString(2));
        assertEquals("A6", models.getString(3));
        models.close();
    }

    /** The device screen saves a remark per device address and shows the last one saved. */
    @Test
    public void bluetoothRemarkIsKeptPerDevice() {
        BluetoothDeviceDetail device = new BluetoothDeviceDetail("00:11:22:33:44:55", "DraraTro-1", -60);
        device.setTv_remark("shop");
        open().getBluetoothDeviceDetailDao().insertOrReplace(device);
        device.setTv_remark("van");
        open().getBluetoothDeviceDetailDao().insertOrReplace(device);

        BluetoothDeviceDetailDao dao = open().getBluetoothDeviceDetailDao();
        BluetoothDeviceDetail stored = dao.queryBuilder()
                .where(BluetoothDeviceDetailDao.Properties.Address.eq("00:11:22:33:44:55")).build().unique();
        assertEquals("van", stored.getTv_remark());
        assertEquals("DraraTro-1", stored.getName());
        assertEquals(1, dao.count());
    }

    /** The chip screen lists the enabled groups (no parent) by update time, then a group's children. */
    @Test
    public void chipTypesListGroupsThenChildren() {
        open().getChipTypeEntityDao().insertOrReplaceInTx(Arrays.asList(
                new ChipTypeEntity("4", "Texas", 20, null, 1, 0), new ChipTypeEntity("1", "Philips", 10, null, 1, 0),
                new ChipTypeEntity("9", "Old", 5, null, 0, 0), new ChipTypeEntity("85", "46", 30, "1", 1, 2)));

        List<ChipTypeEntity> groups = open().getChipTypeEntityDao().queryBuilder()
                .orderAsc(ChipTypeEntityDao.Properties.UpdateTime).where(ChipTypeEntityDao.Properties.ParentId.isNull())
                .where(ChipTypeEntityDao.Properties.Flag.eq(1)).list();
        assertEquals("Philips", groups.get(0).getName());
        assertEquals("Texas", groups.get(1).getName());
        assertEquals(2, groups.size());
        List<ChipTypeEntity> children = open().getChipTypeEntityDao().queryBuilder()
                .where(ChipTypeEntityDao.Properties.ParentId.eq("1")).list();
        assertEquals(2, children.get(0).getNumber());
    }

    /** An older jmd.db is dropped and created again at the current schema by DevOpenHelper. */
    @Test
    public void upgradeRecreatesTheTables() {
        SQLiteDatabase old = context.openOrCreateDatabase("jmd.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE CAR_BRAND_ENTITY (D_TYPE INTEGER NOT NULL, D_FLAG INTEGER NOT NULL, ID TEXT PRIMARY KEY NOT NULL, D_NAME TEXT)");
        old.execSQL("INSERT INTO CAR_BRAND_ENTITY VALUES (1, 1, '7', 'Audi')");
        old.setVersion(16);
        old.close();

        DaoSession session = open();
        assertEquals(0, session.getCarBrandEntityDao().count());
        session.getCarBrandEntityDao().insert(new CarBrandEntity(1, 1, "7", "Audi", null, "100", "Audi", "audi.png"));
        assertEquals("audi.png", open().getCarBrandEntityDao().load("7").getDBrandImg());
        assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
    }
}
