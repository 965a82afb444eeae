/*
 * Binds three views from a WalletDetailActivity layout into the activity's fields and returns an
 * unbinder that later clears them. bind looks up each id in source, casts the view to the field's
 * type and assigns it. createUnbinder is the hook a subclass can override to supply its own
 * InnerUnbinder.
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

public class WalletDetailActivity$$ViewBinder<T extends WalletDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes the lookup fail instead of leaving the field null; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabDetail, "field 'tabDetail'");
    target.tabDetail = finder.castView(view, R.id.tabDetail, "field 'tabDetail'");
    view = finder.findRequiredView(source, R.id.pagerDetail, "field 'pagerDetail'");
    target.pagerDetail = finder.castView(view, R.id.pagerDetail, "field 'pagerDetail'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears its bindings
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the three fields that bind set, and no others.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tabDetail = null;
      target.pagerDetail = null;
    }
  }
}
