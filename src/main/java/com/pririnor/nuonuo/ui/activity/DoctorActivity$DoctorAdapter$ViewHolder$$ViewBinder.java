/*
 * Binds the doctor-name text view of a DoctorAdapter row holder to the view with id textDoctor. It
 * returns an Unbinder that clears that one field, and it can do so only once.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class DoctorActivity$DoctorAdapter$ViewHolder$$ViewBinder<T extends DoctorActivity.DoctorAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // source is the row view the holder binds against, so the id is looked up within that one row.
    view = finder.findRequiredView(source, R.id.textDoctor, "field 'textDoctor'");
    target.textDoctor = finder.castView(view, R.id.textDoctor, "field 'textDoctor'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DoctorActivity.DoctorAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textDoctor = null;
    }
  }
}
