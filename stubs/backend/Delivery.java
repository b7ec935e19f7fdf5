// Stand-in for the app's backend, which cannot be had here: the delivery flow of in-progress tasks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The delivery paths: the tab lists of tasks, a task's detail, pick-up (whole task, or package by
 * package for an SCM task), the BD of a receiver, sign-off as delivered or not delivered, the
 * sign-off record, and a receiver's receipt. Tasks are the account's current mission, its
 * in-progress tasks and its finished missions. Status: 1 and 2 wait to be picked, 3 delivering,
 * 4 finished, 5 given up. A task with goods is an SCM task ("TUBOBO_SCM"): it is picked by
 * picking each package, and its receivers are paid by receipt. When every receiver is signed off
 * the task finishes and its fee is paid into the balance. Money is in cents.
 */
public final class Delivery {

    /** No goods (sorting records) for the receipt. */
    public static final String NO_GOODS = "40007";
    /** Reasons of a failed delivery by reasonType, from 1 (as the app's list). */
    static final String[] REASONS = {"收货人联系不上", "收货人拒收", "收货地址错误", "收货人要求改期配送", "其他原因"};
    static final String SCM = "TUBOBO_SCM";
    private static final int PAGE = 10;

    /** A receiver's charges, BD and sign-off. */
    static final class Drop {
        /** Cents to collect on delivery (plain receivers). */
        long collect;
        long express;
        long discount;
        String bdName;
        String bdPhone;
        String customerGrade;
        /** 0 not signed off, 1 delivered, 2 not delivered. */
        int status;
        int reasonType;
        String remark;
        Long time;
        final List<String> photos = new ArrayList<>();
    }

    /** One package of an SCM task, for one receiver; its operations as the app's Operator. */
    static final class Goods {
        int id;
        long subTaskId;
        String packageNo;
        String commodityName;
        String unit;
        long price;
        int num;
        boolean picked;
        final List<JsonObject> ops = new ArrayList<>();
    }

    private final Backend b;
    private final Map<Long, Drop> drops = new LinkedHashMap<>();
    private final List<Goods> goods = new ArrayList<>();

    Delivery(Backend backend) {
        this.b = backend;
    }

    /** The paths this class answers, for the Api's table. */
    Map<String, Api.Route> routes() {
        Map<String, Api.Route> r = new LinkedHashMap<>();
        r.put("task/processing/detail", new Api.Route(true, this::detail));
        r.put("task/tabList", new Api.Route(true, this::tabList));
        r.put("task/pick", new Api.Route(true, this::pick));
        r.put("task/checkFullPick", new Api.Route(true, this::checkFullPick));
        r.put("task/bdInfo", new Api.Route(true, this::bdInfo));
        r.put("task/deliver", new Api.Route(true, c -> signOff(c, 1)));
        r.put("task/notDeliver", new Api.Route(true, c -> signOff(c, 2)));
        r.put("task/deliverInfo", new Api.Route(true, this::deliverInfo));
        r.put("order/receiptDetail", new Api.Route(true, this::receipt));
        r.put("order/commodityDetail", new Api.Route(true, this::commodity));
        r.put("order/pickCommodity", new Api.Route(true, this::pickCommodity));
        r.put("order/checkPick", new Api.Route(true, this::checkPick));
        return r;
    }

    // ---- state a test sets up or checks --------------------------------------------------------

    /** Gives the rider an in-progress task waiting to be picked; returns its task number. */
    public String addTask(String phone, long feeCents, Stop sender, Stop... receivers) {
        synchronized (b) {
            Model.Mission m = b.newMission(feeCents, System.currentTimeMillis(), sender, receivers);
            m.taskStatus = 2;
            b.account(phone).tasks.add(m);
            return m.taskNo;
        }
    }

    /** The subTaskIds of a task's receivers, in route order. */
    public List<Long> receiverIds(String taskNo) {
        synchronized (b) {
            List<Long> ids = new ArrayList<>();
            for (Stop s : mission(taskNo).receivers) {
                ids.add(s.subTaskId);
            }
            return ids;
        }
    }

    /** Sets the cents a plain receiver pays on delivery. */
    public void setCollect(long subTaskId, long cents) {
        synchronized (b) {
            drop(subTaskId).collect = cents;
        }
    }

    /** Sets a receiver's receipt freight and discount (cents). */
    public void setReceiptFees(long subTaskId, long express, long discount) {
        synchronized (b) {
            Drop d = drop(subTaskId);
            d.express = express;
            d.discount = discount;
        }
    }

    /** Sets the BD who serves a receiver, and the customer's grade ("1" = key customer). */
    public void setBd(long subTaskId, String name, String phone, String customerGrade) {
        synchronized (b) {
            Drop d = drop(subTaskId);
            d.bdName = name;
            d.bdPhone = phone;
            d.customerGrade = customerGrade;
        }
    }

    /**
     * Adds a package of goods for a receiver of a task, which makes the task an SCM task; the
     * price is per unit in cents.
     */
    public void addGoods(String taskNo, long subTaskId, String packageNo, String name, String unit,
            long priceCents, int num) {
        synchronized (b) {
            if (receiver(mission(taskNo), subTaskId) == null) {
                throw new IllegalArgumentException("no receiver " + subTaskId + " in " + taskNo);
            }
            Goods g = new Goods();
            g.id = goods.size() + 1;
            g.subTaskId = subTaskId;
            g.packageNo = packageNo;
            g.commodityName = name;
            g.unit = unit;
            g.price = priceCents;
            g.num = num;
            goods.add(g);
        }
    }

    /** A receiver's charges, BD and sign-off as JSON (status, reasonType, remark, photos...). */
    public JsonObject drop(String subTaskId) {
        synchronized (b) {
            return Backend.GSON.toJsonTree(drop(Long.parseLong(subTaskId))).getAsJsonObject();
        }
    }

    /** Whether a package is picked. */
    public boolean isPicked(String packageNo) {
        synchronized (b) {
            for (Goods g : goods) {
                if (g.packageNo.equals(packageNo)) {
                    return g.picked;
                }
            }
            throw new IllegalArgumentException("no package " + packageNo);
        }
    }

    // ---- handlers -------------------------------------------------------------------------------

    /** A task as MissionDetailResponse, with senderInfoList and each receiver's charge and status. */
    private Object detail(Api.Call c) throws Model.Failure {
        Model.Mission m = own(c.account, c.need("taskNo", "任务号"));
        JsonArray receivers = new JsonArray();
        for (Stop s : m.receivers) {
            long due = isScm(m) ? receiptTotal(m, s.subTaskId) : drop(s.subTaskId).collect;
            JsonObject r = Backend.GSON.toJsonTree(s).getAsJsonObject();
            r.addProperty("needPay", due > 0);
            r.addProperty("exceptPayment", due);
            r.addProperty("type", 0);
            r.addProperty("receiverStatus", drop(s.subTaskId).status);
            if (isScm(m)) {
                r.addProperty("source", SCM);
            }
            receivers.add(r);
        }
        List<Stop> senders = new ArrayList<>();
        senders.add(m.sender);
        return Api.obj("taskInfo", Api.obj("taskNo", m.taskNo, "dispatchOrderTime", m.dispatchOrderTime,
                        "taskStatus", m.taskStatus, "drivingTime", m.drivingTime, "pickTime", m.pickTime,
                        "finishTime", m.finishTime, "source", isScm(m) ? SCM : null),
                "senderInfo", m.sender, "senderInfoList", senders, "receiverInfoList", receivers);
    }

    /**
     * One page (10, from 1) of the tasks of a tab: type 2 waiting to be picked, 3 delivering,
     * 4 finished or given up. The delivering tab asks to record the location while it has tasks;
     * lastActionTime is the latest pick or sign-off among the tab's tasks (0 for none).
     */
    private Object tabList(Api.Call c) throws Model.Failure {
        int type = (int) id(c.num("type"));
        int pageNo = (int) Math.max(1, id(c.num("pageNo")));
        List<Model.Mission> tab = new ArrayList<>();
        for (Model.Mission m : missions(c.account)) {
            int s = m.taskStatus;
            if (type == 2 ? s <= 2 : type == 3 ? s == 3 : type == 4 && s >= 4) {
                tab.add(m);
            }
        }
        long last = 0;
        JsonArray list = new JsonArray();
        for (int i = 0; i < tab.size(); i++) {
            Model.Mission m = tab.get(i);
            last = Math.max(last, m.pickTime == null ? 0 : m.pickTime);
            JsonArray receivers = new JsonArray();
            for (Stop s : m.receivers) {
                Drop d = drop(s.subTaskId);
                last = Math.max(last, d.time == null ? 0 : d.time);
                receivers.add(Api.obj("addressName", s.addressName, "serialNumber", s.serialNumber,
                        "signStatus", d.status, "distributeStatus", m.taskStatus == 5 ? 4 : 0));
            }
            if (i >= (pageNo - 1) * PAGE && i < pageNo * PAGE) {
                JsonArray senders = new JsonArray();
                senders.add(Api.obj("addressName", m.sender.addressName));
                list.add(Api.obj("taskNo", m.taskNo, "taskStatus", m.taskStatus,
                        "source", isScm(m) ? SCM : null, "senderList", senders, "receiverList", receivers));
            }
        }
        return Api.obj("total", tab.size(), "list", list, "lastActionTime", last,
                "needRecordLocation", type == 3 && !tab.isEmpty());
    }

    /** Picks up a task waiting to be picked; an SCM task only once all its packages are picked. */
    private Object pick(Api.Call c) throws Model.Failure {
        Model.Mission m = own(c.account, c.need("taskNo", "任务号"));
        if (m.taskStatus >= 3) {
            throw new Model.Failure(Backend.OUT_OF_ORDER, "任务已揽货");
        }
        if (!unpicked(m).isEmpty()) {
            throw new Model.Failure(Backend.OUT_OF_ORDER, "还有商品未揽货");
        }
        picked(m);
        return null;
    }

    private Object checkFullPick(Api.Call c) throws Model.Failure {
        Model.Mission m = own(c.account, c.need("taskNo", "任务号"));
        JsonArray list = new JsonArray();
        for (Goods g : unpicked(m)) {
            list.add(Api.obj("commodityName", g.commodityName, "receiver", receiver(m, g.subTaskId).userName));
        }
        return Api.obj("pickFinished", list.size() == 0, "list", list);
    }

    /** The BD of a receiver (addressId = its subTaskId); empty when none is set. */
    private Object bdInfo(Api.Call c) throws Model.Failure {
        long id = id(c.num("addressId"));
        find(c.account, id);
        Drop d = drop(id);
        return Api.obj("bdName", d.bdName, "bdPhone", d.bdPhone, "customerGrade", d.customerGrade);
    }

    /**
     * Signs off the receivers named in addressId (one subTaskId, or several joined by commas) of
     * a picked task: 1 delivered, 2 not delivered (reasonType 1 to 5 required).
     */
    private Object signOff(Api.Call c, int status) throws Model.Failure {
        Model.Mission m = own(c.account, c.need("taskNo", "任务号"));
        int reason = (int) id(c.num("reasonType"));
        if (status == 2 && (reason < 1 || reason > REASONS.length)) {
            throw new Model.Failure(Backend.BAD_REQUEST, "请选择未送达原因");
        }
        if (m.taskStatus != 3) {
            throw new Model.Failure(Backend.OUT_OF_ORDER, m.taskStatus < 3 ? "请先揽货" : "任务已结束");
        }
        List<Stop> stops = new ArrayList<>();
        for (String id : c.need("addressId", "地址").split(",")) {
            Stop s = receiver(m, parseId(id));
            if (s == null) {
                throw new Model.Failure(Backend.NOT_FOUND, "地址不存在: " + id.trim());
            }
            if (drop(s.subTaskId).status != 0) {
                throw new Model.Failure(Backend.OUT_OF_ORDER, "已签收: " + id.trim());
            }
            stops.add(s);
        }
        List<String> photos = new ArrayList<>();
        JsonElement list = c.body.get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("url")) {
                    photos.add(e.getAsJsonObject().get("url").getAsString());
                }
            }
        }
        long now = System.currentTimeMillis();
        for (Stop s : stops) {
            Drop d = drop(s.subTaskId);
            d.status = status;
            d.reasonType = status == 2 ? reason : 0;
            d.remark = c.str("remark");
            d.time = now;
            d.photos.addAll(photos);
            if (!s.hasArrived) {
                s.hasArrived = true;
                s.arriveTime = now;
            }
            s.hasLeft = true;
            s.leaveTime = now;
            for (Goods g : goods) {
                if (g.subTaskId == s.subTaskId) {
                    g.ops.add(op(c.account, now, status == 1 ? 2 : 3));
                }
            }
        }
        finishIfDone(c.account, m, now);
        return null;
    }

    /** The sign-off of a receiver: photos, remark, reason and what was collected. */
    private Object deliverInfo(Api.Call c) throws Model.Failure {
        Model.Mission m = own(c.account, c.need("taskNo", "任务号"));
        long id = id(c.num("addressId"));
        if (receiver(m, id) == null) {
            throw new Model.Failure(Backend.NOT_FOUND, "地址不存在");
        }
        Drop d = drop(id);
        if (d.status == 0) {
            throw new Model.Failure(Backend.NOT_FOUND, "尚未签收");
        }
        long due = isScm(m) ? receiptTotal(m, id) : d.collect;
        JsonObject p = b.pay.payment(String.valueOf(id));
        String state = p == null ? null : p.get("state").getAsString();
        boolean paid = "CASH".equals(state) || "SCAN".equals(state);
        JsonArray photos = new JsonArray();
        for (String url : d.photos) {
            photos.add(Api.obj("url", url));
        }
        return Api.obj("deliveredOrNot", d.status, "remark", d.remark,
                "reason", d.reasonType > 0 ? REASONS[d.reasonType - 1] : null, "list", photos,
                "needPay", due > 0, "exceptPaymentStr", money(due),
                "actualPaymentStr", money(paid ? p.get("amount").getAsLong() : 0),
                "payWayStr", "CASH".equals(state) ? "现金" : "SCAN".equals(state) ? "扫码支付"
                        : "WXPAY".equals(state) ? "待支付" : "未收款",
                "source", isScm(m) ? SCM : null);
    }

    /**
     * The receipt of a receiver (taskId = its subTaskId): the orders of every receiver of the task
     * at the same place and phone, each with its goods; account = goods, totalAccount = goods +
     * freight - discount, receipts = what was collected, status 1 when all of it is paid.
     */
    private Object receipt(Api.Call c) throws Model.Failure {
        long id = parseId(c.need("taskId", "订单号"));
        Model.Mission m = find(c.account, id);
        Stop at = receiver(m, id);
        long account = 0;
        long express = 0;
        long discount = 0;
        long receipts = 0;
        boolean allPaid = true;
        Set<String> paidOrders = new HashSet<>();
        JsonArray orders = new JsonArray();
        for (Stop s : m.receivers) {
            if (!same(s.phone, at.phone) || !same(s.fullAddress(), at.fullAddress())) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (Goods g : goods) {
                if (g.subTaskId == s.subTaskId) {
                    account += g.price * g.num;
                    items.add(Api.obj("commodityId", String.valueOf(g.id), "commodityName", g.commodityName,
                            "unit", g.unit, "price", yuan(g.price), "actuallyNum", String.valueOf(g.num)));
                }
            }
            if (items.size() == 0) {
                continue;
            }
            Drop d = drop(s.subTaskId);
            express += d.express;
            discount += d.discount;
            JsonObject p = b.pay.payment(String.valueOf(s.subTaskId));
            String state = p == null ? null : p.get("state").getAsString();
            if ("CASH".equals(state) || "SCAN".equals(state)) {
                if (paidOrders.add(p.get("orderNo").getAsString())) {
                    receipts += p.get("amount").getAsLong();
                }
            } else {
                allPaid = false;
            }
            orders.add(Api.obj("addressId", String.valueOf(s.subTaskId), "signStatus", d.status,
                    "commodityList", items));
        }
        if (orders.size() == 0) {
            throw new Model.Failure(NO_GOODS, "该订单下无分拣流水");
        }
        return Api.obj("taskNo", m.taskNo, "receiver", at.addressName, "contact", at.userName,
                "phone", at.phone, "address", at.fullAddress(), "latitude", at.latitude,
                "longitude", at.longitude, "customerGrade", drop(id).customerGrade, "orderList", orders,
                "account", account, "express", express, "discount", discount,
                "totalAccount", account + express - discount, "receipts", receipts,
                "status", allPaid ? 1 : 0);
    }

    /** A package of the rider's tasks: goods, weight, shop, rider and its operations. */
    private Object commodity(Api.Call c) throws Model.Failure {
        Goods g = goods(c.account, c.need("packageNo", "包裹号"));
        Model.Mission m = task(c.account, g);
        return Api.obj("packageNo", g.packageNo, "productName", g.commodityName, "unit", g.unit,
                "actuallyWeight", String.valueOf(g.num), "shopName", m.sender.addressName,
                "driverName", rider(c.account), "list", g.ops);
    }

    /**
     * Picks a package of a task waiting to be picked (taskId is not used); the last package
     * picks up the task.
     */
    private Object pickCommodity(Api.Call c) throws Model.Failure {
        Goods g = goods(c.account, c.need("packageNo", "包裹号"));
        Model.Mission m = task(c.account, g);
        if (g.picked || m.taskStatus >= 3) {
            throw new Model.Failure(Backend.OUT_OF_ORDER, "该包裹已揽货");
        }
        g.picked = true;
        long now = System.currentTimeMillis();
        g.ops.add(op(c.account, now, 1));
        if (unpicked(m).isEmpty()) {
            picked(m);
        }
        return null;
    }

    /** Whether a package may be picked: its id, shop and rider; fails when already picked. */
    private Object checkPick(Api.Call c) throws Model.Failure {
        Goods g = goods(c.account, c.need("packageNo", "包裹号"));
        Model.Mission m = task(c.account, g);
        if (g.picked || m.taskStatus >= 3) {
            throw new Model.Failure(Backend.OUT_OF_ORDER, "该包裹已揽货");
        }
        return Api.obj("id", g.id, "shopName", m.sender.addressName, "driverName", rider(c.account));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The account's current mission, in-progress tasks and finished missions. */
    static List<Model.Mission> missions(Model.Account a) {
        List<Model.Mission> all = new ArrayList<>();
        if (a.current != null) {
            all.add(a.current);
        }
        all.addAll(a.tasks);
        all.addAll(a.finished);
        return all;
    }

    private static Model.Mission own(Model.Account a, String taskNo) throws Model.Failure {
        for (Model.Mission m : missions(a)) {
            if (m.taskNo.equals(taskNo)) {
                return m;
            }
        }
        throw new Model.Failure(Backend.NOT_FOUND, "任务不存在");
    }

    /** The account's task that has the receiver. */
    private static Model.Mission find(Model.Account a, long subTaskId) throws Model.Failure {
        for (Model.Mission m : missions(a)) {
            if (receiver(m, subTaskId) != null) {
                return m;
            }
        }
        throw new Model.Failure(Backend.NOT_FOUND, "地址不存在");
    }

    private Model.Mission mission(String taskNo) {
        Model.Mission m = b.findMission(taskNo);
        if (m == null) {
            throw new IllegalArgumentException("no mission " + taskNo);
        }
        return m;
    }

    private static Stop receiver(Model.Mission m, long subTaskId) {
        for (Stop s : m.receivers) {
            if (s.subTaskId == subTaskId) {
                return s;
            }
        }
        return null;
    }

    private Drop drop(long subTaskId) {
        return drops.computeIfAbsent(subTaskId, k -> new Drop());
    }

    private boolean isScm(Model.Mission m) {
        for (Stop s : m.receivers) {
            for (Goods g : goods) {
                if (g.subTaskId == s.subTaskId) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<Goods> unpicked(Model.Mission m) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (!g.picked && receiver(m, g.subTaskId) != null) {
                list.add(g);
            }
        }
        return list;
    }

    private Goods goods(Model.Account a, String packageNo) throws Model.Failure {
        for (Goods g : goods) {
            if (g.packageNo.equals(packageNo.trim())) {
                find(a, g.subTaskId);
                return g;
            }
        }
        throw new Model.Failure(Backend.NOT_FOUND, "包裹不存在");
    }

    private static Model.Mission task(Model.Account a, Goods g) throws Model.Failure {
        return find(a, g.subTaskId);
    }

    /** The receipt total of a receiver: goods + freight - discount of its place's orders. */
    private long receiptTotal(Model.Mission m, long subTaskId) {
        Stop at = receiver(m, subTaskId);
        long sum = 0;
        for (Stop s : m.receivers) {
            if (!same(s.phone, at.phone) || !same(s.fullAddress(), at.fullAddress())) {
                continue;
            }
            long goodsSum = 0;
            for (Goods g : goods) {
                if (g.subTaskId == s.subTaskId) {
                    goodsSum += g.price * g.num;
                }
            }
            if (goodsSum > 0) {
                Drop d = drop(s.subTaskId);
                sum += goodsSum + d.express - d.discount;
            }
        }
        return sum;
    }

    /** Marks a task picked up now: the pickup is left and delivery starts. */
    private static void picked(Model.Mission m) {
        long now = System.currentTimeMillis();
        m.taskStatus = 3;
        m.pickTime = now;
        m.drivingTime = now;
        m.sender.drivingTime = now;
        if (!m.sender.hasArrived) {
            m.sender.hasArrived = true;
            m.sender.arriveTime = now;
        }
        m.sender.hasLeft = true;
        m.sender.leaveTime = now;
    }

    /** Finishes the task once every receiver is signed off, paying its fee. */
    private void finishIfDone(Model.Account a, Model.Mission m, long now) {
        for (Stop s : m.receivers) {
            if (drop(s.subTaskId).status == 0) {
                return;
            }
        }
        m.taskStatus = 4;
        m.finishTime = now;
        if (a.current == m) {
            a.current = null;
        }
        a.tasks.remove(m);
        a.finished.add(0, m);
        if (m.fee > 0) {
            a.wallet.balance += m.fee;
            Backend.trade(a.wallet, "221", m.fee, now);
        }
    }

    private static JsonObject op(Model.Account a, long time, int type) {
        return Api.obj("operator", rider(a), "operatorTime", time, "type", type);
    }

    private static String rider(Model.Account a) {
        return a.realName != null ? a.realName : a.phone;
    }

    /** A number field as a long; -1 when absent. */
    private static long id(Double v) {
        return v == null ? -1 : v.longValue();
    }

    private static long parseId(String id) throws Model.Failure {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw new Model.Failure(Backend.BAD_REQUEST, "地址格式错误");
        }
    }

    private static boolean same(String x, String y) {
        return x == null ? y == null : x.equals(y);
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static String money(long cents) {
        return "¥" + yuan(cents);
    }
}
