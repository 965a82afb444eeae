/*
 * Drives the main screen's community list against posts written on the test server, each test
 * posting in a fresh city so that item counts are exact. `start` stores a city and then builds
 * MainActivity, and every check polls with `await`, because feed, search and banner loads all
 * finish asynchronously. Item counts include one banner header row ahead of the posts, and a page
 * holds ten posts. So ten posts show as 11 items, and the eleventh post comes only after scrolling
 * to the bottom. `scrollToTheBottom` is the one shared step that pages the list.
 */
package com.pririnor.nuonuo.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.CityActivity;
import com.pririnor.nuonuo.ui.activity.DoctorDetailActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.SaleDetailActivity;
import com.pririnor.nuonuo.ui.activity.WebActivity;
import com.pririnor.nuonuo.ui.fragment.CommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the community feed of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Set by `start`; every test calls `start` before it touches the screen.
     */
    private MainActivity activity;
    /**
     * Its adapter count is the header row plus every loaded post.
     */
    private RecyclerView list;

    /** The main screen on the stored city; the list shows its posts below the banner header. */
    private void start(String city) {
        // Stored before the activity is built so that the first feed load reads this city.
        PreferencesUtil.getInstance().setCity(city);
        // `setup()` runs the activity through create, start and resume, so the community fragment
        // is attached and begins loading.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listCommunity);
    }

    @Test
    public void cityThenKeywordSearchNarrowTheFeed() {
        TestNuoApplication.login("13800000001");
        String city = Community.freshCity();
        Community.createPosts(city, "城中帖", 2);
        start("北京");
        // Waits for more than the header row, so the first city's feed has arrived before the city
        // is changed.
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() > 1);

        activity.findViewById(R.id.btnCity).performClick();
        // The city button starts CityActivity for a result; the shadow hands back that intent so
        // the test can answer it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Answers the way the picker would, with the fresh city under the "city" extra and the
        // request code the test passes.
        shadowOf(activity).receiveResult(pick.intent, 101, new Intent().putExtra("city", city));
        idle(1000);
        TestNuoApplication.await(() -> texts(activity).contains("城中帖2"));
        assertTrue(texts(activity).contains("城中帖1"));
        // Two posts plus the header make 3 items; any row left over from the first city would
        // raise the count.
        assertEquals(3, list.getAdapter().getItemCount());

        // The keyword "城中帖1" is not part of "城中帖2", so only the second post should disappear.
        search(activity, "城中帖1");
        TestNuoApplication.await(() -> !texts(activity).contains("城中帖2"));
        assertTrue(texts(activity).contains("城中帖1"));
    }

    @Test
    public void theBottomOfTheListLoadsTheNextPage() {
        TestNuoApplication.login("13800000001");
        String city = Community.freshCity();
        // Eleven posts overflow one page: the first load shows ten posts plus the header (11
        // items), and the remaining post, expected to be 分页帖1, arrives with page 2 (12 items).
        Community.createPosts(city, "分页帖", 11);
        start(city);
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() == 11);

        scrollToTheBottom(12);
        assertTrue(texts(activity).contains("分页帖1"));
    }

    @Test
    public void aSearchAfterScrollingPagesFromItsFirstPage() {
        TestNuoApplication.login("13800000001");
        String city = Community.freshCity();
        Community.createPosts(city, "翻页帖", 20);
        start(city);
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() == 11);
        // Twenty posts give 11 items on page 1 and 21 after page 2, so the feed's next page is now
        // 3 when the search starts.
        scrollToTheBottom(21);

        // 翻页帖1 and 翻页帖10..19: a page of ten, then one more
        search(activity, "翻页帖1");
        // "翻页帖1" matches 11 posts (1 and 10..19). A count of 11 here means the search restarted at
        // page 1 with ten matches plus the header. The scroll that follows brings in the eleventh
        // match.
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() == 11);
        scrollToTheBottom(12);
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyView() {
        TestNuoApplication.login("13800000001");
        String city = Community.freshCity();
        Community.createPosts(city, "空查帖", 1);
        start(city);
        TestNuoApplication.await(() -> texts(activity).contains("空查帖1"));
        search(activity, "无此帖");
        // With no match the list itself is hidden rather than left holding only the header, and
        // the empty text shows in its place.
        TestNuoApplication.await(() -> list.getVisibility() == View.GONE);
        assertTrue(texts(activity).contains("暂无数据"));
    }

    @Test
    public void pullToRefreshDropsTheSearch() {
        TestNuoApplication.login("13800000001");
        String city = Community.freshCity();
        Community.createPosts(city, "刷新帖", 2);
        start(city);
        TestNuoApplication.await(() -> texts(activity).contains("刷新帖1"));
        // `search` returns its field so the test can check later that the refresh emptied it.
        EditText search = search(activity, "刷新帖2");
        TestNuoApplication.await(() -> !texts(activity).contains("刷新帖1"));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshPost);
        pullToRefresh(refresh);
        TestNuoApplication.await(() -> texts(activity).contains("刷新帖1"));
        // Refreshing clears the keyword, which is why 刷新帖1 comes back.
        assertEquals("", search.getText().toString());
        // Waits for the spinner to stop so the header is replaced only after the refreshed posts
        // are in.
        TestNuoApplication.await(() -> !refresh.isRefreshing());

        // banners answered after the posts replace the header; every post keeps its row
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Calls `initHeader` directly with an empty banner list, as a late banner reply would;
            // the posts must all still be shown afterwards.
            if (fragment instanceof CommunityFragment) {
                ((CommunityFragment) fragment).initHeader(new ArrayList<>());
            }
        }
        assertTrue(texts(activity).containsAll(Arrays.asList("刷新帖1", "刷新帖2")));
    }

    @Test
    public void aRecycledRowDropsThePicturesOfItsLastPost() {
        TestNuoApplication.login("13800000001");
        String city = Community.freshCity();
        Community.createPosts(city, "无图帖", 1);
        Community.createPicturedPost(city, "有图帖");
        start(city);
        // Written plain first and pictured second; the test only needs both rows on screen at
        // once.
        TestNuoApplication.await(() -> texts(activity).contains("无图帖1"));
        ImageView before = Community.rebindPicturedRow(list, "有图帖", "无图帖1");
        // After the pictured row is rebound to the plain post, no picture may remain on it.
        assertNull(before.getDrawable());
        before.performClick();
        // A tap on the emptied picture must start nothing, so no click handler is left over from
        // the pictured post.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannersAndTilesOpenTheirTargets() {
        // No login is needed; banners and tiles come from the server for the stored city.
        start("北京");
        // the list makes its banner header when it is laid out
        TestNuoApplication.await(() -> texts(activity) != null && activity.findViewById(R.id.pagerCommunity) != null);
        int[] tiles = {R.id.imgBanner1, R.id.imgBanner2, R.id.imgBanner3, R.id.imgBanner4};
        // Rows pair with `tiles` by index as target class, extra key and expected value. The
        // values keep their types because `assertEquals` compares objects: "2" is not equal to 2.
        Object[][] targets = {{SaleDetailActivity.class, "offerId", "2"}, {DoctorDetailActivity.class, "doctorId", 1},
                {SaleDetailActivity.class, "offerId", "3"}, {DoctorDetailActivity.class, "doctorId", 4}};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // `getNextStartedActivity` consumes the intent, so each click is checked against its
            // own intent only.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) targets[i][0]).getName(), intent.getComponent().getClassName());
            assertEquals(targets[i][2], intent.getExtras().get((String) targets[i][1]));
        }

        ViewPager pager = activity.findViewById(R.id.pagerCommunity);
        List<String> urls = new ArrayList<>();
        // Each pager child is a banner that opens WebActivity. Child order is not assumed, so the
        // URLs are collected and checked with `contains`.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            urls.add(intent.getStringExtra("url"));
        }
        // Built from the test server's port, the same host the banners point at.
        String host = "http://127.0.0.1:" + TestNuoApplication.server().port() + "/app/user/h5/";
        assertTrue(urls.toString(), urls.contains(host + "specialOffer/1?client=app"));
        assertTrue(urls.toString(), urls.contains(host + "post/1?client=app"));

        // A separate WebActivity built from one banner URL must load exactly that URL into its
        // WebView.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", host + "post/1?client=app")).setup().get();
        assertEquals(host + "post/1?client=app", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theBannerShownStaysWhenThePagerTurns() {
        start("北京");
        TestNuoApplication.await(() -> texts(activity) != null && activity.findViewById(R.id.pagerCommunity) != null);
        ViewPager pager = activity.findViewById(R.id.pagerCommunity);
        int shown = pager.getCurrentItem();
        // Three seconds of idle lets the pager's automatic turn fire once, moving the current item
        // up by exactly one.
        idle(3000);
        assertEquals(shown + 1, pager.getCurrentItem());
        // two banners: the page shown and the pages beside it share two images, and both stay in the pager
        assertEquals(2, pager.getChildCount());
    }

    /** Scrolls to the eleventh row, the bottom of a first page, and waits for the list to hold count rows. */
    private void scrollToTheBottom(int count) {
        // Position 10 is the eleventh item, the last post of a first page after the header;
        // reaching it triggers the next page load.
        list.smoothScrollToPosition(10);
        // Lets the smooth scroll and the load it starts run before the count is polled.
        idle(2000);
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() == count);
    }
}
