/*
 * Tests of the sale list and the offer detail page. The list test reaches the server's offer map
 * by reflection and adds ten copies of offer 4, so that the city has a second page. It removes the
 * copies in finally, so later tests see only the seed. The detail test checks the page URL, the
 * login gate on appoint, copying the link, and sharing to a network. share is also used by
 * DoctorsTest and waits for a popup other than the one passed in.
 */
package com.pririnor.nuonuo.offers;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.custom.ShareView;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.SaleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import stub.server.StubServer;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    private static final String SHANGHAI = "上海悦颜医疗美容门诊部";

    @Test
    public void listRefreshesPagesSearchesAndOpensAnOffer() throws Exception {
        // 上海 has one offer in the seed; ten more make a second page
        Map<String, Object> offers = serverOffers();
        // Each copy is offer 4 re-keyed as page0 to page9, with project 303.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = new Gson().toJsonTree(offers.get("4")).getAsJsonObject();
            copy.addProperty("offerId", "page" + i);
            copy.addProperty("projectId", 303);
            // The Gson round trip turns the edited JSON into an object of the same class as the
            // seed values.
            offers.put("page" + i, new Gson().fromJson(copy, offers.get("4").getClass()));
        }
        try {
            PreferencesUtil.getInstance().setCity("上海");
            storeCatalogue();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((RadioGroup) main.findViewById(R.id.groupHome)).check(R.id.radioSale);
            TestNuoApplication.await(() -> main.findViewById(R.id.listSale) != null);
            RecyclerView list = main.findViewById(R.id.listSale);

            pullToRefresh(main.findViewById(R.id.refreshSale));
            // With 11 offers for 上海, the first load shows 10 rows and the drag adds the 11th, so
            // pages hold ten.
            TestNuoApplication.await(() -> list.getAdapter().getItemCount() == 10);
            assertTrue(texts(main).contains(SHANGHAI));
            // scrolled to its end, the list adds page 2
            Gestures.dragUp(main, list);
            TestNuoApplication.await(() -> list.getAdapter().getItemCount() == 11);

            search(main, "隆鼻");
            // The 隆鼻 search leaves exactly one row, which the tap below opens as offer 4.
            TestNuoApplication.await(() -> list.getAdapter().getItemCount() == 1);

            Gestures.tap(main, "隆鼻");
            Intent detail = started(main, SaleDetailActivity.class);
            assertEquals("4", detail.getStringExtra("offerId"));
            // content joins the clinic and project, then the original price after a comma.
            assertTrue(detail.getStringExtra("content").startsWith(SHANGHAI + "隆鼻,原价:15000.0"));
        } finally {
            // Removes the ten copies even when an assert failed, so the shared map is left with
            // only the seed.
            offers.keySet().removeIf(id -> id.startsWith("page"));
        }
    }

    /** The stand-in server's offers by id (its own map, which its seed fills). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> serverOffers() throws ReflectiveOperationException {
        // Reads the private offers field from the running server instance.
        Field field = StubServer.class.getDeclaredField("offers");
        field.setAccessible(true);
        return (Map<String, Object>) field.get(TestNuoApplication.server());
    }

    @Test
    public void detailPageSharesTheLinkAndToNetworksAndAsksLoginToAppoint() {
        SaleDetailActivity detail = Robolectric.buildActivity(SaleDetailActivity.class,
                new Intent().putExtra("offerId", "1").putExtra("content", "双眼皮特卖")).setup().get();
        WebView web = detail.findViewById(R.id.webSale);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/app/user/h5/specialOffer/1?client=app"));
        click(detail, R.id.btnAppoint);
        started(detail, LoginActivity.class);

        TestNuoApplication.login("13800000003");
        ShareView sheet = share(detail, null);
        click(sheet.getContentView(), R.id.btnLink);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link uses the local server's address, on any port.
        assertTrue(clipboard.getText().toString().matches("http://127\\.0\\.0\\.1:\\d+/app/user/h5/specialOffer/1\\?client=app"));
        assertEquals("成功复制到剪切板", toast());
        // Copying the link closes the sheet.
        assertFalse(sheet.isShowing());

        // Passing the closed sheet makes share wait for a new popup.
        ShareView networks = share(detail, sheet);
        click(networks.getContentView(), R.id.btnWechat);
        TestNuoApplication.await(() -> "分享成功".equals(toast()));
    }

    /** Taps share and waits for a new share sheet. */
    static ShareView share(Activity activity, ShareView before) {
        click(activity, R.id.btnShare);
        // Compares by identity with before, so the same sheet shown again does not count. A null
        // before accepts any showing popup.
        TestNuoApplication.await(() -> popup() != before && popup().isShowing());
        return (ShareView) popup();
    }
}
