/*
 * Binds the four views of a message notification row to the fields of a MessageNotifyHolder, and
 * later releases them. bind looks up each view by id in the source, casts it into the matching
 * holder field, and returns an unbinder that holds the same target. That unbinder nulls exactly
 * those fields once and throws if asked again. createUnbinder is the hook where a subclass can
 * supply its own InnerUnbinder.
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

public class MessageNotifyAdapter$MessageNotifyHolder$$ViewBinder<T extends MessageNotifyAdapter.MessageNotifyHolder>
  implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is the ButterKnife lookup for a view the layout must contain, and the
    // quoted field name goes into its failure message; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.imgRedDot, "field 'imgRedDot'");
    target.imgRedDot = finder.castView(view, R.id.imgRedDot, "field 'imgRedDot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageNotifyAdapter.MessageNotifyHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag, so nulling it after the first unbind makes any second
      // call fail instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind assigned, so a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.imgAvatar = null;
      target.textContent = null;
      target.textTime = null;
      target.imgRedDot = null;
    }
  }
}
