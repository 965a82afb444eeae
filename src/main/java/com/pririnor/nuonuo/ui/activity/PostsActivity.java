/*
 * Lists the user's own posts and shows an empty-state view when there are none. onCreate binds
 * views, creates a PostPresenter with this activity as its PostView, and builds the list. onStart
 * subscribes the presenter and requests page 1, and onStop unsubscribes. Results return through
 * showData and addData, which pass the posts to the adapter, then switch between the list and the
 * empty view based on the adapter's item count. showMessage shows a SpecialToast; the progress,
 * follow, invalid and navigate callbacks do nothing here.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.presenter.IPostPresenter;
import com.pririnor.nuonuo.presenter.impl.PostPresenter;
import com.pririnor.nuonuo.ui.adapter.PostsAdapter;
import com.pririnor.nuonuo.ui.interfaces.PostView;

import java.util.ArrayList;
import java.util.List;

public class PostsActivity extends BaseActivity implements PostView {

    /**
     * The adapter is built on this list, which starts empty.
     */
    private List<Post> posts = new ArrayList<>();
    private PostsAdapter adapter;
    private IPostPresenter presenter;
    private View emptyView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listPosts)
    RecyclerView listPosts;
    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts);
        ButterKnife.bind(this);
        // The presenter is created before initView because the delete listener set there calls it.
        presenter = new PostPresenter(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unSubscribe in onStop; page 1 is requested again each time the screen
        // starts, for example on return from PostsEditActivity.
        presenter.subscribe();
        presenter.getMyPost(1);
    }

    @Override
    protected void onStop() {
        // Unsubscribes before super.onStop, mirroring the order in onStart.
        presenter.unSubscribe();
        super.onStop();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        listPosts.setLayoutManager(new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false));
        adapter = new PostsAdapter(this, posts);
        // After a post is deleted, page 1 is requested again, and the result arrives through
        // showData.
        adapter.setDeletePostListener(() -> presenter.getMyPost(1));
        listPosts.setAdapter(adapter);

        // Here the adapter holds the still-empty posts list, so the empty view is shown first.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept in emptyView and later
     * shown or hidden through its visibility.
     */
    private void showEmpty() {
        listPosts.setVisibility(View.GONE);
        if (emptyView == null) {
            emptyView = stubEmpty.inflate();
        }
        else
            emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmpty() {
        listPosts.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu_posts items appear.
        getMenuInflater().inflate(R.menu.menu_posts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_publish:
                startActivity(new Intent(PostsActivity.this, PostsEditActivity.class));
                break;
            default:
                break;
        }
        // Only the publish item is handled here; every item still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {
        // A message with "." or "!" has every such character removed and uses TYPE_NONE. For
        // example, "Saved." shows "Saved". "." is checked first, so a message with both keeps its
        // "!".
        if (msg.contains(".")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE,
                msg.replace(".", ""), Toast.LENGTH_SHORT).show();
        } else if (msg.contains("!")) {
            SpecialToast.make(PostsActivity.this, SpecialToast.TYPE_NONE,
                msg.replace("!", ""), Toast.LENGTH_SHORT).show();
        }
        else {
            // A message with neither character is shown unchanged as TYPE_SUCCESS.
            SpecialToast.make(PostsActivity.this, SpecialToast.TYPE_SUCCESS,
                msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void invalid() {

    }

    @Override
    public void navigate() {

    }

    @Override
    public void showData(List<Post> data) {
        // The item count is checked after the adapter update, so a result with no posts switches
        // to the empty view.
        adapter.setData(data);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void addData(List<Post> data, Page page) {
        // The page argument goes unused; the empty check uses the adapter's count after appending.
        adapter.addData(data);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    @Override
    public void showFollow() {

    }

    @Override
    public void showUnFollow() {

    }
}
