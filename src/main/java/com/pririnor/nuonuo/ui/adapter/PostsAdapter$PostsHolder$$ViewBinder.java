/*
 * Connects the twelve view fields of a PostsHolder to the views inside a row, and returns an
 * unbinder that can later clear them. The bind method looks up each view by its resource id in
 * source through the Finder, casts it to the field's type, and assigns it to the target. The
 * InnerUnbinder keeps the target so that a single later unbind call can set those same fields to
 * null.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;

public class PostsAdapter$PostsHolder$$ViewBinder<T extends PostsAdapter.PostsHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every required view
    // has been found and assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView fails when the id is missing from source, and
    // castView converts the view to the field's declared type. The quoted label names the field in
    // the error message.
    view = finder.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btnMenu, "field 'btnMenu'");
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
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.textType, "field 'textType'");
    target.textType = finder.castView(view, R.id.textType, "field 'textType'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder subtype, for example one
   * whose unbind(T) also clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PostsAdapter.PostsHolder> implements Unbinder {
    /**
     * The target stays non-null until the first unbind; null then marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, so a repeated teardown shows up at once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the twelve fields that bind assigned, so the holder no longer holds
     * references to the row's views.
     */
    protected void unbind(T target) {
      target.btnMenu = null;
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
