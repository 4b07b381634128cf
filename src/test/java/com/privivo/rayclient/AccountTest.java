package com.privivo.rayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privivo.rayclient.adapter.ContentDialog;
import com.privivo.rayclient.adapter.WheelPickerDialog;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mpresenter.user.login.LoginActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.BaseSportHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.AccountApi;
import standin.StandInServer;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6 and 29-31: log in, register, SMS codes, reset password, log out, settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private static final AtomicInteger serial = new AtomicInteger((int) (System.currentTimeMillis() % 100000));
    private StandInServer server;

    @Before
    public void setUp() {
        server = UiDriver.server();
    }

    @Test
    public void loginOpensMainActivityAndWrongPasswordShowsServerMessage() {
        String[] account = newAccount();
        Activity login = openLogin();

        UiDriver.click(login, R.id.button_login);
        UiDriver.type(login, R.id.username, account[0]);
        UiDriver.click(login, R.id.button_login);
        UiDriver.settle(300);
        assertEquals("", dialogText(login));
        assertFalse(login.isFinishing());

        UiDriver.type(login, R.id.password, "wrong1");
        UiDriver.click(login, R.id.button_login);
        seeError(login, "用户名或密码错误");

        UiDriver.type(login, R.id.password, account[1]);
        UiDriver.click(login, R.id.button_login);
        UiDriver.waitUntil("login to finish", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("MainActivity"));
        UserInfoVo stored = UserInfo.subscribe(login);
        assertEquals(account[0], stored.getUsername());
        assertTrue(stored.getJwtToken().startsWith("Bearer "));
        assertEquals("1000.00", stored.getBalance());
    }

    @Test
    public void registerChecksTheFormSendsACodeAndLogsIn() {
        Activity login = openLogin();
        UiDriver.click(login, R.id.button_register);
        UiDriver.settle(300);
        int n = serial.incrementAndGet();
        String mobile = mobile();

        UiDriver.type(login, R.id.register_username, "ab");
        assertTrue(shown(login, R.id.username_page));
        UiDriver.type(login, R.id.register_username, "reg" + n);
        assertFalse(shown(login, R.id.username_page));
        UiDriver.type(login, R.id.register_password, "abc");
        assertTrue(shown(login, R.id.password_page));
        UiDriver.type(login, R.id.register_password, "abc123");
        UiDriver.type(login, R.id.register_password_confirm, "abc124");
        assertTrue(shown(login, R.id.password_confirm_page));
        UiDriver.type(login, R.id.register_password_confirm, "abc123");
        assertFalse(shown(login, R.id.password_confirm_page));
        UiDriver.type(login, R.id.register_name, "Tom");
        assertTrue(shown(login, R.id.name_page));
        UiDriver.type(login, R.id.register_name, "李四");
        UiDriver.type(login, R.id.register_mobile, "1380");
        assertTrue(shown(login, R.id.mobile_page));
        assertFalse(login.findViewById(R.id.button_verification).isEnabled());
        UiDriver.type(login, R.id.register_mobile, mobile);
        UiDriver.type(login, R.id.register_verification, "12");
        assertTrue(shown(login, R.id.verification_page));
        assertFalse(login.findViewById(R.id.button_register_confirm).isEnabled());

        String code = requestCode(login, R.id.button_verification, mobile);
        UiDriver.type(login, R.id.register_verification, wrong(code));
        assertTrue(login.findViewById(R.id.button_register_confirm).isEnabled());
        UiDriver.click(login, R.id.button_register_confirm);
        seeError(login, "验证码错误");

        UiDriver.type(login, R.id.register_verification, code);
        UiDriver.type(login, R.id.register_promote, "12345678");
        UiDriver.click(login, R.id.button_register_confirm);
        UiDriver.waitUntil("register and login to finish", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("MainActivity"));
        State.Account account = server.state.accounts.get("reg" + n);
        assertEquals("李四", account.name);
        assertEquals("12345678", account.invitationCode);
        assertEquals("reg" + n, UserInfo.subscribe(login).getUsername());
    }

    /** A refused SMS request shows the server's text. */
    @Test
    public void refusedCodeRequestShowsServerMessage() {
        Activity login = openLogin();
        UiDriver.click(login, R.id.button_register);
        UiDriver.settle(300);
        UiDriver.type(login, R.id.register_mobile, "1380013800a");
        UiDriver.click(login, R.id.button_verification);
        seeError(login, "手机号格式错误");
    }

    /** With the captcha host down, each code button ends in the network error, not in endless retries. */
    @Test
    public void captchaHostDownEndsEachCodeRequestWithTheNetworkError() {
        String[] account = newAccount();
        String error = RuntimeEnvironment.getApplication().getString(R.string.network_error_500);
        server.route("GET", "/member/register/info", request -> {
            throw new IllegalStateException("down");
        });
        try {
            Activity login = openLogin();
            UiDriver.click(login, R.id.button_register);
            UiDriver.settle(300);
            UiDriver.type(login, R.id.register_mobile, mobile());
            UiDriver.click(login, R.id.button_verification);
            seeError(login, error);
            login.onBackPressed();
            UiDriver.settle(300);
            UiDriver.click(login, R.id.password_service);
            UiDriver.settle(300);
            UiDriver.type(login, R.id.forgot_mobile, account[2]);
            UiDriver.click(login, R.id.button_verification2);
            seeError(login, error);

            Activity user = openSettings(account);
            UiDriver.click(user, R.id.page_mobile);
            UiDriver.settle(300);
            UiDriver.type(user, R.id.user_mobile, mobile());
            UiDriver.click(user, R.id.button_verification);
            seeError(user, error);
        } finally {
            AccountApi.register(server);
        }
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        String[] account = newAccount();
        Activity login = openLogin();
        UiDriver.click(login, R.id.password_service);
        UiDriver.settle(300);
        UiDriver.type(login, R.id.forgot_mobile, account[2]);
        String code = requestCode(login, R.id.button_verification2, account[2]);
        UiDriver.type(login, R.id.forgot_verification, wrong(code));
        UiDriver.type(login, R.id.forgot_password, "fresh1");
        UiDriver.click(login, R.id.button_forgot);
        seeError(login, "验证码错误");
        UiDriver.type(login, R.id.forgot_verification, code);
        UiDriver.click(login, R.id.button_forgot);
        UiDriver.waitUntil("the reset", () -> "fresh1".equals(server.state.accounts.get(account[0]).password));
        UiDriver.waitUntil("the success dialog", () -> dialogText(login).contains(login.getString(R.string.user_setting_password_success)));

        login.onBackPressed();
        UiDriver.settle(300);
        UiDriver.type(login, R.id.username, account[0]);
        UiDriver.type(login, R.id.password, "fresh1");
        UiDriver.click(login, R.id.button_login);
        UiDriver.waitUntil("login to finish", login::isFinishing);
    }

    @Test
    public void logoutClearsTheStoresAndOpensLogin() {
        Activity user = openSettings(newAccount());
        UiDriver.click(user, R.id.page_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.isFinishing());
        assertNull(UserInfo.subscribe(user).getToken());
    }

    @Test
    public void settingsSaveBirthdayPasswordAndMobile() {
        String[] account = newAccount();
        Activity user = openSettings(account);
        assertTrue(UiDriver.showsText(user, "张三"));
        assertTrue(UiDriver.showsText(user, account[2]));
        State.Account stored = server.state.accounts.get(account[0]);

        UiDriver.click(user, R.id.page_birthday);
        WheelPickerDialog picker = (WheelPickerDialog) find(user, WheelPickerDialog.class);
        ListView years = picker.getDialog().findViewById(R.id.wheel_picker_year);
        ListView months = picker.getDialog().findViewById(R.id.wheel_picker_month);
        ListView days = picker.getDialog().findViewById(R.id.wheel_picker_day);
        UiDriver.waitUntil("the wheels", () -> years.getCount() == 100 && months.getCount() == 12);
        years.performItemClick(null, 80, 0);
        months.performItemClick(null, 1, 0);
        UiDriver.waitUntil("February's days", () -> days.getCount() < 30);
        // The picker fits the default screen: its OK button shows whole.
        View ok = picker.getDialog().findViewById(R.id.button_confirm);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(ok.getGlobalVisibleRect(shown) && shown.height() == ok.getHeight());
        UiDriver.screenshot(picker.getDialog().getWindow().getDecorView(), "birthday-picker");
        ok.performClick();
        String date = years.getItemAtPosition(80) + "-02-16";
        UiDriver.waitUntil("the birthday saved", () -> dialogText(user).contains(user.getString(R.string.user_setting_birthday_success)));
        assertEquals(date, stored.birthday);
        assertEquals(date, UserInfo.subscribe(user).getBirthday());
        assertTrue(UiDriver.showsText(user, date));

        UiDriver.click(user, R.id.page_password);
        UiDriver.settle(300);
        UiDriver.type(user, R.id.user_password, "nope11");
        UiDriver.type(user, R.id.user_password_new, "newpw1");
        UiDriver.type(user, R.id.user_password_confirm, "newpw1");
        UiDriver.click(user, R.id.button_confirm);
        seeError(user, "原密码错误");
        UiDriver.type(user, R.id.user_password, account[1]);
        UiDriver.click(user, R.id.button_confirm);
        UiDriver.waitUntil("the password changed", () -> dialogText(user).contains(user.getString(R.string.user_setting_password_success)));
        assertEquals("newpw1", stored.password);

        user.onBackPressed();
        UiDriver.settle(300);
        UiDriver.click(user, R.id.page_mobile);
        UiDriver.settle(300);
        String mobile = mobile();
        UiDriver.type(user, R.id.user_password, "newpw1");
        UiDriver.type(user, R.id.user_mobile, mobile);
        String code = requestCode(user, R.id.button_verification, mobile);
        UiDriver.type(user, R.id.user_verification, wrong(code));
        UiDriver.click(user, R.id.button_confirm);
        seeError(user, "验证码错误");
        UiDriver.type(user, R.id.user_password, account[1]);
        UiDriver.type(user, R.id.user_verification, code);
        UiDriver.click(user, R.id.button_confirm);
        seeError(user, "密码错误");
        UiDriver.type(user, R.id.user_password, "newpw1");
        UiDriver.click(user, R.id.button_confirm);
        UiDriver.waitUntil("the mobile bound", () -> dialogText(user).contains(user.getString(R.string.user_setting_mobile_success)));
        assertEquals(mobile, stored.mobile);
        user.onBackPressed();
        UiDriver.settle(300);
        assertTrue(UiDriver.showsText(user, mobile));
    }

    /** The birthday picker shows again when the system recreates the screen, as after a rotation. */
    @Test
    public void birthdayPickerShowsAgainAfterTheScreenIsRecreated() {
        Activity user = openSettings(newAccount());
        UiDriver.click(user, R.id.page_birthday);
        find(user, WheelPickerDialog.class);
        Activity restored = UiDriver.recreate(user);
        UiDriver.waitUntil("the picker again", () -> {
            WheelPickerDialog picker = (WheelPickerDialog) find(restored, WheelPickerDialog.class);
            return picker.getDialog() != null && picker.getDialog().findViewById(R.id.wheel_picker_year).isShown();
        });
    }

    /** Logs in through LoginPage, then opens UserActivity on UserPage and taps the gear. */
    private Activity openSettings(String[] account) {
        Activity login = openLogin();
        UiDriver.type(login, R.id.username, account[0]);
        UiDriver.type(login, R.id.password, account[1]);
        UiDriver.click(login, R.id.button_login);
        UiDriver.waitUntil("login to finish", login::isFinishing);
        Activity user = UiDriver.start(UserActivity.class, new Intent(login, UserActivity.class));
        UiDriver.settle(300);
        UiDriver.click(user, R.id.main_settings);
        UiDriver.settle(300);
        return user;
    }

    private static Fragment find(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the send-code button; the code-sent dialog and the countdown show; returns the code the server keeps. */
    private String requestCode(Activity activity, int button, String mobile) {
        assertTrue(activity.findViewById(button).isEnabled());
        UiDriver.click(activity, button);
        UiDriver.waitUntil("the code sent", () -> dialogText(activity).contains(activity.getString(R.string.register_send_code)));
        UiDriver.waitUntil("the countdown", () -> ((TextView) activity.findViewById(button)).getText().toString().matches("\\d+s"));
        assertFalse(activity.findViewById(button).isEnabled());
        return server.state.codes.get(mobile);
    }

    private static String wrong(String code) {
        return "111111".equals(code) ? "222222" : "111111";
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    private Activity openLogin() {
        Activity login = UiDriver.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        UiDriver.settle(200);
        return login;
    }

    /** Registers a fresh account through the API; returns {username, password, mobile}. */
    private String[] newAccount() {
        int n = serial.incrementAndGet();
        String username = "acct" + n, password = "pass" + n, mobile = mobile();
        ApiService api = ApiService.getInstance();
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        assertEquals("0", api.sendVerificationCode(form).blockingFirst().code);
        form.put("username", username);
        form.put("password", password);
        form.put("fullName", "张三");
        form.put("verificationCode", server.state.codes.get(mobile));
        assertTrue(api.register(BaseSportHolder.getBaseMember() + "/register/user", form).blockingFirst().contains("\"0\""));
        return new String[]{username, password, mobile};
    }

    private static String mobile() {
        return "139" + String.format("%08d", serial.incrementAndGet());
    }

    /** Waits for an error dialog with the text, then taps its button as a user would. */
    private static void seeError(Activity activity, String text) {
        UiDriver.waitUntil(text, () -> dialogText(activity).contains(text));
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof ContentDialog ? ((ContentDialog) f).getDialog() : null;
            View button = dialog == null ? null : dialog.findViewById(R.id.button_confirm);
            if (button != null && button.isShown()) button.performClick();
        }
        UiDriver.settle(100);
        assertFalse(dialogText(activity).contains(text));
    }

    /** The texts of the open message dialogs, "" when none is open. */
    private static String dialogText(Activity activity) {
        StringBuilder texts = new StringBuilder();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof ContentDialog ? ((ContentDialog) f).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                texts.append(String.join(" ", UiDriver.visibleTexts(dialog.getWindow().getDecorView())));
            }
        }
        return texts.toString();
    }
}
