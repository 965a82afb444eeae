/*
 * Covers the settings reached from the Me tab: logging out, sending feedback, and the forced
 * logout that follows a chat-server disconnect reporting a login on another device. Each test logs
 * in the same test-server account and opens the Me tab. The logout paths clear the session in
 * PreferencesUtil and lead to LoginActivity.
 */
package com.pririnor.nuonuo.accounts;

import android.widget.RadioGroup;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.FeedbackActivity;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Opens SettingActivity from the Me tab's settings button and returns the started screen.
     */
    private static SettingActivity settings(MainActivity main) {
        click(main, R.id.btnSetting);
        return next(main, SettingActivity.class);
    }

    /** Log out from the Me tab's settings: session gone, main back on community, login offered. */
    @Test
    public void logout() {
        TestNuoApplication.login("13800000003");
        MainActivity main = meTab();
        SettingActivity settings = settings(main);
        click(settings, R.id.btnLogout);
        assertFalse(PreferencesUtil.getInstance().isLogined());
        // Logging out also switches the still-open main screen back to the community tab.
        assertEquals(R.id.radioCommunity, ((RadioGroup) main.findViewById(R.id.groupHome)).getCheckedRadioButtonId());
        started(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedback() {
        TestNuoApplication.login("13800000003");
        MainActivity main = meTab();
        SettingActivity settings = settings(main);
        click(settings, R.id.relFeedback);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        // Committing empty feedback is refused with a toast, before anything is sent.
        shadowOf(feedback).clickMenuItem(R.id.menu_commit);
        assertEquals("请输入您要反馈的内容", toast());
        type(feedback, R.id.editFeedback, "希望增加更多城市");
        expectToast("反馈成功", () -> shadowOf(feedback).clickMenuItem(R.id.menu_commit));
        assertTrue(feedback.isFinishing());
    }

    /** The chat server reports a login elsewhere: the session is cleared and login offered. */
    @Test
    public void loginElsewhere() {
        TestNuoApplication.login("13800000003");
        MainActivity main = meTab();
        // Simulates the chat SDK reporting a disconnect with the another-device code, which the
        // app turns into a dialog.
        EMClient.getInstance().notifyDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        expectDialog("您的账号在其他设备登录");
        // The session is already cleared while the dialog is still showing, before the user
        // answers it.
        assertFalse(PreferencesUtil.getInstance().isLogined());
        // Confirming the dialog is what opens the login screen.
        inDialog(R.id.btnDialogPositive).performClick();
        started(main, LoginActivity.class);
    }
}
