// Stand-in for the app's backend: VIP products and info, pay orders and their status (a billing stand-in: no payment is ever confirmed, so orders stay unpaid).
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayApi {
    static final int ORDER_ERROR = 58000005, PENDING = 0;

    /** One order; status stays PENDING because no payment provider here ever confirms one. */
    static final class Order {
        String id, itemName;
        long uid;
        int itemId, payChannel, sourceType, status = PENDING;
        double amount;
        boolean reported;
        List<Object> goods;
    }

    /** The VIP products (sourceType 0) with the channels each takes. */
    static final List<Map<String, Object>> PRODUCTS = List.of(
            Call.map("itemId", 101, "itemName", "Monthly VIP", "itemPrice", 30.0, "firstBuyPrice", 9.9,
                    "postscript", "9.9 the first month, then 30 a month", "remark", "",
                    "itemPays", List.of(Call.map("payChannel", 2, "isDefaultPayMethod", true), Call.map("payChannel", 1, "isDefaultPayMethod", false))),
            Call.map("itemId", 102, "itemName", "Yearly VIP", "itemPrice", 198.0, "firstBuyPrice", 0.0,
                    "postscript", "", "remark", "",
                    "itemPays", List.of(Call.map("payChannel", 1, "isDefaultPayMethod", true), Call.map("payChannel", 2, "isDefaultPayMethod", false))));

    private PayApi() {
    }

    static void register() {
        Backend.route("gw/aigc-account-center/prime/item/info", c -> Call.ok(PRODUCTS));
        Backend.route("gw/aigc-account-center/prime/user/info", c -> {
            State.User u = c.user();
            if (u == null) return Call.fail(401, "not logged in");
            boolean vip = Backend.state.payOrders.values().stream().anyMatch(o -> o.uid == u.uid && o.sourceType == 0 && o.status == 1);
            return Call.ok(Call.map("autoRenewal", 0, "expireTime", "", "payChannel", 0, "nextRenewalTime", "", "openTime", "",
                    "payChannelDesc", "", "userId", u.uid, "vipStatus", vip ? 10 : 0, "nextRenewalAmount", 0.0));
        });
        // Nothing renews automatically here, so there is no renewal to cancel.
        Backend.route("gw/aigc-account-center/prime/cancel/renew", c -> c.user() == null ? Call.fail(401, "not logged in") : Call.ok(false));
        Backend.route("gw/aigc-pay/payOrder/createPayOrder", PayApi::create);
        // The client's report that it paid; only the provider's confirmation (never given here) marks an order paid.
        Backend.route("gw/aigc-pay/payOrder/completePay", c -> {
            Order o = own(c);
            if (o == null) return Call.fail(404, "no such order");
            o.reported = true;
            return Call.ok(true);
        });
        Backend.route("gw/aigc-pay/payOrder/queryOrderStatus", c -> {
            Order o = own(c);
            return o == null ? Call.fail(404, "no such order") : Call.ok(Call.map("orderStatus", o.status, "goodsInfo", o.goods));
        });
        // Test-only: the caller's orders as stored.
        Backend.route("__test/payOrders", c -> {
            List<Object> out = new ArrayList<>();
            for (Order o : Backend.state.payOrders.values()) {
                if (o.uid == c.longParam("uid", 0)) out.add(Call.map("payOrderId", o.id, "itemId", o.itemId, "payChannel", o.payChannel,
                        "sourceType", o.sourceType, "orderStatus", o.status, "reported", o.reported));
            }
            return Call.ok(out);
        });
    }

    private static Order own(Call c) {
        State.User u = c.user();
        Order o = Backend.state.payOrders.get(String.valueOf(c.param("payOrderId")));
        return u == null || o == null || o.uid != u.uid ? null : o;
    }

    /** A VIP product, or with sourceType 1 the paid shop item that SettingsApi.cards offers; payChannel 1 Alipay, 2 WeChat Pay. */
    static Object create(Call c) {
        State.User u = c.user();
        if (u == null) return Call.fail(401, "not logged in");
        Order o = new Order();
        o.uid = u.uid;
        o.itemId = (int) c.longParam("itemId", 0);
        o.payChannel = (int) c.longParam("payChannel", 0);
        o.sourceType = (int) c.longParam("sourceType", 0);
        if (o.sourceType == 1 && o.itemId == 2) {
            o.itemName = "5 cards";
            o.amount = 6;
            o.goods = List.of(Call.map("name", "back-track card", "icon", "", "quantity", 5, "propsId", 2));
        } else {
            for (Map<String, Object> p : o.sourceType == 0 ? PRODUCTS : List.<Map<String, Object>>of()) {
                if ((int) p.get("itemId") == o.itemId) {
                    o.itemName = (String) p.get("itemName");
                    o.amount = (double) p.get("firstBuyPrice") > 0 ? (double) p.get("firstBuyPrice") : (double) p.get("itemPrice");
                    o.goods = List.of();
                }
            }
        }
        if (o.itemName == null) return Call.fail(ORDER_ERROR, "this item is not on sale");
        if (o.payChannel != 1 && o.payChannel != 2) return Call.fail(ORDER_ERROR, "unknown pay channel");
        State s = Backend.state;
        o.id = "PO" + s.nextId();
        String nonce = Long.toHexString(s.random.nextLong());
        long now = System.currentTimeMillis() / 1000;
        String payOrderStr;
        // The Alipay order string here is plain key=value pairs with no app_id, sign_type or sign,
        // whereas the Alipay SDK only takes an order string signed with the merchant's private
        // key.
        if (o.payChannel == 1) {
            payOrderStr = "out_trade_no=" + o.id + "&subject=" + o.itemName + "&total_amount=" + o.amount + "&timestamp=" + now;
        } else {
            Map<String, Object> wx = new LinkedHashMap<>(Call.map("partnerId", "stand-in", "prepayId", "wx" + o.id,
                    "nonceStr", nonce, "timestamp", String.valueOf(now)));
            // The sign is a SHA-256 of the map's toString. WeChat Pay instead signs the sorted
            // key=value pairs together with the merchant key, and the appid and package fields are
            // absent here, so the WeChat SDK would not accept these parameters.
            wx.put("sign", sha256(wx.toString()));
            payOrderStr = Backend.GSON.toJson(wx);
        }
        s.payOrders.put(o.id, o);
        return Call.ok(Call.map("payOrderId", o.id, "payOrderStr", payOrderStr));
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
