/*
 * Binds the nine view fields of an AgentOrderDetailActivity by resource id and clears them again
 * on unbind. bind resolves each id in the source with findRequiredView, casts the view with
 * castView to the field's declared type, and writes it into the target's package-visible field. It
 * returns an InnerUnbinder that keeps the target. Its unbind nulls the same nine fields and then
 * forgets the target. A view added to the activity with @BindView needs a matching lookup here and
 * a matching null assignment in the unbinder.
 */
package com.pririnor.nuonuo.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class AgentOrderDetailActivity$$ViewBinder<T extends com.pririnor.nuonuo.ui.activity.AgentOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first through the overridable createUnbinder, so a subclass binder
    // can supply an unbinder that also clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pririnor.nuonuo.ui.activity.AgentOrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first call, so calling unbind twice throws rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same nine fields bind assigned, in the same order, so no view references outlive
     * the unbinding.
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
    }
  }
}
