/*
 * Binds three view fields of a CommunityFragment to views found by id in a source object, and
 * returns an unbinder that later nulls those same fields. bind looks up each required view, casts
 * it to the field's type and assigns it. The returned InnerUnbinder keeps the target only until
 * its first unbind call.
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

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from a protected factory method, so a subclass can supply its own
    // InnerUnbinder that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listCommunity, "field 'listCommunity'");
    target.listCommunity = finder.castView(view, R.id.listCommunity, "field 'listCommunity'");
    view = finder.findRequiredView(source, R.id.refreshPost, "field 'refreshPost'");
    target.refreshPost = finder.castView(view, R.id.refreshPost, "field 'refreshPost'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listCommunity = null;
      target.refreshPost = null;
      target.stubEmpty = null;
    }
  }
}
