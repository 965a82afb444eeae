/*
 * Connects the six view fields of a SaleAdapter.SaleViewHolder to the views with matching ids
 * under a source, and returns an unbinder that later sets those same six fields back to null. bind
 * fills the fields one by one through the Finder. The InnerUnbinder it returns holds the target
 * only until its single allowed unbind call.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class SaleAdapter$SaleViewHolder$$ViewBinder<T extends SaleAdapter.SaleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup; it only keeps the target and reads no field until
    // unbind runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports a missing id under the quoted field name instead of returning null,
    // and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgPicture, "field 'imgPicture'");
    target.imgPicture = finder.castView(view, R.id.imgPicture, "field 'imgPicture'");
    view = finder.findRequiredView(source, R.id.textType, "field 'textType'");
    target.textType = finder.castView(view, R.id.textType, "field 'textType'");
    view = finder.findRequiredView(source, R.id.textCount, "field 'textCount'");
    target.textCount = finder.castView(view, R.id.textCount, "field 'textCount'");
    view = finder.findRequiredView(source, R.id.textNewPrice, "field 'textNewPrice'");
    target.textNewPrice = finder.castView(view, R.id.textNewPrice, "field 'textNewPrice'");
    view = finder.findRequiredView(source, R.id.textOldPrice, "field 'textOldPrice'");
    target.textOldPrice = finder.castView(view, R.id.textOldPrice, "field 'textOldPrice'");
    view = finder.findRequiredView(source, R.id.textHospital, "field 'textHospital'");
    target.textHospital = finder.castView(view, R.id.textHospital, "field 'textHospital'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SaleAdapter.SaleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target reference is dropped right after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected and non-final, so a subclass may override it to clear more fields; it nulls
     * exactly the six fields bind assigned.
     */
    protected void unbind(T target) {
      target.imgPicture = null;
      target.textType = null;
      target.textCount = null;
      target.textNewPrice = null;
      target.textOldPrice = null;
      target.textHospital = null;
    }
  }
}
