/*
 * Wires the sale detail screen's views to a SaleDetailActivity. bind finds each required view in
 * source, casts the toolbar, WebView and title into the activity's fields, and attaches debounced
 * listeners to three buttons that all call the activity's onClick. The returned InnerUnbinder
 * keeps those buttons so that one later unbind can clear the fields and listeners.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class SaleDetailActivity$$ViewBinder<T extends SaleDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with this description, so binding stops at the
    // first absent view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webSale, "field 'webSale'");
    target.webSale = finder.castView(view, R.id.webSale, "field 'webSale'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    // Buttons are stored on the unbinder rather than the activity, because they are needed only to
    // remove their listeners.
    view = finder.findRequiredView(source, R.id.btnAppoint, "method 'onClick'");
    unbinder.btnAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each button shares the one handler, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnService, "method 'onClick'");
    unbinder.btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShare, "method 'onClick'");
    unbinder.btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the view bindings of com.pririnor.nuonuo.ui.activity.SaleDetailActivity. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** An unbinder contains the generated method to unbind all the fields and unset some listeners if applicable. */
  protected static class InnerUnbinder<T extends SaleDetailActivity> implements Unbinder {
    /**
     * Set to null after unbind, so a second unbind throws instead of running the cleanup again.
     */
    private T target;

    View btnAppointView;

    View btnServiceView;

    View btnShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /** Clears the bound field references and unsets the click listeners. */
    protected void unbind(T target) {
      // Clearing the fields stops the activity from holding on to its views once unbound.
      target.toolbar = null;
      target.webSale = null;
      target.textTitle = null;

      // Detaching the listeners drops their captured reference to the activity.
      btnAppointView.setOnClickListener(null);
      btnServiceView.setOnClickListener(null);
      btnShareView.setOnClickListener(null);
    }
  }
}
