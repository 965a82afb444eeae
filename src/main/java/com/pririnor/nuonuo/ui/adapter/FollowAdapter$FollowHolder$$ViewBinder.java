/*
 * Binds and releases FollowAdapter's row holder views: the avatar, the nickname, the follow text
 * and the follow and unfollow buttons. bind looks up each id in turn in the source, casts the view
 * to the field's type and returns an Unbinder for the holder; unbind nulls all five fields.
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

public class FollowAdapter$FollowHolder$$ViewBinder<T extends FollowAdapter.FollowHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when an id is absent from the row layout, so the
    // layout must hold all five views.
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

  protected static class InnerUnbinder<T extends FollowAdapter.FollowHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind; calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgAvatar = null;
      target.textNickname = null;
      target.textFollow = null;
      target.btnFollow = null;
      target.btnNoFollow = null;
    }
  }
}
