/*
 * Robolectric tests that drive the community post editor from the list screen and check the
 * results in the feed for a city. They cover publishing through the menu, editing and deleting
 * through a row's sheet, a recycled row, taps during a data change, and the login gate. setUp logs
 * in and stores a new city as the current one, and every test creates and reads posts under that
 * city through Community. Clicks go to real views or to shadow menu items. Results are awaited
 * with TestNuoApplication.await because they arrive after the click that caused them.
 */
package com.pririnor.nuonuo.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.DoctorActivity;
import com.pririnor.nuonuo.ui.activity.HospitalActivity;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.PostsActivity;
import com.pririnor.nuonuo.ui.activity.PostsEditActivity;
import com.pririnor.nuonuo.ui.activity.ProjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: publishing a post, editing it and deleting it from my posts. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * The city stored in setUp; tests use it to create posts and to read back Community.feed.
     */
    private String city;

    @Before
    public void setUp() {
        // Logs in before any screen is built; writingAPostNeedsALogin clears the preferences to
        // undo this.
        TestNuoApplication.login("13800000001");
        city = Community.freshCity();
        // Stored as the current city so the screens and the feed assertions use the same one.
        PreferencesUtil.getInstance().setCity(city);
    }

    @Test
    public void publishAPostWithPicturesHospitalDoctorAndProject() {
        // Stores the catalogue first, so the project picked below as 101 can be shown by name and
        // checked as 双眼皮.
        storeCatalogue();
        ActivityController<PostsActivity> posts = Robolectric.buildActivity(PostsActivity.class).setup();
        shadowOf(posts.get()).clickMenuItem(R.id.menu_publish);
        PostsEditActivity edit = next(posts.get(), PostsEditActivity.class);

        // Committing with nothing typed must stop at the content prompt before any other check.
        shadowOf(edit).clickMenuItem(R.id.menu_commit);
        assertEquals("请输入帖子内容", toast());

        type(edit, R.id.editContent, "新发的帖子");
        type(edit, R.id.editBefore, "术前照片");
        // A lone "." cannot be read as a price, so the commit stops at the price check even though
        // content is filled in.
        type(edit, R.id.editPrice, ".");
        shadowOf(edit).clickMenuItem(R.id.menu_commit);
        assertEquals("价格不合法", toast());
        type(edit, R.id.editPrice, "3980");
        // Each picker answers with its own result code (110 hospital, 210 doctor, 101 project),
        // and the ids it sends back are the ones asserted on the stored post.
        pick(edit, R.id.btnHospital, HospitalActivity.class, 110,
                new Intent().putExtra("hospitalId", 1).putExtra("hospitalName", "北京糯美医疗美容医院"));
        pick(edit, R.id.btnDoctor, DoctorActivity.class, 210, new Intent().putExtra("doctorId", 1).putExtra("doctorName", "李静"));
        pick(edit, R.id.btnProject, ProjectActivity.class, 101, new Intent().putExtra("ids", new int[]{101}).putExtra("fatherId", 1));
        assertEquals("双眼皮", text(edit, R.id.textProject));

        // Item 0 of the sheet leads to the photo picker. The before row reaches two children only
        // after the picked photo is added, so the count is awaited rather than asserted.
        edit.findViewById(R.id.btnAddBefore).performClick();
        chooseInSheet(0);
        pickPhoto(edit);
        assertEquals(100, shadowOf(edit).getNextStartedActivityForResult().requestCode);
        LinearLayout before = edit.findViewById(R.id.linBefore);
        TestNuoApplication.await(() -> before.getChildCount() == 2);

        // The commit now passes every check. Waiting for the editor to finish puts the toast and
        // feed checks after the upload.
        shadowOf(edit).clickMenuItem(R.id.menu_commit);
        TestNuoApplication.await(edit::isFinishing);
        assertEquals("发布成功", toast());

        // The new post is first in the city's feed, carrying the content, the picks, the price and
        // a before image stored as a file: reference.
        Post post = Community.feed(city).get(0);
        assertEquals("新发的帖子", post.getContent());
        assertEquals("术前照片", post.getBeforeContent());
        assertEquals(1, post.getHospitalId());
        assertEquals(1, post.getDoctorId());
        assertEquals(101, post.getProjects().get(0).getChildren().get(0).getProjectId());
        // The price is compared as a double with zero tolerance.
        assertEquals(3980, post.getPrice(), 0);
        assertTrue(post.getExample().getBefore().get(0).getImage().startsWith("file:"));

        // Pausing, stopping and restarting the list screen must bring the new post into its rows
        // without building a new activity.
        posts.pause().stop().restart();
        TestNuoApplication.await(() -> texts(posts.get()).contains("新发的帖子"));
    }

    @Test
    public void editAndDeleteFromMyPosts() {
        // One post with this prefix gets the text 待编辑的帖子1, with its number appended, as the await
        // below shows.
        Community.createPosts(city, "待编辑的帖子", 1);
        PostsActivity posts = Robolectric.buildActivity(PostsActivity.class).setup().get();
        TestNuoApplication.await(() -> texts(posts).contains("待编辑的帖子1"));

        // Sheet item 0 opens the editor, filled in with the post's current content.
        menu(posts, 0);
        PostsEditActivity edit = next(posts, PostsEditActivity.class);
        EditText content = edit.findViewById(R.id.editContent);
        assertEquals("待编辑的帖子1", content.getText().toString());
        content.setText("改过的帖子");
        shadowOf(edit).clickMenuItem(R.id.menu_commit);
        TestNuoApplication.await(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("改过的帖子", Community.feed(city).get(0).getContent());

        // Sheet item 1 deletes the post; it must leave both the server feed and the visible rows.
        menu(posts, 1);
        TestNuoApplication.await(() -> Community.feed(city).isEmpty());
        TestNuoApplication.await(() -> !texts(posts).contains("待编辑的帖子1"));
    }

    @Test
    public void aRecycledRowOfMyPostsDropsThePicturesOfItsLastPost() {
        // One plain post and one with pictures, so a single row can be bound to both.
        Community.createPosts(city, "我的无图帖", 1);
        Community.createPicturedPost(city, "我的有图帖");
        PostsActivity posts = Robolectric.buildActivity(PostsActivity.class).setup().get();
        TestNuoApplication.await(() -> texts(posts).contains("我的无图帖1"));
        RecyclerView list = posts.findViewById(R.id.listPosts);
        // When the row that showed the pictured post is bound again to the plain post, its image
        // must have no drawable.
        assertNull(Community.rebindPicturedRow(list, "我的有图帖", "我的无图帖1").getDrawable());
    }

    @Test
    public void aTapOrMenuItemWhileMyPostsChangeDoesNothing() {
        Community.createPosts(city, "变动中的帖子", 1);
        PostsActivity posts = Robolectric.buildActivity(PostsActivity.class).setup().get();
        TestNuoApplication.await(() -> texts(posts).contains("变动中的帖子1"));
        RecyclerView list = posts.findViewById(R.id.listPosts);
        // The row is held from before the data change, so the clicks below reach a row whose
        // position is now stale.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btnMenu).performClick();
        // After notifyDataSetChanged, RecyclerView reports no adapter position for held rows until
        // the next layout. The row tap and the sheet choice that follow must therefore start no
        // activity.
        list.getAdapter().notifyDataSetChanged();
        row.performClick();
        chooseInSheet(0);
        assertNull(shadowOf(posts).getNextStartedActivity());
    }

    @Test
    public void writingAPostNeedsALogin() {
        // Drops the login made in setUp.
        PreferencesUtil.getInstance().clear();
        // Only create() is run: creating the editor without a login must start LoginActivity and
        // finish the editor.
        ActivityController<PostsEditActivity> edit = Robolectric.buildActivity(PostsEditActivity.class).create();
        started(edit.get(), LoginActivity.class);
        assertTrue(edit.get().isFinishing());
    }

    /** Opens a picker and hands its result back. */
    private static void pick(Activity activity, int button, Class<?> picker, int result, Intent data) {
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Checks that the button opened the expected picker, compared by class name, before its
        // result is handed back.
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, result, data);
    }

    /** The first post's menu, then the sheet's item (0 edit, 1 delete). */
    private static void menu(PostsActivity posts, int item) {
        texts(posts);
        RecyclerView list = posts.findViewById(R.id.listPosts);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMenu).performClick();
        // The sheet is taken before the choice, so the assertion can check that choosing an item
        // closes it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        chooseInSheet(item);
        assertFalse(sheet.isShowing());
    }
}
