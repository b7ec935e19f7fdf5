// Stand-in for the app's backend, which cannot be had here: payment collection of delivered orders.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The gathering paths (order/gathering, order/noGathering) and the payment state of each order.
 * An order number is a receiver's subTaskId or a pickup's addressId, or several joined by commas;
 * each must belong to the caller's missions. Pay type 9 (cash) is paid at once, and so is 8 (the
 * customer's pay code scanned into authCode, charged by the gateway's stand-in); 6 (WeChat) opens a
 * WeChat pay order, answered with its APP pay parameters, that stays pending until
 * {@link #confirmWxPay} (the gateway's notice); no-pay closes the order unpaid. Amounts in cents.
 */
public final class PayApi {

    /** The order is already paid. */
    public static final String ALREADY_PAID = "40005";
    /** APP id and merchant id of the WeChat pay orders (the app's placeholder id). */
    static final String WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    static final String WX_MCH_ID = "1900000109";
    private static final String WX_KEY = "standin-wxpay-sign-key";

    /** One order's collection. State: CASH, SCAN (scanned code), WXPAY (order pending), WEIXIN (paid), NONE. */
    static final class Payment {
        String orderNo;
        String state;
        int payType;
        long amount;
        String authCode;
        String prepayId;
        Long payTime;
    }

    private final Backend b;
    /** Collections by single order id. */
    private final Map<String, Payment> payments = new LinkedHashMap<>();

    PayApi(Backend backend) {
        this.b = backend;
    }

    /** The paths this class answers, for the Api's table. */
    Map<String, Api.Route> routes() {
        Map<String, Api.Route> r = new LinkedHashMap<>();
        r.put("order/gathering", new Api.Route(true, this::gathering));
        r.put("order/noGathering", new Api.Route(true, this::noGathering));
        return r;
    }

    // ---- state a test sets up or checks --------------------------------------------------------

    /** An order id's collection as JSON (state, payType, amount, authCode, prepayId, payTime), or null. */
    public JsonObject payment(String orderId) {
        synchronized (b) {
            Payment p = payments.get(orderId);
            return p == null ? null : Backend.GSON.toJsonTree(p).getAsJsonObject();
        }
    }

    /** Prepay ids of WeChat pay orders not yet paid, oldest first. */
    public List<String> pendingWxPays() {
        synchronized (b) {
            List<String> ids = new ArrayList<>();
            for (Payment p : payments.values()) {
                if ("WXPAY".equals(p.state) && !ids.contains(p.prepayId)) {
                    ids.add(p.prepayId);
                }
            }
            return ids;
        }
    }

    /** Marks a pending WeChat pay order paid (the gateway's notice); false when there is none. */
    public boolean confirmWxPay(String prepayId) {
        synchronized (b) {
            boolean found = false;
            long now = System.currentTimeMillis();
            for (Payment p : payments.values()) {
                if ("WXPAY".equals(p.state) && p.prepayId.equals(prepayId)) {
                    p.state = "WEIXIN";
                    p.payTime = now;
                    found = true;
                }
            }
            return found;
        }
    }

    // ---- handlers -------------------------------------------------------------------------------

    private Object gathering(Api.Call c) throws Model.Failure {
        List<String> ids = orderIds(c);
        Double amount = c.num("amount");
        Double payType = c.num("payType");
        if (amount == null || amount <= 0 || amount != Math.floor(amount)) {
            throw new Model.Failure(Backend.BAD_REQUEST, "收款金额错误");
        }
        if (payType == null || (payType != 9 && payType != 8 && payType != 6)) {
            throw new Model.Failure(Backend.BAD_REQUEST, "不支持的收款方式");
        }
        String authCode = c.str("authCode");
        if (payType == 8 && (authCode == null || authCode.trim().isEmpty())) {
            throw new Model.Failure(Backend.BAD_REQUEST, "付款码不能为空");
        }
        String prepayId = payType == 6 ? "wx" + UUID.randomUUID().toString().replace("-", "") : null;
        for (String id : ids) {
            Payment p = record(c, id, payType == 9 ? "CASH" : payType == 8 ? "SCAN" : "WXPAY",
                    payType.intValue(), amount.longValue());
            p.authCode = payType == 8 ? authCode.trim() : null;
            p.prepayId = prepayId;
            p.payTime = prepayId == null ? System.currentTimeMillis() : null;
        }
        if (prepayId == null) {
            return null;
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + WX_MCH_ID + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + WX_KEY);
        return Api.obj("appid", WX_APP_ID, "partnerid", WX_MCH_ID, "prepayid", prepayId,
                "noncestr", nonce, "timestamp", timestamp, "sign", sign);
    }

    private Object noGathering(Api.Call c) throws Model.Failure {
        List<String> ids = orderIds(c);
        Double amount = c.num("receivableAmount");
        for (String id : ids) {
            record(c, id, "NONE", 0, amount == null ? 0L : amount.longValue());
        }
        return null;
    }

    /** The single ids of the order number, each checked to be the caller's and not paid. */
    private List<String> orderIds(Api.Call c) throws Model.Failure {
        List<String> ids = new ArrayList<>();
        for (String id : c.need("orderNo", "订单号").split(",")) {
            id = id.trim();
            if (id.isEmpty() || !owns(c.account, id)) {
                throw new Model.Failure(Backend.NOT_FOUND, "订单不存在: " + id);
            }
            Payment p = payments.get(id);
            if (p != null && p.payTime != null) {
                throw new Model.Failure(ALREADY_PAID, "该订单已收款");
            }
            ids.add(id);
        }
        return ids;
    }

    private Payment record(Api.Call c, String id, String state, int payType, long amount) {
        Payment p = new Payment();
        p.orderNo = c.str("orderNo");
        p.state = state;
        p.payType = payType;
        p.amount = amount;
        payments.put(id, p);
        return p;
    }

    /** Whether a stop of one of the account's missions has the id as subTaskId or addressId. */
    private static boolean owns(Model.Account a, String id) {
        for (Model.Mission m : Delivery.missions(a)) {
            List<Stop> stops = new ArrayList<>(m.receivers);
            stops.add(m.sender);
            for (Stop s : stops) {
                if (id.equals(String.valueOf(s.subTaskId)) || id.equals(String.valueOf(s.addressId))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
