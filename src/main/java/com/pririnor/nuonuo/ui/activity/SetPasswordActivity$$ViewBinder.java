/*
 * Binds the password screen's views for SetPasswordActivity. bind looks up the required password
 * field and two buttons in source and stores the field on the target. It sends clicks on both
 * buttons to target.onClick, then returns an InnerUnbinder that holds the two buttons. Calling
 * unbind on that object clears the field and detaches both click listeners, and a second call
 * throws IllegalStateException.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup because the button views are stored on it as they
    // are found, so unbind can later remove their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.editPassword, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.editPassword, "field 'editPassword'");
    // The button view is kept only on the unbinder, since the activity has no field for it.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    unbinder.btnConfirm = view;
    // The listener forwards the clicked view itself, and the activity's single onClick tells the
    // two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    unbinder.btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SetPasswordActivity> implements Unbinder {
    private T target;

    View btnConfirm;

    View btnBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the still-bound flag. Nulling it after the first unbind makes a repeat
      // call fail here instead of writing to a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editPassword = null;

      // Removing the listeners stops the buttons from holding the anonymous listeners, which
      // reference the activity.
      btnConfirm.setOnClickListener(null);
      btnBack.setOnClickListener(null);
    }
  }
}
