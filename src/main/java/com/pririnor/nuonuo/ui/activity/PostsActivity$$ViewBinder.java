/*
 * Binds PostsActivity's toolbar, post list and empty-state stub from a layout source, and returns
 * an Unbinder that nulls those three fields once. Each lookup uses findRequiredView, so a missing
 * id fails binding, and castView converts the view to the Toolbar, RecyclerView or ViewStub type
 * each field declares.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class PostsActivity$$ViewBinder<T extends PostsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listPosts, "field 'listPosts'");
    target.listPosts = finder.castView(view, R.id.listPosts, "field 'listPosts'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    // The ViewStub itself is stored; after it inflates, this field still points to the stub, not
    // the inflated view.
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PostsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields bind sets.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.listPosts = null;
      target.stubEmpty = null;
    }
  }
}
