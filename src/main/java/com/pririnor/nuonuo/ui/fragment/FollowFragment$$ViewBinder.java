/*
 * Fills the two view fields of a FollowFragment, listFollow and stubEmpty, from a view hierarchy
 * and returns an Unbinder that later clears them. The fragment's onCreateView calls
 * ButterKnife.bind just before initView, which reads both fields, so both must be set by then.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class FollowFragment$$ViewBinder<T extends FollowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and keeps the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listFollow, "field 'listFollow'");
    target.listFollow = finder.castView(view, R.id.listFollow, "field 'listFollow'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FollowFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind reaches this guard because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listFollow = null;
      target.stubEmpty = null;
    }
  }
}
