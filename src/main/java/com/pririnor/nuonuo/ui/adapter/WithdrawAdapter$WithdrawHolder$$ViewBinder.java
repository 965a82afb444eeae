/*
 * Looks up the three required text views of a withdrawal row by resource id through the Finder and
 * casts each into the matching field of the holder. It then returns an unbinder that later sets
 * those same fields back to null. bind must run before the holder's fields are read, and the
 * returned unbinder can be used once only.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class WithdrawAdapter$WithdrawHolder$$ViewBinder<T extends WithdrawAdapter.WithdrawHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source view, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.textState, "field 'textState'");
    target.textState = finder.castView(view, R.id.textState, "field 'textState'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textMoney, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.textMoney, "field 'textMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WithdrawAdapter.WithdrawHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of touching the
      // holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textState = null;
      target.textTime = null;
      target.textMoney = null;
    }
  }
}
