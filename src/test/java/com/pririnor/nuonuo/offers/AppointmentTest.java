package com.pririnor.nuonuo.offers;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.ui.activity.AppointmentActivity;
import com.pririnor.nuonuo.ui.activity.OrderActivity;
import com.pririnor.nuonuo.ui.activity.SaleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    @Before
    public void setUp() {
        TestNuoApplication.login("13800000003");
        Screens.catalogue();
    }

    @Test
    public void fromAnOfferRefusesAnEmptyNameThenSendsAndTheOrderAppears() {
        SaleDetailActivity offer = Robolectric.buildActivity(SaleDetailActivity.class,
                new Intent().putExtra("offerId", "2")).setup().get();
        Screens.click(offer.findViewById(R.id.btnAppoint));
        AppointmentActivity form = Robolectric.buildActivity(AppointmentActivity.class,
                shadowOf(offer).getNextStartedActivity()).setup().get();
        TextView project = form.findViewById(R.id.textProjectName);
        TestNuoApplication.await(() -> project.getText().toString().equals("玻尿酸填充"));
        assertEquals("北京糯美医疗美容医院", ((TextView) form.findViewById(R.id.textHospital)).getText().toString());

        send(form, "");
        assertEquals("请输入姓名", Screens.toast());
        send(form, "张三");
        TestNuoApplication.await(form::isFinishing);
        assertEquals("预约成功", Screens.toast());

        // the newest of my ongoing orders
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Screens.texts(orders);
        RecyclerView ongoing = orders.findViewById(R.id.listOrderIng);
        TestNuoApplication.await(() -> ongoing.getAdapter().getItemCount() > 0);
        List<String> row = Screens.texts(orders, ongoing.getChildAt(0));
        assertTrue(row.toString(), row.contains("玻尿酸填充") && row.contains("北京糯美医疗美容医院")
                && (row.contains("等待接单") || row.contains("订单进行中")));
    }

    @Test
    public void fromAPostSendsTheAppointment() {
        // as PostsDetailActivity's appoint button starts the form
        AppointmentActivity form = Robolectric.buildActivity(AppointmentActivity.class,
                new Intent().putExtra("type", 100).putExtra("postId", "1")).setup().get();
        send(form, "李四");
        TestNuoApplication.await(form::isFinishing);
        assertEquals("预约成功", Screens.toast());
    }

    static void send(android.app.Activity form, String name) {
        ((EditText) form.findViewById(R.id.editRealName)).setText(name);
        shadowOf(form).clickMenuItem(R.id.menu_commit);
    }
}
