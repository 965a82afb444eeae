/*
 * Looks up the list, empty-state frame and swipe-refresh views of an AgentOrderIngFragment in the
 * given source, casts them and stores them in the fragment's fields. It returns an unbinder that
 * later clears those same three fields. The unbinder can be used once: its unbind nulls the fields
 * and then forgets the target.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class AgentOrderIngFragment$$ViewBinder<T extends AgentOrderIngFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails for an id that is not found, and the description string names the
    // field in that failure; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.listOrderIng, "field 'rv'");
    target.rv = finder.castView(view, R.id.listOrderIng, "field 'rv'");
    view = finder.findRequiredView(source, R.id.fl_empty, "field 'flEmpty'");
    target.flEmpty = finder.castView(view, R.id.fl_empty, "field 'flEmpty'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgentOrderIngFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching the fragment
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.flEmpty = null;
      target.refresh = null;
    }
  }
}
