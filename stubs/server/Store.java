// The stand-in API server's memory (see ApiServer): the start data of data.json, and what the
// calls write. Handlers run one at a time (ApiServer synchronizes on the store).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.model.response.MemberAlbumResponseParam;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.SongListResponseParam;
import com.evlavik.haimi.model.response.SystemMessageResponseParam;
import com.evlavik.haimi.model.response.UserModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    /** A member: the profile as a UserModel, plus what the server alone knows. */
    public static class Member {
        public final UserModel u;
        public String password;
        public String payPwd;
        public String cityId;
        public double lat;
        public double lon;
        public final Map<String, SongListResponseParam> songs = new LinkedHashMap<>(); // liked, by song id
        public final List<MySongModel> tunes = new ArrayList<>();                      // sung by the member
        public final List<MemberAlbumResponseParam> album = new ArrayList<>();
        public final List<SystemMessageResponseParam> messages = new ArrayList<>();

        Member(UserModel u) {
            this.u = u;
        }

        public String id() {
            return u.getMemberId();
        }
    }

    public static class Dynamic {
        public String recordId, memberId, content, createDate, cityId;
        public List<String> imgList;
    }

    /** type "1" on a dynamic, "2" on a shop (with orderId and score). */
    public static class Comment {
        public String recordId, type, objectId, orderId, memberId, content, createDate;
        public float score;
        public List<String> imgList;
    }

    public static class Gift {
        public String recordId, giftId, from, to, createDate, isExchange = "0";
    }

    public static class Apply {
        public String recordId, from, to, createDate;
        public int state;
    }

    public static class Circle {
        public String groupId, name, imgUrl, creator;
        public final List<String> members = new ArrayList<>(); // without the creator
    }

    /** type "1": a visit to the dynamic target; "2": a visit to the member target. */
    public static class Visit {
        public String type, target, who, createDate;
    }

    public static class Answer {
        public String answerId, memberId, questionId, answer, createDate;
    }

    /** A money movement: bean (HaiDou) or gold (HaiBi); type 1 in, 0 out. */
    public static class Ledger {
        public String memberId, notes, createDate;
        public boolean bean;
        public int type;
        public float amount;
    }

    public final String base;
    public final JSONObject data;
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, String> codes = new HashMap<>();       // phone -> SMS code
    public final Set<String> friends = new HashSet<>();             // pair(a, b)
    public final List<Dynamic> dynamics = new ArrayList<>();        // newest first
    public final List<Comment> comments = new ArrayList<>();        // newest first
    public final List<InviteListResponseParam> invites = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Apply> applies = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    public final List<Answer> answers = new ArrayList<>();
    public final List<Ledger> ledger = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private String current;
    private int seq = 100000;

    Store(String base) throws IOException {
        this.base = base;
        data = JSON.parseObject(readData().replace("{base}", base));
        for (JSONObject o : objects("members")) {
            Member m = new Member(o.toJavaObject(UserModel.class));
            m.password = o.getString("password");
            m.payPwd = o.getString("payPwd");
            m.cityId = o.getString("cityId");
            m.lat = o.getDoubleValue("lat");
            m.lon = o.getDoubleValue("lon");
            m.u.setLastLogin(now());
            m.u.setCityName(cityName(m.cityId));
            m.u.setCityLocation(m.u.getCityName());
            members.put(m.id(), m);
        }
        for (JSONObject o : objects("dynamics")) {
            Dynamic d = o.toJavaObject(Dynamic.class);
            d.recordId = id();
            d.cityId = members.get(d.memberId).cityId;
            dynamics.add(d);
        }
        for (JSONObject o : objects("friends")) {
            friends.add(pair(o.getString("a"), o.getString("b")));
        }
        for (JSONObject song : objects("songs")) {
            files.put("song/" + song.getString("song_id") + ".wav", silentWav(2));
        }
    }

    private static String readData() throws IOException {
        return new String(ApiServer.beside("data.json"), "UTF-8");
    }

    /** The objects of a list in data.json (empty when it has none). */
    public List<JSONObject> objects(String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = data.getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    /** State of another part of the server, one instance per store. */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        Object o = parts.get(type);
        if (o == null) {
            try {
                o = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, o);
        }
        return (T) o;
    }

    public synchronized String id() {
        return String.valueOf(++seq);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public Member current() {
        return current == null ? null : members.get(current);
    }

    /** Makes the member with this id the caller, if there is one. */
    public void actAs(String memberId) {
        if (memberId != null && members.containsKey(memberId)) {
            current = memberId;
        }
    }

    public void signIn(Member m) {
        current = m.id();
        m.u.setLastLogin(now());
    }

    public Member byPhone(String phone) {
        for (Member m : members.values()) {
            if (phone != null && phone.equals(m.u.getPhone())) {
                return m;
            }
        }
        return null;
    }

    public static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    public boolean isFriend(String a, String b) {
        return a != null && b != null && friends.contains(pair(a, b));
    }

    /** The city of a picked id (cityType "1") or of a located city code or name (cityType "0"). */
    public JSONObject city(String cityId, String cityType) {
        for (JSONObject p : objects("provinces")) {
            JSONArray cities = p.getJSONArray("lstCity");
            for (int i = 0; i < cities.size(); i++) {
                JSONObject c = cities.getJSONObject(i);
                if ("0".equals(cityType) ? cityId != null && (cityId.equals(c.getString("code")) || cityId.equals(c.getString("cityName")))
                        : c.getString("cityId").equals(cityId)) {
                    return c;
                }
            }
        }
        return null;
    }

    public String cityName(String cityId) {
        JSONObject c = city(cityId, "1");
        return c == null ? null : c.getString("cityName");
    }

    /** The name of a shop of data.json's "shops", or the id when unknown. */
    public String shopName(String shopId) {
        for (JSONObject s : objects("shops")) {
            if (s.getString("shopId").equals(shopId)) {
                return s.getString("name");
            }
        }
        return shopId;
    }

    public JSONObject gift(String giftId) {
        for (JSONObject g : objects("gifts")) {
            if (g.getString("recordId").equals(giftId)) {
                return g;
            }
        }
        return null;
    }

    public void message(Member to, String title, String info) {
        SystemMessageResponseParam m = new SystemMessageResponseParam();
        m.setName(title);
        m.setInfo(info);
        m.setCreateDate(now());
        to.messages.add(0, m);
    }

    public void money(Member m, boolean bean, int type, float amount, String notes) {
        if (bean) {
            m.u.setBean(m.u.getBean() + (type == 1 ? 1 : -1) * (int) amount);
        } else {
            m.u.setGold(m.u.getGold() + (type == 1 ? amount : -amount));
        }
        Ledger l = new Ledger();
        l.memberId = m.id();
        l.bean = bean;
        l.type = type;
        l.amount = amount;
        l.notes = notes;
        l.createDate = now();
        ledger.add(0, l);
    }

    /** Great-circle distance in km, 0 when a position is unknown. */
    public static double km(double lat1, double lon1, double lat2, double lon2) {
        if ((lat1 == 0 && lon1 == 0) || (lat2 == 0 && lon2 == 0)) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    /** A silent 8 kHz mono 16-bit WAV file of the given length. */
    static byte[] silentWav(int seconds) {
        int dataLen = 8000 * 2 * seconds;
        byte[] b = new byte[44 + dataLen];
        put(b, 0, "RIFF");
        le(b, 4, 36 + dataLen, 4);
        put(b, 8, "WAVEfmt ");
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);
        le(b, 22, 1, 2);
        le(b, 24, 8000, 4);
        le(b, 28, 16000, 4);
        le(b, 32, 2, 2);
        le(b, 34, 16, 2);
        put(b, 36, "data");
        le(b, 40, dataLen, 4);
        return b;
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void le(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }
}
