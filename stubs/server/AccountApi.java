// Stand-in API server (see ApiServer): accounts, profiles and the server's lists of settings.
// 1001 log in, 1004 sign up, 1006 SMS code, 1005 reset password, 1043 change password, 1077 pay
// password, 1002 member info, 1003 profile change, 1026 data index, 1014 provinces, 1097 card
// choices, 1044 ads, 1084 feedback, 1046 system messages, 1027 app version.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.model.request.AdRequestParam;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.CardRequestParam;
import com.evlavik.haimi.model.request.EditPwdRequestParam;
import com.evlavik.haimi.model.request.FeedBackRequestParam;
import com.evlavik.haimi.model.request.FindPwdRequestParam;
import com.evlavik.haimi.model.request.PayPwdRequestParam;
import com.evlavik.haimi.model.request.ValidationRequestParam;
import com.evlavik.haimi.model.response.AdResponseObject;
import com.evlavik.haimi.model.response.AdResponseParam;
import com.evlavik.haimi.model.response.AppVersionResponseObject;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CardResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.DynamicListResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.MemberAlbumResponseParam;
import com.evlavik.haimi.model.response.MemberGiftModel;
import com.evlavik.haimi.model.response.MemberSongModel;
import com.evlavik.haimi.model.response.ProvinceModel;
import com.evlavik.haimi.model.response.ProvinceResponseObject;
import com.evlavik.haimi.model.response.SongListResponseParam;
import com.evlavik.haimi.model.response.SystemMessageResponseObject;
import com.evlavik.haimi.model.response.SystemMessageResponseParam;
import com.evlavik.haimi.model.response.UserModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.ApiServer.check;
import static server.ApiServer.empty;

class AccountApi {

    /** The profile fields (all strings in UserModel) that 1003 sets when the request names them. */
    private static final String[] TEXT_FIELDS = {"imgUrl", "nickName", "constellation", "body", "specialty", "tips",
            "height", "weight", "restTime", "permanentPlace", "loveView", "likeType", "hobby", "likePlace", "job", "viewOfSex"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        ApiServer.register(1006, c -> {
            ValidationRequestParam p = c.param(ValidationRequestParam.class);
            check(!empty(p.getPhone()), "请输入手机号");
            check(p.getPhone().trim().matches("1\\d{10}"), "请输入正确的手机号");
            Store.Member m = c.store.byPhone(p.getPhone().trim());
            // actionType 0: signing up; otherwise (1): resetting a password of a member.
            check(p.getActionType() != 0 || m == null, "该手机号已注册");
            check(p.getActionType() == 0 || m != null, "该手机号未注册");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            c.store.codes.put(p.getPhone().trim(), code);
            // The code is only printed to this process's standard output and no SMS is sent, so to
            // sign up or reset a password the code has to be read from the console.
            System.out.println("短信验证码 " + p.getPhone().trim() + ": " + code);
            return new BaseResponseObject();
        });
        ApiServer.register(1001, c -> {
            FindPwdRequestParam p = c.param(FindPwdRequestParam.class);
            check(!empty(p.getPhone()), "请输入手机号");
            check(!empty(p.getPassword()), "请输入密码");
            Store.Member m = c.store.byPhone(p.getPhone().trim());
            check(m != null && p.getPassword().equals(m.password), "手机号或密码错误");
            c.store.signIn(m);
            return login(c, m);
        });
        ApiServer.register(1004, c -> {
            FindPwdRequestParam p = c.param(FindPwdRequestParam.class);
            check(!empty(p.getPhone()), "请输入手机号");
            String phone = p.getPhone().trim();
            check(c.store.byPhone(phone) == null, "该手机号已注册");
            checkCode(c, phone, p.getCaptch());
            check(!empty(p.getPassword()), "请输入密码");
            UserModel u = new UserModel();
            u.setMemberId(c.store.id());
            u.setPhone(phone);
            u.setHaimiNo("HM" + u.getMemberId());
            Store.Member m = new Store.Member(u);
            m.password = p.getPassword();
            c.store.members.put(m.id(), m);
            c.store.codes.remove(phone);
            c.store.signIn(m);
            return login(c, m);
        });
        ApiServer.register(1005, c -> {
            FindPwdRequestParam p = c.param(FindPwdRequestParam.class);
            check(!empty(p.getPhone()), "请输入手机号");
            Store.Member m = c.store.byPhone(p.getPhone().trim());
            check(m != null, "该手机号未注册");
            checkCode(c, m.u.getPhone(), p.getCaptch());
            check(!empty(p.getPassword()), "请输入密码");
            m.password = p.getPassword();
            c.store.codes.remove(m.u.getPhone());
            return new BaseResponseObject();
        });
        ApiServer.register(1043, c -> {
            EditPwdRequestParam p = c.param(EditPwdRequestParam.class);
            Store.Member me = c.me();
            check(p.getOldPwd() != null && p.getOldPwd().equals(me.password), "原密码错误");
            check(!empty(p.getNewPwd()), "请输入密码");
            me.password = p.getNewPwd();
            return new BaseResponseObject();
        });
        ApiServer.register(1077, c -> {
            PayPwdRequestParam p = c.param(PayPwdRequestParam.class);
            Store.Member me = c.me();
            checkCode(c, me.u.getPhone(), p.getCaptch());
            check(!empty(p.getPayPwd()), "请输入支付密码");
            me.payPwd = p.getPayPwd();
            me.u.setIsPaypwd(1);
            c.store.codes.remove(me.u.getPhone());
            return new BaseResponseObject();
        });
        ApiServer.register(1002, c -> {
            Store.Member m = c.member(c.param().getString("memberId"));
            Store.Member me = c.store.current();
            if (me != null && me != m) {
                SocialApi.visit(c.store, "2", m.id(), me.id());
            }
            return login(c, m);
        });
        ApiServer.register(1003, c -> {
            JSONObject raw = c.param();
            AlterUserInfoRequestParam p = c.param(AlterUserInfoRequestParam.class);
            Store.Member m = c.me();
            check(empty(p.getMemberId()) || p.getMemberId().equals(m.id()), "不能修改他人的资料");
            for (String field : TEXT_FIELDS) {
                if (raw.getString(field) != null) {
                    check(!field.equals("nickName") || !empty(raw.getString(field)), "请输入昵称");
                    try {
                        UserModel.class.getMethod("set" + Character.toUpperCase(field.charAt(0)) + field.substring(1), String.class)
                                .invoke(m.u, raw.getString(field).trim());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            if (!empty(p.getAge())) {
                String digits = p.getAge().replaceAll("\\D", "");
                check(!digits.isEmpty(), "请选择年龄");
                m.u.setAge(Integer.parseInt(digits));
            }
            if (!empty(p.getSex())) {
                m.u.setSex("1".equals(p.getSex()) ? 1 : 0);
                m.u.setGender("1".equals(p.getSex()) ? "男" : "女");
            }
            if (!empty(p.getCityId())) {
                JSONObject city = c.store.city(p.getCityId(), p.getCityType());
                m.cityId = city == null ? p.getCityId() : city.getString("cityId");
                if (city != null) {
                    m.u.setCityName(city.getString("cityName"));
                    m.u.setCityLocation(city.getString("cityName"));
                }
            }
            return new BaseResponseObject();
        });
        ApiServer.register(1026, c -> {
            List<DataIndexResponseParam> list = new ArrayList<>();
            for (Map.Entry<String, Object> e : c.store.data.getJSONObject("dataIndex").entrySet()) {
                DataIndexResponseParam d = new DataIndexResponseParam();
                d.setName(e.getKey());
                d.setContent(String.valueOf(e.getValue()));
                list.add(d);
            }
            DataIndexResponseObject r = new DataIndexResponseObject();
            r.setRecordList(list);
            return r;
        });
        ApiServer.register(1014, c -> {
            ProvinceResponseObject r = new ProvinceResponseObject();
            r.setRecordList(JSON.parseArray(c.store.data.getJSONArray("provinces").toJSONString(), ProvinceModel.class));
            return r;
        });
        ApiServer.register(1097, c -> {
            CardRequestParam p = c.param(CardRequestParam.class);
            JSONArray cards = c.store.data.getJSONObject("cards").getJSONArray(String.valueOf(p.getType()));
            CardResponseObject r = new CardResponseObject();
            r.setRecordList(cards == null ? new ArrayList<>() : cards.toJavaList(String.class));
            return r;
        });
        ApiServer.register(1044, c -> {
            AdRequestParam p = c.param(AdRequestParam.class);
            List<AdResponseParam> list = new ArrayList<>();
            for (JSONObject ad : c.store.objects("ads")) {
                if (ad.getIntValue("position") == p.getType()) {
                    list.add(ad.toJavaObject(AdResponseParam.class));
                }
            }
            AdResponseObject r = new AdResponseObject();
            r.setRecordList(list);
            return r;
        });
        ApiServer.register(1084, c -> {
            FeedBackRequestParam p = c.param(FeedBackRequestParam.class);
            check(!empty(p.getInfo()), "请输入内容");
            JSONObject f = new JSONObject();
            f.put("memberId", c.me().id());
            f.put("info", p.getInfo());
            f.put("createDate", Store.now());
            c.store.feedback.add(f);
            return new BaseResponseObject();
        });
        // No newer version than the installed one: an answer without data.
        ApiServer.register(1027, c -> new AppVersionResponseObject());
        ApiServer.register(1046, c -> {
            List<SystemMessageResponseParam> list = new ArrayList<>(c.me().messages);
            for (JSONObject n : c.store.objects("notices")) {
                list.add(n.toJavaObject(SystemMessageResponseParam.class));
            }
            return c.list(new SystemMessageResponseObject(), list);
        });
    }

    private static void checkCode(ApiServer.Call c, String phone, String code) {
        check(!empty(code), "请输入验证码");
        check(code.trim().equals(c.store.codes.get(phone)), "验证码错误");
    }

    private static LoginResponseObject login(ApiServer.Call c, Store.Member m) {
        LoginResponseObject r = new LoginResponseObject();
        r.setRecord(view(c, m));
        return r;
    }

    /** The member as the app's UserModel: the stored profile plus what is counted from the store. */
    static UserModel view(ApiServer.Call c, Store.Member m) {
        Store s = c.store;
        UserModel u = JSON.parseObject(JSON.toJSONString(m.u), UserModel.class);
        Store.Member me = s.current();
        u.setDistance(c.km(m));
        u.setIsFriend(me != null && s.isFriend(me.id(), m.id()) ? 1 : 0);
        List<String> imgs = new ArrayList<>();
        List<String> walls = new ArrayList<>();
        for (MemberAlbumResponseParam a : m.album) {
            imgs.add(a.getImgUrl());
            if ("1".equals(a.getIsBg())) {
                walls.add(a.getImgUrl());
            }
        }
        if (walls.isEmpty() && !empty(m.u.getImgUrl())) {
            walls.add(m.u.getImgUrl());
        }
        u.setImgList(imgs);
        u.setImgNum(imgs.size());
        u.setImgBgList(walls);
        List<MemberSongModel> songs = new ArrayList<>();
        for (SongListResponseParam song : m.songs.values()) {
            MemberSongModel ms = new MemberSongModel();
            ms.setName(song.getSong());
            ms.setSingerName(song.getSingerName());
            ms.setRecordId(song.getRecordId());
            songs.add(ms);
        }
        Collections.reverse(songs);
        u.setSongList(songs);
        u.setSongNum(songs.size());
        u.setTuneList(MediaApi.tunes(m));
        u.setTuneNum(m.tunes.size());
        List<DynamicListResponseParam> news = new ArrayList<>();
        for (Store.Dynamic d : s.dynamics) {
            if (d.memberId.equals(m.id())) {
                news.add(MediaApi.dynamic(c, d));
            }
        }
        u.setNewsNum(news.size());
        u.setNewsInfo(news.isEmpty() ? news : news.subList(0, 1));
        List<MemberGiftModel> gifts = SocialApi.giftsOf(s, m);
        int giftNum = 0;
        for (MemberGiftModel g : gifts) {
            giftNum += g.getNum();
        }
        u.setGiftList(gifts);
        u.setGiftNum(giftNum);
        int qa = 0;
        for (Store.Answer a : s.answers) {
            if (a.memberId.equals(m.id())) {
                if (qa++ == 0) {
                    u.setQaQuestion(MediaApi.question(s, a.questionId));
                    u.setQaAnswer(a.answer);
                }
            }
        }
        u.setQaNum(qa);
        boolean gave = false;
        for (Store.Gift g : s.gifts) {
            gave |= g.from.equals(m.id());
        }
        // per: may chat and invite without a gift first (video-verified, or has given a gift)
        u.setPer(gave || m.u.getIsVideo() == 2 ? 1 : 0);
        String[] profile = {u.getImgUrl(), u.getNickName(), u.getAge() > 0 ? "1" : null, u.getConstellation(), u.getGender(),
                u.getTips(), u.getHeight(), u.getWeight(), u.getCityName(), u.getRestTime(), u.getJob(), u.getHobby(),
                u.getSpecialty(), u.getViewOfSex(), u.getLoveView(), u.getBody(), u.getLikeType(), u.getLikePlace(),
                u.getPermanentPlace()};
        int filled = 0;
        for (String f : profile) {
            filled += empty(f) ? 0 : 1;
        }
        u.setPercent(filled * 100 / profile.length);
        return u;
    }
}
