/*
 * Checks the profile screen InfoActivity and its row editor EditActivity. The controller stays in
 * the test's hands so that the screen can be stopped while the editor is open and resumed
 * afterwards, and each edited value is awaited on return. Gender, birthday and avatar change
 * through sheets and dialogs on the screen itself. A freshly built InfoActivity and the Realm copy
 * read by storedProfile then confirm what the server kept.
 */
package com.pririnor.nuonuo.accounts;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.ui.activity.EditActivity;
import com.pririnor.nuonuo.ui.activity.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestNuoApplication.login;
import static com.pririnor.nuonuo.TestNuoApplication.register;
import static com.pririnor.nuonuo.TestScreens.*;
import static com.pririnor.nuonuo.accounts.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Edits a row in the editor while the profile screen waits stopped, then returns to it. */
    private static void edit(ActivityController<InfoActivity> info, int row, String value) {
        // Opens the editor for the clicked row, then stops the profile screen as it would be while
        // covered.
        click(info.get(), row);
        EditActivity edit = next(info.get(), EditActivity.class);
        info.pause().stop();
        type(edit, R.id.editInput, value);
        shadowOf(edit).clickMenuItem(R.id.menu_commit);
        await(edit::isFinishing);
        // Restarting and resuming the stopped screen is what lets it show the edited value;
        // callers wait for it to appear.
        info.restart().resume();
    }

    /**
     * Nickname and recommend code in the editor, shown on return; then gender, birthday and avatar
     * on the profile screen, which keep the edited values on the server.
     */
    @Test
    public void editProfile() {
        String phone = register(null);
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
        InfoActivity info = controller.get();
        // The profile comes from the server asynchronously; the phone showing marks the read as
        // done.
        await(() -> text(info, R.id.textPhone).equals(phone));
        assertEquals("保密", text(info, R.id.textGender));
        // The recommend row can be edited only while no code is set; once one is saved the button
        // is hidden.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btnRecommendCode).getVisibility());
        edit(controller, R.id.btnNickname, "改名的糯糯");
        await(() -> text(info, R.id.textNickname).equals("改名的糯糯"));
        edit(controller, R.id.btnRecommendCode, "NN10001");
        await(() -> text(info, R.id.textRecommendCode).equals("NN10001"));
        assertEquals(View.GONE, info.findViewById(R.id.btnRecommendCode).getVisibility());

        click(info, R.id.btnGender);
        // Sheet entry 0 stores gender 1, which a later read shows as 男.
        expectToast("修改资料成功", () -> chooseInSheet(0));
        assertEquals(1, storedProfile(phone).getGender()); // the stored profile is updated in place
        click(info, R.id.btnBirthday);
        // The wheels go to positions 38, 1 and 28 (1988 minus 1950, month minus one, day minus
        // one); 1988 is a leap year, so February 29 exists.
        expectToast("修改资料成功", () -> chooseDate(1988, 2, 29));
        // Right after the edit the screen shows the date without zero padding; a fresh read pads
        // it to 1988.02.29.
        assertEquals("1988.2.29", text(info, R.id.textBirthday));
        click(info, R.id.btnAvatar);
        chooseInSheet(0);
        // the gallery asks for the storage permission first; granted, it opens
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(info.getApplication()).grantPermissions(asked.requestedPermissions);
        // The single zero result is PackageManager.PERMISSION_GRANTED, so the activity proceeds to
        // open the gallery.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
        // Counted before the pick, so the wait below counts only the toasts this avatar change
        // raises.
        int shown = ShadowToast.shownToastCount();
        pickCroppedPhoto(info);
        // uploaded, then saved to the profile
        await(() -> ShadowToast.shownToastCount() == shown + 2);
        assertEquals("修改资料成功", toast());
        ImageView avatar = info.findViewById(R.id.imgAvatar);
        await(() -> avatar.getDrawable() != null);

        // A new screen reads everything back from the server, which proves that the edits were
        // kept there and not only shown.
        InfoActivity again = Robolectric.buildActivity(InfoActivity.class).setup().get();
        await(() -> text(again, R.id.textPhone).equals(phone));
        assertEquals("改名的糯糯", text(again, R.id.textNickname));
        assertEquals("男", text(again, R.id.textGender));
        assertEquals("1988.02.29", text(again, R.id.textBirthday));
        assertEquals("NN10001", text(again, R.id.textRecommendCode));
        Profile profile = storedProfile(phone);
        // The avatar is stored as a file URI pointing at the cropped image written locally.
        assertTrue(profile.getAvatar().startsWith("file:"));
        assertEquals("NN10001", profile.getRecommendCode());
    }

    /** An agent has no recommend row. */
    @Test
    public void agentHasNoRecommendRow() {
        // The account for this phone is an agent, so its profile hides the whole recommend row and
        // not just its button.
        login("13800000001");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        await(() -> text(info, R.id.textPhone).equals("13800000001"));
        assertEquals(View.GONE, info.findViewById(R.id.relRecommend).getVisibility());
    }

    @Test
    public void emptyEditRefused() {
        // Built directly with type 100 and no input; the empty value is refused with a toast,
        // before any request is sent.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("type", 100)).setup().get();
        shadowOf(edit).clickMenuItem(R.id.menu_commit);
        assertEquals("请输入要修改的内容", toast());
    }
}
