/*
 * Binds three views of a PostsDetailActivity into its fields and wires three buttons to its single
 * onClick(View) method through debouncing listeners. The button views are kept only in the
 * InnerUnbinder, which needs them to remove those listeners when unbind is called. After
 * unbinding, the view fields are null and the buttons no longer reach the activity.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class PostsDetailActivity$$ViewBinder<T extends PostsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listPostsDetail, "field 'listPostsDetail'");
    target.listPostsDetail = finder.castView(view, R.id.listPostsDetail, "field 'listPostsDetail'");
    view = finder.findRequiredView(source, R.id.checkLike, "field 'checkLike'");
    target.checkLike = finder.castView(view, R.id.checkLike, "field 'checkLike'");
    // The buttons have no field in the activity, and the text names the method so that a missing
    // id reports which binding failed.
    view = finder.findRequiredView(source, R.id.btnAppoint, "method 'onClick'");
    unbinder.btnAppointView = view;
    // The debouncing base class filters a repeat tap that arrives before the previous click's
    // handling has been released, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnComment, "method 'onClick'");
    unbinder.btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLike, "method 'onClick'");
    unbinder.btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PostsDetailActivity> implements Unbinder {
    private T target;

    /**
     * These references exist only here, because the unbind step below must reach the buttons to
     * detach their listeners.
     */
    View btnAppointView;

    View btnCommentView;

    View btnLikeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.listPostsDetail = null;
      target.checkLike = null;

      // Removing the listeners drops the anonymous classes' hold on target, whose fields were just
      // nulled.
      btnAppointView.setOnClickListener(null);
      btnCommentView.setOnClickListener(null);
      btnLikeView.setOnClickListener(null);
    }
  }
}
