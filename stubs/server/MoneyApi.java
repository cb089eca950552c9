// Stand-in API server (see ApiServer), part 2: money. 1008 recharge choices, 1034/1047 HaiDou and
// HaiBi recharge orders, 1072 the shop's margin order, 1038 the WeChat prepay of such an order
// (payment is WeChat's or Alipay's business: nothing here marks an order paid, so balances and
// isPay stay as they are), 1065/1066 HaiDou and HaiBi ledgers, 1067 withdrawals (a member's HaiBi
// or a shop's income), 1073 the shop's reconciliation, 1074 account summary and payout accounts,
// 1075 editing them, 1078 the bank list, 1070 asking for the margin back. Also 1076, the video
// authentication (kept here to leave part 1's files as they are).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.model.request.AccentEditRequestParam;
import com.evlavik.haimi.model.request.ExitMarginRequestParam;
import com.evlavik.haimi.model.request.HaiDouListRequestParam;
import com.evlavik.haimi.model.request.MoneyConfigRequestParam;
import com.evlavik.haimi.model.request.RechargeRequestParam;
import com.evlavik.haimi.model.request.ReconciliationListRequestParam;
import com.evlavik.haimi.model.request.ShopFeeRequestParam;
import com.evlavik.haimi.model.request.VideoRequestParam;
import com.evlavik.haimi.model.request.WeChatOrderRequestParam;
import com.evlavik.haimi.model.request.WithdrawRequestParam;
import com.evlavik.haimi.model.response.AccentResponseObject;
import com.evlavik.haimi.model.response.AccentResponseParam;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.model.response.BankListResponseObject;
import com.evlavik.haimi.model.response.BankListResponseParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.HaiDouListResponseObject;
import com.evlavik.haimi.model.response.HaiDouListResponseParam;
import com.evlavik.haimi.model.response.MoneyConfigResponseObject;
import com.evlavik.haimi.model.response.MoneyConfigResponseParam;
import com.evlavik.haimi.model.response.PayOrderRequestEntity;
import com.evlavik.haimi.model.response.RechargeALiParam;
import com.evlavik.haimi.model.response.RechargeResponseObject;
import com.evlavik.haimi.model.response.RechargeResponseParam;
import com.evlavik.haimi.model.response.ReconciliationListResponseObject;
import com.evlavik.haimi.model.response.ReconciliationListResponseParam;
import com.evlavik.haimi.model.response.ShopFeeALiParam;
import com.evlavik.haimi.model.response.ShopFeeResponseObject;
import com.evlavik.haimi.model.response.ShopFeeResponseParam;
import com.evlavik.haimi.model.response.WeChatOrderResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static server.ApiServer.check;
import static server.ApiServer.empty;

/**
 * Unlike a live payment backend, no endpoint here calls WeChat or Alipay: the prepay fields and
 * the order string are put together locally from data.json's payment settings, so the payment SDKs
 * cannot complete a payment with them.
 */
class MoneyApi {

    private static final String[] ACCOUNTS = {"银行卡", "支付宝", "微信"};

    static void register() {
        ApiServer.register(1008, c -> {
            int type = c.param(MoneyConfigRequestParam.class).getType();
            JSONArray configs = c.store.data.getJSONObject("moneyConfigs").getJSONArray(String.valueOf(type));
            MoneyConfigResponseObject r = new MoneyConfigResponseObject();
            r.setRecordList(configs == null ? new ArrayList<>() : configs.toJavaList(MoneyConfigResponseParam.class));
            return r;
        });
        ApiServer.register(1034, c -> recharge(c, true));
        ApiServer.register(1047, c -> recharge(c, false));
        ApiServer.register(1072, c -> {
            ShopFeeRequestParam p = c.param(ShopFeeRequestParam.class);
            ShopApi.Shop sh = ShopApi.myShop(c, p.getShopId());
            check(sh.d.getIsPay() != 1, "您已缴纳保证金");
            float fee = Float.parseFloat(c.store.data.getJSONObject("dataIndex").getString("SHOP_ADD_FEE"));
            ShopApi.PayOrder po = payOrder(c, "shopFee", fee, fee, p.getPayType());
            po.shopId = sh.d.getShopId();
            ShopFeeResponseParam record = new ShopFeeResponseParam();
            record.setOrderId(po.orderId);
            ShopFeeALiParam ali = new ShopFeeALiParam();
            ali.setParamStr(alipay(c, po, "嗨迷商家保证金"));
            ShopFeeResponseObject r = new ShopFeeResponseObject();
            r.setRecord(record);
            r.setParam(ali);
            return r;
        });
        ApiServer.register(1038, c -> {
            WeChatOrderRequestParam p = c.param(WeChatOrderRequestParam.class);
            Store.Member me = c.me();
            ShopApi.PayOrder po = null;
            for (ShopApi.PayOrder each : ShopApi.state(c.store).payOrders) {
                if (each.orderId.equals(p.getOrderId()) && each.memberId.equals(me.id())) {
                    po = each;
                }
            }
            check(po != null, "订单不存在");
            // type: "0" HaiBi, "1" HaiDou, "2" the shop's margin
            String kind = "2".equals(p.getType()) ? "shopFee" : "1".equals(p.getType()) ? "bean" : "gold";
            check(po.kind.equals(kind), "订单类型不符");
            check(!po.paid, "该订单已支付");
            JSONObject pay = c.store.data.getJSONObject("payment");
            PayOrderRequestEntity e = new PayOrderRequestEntity();
            e.setAppid(pay.getString("wxAppId"));
            e.setPartnerid(pay.getString("wxPartnerId"));
            // WeChat issues the prepayid through its unified order API, but this stub builds it
            // from the order's date digits and its id, so WeChat holds no matching prepay order.
            e.setPrepayid("wx" + po.createDate.replaceAll("\\D", "") + po.orderId);
            e.setNoncestr(UUID.randomUUID().toString().replace("-", ""));
            e.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
            e.setPackageStr("Sign=WXPay");
            // WeChat Pay's app signature appends the merchant API key as "&key=" to this sorted
            // string before the MD5 step, but this stub hashes the string without any key.
            e.setSign(md5("appid=" + e.getAppid() + "&noncestr=" + e.getNoncestr() + "&package=" + e.getPackageStr()
                    + "&partnerid=" + e.getPartnerid() + "&prepayid=" + e.getPrepayid() + "&timestamp=" + e.getTimestamp()));
            WeChatOrderResponseParam data = new WeChatOrderResponseParam();
            data.setParam(e);
            WeChatOrderResponseObject r = new WeChatOrderResponseObject();
            r.setData(data);
            return r;
        });
        ApiServer.register(1065, c -> ledger(c, true));
        ApiServer.register(1066, c -> ledger(c, false));
        ApiServer.register(1067, c -> {
            WithdrawRequestParam p = c.param(WithdrawRequestParam.class);
            Store.Member me = c.me();
            int amount = p.getIntegralNum();
            check(amount >= 100 && amount % 100 == 0, "请输入100的倍数");
            check(p.getType() >= 0 && p.getType() < ACCOUNTS.length && account(c, me, p.getType()) != null, "请选择提现账户");
            String to = "提现到" + ACCOUNTS[p.getType()];
            if ("1".equals(p.getRole())) {
                ShopApi.Shop sh = ShopApi.myShop(c, null);
                float fee = fee(c, amount, "SHOP_WITHDRAW_FEE_RATE");
                check(amount + fee <= sh.income, "您的提现金额不足");
                ShopApi.State st = ShopApi.state(c.store);
                sh.income -= amount + fee;
                ShopApi.entry(st, sh, 0, amount, to);
                if (fee > 0) {
                    ShopApi.entry(st, sh, 0, fee, "提现手续费");
                }
            } else {
                float fee = fee(c, amount, "MEMBER_WITHDRAW_RATE");
                check(amount + fee <= me.u.getGold(), "您的提现金额不足");
                c.store.money(me, false, 0, amount, to);
                if (fee > 0) {
                    c.store.money(me, false, 0, fee, "提现手续费");
                }
            }
            return new BaseResponseObject();
        });
        ApiServer.register(1073, c -> {
            ReconciliationListRequestParam p = c.param(ReconciliationListRequestParam.class);
            ShopApi.Shop sh = ShopApi.myShop(c, null);
            List<ReconciliationListResponseParam> list = new ArrayList<>();
            for (ShopApi.Entry e : ShopApi.state(c.store).entries) {
                if (e.shopId.equals(sh.d.getShopId()) && within(e.createDate, p.getType(), p.getMonth(), p.getStartDate(), p.getEndDate())) {
                    ReconciliationListResponseParam item = new ReconciliationListResponseParam();
                    item.setNotes(e.notes);
                    item.setType(e.type);
                    item.setGold(e.gold);
                    item.setCreateDate(e.createDate);
                    list.add(item);
                }
            }
            ReconciliationListResponseObject r = c.list(new ReconciliationListResponseObject(), list);
            r.setTotalIncome(sh.income);
            return r;
        });
        ApiServer.register(1074, c -> {
            Store.Member me = c.me();
            AccentResponseParam record = new AccentResponseParam();
            int friends = 0;
            for (Store.Member m : c.store.members.values()) {
                friends += c.store.isFriend(me.id(), m.id()) ? 1 : 0;
            }
            record.setFriendNum(friends);
            record.setNoticeNum(me.messages.size());
            ShopApi.State st = ShopApi.state(c.store);
            ShopApi.Shop sh = me.u.getShopId() == null ? null : st.shops.get(me.u.getShopId());
            if (sh != null && me.id().equals(sh.owner)) {
                String month = Store.now().substring(0, 7);
                int sales = 0;
                float income = 0;
                for (ShopApi.Order o : st.orders) {
                    if (o.o.getShopId().equals(sh.d.getShopId()) && o.doneDate != null && o.doneDate.startsWith(month)) {
                        sales++;
                        income += o.o.getGold();
                    }
                }
                record.setTotalIncome(sh.income);
                record.setMonthSale(sales);
                record.setMonthIncome(income);
            }
            BankInfo bank = st.accounts.get(me.id());
            record.setBankInfo(bank == null ? new BankInfo() : bank);
            AccentResponseObject r = new AccentResponseObject();
            r.setRecord(record);
            return r;
        });
        ApiServer.register(1075, c -> {
            AccentEditRequestParam p = c.param(AccentEditRequestParam.class);
            Store.Member me = c.me();
            String[] bank = {p.getBankName(), p.getBankAddr(), p.getBankNo(), p.getAccountName()};
            int filled = 0;
            for (String f : bank) {
                filled += empty(f) ? 0 : 1;
            }
            check(filled > 0 || !empty(p.getAlipay()) || !empty(p.getWeixin()), "请至少输入一项账户信息");
            check(filled == 0 || filled == bank.length, "请将银行信息输入完整");
            check(empty(p.getBankNo()) || p.getBankNo().trim().matches("\\d{12,19}"), "请输入正确的银行卡号");
            BankInfo info = new BankInfo();
            info.setBankName(trim(p.getBankName()));
            info.setBankAddr(trim(p.getBankAddr()));
            info.setBankNo(trim(p.getBankNo()));
            info.setAccountName(trim(p.getAccountName()));
            info.setAlipay(trim(p.getAlipay()));
            info.setWeixin(trim(p.getWeixin()));
            ShopApi.state(c.store).accounts.put(me.id(), info);
            return new BaseResponseObject();
        });
        ApiServer.register(1078, c -> {
            List<BankListResponseParam> list = new ArrayList<>();
            for (Object name : c.store.data.getJSONArray("banks")) {
                BankListResponseParam b = new BankListResponseParam();
                b.setName(String.valueOf(name));
                list.add(b);
            }
            BankListResponseObject r = new BankListResponseObject();
            r.setRecordList(list);
            return r;
        });
        ApiServer.register(1070, c -> {
            ExitMarginRequestParam p = c.param(ExitMarginRequestParam.class);
            Store.Member me = c.me();
            ShopApi.Shop sh = ShopApi.myShop(c, p.getShopId());
            check(sh.d.getIsPay() == 1, "您尚未缴纳保证金");
            check(sh.d.getShopState() != 5, "正在审核您的保证金退回申请，请耐心等待");
            int type = empty(p.getType()) ? -1 : Integer.parseInt(p.getType().trim());
            check(type >= 0 && type < ACCOUNTS.length && account(c, me, type) != null, "请选择退回账户");
            check(!empty(p.getReason()), "请输入申请理由");
            // asked, not yet refunded: the margin stays paid (isPay 1) until the refund is made
            sh.d.setShopState(5);
            sh.exitReason = p.getReason().trim() + "（退回到" + ACCOUNTS[type] + "）";
            ShopApi.sync(c.store, sh);
            return new BaseResponseObject();
        });
        ApiServer.register(1076, c -> {
            VideoRequestParam p = c.param(VideoRequestParam.class);
            Store.Member me = c.me();
            check(empty(p.getMemberId()) || p.getMemberId().equals(me.id()), "不能修改他人的资料");
            check(!empty(p.getVideoUrl()), "请先录制视频");
            me.u.setVideoUrl(p.getVideoUrl());
            me.u.setIsVideo(1); // under review
            return new BaseResponseObject();
        });
    }

    /** 1034 (HaiDou) and 1047 (HaiBi): an unpaid order for one of the recharge choices. */
    private static RechargeResponseObject recharge(ApiServer.Call c, boolean bean) {
        RechargeRequestParam p = c.param(RechargeRequestParam.class);
        c.me();
        JSONObject choice = null;
        for (Object o : c.store.data.getJSONObject("moneyConfigs").getJSONArray(bean ? "0" : "1")) {
            if (((JSONObject) o).getString("recordId").equals(p.getGoldId())) {
                choice = (JSONObject) o;
            }
        }
        check(choice != null, "请选择充值项");
        float amount = choice.getFloatValue("gold") + choice.getFloatValue("giveGold");
        ShopApi.PayOrder po = payOrder(c, bean ? "bean" : "gold", amount, choice.getFloatValue("price"), p.getPayType());
        RechargeResponseParam record = new RechargeResponseParam();
        record.setOrderId(po.orderId);
        RechargeALiParam ali = new RechargeALiParam();
        ali.setParamStr(alipay(c, po, (bean ? "嗨豆" : "嗨币") + "充值" + (int) amount));
        RechargeResponseObject r = new RechargeResponseObject();
        r.setRecord(record);
        r.setParam(ali);
        return r;
    }

    private static ShopApi.PayOrder payOrder(ApiServer.Call c, String kind, float amount, float price, int payType) {
        ShopApi.PayOrder po = new ShopApi.PayOrder();
        po.orderId = c.store.id();
        po.memberId = c.me().id();
        po.kind = kind;
        po.amount = amount;
        po.price = price;
        po.payType = payType;
        po.createDate = Store.now();
        ShopApi.state(c.store).payOrders.add(po);
        return po;
    }

    /** The order string the Alipay SDK takes (unsigned: this server holds no merchant key). */
    private static String alipay(ApiServer.Call c, ShopApi.PayOrder po, String subject) {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", po.orderId);
        biz.put("total_amount", String.format(Locale.ROOT, "%.2f", po.price));
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        try {
            return "app_id=" + c.store.data.getJSONObject("payment").getString("alipayAppId")
                    + "&biz_content=" + URLEncoder.encode(biz.toJSONString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(po.createDate, "UTF-8") + "&version=1.0";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1065 (HaiDou) and 1066 (HaiBi): the caller's ledger, newest first, within the chosen dates. */
    private static HaiDouListResponseObject ledger(ApiServer.Call c, boolean bean) {
        HaiDouListRequestParam p = c.param(HaiDouListRequestParam.class);
        String me = c.me().id();
        List<HaiDouListResponseParam> list = new ArrayList<>();
        for (Store.Ledger l : c.store.ledger) {
            if (l.memberId.equals(me) && l.bean == bean && within(l.createDate, p.getType(), p.getMonth(), p.getStartDate(), p.getEndDate())) {
                HaiDouListResponseParam item = new HaiDouListResponseParam();
                item.setNotes(l.notes);
                item.setType(l.type);
                item.setGold(l.amount);
                item.setCreateDate(l.createDate);
                list.add(item);
            }
        }
        return c.list(new HaiDouListResponseObject(), list);
    }

    /** ChooseDateActivity's filter: type "0" one month (yyyy-MM), "1" days from..to (yyyy-MM-dd), else all. */
    private static boolean within(String createDate, String type, String month, String start, String end) {
        String day = createDate.substring(0, 10);
        if ("0".equals(type) && !empty(month)) {
            return day.startsWith(month.trim());
        }
        if ("1".equals(type)) {
            return (empty(start) || day.compareTo(start.trim()) >= 0) && (empty(end) || day.compareTo(end.trim()) <= 0);
        }
        return true;
    }

    /** The member's payout account of a type (0 bank card, 1 Alipay, 2 WeChat), or null when not set. */
    private static String account(ApiServer.Call c, Store.Member m, int type) {
        BankInfo b = ShopApi.state(c.store).accounts.get(m.id());
        String a = b == null ? null : type == 0 ? b.getBankNo() : type == 1 ? b.getAlipay() : b.getWeixin();
        return empty(a) ? null : a;
    }

    private static float fee(ApiServer.Call c, int amount, String rateKey) {
        String rate = c.store.data.getJSONObject("dataIndex").getString(rateKey);
        return Math.round(amount * (rate == null ? 0 : Float.parseFloat(rate)) * 100) / 100f;
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
