/*
 * Binds five views from the doctor fragment's layout into its fields and returns an unbinder that
 * clears them again. bind looks up each id as a required view and casts it to the field's declared
 * type, in a fixed order: list, refresh layout, filter bar, then the two stubs. The returned
 * unbinder keeps the target until unbind is called. It then nulls the same five fields and drops
 * the target, so it works only once.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.FilterBar;

public class DoctorFragment$$ViewBinder<T extends DoctorFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup makes bind fail when the id is absent from the layout, so after bind
    // returns none of the five fields is null.
    view = finder.findRequiredView(source, R.id.listDoctor, "field 'listDoctor'");
    target.listDoctor = finder.castView(view, R.id.listDoctor, "field 'listDoctor'");
    view = finder.findRequiredView(source, R.id.refreshDoctor, "field 'refreshDoctor'");
    target.refreshDoctor = finder.castView(view, R.id.refreshDoctor, "field 'refreshDoctor'");
    view = finder.findRequiredView(source, R.id.customFilterBar, "field 'customFilterBar'");
    target.customFilterBar = finder.castView(view, R.id.customFilterBar, "field 'customFilterBar'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    view = finder.findRequiredView(source, R.id.stubSearch, "field 'stubSearch'");
    target.stubSearch = finder.castView(view, R.id.stubSearch, "field 'stubSearch'");
    return unbinder;
  }

  /**
   * Kept protected and separate so a subclass binder can return its own unbinder, one that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DoctorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call lands here and throws rather
      // than clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the fragment keeps no reference to the old view
     * tree.
     */
    protected void unbind(T target) {
      target.listDoctor = null;
      target.refreshDoctor = null;
      target.customFilterBar = null;
      target.stubEmpty = null;
      target.stubSearch = null;
    }
  }
}
