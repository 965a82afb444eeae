package com.pririnor.nuonuo.accounts;

import android.content.Intent;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.ui.activity.EditActivity;
import com.pririnor.nuonuo.ui.activity.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestNuoApplication.register;
import static com.pririnor.nuonuo.TestScreens.*;
import static com.pririnor.nuonuo.accounts.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static void edit(InfoActivity info, int row, String value) {
        click(info, row);
        EditActivity edit = next(info, EditActivity.class);
        type(edit, R.id.editInput, value);
        shadowOf(edit).clickMenuItem(R.id.menu_commit);
        await(edit::isFinishing);
    }

    /** Gender, birthday and avatar on the profile screen, nickname and recommend code in the editor. */
    @Test
    public void editProfile() {
        String phone = register(null);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        await(() -> text(info, R.id.textPhone).equals(phone));
        assertEquals("保密", text(info, R.id.textGender));

        click(info, R.id.btnGender);
        expectToast("修改资料成功", () -> chooseInSheet(0));
        assertEquals(1, storedProfile(phone).getGender()); // the stored profile is updated in place
        click(info, R.id.btnBirthday);
        expectToast("修改资料成功", () -> chooseDate(1988, 2, 29));
        assertEquals("1988.2.29", text(info, R.id.textBirthday));
        click(info, R.id.btnAvatar);
        chooseInSheet(0);
        int shown = ShadowToast.shownToastCount();
        pickCroppedPhoto(info);
        // uploaded, then saved to the profile
        await(() -> ShadowToast.shownToastCount() == shown + 2);
        assertEquals("修改资料成功", toast());
        edit(info, R.id.btnNickname, "改名的糯糯");
        edit(info, R.id.btnRecommendCode, "NN10001");

        InfoActivity again = Robolectric.buildActivity(InfoActivity.class).setup().get();
        await(() -> text(again, R.id.textNickname).equals("改名的糯糯"));
        assertEquals("男", text(again, R.id.textGender));
        assertEquals("1988.02.29", text(again, R.id.textBirthday));
        Profile profile = storedProfile(phone);
        assertTrue(profile.getAvatar().startsWith("file:"));
        assertEquals("NN10001", profile.getRecommendCode());
    }

    @Test
    public void emptyEditRefused() {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("type", 100)).setup().get();
        shadowOf(edit).clickMenuItem(R.id.menu_commit);
        assertEquals("请输入要修改的内容", toast());
    }
}
