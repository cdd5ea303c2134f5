package com.draratro.jmd.host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.jmd.host.HostServer.Call;
import com.draratro.jmd.host.HostServer.Reply;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Accounts for the server replacement (HostServer stand-in): verification codes, registration,
 * login and sessions, passwords, mail and phone changes, the profile, avatars, real-name
 * authentication and the after-sales contact ("saler") of an account. Paths /user/*.
 */
final class AccountApi {

    static final Pattern PHONE = Pattern.compile("\\d{6,16}");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** Account names of the registration without a code: a letter, then 5 or more letters, digits or '_'. */
    static final Pattern ACCOUNT = Pattern.compile("[A-Za-z][A-Za-z0-9_]{5,}");

    private AccountApi() {
    }

    static void register(HostServer s) {
        s.route("/user/getRegisterCode", c -> sendCode(c, c.s("to")));
        s.route("/user/sendSmsCode", c -> sendCode(c, c.s("to")));
        s.route("/user/register", AccountApi::registerUser);
        s.route("/user/LoginAPP", AccountApi::login);
        s.route("/user/login", AccountApi::login);
        s.route("/user/userLogin", c -> {
            JSONObject u = signIn(c);
            return Reply.of(1201, userEntity(c.store, u, c.store.openSession(u), deviceType(c.store, u)));
        });
        s.route("/user/resetPwd", c -> {
            JSONObject u = account(c.store, c.s("username"));
            if (u == null) {
                return Reply.msg(1211, "user does not exist");
            }
            String password = c.s("password");
            if (password.length() < 6) {
                return Reply.msg(1213, "password too short");
            }
            if (c.store.checkCode(c.s("username"), c.s("verify")) != 0) {
                return Reply.msg(1110, "wrong or expired verification code");
            }
            u.put("password", password);
            return Reply.msg(1214, "password changed");
        });
        s.route("/user/ResetpwdForOldPwd", c -> {
            JSONObject u = account(c.store, c.s("username"));
            if (u == null) {
                return Reply.msg(1211, "user does not exist");
            }
            if (!u.getString("password").equalsIgnoreCase(c.s("oldPassword"))) {
                return Reply.msg(1216, "wrong password");
            }
            if (c.s("newPassword").length() < 6) {
                return Reply.msg(1213, "password too short");
            }
            u.put("password", c.s("newPassword"));
            return Reply.msg(1214, "password changed");
        });
        s.route("/user/ResetEmail", c -> changeAddress(c, "email", c.s("email")));
        s.route("/user/ResetMobile", c -> changeAddress(c, "phone", c.s("phone")));
        s.route("/user/modifyNickname", c -> {
            String name = c.s("nickName").trim();
            if (name.isEmpty()) {
                return Reply.msg(1402, "empty nickname");
            }
            c.user().put("nickName", name);
            return Reply.msg(1401, "nickname changed");
        });
        s.route("/user/uploadAvatar", AccountApi::avatar);
        s.route("/user/upLoadImge", AccountApi::avatar);
        s.route("/user/getPerson", c -> {
            JSONObject u = c.user();
            JSONObject info = new JSONObject(true);
            info.put("integral", u.getString("integral"));
            info.put("device2", devices(c.store, u, 2));
            info.put("device3", devices(c.store, u, 1));
            info.put("minibaby", devices(c.store, u, 3));
            return Reply.of(501, info);
        });
        s.route("/user/getUserInfoById", c -> contact(c.store, c.s("uuid")));
        s.route("/user/getRegistrationStatus", c -> {
            JSONObject u = userParam(c);
            JSONObject reg = u.getJSONObject("registration");
            int status = u.getIntValue("isRegistration");
            return reg == null || status == 0 ? Reply.msg(1000, "not submitted") : Reply.of(1000 + status, reg);
        });
        s.route("/user/getLockStatus", c -> {
            JSONObject u = userParam(c);
            // the locksmith authentication follows a passed real-name authentication
            return u.getIntValue("isRegistration") == 2 && u.getIntValue("isLocksmithRegistration") == 0
                    ? Reply.msg(1000, "locksmith authentication open") : Reply.msg(1001, "nothing to continue");
        });
        s.route("/user/confirmRegisterInfo", c -> {
            JSONObject u = userParam(c);
            if (u.getBooleanValue("authForbidden")) {
                return Reply.msg(1007, "real-name authentication forbidden for this account");
            }
            int status = u.getIntValue("isRegistration");
            if (status == 1 || status == 2) {
                return Reply.msg(1006, "already submitted");
            }
            JSONObject reg = c.fields("rName", "rAddress", "rCard1", "rCard2", "rNumber");
            reg.put("rBusiness", c.opt("rBusiness", ""));
            u.put("registration", reg);
            u.put("isRegistration", 1);
            return Reply.msg(1005, "submitted for review");
        });
        s.route("/user/upRegistrationJpg", c -> {
            HostServer.Upload f = c.file("file");
            String path = c.store.saveFile("registration", f.name, f.bytes);
            return Reply.of(1009, path.substring(1));
        });
        s.route("/user/getAllSaler", c -> Reply.of(501, c.store.table("salers")));
        s.route("/user/getMySaler", c -> {
            JSONObject saler = c.store.find("salers", "id", c.user().getString("salerId"));
            return saler == null ? Reply.msg(502, "no after-sales contact") : Reply.of(501, saler);
        });
        s.route("/user/bindSaler", c -> {
            JSONObject saler = c.store.find("salers", "id", c.s("id"));
            if (saler == null) {
                return Reply.msg(502, "no such after-sales contact");
            }
            c.user().put("salerId", saler.getString("id"));
            return Reply.msg(501, "bound");
        });
    }

    /** An account by user name, phone number or mail address. */
    static JSONObject account(Store store, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        List<JSONObject> found = store.where("users", u -> name.equals(u.getString("username"))
                || name.equals(u.getString("phone")) || name.equalsIgnoreCase(u.getString("email")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The account a call names by its uuid parameter. */
    static JSONObject userParam(Call c) {
        JSONObject u = c.store.user(c.s("uuid"));
        if (u == null) {
            throw new HostServer.Answer(Reply.msg(1211, "user does not exist"));
        }
        return u;
    }

    /** The devices bound to the account, of one type (1 DraraTro, 2 DraraTro2, 3 MiniBaby). */
    static JSONArray devices(Store store, JSONObject user, int type) {
        JSONArray list = new JSONArray();
        for (JSONObject d : store.where("devices", d -> user.getString("uuid").equals(d.getString("uuid")) && d.getIntValue("type") == type)) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"devid", "uuid", "bindTime", "dna", "bluetoothMac", "version", "status"}) {
                o.put(k, d.get(k));
            }
            list.add(o);
        }
        return list;
    }

    static int deviceType(Store store, JSONObject user) {
        List<JSONObject> mine = store.where("devices", d -> user.getString("uuid").equals(d.getString("uuid")));
        return mine.isEmpty() ? 0 : mine.get(0).getIntValue("type");
    }

    static Reply contact(Store store, String uuid) {
        JSONObject u = store.user(uuid);
        if (u == null) {
            return Reply.msg(1211, "user does not exist");
        }
        JSONObject o = new JSONObject(true);
        o.put("uuid", u.getString("uuid"));
        o.put("nickName", u.getString("nickName"));
        o.put("thumbAvatar", u.getString("thumbAvatar"));
        o.put("originalAvatar", u.getString("originalAvatar"));
        return Reply.of(1407, o);
    }

    private static Reply sendCode(Call c, String to) {
        if (to == null || !(PHONE.matcher(to).matches() || EMAIL.matcher(to).matches())) {
            return Reply.msg(1103, "not a phone number or mail address");
        }
        if (c.store.now() - c.store.codeSentAt(to) < 60 * 1000) {
            return Reply.msg(1113, "a code was sent less than a minute ago");
        }
        c.store.sendCode(to);
        return Reply.msg(1100, "code sent");
    }

    private static Reply registerUser(Call c) {
        String username = c.s("username").trim();
        String code = c.opt("code", "");
        String email = c.opt("email", "").trim();
        if (!code.isEmpty()) {
            // phone or mail account, proven by the code sent to it
            if (!(PHONE.matcher(username).matches() || EMAIL.matcher(username).matches())) {
                return Reply.msg(1103, "not a phone number or mail address");
            }
            if (account(c.store, username) != null) {
                return Reply.msg(1102, "already registered");
            }
            int check = c.store.checkCode(username, code);
            if (check != 0) {
                return Reply.msg(check, "wrong or expired verification code");
            }
        } else {
            if (!ACCOUNT.matcher(username).matches()) {
                return Reply.msg(1103, "an account name starts with a letter and has 6 or more letters or digits");
            }
            if (account(c.store, username) != null) {
                return Reply.msg(1220, "account name taken");
            }
            if (!email.isEmpty() && account(c.store, email) != null) {
                return Reply.msg(1219, "mail address already registered");
            }
        }
        JSONObject u = new JSONObject(true);
        u.put("uuid", c.store.newUuid());
        u.put("username", username);
        u.put("password", c.s("password"));
        u.put("nickName", c.s("nickName"));
        u.put("email", EMAIL.matcher(username).matches() ? username : email);
        u.put("phone", PHONE.matcher(username).matches() ? username : "");
        u.put("skype", c.opt("skype", ""));
        u.put("lang", c.opt("lang", "zh"));
        u.put("imtoken", u.getString("uuid") + ";" + c.store.newUuid());
        u.put("isAdmin", 0);
        u.put("integral", "0");
        u.put("remoteCredits", 0);
        u.put("isRegistration", 0);
        u.put("isLocksmithRegistration", 0);
        c.store.add("users", u);
        return Reply.msg(1101, "registered");
    }

    /**
     * Login of the app (LoginAPP, and login at start-up). With a device id the device is bound to the
     * account first; an account without any bound device (1217) is sent to bind one.
     */
    private static Reply login(Call c) {
        JSONObject u = signIn(c);
        String uuid = u.getString("uuid");
        String devid = c.opt("devid", "").trim();
        int type;
        if (!devid.isEmpty()) {
            JSONObject d = c.store.find("devices", "devid", devid);
            if (d == null || d.getIntValue("type") != c.i("devidType")) {
                return Reply.msg(1218, "no such device");
            }
            String owner = d.getString("uuid");
            if (owner != null && !owner.isEmpty() && !owner.equals(uuid)) {
                return Reply.msg(1217, "device bound to another account");
            }
            d.put("uuid", uuid);
            d.put("bindTime", c.store.now());
            type = d.getIntValue("type");
        } else {
            type = deviceType(c.store, u);
            if (type == 0) {
                return Reply.msg(1217, "no device bound to the account");
            }
        }
        return Reply.of(1201, userEntity(c.store, u, c.store.openSession(u), type));
    }

    /** The account of the username and password parameters: 1211 if there is none, 1200 if the password is wrong. */
    private static JSONObject signIn(Call c) {
        JSONObject u = account(c.store, c.s("username"));
        if (u == null) {
            throw new HostServer.Answer(Reply.msg(1211, "user does not exist"));
        }
        if (!u.getString("password").equalsIgnoreCase(c.s("password"))) {
            throw new HostServer.Answer(Reply.msg(1200, "wrong password"));
        }
        return u;
    }

    /** The account as JMDUserEntity reads it. */
    static JSONObject userEntity(Store store, JSONObject u, String token, int deviceType) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"uuid", "username", "nickName", "email", "imtoken", "originalAvatar",
                "thumbAvatar", "isAdmin", "isRegistration", "isLocksmithRegistration", "bleCarAuthor"}) {
            o.put(k, u.get(k));
        }
        o.put("jmdtoken", token);
        o.put("devidType", deviceType);
        o.put("accoutType", EMAIL.matcher(u.getString("username")).matches() ? 1
                : PHONE.matcher(u.getString("username")).matches() ? 0 : 2);
        return o;
    }

    /** ResetEmail / ResetMobile: a new mail address or phone number, proven by its code. */
    private static Reply changeAddress(Call c, String field, String value) {
        JSONObject u = c.user();
        if (!u.getString("password").equalsIgnoreCase(c.s("password"))) {
            return Reply.msg(1216, "wrong password");
        }
        JSONObject other = account(c.store, value);
        if (other != null && other != u) {
            return Reply.msg(1215, "already used by another account");
        }
        if (c.store.checkCode(value, c.s("code")) != 0) {
            return Reply.msg(1110, "wrong or expired verification code");
        }
        if (u.getString("username").equals(u.getString(field))) {
            u.put("username", value);
        }
        u.put(field, value);
        return Reply.msg(1214, "changed");
    }

    private static Reply avatar(Call c) {
        JSONObject u = c.user();
        HostServer.Upload f = c.file("file");
        String url = "{host}" + c.store.saveFile("avatar", f.name, f.bytes);
        u.put("originalAvatar", url);
        u.put("thumbAvatar", url);
        JSONObject o = new JSONObject(true);
        o.put("originalAvatar", url);
        o.put("thumbAvatar", url);
        return Reply.of(1410, o);
    }
}
