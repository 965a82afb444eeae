/*
 * Tests of the doctor tab and the doctor detail page. showDoctors stores a city and the catalogue,
 * opens the tab, pulls to refresh and waits for an exact list of names. The list is then narrowed
 * by city, by search and by the filter bar's three menus, whose popups filter returns as one or
 * two ListViews. The detail page is checked for its loaded URL, its share sheets, and project
 * selection through the web client's URL override. It is also checked for the intents its appoint
 * and service buttons start. names keeps only two-character Chinese texts, or none while the list
 * is hidden.
 */
package com.pririnor.nuonuo.offers;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.custom.ShareView;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.AppointmentDoctorActivity;
import com.pririnor.nuonuo.ui.activity.ChatActivity;
import com.pririnor.nuonuo.ui.activity.DoctorDetailActivity;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.adapter.FilterProjectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

    /**
     * Both fields are set by showDoctors. names, filter and awaitDoctors read them, so showDoctors
     * must run first in any test that uses them.
     */
    private MainActivity main;
    private RecyclerView list;

    @Test
    public void listFollowsTheCityFiltersSearchesRefreshesAndOpensADoctor() {
        showDoctors("上海", "陈晨");
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshDoctor);

        // another city, then a refresh: only that city's doctors
        click(main, R.id.btnCity);
        // Replays a picker result with code 101 and city 北京, without building the picker.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 101, new Intent().putExtra("city", "北京"));
        idle(1000);
        awaitDoctors("李静", "王磊", "赵敏");
        pullToRefresh(refresh);
        // Waits for the spinner to stop before checking that the refreshed list is unchanged.
        TestNuoApplication.await(() -> !refresh.isRefreshing());
        awaitDoctors("李静", "王磊", "赵敏");

        search(main, "王磊");
        awaitDoctors("王磊");
        Gestures.tap(main, "王磊");
        Intent detail = started(main, DoctorDetailActivity.class);
        // The doctor id is an int extra, and 0 is the default if it is missing.
        assertEquals(2, detail.getIntExtra("doctorId", 0));
        // content joins the hospital, title and name, then the project after a comma.
        assertTrue(detail.getStringExtra("content").startsWith("北京糯美医疗美容医院副主任医师王磊,项目:玻尿酸填充"));

        // After this refresh the list again holds all three doctors, so the search no longer
        // applies.
        pullToRefresh(refresh);
        awaitDoctors("李静", "王磊", "赵敏");
        // Menu 0 is the project menu, which has a parent list and a child list.
        ListView[] projects = filter(0);
        pick(projects[0], "眼部");
        pick(projects[1], "双眼皮");
        awaitDoctors("李静", "赵敏");
        pick(filter(1)[0], "主治医师");
        awaitDoctors("赵敏");
        pick(filter(2)[0], "性价比高");
        awaitDoctors("赵敏");
        pick(filter(2)[0], "技术精湛");
        // With the 技术精湛 option no doctor is left, and the empty list is hidden.
        awaitDoctors();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void detailPageSharesTheDoctorOrItsProjectAndLeadsToAppointAndChat() {
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class,
                new Intent().putExtra("doctorId", 1).putExtra("content", "李静")).setup().get();
        WebView web = detail.findViewById(R.id.webDoctor);
        // The page URL ends in the doctor's h5 path with client=app.
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.endsWith("/app/user/h5/doctor/1?client=app"));
        click(detail, R.id.btnShare);
        // Sharing while logged out leads to login.
        started(detail, LoginActivity.class);

        TestNuoApplication.login("13800000003");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Passing the previous sheet to share makes the next call wait for a different popup.
        ShareView sheet = OffersTest.share(detail, null);
        click(sheet.getContentView(), R.id.btnLink);
        assertTrue(clipboard.getText().toString().endsWith("/app/user/h5/doctor/1?client=app"));

        // a tap on one of the doctor's projects in the page selects it
        String project = page.replace("/doctor/1?client=app", "/doctor/1/project/101");
        // Returning true means the web view does not load the URL. The later link and appoint
        // checks show that project 101 is selected instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, project));
        ShareView projectSheet = OffersTest.share(detail, sheet);
        click(projectSheet.getContentView(), R.id.btnLink);
        // With a project picked, the link points to the project's page instead of the doctor's.
        assertTrue(clipboard.getText().toString().endsWith("/app/user/h5/project/101?client=app"));
        ShareView networks = OffersTest.share(detail, projectSheet);
        click(networks.getContentView(), R.id.btnQQ);
        // The QQ share result arrives asynchronously, so its toast is awaited.
        TestNuoApplication.await(() -> "分享成功".equals(toast()));

        click(detail, R.id.btnAppoint);
        Intent appoint = started(detail, AppointmentDoctorActivity.class);
        assertEquals(1, appoint.getIntExtra("doctorId", 0));
        assertEquals(101, appoint.getIntExtra("projectId", 0));
        click(detail, R.id.btnService);
        Intent chat = started(detail, ChatActivity.class);
        assertEquals("kefu", chat.getStringExtra("userId"));
    }

    @Test
    public void theProjectMenuGivesThePickedParentOrNoneForAll() {
        showDoctors("北京", "李静", "王磊", "赵敏");
        ListView parents = filter(0)[0];
        FilterProjectAdapter adapter = (FilterProjectAdapter) parents.getAdapter();
        pick(parents, "眼部");
        // The selection must equal the id of the 眼部 parent in the adapter's data.
        assertEquals(adapter.getDatas().stream().filter(p -> "眼部".equals(p.getName())).findFirst().get().getProjectId(),
                adapter.getSelectProject());
        pick(parents, "全部");
        // 全部 sets the selection to -1.
        assertEquals(-1, adapter.getSelectProject());
    }

    @Test
    public void aTapWhileTheListChangesOpensNoDoctor() {
        showDoctors("北京", "李静", "王磊", "赵敏");
        // The row is taken before the data change is notified. Clicking that stale row must then
        // start no detail activity.
        View row = list.getChildAt(0);
        list.getAdapter().notifyDataSetChanged();
        row.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The doctor tab on city, once its doctors are listed. */
    private void showDoctors(String city, String... doctors) {
        PreferencesUtil.getInstance().setCity(city);
        storeCatalogue();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.groupHome)).check(R.id.radioDoctor);
        TestNuoApplication.await(() -> main.findViewById(R.id.listDoctor) != null);
        list = main.findViewById(R.id.listDoctor);
        // Pulls to refresh so the list loads for the stored city.
        pullToRefresh(main.findViewById(R.id.refreshDoctor));
        awaitDoctors(doctors);
    }

    @Test
    public void aProjectLinkWithAQueryStillLeadsToItsAppointment() {
        TestNuoApplication.login("13800000003");
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class,
                new Intent().putExtra("doctorId", 1)).setup().get();
        WebView web = detail.findViewById(R.id.webDoctor);
        // The project path carries its own query and fragment, and id 102 must still be read from
        // it.
        String project = shadowOf(web).getLastLoadedUrl().replace("?client=app", "/project/102?from=h5#top");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, project);
        click(detail, R.id.btnAppoint);
        assertEquals(102, started(detail, AppointmentDoctorActivity.class).getIntExtra("projectId", 0));
    }

    /** Waits until the list shows just these doctors, in this order. */
    private void awaitDoctors(String... names) {
        // List.equals compares element by element, so both order and count matter.
        TestNuoApplication.await(() -> Arrays.asList(names).equals(names()));
    }

    private List<String> names() {
        List<String> texts = texts(main, list);
        // A hidden list counts as empty. Otherwise only texts of exactly two characters in the
        // range U+4E00 to U+9FA5 are kept.
        return list.getVisibility() != View.VISIBLE ? Arrays.asList()
                : texts.stream().filter(t -> t.matches("[\\u4e00-\\u9fa5]{2}")).collect(Collectors.toList());
    }

    /** Opens filter menu index of the bar and returns its lists (project: parents and children). */
    private ListView[] filter(int index) {
        ((TextView) ((ViewGroup) main.findViewById(R.id.customFilterBar)).getChildAt(index)).performClick();
        // The popup's first child is either a single ListView or a group whose first two children
        // are the parent and child lists.
        View content = ((ViewGroup) popup().getContentView()).getChildAt(0);
        return content instanceof ListView ? new ListView[]{(ListView) content}
                : new ListView[]{(ListView) ((ViewGroup) content).getChildAt(0), (ListView) ((ViewGroup) content).getChildAt(1)};
    }

    /** Taps the row of a filter list that shows text. */
    private static void pick(ListView list, String text) {
        // Each row is built fresh through the adapter's getView, not read from the list's
        // children.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.textType);
            if (text.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Fails the test when no row shows the text.
        throw new AssertionError("no row " + text);
    }
}
