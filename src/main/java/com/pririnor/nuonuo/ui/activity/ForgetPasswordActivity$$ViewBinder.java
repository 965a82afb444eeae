/*
 * Binds ForgetPasswordActivity's three inputs by id and hooks the save, back and get-code buttons
 * to the activity's single onClick method. Each button gets a DebouncingOnClickListener that
 * forwards the clicked view, so onClick tells the buttons apart by id. The button views are kept
 * on the InnerUnbinder, not on the activity, so that unbind can remove their listeners after
 * nulling the input fields.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

/**
 * @see ForgetPasswordActivity
 */
public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.editPhone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.editVerifyCode, "field 'editVerifyCode'");
    target.editVerifyCode = finder.castView(view, R.id.editVerifyCode, "field 'editVerifyCode'");
    view = finder.findRequiredView(source, R.id.editPassword, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.editPassword, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    unbinder.btnSave = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them after
    // this one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    unbinder.btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGetVerifyCode, "method 'onClick'");
    unbinder.btnGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the three button views; the button fields are filled in bind and are
   * read only by unbind.
   */
  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View btnSave;

    View btnBack;

    View btnGetVerifyCode;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is null after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editPhone = null;
      target.editVerifyCode = null;
      target.editPassword = null;
      // Clearing the listeners drops the anonymous listeners, which capture the target, so the
      // views no longer keep the activity reachable.
      btnSave.setOnClickListener(null);
      btnBack.setOnClickListener(null);
      btnGetVerifyCode.setOnClickListener(null);
    }
  }
}
