/*
 * Binds the two views of the ongoing-orders layout to the fragment's listOrderIng and stubEmpty
 * fields, then returns an unbinder that nulls them again. bind finds each view by its id in the
 * source and casts it to the field's type. InnerUnbinder holds the target from bind until its one
 * unbind call.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class OrderIngFragment$$ViewBinder<T extends OrderIngFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listOrderIng, "field 'listOrderIng'");
    target.listOrderIng = finder.castView(view, R.id.listOrderIng, "field 'listOrderIng'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderIngFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a repeated call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listOrderIng = null;
      target.stubEmpty = null;
    }
  }
}
