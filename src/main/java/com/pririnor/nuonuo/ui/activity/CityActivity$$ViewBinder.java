/*
 * Binds the seven view fields of CityActivity to views found by id through a ButterKnife Finder,
 * and returns an unbinder that nulls the same fields. bind looks up each id as a required view and
 * casts it to the field's type. createUnbinder is the hook that builds the returned InnerUnbinder,
 * which holds the target until its one unbind call.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.LetterBar;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.textFloat, "field 'textFloat'");
    target.textFloat = finder.castView(view, R.id.textFloat, "field 'textFloat'");
    view = finder.findRequiredView(source, R.id.customLetterBar, "field 'customLetterBar'");
    target.customLetterBar = finder.castView(view, R.id.customLetterBar, "field 'customLetterBar'");
    view = finder.findRequiredView(source, R.id.listCity, "field 'listCity'");
    target.listCity = finder.castView(view, R.id.listCity, "field 'listCity'");
    view = finder.findRequiredView(source, R.id.textCity, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.textCity, "field 'textCity'");
    view = finder.findRequiredView(source, R.id.linCity, "field 'linCity'");
    target.linCity = finder.castView(view, R.id.linCity, "field 'linCity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds the target already null and throws, so each unbinder clears its
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the activity no longer holds references to its
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.textTitle = null;
      target.textFloat = null;
      target.customLetterBar = null;
      target.listCity = null;
      target.textCity = null;
      target.linCity = null;
    }
  }
}
