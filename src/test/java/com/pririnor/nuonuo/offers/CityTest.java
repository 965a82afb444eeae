/*
 * Tests of the city button on MainActivity's sale tab. At start the location permissions are
 * requested with code 100. AMap fixes set the button and the stored city and reload the offers. A
 * failed fix or a permanent refusal changes nothing. A city can also be picked in CityActivity,
 * which returns result code 101. saleTab builds the main screen and switches it to the sale tab.
 * assertShanghaiOffers waits until the list holds only the one 上海 offer.
 */
package com.pririnor.nuonuo.offers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.CityActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /**
     * Clinic of the single offer the catalogue lists for 上海.
     */
    private static final String SHANGHAI = "上海悦颜医疗美容门诊部";

    @Test
    public void locatesWhenTheButtonAsksAndTheListsReloadForTheCity() {
        MainActivity main = saleTab();
        Button city = main.findViewById(R.id.btnCity);
        // With no city stored, the button shows the placeholder 定位.
        assertEquals("定位", city.getText().toString());

        // no city yet: the start asks for the location permissions, which the user grants; a tap
        // on the button then asks for the location again
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // 100 is the start's request code, and the same code is passed back to
        // onRequestPermissionsResult.
        assertEquals(100, asked.requestCode);
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every permission counts
        // as granted.
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        click(main, R.id.btnCity);

        // the AMap client's fix
        AMapLocation fix = new AMapLocation("");
        // Only province, city and district are set. The button and the stored city both take the
        // city field, 上海市.
        fix.setProvince("上海市");
        fix.setCity("上海市");
        fix.setDistrict("浦东新区");
        main.onLocationChanged(fix);
        assertEquals("上海市", city.getText().toString());
        assertEquals("上海市", PreferencesUtil.getInstance().getCity());
        assertShanghaiOffers(main);
    }

    @Test
    public void locationStartsOnceTheUserGrantsIt() {
        MainActivity main = saleTab();
        ShadowApplication app = shadowOf(main.getApplication());
        app.clearStartedServices(); // whatever started before the grant could not locate
        grantLocation(main);
        // After the grant, the next started service must be AMap's location service.
        assertEquals("com.amap.api.location.APSService", app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aFailedFixKeepsThePlaceholder() {
        MainActivity main = saleTab();
        grantLocation(main);
        AMapLocation failed = new AMapLocation("");
        // With this error code the fix counts as failed, so both the button and the stored city
        // keep 定位.
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        main.onLocationChanged(failed);
        assertEquals("定位", ((Button) main.findViewById(R.id.btnCity)).getText().toString());
        assertEquals("定位", PreferencesUtil.getInstance().getCity());
    }

    @Test
    public void aLocationRefusalForGoodIsNotAskedAgain() {
        MainActivity main = saleTab();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        // Every requested permission is denied.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // with "don't ask again" there is no rationale to show (Robolectric's default), and a new
        // request would be denied at once
        main.onRequestPermissionsResult(100, asked.requestedPermissions, denied);
        // The same request object means that no new permission request was made.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void picksFromTheLetteredCityListAndTheListsReload() {
        // A city is stored before start, together with the catalogue the picker lists.
        PreferencesUtil.getInstance().setCity("北京");
        storeCatalogue();
        MainActivity main = saleTab();
        click(main, R.id.btnCity);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The city picker also uses request code 100, the same as the permission request.
        assertEquals(100, pick.requestCode);

        CityActivity cities = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
        // Each letter header is followed by its cities, in pinyin order.
        assertEquals(Arrays.asList("B", "北京", "C", "成都", "G", "广州", "H", "杭州", "S", "上海", "深圳"),
                texts(cities, cities.findViewById(R.id.listCity)));
        View letters = cities.findViewById(R.id.customLetterBar);
        long t = SystemClock.uptimeMillis();
        // A y of 18.5/27 of the bar's height is the middle of slot 18 (counting from 0) of 27
        // equal slots, which the bar shows as S.
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, letters.getHeight() * 18.5f / 27, 0));
        TextView shown = cities.findViewById(R.id.textFloat);
        assertEquals("S", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, letters.getHeight() * 18.5f / 27, 0));

        Gestures.tap(cities, "上海");
        // The pick returns code 101. receiveResult replays it to main along with the original
        // request intent.
        assertEquals(101, shadowOf(cities).getResultCode());
        Intent picked = shadowOf(cities).getResultIntent();
        shadowOf(main).receiveResult(pick.intent, 101, picked);
        assertEquals("上海", ((Button) main.findViewById(R.id.btnCity)).getText().toString());
        // Lets a second of queued work run, so the reload for the new city reaches the list.
        idle(1000);
        assertShanghaiOffers(main);
    }

    /** The user grants the permissions the start asked for. */
    private static void grantLocation(MainActivity main) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    private static MainActivity saleTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.groupHome)).check(R.id.radioSale);
        // The list view exists only after the tab switch is processed, so it is awaited before
        // use.
        TestNuoApplication.await(() -> main.findViewById(R.id.listSale) != null);
        return main;
    }

    /** The offer of 上海 only. */
    private static void assertShanghaiOffers(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.listSale);
        // Exactly one item, whose texts include both the clinic and the 隆鼻 project.
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() == 1
                && texts(main, list).containsAll(Arrays.asList(SHANGHAI, "隆鼻")));
    }
}
