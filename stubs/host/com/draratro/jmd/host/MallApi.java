package com.draratro.jmd.host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.jmd.host.HostServer.Call;
import com.draratro.jmd.host.HostServer.Reply;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The points mall of the server replacement (HostServer stand-in): point balances and their log,
 * goods bought with points (orders with the delivery address; token goods hand out a token that
 * opens a function), points given to another account with a verification code, and the accounts'
 * delivery addresses. Paths /integral/*.
 */
final class MallApi {

    private MallApi() {
    }

    static void register(HostServer s) {
        s.route("/integral/getIntegral", c -> Reply.of(9099, AccountApi.userParam(c).getString("integral")));
        s.route("/integral/getIntegralList", c -> {
            String uuid = AccountApi.userParam(c).getString("uuid");
            List<JSONObject> log = c.store.where("integralLog", r -> uuid.equals(r.getString("uuid")));
            log.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
            int size = c.i("size");
            int from = Math.max(0, (c.i("page") - 1) * size);
            JSONObject page = new JSONObject(true);
            page.put("code", 0);
            page.put("msg", "");
            page.put("count", log.size());
            page.put("data", Store.array(from >= log.size() ? List.of() : log.subList(from, Math.min(log.size(), from + size))));
            return Reply.of(9101, page);
        });
        s.route("/integral/IntegralMallGoods", c -> Reply.of(501,
                Store.array(c.store.where("goods", g -> g.getIntValue("gStates") == 1))));
        s.route("/integral/IntegralMallGoodsBuy", MallApi::buy);
        s.route("/integral/giveIntegral", MallApi::give);
        s.route("/integral/getLogisticsList", c -> {
            String uuid = c.user().getString("uuid");
            return Reply.of(501, Store.array(c.store.where("orders", o -> uuid.equals(o.getString("uuid")))));
        });
        s.route("/integral/GetUserAddr", c -> {
            String uuid = c.user().getString("uuid");
            return Reply.of(501, Store.array(c.store.where("addresses", a -> uuid.equals(a.getString("uuid")))));
        });
        s.route("/integral/AddNewAddr", c -> {
            JSONObject a = new JSONObject(true);
            a.put("addId", String.valueOf(c.store.nextId()));
            a.put("uuid", c.user().getString("uuid"));
            address(c, a);
            c.store.add("addresses", a);
            return Reply.msg(522, "address added");
        });
        s.route("/integral/UserUpdateAddr", c -> {
            JSONObject a = c.store.find("addresses", "addId", c.s("addId"));
            if (a == null || !c.user().getString("uuid").equals(a.getString("uuid"))) {
                return Reply.msg(523, "no such address");
            }
            address(c, a);
            return Reply.msg(524, "address changed");
        });
    }

    private static void address(Call c, JSONObject a) {
        for (String k : new String[]{"name", "moblie", "country", "province", "city", "adress", "postalCode"}) {
            a.put(k, c.opt(k, a.getString(k)));
        }
        int top = Integer.parseInt(c.opt("isTop", "0"));
        if (top == 1) {
            for (JSONObject other : c.store.where("addresses", o -> a.getString("uuid").equals(o.getString("uuid")))) {
                other.put("isTop", 0);
            }
        }
        a.put("isTop", top);
    }

    private static Reply buy(Call c) {
        JSONObject u = c.user();
        JSONObject goods = c.store.find("goods", "gSerial", c.s("shopId"));
        if (goods == null || goods.getIntValue("gStates") != 1) {
            return Reply.msg(503, "no such goods");
        }
        if (goods.getIntValue("gNum") <= 0) {
            return Reply.msg(506, "sold out");
        }
        String uuid = u.getString("uuid");
        int max = goods.getIntValue("gMax");
        if (max > 0 && c.store.where("orders", o -> uuid.equals(o.getString("uuid"))
                && goods.getString("gSerial").equals(o.getString("goodsId"))).size() >= max) {
            return Reply.msg(541, "this goods may be bought only " + max + " time(s)");
        }
        JSONObject addr = c.store.find("addresses", "addId", c.s("addId"));
        if (addr == null || !uuid.equals(addr.getString("uuid"))) {
            return Reply.msg(507, "no such address");
        }
        BigDecimal price = BigDecimal.valueOf(goods.getIntValue("gMoney"))
                .multiply(goods.getBigDecimal("gdiscounts") == null ? BigDecimal.ONE : goods.getBigDecimal("gdiscounts"))
                .setScale(0, RoundingMode.HALF_UP);
        if (new BigDecimal(u.getString("integral")).compareTo(price) < 0) {
            return Reply.msg(504, "not enough points");
        }
        credit(c.store, u, -price.intValue(), 2, "bought " + goods.getString("gName"));
        goods.put("gNum", goods.getIntValue("gNum") - 1);
        JSONObject order = new JSONObject(true);
        order.put("id", c.store.nextId());
        order.put("uuid", uuid);
        order.put("goodsId", goods.getString("gSerial"));
        order.put("gName", goods.getString("gName"));
        order.put("gImage", goods.getString("gImage"));
        order.put("orderStates", 1);
        order.put("statesMsg", "待发货");
        order.put("name", addr.getString("name"));
        order.put("username", u.getString("username"));
        order.put("mobile", addr.getString("moblie"));
        order.put("address", Stream.of("country", "province", "city", "adress").map(addr::getString)
                .filter(part -> part != null && !part.isEmpty()).collect(Collectors.joining(" ")));
        order.put("addrId", addr.getString("addId"));
        order.put("courierNumber", "");
        order.put("logisticsInfo", "");
        order.put("isSend", 0);
        order.put("time", c.store.time());
        c.store.add("orders", order);
        String kind = goods.getString("tokenKind");
        if (kind == null) {
            return Reply.msg(505, "bought");
        }
        // a function token (96 recharge card, mileage ...): the buyer types it into that function
        JSONObject token = new JSONObject(true);
        token.put("token", c.store.newUuid().substring(0, 16).toUpperCase());
        token.put("kind", kind);
        token.put("times", goods.getIntValue("tokenTimes"));
        token.put("lang", u.getString("lang"));
        token.put("used", false);
        token.put("uuid", uuid);
        c.store.add("tokens", token);
        order.put("logisticsInfo", "TOKEN " + token.getString("token"));
        return Reply.of(505, token.getString("token"));
    }

    private static Reply give(Call c) {
        JSONObject me = c.user();
        if (c.store.checkCode(me.getString("username"), c.s("code")) != 0) {
            return Reply.msg(1110, "wrong or expired verification code");
        }
        JSONObject target = AccountApi.account(c.store, c.s("account"));
        if (target == null) {
            target = AccountApi.account(c.store, c.opt("areaCode", "") + c.s("account"));
        }
        if (target == null) {
            return Reply.msg(1211, "user does not exist");
        }
        if (target == me) {
            return Reply.msg(540, "cannot give points to yourself");
        }
        int number = c.count("number");
        if (number <= 0) {
            return Reply.msg(536, "wrong number of points");
        }
        if (new BigDecimal(me.getString("integral")).compareTo(BigDecimal.valueOf(number)) < 0) {
            return Reply.msg(538, "not enough points");
        }
        credit(c.store, me, -number, 4, "given to " + target.getString("username"));
        credit(c.store, target, number, 4, "given by " + me.getString("username"));
        return Reply.msg(537, "points given");
    }

    /** Adds (or with a negative amount takes) points and logs it as JmdIntegralE reads it. */
    static void credit(Store store, JSONObject user, int amount, int source, String notes) {
        BigDecimal before = new BigDecimal(user.getString("integral"));
        user.put("integral", before.add(BigDecimal.valueOf(amount)).stripTrailingZeros().toPlainString());
        JSONObject log = new JSONObject(true);
        log.put("id", store.nextId());
        log.put("uuid", user.getString("uuid"));
        log.put("rSource", source);
        log.put("integralFront", before.toPlainString());
        log.put("plusMinus", amount >= 0 ? 1 : 2);
        log.put("integralNum", String.valueOf(Math.abs(amount)));
        log.put("rTime", store.now());
        log.put("rNotes", notes);
        store.add("integralLog", log);
    }
}
