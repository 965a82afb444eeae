/*
 * Drives the appointment form from a doctor's page through its three pickers and sends it. picker
 * taps a row, checks the screen and request code that were started for a result, keeps that start
 * in asked and builds the picker from its intent. answer checks the picker's result code and hands
 * its result back to the form through asked, so each answer must follow its own picker. The sent
 * order is then looked for in the ongoing orders list.
 */
package com.pririnor.nuonuo.offers;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.ui.activity.AppointmentDoctorActivity;
import com.pririnor.nuonuo.ui.activity.DoctorActivity;
import com.pririnor.nuonuo.ui.activity.HospitalActivity;
import com.pririnor.nuonuo.ui.activity.OrderActivity;
import com.pririnor.nuonuo.ui.activity.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppointmentDoctorTest {

    private AppointmentDoctorActivity form;

    @Test
    public void hospitalDoctorAndProjectsArePickedThenSent() {
        TestNuoApplication.login("13800000003");
        // The catalogue is stored first, so project 101 from the extras can be shown by name.
        storeCatalogue();
        // as the doctor's page opens it, with the project chosen there
        form = Robolectric.buildActivity(AppointmentDoctorActivity.class,
                new Intent().putExtra("doctorId", 1).putExtra("projectId", 101)).setup().get();
        assertEquals("双眼皮", text(R.id.textProjectName));

        Activity hospitals = picker(R.id.textHospital, HospitalActivity.class, 110);
        Gestures.tap(hospitals, "北京糯美医疗美容医院");
        answer(hospitals, 110);
        assertEquals("北京糯美医疗美容医院", text(R.id.textHospital));
        // Choosing a hospital clears both the doctor and the projects chosen before.
        assertEquals("", text(R.id.textDoctor) + text(R.id.textProjectName));

        Activity doctors = picker(R.id.textDoctor, DoctorActivity.class, 210);
        // The doctor picker gets the id of the hospital just chosen.
        assertEquals(1, doctors.getIntent().getIntExtra("hospitalId", 0));
        // The doctors load after the picker opens, so the test waits for the name before tapping
        // it.
        TestNuoApplication.await(() -> texts(doctors).contains("李静"));
        Gestures.tap(doctors, "李静");
        answer(doctors, 210);
        assertEquals("李静", text(R.id.textDoctor));

        // none picked is refused; then two of the doctor's eye projects
        Activity projects = picker(R.id.textProjectName, ProjectActivity.class, 101);
        shadowOf(projects).clickMenuItem(R.id.menu_commit);
        assertEquals("请选择项目", toast());
        // Committing with nothing chosen shows a toast and sets no result, so a fresh picker is
        // opened.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(projects).getResultCode());
        projects = picker(R.id.textProjectName, ProjectActivity.class, 101);
        assertTrue(texts(projects).containsAll(java.util.Arrays.asList("眼部", "鼻部", "双眼皮", "开眼角")));
        // The parent category is tapped first, then two of its projects, giving the ids 101 and
        // 102 and the parent id 1.
        Gestures.tap(projects, "眼部");
        Gestures.tap(projects, "双眼皮");
        Gestures.tap(projects, "开眼角");
        shadowOf(projects).clickMenuItem(R.id.menu_commit);
        assertArrayEquals(new int[]{101, 102}, shadowOf(projects).getResultIntent().getIntArrayExtra("ids"));
        assertEquals(1, shadowOf(projects).getResultIntent().getIntExtra("fatherId", 0)); // the tapped parent
        answer(projects, 101);
        // The chosen project names are joined with a comma.
        assertEquals("双眼皮,开眼角", text(R.id.textProjectName));

        AppointmentTest.send(form, "王五");
        TestNuoApplication.await(form::isFinishing);
        assertEquals("预约成功", toast());
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView ongoing = orders.findViewById(R.id.listOrderIng);
        TestNuoApplication.await(() -> ongoing.getAdapter().getItemCount() > 0);
        List<String> row = texts(orders, row(ongoing, 0));
        // The row must show the doctor, a chosen project and the hospital of the sent appointment.
        assertTrue(row.toString(), row.contains("李静") && row.contains("双眼皮") && row.contains("北京糯美医疗美容医院"));
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * The start kept by picker and read by answer.
     */
    private ShadowActivity.IntentForResult asked;

    /** Taps a row of the form and opens the picker it asks for. */
    private Activity picker(int row, Class<? extends Activity> screen, int requestCode) {
        form.findViewById(row).performClick();
        asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        assertEquals(requestCode, asked.requestCode);
        // The picker is built here from the same intent the form sent.
        return Robolectric.buildActivity(screen, asked.intent).setup().get();
    }

    /** Hands the picker's result back to the form. */
    private void answer(Activity picker, int resultCode) {
        assertEquals(resultCode, shadowOf(picker).getResultCode());
        // Each picker answers with its request code as the result code (110, 210 and 101 above).
        shadowOf(form).receiveResult(asked.intent, resultCode, shadowOf(picker).getResultIntent());
    }
}
