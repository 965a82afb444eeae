/*
 * Binds four views of the sale layout to the matching fields of a SaleFragment: the list, the
 * swipe-refresh layout and the two stubs. It returns an unbinder that sets those fields back to
 * null. bind finds each view by its id in the source and casts it to the field's type.
 * InnerUnbinder holds the target between bind and its single unbind.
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

public class SaleFragment$$ViewBinder<T extends SaleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listSale, "field 'listSale'");
    target.listSale = finder.castView(view, R.id.listSale, "field 'listSale'");
    view = finder.findRequiredView(source, R.id.refreshSale, "field 'refreshSale'");
    target.refreshSale = finder.castView(view, R.id.refreshSale, "field 'refreshSale'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    view = finder.findRequiredView(source, R.id.stubSearch, "field 'stubSearch'");
    target.stubSearch = finder.castView(view, R.id.stubSearch, "field 'stubSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SaleFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any repeat call throw here, so the fields are
      // cleared only once per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listSale = null;
      target.refreshSale = null;
      target.stubEmpty = null;
      target.stubSearch = null;
    }
  }
}
