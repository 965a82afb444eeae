/*
 * Walks through registration: RegisterActivity takes the phone, SMS code, agreement and optional
 * recommend code, SetPasswordActivity sets the password, and CreateUserInfoActivity fills in the
 * profile or skips it before opening MainActivity. Codes come from the test server via
 * server().smsCode. The session is saved as soon as the code is confirmed, with the code as its
 * key until a password replaces it. Separate tests cover the validation order, a failed avatar
 * upload and skipping the profile, and InfoActivity reads back what the server stored.
 */
package com.pririnor.nuonuo.accounts;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.CreateUserInfoActivity;
import com.pririnor.nuonuo.ui.activity.InfoActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.RegisterActivity;
import com.pririnor.nuonuo.ui.activity.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestNuoApplication.newPhone;
import static com.pririnor.nuonuo.TestNuoApplication.server;
import static com.pririnor.nuonuo.TestScreens.*;
import static com.pririnor.nuonuo.accounts.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Phone, SMS code, agreement, recommend code -> password -> profile with avatar -> main. */
    @Test
    public void registerWithProfile() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = newPhone();
        type(register, R.id.editPhone, phone);
        expectToast("验证码已发送", () -> click(register, R.id.btnGetVerifyCode));
        String code = server().smsCode(phone);
        type(register, R.id.editVerifyCode, code);
        // An existing recommend code; it is saved at this step and still appears in the stored
        // profile even though the profile step later clears its own field.
        type(register, R.id.editRecommend, "NN10001");
        ((CheckBox) register.findViewById(R.id.checkRegister)).setChecked(true);
        click(register, R.id.btnConfirm);

        SetPasswordActivity password = next(register, SetPasswordActivity.class);
        PreferencesUtil prefs = PreferencesUtil.getInstance();
        // Confirming the code already logs the user in, with the SMS code as the stored key until
        // a password is set.
        assertTrue(prefs.isLogined());
        assertEquals(phone, prefs.getPhone());
        assertEquals(code, prefs.getKey());
        click(password, R.id.btnConfirm);
        // An empty password is refused before anything is sent.
        assertEquals("请输入要设置的密码", toast());
        type(password, R.id.editPassword, "abc123");
        click(password, R.id.btnConfirm);

        CreateUserInfoActivity create = next(password, CreateUserInfoActivity.class);
        // Setting the password replaces the SMS code as the stored key.
        assertEquals("abc123", prefs.getKey());
        assertEquals(phone, text(create, R.id.textPhone));
        type(create, R.id.editRecommend, "NN99999");
        // An unknown recommend code blocks finishing the profile; the field is emptied next so
        // that finishing succeeds.
        expectToast("推荐码不存在", () -> click(create, R.id.btnFinishInfo));
        type(create, R.id.editRecommend, "");
        click(create, R.id.imgAvatar);
        chooseInSheet(0);
        expectToast("头像上传成功", () -> pickCroppedPhoto(create));
        click(create, R.id.radioFemale);
        click(create, R.id.textBirthday);
        // The wheels go to positions 45, 5 and 17 (1995 minus 1950, month minus one, day minus
        // one).
        chooseDate(1995, 6, 18);
        // This screen writes the date in words, while the profile screen later shows the padded
        // form 1995.06.18.
        assertEquals("1995年6月18日", text(create, R.id.textBirthday));
        type(create, R.id.editNickname, "小糯新人");
        click(create, R.id.btnFinishInfo);
        started(create, MainActivity.class);

        // read back from the server by the profile screen
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The nickname shows up only after the server read, so the test waits for it before the
        // other checks.
        await(() -> text(info, R.id.textNickname).equals("小糯新人"));
        assertEquals("女", text(info, R.id.textGender));
        assertEquals("1995.06.18", text(info, R.id.textBirthday));
        Profile profile = storedProfile(phone);
        assertTrue(profile.getAvatar().startsWith("file:"));
        assertEquals("NN10001", profile.getRecommendCode());
    }

    @Test
    public void registerChecks() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Asking for a code with no phone gets the phone prompt, so the code request validates the
        // phone locally first.
        click(register, R.id.btnGetVerifyCode);
        assertEquals("请输入电话号码", toast());
        // Ten digits starting with 2, refused locally as an invalid phone.
        type(register, R.id.editPhone, "2380000000");
        click(register, R.id.btnConfirm);
        assertEquals("电话号码不合法", toast());
        // This phone already has an account, but the server says so only after the code and the
        // agreement pass the local checks.
        type(register, R.id.editPhone, "13800000001");
        click(register, R.id.btnConfirm);
        assertEquals("请输入验证码", toast());
        type(register, R.id.editVerifyCode, "123456");
        click(register, R.id.btnConfirm);
        // The unchecked agreement is caught after the code is present and before any request.
        assertEquals("请阅读并同意用户协议", toast());
        ((CheckBox) register.findViewById(R.id.checkRegister)).setChecked(true);
        expectToast("手机号码已注册", () -> click(register, R.id.btnConfirm));

        String phone = newPhone();
        type(register, R.id.editPhone, phone);
        expectToast("验证码已发送", () -> click(register, R.id.btnGetVerifyCode));
        String code = server().smsCode(phone);
        // Real code plus one modulo one million, padded to six digits, so it never matches; for
        // example 999999 becomes 000000.
        type(register, R.id.editVerifyCode, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        expectToast("验证码错误", () -> click(register, R.id.btnConfirm));
        type(register, R.id.editVerifyCode, code);
        type(register, R.id.editRecommend, "NN99999");
        // With the right code, an unknown recommend code still stops registration at the server.
        expectToast("推荐码不存在", () -> click(register, R.id.btnConfirm));
    }

    @Test
    public void aFailedAvatarUploadIsShown() {
        CreateUserInfoActivity create = Robolectric.buildActivity(CreateUserInfoActivity.class).setup().get();
        click(create, R.id.imgAvatar);
        chooseInSheet(0);
        // Unlike pickCroppedPhoto, nothing is written to the crop output file before the result is
        // delivered.
        pickPhoto(create);
        Intent crop = shadowOf(create).getNextStartedActivity();
        // the cropper left no file, so the upload of the shown crop fails
        expectToast("头像上传失败", () -> shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent()));
    }

    @Test
    public void skipProfile() {
        CreateUserInfoActivity create = Robolectric.buildActivity(CreateUserInfoActivity.class).setup().get();
        click(create, R.id.btnSkip);
        Intent main = started(create, MainActivity.class);
        // The clear-task flag drops the registration screens, so Back from main does not return to
        // them.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
