/*
 * Binds FansActivity's toolbar, tab strip and view pager to their layout views, and clears the
 * same three fields on unbind. bind fetches each required view by id, casts it to the field's
 * declared type and assigns it. The returned InnerUnbinder keeps the target until unbind nulls the
 * fields and then drops the target.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

/**
 * @see FansActivity
 */
public class FansActivity$$ViewBinder<T extends FansActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabFans, "field 'tabFans'");
    target.tabFans = finder.castView(view, R.id.tabFans, "field 'tabFans'");
    view = finder.findRequiredView(source, R.id.pagerFans, "field 'pagerFans'");
    target.pagerFans = finder.castView(view, R.id.pagerFans, "field 'pagerFans'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FansActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so calling unbind again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tabFans = null;
      target.pagerFans = null;
    }
  }
}
