/*
 * Shows the user's recommend code, an agent-type label and a list of referred users, fed by a
 * RecommendPresenter through the RecommendView callbacks. The presenter is subscribed and asked
 * for page 1 in onStart, and unsubscribed in onStop, so each return to the foreground reloads from
 * the first page. showData replaces the list and addData appends to it. After each, the screen
 * switches between the list and an empty view inflated lazily from a ViewStub. Long-pressing the
 * code offers, after a confirmation dialog, to copy it to the clipboard.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CustomDialog;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.DistributionUser;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.presenter.IRecommendPresenter;
import com.pririnor.nuonuo.presenter.impl.RecommendPresenter;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.RecommendAdapter;
import com.pririnor.nuonuo.ui.interfaces.RecommendView;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseActivity implements RecommendView {

  /**
   * The adapter is built on this list, which starts empty until the presenter delivers data.
   */
  private List<DistributionUser> datas = new ArrayList<>();

  @BindView(R.id.listRecommend)
  RecyclerView listRecommend;

  @BindView(R.id.imgAgentType)
  ImageView imgAgentType;

  @BindView(R.id.textRecommendCode)
  TextView textRecommendCode;

  @BindView(R.id.stubEmpty)
  ViewStub stubEmpty;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private RecommendAdapter adapter;

  private IRecommendPresenter presenter;

  private ClipboardManager clipboardManager;

  private View emptyView;

  private Page page;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.recommend);

    ButterKnife.bind(this);

    clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

    presenter = new RecommendPresenter(this);

    initView();
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.subscribe();
    // The request is sent after subscribe, and always for page 1, on every start.
    presenter.getRecommend(1);
  }

  @Override
  protected void onStop() {
    // Pairs with subscribe in onStart, before the base class stops the activity.
    presenter.unSubscribe();
    super.onStop();
  }

  private void initView() {
    toolbar.setTitle("");
    toolbar.setNavigationIcon(R.drawable.btn_back);

    setSupportActionBar(toolbar);

    toolbar.setNavigationOnClickListener(v -> finish());

    listRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    listRecommend.addItemDecoration(new RecyclerViewItemDecoration(this, LinearLayoutManager.VERTICAL));
    adapter = new RecommendAdapter(this, datas);
    listRecommend.setAdapter(adapter);
    // datas is still empty at this point, so the first layout shows the empty view.
    if (adapter.getItemCount() == 0) {
      showEmptyView();
    } else {
      hideEmptyView();
    }

    textRecommendCode.setOnLongClickListener(v -> {
      new CustomDialog.Builder(RecommendActivity.this).setTitle("提示")
                                                      .setMessage("文本将被复制到剪切板")
                                                      .setPositiveButton("确定", (dialog, which) -> {
                                                        clipboardManager.setText(textRecommendCode.getText().toString());
                                                        SpecialToast.make(RecommendActivity.this, SpecialToast.TYPE_SUCCESS, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                                                        dialog.dismiss();
                                                      })
                                                      .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                                      .create()
                                                      .show();
      // Returning true consumes the long press so no further long-click handling runs.
      return true;
    });
  }

  private void showEmptyView() {
    listRecommend.setVisibility(View.GONE);
    // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and later
    // calls only toggle its visibility.
    if (emptyView == null) {
      emptyView = stubEmpty.inflate();
    } else {
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  private void hideEmptyView() {
    listRecommend.setVisibility(View.VISIBLE);
    // If the stub was never inflated, there is no empty view to hide.
    if (emptyView != null) {
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {

  }

  @Override
  public void showData(List<Distribution> data) {
    // Only the first Distribution is read; an empty list leaves the label, code and rows as they
    // were.
    if (data.size() != 0) {
      int type = data.get(0).getType();

      // Types other than 1, 2 and 3 keep whatever image was shown before.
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
      }

      String recommendCode = data.get(0).getRecommendCode();
      textRecommendCode.setText(recommendCode);

      // The rows are replaced with the first entry's children, and the empty view is chosen from
      // the new count.
      adapter.setDatas(data.get(0).getChildren());
      if (adapter.getItemCount() == 0) {
        showEmptyView();
      } else {
        hideEmptyView();
      }
    }
  }

  @Override
  public void addData(List<Distribution> data, Page page) {
    if (data.size() != 0) {
      // The first entry's children are appended to the rows already shown, unlike showData, which
      // replaces them.
      adapter.addDatas(data.get(0).getChildren());
      if (adapter.getItemCount() == 0) {
        showEmptyView();
      } else {
        hideEmptyView();
      }
      // page is updated only when the response is non-empty.
      this.page = page;
    }
  }

  @Override
  public void invalid() {

  }

  @Override
  public void showMessage(String message) {
    // Checked in order: if the text contains "." every "." is removed and any "!" stays; e.g.
    // "Failed." shows as "Failed" with TYPE_NONE. Text with neither uses TYPE_SUCCESS.
    if (message.contains(".")) {
      SpecialToast.make(this, SpecialToast.TYPE_NONE, message.replace(".", ""), Toast.LENGTH_SHORT).show();
    } else if (message.contains("!")) {
      SpecialToast.make(this, SpecialToast.TYPE_NONE, message.replace("!", ""), Toast.LENGTH_SHORT).show();
    } else {
      SpecialToast.make(this, SpecialToast.TYPE_SUCCESS, message, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void navigate() {

  }
}
