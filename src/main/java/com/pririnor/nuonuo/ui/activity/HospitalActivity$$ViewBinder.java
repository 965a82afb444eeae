/*
 * Binds a HospitalActivity's four view fields to views looked up by resource id and returns an
 * unbinder that clears them again. bind finds each view through the finder and casts it to the
 * field's type. The returned InnerUnbinder keeps the target only until unbind nulls the same four
 * fields.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class HospitalActivity$$ViewBinder<T extends HospitalActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textCity, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.textCity, "field 'textCity'");
    view = finder.findRequiredView(source, R.id.editSearch, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.editSearch, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.listHospital, "field 'listHospital'");
    target.listHospital = finder.castView(view, R.id.listHospital, "field 'listHospital'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HospitalActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Since target is nulled after the first call, a second unbind fails here instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference also lets the activity be collected even while the unbinder is
      // still held.
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.textCity = null;
      target.editSearch = null;
      target.listHospital = null;
    }
  }
}
