/*
 * Robolectric tests for the appointment form, opened either from an offer's detail page or
 * directly with a post's extras. Each test ends when the commit menu item closes the form and
 * shows the success toast. Setup logs a user in and stores the catalogue before any activity is
 * built, so the form can show its project and hospital. The send helper types a name and then
 * presses the commit menu item.
 */
package com.pririnor.nuonuo.offers;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.ui.activity.AppointmentActivity;
import com.pririnor.nuonuo.ui.activity.SaleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    @Before
    public void setUp() {
        TestNuoApplication.login("13800000003");
        storeCatalogue();
    }

    @Test
    public void fromAnOfferRefusesAnEmptyNameThenSends() {
        SaleDetailActivity offer = Robolectric.buildActivity(SaleDetailActivity.class,
                new Intent().putExtra("offerId", "2")).setup().get();
        click(offer, R.id.btnAppoint);
        AppointmentActivity form = next(offer, AppointmentActivity.class);
        TextView project = form.findViewById(R.id.textProjectName);
        // The project name arrives asynchronously, so the test waits for it before checking the
        // hospital.
        TestNuoApplication.await(() -> project.getText().toString().equals("玻尿酸填充"));
        assertEquals("北京糯美医疗美容医院", text(form, R.id.textHospital));

        // The first send with an empty name only produces the prompt toast. The second send, with
        // a name, is the one awaited to close the form.
        send(form, "");
        assertEquals("请输入姓名", toast());
        send(form, "张三");
        TestNuoApplication.await(form::isFinishing);
        assertEquals("预约成功", toast());
    }

    @Test
    public void fromAPostSendsTheAppointment() {
        // as PostsDetailActivity's appoint button starts the form
        AppointmentActivity form = Robolectric.buildActivity(AppointmentActivity.class,
                new Intent().putExtra("type", 100).putExtra("postId", "1")).setup().get();
        send(form, "李四");
        TestNuoApplication.await(form::isFinishing);
        assertEquals("预约成功", toast());
    }

    /**
     * The name must be typed before the menu click, because the click commits whatever the field
     * holds at that moment.
     */
    static void send(Activity form, String name) {
        type(form, R.id.editRealName, name);
        shadowOf(form).clickMenuItem(R.id.menu_commit);
    }
}
