/*
 * Finds the fragment's list, empty-state frame and swipe-refresh layout by resource id through the
 * Finder and casts each into the fragment's fields. It returns an unbinder that sets the same
 * three fields back to null. bind must run before the fragment touches these views.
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

public class AgentOrderDoneFragment$$ViewBinder<T extends AgentOrderDoneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The rv field is bound to the listOrderIng id, so the layout must hold a RecyclerView under
    // that id. The quoted text only labels lookup errors.
    view = finder.findRequiredView(source, R.id.listOrderIng, "field 'rv'");
    target.rv = finder.castView(view, R.id.listOrderIng, "field 'rv'");
    view = finder.findRequiredView(source, R.id.fl_empty, "field 'flEmpty'");
    target.flEmpty = finder.castView(view, R.id.fl_empty, "field 'flEmpty'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AgentOrderDoneFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws rather than nulling the
      // fields again.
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
