package com.draratro.jmd.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.jmd.host.HostServer.Call;
import com.draratro.jmd.host.HostServer.Reply;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

/**
 * The social part of the server replacement (HostServer stand-in): the circle (posts with pictures,
 * likes, comments and the news of one's own posts), friends and friend requests, and groups with
 * their members, notices and join requests. The chat itself runs on the chat service, not here.
 * Paths /circle/*, /im/*.
 */
final class SocialApi {

    private static final int PAGE = 5;

    private SocialApi() {
    }

    static void register(HostServer s) {
        s.route("/circle/getMyCricleList", c -> {
            JSONObject me = c.user();
            String key = c.opt("keyword", "");
            return page(c, p -> (p.getString("uuid").equals(me.getString("uuid")) || friends(c.store, me.getString("uuid"), p.getString("uuid")))
                    && (key.isEmpty() || text(p).contains(key) || String.valueOf(p.getString("uuidname")).contains(key)));
        });
        s.route("/circle/lookFriendsCricle", c -> {
            String key = c.opt("key", "");
            return page(c, p -> p.getString("uuid").equals(c.s("userId")) && (key.isEmpty() || text(p).contains(key)));
        });
        s.route("/circle/getCircleDetail", c -> {
            JSONObject p = c.store.find("circles", "id", c.s("id"));
            return p == null ? Reply.msg(5001, "no such post") : Reply.of(5000, p);
        });
        s.route("/circle/addyCricle", c -> {
            JSONObject me = c.user();
            JSONObject p = new JSONObject(true);
            p.put("id", c.store.nextId());
            p.put("uuid", me.getString("uuid"));
            p.put("uuidname", me.getString("nickName"));
            p.put("originalAvatar", me.getString("originalAvatar"));
            p.put("content", c.s("content"));
            p.put("contentUrls", JSON.parseArray(c.opt("contentURL", "[]")));
            p.put("lang", c.opt("lang", "zh_cn"));
            p.put("readingPower", c.opt("readingPower", "2"));
            p.put("rTime", c.store.now());
            p.put("cricleContent", new JSONArray());
            p.put("criclePraice", new JSONArray());
            c.store.add("circles", p);
            return Reply.of(5002, p.getLongValue("id"));
        });
        s.route("/circle/delectCricle", c -> {
            JSONObject p = c.store.find("circles", "id", c.s("id"));
            if (p == null || !p.getString("uuid").equals(c.user().getString("uuid"))) {
                return Reply.msg(5005, "no such post of yours");
            }
            c.store.remove("circles", p);
            return Reply.msg(5004, "deleted");
        });
        s.route("/circle/praiseCricle", c -> {
            JSONObject me = c.user();
            JSONObject p = c.store.find("circles", "id", c.s("id"));
            if (p == null) {
                return Reply.msg(6107, "no such post");
            }
            JSONArray likes = p.getJSONArray("criclePraice");
            for (int i = 0; i < likes.size(); i++) {
                if (me.getString("uuid").equals(likes.getJSONObject(i).getString("uuid"))) {
                    likes.remove(i);
                    p.put("praise", likes.size());
                    return Reply.msg(6106, "like removed");
                }
            }
            JSONObject like = new JSONObject(true);
            like.put("id", String.valueOf(c.store.nextId()));
            like.put("publishId", p.getString("id"));
            like.put("uuid", me.getString("uuid"));
            like.put("uuidname", me.getString("nickName"));
            like.put("originalAvatar", me.getString("originalAvatar"));
            like.put("rTime", c.store.now());
            likes.add(like);
            p.put("praise", likes.size());
            return Reply.msg(6105, "liked");
        });
        s.route("/circle/commentCricle", c -> {
            JSONObject me = c.user();
            JSONObject p = c.store.find("circles", "id", c.s("publishId"));
            if (p == null) {
                return Reply.msg(6109, "no such post");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("id", String.valueOf(c.store.nextId()));
            comment.put("father", c.s("commentId"));
            comment.put("conten", c.s("content"));
            comment.put("uuid", me.getString("uuid"));
            comment.put("uuidname", me.getString("nickName"));
            comment.put("originalAvatar", me.getString("originalAvatar"));
            JSONObject replied = comment(p, c.s("commentId"));
            if (replied != null) {
                comment.put("fuuid", replied.getString("uuid"));
                comment.put("fuuidname", replied.getString("uuidname"));
            }
            comment.put("rTime", c.store.now());
            p.getJSONArray("cricleContent").add(comment);
            p.put("replyCount", p.getJSONArray("cricleContent").size());
            return Reply.of(6108, comment.getString("id"));
        });
        s.route("/circle/delectCommon", c -> {
            String me = c.user().getString("uuid");
            for (JSONObject p : c.store.where("circles", x -> true)) {
                JSONObject comment = comment(p, c.s("commentId"));
                if (comment != null && (me.equals(comment.getString("uuid")) || me.equals(p.getString("uuid")))) {
                    p.getJSONArray("cricleContent").remove(comment);
                    p.put("replyCount", p.getJSONArray("cricleContent").size());
                    return Reply.msg(6111, "comment deleted");
                }
            }
            return Reply.msg(6110, "no such comment of yours");
        });
        s.route("/circle/getCricleNews", c -> {
            JSONObject me = c.user();
            long since = me.getLongValue("newsTime");
            JSONArray comments = new JSONArray();
            JSONArray likes = new JSONArray();
            for (JSONObject p : c.store.where("circles", x -> me.getString("uuid").equals(x.getString("uuid")))) {
                news(p.getJSONArray("cricleContent"), me, since, comments);
                news(p.getJSONArray("criclePraice"), me, since, likes);
            }
            me.put("newsTime", c.store.now());
            JSONObject o = new JSONObject(true);
            o.put("cricleContentBasices", comments);
            o.put("criclePraiceEBasices", likes);
            return Reply.of(6112, o);
        });
        s.route("/circle/cricleUpFile", c -> {
            c.user();
            HostServer.Upload f = c.file("file");
            JSONObject o = new JSONObject();
            o.put("contentData", "{host}" + c.store.saveFile("circle", f.name, f.bytes));
            return Reply.of(6114, o);
        });

        s.route("/im/getContanceList", SocialApi::contacts);
        s.route("/im/getContactList", SocialApi::contacts);
        s.route("/im/searchUsers", c -> {
            String key = c.s("key").trim();
            String me = c.user().getString("uuid");
            JSONArray found = new JSONArray();
            for (JSONObject u : c.store.where("users", u -> !me.equals(u.getString("uuid")) && !key.isEmpty()
                    && (key.equals(u.getString("username")) || key.equals(u.getString("phone"))
                    || String.valueOf(u.getString("nickName")).contains(key)))) {
                found.add(AccountApi.contact(c.store, u.getString("uuid")).content);
            }
            return Reply.of(1610, found);
        });
        s.route("/im/getFriendRelation", c -> friends(c.store, c.user().getString("uuid"), c.s("uuid"))
                ? Reply.msg(1615, "friends") : Reply.msg(1616, "not friends"));
        s.route("/im/addFriend", c -> request(c, 1620));
        s.route("/im/applyFriend", c -> request(c, 1620));
        s.route("/im/sendFriendRequest", c -> request(c, 1625));
        s.route("/im/replyFriendRequest", c -> {
            String me = c.user().getString("uuid");
            String other = c.s("uuid");
            if (friends(c.store, me, other)) {
                return Reply.msg(1615, "already friends");
            }
            List<JSONObject> asked = c.store.where("friendRequests", r -> other.equals(r.getString("from")) && me.equals(r.getString("to")));
            if (asked.isEmpty()) {
                return Reply.msg(1626, "no such request");
            }
            c.store.remove("friendRequests", asked.get(0));
            if (!"2".equals(c.s("status"))) {
                return Reply.msg(222, "request refused");
            }
            JSONObject f = new JSONObject(true);
            f.put("a", me);
            f.put("b", other);
            f.put("time", c.store.now());
            c.store.add("friends", f);
            return Reply.msg(1625, "friends now");
        });
        s.route("/im/deleteFriend", c -> {
            String me = c.user().getString("uuid");
            String other = c.s("uuid");
            for (JSONObject f : c.store.where("friends", f -> (me.equals(f.getString("a")) && other.equals(f.getString("b")))
                    || (other.equals(f.getString("a")) && me.equals(f.getString("b"))))) {
                c.store.remove("friends", f);
            }
            return Reply.msg(1616, "not friends");
        });
        s.route("/im/getContactInfo", c -> AccountApi.contact(c.store, c.s("uuid")));
        s.route("/im/createGroup", c -> {
            JSONObject me = c.user();
            String name = c.s("groupName").trim();
            if (name.isEmpty() || c.store.find("groups", "groupName", name) != null) {
                return Reply.msg(4501, "group name taken");
            }
            JSONObject g = new JSONObject(true);
            g.put("groupId", "G" + c.store.nextId());
            g.put("groupName", name);
            g.put("avatar", "");
            g.put("adminuuid", me.getString("uuid"));
            g.put("groupInfo", "");
            g.put("notice", "");
            g.put("members", new JSONArray());
            c.store.add("groups", g);
            join(c.store, g, me.getString("uuid"), 1);
            return Reply.of(4500, g.getString("groupId"));
        });
        s.route("/im/getGroupList", c -> {
            String me = c.user().getString("uuid");
            JSONArray mine = new JSONArray();
            for (JSONObject g : c.store.where("groups", g -> member(g, me) != null)) {
                mine.add(groupEntity(g, me));
            }
            return Reply.of(4540, mine);
        });
        s.route("/im/getGroupInfo", c -> {
            JSONObject g = group(c);
            return Reply.of(4502, groupEntity(g, c.user().getString("uuid")));
        });
        s.route("/im/queryGroup", c -> Reply.of(4502, groupEntity(group(c), "")));
        s.route("/im/getGroupBasicInfo", c -> {
            JSONObject g = group(c);
            JSONObject o = new JSONObject(true);
            o.put("groupId", g.getString("groupId"));
            o.put("groupName", g.getString("groupName"));
            o.put("avatar", g.getString("avatar"));
            return Reply.of(4502, o);
        });
        s.route("/im/getGroupMembers", c -> {
            JSONArray members = new JSONArray();
            JSONArray own = group(c).getJSONArray("members");
            for (int i = 0; i < own.size(); i++) {
                JSONObject m = own.getJSONObject(i);
                JSONObject row = new JSONObject(true);
                row.put("fuuid", AccountApi.contact(c.store, m.getString("uuid")).content);
                row.put("fPower", m.getIntValue("fPower"));
                row.put("fRemarks", m.getString("fRemarks"));
                row.put("fTime", m.getLongValue("fTime"));
                members.add(row);
            }
            return Reply.of(4510, members);
        });
        s.route("/im/getGroupNotice", c -> {
            JSONObject o = new JSONObject();
            o.put("contentData", group(c).getString("notice"));
            return Reply.of(4540, o);
        });
        s.route("/im/quitGroup", c -> {
            JSONObject g = group(c);
            String me = c.user().getString("uuid");
            if (me.equals(g.getString("adminuuid"))) {
                return Reply.msg(4523, "the administrator cannot quit");
            }
            JSONObject m = member(g, me);
            if (m == null) {
                return Reply.msg(4521, "not a member");
            }
            g.getJSONArray("members").remove(m);
            return Reply.msg(4520, "quit");
        });
        s.route("/im/dismissGroup", c -> {
            JSONObject g = group(c);
            if (!c.user().getString("uuid").equals(g.getString("adminuuid"))) {
                return Reply.msg(4524, "only the administrator dismisses the group");
            }
            c.store.remove("groups", g);
            return Reply.msg(4530, "dismissed");
        });
        s.route("/im/setGroupRemark", c -> {
            JSONObject m = member(group(c), c.user().getString("uuid"));
            if (m == null) {
                return Reply.msg(4521, "not a member");
            }
            m.put("fRemarks", c.s("remarks"));
            return Reply.msg(4531, "saved");
        });
        s.route("/im/setGroupNotice", c -> {
            JSONObject g = group(c);
            if (!c.user().getString("uuid").equals(g.getString("adminuuid"))) {
                return Reply.msg(4524, "only the administrator posts the notice");
            }
            g.put("notice", c.s("notice"));
            return Reply.msg(4541, "posted");
        });
        s.route("/im/addGroupMember", c -> {
            JSONObject g = group(c);
            if (member(g, c.user().getString("uuid")) == null) {
                return Reply.msg(4521, "not a member");
            }
            if (member(g, c.s("uuid")) != null) {
                return Reply.msg(4538, "already a member");
            }
            join(c.store, g, c.s("uuid"), 0);
            return Reply.msg(4535, "added");
        });
        s.route("/im/kickGroupMember", c -> {
            JSONObject g = group(c);
            if (!c.user().getString("uuid").equals(g.getString("adminuuid"))) {
                return Reply.msg(4524, "only the administrator removes members");
            }
            JSONObject m = member(g, c.s("uuid"));
            if (m == null || c.s("uuid").equals(g.getString("adminuuid"))) {
                return Reply.msg(4521, "not a member");
            }
            g.getJSONArray("members").remove(m);
            return Reply.msg(4536, "removed");
        });
        s.route("/im/uploadGroupAvatar", c -> {
            c.user();
            HostServer.Upload f = c.file("file");
            String url = "{host}" + c.store.saveFile("group", f.name, f.bytes);
            JSONObject o = new JSONObject(true);
            o.put("originalAvatar", url);
            o.put("thumbAvatar", url);
            return Reply.of(1410, o);
        });
        s.route("/im/replyGroupInvite", c -> {
            JSONObject g = group(c);
            String me = c.user().getString("uuid");
            if (member(g, c.s("inviter")) == null) {
                return Reply.msg(4542, "the inviter is not in the group");
            }
            if (c.i("status") != 0) {
                return Reply.msg(234, "invitation refused");
            }
            join(c.store, g, me, 0);
            return Reply.msg(237, "joined");
        });
        s.route("/im/replyGroupJoinRequest", c -> {
            JSONObject g = group(c);
            if (!c.user().getString("uuid").equals(g.getString("adminuuid"))) {
                return Reply.msg(4524, "only the administrator answers join requests");
            }
            List<JSONObject> asked = c.store.where("groupRequests",
                    r -> g.getString("groupId").equals(r.getString("groupId")) && c.s("uuid").equals(r.getString("uuid")));
            if (asked.isEmpty()) {
                return Reply.msg(4525, "no such request");
            }
            c.store.remove("groupRequests", asked.get(0));
            if (!"2".equals(c.s("status"))) {
                return Reply.msg(234, "request refused");
            }
            join(c.store, g, c.s("uuid"), 0);
            return Reply.msg(233, "joined");
        });
        s.route("/im/searchGroupByName", c -> {
            String key = c.s("groupName").trim();
            JSONArray found = new JSONArray();
            for (JSONObject g : c.store.where("groups", g -> !key.isEmpty() && g.getString("groupName").contains(key))) {
                found.add(groupEntity(g, ""));
            }
            return Reply.of(4540, found);
        });
        s.route("/im/checkGroupMember", c -> member(group(c), c.user().getString("uuid")) == null
                ? Reply.msg(4537, "not a member") : Reply.msg(4538, "member"));
        s.route("/im/applyJoinGroup", c -> {
            JSONObject g = group(c);
            String me = c.user().getString("uuid");
            if (member(g, me) != null) {
                return Reply.msg(4538, "already a member");
            }
            JSONObject r = new JSONObject(true);
            r.put("groupId", g.getString("groupId"));
            r.put("uuid", me);
            r.put("time", c.store.now());
            c.store.add("groupRequests", r);
            return Reply.msg(1625, "request sent");
        });
    }

    /** One page of posts, newest first, older than the id the app passes as its page (0: the newest). */
    private static Reply page(Call c, Predicate<JSONObject> visible) {
        long before = c.l("page");
        List<JSONObject> posts = c.store.where("circles", p -> visible.test(p) && (before <= 0 || p.getLongValue("id") < before));
        posts.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return Reply.of(5000, Store.array(posts.subList(0, Math.min(PAGE, posts.size()))));
    }

    /** The post's text (stored Base64, as the app sends it). */
    private static String text(JSONObject post) {
        try {
            return new String(Base64.getMimeDecoder().decode(post.getString("content")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return post.getString("content");
        }
    }

    private static JSONObject comment(JSONObject post, String id) {
        JSONArray comments = post.getJSONArray("cricleContent");
        for (int i = 0; i < comments.size(); i++) {
            if (id.equals(comments.getJSONObject(i).getString("id"))) {
                return comments.getJSONObject(i);
            }
        }
        return null;
    }

    private static void news(JSONArray items, JSONObject me, long since, JSONArray into) {
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getLongValue("rTime") > since && !me.getString("uuid").equals(item.getString("uuid"))) {
                into.add(item);
            }
        }
    }

    static boolean friends(Store store, String a, String b) {
        return !store.where("friends", f -> (a.equals(f.getString("a")) && b.equals(f.getString("b")))
                || (b.equals(f.getString("a")) && a.equals(f.getString("b")))).isEmpty();
    }

    private static Reply contacts(Call c) {
        String me = c.user().getString("uuid");
        JSONArray list = new JSONArray();
        for (JSONObject f : c.store.where("friends", f -> me.equals(f.getString("a")) || me.equals(f.getString("b")))) {
            JSONObject other = c.store.user(me.equals(f.getString("a")) ? f.getString("b") : f.getString("a"));
            JSONObject row = new JSONObject(true);
            row.put("uuid", me);
            row.put("fuuid", other.getString("uuid"));
            row.put("nickName", other.getString("nickName"));
            row.put("remarks", other.getString("nickName"));
            row.put("thumbAvatar", other.getString("thumbAvatar"));
            row.put("avatar", other.getString("thumbAvatar"));
            list.add(row);
        }
        return Reply.of(1610, list);
    }

    /** A friend request to the uuid parameter: answers sent (the given code), 1615 if friends, 1626 if no such user. */
    private static Reply request(Call c, int sent) {
        String me = c.user().getString("uuid");
        String other = c.s("uuid");
        if (c.store.user(other) == null || other.equals(me)) {
            return Reply.msg(1626, "no such user");
        }
        if (friends(c.store, me, other)) {
            return Reply.msg(1615, "already friends");
        }
        if (c.store.where("friendRequests", r -> me.equals(r.getString("from")) && other.equals(r.getString("to"))).isEmpty()) {
            JSONObject r = new JSONObject(true);
            r.put("from", me);
            r.put("to", other);
            r.put("time", c.store.now());
            c.store.add("friendRequests", r);
        }
        return Reply.msg(sent, "request sent");
    }

    private static JSONObject group(Call c) {
        JSONObject g = c.store.find("groups", "groupId", c.s("groupId"));
        if (g == null) {
            throw new HostServer.Answer(Reply.msg(4503, "no such group"));
        }
        return g;
    }

    private static JSONObject member(JSONObject g, String uuid) {
        JSONArray members = g.getJSONArray("members");
        for (int i = 0; i < members.size(); i++) {
            if (uuid.equals(members.getJSONObject(i).getString("uuid"))) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    private static void join(Store store, JSONObject g, String uuid, int power) {
        if (member(g, uuid) == null) {
            JSONObject m = new JSONObject(true);
            m.put("uuid", uuid);
            m.put("fPower", power);
            m.put("fRemarks", "");
            m.put("fTime", store.now());
            g.getJSONArray("members").add(m);
        }
    }

    /** The group as GroupEntity reads it, with the viewer's own power and remarks. */
    private static JSONObject groupEntity(JSONObject g, String viewer) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"groupId", "groupName", "avatar", "adminuuid", "groupInfo"}) {
            o.put(k, g.getString(k));
        }
        JSONObject m = member(g, viewer);
        o.put("uuid", viewer);
        o.put("fPower", m == null ? 0 : m.getIntValue("fPower"));
        o.put("fRemarks", m == null ? "" : m.getString("fRemarks"));
        return o;
    }
}
