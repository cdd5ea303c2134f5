package com.ralvelix.smartcard.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.bean.JMDLogisticsEntity;
import com.draratro.jmd.bean.JmdIntegralE;
import com.draratro.jmd.bean.LayuiPageE;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.ralvelix.smartcard.data.ReturnData;
import com.ralvelix.smartcard.network.DeBugKt;
import com.ralvelix.smartcard.ui.main.entity.ShopEntity;
import com.ralvelix.smartcard.ui.main.entity.ShopTypeEntity;
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity;
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity;
import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity;
import com.ralvelix.smartcard.ui.remote.entity.TestEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * The smartcard module's calls through MyApplication.App().service against the server replacement,
 * as its screens make them (runRxLambda, answers on the main thread): the magic mall and
 * the remote library with its files and feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyApplicationServiceTest {

    private HostServer server;
    private RetrofitService service;
    private String uuid;

    @Before
    public void logIn() throws Exception {
        server = new HostServer(Store.seeded()).start(0);
        Application app = RuntimeEnvironment.getApplication();
        // as AppApplication does, on the address JMDHttpClient.ip holds
        MyApplication.setInstance(app, true, server.url());
        service = MyApplication.App().getService();
        Map<String, Object> login = new HashMap<>();
        login.put("username", "8613800000000");
        login.put("password", "e10adc3949ba59abbe56e057f20f883e");
        ReturnData<Object> in = answer(service.login(login));
        assertEquals(1201, (int) in.getError_code());
        Map<?, ?> user = (Map<?, ?>) in.getContentData();
        uuid = (String) user.get("uuid");
        // as LoginPresenter hands the login to the module; the interceptor sends the token from here on
        MyApplication.loginByUserInfo(app, "8613800000000", "e10adc3949ba59abbe56e057f20f883e", uuid, (String) user.get("jmdtoken"), (String) user.get("nickName"), "0", "1", "", "2");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pointsFromACodeBuyGoodsWhoseOrderShowsInTheRecords() {
        assertEquals(1300, (int) answer(service.scanGetIntegral(map("txt", "MG-0500-0001"))).getError_code());
        assertEquals(1302, (int) answer(service.scanGetIntegral(map("txt", "MG-0500-0001"))).getError_code());
        assertEquals("500", answer(service.mgIntegral(map())).getContentData());

        List<ShopTypeEntity> types = answer(service.IntegralMallGoods(map("lang", "zh", "type", "1", "d_type", "1"))).getContentData();
        ShopEntity blank = types.get(0).getGoodsList().get(0);
        assertEquals(300, blank.getGIntegral());
        String address = answer(service.GetUserAddr(map())).getContentData().get(0).getAddId();

        Map<String, Object> order = map("addrID", address, "goodsID", blank.getGSerial(), "goodsNum", "1");
        assertEquals(505, (int) answer(service.mgMallOrder(order)).getError_code());
        assertEquals("200", answer(service.mgIntegral(map())).getContentData());
        assertEquals(504, (int) answer(service.mgMallOrder(order)).getError_code());

        ReturnData<List<JMDLogisticsEntity>> logistics = answer(service.GetMagicLogistics(map()));
        assertEquals(501, (int) logistics.getError_code());
        assertEquals(1, logistics.getContentData().size());
        assertEquals(blank.getGName(), logistics.getContentData().get(0).getgName());
        assertEquals("Lin Wei", logistics.getContentData().get(0).getName());

        ReturnData<LayuiPageE> records = answer(service.getMgIntegralList(map("page", "1", "pageSize", "0", "uuid", uuid)));
        assertEquals(9101, (int) records.getError_code());
        assertEquals(2, records.getContentData().getCount());
        JmdIntegralE spent = records.getContentData().getData().get(0);
        assertEquals(2, (int) spent.getPlusMinus());
        assertEquals("300", spent.getIntegralNum());
        assertEquals("500", spent.getIntegralFront());
    }

    @Test
    public void aFunctionTokenIsSoldOncePerAccount() {
        answer(service.scanGetIntegral(map("txt", "MG-0500-0001")));
        Map<String, Object> order = map("addrID", "1", "goodsID", "m2", "goodsNum", "1");
        assertEquals(505, (int) answer(service.mgMallOrder(order)).getError_code());
        assertEquals(541, (int) answer(service.mgMallOrder(order)).getError_code());
        assertEquals("300", answer(service.mgIntegral(map())).getContentData());
    }

    @Test
    public void aRemoteFoundByBrandGivesItsFilesAndTakesFeedback() throws Exception {
        List<CarBrandEntity> brands = answer(service.RcBlueCarBrandList(map("time", "0", "lang", "zh", "admin", "1")))
                .getContentData().getContentData();
        String byd = null;
        for (CarBrandEntity b : brands) {
            byd = "BYD".equals(b.getDNameEn()) ? b.getId() : byd;
        }
        assertNotNull(byd);
        assertEquals("秦", answer(service.RcBlueCarModelList(map("time", "0", "brandId", byd, "lang", "zh")))
                .getContentData().getContentData().get(0).getDName());
        List<RemoteControlEntity> remotes = answer(service.getRcBlueDataListByCarId(
                map("time", "0", "carId", byd, "lang", "zh", "isAll", true, "isAdmin", false))).getContentData().getContentData();
        assertEquals(1, remotes.size());
        String remoteId = remotes.get(0).getId();

        Map<String, Object> where = map("remoteId", remoteId, "keyStyle", "1", "keyIndex", "1", "lat", "22.5", "lot", "114.0");
        ReturnData<List<RemoteFileEntity>> files = answer(service.getRcBlueFileByIdWithLoc(where));
        assertEquals(6513, (int) files.getError_code());
        assertEquals(2, files.getContentData().size());
        RemoteFileEntity first = files.getContentData().get(0);
        byte[] bytes = new URL(first.getDFileUrl()).openStream().readAllBytes();
        assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))), first.getMd5());
        assertEquals(Store.hex(bytes), answer(service.getRcBlueFileByIdWithLoc3(where)).getContentData().get(0).getFileContent());
        assertEquals(930, (int) answer(service.getRcBlueFileByIdWithLoc(map("remoteId", "9101"))).getError_code());

        Map<String, RequestBody> remark = new HashMap<>();
        remark.put("remoteId", text(remoteId));
        remark.put("text", text("works on a 2022 Qin"));
        remark.put("testState", text("1"));
        remark.put("mfrom", text("0"));
        List<MultipartBody.Part> pictures = new ArrayList<>();
        pictures.add(MultipartBody.Part.createFormData("files", "a.jpg", RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1, 2})));
        String id = answer(service.bleCardRemars(remark, pictures)).getContentData();
        List<TestEntity> feedback = answer(service.getRcBlueTestRemarks(remoteId, 0)).getContentData();
        assertEquals(1, feedback.size());
        assertEquals(id, feedback.get(0).getRemarkId());
        assertTrue(feedback.get(0).getImages().contains("a.jpg"));
        assertEquals("works on a 2022 Qin", answer(service.getRcLastfeedback(remoteId)).getContentData().get(0).getRemark());
    }

    /** The answer as a screen gets it: runRxLambda delivers it on the main thread. */
    private static <T> T answer(Observable<T> call) {
        Object[] got = new Object[1];
        Throwable[] failed = new Throwable[1];
        DeBugKt.runRxLambda(call, t -> {
            got[0] = t;
            return Unit.INSTANCE;
        }, e -> {
            failed[0] = e;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        long end = System.currentTimeMillis() + 10_000;
        while (got[0] == null && failed[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
        assertNotNull("no answer", got[0]);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("application/json"), s);
    }
}
