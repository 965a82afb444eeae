/*
 * Binds DoctorDetailActivity's toolbar, title text and web view fields to views found in the given
 * source. It also routes clicks on the appoint, service and share buttons to the activity's single
 * onClick. bind() keeps the three button views in the InnerUnbinder it returns, and that unbinder
 * later clears the fields and detaches the listeners.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so all six views
    // must exist in source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.webDoctor, "field 'webDoctor'");
    target.webDoctor = finder.castView(view, R.id.webDoctor, "field 'webDoctor'");
    view = finder.findRequiredView(source, R.id.btnAppoint, "method 'onClick'");
    // The button is kept in the unbinder so unbind can detach its listener; the service and share
    // buttons get the same treatment.
    unbinder.btnAppointView = view;
    // The debouncing listener drops rapid repeat taps. All three buttons reach the same onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnService, "method 'onClick'");
    unbinder.btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShare, "method 'onClick'");
    unbinder.btnShareView = view;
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

  protected static class InnerUnbinder<T extends DoctorDetailActivity> implements Unbinder {
    private T target;

    View btnAppointView;

    View btnServiceView;

    View btnShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as a used flag: it is null after the first unbind, so a second call throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners are removed as well as the fields because each anonymous listener holds a
     * reference to the activity.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.textTitle = null;
      target.webDoctor = null;

      btnAppointView.setOnClickListener(null);
      btnServiceView.setOnClickListener(null);
      btnShareView.setOnClickListener(null);
    }
  }
}
