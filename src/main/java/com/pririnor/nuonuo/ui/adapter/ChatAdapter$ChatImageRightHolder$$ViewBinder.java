/*
 * Connects the three views of a sent-image chat row to the fields of
 * ChatAdapter.ChatImageRightHolder, and later releases them. bind finds each id in the source,
 * casts it to the field's type and returns an InnerUnbinder that holds the target. That unbinder's
 * unbind clears the same three fields and may run only once.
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

public class ChatAdapter$ChatImageRightHolder$$ViewBinder<T extends ChatAdapter.ChatImageRightHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is missing, findRequiredView throws with the quoted field description. castView
    // does the same when the view has the wrong type. A layout that lacks textTime, imgAvatar or
    // imgContent therefore stops binding at that field.
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    return unbinder;
  }

  protected ChatAdapter$ChatImageRightHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ChatAdapter$ChatImageRightHolder$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatAdapter.ChatImageRightHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textTime = null;
      target.imgAvatar = null;
      target.imgContent = null;
    }
  }
}
