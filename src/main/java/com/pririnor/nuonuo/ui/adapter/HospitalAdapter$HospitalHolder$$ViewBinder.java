/*
 * Binds and releases HospitalAdapter's row holder view textHospital. bind finds the view by id in
 * the source, casts it to TextView and returns an Unbinder tied to that holder; unbind nulls the
 * field, and a second unbind throws because target has already been set to null.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class HospitalAdapter$HospitalHolder$$ViewBinder<T extends HospitalAdapter.HospitalHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textHospital, "field 'textHospital'");
    target.textHospital = finder.castView(view, R.id.textHospital, "field 'textHospital'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HospitalAdapter.HospitalHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textHospital = null;
    }
  }
}
