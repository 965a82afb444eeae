/*
 * Binds the five views of a FansHolder row by resource id and returns an unbinder that later sets
 * those same fields back to null. bind looks up each required view in the source and casts it to
 * the type of its field. The InnerUnbinder keeps the holder only until its first unbind call.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class FansAdapter$FansHolder$$ViewBinder<T extends FansAdapter.FansHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name goes into the failure message if the id is missing or the view has the
    // wrong type. That message points straight at the holder field to check.
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textFollow, "field 'textFollow'");
    target.textFollow = finder.castView(view, R.id.textFollow, "field 'textFollow'");
    view = finder.findRequiredView(source, R.id.btnFollow, "field 'btnFollow'");
    target.btnFollow = finder.castView(view, R.id.btnFollow, "field 'btnFollow'");
    view = finder.findRequiredView(source, R.id.btnNoFollow, "field 'btnNoFollow'");
    target.btnNoFollow = finder.castView(view, R.id.btnNoFollow, "field 'btnNoFollow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FansAdapter.FansHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding may happen only once. The target is cleared after the first call, so a repeat
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this hook to clear more fields, while the final unbind keeps the
     * null check and reset.
     */
    protected void unbind(T target) {
      target.imgAvatar = null;
      target.textNickname = null;
      target.textFollow = null;
      target.btnFollow = null;
      target.btnNoFollow = null;
    }
  }
}
