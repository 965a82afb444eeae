/*
 * Binds the four views of a comment-notification row holder by resource id and hands back a
 * one-shot unbinder. bind finds each view in the source with the Finder, casts it to the field's
 * type and assigns it to the holder. The unbinder later nulls those same fields and forgets the
 * holder, and a second unbind call throws.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;

public class MessageCommentAdapter$MessageCommentHolder$$ViewBinder<T extends MessageCommentAdapter.MessageCommentHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so a subclass overriding createUnbinder controls what unbind later clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.imgRedDot, "field 'imgRedDot'");
    target.imgRedDot = finder.castView(view, R.id.imgRedDot, "field 'imgRedDot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageCommentAdapter.MessageCommentHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so the repeated call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields bind set; the two lists must stay in step.
     */
    protected void unbind(T target) {
      target.textNickname = null;
      target.textContent = null;
      target.textTime = null;
      target.imgRedDot = null;
    }
  }
}
