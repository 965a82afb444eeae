/*
 * Binds the four view fields of a VoiceRecordView to child views found by resource id, and returns
 * an unbinder that clears them later. bind looks up each id in source, casts the view to the
 * field's type and stores it on the target. The unbinder nulls the same four fields and can run
 * only once.
 */
package com.pririnor.nuonuo.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class VoiceRecordView$$ViewBinder<T extends VoiceRecordView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but returned only after all four lookups succeed. Butter
    // Knife's findRequiredView throws when an id is missing, so a partial binding never returns an
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.linVoiceLevel, "field 'linVoiceLevel'");
    target.linVoiceLevel = finder.castView(view, R.id.linVoiceLevel, "field 'linVoiceLevel'");
    view = finder.findRequiredView(source, R.id.imgVoiceCancel, "field 'imgVoiceCancel'");
    target.imgVoiceCancel = finder.castView(view, R.id.imgVoiceCancel, "field 'imgVoiceCancel'");
    view = finder.findRequiredView(source, R.id.imgVoiceLevel, "field 'imgVoiceLevel'");
    target.imgVoiceLevel = finder.castView(view, R.id.imgVoiceLevel, "field 'imgVoiceLevel'");
    view = finder.findRequiredView(source, R.id.textVoice, "field 'textVoice'");
    target.textVoice = finder.castView(view, R.id.textVoice, "field 'textVoice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VoiceRecordView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled below, so a second unbind call throws here instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.linVoiceLevel = null;
      target.imgVoiceCancel = null;
      target.imgVoiceLevel = null;
      target.textVoice = null;
    }
  }
}
