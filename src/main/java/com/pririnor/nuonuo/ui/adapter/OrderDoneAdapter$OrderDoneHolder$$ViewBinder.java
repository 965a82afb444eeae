/*
 * Binds the seven views of a finished order row to the fields of an OrderDoneHolder, and later
 * releases them. bind finds each view by id in the source and casts it to the field's type, a
 * Button for btnComment and a TextView for the others. It then returns an InnerUnbinder holding
 * the same target. That unbinder nulls those fields on its first unbind and throws on any later
 * call. createUnbinder lets a subclass supply its own unbinder.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class OrderDoneAdapter$OrderDoneHolder$$ViewBinder<T extends OrderDoneAdapter.OrderDoneHolder>
  implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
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
    // btnComment has to be assigned here because OrderDoneHolder's constructor calls
    // ButterKnife.bind and only then sets the button's click listener.
    view = finder.findRequiredView(source, R.id.btnComment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btnComment, "field 'btnComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderDoneAdapter.OrderDoneHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call marks the bindings as released, so a repeated unbind
      // throws rather than touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same seven fields bind assigned; the two lists must stay in step when the row
     * layout changes.
     */
    protected void unbind(T target) {
      target.textOrderId = null;
      target.textState = null;
      target.textType = null;
      target.textDoctor = null;
      target.textHospital = null;
      target.textPrice = null;
      target.btnComment = null;
    }
  }
}
