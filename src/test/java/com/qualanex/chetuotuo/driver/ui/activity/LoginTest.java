/*
 * Tests signing in with a password or SMS code, registering, resetting a password and opening the
 * agreements, through the login screens. They run against the server that ServerTest starts. Each
 * test seeds drivers, types into fields and clicks with click, which also settles the answers. It
 * then waits for a toast, a finishing screen or a started intent, and checks DriverSession and
 * BackendState. SMS codes are never delivered; tests read them from state().lastCode. Each next
 * screen is built with open from the intent the previous one started.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.ServerTest;
import com.qualanex.chetuotuo.driver.util.DriverSession;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Signing in with a password or an SMS code, registering, resetting a forgotten password
 * and opening the agreements, through the screens.
 */
public class LoginTest extends ServerTest {

    /**
     * Eleven digits starting with 1, the form the server's mobile check accepts.
     */
    private static final String PHONE = "13800000001";

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Unlike WalletTest's click, settle also lets requests in flight finish, so each click's
        // answer has been handled on return.
        settle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static LoginActivity loginWithPhone(String phone) {
        // setupActivity gives a resumed LoginActivity; the phone is typed before any button is
        // pressed.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.input_phone_et, phone);
        return login;
    }

    /** Signs in on LoginActivity with phone and password; the screen closes. */
    private static void passwordSignIn(String phone, String password) {
        LoginActivity login = loginWithPhone(phone);
        // next_tv asks the server whether the number is registered; for a registered one the
        // password step second_ll is shown.
        click(login, R.id.next_tv);
        waitFor(() -> login.findViewById(R.id.second_ll).getVisibility() == View.VISIBLE);
        type(login, R.id.input_psd_et, password);
        click(login, R.id.confirm_tv);
        waitFor(login::isFinishing);
    }

    @Test
    public void signInWithPassword() {
        addDriver(PHONE, "secret1");
        LoginActivity login = loginWithPhone(PHONE);
        click(login, R.id.next_tv);
        waitFor(() -> login.findViewById(R.id.second_ll).getVisibility() == View.VISIBLE);

        type(login, R.id.input_psd_et, "wrong12");
        click(login, R.id.confirm_tv);
        waitForToast("密码错误");
        // A wrong password leaves the screen open; only a right one below finishes it.
        assertFalse(login.isFinishing());

        type(login, R.id.input_psd_et, "secret1");
        click(login, R.id.confirm_tv);
        waitFor(login::isFinishing);
        assertEquals(PHONE, DriverSession.getMobile());
        assertTrue(DriverSession.isLoggedIn());
        // The token stored in the session must map back to a driver on the server.
        assertNotNull(state().driverByToken(DriverSession.getToken()));
    }

    @Test
    public void unregisteredNumberRegistersAndIsSignedIn() {
        LoginActivity login = loginWithPhone("13900000002");
        click(login, R.id.next_tv);
        // The server answers check_register with code 0 and this message, and the app then opens
        // RegisterActivity.
        waitForToast("该手机号尚未注册！");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = open(RegisterActivity.class, next);
        click(register, R.id.send_code_tv);
        // The code exists only after the server has handled the send request with event
        // "register".
        waitFor(() -> state().lastCode("13900000002") != null);
        type(register, R.id.input_code_et, state().lastCode("13900000002"));
        type(register, R.id.input_psd_et, "newpass1");
        click(register, R.id.confirm_tv);
        waitFor(register::isFinishing);
        assertEquals("newpass1", state().driverByMobile("13900000002").password);
        // Registration also signs in: the session token belongs to the new driver.
        assertEquals(state().driverByMobile("13900000002"), state().driverByToken(DriverSession.getToken()));
    }

    @Test
    public void signInWithSmsCode() {
        addDriver(PHONE, "secret1");
        LoginActivity login = loginWithPhone(PHONE);
        click(login, R.id.login_by_code);
        // The screen may be started only after an answer, so waitForStarted polls for it.
        Intent next = waitForStarted(login);
        assertEquals(LoginByCodeActivity.class.getName(), next.getComponent().getClassName());

        LoginByCodeActivity byCode = open(LoginByCodeActivity.class, next);
        // No send button is clicked, so the code-login screen requests a code by itself when it
        // opens.
        waitFor(() -> state().lastCode(PHONE) != null);
        click(byCode, R.id.confirm_tv);
        waitForToast("请输入验证码");
        type(byCode, R.id.input_code_et, state().lastCode(PHONE));
        click(byCode, R.id.confirm_tv);
        waitFor(byCode::isFinishing);
        assertEquals(state().driverByMobile(PHONE), state().driverByToken(DriverSession.getToken()));
    }

    @Test
    public void forgottenPasswordIsResetThenSignsIn() {
        addDriver(PHONE, "secret1");
        LoginActivity login = loginWithPhone(PHONE);
        click(login, R.id.forgot_password);
        ForgetPsdActivity forget = open(ForgetPsdActivity.class, waitForStarted(login));
        click(forget, R.id.send_code_tv);
        waitFor(() -> state().lastCode(PHONE) != null);
        type(forget, R.id.input_code_et, state().lastCode(PHONE));
        type(forget, R.id.input_psd_et, "another2");
        click(forget, R.id.confirm_tv);
        waitFor(forget::isFinishing);

        // The old password no longer works, so signing in with the new one shows the reset took
        // effect.
        passwordSignIn(PHONE, "another2");
        assertTrue(DriverSession.isLoggedIn());
    }

    @Test
    public void agreementsOpen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.user_agreement);
        RichTextActivity agreement = open(RichTextActivity.class, shadowOf(login).getNextStartedActivity());
        TextView content = agreement.findViewById(R.id.content_tv);
        waitFor(() -> content.getText().toString().contains("用户协议"));

        // The login screen stays usable after the first agreement opens, since building another
        // activity does not pause it.
        click(login, R.id.privacy);
        RichTextActivity privacy = open(RichTextActivity.class, shadowOf(login).getNextStartedActivity());
        TextView privacyContent = privacy.findViewById(R.id.content_tv);
        waitFor(() -> privacyContent.getText().toString().contains("隐私政策"));
    }

    @Test
    public void emptyOrShortInputShowsToastAndSendsNothing() {
        LoginActivity login = loginWithPhone("");
        click(login, R.id.next_tv);
        waitForToast("请输入手机号");
        // "1380000" has only 7 digits, so the format toast shows instead of a request.
        type(login, R.id.input_phone_et, "1380000");
        click(login, R.id.next_tv);
        waitForToast("请输入正确的手机号格式");
        // The password step is pressed with no password typed.
        click(login, R.id.confirm_tv);
        waitForToast("请输入密码");
        // An empty call log shows none of these checks sent a request.
        assertTrue(state().calls.isEmpty());

        Intent byCodeIntent = new Intent().putExtra("phone", PHONE);
        LoginByCodeActivity byCode = open(LoginByCodeActivity.class, byCodeIntent);
        // The code-login screen sends its own requests when it opens; they are let finish and
        // cleared so only the click below is checked.
        settle();
        state().calls.clear();
        click(byCode, R.id.confirm_tv);
        waitForToast("请输入验证码");
        assertTrue(state().calls.isEmpty());
    }

    private static Intent waitForStarted(Activity activity) {
        // A one-element array lets the lambda keep the intent. getNextStartedActivity removes it
        // from the queue, so calling it again after the wait would not return it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
