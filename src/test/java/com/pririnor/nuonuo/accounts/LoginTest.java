/*
 * Exercises login, its validation messages and the password reset through LoginActivity and
 * ForgetPasswordActivity, checking the session that PreferencesUtil keeps. The stored key follows
 * the latest credential: the password after a login or a reset. Local checks on empty or malformed
 * input come before any server answer, and server refusals leave the login screen open with no
 * session.
 */
package com.pririnor.nuonuo.accounts;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.ForgetPasswordActivity;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestNuoApplication.newPhone;
import static com.pririnor.nuonuo.TestNuoApplication.register;
import static com.pririnor.nuonuo.TestNuoApplication.server;
import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A login stores the session and closes the screen, back to where it was asked for. */
    @Test
    public void login() {
        // The test server's account for this phone has user id 10003 and password 123456, which
        // the assertions below expect in the stored session.
        logIn("13800000003");
        assertTrue(PreferencesUtil.getInstance().isLogined());
        assertEquals("10003", PreferencesUtil.getInstance().getUserId());
        assertEquals("123456", PreferencesUtil.getInstance().getKey());
    }

    @Test
    public void loginErrors() {
        LoginActivity login = loginScreen("", "");
        click(login, R.id.btnLogin);
        assertEquals("请输入电话号码", toast());
        // Ten digits, one short of the eleven-digit number used next, so the phone is refused as
        // invalid.
        type(login, R.id.editPhone, "1380000000");
        click(login, R.id.btnLogin);
        assertEquals("电话号码不合法", toast());
        // A well-formed phone with no password gets the password prompt, so the phone is validated
        // first.
        type(login, R.id.editPhone, "13800000003");
        click(login, R.id.btnLogin);
        assertEquals("请输入密码", toast());
        type(login, R.id.editPassword, "654321");
        expectToast("密码错误", () -> click(login, R.id.btnLogin));
        // A phone not yet registered, so the server answers with the unknown-account message
        // instead of the wrong password.
        type(login, R.id.editPhone, newPhone());
        expectToast("账号不存在", () -> click(login, R.id.btnLogin));
        assertFalse(login.isFinishing());
        assertFalse(PreferencesUtil.getInstance().isLogined());

        click(login, R.id.textRegister);
        started(login, RegisterActivity.class);
    }

    /** A forgotten password reset with an SMS code; the new one logs in, the old one no more. */
    @Test
    public void resetPasswordThenLogin() {
        String phone = register(null);
        // Clears the session that register left behind, so the login screen starts logged out.
        PreferencesUtil.getInstance().clear();
        LoginActivity login = loginScreen(phone, "");
        click(login, R.id.textForgetPassword);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.editPhone, phone);
        expectToast("验证码已发送", () -> click(forget, R.id.btnGetVerifyCode));
        String code = server().smsCode(phone);
        // Adds one to the real code modulo one million and pads it to six digits, so it always
        // differs; for example 999999 becomes 000000.
        type(forget, R.id.editVerifyCode, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(forget, R.id.btnSave);
        // Even with a wrong code typed, the missing password is reported first, so the password
        // check comes before the code is sent.
        assertEquals("请输入密码", toast()); // no new password typed yet
        type(forget, R.id.editPassword, "654321");
        expectToast("验证码错误", () -> click(forget, R.id.btnSave));
        type(forget, R.id.editVerifyCode, code);
        expectToast("重置密码成功，请重新登录", () -> click(forget, R.id.btnSave));
        assertTrue(forget.isFinishing());
        // The reset stores the new password as the key although nobody has logged in yet.
        assertEquals("654321", PreferencesUtil.getInstance().getKey());

        // The login screen opened earlier is still there under the reset screen and is reused.
        type(login, R.id.editPassword, "123456");
        expectToast("密码错误", () -> click(login, R.id.btnLogin));
        type(login, R.id.editPassword, "654321");
        click(login, R.id.btnLogin);
        // The login answer arrives asynchronously, so the test waits for the screen to finish.
        await(login::isFinishing);
        assertEquals(phone, PreferencesUtil.getInstance().getPhone());
    }
}
