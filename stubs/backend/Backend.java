// Stand-in for the app's backend, which cannot be had here: a small HTTP server (okhttp's
// MockWebServer with a dispatcher) that keeps accounts, SMS codes, missions, wallet, trade records,
// certification, settings and the app version in memory and answers every path the app calls.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The backend stand-in. Every answer is the envelope
 * {@code {"resultCode": "...", "resultDesc": "...", "resultData": ...}} with HTTP 200 (404 for an
 * unknown path). Result codes:
 * <ul>
 * <li>{@code 0} success;</li>
 * <li>{@code 101001} a required field is missing or malformed;</li>
 * <li>{@code 101002} wrong phone or password;</li>
 * <li>{@code 101003} wrong or expired SMS code;</li>
 * <li>{@code 101004} no such account;</li>
 * <li>{@code 101009} phone already registered (RegisterPresenter checks it);</li>
 * <li>{@code 101021} token missing, unknown or expired (AuthInterceptor logs in again);</li>
 * <li>{@code 30400} pay password not set (wallet presenters check it);</li>
 * <li>{@code 30401} wrong pay password; {@code 30402} not enough money;
 * {@code 30403} no bank card bound; {@code 30404} unknown or used credential;</li>
 * <li>{@code 40001} check-in out of order; {@code 40004} no such mission or address;</li>
 * <li>{@code 40007} no goods for the receipt (Delivery);</li>
 * <li>{@code 404} unknown path.</li>
 * </ul>
 * Passwords and pay passwords arrive encrypted as by the app's AesEncryptor (AES/CBC, zero
 * padding, Base64); the server decrypts them. The token comes in the Authorization header
 * (Authentication for account/modifyPassword). Money is in cents.
 */
public class Backend {

    public static final String OK = "0";
    public static final String BAD_REQUEST = "101001";
    public static final String BAD_LOGIN = "101002";
    public static final String BAD_CODE = "101003";
    public static final String NO_ACCOUNT = "101004";
    public static final String PHONE_TAKEN = "101009";
    public static final String TOKEN_INVALID = "101021";
    public static final String PAY_PWD_NOT_SET = "30400";
    public static final String PAY_PWD_WRONG = "30401";
    public static final String NOT_ENOUGH = "30402";
    public static final String NO_BANK_CARD = "30403";
    public static final String BAD_CREDENTIAL = "30404";
    public static final String OUT_OF_ORDER = "40001";
    public static final String NOT_FOUND = "40004";

    static final Gson GSON = new Gson();
    /** MockWebServer's own logger, kept here so that its quieter level holds. */
    private static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final String AES_KEY = "eGohB1Disix2IyB=";
    private static final String AES_IV = "svtpdprtrsjxabcd";
    private static final long SMS_LIFETIME_MS = 10 * 60 * 1000L;

    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    /** Payment collection of orders (order/gathering, order/noGathering). */
    public final PayApi pay = new PayApi(this);
    /** The delivery flow of in-progress tasks (tab lists, pick-up, sign-off, receipts). */
    public final Delivery delivery = new Delivery(this);
    private final Api api = new Api(this);

    /** Accounts by user id. */
    final Map<String, Model.Account> accounts = new LinkedHashMap<>();
    /** Valid tokens to user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** Last SMS code per phone: {code, issued at}. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** Pay-password credentials (account/credential) to user id. */
    final Map<String, String> credentials = new HashMap<>();
    /** Stored files by name, with their content type. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();

    String appVersion = "1.0.0";
    String minVersion = "1.0.0";
    String appDescription = "";
    String apkName;
    String apkMd5;
    private long nextId = 1000;

    /** Makes a server with no accounts and app version 1.0.0. */
    public Backend() {
        MWS_LOG.setLevel(Level.WARNING);
        setAppVersion("1.0.0", "1.0.0", "");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    // ---- life cycle -------------------------------------------------------------------------

    /** Starts listening on 127.0.0.1 at the port (0 = a free one). */
    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** The base URL after start, e.g. {@code http://127.0.0.1:8090/}. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Stops the server. */
    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Starts on 127.0.0.1, port args[0] or 8090, with the demo state unless args[1] is "empty". */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Backend backend = new Backend();
        if (args.length < 2 || !"empty".equals(args[1])) {
            backend.seedDemo();
        }
        backend.start(port);
        System.out.println("backend listening on " + backend.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- state a test or the start command sets up -------------------------------------------

    /** Adds an account with an uncertified status; returns its user id. */
    public synchronized String addAccount(String phone, String password) {
        if (findByPhone(phone) != null) {
            throw new IllegalArgumentException("phone already registered: " + phone);
        }
        Model.Account a = new Model.Account();
        a.userId = String.valueOf(nextId++);
        a.phone = phone;
        a.password = password;
        accounts.put(a.userId, a);
        return a.userId;
    }

    /** Adds the demo rider 13800138000 / abc12345 with a current mission, history and money. */
    public synchronized void seedDemo() {
        String phone = "13800138000";
        addAccount(phone, "abc12345");
        setProfile(phone, "张三", null);
        setCertification(phone, "SUCCESS", "440301199001011234", "粤B12345");
        setPayPassword(phone, "123456");
        setBankAccount(phone, "招商银行", "6225880112345678", "张三");
        long now = System.currentTimeMillis();
        Stop shop = new Stop("鲜果便利店", "科技园南区科苑路15号", "李店长", "075586001234",
                22.5405, 113.9530);
        addFinishedMission(phone, now - 26 * 3600 * 1000L, 1200, shop,
                new Stop("王女士", "海岸城3栋1201", "王女士", "13911112222", 22.5170, 113.9360));
        addFinishedMission(phone, now - 3600 * 1000L, 1500, shop,
                new Stop("刘先生", "深圳湾科技生态园10栋", "刘先生", "13722223333", 22.5280, 113.9440));
        addTrade(phone, "200", 10000);
        setCurrentMission(phone, 1800, shop,
                new Stop("陈小姐", "南山大道1088号南园枫叶大厦", "陈小姐", "13633334444", 22.5300,
                        113.9280).window(now, now + 3600 * 1000L),
                new Stop("赵先生", "桃园路田厦国际中心A座", "赵先生", "13544445555", 22.5420,
                        113.9210).window(now, now + 5400 * 1000L));
        System.out.println("demo rider: " + phone + " / abc12345 (pay password 123456)");
    }

    /** Sets the name and head image URL shown on the profile. */
    public synchronized void setProfile(String phone, String realName, String headImage) {
        Model.Account a = account(phone);
        a.realName = realName;
        a.headImage = headImage;
    }

    /** Sets the certification status: INIT, APPLY, SUCCESS, FAIL or FROZEN. */
    public synchronized void setCertificationStatus(String phone, String status) {
        account(phone).certStatus = status;
    }

    /** Sets the certification status with an id card number and a plate. */
    public synchronized void setCertification(String phone, String status, String idCardNo,
            String carNumber) {
        Model.Account a = account(phone);
        a.certStatus = status;
        a.cert.idCardNo = idCardNo;
        a.cert.carNumber = carNumber;
        a.cert.applyType = "driver";
    }

    /** Sets (or with null clears) the plain pay password. */
    public synchronized void setPayPassword(String phone, String payPassword) {
        account(phone).payPassword = payPassword;
    }

    /**
     * Everything kept for the account as JSON (passwords in plain text, bd, pushStatus, onDuty,
     * cert, wallet with trades and pending recharges, current and finished missions), so that a
     * test can check what the app changed.
     */
    public synchronized JsonObject snapshot(String phone) {
        return GSON.toJsonTree(account(phone)).getAsJsonObject();
    }

    /** Sets the wallet balance in cents. */
    public synchronized void setBalance(String phone, long cents) {
        account(phone).wallet.balance = cents;
    }

    /** Sets the deposit in cents. */
    public synchronized void setDeposit(String phone, long cents) {
        account(phone).wallet.deposit = cents;
    }

    /** The wallet balance in cents. */
    public synchronized long balance(String phone) {
        return account(phone).wallet.balance;
    }

    /** The deposit in cents. */
    public synchronized long deposit(String phone) {
        return account(phone).wallet.deposit;
    }

    /** Binds a bank card. */
    public synchronized void setBankAccount(String phone, String bankName, String bankCard,
            String holder) {
        Model.Wallet w = account(phone).wallet;
        w.bankName = bankName;
        w.bankCard = bankCard;
        w.bankHolder = holder;
    }

    /**
     * Appends a trade record now and applies it: 200 (recharge) adds to the deposit, 221
     * (delivery fee) to the balance; 210, 220 and any other type (a fine) take from the balance.
     */
    public synchronized void addTrade(String phone, String type, long cents) {
        Model.Wallet w = account(phone).wallet;
        if ("200".equals(type)) {
            w.deposit += cents;
        } else {
            w.balance += "221".equals(type) ? cents : -cents;
        }
        trade(w, type, cents, System.currentTimeMillis());
    }

    /** Order numbers of recharges asked for and not yet paid, oldest first. */
    public synchronized List<String> pendingRecharges(String phone) {
        return new ArrayList<>(account(phone).wallet.pending.keySet());
    }

    /** Marks a pending recharge paid (the payment gateway's stand-in): the deposit grows. */
    public synchronized boolean confirmRecharge(String orderNo) {
        for (Model.Account a : accounts.values()) {
            Long cents = a.wallet.pending.remove(orderNo);
            if (cents != null) {
                a.wallet.deposit += cents;
                trade(a.wallet, "200", cents, System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    /** Gives the rider a current mission (replacing any); returns its task number. */
    public synchronized String setCurrentMission(String phone, long feeCents, Stop sender,
            Stop... receivers) {
        Model.Mission m = newMission(feeCents, System.currentTimeMillis(), sender, receivers);
        account(phone).current = m;
        return m.taskNo;
    }

    /** Removes the current mission. */
    public synchronized void clearCurrentMission(String phone) {
        account(phone).current = null;
    }

    /** The current mission's task number, or null when there is none. */
    public synchronized String currentMission(String phone) {
        Model.Mission m = account(phone).current;
        return m == null ? null : m.taskNo;
    }

    /** Adds a finished mission, every stop visited and its fee paid; returns its task number. */
    public synchronized String addFinishedMission(String phone, long finishTime, long feeCents,
            Stop sender, Stop... receivers) {
        Model.Mission m = newMission(feeCents, finishTime - 3600 * 1000L, sender, receivers);
        long t = m.dispatchOrderTime;
        visit(m.sender, t + 600_000L, t + 900_000L);
        m.drivingTime = t + 900_000L;
        for (Stop s : m.receivers) {
            visit(s, finishTime - 300_000L, finishTime);
        }
        m.taskStatus = 4;
        m.finishTime = finishTime;
        Model.Account a = account(phone);
        if (feeCents > 0) {
            a.wallet.balance += feeCents;
            trade(a.wallet, "221", feeCents, finishTime);
            a.wallet.trades.sort((x, y) -> Long.compare(x.createTime, y.createTime));
        }
        a.finished.add(m);
        a.finished.sort((x, y) -> Long.compare(y.finishTime, x.finishTime));
        return m.taskNo;
    }

    /** Stores a photo of a mission's pickup store (order/merchantPhoto); returns its path. */
    public synchronized String addStoreImage(String taskNo, byte[] jpeg) {
        Model.Mission m = findMission(taskNo);
        if (m == null) {
            throw new IllegalArgumentException("no mission " + taskNo);
        }
        String path = storeFile(jpeg, "image/jpeg");
        m.storeImages.add(path);
        return path;
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** Issues a token for the account without a login, as account/login would. */
    public synchronized String issueToken(String phone) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account(phone).userId);
        return token;
    }

    /** Makes one token unknown: the next call with it answers 101021. */
    public synchronized void expireToken(String token) {
        tokens.remove(token);
    }

    /** Makes every token unknown. */
    public synchronized void expireAllTokens() {
        tokens.clear();
    }

    /** Whether the token is currently valid. */
    public synchronized boolean isTokenValid(String token) {
        return tokens.containsKey(token);
    }

    /**
     * Sets the version common/appVersion/query and update answer, with the lowest version that
     * may stay installed; builds a small APK-named archive served at the answered URL.
     */
    public synchronized void setAppVersion(String version, String minVersion, String description) {
        this.appVersion = version;
        this.minVersion = minVersion;
        this.appDescription = description;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry entry = new ZipEntry("AndroidManifest.txt");
                entry.setTime(0L);
                zip.putNextEntry(entry);
                zip.write(("package=com.selnotor.driver\nversionName=" + version + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            byte[] apk = out.toByteArray();
            apkName = "driver-" + version + ".apk";
            files.put(apkName, apk);
            fileTypes.put(apkName, "application/vnd.android.package-archive");
            apkMd5 = md5(apk);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the version answered, with itself as the lowest allowed. */
    public synchronized void setAppVersion(String version) {
        setAppVersion(version, version, "");
    }

    // ---- request handling ---------------------------------------------------------------------

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "/" : request.getRequestUrl().encodedPath();
        if ("/longlink".equals(path)) return LongLink.of(this).upgrade();
        if ("GET".equals(request.getMethod()) && path.startsWith("/files/")) {
            return serveFile(path.substring("/files/".length()));
        }
        if ("GET".equals(request.getMethod()) && path.equals("/pages/help.html")) {
            // A plain page for the app's web view (ActivityWebView).
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><head><title>骑手帮助</title></head><body>骑手帮助</body></html>");
        }
        Api.Route route = api.find(path);
        if (route == null) {
            log(request.getMethod() + " " + path + " -> 404");
            return envelope(404, "404", "no such path: " + path, null);
        }
        byte[] raw = request.getBody().readByteArray();
        String contentType = request.getHeader("Content-Type");
        JsonObject body = new JsonObject();
        if (contentType == null || !contentType.startsWith("multipart/")) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        body = e.getAsJsonObject();
                    }
                } catch (RuntimeException e) {
                    log(request.getMethod() + " " + path + " -> " + BAD_REQUEST + " (not JSON)");
                    return envelope(200, BAD_REQUEST, "请求格式错误", null);
                }
            }
        }
        Api.Call call = new Api.Call(body, raw, contentType);
        synchronized (this) {
            try {
                if (route.auth) {
                    call.account = authenticate(request);
                }
                Object data = route.handler.handle(call);
                log(request.getMethod() + " " + path + " -> " + OK);
                return envelope(200, OK, "成功", data == null ? new JsonObject() : data);
            } catch (Model.Failure f) {
                log(request.getMethod() + " " + path + " -> " + f.code + " " + f.getMessage());
                return envelope(200, f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return envelope(500, "500", "服务器内部错误: " + e, null);
            }
        }
    }

    private Model.Account authenticate(RecordedRequest request) throws Model.Failure {
        for (String header : new String[] {"Authorization", "Authentication"}) {
            String token = request.getHeader(header);
            if (token == null) {
                continue;
            }
            if (token.startsWith("Bearer ")) {
                token = token.substring(7);
            }
            String userId = tokens.get(token.trim());
            if (userId != null && accounts.containsKey(userId)) {
                return accounts.get(userId);
            }
        }
        throw new Model.Failure(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    private static MockResponse envelope(int http, String code, String desc, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultDesc", desc);
        o.add("resultData", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return new MockResponse().setResponseCode(http)
                .setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(o.toString());
    }

    private synchronized MockResponse serveFile(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null) {
            return new MockResponse().setResponseCode(404).setBody("not found");
        }
        return new MockResponse().setHeader("Content-Type", fileTypes.get(name))
                .setBody(new Buffer().write(bytes));
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- helpers shared with Api ------------------------------------------------------------

    /** The account with the phone; fails for a test that names an unknown one. */
    Model.Account account(String phone) {
        Model.Account a = findByPhone(phone);
        if (a == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        return a;
    }

    Model.Account findByPhone(String phone) {
        for (Model.Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    Model.Mission findMission(String taskNo) {
        for (Model.Account a : accounts.values()) {
            for (Model.Mission m : Delivery.missions(a)) {
                if (m.taskNo.equals(taskNo)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Issues a fresh 6-digit code for the phone and prints it (the SMS gateway's stand-in). */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis())});
        System.out.println("SMS to " + phone + ": " + code);
        System.out.flush();
        return code;
    }

    /** Checks and uses up the SMS code sent to the phone. */
    void checkSms(String phone, String code) throws Model.Failure {
        String[] c = smsCodes.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_LIFETIME_MS) {
            throw new Model.Failure(BAD_CODE, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
    }

    /** Stores bytes as a file; returns the path ("files/NAME") this server serves it at. */
    String storeFile(byte[] bytes, String contentType) {
        String ext = contentType != null && contentType.contains("png") ? ".png" : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(name, bytes);
        fileTypes.put(name, contentType == null ? "application/octet-stream" : contentType);
        return "files/" + name;
    }

    /** Appends a trade record with the wallet's amounts after it. */
    static void trade(Model.Wallet w, String type, long cents, long time) {
        Model.Trade t = new Model.Trade();
        t.type = type;
        t.amount = cents;
        t.createTime = time;
        t.currentBalance = w.balance;
        t.currentDeposit = w.deposit;
        t.currentFrozen = w.frozen;
        w.trades.add(t);
    }

    Model.Mission newMission(long fee, long dispatchTime, Stop sender, Stop... receivers) {
        Model.Mission m = new Model.Mission();
        m.taskNo = "T" + (nextId++);
        m.dispatchOrderTime = dispatchTime;
        m.fee = fee;
        m.sender = sender.copy();
        m.sender.addressId = nextId++;
        m.sender.subTaskId = null;
        long n = 1;
        for (Stop r : receivers) {
            Stop s = r.copy();
            s.subTaskId = nextId++;
            s.addressId = null;
            s.serialNumber = n++;
            m.receivers.add(s);
        }
        return m;
    }

    private static void visit(Stop s, long arrive, long leave) {
        s.hasArrived = true;
        s.arriveTime = arrive;
        s.hasLeft = true;
        s.leaveTime = leave;
    }

    /** Decrypts a password as AesEncryptor.encrypt made it; null when it cannot. */
    public static String decrypt(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(), aesIv());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64.trim()));
            int end = plain.length;
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
            return new String(plain, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts a password as AesEncryptor.encrypt does (for tests and tools on a plain JVM). */
    public static String encrypt(String plain) {
        try {
            byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
            byte[] padded = new byte[(bytes.length + 15) / 16 * 16];
            System.arraycopy(bytes, 0, padded, 0, bytes.length);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(), aesIv());
            return Base64.getMimeEncoder().encodeToString(cipher.doFinal(padded)) + "\n";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec aesKey() {
        return new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }

    private static IvParameterSpec aesIv() {
        return new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
