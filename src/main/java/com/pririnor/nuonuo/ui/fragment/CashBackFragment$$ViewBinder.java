/*
 * Finds the cash-back list and the empty-state ViewStub of a CashBackFragment in the source, casts
 * them and stores them in its fields. It returns an unbinder that nulls both fields. The unbinder
 * keeps its target only until the first unbind; a second call throws IllegalStateException.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class CashBackFragment$$ViewBinder<T extends CashBackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listCashBack, "field 'listCashBack'");
    target.listCashBack = finder.castView(view, R.id.listCashBack, "field 'listCashBack'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CashBackFragment> implements Unbinder {
    /**
     * Set to null after unbinding, which also marks that the bindings were cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listCashBack = null;
      target.stubEmpty = null;
    }
  }
}
