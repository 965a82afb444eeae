/*
 * Wires the six view fields of a CreditActivity to views found in a source by resource id, and
 * returns an Unbinder that later nulls those same fields. bind looks each view up with
 * findRequiredView and casts it to the field's declared type. The returned InnerUnbinder keeps the
 * target until unbind is called, and it can be called only once.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class CreditActivity$$ViewBinder<T extends CreditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder hook, so a
    // subclass binder can supply its own.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair looks the view up by id in source, then castView assigns it to the field. The text
    // label names the field for the finder.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textRealName, "field 'textRealName'");
    target.textRealName = finder.castView(view, R.id.textRealName, "field 'textRealName'");
    view = finder.findRequiredView(source, R.id.textIdNumber, "field 'textIdNumber'");
    target.textIdNumber = finder.castView(view, R.id.textIdNumber, "field 'textIdNumber'");
    view = finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.textPhone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.textSchool, "field 'textSchool'");
    target.textSchool = finder.castView(view, R.id.textSchool, "field 'textSchool'");
    view = finder.findRequiredView(source, R.id.relSchool, "field 'relSchool'");
    target.relSchool = finder.castView(view, R.id.relSchool, "field 'relSchool'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return a subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CreditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, dropping the activity's references to its views.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.textRealName = null;
      target.textIdNumber = null;
      target.textPhone = null;
      target.textSchool = null;
      target.relSchool = null;
    }
  }
}
