// Stands in for the app's backend server (not available here): sign-in, SMS codes, profile,
// passwords, common endpoints (texts, version, service info, upload) and the wallet.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendState.Driver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(BackendServer server) {
        // ---- sign-in ----
        server.route("api/user/check_register", call -> {
            Driver driver = state().driverByMobile(call.param("mobile"));
            return driver != null ? ok("", map("code", 1)) : ok("该手机号尚未注册！", map("code", 0));
        });
        server.route("api/user/login", call -> {
            Driver driver = state().driverByMobile(call.param("account"));
            if (driver == null) {
                return fail("账号不存在");
            }
            if (!driver.password.equals(call.param("password"))) {
                return fail("密码错误");
            }
            return ok("登录成功", userinfo(driver));
        });
        server.route("api/user/mobilelogin", call -> {
            String mobile = call.param("mobile");
            if (!state().useCode(mobile, "mobilelogin", call.param("captcha"))) {
                return fail("验证码不正确");
            }
            Driver driver = state().driverByMobile(mobile);
            if (driver == null) {
                return fail("账号不存在");
            }
            return ok("登录成功", userinfo(driver));
        });
        server.route("api/sms/send", call -> {
            String mobile = call.param("mobile");
            String event = call.param("event");
            if (!isMobile(mobile)) {
                return fail("手机号不正确");
            }
            boolean registered = state().driverByMobile(mobile) != null;
            if (("register".equals(event) || "changemobile".equals(event)) && registered) {
                return fail("该手机号已被注册");
            }
            if (("mobilelogin".equals(event) || "resetpwd".equals(event)) && !registered) {
                return fail("该手机号尚未注册");
            }
            state().sendCode(mobile, event);
            return ok("发送成功", null);
        });
        server.route("api/user/register", call -> {
            String mobile = call.param("mobile");
            String password = call.param("password");
            if (!isMobile(mobile)) {
                return fail("手机号不正确");
            }
            if (state().driverByMobile(mobile) != null) {
                return fail("该手机号已被注册");
            }
            if (!isPasswordLength(password)) {
                return fail("密码长度必须在6-16位之间");
            }
            if (!state().useCode(mobile, "register", call.param("code"))) {
                return fail("验证码不正确");
            }
            return ok("注册成功", userinfo(state().addDriver(mobile, password)));
        });
        server.route("api/user/resetpwd", call -> {
            String mobile = call.param("mobile");
            String password = call.param("newpassword");
            Driver driver = state().driverByMobile(mobile);
            if (driver == null) {
                return fail("该手机号尚未注册");
            }
            if (!isPasswordLength(password)) {
                return fail("密码长度必须在6-16位之间");
            }
            if (!state().useCode(mobile, "resetpwd", call.param("captcha"))) {
                return fail("验证码不正确");
            }
            driver.password = password;
            return ok("重置密码成功", null);
        });

        // ---- profile ----
        server.routeSignedIn("api/driver/info", (call, driver) -> ok(driverInfo(driver)));
        server.routeSignedIn("api/driver/auth_state", (call, driver) ->
                ok(map("auth", driver.auth, "category", state().carCategories)));
        server.routeSignedIn("api/user/profile", (call, driver) -> {
            // Empty fields are left as they are.
            String avatar = call.param("avatar");
            String username = call.param("username");
            String nickname = call.param("nickname");
            String payPassword = call.param("pay_password");
            String isNotice = call.param("is_notice");
            if (!payPassword.isEmpty() && !payPassword.matches("\\d{6}")) {
                return fail("支付密码必须为6位数字");
            }
            if (!isNotice.isEmpty() && !isNotice.matches("1|-1")) {
                return fail("参数错误");
            }
            if (!avatar.isEmpty()) {
                driver.avatar = avatar;
            }
            if (!username.isEmpty()) {
                // The driver app edits one name: it is the shown nickname too.
                driver.username = username;
                driver.nickname = username;
            }
            if (!nickname.isEmpty()) {
                driver.nickname = nickname;
            }
            if (!payPassword.isEmpty()) {
                driver.payPassword = payPassword;
            }
            if (!isNotice.isEmpty()) {
                // The app turns reminders on with "1" and off with "-1"; the driver info reads 1 on, 2 off.
                driver.isNotice = "1".equals(isNotice) ? 1 : 2;
            }
            return ok("", null);
        });
        server.routeSignedIn("api/user/changepwd", (call, driver) -> {
            String password = call.param("newpassword");
            if (!driver.password.equals(call.param("oldpassword"))) {
                return fail("旧密码不正确");
            }
            if (!isPasswordLength(password)) {
                return fail("密码长度必须在6-16位之间");
            }
            driver.password = password;
            return ok("", null);
        });
        server.routeSignedIn("api/user/changemobile", (call, driver) -> {
            String mobile = call.param("mobile");
            if (!isMobile(mobile)) {
                return fail("手机号不正确");
            }
            if (state().driverByMobile(mobile) != null) {
                return fail("该手机号已被占用");
            }
            if (!state().useCode(mobile, "changemobile", call.param("captcha"))) {
                return fail("验证码不正确");
            }
            driver.mobile = mobile;
            return ok("", null);
        });

        // ---- common ----
        server.route("api/common/rich_text", call -> {
            String text = state().texts.get(call.param("query_key"));
            return text == null ? fail("内容不存在") : ok(map("content", text));
        });
        server.route("api/common/version", call -> {
            BackendState s = state();
            int clientVersion = call.param("version").isEmpty() ? 0 : Integer.parseInt(call.param("version"));
            boolean newer = s.versionCode > clientVersion;
            return ok(map("versiondata", map("is_have", newer ? 1 : 0,
                    "newversion", newer ? s.newVersion : "",
                    "downloadurl", newer ? s.downloadUrl : "",
                    "upgradetext", newer ? s.upgradeText : "",
                    "enforce", newer && s.enforce ? 1 : 0)));
        });
        server.route("api/common/service_info", call ->
                ok(map("service_tel", state().serviceTel, "time_range", state().timeRange)));
        server.routeSignedIn("api/common/upload", (call, driver) -> {
            BackendServer.Upload file = call.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return fail("未上传文件");
            }
            String url = "uploads/" + (state().uploads.size() + 1) + "_" + file.fileName;
            state().uploads.put(url, file.bytes);
            return ok("上传成功", map("url", "/" + url, "fullurl", call.baseUrl + url));
        });

        // ---- wallet ----
        server.routeSignedIn("api/wallet/info", (call, driver) -> ok(map(
                "money", BackendState.yuan(driver.money),
                "money_unfinished", BackendState.yuan(OrderRoutes.unfinishedMoney(driver.id)),
                "deposit", BackendState.yuan(driver.deposit),
                "withdraw_desc", state().withdrawDesc)));
        server.routeSignedIn("api/wallet/details", (call, driver) -> {
            String fromType = call.param("from_type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = driver.details.size() - 1; i >= 0; i--) {
                Map<String, Object> row = driver.details.get(i);
                if (fromType.isEmpty() || "0".equals(fromType) || fromType.equals(row.get("from_type"))) {
                    rows.add(row);
                }
            }
            return ok(page(rows, call));
        });
        server.routeSignedIn("api/wallet/withdraw", (call, driver) -> {
            String type = call.param("type");
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.param("money"));
            } catch (NumberFormatException e) {
                return fail("提现金额不正确");
            }
            if (driver.payPassword.isEmpty()) {
                return fail("请先设置支付密码");
            }
            if (!driver.payPassword.equals(call.param("pay_password"))) {
                return fail("支付密码错误");
            }
            if (amount.signum() <= 0) {
                return fail("提现金额不正确");
            }
            if ("1".equals(type)) {
                if (amount.compareTo(driver.money) > 0) {
                    return fail("余额不足");
                }
                driver.money = driver.money.subtract(amount);
                state().addDetail(driver, "余额提现", amount, -1, "3");
            } else if ("2".equals(type)) {
                if (amount.compareTo(driver.deposit) > 0) {
                    return fail("保证金不足");
                }
                driver.deposit = driver.deposit.subtract(amount);
                state().addDetail(driver, "保证金提现", amount, -1, "2");
            } else {
                return fail("参数错误");
            }
            return ok("提现申请已提交", null);
        });
        server.routeSignedIn("api/wallet/deposit_info", (call, driver) ->
                ok(map("deposit", BackendState.yuan(state().depositAmount))));
        server.routeSignedIn("api/wallet/pay_deposit", (call, driver) -> {
            String payment = call.param("payment");
            if (driver.deposit.signum() > 0) {
                return fail("已缴纳保证金");
            }
            if ("1".equals(payment)) {
                return ok(map("alipay", "out_trade_no=" + state().newPaymentNo() + "&total_amount="
                        + BackendState.yuan(state().depositAmount) + "&subject=保证金"));
            } else if ("2".equals(payment)) {
                String orderNo = state().newPaymentNo();
                return ok(map("wechat", map("appid", "wx_driver_app", "partnerid", "1900000109",
                        "prepayid", "wx" + orderNo, "package", "Sign=WXPay",
                        "noncestr", orderNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", Integer.toHexString(orderNo.hashCode()))));
            }
            return fail("请选择支付方式");
        });
    }

    private static BackendState state() {
        return BackendState.get();
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private static boolean isPasswordLength(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    private static Map<String, Object> userinfo(Driver driver) {
        return map("userinfo", map("id", driver.id, "username", driver.username, "nickname", driver.nickname,
                "mobile", driver.mobile, "avatar", driver.avatar, "token", state().signIn(driver)));
    }

    private static Map<String, Object> driverInfo(Driver driver) {
        return map("id", driver.id, "nickname", driver.nickname, "mobile", driver.mobile, "avatar", driver.avatar,
                "authentication", driver.auth == 1 ? 1 : 0, "is_notice", driver.isNotice,
                "isset_pay_password", !driver.payPassword.isEmpty(), "has_deposit", driver.deposit.signum() > 0);
    }
}
