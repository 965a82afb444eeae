/*
 * Binds each view field of an AppointmentActivity to the view with the matching resource id, and
 * clears those fields again on unbind. bind looks up each id in source through the Finder, casts
 * the view to the field's type and assigns it, then returns an InnerUnbinder that holds the
 * target. Calling unbind on it nulls the same eight fields.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder can
    // supply its own field clearing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the Finder's error when the view is missing or has
    // the wrong type, so every one of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textProjectName, "field 'textProjectName'");
    target.textProjectName = finder.castView(view, R.id.textProjectName, "field 'textProjectName'");
    view = finder.findRequiredView(source, R.id.textHospital, "field 'textHospital'");
    target.textHospital = finder.castView(view, R.id.textHospital, "field 'textHospital'");
    view = finder.findRequiredView(source, R.id.editRealName, "field 'editRealName'");
    target.editRealName = finder.castView(view, R.id.editRealName, "field 'editRealName'");
    view = finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.textPhone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.checkInstallment, "field 'checkInstallment'");
    target.checkInstallment = finder.castView(view, R.id.checkInstallment, "field 'checkInstallment'");
    view = finder.findRequiredView(source, R.id.relRecommend, "field 'relRecommend'");
    target.relRecommend = finder.castView(view, R.id.relRecommend, "field 'relRecommend'");
    view = finder.findRequiredView(source, R.id.editRecommend, "field 'editRecommend'");
    target.editRecommend = finder.castView(view, R.id.editRecommend, "field 'editRecommend'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AppointmentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind assigns, so any field added to bind must also be
     * nulled here.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.textProjectName = null;
      target.textHospital = null;
      target.editRealName = null;
      target.textPhone = null;
      target.checkInstallment = null;
      target.relRecommend = null;
      target.editRecommend = null;
    }
  }
}
