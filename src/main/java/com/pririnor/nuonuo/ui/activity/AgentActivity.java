/*
 * Lists the children of the first Distribution returned by an AgentPresenter in a RecyclerView,
 * under a toolbar and a type label icon. onCreate binds the views, reads the "agent" extra and
 * creates the presenter, and initView sets up the toolbar, the icon and an AgentAdapter over the
 * datas list. The presenter reports back through the AgentView callbacks: showData replaces the
 * adapter's items and addData appends to them. Both then switch between the list and an empty view
 * that is inflated lazily from the ViewStub. onStart subscribes and requests page 1, and onStop
 * unsubscribes, so every return to the foreground reloads page 1.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.DistributionUser;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.presenter.IAgentPresenter;
import com.pririnor.nuonuo.presenter.impl.AgentPresenter;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.AgentAdapter;
import com.pririnor.nuonuo.ui.interfaces.AgentView;

import java.util.ArrayList;
import java.util.List;

public class AgentActivity extends BaseActivity implements AgentView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.listAgent)
    RecyclerView listAgent;
    @BindView(R.id.imgAgentType)
    ImageView imgAgentType;

    @BindView(R.id.stubEmpty)
    ViewStub stubEmpty;
    /**
     * Stays null until the first showEmptyView. A ViewStub can be inflated only once, so later
     * calls toggle the visibility of the inflated view instead.
     */
    private View emptyView;

    private IAgentPresenter presenter;
    private AgentAdapter adapter;
    /**
     * Read from the "agent" extra with a default of 0. Like any value outside 1 to 3, that selects
     * no icon in initView.
     */
    private int agentType;
    private List<DistributionUser> datas = new ArrayList<>();
    private Page page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent);
        // Must run after setContentView, so the ids resolve in the inflated layout, and before
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        agentType = getIntent().getIntExtra("agent", 0);
        presenter = new AgentPresenter(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Subscribing comes before the request so the presenter is listening when results arrive.
        // Because this is in onStart, returning from AddAgentActivity requests page 1 again.
        presenter.subscribe();

        presenter.getAgent(1);

    }

    @Override
    protected void onStop() {
        // Unsubscribing before super.onStop stops presenter callbacks from reaching the views once
        // the activity is no longer visible.
        presenter.unSubscribe();
        super.onStop();
    }

    private void showEmptyView(){
        // The list is hidden before the empty view is shown, so only one of the two is visible.
        listAgent.setVisibility(View.GONE);
        if(emptyView == null){
            emptyView = stubEmpty.inflate();
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView(){
        listAgent.setVisibility(View.VISIBLE);
        if(emptyView != null){
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initView() {

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Type 1, 2 and 3 map to label icons a, b and c. Any other value leaves whatever image the
        // layout gives imgAgentType. showData may later replace this icon using the server's type.
        switch (agentType) {
            case 1:
                imgAgentType.setImageResource(R.drawable.icon_label_a);
                break;
            case 2:
                imgAgentType.setImageResource(R.drawable.icon_label_b);
                break;
            case 3:
                imgAgentType.setImageResource(R.drawable.icon_label_c);
                break;
            default:
        }

        // The adapter starts on the shared datas list, which is empty here. Items arrive later
        // through setDatas or addDatas.
        adapter = new AgentAdapter(this, datas);
        listAgent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listAgent.addItemDecoration(new RecyclerViewItemDecoration(this, LinearLayoutManager.VERTICAL));
        listAgent.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agent, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem finish = menu.findItem(R.id.menu_finish);
        // menu_finish is hidden every time the menu is prepared, so menu_add is the only item
        // handled below.
        finish.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_add:
                Intent intent = new Intent(this, AddAgentActivity.class);

                startActivity(intent);

                break;

            default:
        }

        // After AddAgentActivity is started, the click is still passed to super, and super's
        // return value is used.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigate() {

    }

    @Override
    public void showData(List<Distribution> data) {
        // An empty result returns at once and leaves the adapter and the empty view alone, so any
        // previously shown items stay on screen.
        if (data.size() == 0) {
            return;
        } else {
            //只取下家
            int type = data.get(0).getType();
            // The type of the first Distribution replaces the icon chosen from the intent extra.
            // Unknown types keep the current icon.
            switch (type) {
                case 1:
                    imgAgentType.setImageResource(R.drawable.icon_label_a);
                    break;
                case 2:
                    imgAgentType.setImageResource(R.drawable.icon_label_b);
                    break;
                case 3:
                    imgAgentType.setImageResource(R.drawable.icon_label_c);
                    break;
                default:
            }

            // Only the first Distribution's children are shown; any further entries in data are
            // ignored.
            adapter.setDatas(data.get(0).getChildren());

            // The adapter's count after the replacement decides the view. For example, a first
            // Distribution with zero children shows the empty view even though data itself was not
            // empty.
            if(adapter.getItemCount() == 0){
                showEmptyView();
            }else{
                hideEmptyView();
            }

        }

    }

    @Override
    public void addData(List<Distribution> data, Page page) {
        if (data.size() == 0) {
            return;
        } else {
            // Appends to the current items, so the count checked next includes earlier pages. The
            // empty view shows only if every page so far was empty.
            adapter.addDatas(data.get(0).getChildren());
            if(adapter.getItemCount() == 0){
                showEmptyView();
            }else{
                hideEmptyView();
            }
            // page is recorded only when data is non-empty. An empty result leaves the previous
            // page value.
            this.page = page;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String error) {
        // Errors use TYPE_ERROR, unlike showMessage, which picks TYPE_NONE or TYPE_SUCCESS from
        // the text.
        SpecialToast.make(this, SpecialToast.TYPE_ERROR, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        // "." is tested before "!". Every occurrence of the first one found is removed and TYPE_NONE
        // is used. For example, "Done!" becomes "Done" and "a.b!" becomes "ab!". A null message
        // throws here.
        if (message.contains(".")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, message.replace(".", ""), Toast.LENGTH_SHORT).show();
        } else if (message.contains("!")) {
            SpecialToast.make(this, SpecialToast.TYPE_NONE, message.replace("!", ""), Toast.LENGTH_SHORT).show();
        } else {
            SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void invalid() {
        // Login is started without finishing this activity, so it stays on the back stack
        // underneath.
        Intent intent = new Intent(this, LoginActivity.class);

        startActivity(intent);
    }
}
