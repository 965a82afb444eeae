/*
 * Wires the register screen's views to a RegisterActivity. bind looks up each required view in
 * source, casts five of them into the activity's fields, and gives three buttons debounced click
 * listeners that all forward to the activity's single onClick. The returned InnerUnbinder keeps
 * those three button views so that unbind can detach their listeners later. It may be called only
 * once, since a second call throws.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each button view can be stored on it as soon as that button
    // is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description string when the id is absent from source, so a
    // layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.editPhone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.editVerifyCode, "field 'editVerifyCode'");
    target.editVerifyCode = finder.castView(view, R.id.editVerifyCode, "field 'editVerifyCode'");
    view = finder.findRequiredView(source, R.id.editRecommend, "field 'editRecommend'");
    target.editRecommend = finder.castView(view, R.id.editRecommend, "field 'editRecommend'");
    view = finder.findRequiredView(source, R.id.checkRegister, "field 'checkRegister'");
    target.checkRegister = finder.castView(view, R.id.checkRegister, "field 'checkRegister'");
    view = finder.findRequiredView(source, R.id.textProtocol, "field 'textProtocol'");
    target.textProtocol = finder.castView(view, R.id.textProtocol, "field 'textProtocol'");
    // The description names a method, not a field, because this view is kept only for its click
    // listener and is never assigned to the activity.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    unbinder.btnConfirmView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons reach the same handler, and the activity tells them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    unbinder.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGetVerifyCode, "method 'onClick'");
    unbinder.btnGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the view bindings of com.pririnor.nuonuo.ui.activity.RegisterActivity. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** An unbinder contains the generated method to unbind all the fields and unset some listeners if applicable. */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private T target;

    /**
     * Held only so unbind can clear this button's listener, because the activity has no field for
     * it.
     */
    View btnConfirmView;

    View btnBackView;

    View btnGetVerifyCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared only after field and listener cleanup has run, so a second call
      // always throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /** Clears the bound field references and unsets the click listeners. */
    protected void unbind(T target) {
      target.editPhone = null;
      target.editVerifyCode = null;
      target.editRecommend = null;
      target.checkRegister = null;
      target.textProtocol = null;

      // Removing the listeners drops the anonymous listeners' references to the activity.
      btnConfirmView.setOnClickListener(null);
      btnBackView.setOnClickListener(null);
      btnGetVerifyCodeView.setOnClickListener(null);
    }
  }
}
