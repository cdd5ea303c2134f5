package com.draratro.jmd.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.bean.JMDUserAddressEntity;
import com.draratro.jmd.bean.Open48Entity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The maker's HTTP API. Each method posts to one path on {@link #ip}: its arguments as form fields,
 * or a JSON body where the caller hands JSON or a bean, or multipart for uploads. The logged-in
 * account goes along as the "JMDToken" header (the "jmdtoken" login preference) with "langType".
 * <p>
 * The answer is a JMDResponse {status, error_code, error_msg, contentData}; the callbacks run on the
 * main thread: onSuccess for an answer with status 1, whatever its error_code (the screens test the
 * codes); onFail for an answer the server refused (status 0, or an HTTP error, whose code becomes
 * error_code); onError when no answer came (network error, unreadable body). Uploads hand OkHttp's
 * own callback the raw response. A null callback is allowed.
 */
public class JMDHttpClient {

    /**
     * The server's base address. It starts from the login preference "IP" that LoginActivity and
     * SettingActivity save; without one it is the server replacement on this machine (README).
     */
    public static String ip = SharedPreferencesUtils.getLoginPreferences("IP", "http://127.0.0.1:8081");
    /** Path of the app's own version information (UpdateUtils). */
    public static String appUrl = "/app";
    /** Web page of a remote's advice; the remote's id follows. */
    public static String remoteUrl = "/remote/advisePage?remoteId=";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // ---- accounts

    /** json: a JMDUserEntity with "to", the phone number or mail address the code goes to. */
    public static void getRegisterCode(String json, AbsCallback<JMDResponse> callback) {
        postJson("/user/getRegisterCode", json, callback);
    }

    /** A code to the logged-in account (json: "to"), to confirm giving points. */
    public static void sendSmsCode(String json, ResultCallback<JMDResponse> callback) {
        postJson("/user/sendSmsCode", json, callback);
    }

    /** With a code: a phone or mail account proven by it; without: an account name and an optional email. */
    public static void register(String password, String username, String code, String nickName, String lang,
                                String skype, String email, AbsCallback<JMDResponse> callback) {
        post("/user/register", callback, "password", password, "username", username, "code", code,
                "nickName", nickName, "lang", lang, "skype", skype, "email", email);
    }

    /** Login; a non-empty devid first binds that device (of devidType) to the account. */
    public static void LoginAPP(String devid, String username, String password, int devidType, AbsCallback<JMDResponse> callback) {
        post("/user/LoginAPP", callback, "devid", devid, "username", username, "password", password, "devidType", devidType);
    }

    /** The automatic login at start-up, with the stored account. */
    public static void login(String devid, String username, String password, int devidType, ResultCallback<JMDResponse> callback) {
        post("/user/login", callback, "devid", devid, "username", username, "password", password, "devidType", devidType);
    }

    /** Login with a JSON JMDUserEntity (username, password), renewing the session. */
    public static void userLogin(String json, AbsCallback<JMDResponse> callback) {
        postJson("/user/userLogin", json, callback);
    }

    /** entity: username, the new password and the code sent to the username ("verify"). */
    public static void resetPwd(JMDUserEntity entity, AbsCallback<JMDResponse> callback) {
        postJson("/user/resetPwd", JSON.toJSONString(entity), callback);
    }

    public static void ResetpwdForOldPwd(String username, String oldPassword, String newPassword, AbsCallback<JMDResponse> callback) {
        post("/user/ResetpwdForOldPwd", callback, "username", username, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public static void ResetEmail(String password, String email, String code, AbsCallback<JMDResponse> callback) {
        post("/user/ResetEmail", callback, "password", password, "email", email, "code", code);
    }

    public static void ResetMobile(String password, String phone, String code, AbsCallback<JMDResponse> callback) {
        post("/user/ResetMobile", callback, "password", password, "phone", phone, "code", code);
    }

    public static void modifyNickname(String nickName, ResultCallback<JMDResponse> callback) {
        post("/user/modifyNickname", callback, "nickName", nickName);
    }

    public static void uploadAvatar(File file, Callback callback) {
        upload("/user/uploadAvatar", file, callback);
    }

    public static void upLoadImge(File file, Callback callback) {
        upload("/user/upLoadImge", file, callback);
    }

    /** A picture for the real-name authentication. */
    public static void upRegistrationJpg(File file, Callback callback) {
        upload("/user/upRegistrationJpg", file, callback);
    }

    /** The profile: points and the bound devices. */
    public static void getPerson(AbsCallback<JMDResponse> callback) {
        post("/user/getPerson", callback);
    }

    public static void getUserInfoById(String uuid, AbsCallback<JMDResponse> callback) {
        post("/user/getUserInfoById", callback, "uuid", uuid);
    }

    public static void getRegistrationStatus(String uuid, AbsCallback<JMDResponse> callback) {
        post("/user/getRegistrationStatus", callback, "uuid", uuid);
    }

    public static void getLockStatus(String uuid, AbsCallback<JMDResponse> callback) {
        post("/user/getLockStatus", callback, "uuid", uuid);
    }

    /** The real-name authentication: name, address, the uploaded pictures and the card number. */
    public static void confirmRegisterInfo(String uuid, String name, String address, String card1, String card2,
                                           String card3, String number, AbsCallback<JMDResponse> callback) {
        post("/user/confirmRegisterInfo", callback, "uuid", uuid, "rName", name, "rAddress", address,
                "rCard1", card1, "rCard2", card2, "rBusiness", card3, "rNumber", number);
    }

    public static void getAllSaler(AbsCallback<JMDResponse> callback) {
        post("/user/getAllSaler", callback);
    }

    public static void getMySaler(AbsCallback<JMDResponse> callback) {
        post("/user/getMySaler", callback);
    }

    public static void bindSaler(int id, AbsCallback<JMDResponse> callback) {
        post("/user/bindSaler", callback, "id", id);
    }

    // ---- devices

    public static void bindDevice2(String devid, AbsCallback<JMDResponse> callback) {
        post("/device/bindDevice2", callback, "devid", devid);
    }

    public static void unBindDevice2(String devid, AbsCallback<JMDResponse> callback) {
        post("/device/unBindDevice2", callback, "devid", devid);
    }

    public static void bindMiniBaby(String devid, AbsCallback<JMDResponse> callback) {
        post("/device/bindMiniBaby", callback, "devid", devid);
    }

    public static void unBindMiniBaby(String devid, AbsCallback<JMDResponse> callback) {
        post("/device/unBindMiniBaby", callback, "devid", devid);
    }

    /** uuid: the account to bind to, blank for the logged-in one. */
    public static void bindThreeDevice(String devid, String uuid, AbsCallback<JMDResponse> callback) {
        post("/device/bindThreeDevice", callback, "devid", devid, "uuid", uuid);
    }

    public static void unBindDevceByUuid(String devid, String uuid, AbsCallback<JMDResponse> callback) {
        post("/device/unBindDevceByUuid", callback, "devid", devid, "uuid", uuid);
    }

    public static void getMiniInfoBydevId(String devId, AbsCallback<JMDResponse> callback) {
        post("/device/getMiniInfoBydevId", callback, "devId", devId);
    }

    /** The newest DraraTro2 firmware for the device's version and theme. */
    public static void getUpdateVersionByVersions(String lang, String version, String theme, String hardType,
                                                  String hardVersion, AbsCallback<JMDResponse> callback) {
        post("/device/getUpdateVersionByVersions", callback, "lang", lang, "version", version, "theme", theme,
                "hardType", hardType, "hardVersion", hardVersion);
    }

    /** The newest MiniBaby firmware for the device's version and theme. */
    public static void getDeviceEditionMini(String lang, String version, String theme, String hardType,
                                            String hardVersion, AbsCallback<JMDResponse> callback) {
        post("/device/getDeviceEditionMini", callback, "lang", lang, "version", version, "theme", theme,
                "hardType", hardType, "hardVersion", hardVersion);
    }

    /** The firmware an update code names (a repair). */
    public static void getDeviceEditionD2_Version(String lang, String version, String updateCode, AbsCallback<JMDResponse> callback) {
        post("/device/getDeviceEditionD2_Version", callback, "lang", lang, "version", version, "updateCode", updateCode);
    }

    /** Reports a finished firmware update. */
    public static void getUpgradeResult(String devid, String type, String result, String version, String theme,
                                        AbsCallback<JMDResponse> callback) {
        post("/device/getUpgradeResult", callback, "devid", devid, "type", type, "result", result,
                "version", version, "theme", theme);
    }

    /** The plug-in firmware for the plug-in's version (systemCode) and hardware (devicesCode). */
    public static void getWgUpgradeInfo(String systemCode, String devicesCode, ResultCallback<JMDResponse> callback) {
        post("/device/getWgUpgradeInfo", callback, "systemCode", systemCode, "devicesCode", devicesCode);
    }

    public static void checkIsOpen48(String deviceId, AbsCallback<JMDResponse> callback) {
        post("/device/checkIsOpen48", callback, "deviceId", deviceId);
    }

    public static void activaDevice(String deviceId, AbsCallback<JMDResponse> callback) {
        post("/device/activaDevice", callback, "deviceId", deviceId);
    }

    /** All the decode authorisations of the device. */
    public static void DownAuthorize(String deviceId, AbsCallback<JMDResponse> callback) {
        post("/device/DownAuthorize", callback, "deviceId", deviceId);
    }

    /** One decode authorisation of the device, by type ("48", "72G", "96" ...). */
    public static void get_DecodeAuthorize(String deviceId, String type, AbsCallback<JMDResponse> callback) {
        post("/device/get_DecodeAuthorize", callback, "deviceId", deviceId, "type", type);
    }

    /** An order (to pay) for opening 48 decoding on the device, through an agent. */
    public static void open48GetShopInfo(Open48Entity entity, AbsCallback<JMDResponse> callback) {
        postJson("/device/open48GetShopInfo", JSON.toJSONString(entity), callback);
    }

    /** Opens 48 decoding on the device from the agent's prepaid openings. */
    public static void open48ToDevice(Open48Entity entity, AbsCallback<JMDResponse> callback) {
        postJson("/device/open48ToDevice", JSON.toJSONString(entity), callback);
    }

    /** An order (to pay) for more 48 decoding times. */
    public static void recharge48GetShopInfo(String deviceId, String time, String agentId, AbsCallback<JMDResponse> callback) {
        post("/device/recharge48GetShopInfo", callback, "deviceId", deviceId, "time", time, "agentId", agentId);
    }

    /** Recharges 96 decoding times with a token. */
    public static void Add_Card_Decrypt(String deviceId, String uuid, String token, AbsCallback<JMDResponse> callback) {
        post("/device/Add_Card_Decrypt", callback, "deviceId", deviceId, "uuid", uuid, "token", token);
    }

    public static void getCertificateByDNA(String dna, AbsCallback<JMDResponse> callback) {
        post("/device/getCertificateByDNA", callback, "dna", dna);
    }

    public static void decodeDevice(String devid, ResultCallback<JMDResponse> callback) {
        post("/device/decodeDevice", callback, "devid", devid);
    }

    /** The network decode of chip data (hex) of a kind ("70", "72G", "83", "46", "48", "96", "card"). */
    public static void networkDecode(String deviceId, String type, String data, AbsCallback<JMDResponse> callback) {
        post("/device/networkDecode", callback, "deviceId", deviceId, "type", type, "data", data);
    }

    /** The after-sales record of a device, through okhttputils; the callback gets the answer's text. */
    public static void inputDateToServer(String companyId, String devid, String customer, String address, String remark,
                                         String tid, StringCallback callback) {
        OkHttpUtils.post(ip + "/device/inputDateToServer").params("companyId", companyId).params("devid", devid)
                .params("customer", customer).params("address", address).params("remark", remark).params("tid", tid)
                .execute(callback);
    }

    /** Enters a DraraTro2 device shipped by after-sales. */
    public static void Shipment_conaddD2(String companyId, String devid, AbsCallback<JMDResponse> callback) {
        post("/device/Shipment_conaddD2", callback, "companyId", companyId, "devid", devid);
    }

    /** The chip types changed after updateTime. */
    public static void getChipType(String lang, long updateTime, AbsCallback<JMDResponse> callback) {
        post("/device/getChipType", callback, "lang", lang, "updateTime", updateTime);
    }

    public static void getCarInfoByVin(String vin, AbsCallback<JMDResponse> callback) {
        post("/device/getCarInfoByVin", callback, "vin", vin);
    }

    // ---- OBD

    public static void getObdStatus(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/getObdStatus", callback, "obdId", obdId);
    }

    public static void getObdLicence(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/getObdLicence", callback, "obdId", obdId);
    }

    public static void bindObd(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/bindObd", callback, "obdId", obdId);
    }

    public static void unbindObd(String obdId, String uuid, AbsCallback<JMDResponse> callback) {
        post("/obd/unbindObd", callback, "obdId", obdId, "uuid", uuid);
    }

    public static void getObdBindList(String uuid, AbsCallback<JMDResponse> callback) {
        post("/obd/getObdBindList", callback, "uuid", uuid);
    }

    /** status 1 in use, 2 disabled. */
    public static void changeObdStatus(String obdId, int status, AbsCallback<JMDResponse> callback) {
        post("/obd/changeObdStatus", callback, "obdId", obdId, "status", status);
    }

    public static void getObdInfoByObdId(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/getObdInfoByObdId", callback, "obdId", obdId);
    }

    public static void updateObdLog(int type, String mac, AbsCallback<JMDResponse> callback) {
        post("/obd/updateObdLog", callback, "type", type, "mac", mac);
    }

    /** The newest version of the OBD plug-in app. */
    public static void NewestVersionObdFormal(String lang, AbsCallback<JMDResponse> callback) {
        post("/obd/NewestVersionObdFormal", callback, "lang", lang);
    }

    /** The F4 firmware for the OBD's F4 version. */
    public static void getObdUpdateInfo(String version, AbsCallback<JMDResponse> callback) {
        post("/obd/getObdUpdateInfo", callback, "version", version);
    }

    /** The ESP32 firmware files for the OBD's ESP32 version. */
    public static void getEsp32UpdateInfo(String version, String cmd, AbsCallback<JMDResponse> callback) {
        post("/obd/getEsp32UpdateInfo", callback, "version", version, "cmd", cmd);
    }

    /** type 1 F4, 2 ESP32: the version the OBD now runs. */
    public static void submitUpgradeResults(String obdId, String version, int type, AbsCallback<JMDResponse> callback) {
        post("/obd/submitUpgradeResults", callback, "obdId", obdId, "version", version, "type", type);
    }

    public static void getObdMqbStatusNew(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/getObdMqbStatusNew", callback, "obdId", obdId);
    }

    public static void getFpgaMqbNew(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/getFpgaMqbNew", callback, "obdId", obdId);
    }

    public static void bindObdMqb(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/bindObdMqb", callback, "obdId", obdId);
    }

    public static void getMileageStatus(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/getMileageStatus", callback, "obdId", obdId);
    }

    public static void openMileage(String token, String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/openMileage", callback, "token", token, "obdId", obdId);
    }

    public static void updateMileage(String obdId, AbsCallback<JMDResponse> callback) {
        post("/obd/updateMileage", callback, "obdId", obdId);
    }

    /** An order (to pay) for the mileage function, for a number of months. */
    public static void chaAlllostCalc_Alipay(String time, AbsCallback<JMDResponse> callback) {
        post("/obd/chaAlllostCalc_Alipay", callback, "time", time);
    }

    // ---- remote library, courses, app content

    /** The car brands changed after time. */
    public static void getCarBrands(long time, AbsCallback<JMDResponse> callback) {
        post("/remote/getCarBrands", callback, "time", time);
    }

    public static void getCarBrandList(long time, ResultCallback<JMDResponse> callback) {
        post("/remote/getCarBrandList", callback, "time", time);
    }

    /** The remotes of a brand (type 1 remotes, 2 doors, 4 smart cards) changed after time. */
    public static void getRemotesByCarId(long time, int type, String carId, AbsCallback<JMDResponse> callback) {
        post("/remote/getRemotesByCarId", callback, "time", time, "type", type, "carId", carId);
    }

    /** The remote's file as hex, when its download failed. */
    public static void getRemoteById(String id, AbsCallback<JMDResponse> callback) {
        post("/remote/getRemoteById", callback, "id", id);
    }

    /** A served file as hex, when its download failed. */
    public static void getFileContent(String url, AbsCallback<JMDResponse> callback) {
        post("/remote/getFileContent", callback, "url", url);
    }

    public static void getRemoteAdviseCount(String remoteId, AbsCallback<JMDResponse> callback) {
        post("/remote/getRemoteAdviseCount", callback, "remoteId", remoteId);
    }

    /** encrypt: the account's uuid encrypted with AesUtils.privateKey; url: the pictures, as JSON. */
    public static void addRemoteAdvise(String remoteId, String advise, String encrypt, String url, AbsCallback<JMDResponse> callback) {
        post("/remote/addRemoteAdvise", callback, "remoteId", remoteId, "advise", advise, "encrypt", encrypt, "url", url);
    }

    /** A remote id the device generated (type 0 remote, 1 electronic, 2 smart card). */
    public static void submitRemote(String uuid, String id, int type, AbsCallback<JMDResponse> callback) {
        post("/remote/submitRemote", callback, "uuid", uuid, "id", id, "type", type);
    }

    /** A remote id the MiniBaby copied. */
    public static void uploadRemoteId(String uuid, String id, int type, ResultCallback<JMDResponse> callback) {
        post("/remote/uploadRemoteId", callback, "uuid", uuid, "id", id, "type", type);
    }

    /** Records the download of one of a remote's files. */
    public static void uploadRemoteInfo(String uuid, int index, String remoteId, AbsCallback<JMDResponse> callback) {
        post("/remote/uploadRemoteInfo", callback, "uuid", uuid, "index", index, "remoteId", remoteId);
    }

    public static void getCourseCatalog(long time, AbsCallback<JMDResponse> callback) {
        post("/course/getCourseCatalog", callback, "time", time);
    }

    public static void getCourse(long time, AbsCallback<JMDResponse> callback) {
        post("/course/getCourse", callback, "time", time);
    }

    /** The newest version of this app. */
    public static void getUndateInfo(AbsCallback<JMDResponse> callback) {
        post(appUrl + "/NewestVersion", callback);
    }

    public static void getLaunchImage(ResultCallback<JMDResponse> callback) {
        post("/app/getLaunchImage", callback);
    }

    public static void getRemeteNotice(String type, AbsCallback<JMDResponse> callback) {
        post("/app/getRemeteNotice", callback, "type", type);
    }

    /** The banners of the device screen. */
    public static void getImageList(String lang, AbsCallback<JMDResponse> callback) {
        post("/app/getImageList", callback, "lang", lang);
    }

    /** The banners of one place (type) of the shop. */
    public static void getShopImageList(String lang, int type, AbsCallback<JMDResponse> callback) {
        post("/app/getShopImageList", callback, "lang", lang, "type", type);
    }

    public static void getWebProductE(AbsCallback<JMDResponse> callback) {
        post("/app/getWebProductE", callback);
    }

    public static void getCountryCode(AbsCallback<JMDResponse> callback) {
        post("/app/getCountryCode", callback);
    }

    /** The customer-service staff. */
    public static void getCustomerList(AbsCallback<JMDResponse> callback) {
        post("/app/getCustomerList", callback);
    }

    public static void getAgentList(AbsCallback<JMDResponse> callback) {
        post("/app/getAgentList", callback);
    }

    public static void getAgents(ResultCallback<JMDResponse> callback) {
        post("/app/getAgents", callback);
    }

    public static void getAgentListDetail(AbsCallback<JMDResponse> callback) {
        post("/app/getAgentListDetail", callback);
    }

    // ---- points mall

    public static void getIntegral(String uuid, AbsCallback<JMDResponse> callback) {
        post("/integral/getIntegral", callback, "uuid", uuid);
    }

    /** One page (from 1) of the account's point log. */
    public static void getIntegralList(String uuid, int page, int size, AbsCallback<JMDResponse> callback) {
        post("/integral/getIntegralList", callback, "uuid", uuid, "page", page, "size", size);
    }

    public static void IntegralMallGoods(AbsCallback<JMDResponse> callback) {
        post("/integral/IntegralMallGoods", callback);
    }

    /** Buys the goods with points, for delivery to the address. */
    public static void IntegralMallGoodsBuy(String shopId, String addId, AbsCallback<JMDResponse> callback) {
        post("/integral/IntegralMallGoodsBuy", callback, "shopId", shopId, "addId", addId);
    }

    /** Gives points to another account, confirmed with the code sent by sendSmsCode. */
    public static void giveIntegral(String account, String areaCode, String code, String number, ResultCallback<JMDResponse> callback) {
        post("/integral/giveIntegral", callback, "account", account, "areaCode", areaCode, "code", code, "number", number);
    }

    /** The account's orders and their delivery. */
    public static void getLogisticsList(AbsCallback<JMDResponse> callback) {
        post("/integral/getLogisticsList", callback);
    }

    public static void GetUserAddr(AbsCallback<JMDResponse> callback) {
        post("/integral/GetUserAddr", callback);
    }

    public static void AddNewAddr(JMDUserAddressEntity entity, AbsCallback<JMDResponse> callback) {
        postJson("/integral/AddNewAddr", JSON.toJSONString(entity), callback);
    }

    public static void UserUpdateAddr(JMDUserAddressEntity entity, AbsCallback<JMDResponse> callback) {
        postJson("/integral/UserUpdateAddr", JSON.toJSONString(entity), callback);
    }

    // ---- circle, contacts, groups

    /** A page of the account's and its friends' posts; page is the id the last page ended at (0 first). */
    public static void getMyCricleList(int page, String keyword, AbsCallback<JMDResponse> callback) {
        post("/circle/getMyCricleList", callback, "page", page, "keyword", keyword);
    }

    /** A page of one account's posts. */
    public static void lookFriendsCricle(int page, String key, String userId, AbsCallback<JMDResponse> callback) {
        post("/circle/lookFriendsCricle", callback, "page", page, "key", key, "userId", userId);
    }

    public static void getCircleDetail(String id, String lang, ResultCallback<JMDResponse> callback) {
        post("/circle/getCircleDetail", callback, "id", id, "lang", lang);
    }

    /** json: an AddCircle (Base64 text, pictures, readingPower, lang). */
    public static void addyCricle(String json, AbsCallback<JMDResponse> callback) {
        postJson("/circle/addyCricle", json, callback);
    }

    public static void delectCricle(String id, AbsCallback<JMDResponse> callback) {
        post("/circle/delectCricle", callback, "id", id);
    }

    /** Likes the post, or takes the like back. */
    public static void praiseCricle(String id, AbsCallback<JMDResponse> callback) {
        post("/circle/praiseCricle", callback, "id", id);
    }

    /** commentId: the comment replied to, "0" for the post itself. */
    public static void commentCricle(String publishId, String commentId, String content, AbsCallback<JMDResponse> callback) {
        post("/circle/commentCricle", callback, "publishId", publishId, "commentId", commentId, "content", content);
    }

    public static void delectCommon(String commentId, AbsCallback<JMDResponse> callback) {
        post("/circle/delectCommon", callback, "commentId", commentId);
    }

    /** The comments and likes on the account's posts since it last asked. */
    public static void getCricleNews(AbsCallback<JMDResponse> callback) {
        post("/circle/getCricleNews", callback);
    }

    /** A picture or video of a post or an advice; type as in Attach. */
    public static void cricleUpFile(File file, int type, Callback callback) {
        upload("/circle/cricleUpFile", file, callback, "type", type);
    }

    /** The friends, for the contact card. */
    public static void getContanceList(AbsCallback<JMDResponse> callback) {
        post("/im/getContanceList", callback);
    }

    public static void getContactList(ResultCallback<JMDResponse> callback) {
        post("/im/getContactList", callback);
    }

    public static void getGroupBasicInfo(String groupId, AbsCallback<JMDResponse> callback) {
        post("/im/getGroupBasicInfo", callback, "groupId", groupId);
    }

    public static void queryGroup(String groupId, ResultCallback<JMDResponse> callback) {
        post("/im/queryGroup", callback, "groupId", groupId);
    }

    // ---- images

    /** Shows the picture at url in the view; placeholder (a drawable, 0 for none) while loading and on failure. */
    public static void JMDPicasso(String url, ImageView view, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadAvatar(String url, ImageView view, int placeholder) {
        JMDPicasso(url, view, placeholder);
    }

    // ---- requests

    static void post(String path, ResultCallback<JMDResponse> callback, Object... fields) {
        enqueue(request(path).post(form(fields)).build(), callback);
    }

    static void postJson(String path, String json, ResultCallback<JMDResponse> callback) {
        enqueue(request(path).post(RequestBody.create(JSON_TYPE, json)).build(), callback);
    }

    /** A multipart upload: the file as part "file", then the fields. OkHttp's callback gets the raw answer. */
    static void upload(String path, File file, Callback callback, Object... fields) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart((String) fields[i], String.valueOf(fields[i + 1]));
        }
        CLIENT.newCall(request(path).post(body.build()).build()).enqueue(callback);
    }

    private static FormBody form(Object... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add((String) fields[i], fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]));
        }
        return form.build();
    }

    private static Request.Builder request(String path) {
        return new Request.Builder().url(ip + path)
                .header("JMDToken", SharedPreferencesUtils.getLoginPreferences("jmdtoken"))
                .header("langType", SharedPreferencesUtils.getLanguage());
    }

    private static void enqueue(Request request, ResultCallback<JMDResponse> callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JMDResponse result;
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        result = new JMDResponse();
                        result.setError_code(response.code());
                        result.setError_msg(body);
                    } else {
                        result = JSON.parseObject(body, JMDResponse.class);
                        if (result == null) {
                            throw new IOException("Unreadable body");
                        }
                    }
                } catch (Exception e) {
                    deliver(() -> callback.onError(e));
                    return;
                }
                JMDResponse answer = result;
                deliver(() -> {
                    if (answer.getStatus() == 1) {
                        callback.onSuccess(answer);
                    } else {
                        callback.onFail(answer);
                    }
                });
            }

            private void deliver(Runnable result) {
                if (callback != null) {
                    MAIN.post(result);
                }
            }
        });
    }
}
