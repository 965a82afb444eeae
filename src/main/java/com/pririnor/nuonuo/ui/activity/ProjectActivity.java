/*
 * Lets the user pick up to three sub-projects under one parent project for a doctor, and returns
 * their ids to the calling activity. The left list shows parent projects from DataManager. Tapping
 * one highlights it, records its id in fatherProId and reloads the right list with that parent's
 * children. A menu item gathers the right adapter's selection, checks the count and sets result
 * code 101 with "ids" and "fatherId" before finishing.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.FilterProject;
import com.pririnor.nuonuo.ui.adapter.FilterProjectMultiLeftAdapter;
import com.pririnor.nuonuo.ui.adapter.FilterProjectMultiRightAdapter;
import com.pririnor.nuonuo.ui.fragment.DataManager;

import java.util.List;

public class ProjectActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.listProject)
  ListView listProject;

  @BindView(R.id.listSubProject)
  ListView listSubProject;

  @BindView(R.id.empty)
  RelativeLayout empty;

  FilterProjectMultiLeftAdapter parentAdapter;

  FilterProjectMultiRightAdapter childAdapter;

  private List<FilterProject> projects;

  private int doctorId;

  private int hospitalId;

  private int fatherProId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.project);

    // Binding must follow setContentView so the ids can be found in the inflated layout.
    ButterKnife.bind(this);

    // Missing extras default to 0.
    doctorId = getIntent().getIntExtra("doctorId", 0);
    hospitalId = getIntent().getIntExtra("hospitalId", 0);

    initView();
  }

  private void initView() {
    toolbar.setTitle("");
    toolbar.setNavigationIcon(R.drawable.btn_back);

    setSupportActionBar(toolbar);

    toolbar.setNavigationOnClickListener(v -> finish());

    // size() is called on the result directly, so getProjects must not return null; an empty list
    // shows the empty overlay.
    projects = DataManager.getProjects(doctorId);
    System.out.println(projects);
    if (projects.size() == 0) {
      empty.setVisibility(View.VISIBLE);
    } else {
      empty.setVisibility(View.GONE);
    }

    parentAdapter = new FilterProjectMultiLeftAdapter(this, projects, R.color.colorBackgroundSecondary1, R.color.colorBackgroundSecondary2);
    // With no parents the right adapter is given null. Otherwise it starts with the first parent's
    // children, which matches press position 0 set just below.
    childAdapter =
        new FilterProjectMultiRightAdapter(this, projects.size() > 0 ? projects.get(0).getChildren() : null, R.color.colorBackgroundSecondary2,
            R.color.colorBackgroundSecondary1);

    parentAdapter.setPressPostion(0);
    listProject.setAdapter(parentAdapter);
    listSubProject.setAdapter(childAdapter);

    // fatherProId is only taken when a parent exists; with an empty list it keeps its default of
    // 0.
    if (parentAdapter.getCount() > 0) {
      fatherProId = parentAdapter.getSelectProject();
    }

    parentAdapter.setOnItemClickListenerAdapterView((view, position, item) -> {

      FilterProject filterProject = (FilterProject) item;
      System.out.println(parentAdapter.getDatas());
      fatherProId = filterProject.getProjectId();
      parentAdapter.setPressPostion(position);
      parentAdapter.notifyDataSetChanged();
      // The right adapter is reset and then given the tapped parent's children, so the selection
      // later read in setResult comes from this adapter's current list.
      childAdapter.reset();
      childAdapter.setDatas(filterProject.getChildren());
    });

    childAdapter.setOnItemClickListenerAdapterView((view, position, projectBean) -> {
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_project, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Any menu item leads here. finish runs after setResult in every case, including when
    // validation only shows a toast and sets no result.
    setResult();
    finish();
    return super.onOptionsItemSelected(item);
  }

  /**
   * 设置返回数据
   *
   */
  private void setResult() {
    // A valid selection holds 1 to 3 items; for example, two picks with ids 5 and 8 give ids {5,
    // 8} plus the highlighted parent's id as fatherId. This local list hides the projects field.
    List<FilterProject> projects = childAdapter.getSelectedProjects();
    if (projects.size() == 0) {
      SpecialToast.make(this, SpecialToast.TYPE_ERROR, "请选择项目", Toast.LENGTH_SHORT).show();
    } else if (projects.size() > 3) {
      SpecialToast.make(this, SpecialToast.TYPE_ERROR, "项目个数不能大于3个", Toast.LENGTH_SHORT).show();
    } else {
      int[] ids = new int[projects.size()];
      for (int i = 0; i < projects.size(); i++) {
        ids[i] = projects.get(i).getProjectId();
      }
      Intent intent = new Intent();
      intent.putExtra("ids", ids);
      intent.putExtra("fatherId", fatherProId);
      setResult(101, intent);
    }
  }
}
