/*
 * Connects the eleven view fields of a UserPostsAdapter.CommunityHolder to the views with matching
 * ids under a source, and returns an unbinder that sets those eleven fields back to null. bind
 * looks up each id through the Finder and casts the found view to the field's declared type, so
 * imgAvatar becomes a CircleImageView and the rest ImageView or TextView. The InnerUnbinder keeps
 * the target only until unbind, which may be called once.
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

public class UserPostsAdapter$CommunityHolder$$ViewBinder<T extends UserPostsAdapter.CommunityHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first and holding only the target, so no field needs to be bound when it is made.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup must succeed: findRequiredView reports a missing id under the quoted field name
    // instead of returning null.
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.textNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.textNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.textCity, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.textCity, "field 'textCity'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.imgBefore, "field 'imgBefore'");
    target.imgBefore = finder.castView(view, R.id.imgBefore, "field 'imgBefore'");
    view = finder.findRequiredView(source, R.id.imgAfter, "field 'imgAfter'");
    target.imgAfter = finder.castView(view, R.id.imgAfter, "field 'imgAfter'");
    view = finder.findRequiredView(source, R.id.textDate, "field 'textDate'");
    target.textDate = finder.castView(view, R.id.textDate, "field 'textDate'");
    view = finder.findRequiredView(source, R.id.textComment, "field 'textComment'");
    target.textComment = finder.castView(view, R.id.textComment, "field 'textComment'");
    // The field named textView is bound to the id of the same name; the adapter puts the post's
    // read count into it.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.textType, "field 'textType'");
    target.textType = finder.castView(view, R.id.textType, "field 'textType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserPostsAdapter.CommunityHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing twice throws, since the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls every field bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.imgAvatar = null;
      target.textNickname = null;
      target.textCity = null;
      target.textTime = null;
      target.textContent = null;
      target.imgBefore = null;
      target.imgAfter = null;
      target.textDate = null;
      target.textComment = null;
      target.textView = null;
      target.textType = null;
    }
  }
}
