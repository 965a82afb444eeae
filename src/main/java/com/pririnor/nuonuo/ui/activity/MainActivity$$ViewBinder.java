/*
 * Connects MainActivity's annotated fields to the views of its layout, wires their clicks, and
 * undoes both on request. bind looks up each view by id in the source with a required lookup and
 * casts it into the matching field. For the city, settings and publish buttons it also attaches a
 * ButterKnife debouncing listener that forwards to MainActivity.onClick. The returned
 * InnerUnbinder keeps those three button views so that unbind can detach their listeners and null
 * every field. bind needs the layout already set, and unbind works once.
 */
package com.pririnor.nuonuo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.btnCity, "field 'btnCity' and method 'onClick'");
    target.btnCity = finder.castView(view, R.id.btnCity, "field 'btnCity'");
    // The unbinder holds this button view itself, so it can clear the click listener later without
    // reading the activity's field.
    unbinder.btnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.groupHome, "field 'groupHome'");
    target.groupHome = finder.castView(view, R.id.groupHome, "field 'groupHome'");
    view = finder.findRequiredView(source, R.id.editSearch, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.editSearch, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.btnSetting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = finder.castView(view, R.id.btnSetting, "field 'btnSetting'");
    unbinder.btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = finder.castView(view, R.id.btnPublish, "field 'btnPublish'");
    unbinder.btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relTopBar, "field 'relTopBar'");
    target.relTopBar = finder.castView(view, R.id.relTopBar, "field 'relTopBar'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View btnCityView;

    View btnSettingView;

    View btnPublishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first; nulling it also drops the
      // unbinder's reference to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and detaches the three click listeners, so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.textTitle = null;
      btnCityView.setOnClickListener(null);
      target.btnCity = null;
      target.groupHome = null;
      target.editSearch = null;
      btnSettingView.setOnClickListener(null);
      target.btnSetting = null;
      btnPublishView.setOnClickListener(null);
      target.btnPublish = null;
      target.relTopBar = null;
    }
  }
}
