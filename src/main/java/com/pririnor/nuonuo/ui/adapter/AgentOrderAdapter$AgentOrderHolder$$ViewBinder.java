/*
 * Binds the nine views of an AgentOrderAdapter.AgentOrderHolder row: seven text views plus the
 * imgFx and imgTj image views. Each is looked up by id in source and cast to its field's type. The
 * returned unbinder clears the same nine fields and can be used once.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class AgentOrderAdapter$AgentOrderHolder$$ViewBinder<T extends AgentOrderAdapter.AgentOrderHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each findRequiredView call fails when its id is absent, and castView fails when the found
    // view is not the field's type. The row layout must therefore contain all nine ids with
    // matching widget types.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textOrderId, "field 'textOrderId'");
    target.textOrderId = finder.castView(view, R.id.textOrderId, "field 'textOrderId'");
    view = finder.findRequiredView(source, R.id.textState, "field 'textState'");
    target.textState = finder.castView(view, R.id.textState, "field 'textState'");
    view = finder.findRequiredView(source, R.id.textType, "field 'textType'");
    target.textType = finder.castView(view, R.id.textType, "field 'textType'");
    view = finder.findRequiredView(source, R.id.textDoctor, "field 'textDoctor'");
    target.textDoctor = finder.castView(view, R.id.textDoctor, "field 'textDoctor'");
    view = finder.findRequiredView(source, R.id.textHospital, "field 'textHospital'");
    target.textHospital = finder.castView(view, R.id.textHospital, "field 'textHospital'");
    view = finder.findRequiredView(source, R.id.textPrice, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.textPrice, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.imgFx, "field 'imgFx'");
    target.imgFx = finder.castView(view, R.id.imgFx, "field 'imgFx'");
    view = finder.findRequiredView(source, R.id.imgTj, "field 'imgTj'");
    target.imgTj = finder.castView(view, R.id.imgTj, "field 'imgTj'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AgentOrderAdapter.AgentOrderHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind. Target is set to null below once the fields are cleared,
      // so a repeat call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the nine fields that bind assigns, so a field added to the holder must be
     * added to both lists.
     */
    protected void unbind(T target) {
      target.textOrderId = null;
      target.textState = null;
      target.textType = null;
      target.textDoctor = null;
      target.textHospital = null;
      target.textPrice = null;
      target.textName = null;
      target.imgFx = null;
      target.imgTj = null;
    }
  }
}
