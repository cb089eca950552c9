// Stand-in API server (see ApiServer), part 2: the strongholds (shops) and what they sell. 1007 shop
// types, 1019 the stronghold list, 1035 shop details, 1068/1069 check-in (apply, edit), 1083 the
// shop's notice, 1050/1051/1052 the shop album, 1061/1062/1060 collections, 1071 add goods, 1036
// goods list, 1042 goods details, 1045 edit, put on sale, sell out or delete goods, 1037 booking a
// service, 1063/1064 orders, 1090 paying (state 1) and confirming (state 2) an order.
// A shop is listed once approved (shopState 1) with its margin paid (isPay 1): the server never
// approves or marks paid by itself, data.json's shops say which are.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.model.request.AddGoodRequestParam;
import com.evlavik.haimi.model.request.AddImageRequestParam;
import com.evlavik.haimi.model.request.AlbumRequestParam;
import com.evlavik.haimi.model.request.BuyServiceRequestParam;
import com.evlavik.haimi.model.request.CollectRemoveRequestParam;
import com.evlavik.haimi.model.request.CollectRequestParam;
import com.evlavik.haimi.model.request.DeleteImageRequestParam;
import com.evlavik.haimi.model.request.EditGoodRequestParam;
import com.evlavik.haimi.model.request.OrderDetailsRequestParam;
import com.evlavik.haimi.model.request.OrderEditRequestParam;
import com.evlavik.haimi.model.request.OrderListRequestParam;
import com.evlavik.haimi.model.request.ServiceDetailsRequestParam;
import com.evlavik.haimi.model.request.ServiceListRequestParam;
import com.evlavik.haimi.model.request.ShopActRequestParam;
import com.evlavik.haimi.model.request.ShopAddRequestParam;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.request.ShopEditRequestParam;
import com.evlavik.haimi.model.request.StrongholdListRequestParam;
import com.evlavik.haimi.model.response.AlbumResponseObject;
import com.evlavik.haimi.model.response.AlbumResponseParam;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.BuyServiceResponseObject;
import com.evlavik.haimi.model.response.BuyServiceResponseParam;
import com.evlavik.haimi.model.response.CollectResponseObject;
import com.evlavik.haimi.model.response.CollectResponseParam;
import com.evlavik.haimi.model.response.CommentListResponseParam;
import com.evlavik.haimi.model.response.OrderDetailsResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.model.response.ServiceDetailsResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.model.response.ShopAddResponseObject;
import com.evlavik.haimi.model.response.ShopAddResponseParam;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseParam;
import com.evlavik.haimi.model.response.ShopTypeResponseObject;
import com.evlavik.haimi.model.response.ShopTypeResponseParam;
import com.evlavik.haimi.model.response.StrongholdListResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseParam;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.ApiServer.check;
import static server.ApiServer.empty;

class ShopApi {

    /** A shop: the app's details record for what is stored, plus what only the server knows. */
    static class Shop {
        ShopDetailsResponseParam d;
        String owner, typeId, cityId, exitReason;
        double lat, lon;
        float income; // HaiBi from confirmed orders, less withdrawals
        final List<AlbumResponseParam> album = new ArrayList<>();
    }

    /** Goods (a service): state "1" on sale, "2" sold out, "0" deleted. */
    static class Good {
        ServiceListResponseParam g;
        String shopId, state = "1", createDate;
    }

    /** An order: state "0" unpaid, "1" paid and to be consumed, "2" consumed. */
    static class Order {
        OrderListResponseParam o;
        String memberId, doneDate;
    }

    static class Collect {
        String collectsId, memberId, shopId;
    }

    /** A move of a shop's income: type 1 in, 0 out. */
    static class Entry {
        String shopId, notes, createDate;
        int type;
        float gold;
    }

    /** An order paid outside (WeChat, Alipay): kind "gold", "bean" or "shopFee". Nothing here marks it paid. */
    static class PayOrder {
        String orderId, memberId, kind, shopId, createDate;
        float amount, price;
        int payType;
        boolean paid;
    }

    /** Part 2's state in the store (Store.part), filled from data.json on first use. */
    static class State {
        boolean loaded;
        final Map<String, Shop> shops = new LinkedHashMap<>();
        final List<Good> goods = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();     // newest first
        final List<Collect> collects = new ArrayList<>(); // newest first
        final List<Entry> entries = new ArrayList<>();    // newest first
        final List<PayOrder> payOrders = new ArrayList<>();
        final Map<String, BankInfo> accounts = new HashMap<>(); // by member id
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        ApiServer.register(1007, c -> {
            ShopTypeResponseObject r = new ShopTypeResponseObject();
            r.setRecordList(JSON.parseArray(c.store.data.getJSONArray("shopTypes").toJSONString(), ShopTypeResponseParam.class));
            return r;
        });
        ApiServer.register(1019, c -> {
            StrongholdListRequestParam p = c.param(StrongholdListRequestParam.class);
            State st = state(c.store);
            JSONObject city = empty(p.getCityId()) ? null : c.store.city(p.getCityId(), p.getCityType());
            List<StrongholdListResponseParam> list = new ArrayList<>();
            for (Shop sh : st.shops.values()) {
                if (listed(sh) && (empty(p.getShopType()) || p.getShopType().equals(sh.typeId) || p.getShopType().equals(sh.d.getShopType()))
                        && (city == null || city.getString("cityId").equals(sh.cityId))
                        && (empty(p.getShopName()) || sh.d.getName().contains(p.getShopName().trim()))) {
                    list.add(item(c, st, sh));
                }
            }
            Comparator<StrongholdListResponseParam> by = null;
            String type = String.valueOf(p.getType());
            if (type.equals("0") || type.equals("1")) {
                by = Comparator.comparingDouble(StrongholdListResponseParam::getDistance);
            } else if (type.equals("2") || type.equals("3")) {
                by = Comparator.comparingDouble(StrongholdListResponseParam::getScore);
            } else if (type.equals("4") || type.equals("5")) {
                by = Comparator.comparingInt(s -> Integer.parseInt(s.getSaleNum()));
            }
            if (by != null) {
                // nearest first; then best scored and most sold first, the odd codes the other way
                list.sort(type.equals("0") || type.equals("3") || type.equals("5") ? by : by.reversed());
            }
            return c.list(new StrongholdListResponseObject(), list);
        });
        ApiServer.register(1035, c -> {
            State st = state(c.store);
            Shop sh = shop(st, c.param(ShopDetailsRequestParam.class).getShopId());
            Store.Member me = c.store.current();
            check(listed(sh) || (me != null && me.id().equals(sh.owner)), "商家不存在");
            ShopDetailsResponseObject r = new ShopDetailsResponseObject();
            r.setRecord(details(c, st, sh));
            return r;
        });
        ApiServer.register(1068, c -> {
            ShopAddRequestParam p = c.param(ShopAddRequestParam.class);
            Store.Member me = c.me();
            State st = state(c.store);
            check(me.u.getIsShop() == 0, "您已提交过入驻申请");
            check(!empty(p.getImgUrl()), "请选择商家头像");
            check(!empty(p.getFireImgurl()), "请选择消防许可证");
            check(typeName(c.store, p.getShopType()) != null, "请选择商家分类");
            check(!empty(p.getBusImgurl()), "请选择特许经营许可证");
            check(!empty(p.getBusStartHours()) && !empty(p.getBusEndHours()), "请选择经营时间");
            check(!empty(p.getAddress()), "请选择商户地址");
            check(!empty(p.getCityId()), "请选择商户所属城市");
            check(!empty(p.getName()), "请输入店铺名称");
            check(!empty(p.getPhone()), "请输入服务电话");
            check(p.getPerConsumption() != null && p.getPerConsumption() >= 0, "请输入人均消费");
            Shop sh = new Shop();
            sh.d = new ShopDetailsResponseParam();
            sh.d.setShopId(c.store.id());
            sh.owner = me.id();
            sh.d.setName(p.getName().trim());
            sh.d.setPhone(p.getPhone().trim());
            sh.d.setImgUrl(p.getImgUrl());
            sh.d.setFireImgurl(p.getFireImgurl());
            sh.d.setBusImgurl(p.getBusImgurl());
            sh.typeId = p.getShopType();
            sh.d.setShopType(typeName(c.store, sh.typeId));
            sh.d.setBusStartHours(p.getBusStartHours());
            sh.d.setBusEndHours(p.getBusEndHours());
            sh.d.setAddress(p.getAddress());
            sh.d.setLocationAddr(p.getLocationAddr());
            sh.lat = p.getLat();
            sh.lon = p.getLon();
            setCity(c, sh, p.getCityId(), p.getCityType());
            sh.d.setPerConsumption(p.getPerConsumption());
            st.shops.put(sh.d.getShopId(), sh);
            sync(c.store, sh);
            return added(sh);
        });
        ApiServer.register(1069, c -> {
            ShopEditRequestParam p = c.param(ShopEditRequestParam.class);
            Shop sh = myShop(c, p.getShopId());
            check(sh.d.getIsPay() != 1, "保证金已缴纳，店铺信息不能修改");
            if (p.getName() != null) {
                check(!empty(p.getName()), "请输入店铺名称");
                sh.d.setName(p.getName().trim());
            }
            if (p.getPhone() != null) {
                check(!empty(p.getPhone()), "请输入服务电话");
                sh.d.setPhone(p.getPhone().trim());
            }
            if (p.getPerConsumption() != null) {
                check(p.getPerConsumption().trim().matches("\\d+(\\.\\d*)?|\\.\\d+"), "请输入人均消费");
                sh.d.setPerConsumption(Float.parseFloat(p.getPerConsumption().trim()));
            }
            if (p.getShopType() != null) {
                check(typeName(c.store, p.getShopType()) != null, "请选择商家分类");
                sh.typeId = p.getShopType();
                sh.d.setShopType(typeName(c.store, sh.typeId));
            }
            if (!empty(p.getCityId())) {
                setCity(c, sh, p.getCityId(), p.getCityType());
            }
            if (!empty(p.getLat()) && !empty(p.getLon())) {
                sh.lat = Double.parseDouble(p.getLat());
                sh.lon = Double.parseDouble(p.getLon());
            }
            String[][] texts = {{"locationAddr", p.getLocationAddr()}, {"address", p.getAddress()}, {"busStartHours", p.getBusStartHours()},
                    {"busEndHours", p.getBusEndHours()}, {"imgUrl", p.getImgUrl()}, {"fireImgurl", p.getFireImgurl()}, {"busImgurl", p.getBusImgurl()}};
            JSONObject d = (JSONObject) JSON.toJSON(sh.d);
            for (String[] t : texts) {
                if (t[1] != null) {
                    d.put(t[0], t[1]);
                }
            }
            sh.d = d.toJavaObject(ShopDetailsResponseParam.class);
            if (sh.d.getShopState() == 2) { // refused: the edit applies again
                sh.d.setShopState(0);
                sh.d.setReason(null);
            }
            sync(c.store, sh);
            return added(sh);
        });
        ApiServer.register(1083, c -> {
            ShopActRequestParam p = c.param(ShopActRequestParam.class);
            Shop sh = myShop(c, p.getShopId());
            check(!empty(p.getInfo()), "请输入活动内容");
            sh.d.setNotice(p.getInfo().trim());
            return new BaseResponseObject();
        });
        ApiServer.register(1050, c -> {
            AddImageRequestParam p = c.param(AddImageRequestParam.class);
            Shop sh = myShop(c, p.getObjId());
            check(p.getImgList() != null && !p.getImgList().isEmpty(), "请选择图片");
            for (String url : p.getImgList()) {
                addImage(c.store, sh, url);
            }
            return new BaseResponseObject();
        });
        ApiServer.register(1051, c -> {
            List<String> ids = c.param(DeleteImageRequestParam.class).getImgIds();
            Shop sh = myShop(c, null);
            check(ids != null && !ids.isEmpty(), "请选择图片");
            sh.album.removeIf(a -> ids.contains(a.getImgId()));
            return new BaseResponseObject();
        });
        ApiServer.register(1052, c -> {
            Shop sh = shop(state(c.store), c.param(AlbumRequestParam.class).getObjId());
            AlbumResponseObject r = new AlbumResponseObject();
            r.setRecordList(new ArrayList<>(sh.album));
            return r;
        });
        ApiServer.register(1061, c -> {
            State st = state(c.store);
            Store.Member me = c.me();
            Shop sh = shop(st, c.param(CollectRequestParam.class).getShopId());
            Collect col = collect(st, me.id(), sh.d.getShopId());
            if (col == null) {
                col = new Collect();
                col.collectsId = c.store.id();
                col.memberId = me.id();
                col.shopId = sh.d.getShopId();
                st.collects.add(0, col);
            }
            CollectResponseParam record = new CollectResponseParam();
            record.setCollectsId(col.collectsId);
            CollectResponseObject r = new CollectResponseObject();
            r.setRecord(record);
            return r;
        });
        ApiServer.register(1062, c -> {
            List<String> ids = c.param(CollectRemoveRequestParam.class).getRecordIds();
            String me = c.me().id();
            check(ids != null && !ids.isEmpty(), "请选择删除项");
            state(c.store).collects.removeIf(col -> col.memberId.equals(me) && ids.contains(col.collectsId));
            return new BaseResponseObject();
        });
        ApiServer.register(1060, c -> {
            State st = state(c.store);
            String me = c.me().id();
            List<StrongholdListResponseParam> list = new ArrayList<>();
            for (Collect col : st.collects) {
                if (col.memberId.equals(me) && st.shops.containsKey(col.shopId)) {
                    list.add(item(c, st, st.shops.get(col.shopId)));
                }
            }
            return c.list(new StrongholdListResponseObject(), list);
        });
        ApiServer.register(1071, c -> {
            AddGoodRequestParam p = c.param(AddGoodRequestParam.class);
            State st = state(c.store);
            Shop sh = myShop(c, p.getShopId());
            check(listed(sh), "店铺尚未通过审核");
            check(p.getGold() != null, "请输入商品价格");
            JSONObject raw = c.param();
            raw.put("goodId", c.store.id());
            Good gd = new Good();
            gd.g = raw.toJavaObject(ServiceListResponseParam.class);
            gd.shopId = sh.d.getShopId();
            gd.createDate = Store.now();
            checkGood(gd.g);
            st.goods.add(gd);
            return new BaseResponseObject();
        });
        ApiServer.register(1036, c -> {
            ServiceListRequestParam p = c.param(ServiceListRequestParam.class);
            State st = state(c.store);
            Shop sh = shop(st, p.getShopId());
            String state = empty(p.getState()) ? "1" : p.getState();
            Store.Member me = c.store.current();
            boolean owner = me != null && me.id().equals(sh.owner);
            check(owner || listed(sh), "商家不存在");
            check(owner || state.equals("1"), "无权查看该店铺的下架商品");
            List<Good> found = new ArrayList<>();
            for (Good gd : st.goods) {
                if (gd.shopId.equals(sh.d.getShopId()) && gd.state.equals(state)) {
                    found.add(gd);
                }
            }
            String type = String.valueOf(p.getType());
            Comparator<Good> by = null;
            if (type.equals("0") || type.equals("1")) {
                by = Comparator.comparingInt(gd -> sold(st, null, gd.g.getGoodId()));
            } else if (type.equals("2") || type.equals("3")) {
                by = Comparator.comparing(gd -> gd.createDate + gd.g.getGoodId());
            } else if (type.equals("4") || type.equals("5")) {
                by = Comparator.comparingDouble(gd -> gd.g.getGold());
            }
            if (by != null) {
                // the even codes high to low (most sold, newest, dearest), the odd ones the other way
                found.sort(type.equals("1") || type.equals("3") || type.equals("5") ? by : by.reversed());
            } else {
                found.sort(Comparator.comparingInt(gd -> -gd.g.getIsRecommend()));
            }
            List<ServiceListResponseParam> list = new ArrayList<>();
            for (Good gd : found) {
                list.add(gd.g);
            }
            return c.list(new ServiceListResponseObject(), list);
        });
        ApiServer.register(1042, c -> {
            State st = state(c.store);
            Good gd = good(st, c.param(ServiceDetailsRequestParam.class).getGoodId());
            Store.Member me = c.store.current();
            check(gd.state.equals("1") || (me != null && me.id().equals(st.shops.get(gd.shopId).owner)), "该服务已下架");
            ServiceDetailsResponseObject r = new ServiceDetailsResponseObject();
            r.setRecord(gd.g);
            return r;
        });
        ApiServer.register(1045, c -> {
            EditGoodRequestParam p = c.param(EditGoodRequestParam.class);
            State st = state(c.store);
            Good gd = good(st, p.getGoodId());
            Shop sh = myShop(c, gd.shopId);
            if (!empty(p.getState())) {
                check(p.getState().matches("[012]"), "无效的商品状态");
                check(!p.getState().equals("1") || listed(sh), "店铺尚未通过审核");
                gd.state = p.getState();
                return new BaseResponseObject();
            }
            ServiceListResponseParam g = JSON.parseObject(JSON.toJSONString(gd.g), ServiceListResponseParam.class);
            g.setName(p.getName());
            g.setGold(p.getGold() == null ? -1 : p.getGold());
            g.setBusStartHours(p.getBusStartHours());
            g.setBusEndHours(p.getBusEndHours());
            g.setIsRecommend(p.getIsRecommend());
            g.setInfo(p.getInfo());
            List<String> imgs = p.getImgList();
            if (imgs != null) {
                imgs.replaceAll(img -> kept(c, gd.g.getImgList(), img));
            }
            g.setImgList(imgs);
            g.setImgUrl(kept(c, Collections.singletonList(gd.g.getImgUrl()), p.getImgUrl()));
            checkGood(g);
            gd.g = g;
            return new BaseResponseObject();
        });
        ApiServer.register(1037, c -> {
            BuyServiceRequestParam p = c.param(BuyServiceRequestParam.class);
            State st = state(c.store);
            Store.Member me = c.me();
            Good gd = good(st, p.getGoodId());
            Shop sh = st.shops.get(gd.shopId);
            check(gd.state.equals("1"), "该服务已下架");
            check(listed(sh), "该商家暂停营业");
            check(!me.id().equals(sh.owner), "不能购买自己店铺的服务");
            checkPayPwd(me, p.getPayPwd());
            Order o = new Order();
            o.memberId = me.id();
            o.o = new OrderListResponseParam();
            o.o.setOrderId(c.store.id());
            o.o.setState("0");
            o.o.setShopId(sh.d.getShopId());
            o.o.setShopName(sh.d.getName());
            o.o.setGoodId(gd.g.getGoodId());
            o.o.setGoodName(gd.g.getName());
            o.o.setGoodImgUrl(gd.g.getImgUrl());
            o.o.setBusStartHours(gd.g.getBusStartHours());
            o.o.setBusEndHours(gd.g.getBusEndHours());
            o.o.setGold(gd.g.getGold());
            float rate = c.store.data.getJSONObject("payment").getFloatValue("returnRate");
            o.o.setReturnGold(Math.round(gd.g.getGold() * rate * 100) / 100f);
            o.o.setOrderTime(Store.now());
            o.o.setCouponCode(couponCode(st));
            st.orders.add(0, o);
            // paid from the member's own HaiBi when there is enough; else it waits in my orders, unpaid
            if (me.u.getGold() >= gd.g.getGold()) {
                pay(c, st, o, me);
            }
            BuyServiceResponseParam record = new BuyServiceResponseParam();
            record.setIsPayDone(o.o.getState().equals("1") ? "1" : "0");
            record.setOrderId(o.o.getOrderId());
            record.setCouponCode(o.o.getCouponCode());
            record.setShopName(sh.d.getName());
            record.setShopType(sh.typeId);
            record.setReturnGold(o.o.getReturnGold());
            BuyServiceResponseObject r = new BuyServiceResponseObject();
            r.setRecord(record);
            return r;
        });
        ApiServer.register(1063, c -> {
            OrderListRequestParam p = c.param(OrderListRequestParam.class);
            State st = state(c.store);
            Store.Member me = c.me();
            Shop sh = "1".equals(p.getType()) ? myShop(c, null) : null;
            List<OrderListResponseParam> list = new ArrayList<>();
            for (Order o : st.orders) {
                if ((sh != null ? o.o.getShopId().equals(sh.d.getShopId()) : o.memberId.equals(me.id()))
                        && (empty(p.getState()) || p.getState().equals(o.o.getState()))) {
                    list.add(view(c, o));
                }
            }
            return c.list(new OrderListResponseObject(), list);
        });
        ApiServer.register(1064, c -> {
            OrderDetailsRequestParam p = c.param(OrderDetailsRequestParam.class);
            State st = state(c.store);
            Store.Member me = c.me();
            Order found = null;
            if (!empty(p.getCouponCode())) {
                Shop sh = myShop(c, null);
                for (Order o : st.orders) {
                    if (o.o.getCouponCode().equals(p.getCouponCode().trim()) && o.o.getShopId().equals(sh.d.getShopId())) {
                        found = o;
                    }
                }
                check(found != null, "券码无效");
            } else {
                found = order(st, p.getOrderId());
                Shop sh = st.shops.get(found.o.getShopId());
                check(found.memberId.equals(me.id()) || me.id().equals(sh.owner), "订单不存在");
            }
            OrderDetailsResponseObject r = new OrderDetailsResponseObject();
            r.setRecord(view(c, found));
            return r;
        });
        ApiServer.register(1090, c -> {
            OrderEditRequestParam p = c.param(OrderEditRequestParam.class);
            State st = state(c.store);
            Store.Member me = c.me();
            Order o = order(st, p.getOrderId());
            String state = String.valueOf(p.getState()).trim();
            if (state.equals("1")) {
                check(o.memberId.equals(me.id()), "订单不存在");
                check(o.o.getState().equals("0"), "该订单已支付");
                checkPayPwd(me, p.getPayPwd());
                check(me.u.getGold() >= o.o.getGold(), "嗨币余额不足，请先充值");
                pay(c, st, o, me);
            } else if (state.equals("2")) {
                Shop sh = st.shops.get(o.o.getShopId());
                check(me.id().equals(sh.owner), "无权操作该订单");
                check(!o.o.getState().equals("0"), "该订单尚未付款");
                check(o.o.getState().equals("1"), "该订单已消费");
                o.o.setState("2");
                o.doneDate = Store.now();
                sh.income += o.o.getGold();
                entry(st, sh, 1, o.o.getGold(), "服务消费：" + o.o.getGoodName());
                Store.Member buyer = c.store.members.get(o.memberId);
                if (o.o.getReturnGold() > 0) {
                    c.store.money(buyer, false, 1, o.o.getReturnGold(), "消费返还嗨币");
                }
                c.store.message(buyer, "订单通知", "您在" + sh.d.getName() + "的订单已消费，获得返还" + o.o.getReturnGold() + "嗨币");
            } else {
                throw new ApiServer.Fail("无效的订单状态");
            }
            return new BaseResponseObject();
        });
    }

    /** Part 2's state, read from data.json's shops and goods the first time. */
    static State state(Store s) {
        State st = s.part(State.class);
        if (!st.loaded) {
            st.loaded = true;
            for (JSONObject o : s.objects("shops")) {
                Shop sh = new Shop();
                sh.d = o.toJavaObject(ShopDetailsResponseParam.class);
                sh.owner = o.getString("memberId");
                sh.typeId = o.getString("typeId");
                sh.d.setShopType(typeName(s, sh.typeId));
                sh.cityId = o.getString("cityId");
                sh.d.setCityName(s.cityName(sh.cityId));
                sh.lat = o.getDoubleValue("lat");
                sh.lon = o.getDoubleValue("lon");
                JSONArray album = o.getJSONArray("album");
                for (int i = 0; album != null && i < album.size(); i++) {
                    addImage(s, sh, album.getString(i));
                }
                st.shops.put(sh.d.getShopId(), sh);
            }
            for (JSONObject o : s.objects("goods")) {
                Good gd = new Good();
                gd.g = o.toJavaObject(ServiceListResponseParam.class);
                gd.g.setGoodId(s.id());
                gd.shopId = o.getString("shopId");
                gd.createDate = Store.now();
                st.goods.add(gd);
            }
        }
        return st;
    }

    static boolean listed(Shop sh) {
        return sh.d.getShopState() == 1 && sh.d.getIsPay() == 1;
    }

    static Shop shop(State st, String shopId) {
        Shop sh = shopId == null ? null : st.shops.get(shopId);
        check(sh != null, "商家不存在");
        return sh;
    }

    /** The caller's own shop (the given one, or the caller's shopId when none is given). */
    static Shop myShop(ApiServer.Call c, String shopId) {
        Store.Member me = c.me();
        Shop sh = state(c.store).shops.get(empty(shopId) ? String.valueOf(me.u.getShopId()) : shopId);
        check(sh != null && me.id().equals(sh.owner), me.u.getIsShop() == 0 ? "您还不是商家，请先入驻" : "无权操作该店铺");
        return sh;
    }

    /** Writes the shop's state onto its owner, where the app reads it (isShop, shopId, shopState, isPay). */
    static void sync(Store s, Shop sh) {
        Store.Member m = sh.owner == null ? null : s.members.get(sh.owner);
        if (m != null) {
            m.u.setIsShop(1);
            m.u.setShopId(sh.d.getShopId());
            m.u.setShopState(sh.d.getShopState());
            m.u.setIsPay(sh.d.getIsPay());
        }
    }

    static void entry(State st, Shop sh, int type, float gold, String notes) {
        Entry e = new Entry();
        e.shopId = sh.d.getShopId();
        e.type = type;
        e.gold = gold;
        e.notes = notes;
        e.createDate = Store.now();
        st.entries.add(0, e);
    }

    static void checkPayPwd(Store.Member me, String payPwd) {
        check(me.u.getIsPaypwd() == 1 && me.payPwd != null, "请先设置支付密码");
        check(!empty(payPwd), "请输入密码");
        check(me.payPwd.equals(payPwd), "支付密码错误");
    }

    private static String typeName(Store s, String typeId) {
        for (JSONObject t : s.objects("shopTypes")) {
            if (t.getString("recordId").equals(typeId)) {
                return t.getString("name");
            }
        }
        return null;
    }

    private static void setCity(ApiServer.Call c, Shop sh, String cityId, String cityType) {
        JSONObject city = c.store.city(cityId, cityType);
        sh.cityId = city == null ? cityId : city.getString("cityId");
        sh.d.setCityName(city == null ? null : city.getString("cityName"));
    }

    private static ShopAddResponseObject added(Shop sh) {
        ShopAddResponseParam record = new ShopAddResponseParam();
        record.setShopId(sh.d.getShopId());
        ShopAddResponseObject r = new ShopAddResponseObject();
        r.setRecord(record);
        return r;
    }

    private static void addImage(Store s, Shop sh, String url) {
        AlbumResponseParam a = new AlbumResponseParam();
        a.setImgId(s.id());
        a.setImgUrl(url);
        sh.album.add(a);
    }

    private static void checkGood(ServiceListResponseParam g) {
        check(!empty(g.getImgUrl()), "请选择商品图片");
        check(!empty(g.getName()), "请输入商品名称");
        check(!empty(g.getBusStartHours()) && !empty(g.getBusEndHours()), "请选择服务时间段");
        check(g.getGold() >= 0, "请输入商品价格");
        g.setName(g.getName().trim());
        if (g.getImgList() == null) {
            g.setImgList(new ArrayList<>());
        }
    }

    /** A picture the app kept: it sends it as its path after the GOODS_IMG folder name; its address again. */
    private static String kept(ApiServer.Call c, List<String> before, String img) {
        if (empty(img) || img.startsWith("http")) {
            return img;
        }
        for (String url : before == null ? new ArrayList<String>() : before) {
            if (url != null && url.endsWith(img)) {
                return url;
            }
        }
        return c.store.base + "/files/" + c.store.data.getJSONObject("dataIndex").getString("GOODS_IMG") + img;
    }

    private static Good good(State st, String goodId) {
        for (Good gd : st.goods) {
            if (gd.g.getGoodId().equals(goodId) && !gd.state.equals("0")) {
                return gd;
            }
        }
        throw new ApiServer.Fail("该服务不存在");
    }

    private static Order order(State st, String orderId) {
        for (Order o : st.orders) {
            if (o.o.getOrderId().equals(orderId)) {
                return o;
            }
        }
        throw new ApiServer.Fail("订单不存在");
    }

    private static Collect collect(State st, String memberId, String shopId) {
        for (Collect col : st.collects) {
            if (col.memberId.equals(memberId) && col.shopId.equals(shopId)) {
                return col;
            }
        }
        return null;
    }

    private static String couponCode(State st) {
        while (true) {
            String code = String.valueOf(10000000 + RANDOM.nextInt(90000000));
            boolean used = false;
            for (Order o : st.orders) {
                used |= o.o.getCouponCode().equals(code);
            }
            if (!used) {
                return code;
            }
        }
    }

    private static void pay(ApiServer.Call c, State st, Order o, Store.Member me) {
        c.store.money(me, false, 0, o.o.getGold(), "购买服务：" + o.o.getGoodName());
        o.o.setState("1");
        Shop sh = st.shops.get(o.o.getShopId());
        Store.Member owner = sh.owner == null ? null : c.store.members.get(sh.owner);
        if (owner != null) {
            c.store.message(owner, "订单通知", me.u.getNickName() + "购买了" + o.o.getGoodName() + "，券码" + o.o.getCouponCode());
        }
    }

    /** Paid orders (or those of one goods) of a shop: "N人消费". */
    private static int sold(State st, String shopId, String goodId) {
        int n = 0;
        for (Order o : st.orders) {
            if ((shopId == null || o.o.getShopId().equals(shopId)) && (goodId == null || o.o.getGoodId().equals(goodId))
                    && !o.o.getState().equals("0")) {
                n++;
            }
        }
        return n;
    }

    /** The mean score of the shop's comments (type 2), to one decimal; 0 without any. */
    private static float score(Store s, String shopId) {
        float sum = 0;
        int n = 0;
        for (Store.Comment cm : s.comments) {
            if (cm.type.equals("2") && cm.objectId.equals(shopId)) {
                sum += cm.score;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10f;
    }

    private static List<Good> onSale(State st, String shopId) {
        List<Good> list = new ArrayList<>();
        for (Good gd : st.goods) {
            if (gd.shopId.equals(shopId) && gd.state.equals("1")) {
                list.add(gd);
            }
        }
        list.sort(Comparator.comparingInt(gd -> -gd.g.getIsRecommend()));
        return list;
    }

    private static StrongholdListResponseParam item(ApiServer.Call c, State st, Shop sh) {
        StrongholdListResponseParam item = new StrongholdListResponseParam();
        String id = sh.d.getShopId();
        item.setShopId(id);
        item.setName(sh.d.getName());
        item.setImgUrl(sh.d.getImgUrl());
        item.setAddress(sh.d.getAddress());
        item.setLocationAddr(sh.d.getLocationAddr());
        item.setShopType(sh.d.getShopType());
        item.setScore(score(c.store, id));
        item.setSaleNum(String.valueOf(sold(st, id, null)));
        item.setDistance((float) Store.km(c.lat(), c.lon(), sh.lat, sh.lon));
        List<Good> goods = onSale(st, id);
        if (!goods.isEmpty()) {
            StrongholdListResponseParam.GoodInfo info = new StrongholdListResponseParam.GoodInfo();
            info.goodName = goods.get(0).g.getName();
            item.setGoodInfo(info);
        }
        Store.Member me = c.store.current();
        Collect col = me == null ? null : collect(st, me.id(), id);
        item.setCollectsId(col == null ? null : col.collectsId);
        return item;
    }

    private static ShopDetailsResponseParam details(ApiServer.Call c, State st, Shop sh) {
        ShopDetailsResponseParam d = JSON.parseObject(JSON.toJSONString(sh.d), ShopDetailsResponseParam.class);
        String id = sh.d.getShopId();
        d.setScore(score(c.store, id));
        d.setSaleNum(sold(st, id, null));
        List<Good> goods = onSale(st, id);
        List<ServiceListResponseParam> shown = new ArrayList<>();
        for (Good gd : goods.subList(0, Math.min(3, goods.size()))) {
            shown.add(gd.g);
        }
        d.setGoodsNum(goods.size());
        d.setGoodsList(shown);
        List<String> imgs = new ArrayList<>();
        for (AlbumResponseParam a : sh.album) {
            imgs.add(a.getImgUrl());
        }
        d.setImgList(imgs);
        List<CommentListResponseParam> comments = new ArrayList<>();
        for (Store.Comment cm : c.store.comments) {
            if (cm.type.equals("2") && cm.objectId.equals(id) && comments.size() < 3) {
                CommentListResponseParam item = c.person(c.store.members.get(cm.memberId), CommentListResponseParam.class);
                item.setRecordId(cm.recordId);
                item.setContent(cm.content);
                item.setScore(cm.score);
                item.setImgList(cm.imgList);
                item.setCreateDate(cm.createDate);
                comments.add(item);
            }
        }
        d.setCommentList(comments);
        Store.Member me = c.store.current();
        Collect col = me == null ? null : collect(st, me.id(), id);
        d.setIsCollection(col == null ? 0 : 1);
        d.setCollectsId(col == null ? null : col.collectsId);
        return d;
    }

    /** An order as the app shows it: whether the buyer reviewed it, and the buyer's name. */
    private static OrderListResponseParam view(ApiServer.Call c, Order o) {
        OrderListResponseParam v = JSON.parseObject(JSON.toJSONString(o.o), OrderListResponseParam.class);
        boolean reviewed = false;
        for (Store.Comment cm : c.store.comments) {
            reviewed |= cm.type.equals("2") && o.o.getOrderId().equals(cm.orderId);
        }
        v.setIsComment(reviewed ? "1" : "0");
        v.setMemberName(c.store.members.get(o.memberId).u.getNickName());
        return v;
    }
}
