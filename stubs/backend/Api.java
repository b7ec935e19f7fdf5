// Stand-in for the app's backend, which cannot be had here: the handler of each path the app calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The paths of RetrofitApi, LoginRegisterService, PublicCommonService, ICheckVersionService and
 * the app's direct URL builds, each answered from the request and the server's state. Handlers
 * run under the Backend's lock and return the envelope's resultData (null = an empty object).
 */
final class Api {

    /** A path's handler. */
    interface Handler {
        Object handle(Call call) throws Model.Failure;
    }

    /** A path: its handler and whether it needs a valid token. */
    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One request: its JSON body (empty for multipart), raw bytes and the caller's account. */
    static final class Call {
        final JsonObject body;
        final byte[] raw;
        final String contentType;
        Model.Account account;

        Call(JsonObject body, byte[] raw, String contentType) {
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
        }

        /** The first of the fields present, as text, or null. */
        String str(String... names) {
            for (String n : names) {
                JsonElement e = body.get(n);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return null;
        }

        /** A field that must be present and not blank. */
        String need(String name, String label) throws Model.Failure {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Model.Failure(Backend.BAD_REQUEST, label + "不能为空");
            }
            return v.trim();
        }

        /** The first of the fields present, as a number, or null. */
        Double num(String... names) throws Model.Failure {
            String v = str(names);
            if (v == null || v.trim().isEmpty()) {
                return null;
            }
            try {
                return Double.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Model.Failure(Backend.BAD_REQUEST, names[0] + "格式错误");
            }
        }

        boolean bool(String name) {
            JsonElement e = body.get(name);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        /** An AES-encrypted password field, decrypted; fails when absent or undecryptable. */
        String password(String name, String label) throws Model.Failure {
            String plain = Backend.decrypt(need(name, label));
            if (plain == null || plain.isEmpty()) {
                throw new Model.Failure(Backend.BAD_REQUEST, label + "格式错误");
            }
            return plain;
        }
    }

    private final Backend b;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    Api(Backend backend) {
        this.b = backend;
        // LoginRegisterService
        routes.put("account/login", new Route(false, this::login));
        routes.put("m/account/smsAuthCode/send", new Route(false, this::sendSms));
        routes.put("account/register", new Route(false, this::register));
        routes.put("account/findPassword", new Route(false, this::findPassword));
        routes.put("account/modifyPassword", new Route(true, this::modifyPassword));
        routes.put("account/credential", new Route(false, this::credential));
        // PublicCommonService and the direct URL builds
        routes.put("common/sms/send", new Route(false, this::sendSms));
        routes.put("common/appVersion/query", new Route(false, this::appVersion));
        routes.put("common/photo/upload", new Route(true, this::upload));
        // ICheckVersionService
        routes.put("update", new Route(false, this::appVersion));
        // RetrofitApi: profile and certification
        routes.put("info/query", new Route(true, this::personal));
        routes.put("info/todayData", new Route(true, this::todayData));
        routes.put("info/detail/query", new Route(true, this::certification));
        routes.put("info/apply/auth_v2", new Route(true, this::apply));
        routes.put("info/update/applyRiderInfo", new Route(true, this::applyRetry));
        routes.put("info/update/headImage", new Route(true, this::headImage));
        routes.put("info/update/phone", new Route(true, this::changePhone));
        routes.put("info/update/bd", new Route(true, this::bdCode));
        routes.put("info/update/settings", new Route(true, this::duty));
        routes.put("task/pushSetupRead", new Route(true, c -> push(c.account)));
        routes.put("task/pushSetupSave", new Route(true, this::savePush));
        // RetrofitApi: wallet
        routes.put("account/query", new Route(true, this::wallet));
        routes.put("account/tradeRecordList", new Route(true, this::trades));
        routes.put("account/withdraw", new Route(true, this::withdraw));
        routes.put("account/recharge", new Route(true, this::recharge));
        routes.put("account/resetPwd", new Route(true, this::modifyPayPwd));
        routes.put("account/forgetPwd", new Route(true, this::resetPayPwd));
        routes.put("account/updateBankInfo", new Route(true, this::bankInfo));
        // RetrofitApi: missions
        routes.put("task/doing", new Route(true, c -> detail(c.account.current)));
        routes.put("task/detail", new Route(true, this::missionDetail));
        routes.put("task/list", new Route(true, this::finishedList));
        routes.put("task/card", new Route(true, this::checkCard));
        routes.put("order/merchantPhoto", new Route(true, this::storeImages));
        routes.putAll(b.pay.routes());
        routes.putAll(b.delivery.routes());
    }

    /** The route for a path: exact, or the one whose path ends it (base URL with a prefix). */
    Route find(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        Route r = routes.get(p);
        if (r != null) {
            return r;
        }
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (p.endsWith("/" + e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    // ---- account --------------------------------------------------------------------------

    private Object login(Call c) throws Model.Failure {
        String phone = c.need("phone", "手机号");
        String password = Backend.decrypt(c.need("password", "密码"));
        Model.Account a = b.findByPhone(phone);
        if (a == null || password == null || !password.equals(a.password)) {
            throw new Model.Failure(Backend.BAD_LOGIN, "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        b.tokens.put(token, a.userId);
        return obj("token", token, "userId", a.userId);
    }

    /** Both SMS paths; type "r" (register) needs a new phone, "f" (forgot) a known one. */
    private Object sendSms(Call c) throws Model.Failure {
        String phone = c.need("phone", "手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Model.Failure(Backend.BAD_REQUEST, "手机号格式错误");
        }
        String type = c.str("type");
        if ("r".equals(type) && b.findByPhone(phone) != null) {
            throw new Model.Failure(Backend.PHONE_TAKEN, "该手机号已注册");
        }
        if ("f".equals(type) && b.findByPhone(phone) == null) {
            throw new Model.Failure(Backend.NO_ACCOUNT, "该手机号未注册");
        }
        b.sendSms(phone);
        return null;
    }

    private Object register(Call c) throws Model.Failure {
        String phone = c.need("phone", "手机号");
        String password = c.password("password", "密码");
        if (b.findByPhone(phone) != null) {
            throw new Model.Failure(Backend.PHONE_TAKEN, "该手机号已注册");
        }
        b.checkSms(phone, c.need("verifyCode", "验证码"));
        return obj("userId", b.addAccount(phone, password));
    }

    private Object findPassword(Call c) throws Model.Failure {
        String phone = c.need("phone", "手机号");
        String password = c.password("password", "密码");
        Model.Account a = known(phone);
        b.checkSms(phone, c.need("verifyCode", "验证码"));
        a.password = password;
        return null;
    }

    private Object modifyPassword(Call c) throws Model.Failure {
        String old = c.password("oldPassword", "原密码");
        String fresh = c.password("newPassword", "新密码");
        String repeat = c.str("repeatNewPassword");
        if (repeat != null && !fresh.equals(Backend.decrypt(repeat))) {
            throw new Model.Failure(Backend.BAD_REQUEST, "两次输入的新密码不一致");
        }
        if (!old.equals(c.account.password)) {
            throw new Model.Failure(Backend.BAD_LOGIN, "原密码错误");
        }
        c.account.password = fresh;
        return null;
    }

    /** Checks the SMS code and hands out a one-time credential for account/forgetPwd. */
    private Object credential(Call c) throws Model.Failure {
        String phone = c.need("phone", "手机号");
        Model.Account a = known(phone);
        b.checkSms(phone, c.need("verifyCode", "验证码"));
        if (!c.password("password", "登录密码").equals(a.password)) {
            throw new Model.Failure(Backend.BAD_LOGIN, "登录密码错误");
        }
        String credential = UUID.randomUUID().toString().replace("-", "");
        b.credentials.put(credential, a.userId);
        return obj("credential", credential);
    }

    private Model.Account known(String phone) throws Model.Failure {
        Model.Account a = b.findByPhone(phone);
        if (a == null) {
            throw new Model.Failure(Backend.NO_ACCOUNT, "该手机号未注册");
        }
        return a;
    }

    // ---- common ---------------------------------------------------------------------------

    /** common/appVersion/query (UpdateAppResponse) and update (the update library's names too). */
    private Object appVersion(Call c) {
        String url = b.url() + "files/" + b.apkName;
        String have = c.str("version", "appVersion", "versionName");
        return obj("appName", c.str("appName") == null ? "" : c.str("appName"),
                "appType", c.str("type") == null ? "android" : c.str("type"),
                "version", b.appVersion, "minVersion", b.minVersion,
                "description", b.appDescription, "tips", b.appDescription, "md5", b.apkMd5,
                "url", url, "link", url,
                "force", have != null && older(have, b.minVersion) ? 1 : 0);
    }

    /** Stores JSON Base64 pictures (picBase64) or multipart files; answers their keys and URLs. */
    private Object upload(Call c) throws Model.Failure {
        List<byte[]> parts = new ArrayList<>();
        List<String> types = new ArrayList<>();
        if (c.contentType != null && c.contentType.startsWith("multipart/")) {
            multipart(c.raw, c.contentType, parts, types);
        } else {
            JsonElement pics = c.body.get("picBase64");
            if (pics == null || !pics.isJsonArray()) {
                throw new Model.Failure(Backend.BAD_REQUEST, "图片不能为空");
            }
            for (JsonElement e : pics.getAsJsonArray()) {
                try {
                    parts.add(Base64.getMimeDecoder().decode(e.getAsString()));
                } catch (RuntimeException ex) {
                    throw new Model.Failure(Backend.BAD_REQUEST, "图片格式错误");
                }
                types.add(c.str("contentType"));
            }
        }
        if (parts.isEmpty()) {
            throw new Model.Failure(Backend.BAD_REQUEST, "图片不能为空");
        }
        boolean returnUrl = !c.body.has("returnUrl") || c.bool("returnUrl");
        String bucket = c.str("bucketName") == null ? "public" : c.str("bucketName");
        JsonArray list = new JsonArray();
        for (int i = 0; i < parts.size(); i++) {
            String path = b.storeFile(parts.get(i), types.get(i));
            list.add(obj("fileKey", bucket + "/" + path.substring("files/".length()),
                    "url", returnUrl ? b.url() + path : null));
        }
        return obj("list", list);
    }

    /** Splits a multipart body into its parts' bytes and content types. */
    private static void multipart(byte[] raw, String contentType, List<byte[]> parts,
            List<String> types) throws Model.Failure {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Model.Failure(Backend.BAD_REQUEST, "缺少boundary");
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            if (!headers.contains("filename=")) {
                continue;
            }
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            String type = null;
            for (String h : headers.split("\r\n")) {
                if (h.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    type = h.substring(13).trim();
                }
            }
            parts.add(data.getBytes(StandardCharsets.ISO_8859_1));
            types.add(type);
        }
    }

    // ---- profile and certification --------------------------------------------------------

    private Object personal(Call c) {
        Model.Account a = c.account;
        return obj("userId", a.userId, "phone", a.phone, "realName", a.realName,
                "headImage", a.headImage, "bd", a.bd, "driverStatus", a.certStatus);
    }

    /** Today's delivery-fee income (yuan text) and finished missions. */
    private Object todayData(Call c) {
        String today = day(System.currentTimeMillis());
        long income = 0;
        for (Model.Trade t : c.account.wallet.trades) {
            if ("221".equals(t.type) && today.equals(day(t.createTime))) {
                income += t.amount;
            }
        }
        int count = 0;
        for (Model.Mission m : c.account.finished) {
            if (m.finishTime != null && today.equals(day(m.finishTime))) {
                count++;
            }
        }
        return obj("income", yuan(income), "pickTaskNum", String.valueOf(count));
    }

    private Object certification(Call c) {
        Model.Account a = c.account;
        JsonObject o = Backend.GSON.toJsonTree(a.cert).getAsJsonObject();
        o.remove("applyType");
        return merge(o, obj("userId", a.userId, "phone", a.phone, "realName", a.realName,
                "driverStatus", a.certStatus, "riderStatus", a.certStatus));
    }

    /** Takes a certification application; the status becomes APPLY. */
    private Object apply(Call c) throws Model.Failure {
        Model.Account a = c.account;
        frozen(a);
        if ("SUCCESS".equals(a.certStatus)) {
            throw new Model.Failure(Backend.BAD_REQUEST, "已认证，无需重复提交");
        }
        String realName = c.need("realName", "姓名");
        String idCardNo = c.need("idCardNo", "身份证号");
        Model.Cert k = a.cert;
        a.realName = realName;
        k.idCardNo = idCardNo;
        k.applyType = c.str("applyType");
        k.carNumber = c.str("carNumber");
        k.carLength = c.str("carLength");
        Double carType = c.num("carType");
        k.carType = carType == null ? 0 : carType.intValue();
        k.driverLicenceImage = c.str("driverLicenceImage");
        k.carLicenceImage = c.str("carLicenceImage");
        k.idCardImageFront = c.str("idCardImageFront");
        k.idCardImageBack = c.str("idCardImageBack");
        if (c.str("bankCard") != null) {
            a.wallet.bankCard = c.str("bankCard");
            a.wallet.bankName = c.str("bankName");
            a.wallet.bankHolder = realName;
        }
        a.certStatus = "APPLY";
        return null;
    }

    /** Resubmits name, id card number and id card photos; the status becomes APPLY. */
    private Object applyRetry(Call c) throws Model.Failure {
        Model.Account a = c.account;
        frozen(a);
        a.realName = c.need("realName", "姓名");
        a.cert.idCardNo = c.need("idCardNo", "身份证号");
        if (c.str("idCardImageFront") != null) {
            a.cert.idCardImageFront = c.str("idCardImageFront");
        }
        if (c.str("idCardImageBack") != null) {
            a.cert.idCardImageBack = c.str("idCardImageBack");
        }
        a.certStatus = "APPLY";
        return null;
    }

    private Object headImage(Call c) throws Model.Failure {
        c.account.headImage = c.need("picUrl", "头像地址");
        return null;
    }

    /** Moves the account to a new phone, proven by the SMS code sent to it. */
    private Object changePhone(Call c) throws Model.Failure {
        String phone = c.need("phone", "手机号");
        Model.Account other = b.findByPhone(phone);
        if (other != null && other != c.account) {
            throw new Model.Failure(Backend.PHONE_TAKEN, "该手机号已注册");
        }
        b.checkSms(phone, c.need("verifyCode", "验证码"));
        c.account.phone = phone;
        return null;
    }

    private Object bdCode(Call c) throws Model.Failure {
        String bd = c.need("bd", "邀请码");
        if (!bd.matches("[A-Za-z0-9]{2,20}")) {
            throw new Model.Failure(Backend.BAD_REQUEST, "邀请码格式错误");
        }
        c.account.bd = bd;
        return null;
    }

    private Object duty(Call c) {
        c.account.onDuty = c.bool("onDuty");
        return obj("onDuty", c.account.onDuty);
    }

    private Object savePush(Call c) {
        c.account.pushStatus = c.bool("pushStatus");
        return push(c.account);
    }

    private static Object push(Model.Account a) {
        return obj("pushStatus", a.pushStatus);
    }

    private static void frozen(Model.Account a) throws Model.Failure {
        if ("FROZEN".equals(a.certStatus)) {
            throw new Model.Failure("20600", "账号已冻结，请联系客服");
        }
    }

    // ---- wallet ---------------------------------------------------------------------------

    private Object wallet(Call c) {
        Model.Wallet w = c.account.wallet;
        // The wallet counts as set up once a payout card is bound (ActivityAddAccount).
        return obj("created", w.created && w.bankCard != null, "balance", w.balance, "deposit", w.deposit,
                "frozen", w.frozen, "bankCard", w.bankCard, "bankName", w.bankName);
    }

    /** Trade records, newest first, paged from 1. */
    private Object trades(Call c) throws Model.Failure {
        List<Model.Trade> all = c.account.wallet.trades;
        int pageNo = Math.max(1, intOr(c.num("pageNo"), 1));
        int pageSize = Math.max(1, intOr(c.num("pageSize"), 20));
        List<Model.Trade> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < pageNo * pageSize && i < all.size(); i++) {
            page.add(all.get(all.size() - 1 - i));
        }
        return obj("pageNo", pageNo, "pageSize", pageSize, "totalSize", all.size(), "list", page);
    }

    /** Takes money out of the deposit (type DEPOSIT) or the balance (BALANCE) to the bank card. */
    private Object withdraw(Call c) throws Model.Failure {
        Model.Account a = c.account;
        frozen(a);
        checkPayPwd(a, c.str("pwd"));
        Double amount = c.num("amount");
        if (amount == null || amount <= 0) {
            throw new Model.Failure(Backend.BAD_REQUEST, "提现金额错误");
        }
        Model.Wallet w = a.wallet;
        if (w.bankCard == null) {
            throw new Model.Failure(Backend.NO_BANK_CARD, "请先绑定银行卡");
        }
        long cents = amount.longValue();
        boolean deposit = "DEPOSIT".equals(c.str("type"));
        long available = deposit ? w.deposit : w.balance;
        if (cents > available) {
            throw new Model.Failure(Backend.NOT_ENOUGH, deposit ? "押金不足" : "余额不足");
        }
        if (deposit) {
            w.deposit -= cents;
        } else {
            w.balance -= cents;
        }
        Backend.trade(w, "210", cents, System.currentTimeMillis());
        return null;
    }

    /** Opens a deposit recharge order; it is paid by Backend.confirmRecharge. */
    private Object recharge(Call c) throws Model.Failure {
        Double amount = c.num("amount");
        if (amount == null || amount <= 0) {
            throw new Model.Failure(Backend.BAD_REQUEST, "充值金额错误");
        }
        String chargeType = c.str("chargeType") == null ? "ALIPAY" : c.str("chargeType");
        long cents = Math.round(amount);
        String orderNo = "R" + System.currentTimeMillis() + (c.account.wallet.pending.size() + 1);
        c.account.wallet.pending.put(orderNo, cents);
        return obj("aliPayInfo", "out_trade_no=" + orderNo + "&total_amount=" + yuan(cents)
                + "&subject=deposit&pay_type=" + chargeType);
    }

    private Object modifyPayPwd(Call c) throws Model.Failure {
        Model.Account a = c.account;
        String fresh = c.password("newPwd", "新支付密码");
        checkPayPwd(a, c.str("oldPwd"));
        a.payPassword = fresh;
        return null;
    }

    /** Sets a new pay password with a credential from account/credential. */
    private Object resetPayPwd(Call c) throws Model.Failure {
        String credential = c.need("credential", "凭证");
        String fresh = c.password("newPwd", "新支付密码");
        String owner = b.credentials.get(credential);
        if (owner == null || !owner.equals(c.account.userId)) {
            throw new Model.Failure(Backend.BAD_CREDENTIAL, "凭证无效，请重新验证");
        }
        b.credentials.remove(credential);
        c.account.payPassword = fresh;
        return null;
    }

    /** Binds or changes the bank card (CapitalAccountRequest and BankInfoRequest). */
    private Object bankInfo(Call c) throws Model.Failure {
        Model.Account a = c.account;
        // The first binding brings the new pay password (ActivityAddAccount's setup mode).
        String firstPwd = a.payPassword == null && a.wallet.bankCard == null
                ? c.password("pwd", "支付密码") : null;
        if (firstPwd == null) {
            checkPayPwd(a, c.str("pwd"));
        }
        String card = c.need("bankCard", "银行卡号").replace(" ", "");
        String bank = c.need("bankName", "开户银行");
        if (!card.matches("\\d{12,19}")) {
            throw new Model.Failure(Backend.BAD_REQUEST, "银行卡号格式错误");
        }
        a.wallet.bankCard = card;
        a.wallet.bankName = bank;
        a.wallet.bankHolder = c.str("name") == null ? a.realName : c.str("name");
        if (firstPwd != null) {
            a.payPassword = firstPwd;
        }
        return null;
    }

    private static void checkPayPwd(Model.Account a, String encrypted) throws Model.Failure {
        if (a.payPassword == null) {
            throw new Model.Failure(Backend.PAY_PWD_NOT_SET, "请先设置支付密码");
        }
        if (encrypted == null || !a.payPassword.equals(Backend.decrypt(encrypted))) {
            throw new Model.Failure(Backend.PAY_PWD_WRONG, "支付密码错误");
        }
    }

    // ---- missions -------------------------------------------------------------------------

    /** A mission as MissionDetailResponse; an empty object when there is none. */
    private static Object detail(Model.Mission m) {
        if (m == null) {
            return obj();
        }
        return obj("taskInfo", obj("taskNo", m.taskNo, "dispatchOrderTime", m.dispatchOrderTime,
                        "taskStatus", m.taskStatus, "drivingTime", m.drivingTime),
                "senderInfo", m.sender, "receiverInfoList", m.receivers);
    }

    private Object missionDetail(Call c) throws Model.Failure {
        return detail(own(c.account, c.need("taskNo", "任务号")));
    }

    private static Model.Mission own(Model.Account a, String taskNo) throws Model.Failure {
        for (Model.Mission m : Delivery.missions(a)) {
            if (m.taskNo.equals(taskNo)) {
                return m;
            }
        }
        throw new Model.Failure(Backend.NOT_FOUND, "任务不存在");
    }

    /** Finished missions, newest first, 10 a page from 1 (in finishTaskList and list). */
    private Object finishedList(Call c) throws Model.Failure {
        int pageNo = Math.max(1, intOr(c.num("pageNo"), 1));
        List<Model.Mission> all = c.account.finished;
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * 10; i < pageNo * 10 && i < all.size(); i++) {
            Model.Mission m = all.get(i);
            Stop last = m.receivers.isEmpty() ? null : m.receivers.get(m.receivers.size() - 1);
            list.add(obj("taskNo", m.taskNo, "taskStatus", m.taskStatus,
                    "dispatchOrderTime", m.dispatchOrderTime, "finishTime", m.finishTime,
                    "receiverAddressCount", m.receivers.size(), "senderInfo", simple(m.sender),
                    "receiverInfo", last == null ? null : simple(last)));
        }
        return obj("finishTaskList", list, "list", list);
    }

    private static JsonObject simple(Stop s) {
        return obj("addressName", s.addressName, "address", s.fullAddress());
    }

    /**
     * Arrive (operation 0) or leave (1) a stop of the current mission, named by its id: the
     * pickup's addressId or a receiver's subTaskId. Field names taken: addressId / subTaskId / id,
     * taskNo, operateType / operation / option / opType / checkType, driverLatitude,
     * driverLongitude. The pickup comes first, then each receiver is arrived before it is left;
     * leaving the last receiver finishes the mission and pays its fee.
     */
    private Object checkCard(Call c) throws Model.Failure {
        Model.Account a = c.account;
        Model.Mission m = a.current;
        String taskNo = c.need("taskNo", "任务号");
        if (m == null || !m.taskNo.equals(taskNo)) {
            throw new Model.Failure(Backend.NOT_FOUND, "任务不存在或已结束");
        }
        Double id = c.num("addressId", "subTaskId", "id");
        Double op = c.num("operateType", "operation", "option", "opType", "checkType");
        if (id == null || op == null || (op.intValue() != 0 && op.intValue() != 1)) {
            throw new Model.Failure(Backend.BAD_REQUEST, "打卡参数错误");
        }
        boolean leave = op.intValue() == 1;
        long now = System.currentTimeMillis();
        Stop stop = null;
        if (m.sender.addressId == id.longValue()) {
            stop = m.sender;
        } else {
            for (Stop r : m.receivers) {
                if (r.subTaskId == id.longValue()) {
                    stop = r;
                }
            }
            if (stop != null && !m.sender.hasLeft) {
                throw new Model.Failure(Backend.OUT_OF_ORDER, "请先完成取货离店");
            }
        }
        if (stop == null) {
            throw new Model.Failure(Backend.NOT_FOUND, "地址不存在");
        }
        if (!leave) {
            if (stop.hasArrived) {
                throw new Model.Failure(Backend.OUT_OF_ORDER, "已打卡到达");
            }
            stop.hasArrived = true;
            stop.arriveTime = now;
            if (stop == m.sender) {
                m.taskStatus = 2;
            }
            return null;
        }
        if (!stop.hasArrived) {
            throw new Model.Failure(Backend.OUT_OF_ORDER, "请先打卡到达");
        }
        if (stop.hasLeft) {
            throw new Model.Failure(Backend.OUT_OF_ORDER, "已打卡离开");
        }
        stop.hasLeft = true;
        stop.leaveTime = now;
        if (stop == m.sender) {
            m.taskStatus = 3;
            m.drivingTime = now;
            m.sender.drivingTime = now;
            return null;
        }
        for (Stop r : m.receivers) {
            if (!r.hasLeft) {
                return null;
            }
        }
        m.taskStatus = 4;
        m.finishTime = now;
        a.current = null;
        a.finished.add(0, m);
        if (m.fee > 0) {
            a.wallet.balance += m.fee;
            Backend.trade(a.wallet, "221", m.fee, now);
        }
        return null;
    }

    private Object storeImages(Call c) throws Model.Failure {
        Model.Mission m = own(c.account, c.need("taskNo", "任务号"));
        JsonArray list = new JsonArray();
        for (String path : m.storeImages) {
            list.add(b.url() + path);
        }
        return obj("list", list);
    }

    // ---- small helpers --------------------------------------------------------------------

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
            }
        }
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
        return into;
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static int intOr(Double v, int fallback) {
        return v == null ? fallback : v.intValue();
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(millis));
    }

    /** Whether dotted version a is lower than b. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
