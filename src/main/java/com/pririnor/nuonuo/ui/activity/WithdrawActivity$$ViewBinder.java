/*
 * Binds seven views of WithdrawActivity into its fields and gives the withdraw button a click
 * listener that forwards to target.onClick. The button is not stored on the activity. Instead the
 * unbinder keeps it in btnWithdrawView so that unbind can detach the listener. Calling unbind
 * twice throws.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textMoney, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.textMoney, "field 'textMoney'");
    view = finder.findRequiredView(source, R.id.textRealName, "field 'textRealName'");
    target.textRealName = finder.castView(view, R.id.textRealName, "field 'textRealName'");
    view = finder.findRequiredView(source, R.id.textIdNumber, "field 'textIdNumber'");
    target.textIdNumber = finder.castView(view, R.id.textIdNumber, "field 'textIdNumber'");
    view = finder.findRequiredView(source, R.id.editAccount, "field 'editAccount'");
    target.editAccount = finder.castView(view, R.id.editAccount, "field 'editAccount'");
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    // The quoted text names the click method rather than a field, and it appears in the error if
    // the button is missing.
    view = finder.findRequiredView(source, R.id.btnWithdraw, "method 'onClick'");
    // No field of the activity holds the button, so the unbinder keeps it for the listener removal
    // in unbind.
    unbinder.btnWithdrawView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so a fast
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    View btnWithdrawView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.textMoney = null;
      target.textRealName = null;
      target.textIdNumber = null;
      target.editAccount = null;
      target.editAmount = null;
      target.pb = null;
      // The anonymous listener captures target, so detaching it stops the button from keeping a
      // reference to the activity.
      btnWithdrawView.setOnClickListener(null);
    }
  }
}
