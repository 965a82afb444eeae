/*
 * Binds the two views of the finished-orders layout to the fragment's listOrderDone and stubEmpty
 * fields, then returns an unbinder that sets both fields back to null. bind finds each view by its
 * id in the given source and casts it to the field's type. InnerUnbinder keeps the target from
 * bind until its single unbind call.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class OrderDoneFragment$$ViewBinder<T extends OrderDoneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listOrderDone, "field 'listOrderDone'");
    target.listOrderDone = finder.castView(view, R.id.listOrderDone, "field 'listOrderDone'");
    view = finder.findRequiredView(source, R.id.stubEmpty, "field 'stubEmpty'");
    target.stubEmpty = finder.castView(view, R.id.stubEmpty, "field 'stubEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderDoneFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the fields are cleared, target is null, so any later unbind call throws here instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listOrderDone = null;
      target.stubEmpty = null;
    }
  }
}
