/*
 * Fills the nine view fields of a DoctorAdapter.DoctorViewHolder by looking up each id in the
 * source view and casting it to the field's type, then hands back an Unbinder that clears those
 * same fields. bind builds the unbinder through createUnbinder before it assigns any field. The
 * unbinder holds the target until unbind is called, and it can be called once only.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class DoctorAdapter$DoctorViewHolder$$ViewBinder<T extends DoctorAdapter.DoctorViewHolder> implements ViewBinder<T> {

  /**
   * Each lookup is paired with a cast to the declared field type, for example CircleImageView for
   * imgAvatar. The string names the field so that a missing or mistyped view is reported by name.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DoctorAdapter$DoctorViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.imgLabel, "field 'imgLabel'");
    target.imgLabel = finder.castView(view, R.id.imgLabel, "field 'imgLabel'");
    view = finder.findRequiredView(source, R.id.textLevel, "field 'textLevel'");
    target.textLevel = finder.castView(view, R.id.textLevel, "field 'textLevel'");
    view = finder.findRequiredView(source, R.id.textProject1, "field 'textProject1'");
    target.textProject1 = finder.castView(view, R.id.textProject1, "field 'textProject1'");
    view = finder.findRequiredView(source, R.id.textProject2, "field 'textProject2'");
    target.textProject2 = finder.castView(view, R.id.textProject2, "field 'textProject2'");
    view = finder.findRequiredView(source, R.id.textProject3, "field 'textProject3'");
    target.textProject3 = finder.castView(view, R.id.textProject3, "field 'textProject3'");
    view = finder.findRequiredView(source, R.id.textLookMore, "field 'textLookMore'");
    target.textLookMore = finder.castView(view, R.id.textLookMore, "field 'textLookMore'");
    view = finder.findRequiredView(source, R.id.textHospital, "field 'textHospital'");
    target.textHospital = finder.castView(view, R.id.textHospital, "field 'textHospital'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DoctorAdapter.DoctorViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes unbind one-shot and releases the holder.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned, so that no view reference outlives the
     * unbind.
     */
    protected void unbind(T target) {
      target.imgAvatar = null;
      target.textNickname = null;
      target.imgLabel = null;
      target.textLevel = null;
      target.textProject1 = null;
      target.textProject2 = null;
      target.textProject3 = null;
      target.textLookMore = null;
      target.textHospital = null;
    }
  }
}
