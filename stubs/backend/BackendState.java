// Stands in for the app's backend server (not available here): the server's data, kept in memory.
// Tests and runs read and set it from Java (BackendState.get()); reset() starts over.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

public final class BackendState {

    private static BackendState current = new BackendState();

    public static synchronized BackendState get() {
        return current;
    }

    /** Drops every driver, code, token, upload and area state. */
    public static synchronized void reset() {
        current = new BackendState();
    }

    /** A registered driver. Money is kept in yuan. */
    public static final class Driver {
        public final int id;
        public String mobile;
        public String password;
        public String payPassword = "";
        public String username;
        public String nickname;
        public String avatar = "";
        /** 1 on, 2 off. */
        public int isNotice = 1;
        /** Auth request state: 0 none, 1 passed (the driver is verified), 2 under review, 3 refused. */
        public int auth = 0;
        public BigDecimal money = BigDecimal.ZERO;
        public BigDecimal deposit = BigDecimal.ZERO;
        /** Account-detail rows, oldest first. */
        public final List<Map<String, Object>> details = new ArrayList<>();

        Driver(int id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
            this.username = mobile;
            this.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
    }

    /** One SMS the server sent. */
    public static final class Sms {
        public final String mobile;
        public final String event;
        public final String code;

        Sms(String mobile, String event, String code) {
            this.mobile = mobile;
            this.event = event;
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextDriverId = 1;

    public final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Every SMS sent, oldest first. */
    public final List<Sms> smsOutbox = new ArrayList<>();
    /** The code waiting to be used, by mobile + "|" + event. */
    private final Map<String, String> pendingCodes = new HashMap<>();
    /** Uploaded files by their path (e.g. "uploads/3_a.jpg"). */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** The path of every request answered, oldest first. */
    public final List<String> calls = new ArrayList<>();

    /** Rich texts by query_key. */
    public final Map<String, String> texts = new HashMap<>();
    public String serviceTel = "400-800-1234";
    public String timeRange = "9:00-18:00";
    public BigDecimal depositAmount = new BigDecimal("500.00");
    public String withdrawDesc = "提现将在1-3个工作日内到账";

    /** The current app release: a client with a lower version code is offered it. */
    public int versionCode = 0;
    public String newVersion = "";
    public String downloadUrl = "";
    public String upgradeText = "";
    public boolean enforce = false;

    /** Car categories offered for driver auth. */
    public final List<Map<String, Object>> carCategories = new ArrayList<>();

    /** Other areas' state (orders, goods ...), made on first use and dropped by reset(). */
    private final Map<Class<?>, Object> areas = new HashMap<>();

    private BackendState() {
        texts.put("user_agreement", "<h3>用户协议</h3><p>使用本平台接单前，请仔细阅读本协议。</p>");
        texts.put("privacy_agreement", "<h3>隐私政策</h3><p>我们只在提供服务所需的范围内使用您的信息。</p>");
        carCategories.add(BackendServer.map("name", "车型", "value", "car_type", "item", items("1", "平板", "2", "高栏", "3", "厢式")));
        carCategories.add(BackendServer.map("name", "车长", "value", "car_length", "item", items("11", "4.2米", "12", "6.8米", "13", "9.6米")));
    }

    private static List<Map<String, Object>> items(String... idNames) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i + 1 < idNames.length; i += 2) {
            list.add(BackendServer.map("id", idNames[i], "name", idNames[i + 1]));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type, Supplier<T> create) {
        return (T) areas.computeIfAbsent(type, k -> create.get());
    }

    // ---- drivers and tokens ----

    public synchronized Driver addDriver(String mobile, String password) {
        Driver driver = new Driver(nextDriverId++, mobile, password);
        drivers.put(driver.id, driver);
        return driver;
    }

    public synchronized Driver driverByMobile(String mobile) {
        for (Driver driver : drivers.values()) {
            if (driver.mobile.equals(mobile)) {
                return driver;
            }
        }
        return null;
    }

    public synchronized Driver driverByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : drivers.get(id);
    }

    /** A new token for the driver. */
    public synchronized String signIn(Driver driver) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, driver.id);
        return token;
    }

    // ---- SMS codes ----

    /** Sends a new random code for mobile and event; an earlier unused one stops working. */
    public synchronized String sendCode(String mobile, String event) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        pendingCodes.put(mobile + "|" + event, code);
        smsOutbox.add(new Sms(mobile, event, code));
        return code;
    }

    /** True when code is the one waiting for mobile and event; it can't be used again. */
    public synchronized boolean useCode(String mobile, String event, String code) {
        String key = mobile + "|" + event;
        if (code == null || !code.equals(pendingCodes.get(key))) {
            return false;
        }
        pendingCodes.remove(key);
        return true;
    }

    /** The code of the last SMS sent to mobile, or null. */
    public synchronized String lastCode(String mobile) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i).mobile.equals(mobile)) {
                return smsOutbox.get(i).code;
            }
        }
        return null;
    }

    // ---- money ----

    /**
     * Adds an account-detail row: tag 1 income, -1 expense. fromType "1" is income (收益 lists
     * these), "2" a deposit withdrawal, "3" a balance withdrawal.
     */
    public synchronized void addDetail(Driver driver, String memo, BigDecimal amount, int tag, String fromType) {
        String money = (tag < 0 ? "-" : "+") + yuan(amount);
        driver.details.add(BackendServer.map("memo", memo, "money", money, "tag", tag, "reason", "",
                "from_type", fromType,
                "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    public static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A new payment order number; the driver's deposit stays as it is until it is paid. */
    public synchronized String newPaymentNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + random.nextInt(9000));
    }
}
