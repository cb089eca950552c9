// Stand-in API server (see ApiServer): members among themselves. 1011 home member list,
// 1013/1012/1017/1020 invitations, 1015/1016/1040/1041 gifts, 1057/1056/1058/1024/1048 friends,
// 1094/1049 chat users, 1023/1032/1095/1096/1031/1033 circles and 1022 the circle list,
// 1029 visitors, 1021 reports.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.model.request.AddFriendRequestParam;
import com.evlavik.haimi.model.request.CircleInfoRequestParam;
import com.evlavik.haimi.model.request.CircleMemberRequestParam;
import com.evlavik.haimi.model.request.CreateCircleRequestParam;
import com.evlavik.haimi.model.request.EaseUserRequestParam;
import com.evlavik.haimi.model.request.ExitCircleRequestParam;
import com.evlavik.haimi.model.request.FriendApplyEditRequestParam;
import com.evlavik.haimi.model.request.GiftToHaiBiRequestParam;
import com.evlavik.haimi.model.request.InviteDetailsRequestParam;
import com.evlavik.haimi.model.request.InviteListRequestParam;
import com.evlavik.haimi.model.request.InviteStateRequestParam;
import com.evlavik.haimi.model.request.IsFriendRequestParam;
import com.evlavik.haimi.model.request.MemberListRequestParam;
import com.evlavik.haimi.model.request.MyGiftListRequestParam;
import com.evlavik.haimi.model.request.PostInviteRequestParam;
import com.evlavik.haimi.model.request.ReportRequestParam;
import com.evlavik.haimi.model.request.SendGiftRequestParam;
import com.evlavik.haimi.model.request.VisitorListRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CircleInfoResponseObject;
import com.evlavik.haimi.model.response.CircleInfoResponseParam;
import com.evlavik.haimi.model.response.EaseUserResponseObject;
import com.evlavik.haimi.model.response.EaseUserResponseParam;
import com.evlavik.haimi.model.response.FriendApplyListResponseObject;
import com.evlavik.haimi.model.response.FriendApplyListResponseParam;
import com.evlavik.haimi.model.response.FriendListResponseObject;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.model.response.GiftListResponseObject;
import com.evlavik.haimi.model.response.GiftListResponseParam;
import com.evlavik.haimi.model.response.InviteDetailsResponseObject;
import com.evlavik.haimi.model.response.InviteListResponseObject;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.model.response.IsFriendResponseObject;
import com.evlavik.haimi.model.response.IsFriendResponseParam;
import com.evlavik.haimi.model.response.MemberGiftModel;
import com.evlavik.haimi.model.response.MemberListResponseObject;
import com.evlavik.haimi.model.response.MemberListResponseParam;
import com.evlavik.haimi.model.response.MyGiftListResponseObject;
import com.evlavik.haimi.model.response.MyGiftListResponseParam;
import com.evlavik.haimi.model.response.VisitorListResponseObject;
import com.evlavik.haimi.model.response.VisitorListResponseParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.ApiServer.check;
import static server.ApiServer.empty;

class SocialApi {

    static void register() {
        ApiServer.register(1011, c -> {
            JSONObject raw = c.param();
            MemberListRequestParam p = c.param(MemberListRequestParam.class);
            Store.Member me = c.store.current();
            JSONObject city = empty(p.getCityId()) ? null : c.store.city(p.getCityId(), p.getCityType());
            String nick = raw.getString("nickName");
            List<Store.Member> found = new ArrayList<>();
            for (Store.Member m : c.store.members.values()) {
                if (m == me || empty(m.u.getNickName())
                        || (!empty(nick) && !m.u.getNickName().contains(nick.trim()))
                        || (!empty(p.getSex()) && !p.getSex().equals(String.valueOf(m.u.getSex())))
                        || ("1".equals(p.getIsVideo()) && m.u.getIsVideo() != 2)
                        || !within(m.u.getAge(), p.getStartAge(), p.getEndAge())
                        || (!(empty(p.getStartH()) && empty(p.getEndH())) && (empty(m.u.getHeight())
                                || !within(number(m.u.getHeight()), p.getStartH(), p.getEndH())))
                        || (city != null && !city.getString("cityId").equals(m.cityId))) {
                    continue;
                }
                found.add(m);
            }
            if ("1".equals(p.getType())) {
                found.sort(Comparator.comparingDouble(c::km));
            } else {
                found.sort((a, b) -> String.valueOf(b.u.getLastLogin()).compareTo(String.valueOf(a.u.getLastLogin())));
            }
            List<MemberListResponseParam> list = new ArrayList<>();
            for (Store.Member m : found) {
                list.add(c.person(m, MemberListResponseParam.class));
            }
            return c.list(new MemberListResponseObject(), list);
        });
        ApiServer.register(1013, c -> {
            PostInviteRequestParam p = c.param(PostInviteRequestParam.class);
            Store.Member me = c.me();
            check(!empty(p.getBeInvitedId()), "该用户不存在");
            Store.Member to = c.member(p.getBeInvitedId());
            check(to != me, "不能给自己发布邀约");
            check(!empty(to.u.getTips()), "对方信息未完善，不能接受邀约");
            check(!empty(p.getShopId()), "请选择嗨据点");
            check(!empty(p.getActTime()), "请选择时间");
            check(p.getActHour() > 0, "请选择时长");
            check(me.u.getGold() >= p.getActGold(), "嗨币余额不足，请先充值");
            InviteListResponseParam inv = new InviteListResponseParam();
            inv.setActId(c.store.id());
            inv.setMemberId(me.id());
            inv.setBeInvitedId(to.id());
            inv.setActAdds(c.store.shopName(p.getShopId()));
            inv.setActTime(p.getActTime());
            inv.setActHour(String.valueOf(p.getActHour()));
            inv.setActGold(p.getActGold());
            inv.setNotes(p.getNotes());
            inv.setCreateDate(Store.now());
            inv.setHaiState(3);
            c.store.invites.add(0, inv);
            if (p.getActGold() > 0) {
                c.store.money(me, false, 0, p.getActGold(), "邀约" + to.u.getNickName() + "的打赏");
            }
            c.store.message(to, "邀约通知", me.u.getNickName() + "向你发起了邀约，快去看看吧");
            return new BaseResponseObject();
        });
        ApiServer.register(1012, c -> {
            InviteListRequestParam p = c.param(InviteListRequestParam.class);
            Store.Member me = c.me();
            List<InviteListResponseParam> list = new ArrayList<>();
            for (InviteListResponseParam inv : c.store.invites) {
                if (p.getType() == 1 ? me.id().equals(inv.getMemberId()) : me.id().equals(inv.getBeInvitedId())) {
                    list.add(invite(c, inv, c.store.members.get(p.getType() == 1 ? inv.getBeInvitedId() : inv.getMemberId())));
                }
            }
            return c.list(new InviteListResponseObject(), list);
        });
        ApiServer.register(1017, c -> {
            InviteListResponseParam inv = findInvite(c, c.param(InviteDetailsRequestParam.class).getActId());
            InviteDetailsResponseObject r = new InviteDetailsResponseObject();
            r.setRecord(invite(c, inv, c.store.members.get(inv.getMemberId())));
            return r;
        });
        ApiServer.register(1020, c -> {
            InviteStateRequestParam p = c.param(InviteStateRequestParam.class);
            Store.Member me = c.me();
            InviteListResponseParam inv = findInvite(c, p.getActId());
            Store.Member inviter = c.store.members.get(inv.getMemberId());
            Store.Member invitee = c.store.members.get(inv.getBeInvitedId());
            if (!empty(p.getState())) {
                String state = p.getState().trim();
                if (state.equals("1") || state.equals("4")) {
                    check(me == invitee, "无权操作该邀约");
                    check(inv.getState() == 0 && inv.getHaiState() != 1, "该邀约已处理");
                    inv.setState(Integer.parseInt(state));
                    if (state.equals("1")) {
                        inv.setHaiState(3);
                        c.store.message(inviter, "邀约通知", me.u.getNickName() + "接受了你的邀约");
                    } else {
                        refund(c, inv, inviter);
                        c.store.message(inviter, "邀约通知", me.u.getNickName() + "拒绝了你的邀约");
                    }
                } else if (state.equals("3")) {
                    check(me == inviter, "无权操作该邀约");
                    check(inv.getState() == 0 || (inv.getState() == 1 && inv.getHaiState() == 3), "该邀约已开始或已结束，不能取消");
                    check(!empty(p.getReason()), "请输入您的取消理由");
                    inv.setState(3);
                    inv.setReason(p.getReason());
                    inv.setCancelTime(Store.now());
                    refund(c, inv, inviter);
                    c.store.message(invitee, "邀约通知", me.u.getNickName() + "取消了邀约：" + p.getReason());
                } else {
                    throw new ApiServer.Fail("无效的邀约状态");
                }
            } else {
                check(me == inviter, "无权操作该邀约");
                String haiState = String.valueOf(p.getHaiState()).trim();
                if (haiState.equals("0")) {
                    check(inv.getState() == 1 && inv.getHaiState() == 3, "邀约尚未被接受");
                    inv.setHaiState(0);
                    inv.setRealStartTime(Store.now());
                } else if (haiState.equals("2")) {
                    check(inv.getState() == 1 && inv.getHaiState() == 0, "邀约尚未开始");
                    finish(c, inv, inviter, invitee);
                } else {
                    throw new ApiServer.Fail("无效的邀约状态");
                }
            }
            return new BaseResponseObject();
        });
        ApiServer.register(1015, c -> {
            List<GiftListResponseParam> list = new ArrayList<>();
            for (JSONObject g : c.store.objects("gifts")) {
                list.add(g.toJavaObject(GiftListResponseParam.class));
            }
            return c.list(new GiftListResponseObject(), list);
        });
        ApiServer.register(1016, c -> {
            SendGiftRequestParam p = c.param(SendGiftRequestParam.class);
            Store.Member me = c.me();
            check(!empty(p.getOtherMemberId()), "该用户不存在");
            Store.Member to = c.member(p.getOtherMemberId());
            check(to != me, "不能给自己赠送礼物");
            check(p.getGiftList() != null && !p.getGiftList().isEmpty(), "请选择礼物");
            int beans = 0;
            for (String giftId : p.getGiftList()) {
                JSONObject gift = c.store.gift(giftId);
                check(gift != null, "礼物不存在");
                beans += gift.getIntValue("giftBean");
            }
            check(me.u.getBean() >= beans, "嗨豆余额不足，请先充值");
            ShopApi.checkPayPwd(me, p.getPayPwd());
            c.store.money(me, true, 0, beans, "赠送礼物给" + to.u.getNickName());
            for (String giftId : p.getGiftList()) {
                Store.Gift g = new Store.Gift();
                g.recordId = c.store.id();
                g.giftId = giftId;
                g.from = me.id();
                g.to = to.id();
                g.createDate = Store.now();
                c.store.gifts.add(0, g);
            }
            c.store.message(to, "礼物通知", me.u.getNickName() + "给你赠送了礼物");
            return new BaseResponseObject();
        });
        ApiServer.register(1040, c -> {
            MyGiftListRequestParam p = c.param(MyGiftListRequestParam.class);
            Store.Member m = c.member(p.getMemberId());
            boolean sent = "0".equals(p.getType());
            List<MyGiftListResponseParam> list = new ArrayList<>();
            for (Store.Gift g : c.store.gifts) {
                if (m.id().equals(sent ? g.from : g.to)) {
                    JSONObject gift = c.store.gift(g.giftId);
                    Store.Member other = c.store.members.get(sent ? g.to : g.from);
                    MyGiftListResponseParam item = new MyGiftListResponseParam();
                    item.setRecordId(g.recordId);
                    item.setGiftImg(gift.getString("imgUrl"));
                    item.setGiftGold(gift.getFloatValue("giftGold"));
                    item.setInfo(sent ? "送给" + other.u.getNickName() + "的" + gift.getString("name")
                            : other.u.getNickName() + "送的" + gift.getString("name"));
                    item.setCreateDate(g.createDate);
                    item.setIsExchange(g.isExchange);
                    list.add(item);
                }
            }
            return c.list(new MyGiftListResponseObject(), list);
        });
        ApiServer.register(1041, c -> {
            String recordId = c.param(GiftToHaiBiRequestParam.class).getRecordId();
            Store.Member me = c.me();
            Store.Gift g = null;
            for (Store.Gift each : c.store.gifts) {
                if (each.recordId.equals(recordId) && each.to.equals(me.id())) {
                    g = each;
                }
            }
            check(g != null, "礼物不存在");
            check(!"1".equals(g.isExchange), "该礼物已兑换");
            float gold = c.store.gift(g.giftId).getFloatValue("giftGold");
            check(gold > 0, "该礼物不能兑换");
            g.isExchange = "1";
            c.store.money(me, false, 1, gold, "礼物兑换嗨币");
            return new BaseResponseObject();
        });
        ApiServer.register(1057, c -> {
            Store.Member me = c.me();
            String other = c.param(AddFriendRequestParam.class).getOtherMemberId();
            check(!empty(other), "该用户不存在");
            Store.Member to = c.member(other);
            check(to != me, "不能添加自己为好友");
            check(!c.store.isFriend(me.id(), to.id()), "你们已经是好友了");
            Store.Apply apply = null;
            for (Store.Apply a : c.store.applies) {
                if (a.from.equals(me.id()) && a.to.equals(to.id())) {
                    apply = a;
                }
            }
            if (apply == null) {
                apply = new Store.Apply();
                apply.recordId = c.store.id();
                apply.from = me.id();
                apply.to = to.id();
            } else {
                c.store.applies.remove(apply);
            }
            apply.state = 0;
            apply.createDate = Store.now();
            c.store.applies.add(0, apply);
            return new BaseResponseObject();
        });
        ApiServer.register(1056, c -> {
            Store.Member me = c.me();
            List<FriendApplyListResponseParam> list = new ArrayList<>();
            for (Store.Apply a : c.store.applies) {
                if (a.to.equals(me.id())) {
                    FriendApplyListResponseParam item = c.person(c.store.members.get(a.from), FriendApplyListResponseParam.class);
                    item.setRecordId(a.recordId);
                    item.setState(a.state);
                    list.add(item);
                }
            }
            return c.list(new FriendApplyListResponseObject(), list);
        });
        ApiServer.register(1058, c -> {
            FriendApplyEditRequestParam p = c.param(FriendApplyEditRequestParam.class);
            Store.Member me = c.me();
            Store.Apply apply = null;
            for (Store.Apply a : c.store.applies) {
                if (a.recordId.equals(p.getRecordId()) && a.to.equals(me.id())) {
                    apply = a;
                }
            }
            check(apply != null, "好友申请不存在");
            if (p.getType() == 1) {
                check(apply.state == 0, "该申请已处理");
                apply.state = 1;
                c.store.friends.add(Store.pair(apply.from, apply.to));
                c.store.message(c.store.members.get(apply.from), "好友通知", me.u.getNickName() + "已同意你的好友请求");
            } else {
                c.store.applies.remove(apply);
            }
            return new BaseResponseObject();
        });
        ApiServer.register(1024, c -> {
            Store.Member me = c.me();
            List<FriendListResponseParam> list = new ArrayList<>();
            for (Store.Member m : c.store.members.values()) {
                if (c.store.isFriend(me.id(), m.id())) {
                    list.add(c.person(m, FriendListResponseParam.class));
                }
            }
            FriendListResponseObject r = new FriendListResponseObject();
            r.setRecordList(list);
            return r;
        });
        ApiServer.register(1048, c -> {
            Store.Member me = c.me();
            String other = c.param(AddFriendRequestParam.class).getOtherMemberId();
            check(c.store.isFriend(me.id(), other), "你们还不是好友");
            c.store.friends.remove(Store.pair(me.id(), other));
            return new BaseResponseObject();
        });
        ApiServer.register(1094, c -> {
            Store.Member m = c.store.byPhone(c.param(IsFriendRequestParam.class).getPhone());
            check(m != null, "该用户不存在");
            IsFriendResponseParam record = c.person(m, IsFriendResponseParam.class);
            Store.Member me = c.store.current();
            record.setIsFriend(me != null && c.store.isFriend(me.id(), m.id()) ? 1 : 0);
            IsFriendResponseObject r = new IsFriendResponseObject();
            r.setRecord(record);
            return r;
        });
        ApiServer.register(1049, c -> {
            List<EaseUserResponseParam> list = new ArrayList<>();
            List<String> phones = c.param(EaseUserRequestParam.class).getPhone();
            for (String phone : phones == null ? new ArrayList<String>() : phones) {
                Store.Member m = c.store.byPhone(phone);
                if (m != null) {
                    EaseUserResponseParam item = new EaseUserResponseParam();
                    item.setMemberId(m.id());
                    list.add(item);
                }
            }
            EaseUserResponseObject r = new EaseUserResponseObject();
            r.setRecordList(list);
            return r;
        });
        ApiServer.register(1023, c -> {
            CreateCircleRequestParam p = c.param(CreateCircleRequestParam.class);
            Store.Member me = c.me();
            String name = c.param().getString("name");
            check(!empty(name), "请输入圈子的名称");
            check(!empty(p.getImgUrl()), "请选择圈子头像");
            check(p.getMemberIds() != null && !p.getMemberIds().isEmpty(), "请选择好友");
            Store.Circle circle = new Store.Circle();
            circle.groupId = c.store.id();
            circle.name = name.trim();
            circle.imgUrl = p.getImgUrl();
            circle.creator = me.id();
            join(c, circle, p.getMemberIds());
            c.store.circles.add(0, circle);
            JSONObject r = new JSONObject();
            r.put("record", group(c, circle));
            return r;
        });
        ApiServer.register(1032, c -> {
            Store.Circle circle = circle(c, c.param(CircleInfoRequestParam.class).getGroupId());
            Store.Member creator = c.store.members.get(circle.creator);
            CircleInfoResponseParam record = new CircleInfoResponseParam();
            record.setName(circle.name);
            record.setImgUrl(circle.imgUrl);
            record.setCreateMemberId(circle.creator);
            record.setCreateName(creator.u.getNickName());
            List<String> names = new ArrayList<>();
            names.add(creator.u.getNickName());
            JSONArray memberList = new JSONArray();
            for (String id : circle.members) {
                Store.Member m = c.store.members.get(id);
                names.add(m.u.getNickName());
                memberList.add(JSON.toJSON(c.person(m, FriendListResponseParam.class)));
            }
            record.setMemberArr(names);
            record.setMemberNum(String.valueOf(names.size()));
            CircleInfoResponseObject r = new CircleInfoResponseObject();
            r.setRecord(record);
            // memberList is the members as friend rows (CircleMemberActivity and ChooseFriendActivity read it so)
            JSONObject answer = (JSONObject) JSON.toJSON(r);
            answer.getJSONObject("record").put("memberList", memberList);
            return answer;
        });
        ApiServer.register(1095, c -> {
            CircleMemberRequestParam p = c.param(CircleMemberRequestParam.class);
            Store.Circle circle = circle(c, p.getGroupId());
            check(circle.creator.equals(c.me().id()), "只有圈主可以删除成员");
            check(p.getMemberIds() != null && !p.getMemberIds().isEmpty(), "请选择好友");
            circle.members.removeAll(p.getMemberIds());
            return new BaseResponseObject();
        });
        ApiServer.register(1096, c -> {
            CircleMemberRequestParam p = c.param(CircleMemberRequestParam.class);
            Store.Circle circle = circle(c, p.getGroupId());
            String me = c.me().id();
            check(circle.creator.equals(me) || circle.members.contains(me), "你不在该圈子中");
            check(p.getMemberIds() != null && !p.getMemberIds().isEmpty(), "请选择好友");
            join(c, circle, p.getMemberIds());
            return new BaseResponseObject();
        });
        ApiServer.register(1031, c -> {
            Store.Circle circle = circle(c, c.param(ExitCircleRequestParam.class).getGroupId());
            String me = c.me().id();
            check(!circle.creator.equals(me), "圈主不能退出圈子，请解散圈子");
            check(circle.members.remove(me), "你不在该圈子中");
            return new BaseResponseObject();
        });
        ApiServer.register(1033, c -> {
            Store.Circle circle = circle(c, c.param(ExitCircleRequestParam.class).getGroupId());
            check(circle.creator.equals(c.me().id()), "只有圈主可以解散圈子");
            c.store.circles.remove(circle);
            return new BaseResponseObject();
        });
        // 1022: the caller's circles (CircleListResponseObject: myGroupList created, joinGroupList joined)
        ApiServer.register(1022, c -> {
            String me = c.me().id();
            JSONArray mine = new JSONArray();
            JSONArray joined = new JSONArray();
            for (Store.Circle circle : c.store.circles) {
                if (circle.creator.equals(me)) {
                    mine.add(group(c, circle));
                } else if (circle.members.contains(me)) {
                    joined.add(group(c, circle));
                }
            }
            JSONObject record = new JSONObject();
            record.put("myGroupNum", mine.size());
            record.put("myGroupList", mine);
            record.put("joinGroupNum", joined.size());
            record.put("joinGroupList", joined);
            JSONObject r = new JSONObject();
            r.put("record", record);
            return r;
        });
        ApiServer.register(1029, c -> {
            VisitorListRequestParam p = c.param(VisitorListRequestParam.class);
            String target = "1".equals(p.getType()) ? p.getRecordId() : c.me().id();
            List<VisitorListResponseParam> list = new ArrayList<>();
            for (Store.Visit v : c.store.visits) {
                if (v.type.equals("1".equals(p.getType()) ? "1" : "2") && v.target.equals(target)) {
                    VisitorListResponseParam item = c.person(c.store.members.get(v.who), VisitorListResponseParam.class);
                    item.setCreateDate(v.createDate);
                    list.add(item);
                }
            }
            return c.list(new VisitorListResponseObject(), list);
        });
        ApiServer.register(1021, c -> {
            ReportRequestParam p = c.param(ReportRequestParam.class);
            String info = c.param().getString("info");
            check(!empty(info), "请输入举报原因");
            check(!empty(p.getObjId()), "举报对象不存在");
            JSONObject report = (JSONObject) JSON.toJSON(p);
            report.put("info", info);
            report.put("memberId", c.me().id());
            report.put("createDate", Store.now());
            c.store.reports.add(report);
            return new BaseResponseObject();
        });
    }

    /** Notes a visit (type "1" to a dynamic, "2" to a member), keeping each visitor's latest. */
    static void visit(Store s, String type, String target, String who) {
        s.visits.removeIf(v -> v.type.equals(type) && v.target.equals(target) && v.who.equals(who));
        Store.Visit v = new Store.Visit();
        v.type = type;
        v.target = target;
        v.who = who;
        v.createDate = Store.now();
        s.visits.add(0, v);
    }

    /** The gifts a member received, one row per kind with its count. */
    static List<MemberGiftModel> giftsOf(Store s, Store.Member m) {
        Map<String, MemberGiftModel> kinds = new LinkedHashMap<>();
        for (Store.Gift g : s.gifts) {
            if (g.to.equals(m.id())) {
                MemberGiftModel kind = kinds.get(g.giftId);
                if (kind == null) {
                    kind = new MemberGiftModel();
                    kind.setRecordId(g.giftId);
                    kind.setImgUrl(s.gift(g.giftId).getString("imgUrl"));
                    kinds.put(g.giftId, kind);
                }
                kind.setNum(kind.getNum() + 1);
            }
        }
        return new ArrayList<>(kinds.values());
    }

    private static boolean within(double value, String from, String to) {
        double low = number(from);
        double high = number(to);
        return (Double.isNaN(low) || value >= low) && (Double.isNaN(high) || value <= high);
    }

    private static double number(String s) {
        String digits = s == null ? "" : s.replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? Double.NaN : Double.parseDouble(digits);
    }

    private static InviteListResponseParam findInvite(ApiServer.Call c, String actId) {
        for (InviteListResponseParam inv : c.store.invites) {
            if (inv.getActId().equals(actId)) {
                return inv;
            }
        }
        throw new ApiServer.Fail("邀约不存在");
    }

    /** An invitation as the app shows it: invited* the invitee, the plain person fields the given member. */
    private static InviteListResponseParam invite(ApiServer.Call c, InviteListResponseParam inv, Store.Member shown) {
        InviteListResponseParam item = JSON.parseObject(JSON.toJSONString(inv), InviteListResponseParam.class);
        Store.Member invitee = c.store.members.get(inv.getBeInvitedId());
        item.setInvitedNickName(invitee.u.getNickName());
        item.setInvitedImgurl(invitee.u.getImgUrl());
        item.setInvitedAge(invitee.u.getAge());
        item.setInvitedSex(invitee.u.getSex());
        item.setNickName(shown.u.getNickName());
        item.setImgUrl(shown.u.getImgUrl());
        item.setAge(shown.u.getAge());
        item.setSex(shown.u.getSex());
        item.setConstellation(shown.u.getConstellation());
        item.setDistance(c.km(shown));
        return item;
    }

    private static void refund(ApiServer.Call c, InviteListResponseParam inv, Store.Member inviter) {
        inv.setReturnGold(inv.getActGold());
        if (inv.getActGold() > 0) {
            c.store.money(inviter, false, 1, inv.getActGold(), "邀约退还嗨币");
        }
    }

    /** Ends a started invitation: whole hours begun (at least 1, at most the booked ones) are paid, the rest returned. */
    private static void finish(ApiServer.Call c, InviteListResponseParam inv, Store.Member inviter, Store.Member invitee) {
        int booked = Math.max(1, (int) number(inv.getActHour()));
        long minutes;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            minutes = (System.currentTimeMillis() - f.parse(inv.getRealStartTime()).getTime()) / 60000;
        } catch (ParseException e) {
            minutes = 0;
        }
        int hours = (int) Math.min(booked, Math.max(1, (minutes + 59) / 60));
        float paid = inv.getActGold() * hours / booked;
        inv.setHaiState(2);
        inv.setRealEndTime(Store.now());
        inv.setRealHours(String.valueOf(hours));
        inv.setRealGold(paid);
        inv.setReturnGold(inv.getActGold() - paid);
        if (paid > 0) {
            c.store.money(invitee, false, 1, paid, "邀约打赏");
        }
        if (inv.getActGold() - paid > 0) {
            c.store.money(inviter, false, 1, inv.getActGold() - paid, "邀约退还嗨币");
        }
        c.store.message(invitee, "邀约通知", inviter.u.getNickName() + "的邀约已结束，获得打赏" + paid + "嗨币");
    }

    private static Store.Circle circle(ApiServer.Call c, String groupId) {
        for (Store.Circle circle : c.store.circles) {
            if (circle.groupId.equals(groupId)) {
                return circle;
            }
        }
        throw new ApiServer.Fail("圈子不存在");
    }

    private static void join(ApiServer.Call c, Store.Circle circle, List<String> ids) {
        for (String id : ids) {
            if (c.store.members.containsKey(id) && !id.equals(circle.creator) && !circle.members.contains(id)) {
                circle.members.add(id);
            }
        }
    }

    private static JSONObject group(ApiServer.Call c, Store.Circle circle) {
        JSONObject g = new JSONObject();
        g.put("groupId", circle.groupId);
        g.put("name", circle.name);
        g.put("imgUrl", circle.imgUrl);
        g.put("memberNum", circle.members.size() + 1);
        g.put("createMemberId", circle.creator);
        g.put("createName", c.store.members.get(circle.creator).u.getNickName());
        return g;
    }
}
