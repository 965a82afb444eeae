/*
 * Binds the fans list and its empty-placeholder stub into FansFragment's fields, and returns an
 * unbinder that nulls both again. Each lookup is required, so a missing id makes bind fail. The
 * unbinder works once: after the first unbind its target is null, and a second call throws.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class FansFragment$$ViewBinder<T extends FansFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listFans, "field 'listFans'");
    target.listFans = finder.castView(view, R.id.listFans, "field 'listFans'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment only until unbind. Clearing both fields there leaves the fragment with no
   * reference to the old view.
   */
  protected static class InnerUnbinder<T extends FansFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listFans = null;
      target.stubEmpty = null;
    }
  }
}
