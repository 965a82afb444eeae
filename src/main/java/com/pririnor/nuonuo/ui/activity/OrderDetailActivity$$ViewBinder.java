/*
 * Binds the order detail screen's ten views from a layout source into an OrderDetailActivity and
 * returns an Unbinder that later clears them. For each field, bind looks up the id with
 * findRequiredView, casts the view to the field's declared type with castView, and stores it on
 * the target; the quoted field name goes into any error message. The returned InnerUnbinder keeps
 * the target until unbind, which nulls the same ten fields and can succeed only once.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected so a subclass can supply its own InnerUnbinder that also clears
    // extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with the id, so a layout lacking any of these
    // ids stops binding at that field; castView then casts the view to the field's type, Toolbar
    // here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textOrderId, "field 'textOrderId'");
    target.textOrderId = finder.castView(view, R.id.textOrderId, "field 'textOrderId'");
    view = finder.findRequiredView(source, R.id.textOrderState, "field 'textOrderState'");
    target.textOrderState = finder.castView(view, R.id.textOrderState, "field 'textOrderState'");
    view = finder.findRequiredView(source, R.id.textOrderTime, "field 'textOrderTime'");
    target.textOrderTime = finder.castView(view, R.id.textOrderTime, "field 'textOrderTime'");
    view = finder.findRequiredView(source, R.id.textType, "field 'textType'");
    target.textType = finder.castView(view, R.id.textType, "field 'textType'");
    view = finder.findRequiredView(source, R.id.textOrderPayType, "field 'textOrderPayType'");
    target.textOrderPayType = finder.castView(view, R.id.textOrderPayType, "field 'textOrderPayType'");
    view = finder.findRequiredView(source, R.id.textPrice, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.textPrice, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.textDoctor, "field 'textDoctor'");
    target.textDoctor = finder.castView(view, R.id.textDoctor, "field 'textDoctor'");
    view = finder.findRequiredView(source, R.id.textHospital, "field 'textHospital'");
    target.textHospital = finder.castView(view, R.id.textHospital, "field 'textHospital'");
    // The last lookup casts to Button rather than TextView, matching the btnComment field.
    view = finder.findRequiredView(source, R.id.btnComment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btnComment, "field 'btnComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind; a null target marks bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Drops the activity reference and arms the already-cleared check above.
      target = null;
    }

    /**
     * Clears exactly the ten fields set in bind; a field added to one list must be added to the
     * other.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.textOrderId = null;
      target.textOrderState = null;
      target.textOrderTime = null;
      target.textType = null;
      target.textOrderPayType = null;
      target.textPrice = null;
      target.textDoctor = null;
      target.textHospital = null;
      target.btnComment = null;
    }
  }
}
