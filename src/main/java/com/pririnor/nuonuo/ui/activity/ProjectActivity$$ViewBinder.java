/*
 * Binds the four view fields of a ProjectActivity to views found by resource id in the given
 * source, and returns an unbinder that later nulls those same fields. bind looks up each required
 * view, casts it to the field's declared type and stores it on the target. createUnbinder supplies
 * the unbinder, so a subclass can return its own InnerUnbinder. The unbinder can run only once.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class ProjectActivity$$ViewBinder<T extends com.pririnor.nuonuo.ui.activity.ProjectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error Butter Knife raises when the id is not
    // present in the source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listProject, "field 'listProject'");
    target.listProject = finder.castView(view, R.id.listProject, "field 'listProject'");
    view = finder.findRequiredView(source, R.id.listSubProject, "field 'listSubProject'");
    target.listSubProject = finder.castView(view, R.id.listSubProject, "field 'listSubProject'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pririnor.nuonuo.ui.activity.ProjectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference here makes a second unbind call throw at the null check instead of
      // touching the activity again.
      target = null;
    }

    /**
     * A subclass that overrides this can clear further fields; the final unbind() still guards
     * against repeat calls.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.listProject = null;
      target.listSubProject = null;
      target.empty = null;
    }
  }
}
