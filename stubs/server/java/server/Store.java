// In-memory state of the server stand-in, loaded from stubs/server/seed.json; tests read and change it directly.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    static final Gson GSON = new Gson();

    /** The user record as the app reads it (UserVoDTO's JSON names). */
    public static class Vo {
        public String id, usersig, nickname, avatar, avatarAudit;
        public int sex, vipFlag;
        public String vipEndTime, vipMothNum;
        public int infoStep, avatarStatus, realPersonStatus, realNameStatus, videoStatus;
        public String baseInfo, fastPairTip = "1";
        public int teenager, newFlag, recommendFlag;
        public String idNum, followNum, conceFollowNum, charmLevel, angelNum, wealthLevel, gold, exchangeMoney,
                allInivitePoints, allInvitNum;
    }

    /** A user: the app's record plus what only the server keeps. */
    public static class User extends Vo {
        public String phone, token, password, openId, city = "", province = "", starSign, signature, idealLover, voice,
                registrationId, signDate, address;
        public boolean banned, online, inSquare;
        public int age = 18, voiceDuration, voiceStatus, signDays, score, invites;
        public double lat, lng;
        public long coins, charm, wealth, income;
        public List<String> album = new ArrayList<>();
        public Map<String, String> follows = new LinkedHashMap<>();
        public Set<String> blacks = new LinkedHashSet<>(), voiceLikes = new LinkedHashSet<>(),
                visitors = new LinkedHashSet<>(), readMsgs = new LinkedHashSet<>(), deletedMsgs = new LinkedHashSet<>();
        public Map<String, String> remarks = new HashMap<>(), tasks = new HashMap<>(), makeup;
        public Map<String, Integer> settings = new LinkedHashMap<>(), price = new LinkedHashMap<>();
        public List<Phrase> phrases = new ArrayList<>();
    }

    public static class Phrase { public String id, userId, content; }

    public static class Family {
        public String id, imGroupId, familyName, familyHeader, familyIntroduction = "", idNum, familyImgStatus = "0";
        public long experience;
        public List<Member> members = new ArrayList<>();
        public List<Apply> applies = new ArrayList<>();
    }

    /** job: 1 patriarch, 2 vice, 3 elder, 4 member; byDay: date -> contribution. */
    public static class Member {
        public String userId, signDate;
        public int job = 4;
        public Map<String, Long> byDay = new HashMap<>();
    }

    /** auditStatus: 0 pending, 1 agreed, 2 refused. */
    public static class Apply { public String id, userId, reason; public int auditStatus; }

    public static class Post {
        public String id, userId, content, imgs, videoUrl, createTime;
        public int type;
        public double lat, lng;
        public Set<String> likes = new LinkedHashSet<>();
    }

    /** kind: 1 system, 2 official notice, 3 post message; userId null = to everyone. */
    /** fromId: who caused a post message (kind 3). */
    public static class Msg { public String id, userId, fromId, title, content, linkId, createTime; public int kind, type; }

    public static class Room {
        public String id, userId, title, cover, shareCode;
        public boolean live;
        public List<String> viewers = new ArrayList<>();
    }

    public static class Gift { public String id, name, icon; public long gold; }
    /** A car (type "1") or dress ("2") that can be given, priced per month. */
    public static class Dress { public String id, type, dressName, dressImg, price; }
    public static class GoldType { public String id; public long gold, sendGold; public java.math.BigDecimal price; }
    public static class VipPlan { public String id, name, price, originalPrice; public int months; }
    public static class Item { public String id, title, description, intro, imageUrl, linkType, type; }
    public static class Conf { public String title, description, configValue; }
    public static class Page { public String title, body; }
    public static class Grade { public int levelNum, maxMember, upgradeExperience; }
    public static class GiftLog { public String from, to, giftId, giftName, createTime; public int num; public long gold; }
    public static class Order { public String id, userId, kind, itemId, payType, money, status = "unpaid"; }
    public static class Wx { public String openid, nickname, headimgurl; }

    public List<User> users = new ArrayList<>();
    public List<Family> families = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Msg> msgs = new ArrayList<>();
    public List<Room> rooms = new ArrayList<>();
    public List<Gift> gifts = new ArrayList<>();
    public List<Dress> dresses = new ArrayList<>();
    public List<GoldType> goldTypes = new ArrayList<>();
    public List<VipPlan> vipPlans = new ArrayList<>();
    public List<Item> vipPowers = new ArrayList<>(), reportTypes = new ArrayList<>(), banners = new ArrayList<>();
    public List<Grade> grading = new ArrayList<>();
    public List<Integer> signRewards = new ArrayList<>();
    public List<String> hellos = new ArrayList<>();
    /** System common phrases (userId "-1"), listed after each user's own. */
    public List<Phrase> phrases = new ArrayList<>();
    public Map<String, Integer> tasks = new HashMap<>();
    public Map<String, Conf> config = new HashMap<>();
    public Map<String, Page> h5 = new HashMap<>();
    public JsonObject version = new JsonObject(), goldBenefit = new JsonObject();
    public String chatSquareId, kefu, bucket = "app-media";
    public int seq = 1000, cardMinMacy = 20, angelMinGold = 520;

    public List<GiftLog> giftLogs = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Map<String, String>> reports = new ArrayList<>(), greetings = new ArrayList<>(), modTasks = new ArrayList<>();
    public Set<String> stsTokens = new LinkedHashSet<>();
    public Map<String, Integer> intimacy = new HashMap<>();
    public Map<String, Wx> wxCodes = new HashMap<>(), wxTokens = new HashMap<>();
    /** OSS objects by key. */
    public transient Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The server's own address (http://127.0.0.1:port), set by BackendServer.start. */
    public transient String base = "";

    public static Store load(String json) {
        return GSON.fromJson(json, Store.class);
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token) && !u.banned) return u;
        return null;
    }

    public synchronized User byId(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public synchronized User byPhone(String phone) {
        for (User u : users) if (phone.equals(u.phone)) return u;
        return null;
    }

    /** Makes a WeChat authorisation code, as the WeChat app would hand the app after the user agrees. */
    public synchronized String issueWxCode(String openId, String nickname, String avatar) {
        Wx w = new Wx();
        w.openid = openId;
        w.nickname = nickname;
        w.headimgurl = avatar;
        String code = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        wxCodes.put(code, w);
        return code;
    }

    /** Puts a message into a user's system (kind 1), notice (2) or post-message (3) box; userId null = everyone. */
    public synchronized Msg message(String userId, int kind, String title, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.userId = userId;
        m.kind = kind;
        m.title = title;
        m.content = content;
        m.createTime = now();
        msgs.add(0, m);
        return m;
    }

    /** The payment provider's notice that an order is paid: the VIP months or the gold are granted. */
    public synchronized void paid(String orderId) {
        Order o = orders.stream().filter(x -> x.id.equals(orderId) && !"paid".equals(x.status)).findFirst().orElseThrow(IllegalArgumentException::new);
        o.status = "paid";
        User u = byId(o.userId);
        if (o.kind.equals("vip")) {
            VipPlan p = vipPlans.stream().filter(x -> x.id.equals(o.itemId)).findFirst().get();
            boolean on = u.vipFlag == 1 && u.vipEndTime != null && u.vipEndTime.compareTo(today()) >= 0;
            u.vipEndTime = (on ? LocalDate.parse(u.vipEndTime) : LocalDate.now()).plusMonths(p.months).toString();
            u.vipMothNum = "" + p.months;
            u.vipFlag = 1;
        } else {
            GoldType g = goldTypes.stream().filter(x -> x.id.equals(o.itemId)).findFirst().get();
            u.coins += g.gold + g.sendGold;
        }
    }

    /** Signs the user in: a fresh token and IM user signature. */
    public synchronized User signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.usersig = "sig-" + u.id + "-" + Integer.toHexString(u.token.hashCode());
        u.online = true;
        return u;
    }

    synchronized User newUser(String phone, String nickname, String avatar) {
        User u = new User();
        u.id = nextId();
        u.idNum = "8" + u.id;
        u.phone = phone;
        u.nickname = nickname;
        u.avatar = avatar;
        u.infoStep = 1;
        u.newFlag = 1;
        users.add(u);
        return u;
    }

    /** The user record as the app reads it, its counts brought up to date. */
    public synchronized JsonElement vo(User u) {
        u.followNum = "" + u.follows.size();
        int fans = 0;
        for (User o : users) if (o.follows.containsKey(u.id)) fans++;
        u.conceFollowNum = "" + fans;
        u.gold = "" + u.coins;
        u.exchangeMoney = "" + u.income;
        u.charmLevel = "" + level(u.charm);
        u.wealthLevel = "" + level(u.wealth);
        u.angelNum = "" + users.stream().filter(o -> u.id.equals(angel(o))).count();
        u.allInivitePoints = "" + u.score;
        u.allInvitNum = "" + u.invites;
        if (u.vipFlag == 1 && u.vipEndTime != null && u.vipEndTime.compareTo(today()) < 0) u.vipFlag = 0;
        return GSON.toJsonTree(u, Vo.class);
    }

    /** The gold each giver gave u in all, givers in log order. */
    Map<String, Long> gifted(User u) {
        Map<String, Long> sum = new LinkedHashMap<>();
        for (GiftLog l : giftLogs) if (l.to.equals(u.id)) sum.merge(l.from, l.gold, Long::sum);
        return sum;
    }

    /** The guardian angel of u: the top giver (the earliest listed among equals), once past the minimum; or null. */
    String angel(User u) {
        Map<String, Long> sum = gifted(u);
        String top = null;
        for (Map.Entry<String, Long> e : sum.entrySet()) if (top == null || e.getValue() > sum.get(top)) top = e.getKey();
        return top == null || sum.get(top) < angelMinGold ? null : top;
    }

    static int level(long value) {
        int l = 0;
        for (long t = 100; value >= t && l < 50; t *= 2) l++;
        return l;
    }

    String nextId() { return "" + ++seq; }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String today() { return LocalDate.now().toString(); }
}
